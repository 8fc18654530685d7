package com.lee.module_base.api.bean;

/**
 * A day of the daily sign-in calendar (nothing reads its fields yet).
 */
public class SignDataBean {
}
