package com.lee.module_base.api.bean;

import java.util.List;

/**
 * One page of a list answer: the items of the page and the total count on the server.
 */
public class BaseListBean<T> {

    private int total;

    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
