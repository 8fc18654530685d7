package com.belvolio.gift.view;

import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.request.callback.RequestCallback;

/**
 * 静态资源的存储与获取
 */
public interface StaticResourceApi {

    /**
     * 根据键保存指定静态资源
     *
     * @param key                静态资源的键
     * @param staticResourceBean 静态资源
     * @param callback           回调函数
     */
    void saveResources(StaticResourceBean staticResourceBean, RequestCallback<Boolean> callback, int... key);

    /**
     * 根据键获取指定静态资源
     *
     * @param key                静态资源的键
     */
    void fetchResources(RequestCallback<StaticResourceBean> callback, int... key);

    /**
     * 根据键保存指定静态资源
     *
     * @param key                静态资源的键
     * @param staticResourceBean 静态资源
     * @param callback           回调函数
     */
    void saveResource(int key, StaticResourceBean staticResourceBean, RequestCallback<Boolean> callback);

    /**
     * 根据键获取指定静态资源
     *
     * @param key                静态资源的键
     */
    void fetchResource(int key, RequestCallback<StaticResourceBean> callback);

}
