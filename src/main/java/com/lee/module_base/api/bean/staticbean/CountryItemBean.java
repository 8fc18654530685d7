/*
 * Holds one country entry with localized names, an image, a sort weight and an id, plus a
 * comparator that orders countries by that weight.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.manager.UserManager;

import java.util.Comparator;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class CountryItemBean {
    private Map<String, String> name;
    private String image;
    private int sort;
    private long id;

    public CountryItemBean(Map<String, String> name, String image, int sort, long id) {
        this.name = name;
        this.image = image;
        this.sort = sort;
        this.id = id;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * Returns the name for the current language, or "" when the map or the entry is null.
     */
    public String getCountry() {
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

    public static class CompareBySort implements Comparator<CountryItemBean> {

        @Override
        public int compare(CountryItemBean o1, CountryItemBean o2) {
            // Putting o2 before o1 gives descending order: weights 2, 9, 4 sort to 9, 4, 2.
            return o2.getSort().compareTo(o1.getSort());
        }
    }
}
