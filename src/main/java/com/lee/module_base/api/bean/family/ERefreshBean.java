package com.lee.module_base.api.bean.family;

/**
 * Posted to refresh the family feed list.
 */
public class ERefreshBean {
}
