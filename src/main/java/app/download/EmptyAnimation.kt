package app.download

/** The state of one image download (ImageJob.status). */
enum class EmptyAnimation {
    FirstDownloading,
    Finished,
    ForceTerminated,
}
