/*
 * Holds one guard price option: a days label as text, an integer price, a service type and a flag
 * for showing an arrow, all plain stored values.
 */
package com.lee.module_base.api.bean.user;

public class GuardPriceBean {

    /**
     * Kept as a String, so any arithmetic on days needs parsing first.
     */
    private String days;
    private int price;
    private String serviceType;
    private boolean isShowArrow;

    public String getDays() {
        return days;
    }

    public int getPrice() {
        return price;
    }

    public String getServiceType() {
        return serviceType;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }
}
