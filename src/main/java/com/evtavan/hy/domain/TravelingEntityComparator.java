/*
 * Sorts TravelingEntity objects by rank, highest first, by subtracting the first entity's rank
 * from the second's.
 */
package com.evtavan.hy.domain;

import java.util.Comparator;

public class TravelingEntityComparator implements Comparator<TravelingEntity> {
    @Override
    public int compare(TravelingEntity o1, TravelingEntity o2) {
        // 排序规则
        // 如果 返回值小于0，则不进行交换位置，如果返回值大于0，则进行位置交换
        return o2.getRank() - o1.getRank();
    }
}
