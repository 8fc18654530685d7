/*
 * Holds one badge entry: localized names keyed by language code, an image, an id and a resource
 * string.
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
public class BadgeItemBean {
    private Map<String, String> name;
    private String image;
    private long id;
    private String resource;

    public BadgeItemBean(Map<String, String> name, String image, long id, String resource) {
        this.name = name;
        this.image = image;
        this.id = id;
        this.resource = resource;
    }

    /**
     * Looks up the name for the current UserManager language. A null map, a missing language or an
     * empty string all yield "", e.g. a map holding only "en" under language "fr" gives "".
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

    public String getImage() {
        return image;
    }

    public String getResource() {
        return resource;
    }
}
