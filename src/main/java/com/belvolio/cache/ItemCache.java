/*
 * Looks up decoration items (badges, cars, colour nicknames, dynamic heads, number plates, head
 * pendants, medals) by id. Each item that is found is kept in a static per-type map, so later
 * lookups skip storage. On a miss, a getter loads the whole item list for its type through the DAO
 * session, scans it for the id and caches only the match. The medal helpers turn a user's medal
 * list into image URLs by resolving each medal's item and picking the image for its level. All
 * maps are static, shared across the process and never cleared by this class.
 */
package com.belvolio.cache;

import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCache {

    /**
     * Per-type caches keyed by item id and filled only by a successful lookup. Medals are keyed by
     * long to match getMedalItem's parameter; the others are keyed by int.
     */
    private static Map<Integer, HeadPendantItemBean> headPendantCache = new HashMap<>();
    private static Map<Integer, DynamicHeadItemBean> dynamicHeadCache = new HashMap<>();
    private static Map<Integer, ColorNickItemBean> colorNickCache = new HashMap<>();
    private static Map<Integer, BadgeItemBean> badgeCache = new HashMap<>();
    private static Map<Long, MedalItemBean> medalCache = new HashMap<>();
    private static Map<Integer, NumberPlateItemBean> numberPlateCache = new HashMap<>();
    private static Map<Integer, CarItemBean> carCache = new HashMap<>();

    /**
     * Returns the cached badge, or on a miss loads all badges and caches the first one whose id
     * matches. Returns null when none matches, and because null is never stored, every later
     * lookup of that id reloads the full list.
     */
    public static BadgeItemBean getBadgeItem(int id){
        BadgeItemBean badgeItemBean = badgeCache.get(id);
        if(badgeItemBean==null){
            List<BadgeItemBean> badgeItemBeans = loadBadgeItems();
            for (BadgeItemBean bean : badgeItemBeans) {
                // The first match wins and the loop stops, so if two stored badges share an id,
                // the later one is never returned.
                if(bean.getId()==id){
                    badgeItemBean=bean;
                    badgeCache.put(id, badgeItemBean);
                    break;
                }
            }
        }
        return badgeItemBean;
    }

    public static CarItemBean getCarItem(int id){
        // Id 0 returns null before the cache or storage is touched, so it never triggers a full
        // load of car items.
        if(id==0)return null;
        CarItemBean carItemBean = carCache.get(id);
        if(carItemBean==null){
            List<CarItemBean> carItemBeans = loadCarItems();
            for (CarItemBean bean : carItemBeans) {
                if(bean.getId()==id){
                    carItemBean=bean;
                    carCache.put(id, carItemBean);
                    break;
                }
            }
        }
        return carItemBean;
    }


    /**
     * Same miss-then-scan pattern as getBadgeItem: a full load and linear scan on a miss, and
     * unmatched ids stay uncached.
     */
    public static ColorNickItemBean getColorNickItem(int id){
        ColorNickItemBean colorNickItemBean = colorNickCache.get(id);
        if(colorNickItemBean==null){
            List<ColorNickItemBean> list = loadColorNickItems();
            for (ColorNickItemBean bean : list) {
                if(bean.getId()==id){
                    colorNickItemBean=bean;
                    colorNickCache.put(id, colorNickItemBean);
                    break;
                }
            }
        }
        return colorNickItemBean;
    }

    /**
     * Same lookup pattern as getBadgeItem, over the dynamic head items.
     */
    public static DynamicHeadItemBean getDynamicHeadItem(int id){
        DynamicHeadItemBean dynamicHeadItemBean = dynamicHeadCache.get(id);
        if(dynamicHeadItemBean==null){
            List<DynamicHeadItemBean> list = loadDynamicHeadItems();
            for (DynamicHeadItemBean bean : list) {
                if(bean.getId()==id){
                    dynamicHeadItemBean=bean;
                    dynamicHeadCache.put(id, dynamicHeadItemBean);
                    break;
                }
            }
        }
        return dynamicHeadItemBean;
    }

    /**
     * Same lookup pattern as getBadgeItem, over the number plate items.
     */
    public static NumberPlateItemBean getNumberPlateItem(int id){
        NumberPlateItemBean numberPlateItemBean = numberPlateCache.get(id);
        if(numberPlateItemBean==null){
            List<NumberPlateItemBean> list = loadNumberPlateItems();
            for (NumberPlateItemBean bean : list) {
                if(bean.getId()==id){
                    numberPlateItemBean=bean;
                    numberPlateCache.put(id, numberPlateItemBean);
                    break;
                }
            }
        }
        return numberPlateItemBean;
    }

    /**
     * Same lookup pattern as getBadgeItem, over the head pendant items.
     */
    public static HeadPendantItemBean getHeadPendantItem(int id){
        HeadPendantItemBean headPendantItemBean = headPendantCache.get(id);
        if(headPendantItemBean==null){
            List<HeadPendantItemBean> list = loadHeadPendantItems();
            for (HeadPendantItemBean bean : list) {
                if(bean.getId()==id){
                    headPendantItemBean=bean;
                    headPendantCache.put(id, headPendantItemBean);
                    break;
                }
            }
        }
        return headPendantItemBean;
    }

    /**
     * Each loader reads every stored item of its type through the shared DAO session on each call.
     * The loaders keep nothing themselves; only the getters cache single matches.
     */
    public static List<HeadPendantItemBean> loadHeadPendantItems(){
        return DBManager.getInstance().getDaoSession().getHeadPendantItemBeanDao().loadAll();
    }

    public static List<BadgeItemBean> loadBadgeItems(){
        return DBManager.getInstance().getDaoSession().getBadgeItemBeanDao().loadAll();
    }

    public static List<CarItemBean> loadCarItems(){
        return DBManager.getInstance().getDaoSession().getCarItemBeanDao().loadAll();
    }

    public static List<ColorNickItemBean> loadColorNickItems(){
        return DBManager.getInstance().getDaoSession().getColorNickItemBeanDao().loadAll();
    }

    public static List<DynamicHeadItemBean> loadDynamicHeadItems(){
        return DBManager.getInstance().getDaoSession().getDynamicHeadItemBeanDao().loadAll();
    }

    public static List<MedalItemBean> loadMedalItems(){
        return DBManager.getInstance().getDaoSession().getMedalItemBeanDao().loadAll();
    }

    public static List<NumberPlateItemBean> loadNumberPlateItems(){
        return DBManager.getInstance().getDaoSession().getNumberPlateItemBeanDao().loadAll();
    }


    /**
     * Same lookup pattern as the other getters, but keyed by a long id. The medal image helpers
     * call it once per medal, so an uncached or unknown medal id costs a full load of medal items
     * each time.
     */
    public static MedalItemBean getMedalItem(long id) {
        MedalItemBean itemBean = medalCache.get(id);
        if(itemBean==null){
            List<MedalItemBean> medalItemBeans = loadMedalItems();
            for (MedalItemBean bean : medalItemBeans) {
                if(bean.getId()==id){
                    itemBean=bean;
                    medalCache.put(id, itemBean);
                    break;
                }
            }
        }
        return itemBean;
    }

    /**
     * Builds one URL per medal whose item is known, in input order, and returns an empty list for
     * null input. Levels are 1-based: a medal at level 3 uses getLeve().get(2).
     */
    public static List<String> getMedalImageUrls(List<MedalBean> myMedalWallBeans) {
        List<String> images = new ArrayList<>();
        if(myMedalWallBeans == null) return images;
        int size = myMedalWallBeans.size();
        for (int i = 0; i < size; i++) {
            MedalBean myMedalWallBean = myMedalWallBeans.get(i);
            MedalItemBean itemBean = getMedalItem(myMedalWallBean.getGoodsId());
            if(itemBean!=null) {
                // Any failure while picking the level image is swallowed and that medal is left
                // out. For example, level 0 gives index -1, and a level past the end of the list
                // is out of range. The result can therefore be shorter than the input.
                try {
                    images.add(UrlManager.getRealHeadPath(itemBean.getLeve().get(myMedalWallBean.getLevel() - 1).getImage()));
                }catch (Exception e){}
            }
        }
        return images;
    }

    /**
     * Same steps, same input handling and same result as getMedalImageUrls.
     */
    public static List<String> getMedalImageUrlsByLevel(List<MedalBean> myMedalWallBeans) {
        List<String> images = new ArrayList<>();
        if(myMedalWallBeans == null) return images;
        int size = myMedalWallBeans.size();
        for (int i = 0; i < size; i++) {

            MedalBean myMedalWallBean = myMedalWallBeans.get(i);
            MedalItemBean itemBean = getMedalItem(myMedalWallBean.getGoodsId());
            if(itemBean!=null) {
                try {
                    images.add(UrlManager.getRealHeadPath(itemBean.getLeve().get(myMedalWallBean.getLevel() - 1).getImage()));
                }catch (Exception e){}
            }
        }
        return images;
    }

    /**
     * Same steps, same input handling and same result as getMedalImageUrls.
     */
    public static List<String> getMedalImageList(List<MedalBean> myMedalWallBeans) {
        List<String> images = new ArrayList<>();
        if(myMedalWallBeans == null) return images;
        int size = myMedalWallBeans.size();
        for (int i = 0; i < size; i++) {

            MedalBean myMedalWallBean = myMedalWallBeans.get(i);
            MedalItemBean itemBean = getMedalItem(myMedalWallBean.getGoodsId());
            if(itemBean!=null) {
                try {
                    images.add(UrlManager.getRealHeadPath(itemBean.getLeve().get(myMedalWallBean.getLevel() - 1).getImage()));
                }catch (Exception e){}
            }
        }
        return images;
    }
}
