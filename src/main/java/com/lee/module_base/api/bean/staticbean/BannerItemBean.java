/*
 * Describes one home banner: localized names, an image, a link type and uri, a start and end time,
 * an id and a sort weight.
 */
package com.lee.module_base.api.bean.staticbean;

import java.util.Comparator;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class BannerItemBean {
    private Map<String, String> name;
    private String image;
    private int link;
    private String uri;
    private long startTime;
    private long endTime;
    private long id;
    private int sort;

    public BannerItemBean(Map<String, String> name, String image, int link, String uri, long startTime, long endTime, long id, int sort) {
        this.name = name;
        this.image = image;
        this.link = link;
        this.uri = uri;
        this.startTime = startTime;
        this.endTime = endTime;
        this.id = id;
        this.sort = sort;
    }

    /**
     * Boxes the int field so the comparator can call compareTo on it.
     */
    public Integer getSort() {
        return sort;
    }

    public static class CompareBySort implements Comparator<BannerItemBean> {

        @Override
        public int compare(BannerItemBean o1, BannerItemBean o2) {
            // The arguments are swapped, so this sorts by sort in descending order: sorts 1, 5, 3
            // come out 5, 3, 1.
            return o2.getSort().compareTo(o1.getSort());
        }
    }
}
