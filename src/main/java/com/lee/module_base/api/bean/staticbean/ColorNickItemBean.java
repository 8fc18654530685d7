/*
 * Holds one colored-nickname entry: localized names keyed by language, a type, a color string, an
 * image and an id.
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
public class ColorNickItemBean {
    private Map<String, String> name;
    private int type;
    private String color;
    private String image;
    private long id;

    /**
     * Sets only the name map; type and id stay 0, and color and image stay null.
     */
    public ColorNickItemBean(Map<String, String> name) {
        this.name = name;
    }

    public ColorNickItemBean(Map<String, String> name, int type, String color, String image, long id) {
        this.name = name;
        this.type = type;
        this.color = color;
        this.image = image;
        this.id = id;
    }
    /**
     * Reads the name for the current UserManager language and returns "" when the map is null or
     * the entry is missing or empty.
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

    public int getType() {
        return type;
    }

    public String getColor() {
        return color;
    }
}
