package com.lee.module_base.api.bean.family;

/**
 * Posted when the family was disbanded.
 */
public class EDisbandSuccessBean {
}
