/*
 * Tracks one download job with its start time and a mutable status that starts at
 * FirstDownloading.
 */
package app.download;

public final class ImageJob {
    public final kotlinx.coroutines.Job job;
    public final long startTime;
    public EmptyAnimation status;

    public ImageJob(kotlinx.coroutines.Job headerView, long startTime) {
        this.job = headerView;
        this.startTime = startTime;
        this.status = EmptyAnimation.FirstDownloading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageJob)) {
            return false;
        }
        ImageJob other = (ImageJob) obj;
        // Equality includes the mutable status, so two records of the same job and start time
        // differ once their statuses differ.
        return this.job.equals(other.job)
                && this.startTime == other.startTime
                && this.status == other.status;
    }

    /**
     * Combines job, startTime and status with a multiplier of 31; startTime folds its high half
     * into its low half, so 4294967301 (2^32 + 5) contributes 5 XOR 1 = 4. Because status can
     * change, an ImageJob used as a hash key must not change status while stored.
     */
    @Override
    public final int hashCode() {
        return this.status.hashCode() + ((((this.job.hashCode() * 31)
                + ((int) (this.startTime ^ (this.startTime >>> 32)))) * 31));
    }

    @Override
    public final String toString() {
        return "ImageJob(job=" + this.job + ", startTime=" + this.startTime + ", status=" + this.status + ")";
    }
}
