package com.evtavan.hy.domain;

import java.io.Serializable;

public class TravelingEntity implements Serializable {
    private String name;
    private int rank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
