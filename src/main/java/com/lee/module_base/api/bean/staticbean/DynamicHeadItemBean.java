/*
 * Holds one dynamic head entry: localized names keyed by language, an image and an id.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class DynamicHeadItemBean {
    private Map<String, String> name;
    private String image;
    private long id;

    public DynamicHeadItemBean(Map<String, String> name, String image, long id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }
    /**
     * Returns the name for the current UserManager language, or "" if the map is null or the entry
     * is missing or empty.
     */
    public String getGoodsName() {
        if (name == null) {
            return "";
        }
        String language = UserManager.getInstance().getLanguage();
        String nameString = name.get(language);
        if (TextUtils.isEmpty(nameString)) {
            return "";
        }
        return nameString;
    }
}
