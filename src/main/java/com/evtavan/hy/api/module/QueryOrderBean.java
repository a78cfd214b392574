package com.evtavan.hy.api.module;

import com.renlerio.common.domain.Order;
import java.util.List;

public class QueryOrderBean extends BaseModel {
    private int count;
    private List<Order> orders;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

}
