/*
 * Holds report point name constants; ERROR is the only one defined.
 */
package com.lee.module_base.api.report;

/**
 * @Description : 上报的点
 */
public class ReportPoint {
    public static final String ERROR = "ERROR";
}
