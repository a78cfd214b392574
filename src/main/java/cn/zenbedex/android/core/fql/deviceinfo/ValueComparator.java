/*
 * Orders keys of DeviceIdStore.idCounts by their counts, largest first: compare returns 1 when a's
 * count is smaller, so a sort puts the most frequent id at the front. Every key compared must be
 * present in that map.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import java.util.Comparator;

final class ValueComparator
implements Comparator {
    ValueComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        if (((Integer)DeviceIdStore.idCounts.get(a)).intValue() 
        		< ((Integer)DeviceIdStore.idCounts.get(b)).intValue()) {
            return 1;
        }
        if (DeviceIdStore.idCounts.get(a) == DeviceIdStore.idCounts.get(b)) {
            return 0;
        }
        return -1;
    }
}
