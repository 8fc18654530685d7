/*
 * Loads province, city and area names from the province.json asset into static lists.
 * loadInBackground runs the load on a new thread. The name lists run in parallel by index:
 * cityNames.get(i) holds the cities of province i, and areaNames.get(i).get(j) holds the areas of
 * city j in that province. Each load appends to the name lists rather than replacing them.
 */
package com.belvolio.util.region;

import com.belvolio.util.AssetTextReader;
import com.google.gson.Gson;
import com.lee.module_base.api.bean.login.JsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CityData {

    public static List<JsonBean> provinces = new ArrayList<>();
    public static List<String> provinceNames = new ArrayList<>();
    public static List<List<String>> cityNames = new ArrayList<>();
    public static List<List<List<String>>> areaNames = new ArrayList<>();

    private static void loadData(){
        ArrayList<JsonBean> provinceJson = parseJson(new AssetTextReader().readAsset("province.json"));
        // provinces is replaced outright, while the name lists below are appended to.
        provinces = provinceJson;
        for (JsonBean jsonBean : provinceJson) {
            provinceNames.add(jsonBean.getName());
        }
        if(provinceJson==null)return;
        for (int i = 0; i < provinceJson.size(); i++) {
            List<String> cityName = new ArrayList<>();
            List<List<String>> aName = new ArrayList<>();
            for (int j = 0; j < provinceJson.get(i).getCityList().size(); j++) {
                cityName.add(provinceJson.get(i).getCityList().get(j).getName());
                // Each city's area list is copied into a new ArrayList rather than shared with the
                // parsed bean.
                aName.add( new ArrayList<>(provinceJson.get(i).getCityList().get(j).getArea()));
            }
            cityNames.add(cityName);
            areaNames.add(aName);
        }
    }

    public static void loadInBackground(){
        new Thread(CityData::loadData).start();
    }

    public static ArrayList<JsonBean> parseJson(String json) {
        ArrayList<JsonBean> list = new ArrayList<>();
        try {
            // Malformed JSON is caught and logged, so the result is empty, or holds only the beans
            // parsed before the failure.
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
