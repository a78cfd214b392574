/*
 * Holds a list of MineIconEntity items as data on a BaseResponse subclass; setData keeps the given
 * list reference.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.MineIconEntity;

import java.util.List;

public class MineGridDatasResponse  extends BaseResponse {

    private List<MineIconEntity> data;


    public List<MineIconEntity> getData() {
        return data;
    }

    public void setData(List<MineIconEntity> data) {
        this.data = data;
    }

}
