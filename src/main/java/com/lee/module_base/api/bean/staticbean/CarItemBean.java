/*
 * Holds one car entry: localized names, a small and a large image, a resource string, a boxed id
 * that may be null, a sort value and a time value.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class CarItemBean {
    private Map<String, String> name;
    private String image;
    private String largeImage;

    private String resource;
    private Long id;
    private int sort;
    private int time;

    public CarItemBean(Map<String, String> name, String image, String largeImage, String resource, Long id, int sort, int time) {
        this.name = name;
        this.image = image;
        this.largeImage = largeImage;
        this.resource = resource;
        this.id = id;
        this.sort = sort;
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Returns the name for the current language, or "" when the map is null or lacks that
     * language. An entry stored as "" is returned as is, since only null is checked here.
     */
    public String getCarName() {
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
}
