/*
 * Holds one game entry: localized names, an image, a boxed id, a uri and a boxed sort weight. A
 * comparator orders games by that weight, highest first.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.manager.UserManager;

import java.util.Comparator;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GameItemBean {
    private Map<String, String> name;
    private String image;
    private Long id;
    private String uri;

    /**
     * Boxed, so it is null when the full constructor receives null; the no-arg constructor sets it
     * to 0.
     */
    private Integer sort;

    public GameItemBean(Map<String, String> name, String image, Long id, String uri, Integer sort) {
        this.name = name;
        this.sort = 0;
        this.image = image;
        this.id = id;
        this.uri = uri;
        this.sort = sort;
    }

    public GameItemBean() {
        this.sort = 0;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getGameName() {
        String language = UserManager.getInstance().getLanguage();
        if (name == null) {
            return "";
        }
        String nameString = name.get(language);
        if (nameString != null) {
            return nameString;
        }
        return "";
    }

    public static class CompareBySort implements Comparator<GameItemBean> {

        @Override
        public int compare(GameItemBean o1, GameItemBean o2) {
            // Descending order: sorts 3, 7, 1 give 7, 3, 1. A null sort on either item makes the
            // compare throw NullPointerException.
            return o2.getSort().compareTo(o1.getSort());
        }
    }
}
