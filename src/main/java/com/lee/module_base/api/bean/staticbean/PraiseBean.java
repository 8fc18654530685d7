package com.lee.module_base.api.bean.staticbean;

/**
 * The praise static resource: info.id is the gift sent when a user praises another.
 */
public class PraiseBean {
    public InfoBean info;

    public static class InfoBean {
        public int id;
    }
}
