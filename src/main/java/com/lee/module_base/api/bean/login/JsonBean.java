/*
 * Holds one province of a three-level place list: the province name, its cities, and each city's
 * list of area names. It exposes the province name as its text through IPickerViewData.
 */
package com.lee.module_base.api.bean.login;

import java.util.List;

/**
 * 城市地址bean
 */
public class JsonBean implements IPickerViewData {
    /**
     * 省名称
     */
    private String name;

    /**
     * Read and written through getCityList and setCityList rather than accessors named after the
     * field, and stays null until set.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    /**
     * IPickerViewData 数据
     */
    @Override
    public String getPickerViewText() {
        // Returns the same value as getName, so changing the name also changes the picker text.
        return name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {
        /**
         * 城市
         */
        private String name;
        /**
         * 区域列表
         */
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
