package com.lee.module_base.api.request;

/**
 * How many related users are online (nothing reads its fields yet).
 */
public class OnlineTotalBean {
}
