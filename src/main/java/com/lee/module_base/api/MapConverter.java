package com.lee.module_base.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.Map;

/**
 * Stores a map of texts per language (a static resource's name, description...) as one JSON text
 * column.
 */
public class MapConverter implements PropertyConverter<Map<String, String>, String> {

    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
