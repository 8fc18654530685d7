package com.lee.module_base.api.bean.family;

/**
 * Posted to refresh the family notice list.
 */
public class ENoticeRefreshBean {
}
