/*
 * Sorting with this comparator requires LanrotiaImage elements, because compare casts both
 * arguments.
 */
package app.ui.lanrotia;

import com.galterel.shufa.data.LanrotiaImage;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders images by index, highest first.
public final class IndexComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // The arguments are swapped, so the order is reversed: comparing index 5 with index 3 gives
      // compareValues(3, 5), which is negative, so 5 sorts first.
      return ComparisonsKt.compareValues(((LanrotiaImage)second).getIndex(), ((LanrotiaImage)first).getIndex());
   }
}
