/*
 * Compares two singles by looking up each one's work id in the rank map and comparing the two
 * ranks; the map is held by reference, so entries added after construction affect later
 * comparisons.
 */
package app.garranex.compose;

import com.galterel.shufa.data.LanrotiaSingle;

import java.util.Comparator;
import java.util.HashMap;

import kotlin.comparisons.ComparisonsKt;

// Orders singles by the rank the map assigns to their work id.
public final class WorkIdComparator implements Comparator {
    /**
     * Mode 0 and every other mode run the same lookup and comparison.
     */
    public final int mode;
    public final HashMap<Integer, Integer> $workIdOrder;

    public WorkIdComparator(HashMap<Integer, Integer> hashMap, int mode) {
        this.mode = mode;
        this.$workIdOrder = hashMap;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                Integer workId = ((LanrotiaSingle) obj).getWorkId();
                HashMap<Integer, Integer> workIdOrder = this.$workIdOrder;
                // HashMap.get returns null for an unranked work id, and compareValues puts null
                // before any number, so with ranks {7→0} a single of work 9 sorts ahead of one of
                // work 7.
                return ComparisonsKt.compareValues((Integer) workIdOrder.get(workId), (Integer) workIdOrder.get(((LanrotiaSingle) obj2).getWorkId()));
            }
            default: {
                Integer workId = ((LanrotiaSingle) obj).getWorkId();
                HashMap<Integer, Integer> workIdOrder = this.$workIdOrder;
                return ComparisonsKt.compareValues((Integer) workIdOrder.get(workId), (Integer) workIdOrder.get(((LanrotiaSingle) obj2).getWorkId()));
            }
        }
    }
}
