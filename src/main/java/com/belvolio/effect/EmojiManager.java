/*
 * Builds a catalogue of emojis once from the app's bundled assets and hands it to callers.
 * loadEmojis scans the asset tree on an RxJava io thread, caches the result in emojiMap and
 * delivers it to the callback on the main thread. getEmojiById searches that cached map, so it
 * returns null until a load has finished.
 */
package com.belvolio.effect;

import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.callback.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiManager {
    /**
     * Maps each category folder name to its emojis; null means the map is not built yet. The field
     * is volatile so that the main thread and getEmojiById see the map written on the io thread.
     */
    private volatile Map<String, List<EmojiInfo>> emojiMap;
    private static EmojiManager instance;

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        if (instance == null)
            instance = new EmojiManager();
        return instance;
    }

    public void loadEmojis(final RequestCallback<Map<String, List<EmojiInfo>>> requestCallback) {
        Observable.create(emitter -> {
            // Locking on the manager makes concurrent loads wait, so the tree is scanned only once
            // and later calls reuse the cached map.
            synchronized (EmojiManager.this) {
            if (emojiMap == null) {
                Map<String, List<EmojiInfo>> map = new HashMap<>();
                try {
                    String[] dirNames = App.context.getAssets().list("emoj");
                    for (String dirName : dirNames) {
                        List<EmojiInfo> emojiInfoList = new ArrayList<>();
                        String[] epNames = App.context.getAssets().list("emoj/" + dirName);
                        for (String epName : epNames) {
                            // Each entry folder name is dash-separated, and fields 1 to 4 hold id,
                            // name, type and loop. For example, x-12-smile-0-true gives id 12,
                            // name smile, type 0 and loop true.
                            String[] epNames_split = epName.split("-");
                            EmojiInfo emojiInfo = new EmojiInfo();
                            emojiInfo.setId(Integer.valueOf(epNames_split[1]));
                            emojiInfo.setName(epNames_split[2]);
                            emojiInfo.setType(Integer.valueOf(epNames_split[3]));
                            emojiInfo.setLoop(Boolean.parseBoolean(epNames_split[4]));
                            // Type 0 gets the SVGA path and a duration of 4000, except id 123,
                            // which gets 0. Type 2 gets no animation path and keeps the default
                            // duration of 0. Every other type gets the GIF path and a duration of
                            // 0.
                            if (emojiInfo.getType() == 0) {
                                emojiInfo.setAnimPath("emoj/" + dirName + "/" + epName + "/" + "anim.svga");
                                emojiInfo.setDescription("emoj/" + dirName + "/" + epName + "/" + "anim/images");
                                if (emojiInfo.getId() != 123) {
                                    emojiInfo.setDuration(4000);
                                } else {
                                    emojiInfo.setDuration(0);
                                }
                            } else if (emojiInfo.getType() != 2) {
                                emojiInfo.setAnimPath("emoj/" + dirName + "/" + epName + "/" + "anim" + "/data.gif");
                                emojiInfo.setDuration(0);

                            }
                            // The listing returns bare file names, so each one is rewritten in
                            // place to its full asset path.
                            String[] pngPaths = App.context.getAssets().list("emoj/" + dirName + "/" + epName + "/png");
                            for (int i = 0; i < pngPaths.length; i++) {
                                pngPaths[i] = "emoj/" + dirName + "/" + epName + "/png/" + pngPaths[i];
                            }
                            emojiInfo.setPngPaths(pngPaths);
                            emojiInfo.setImagePath("emoj/" + dirName + "/" + epName + "/img.png");
                            emojiInfoList.add(emojiInfo);
                        }
                        map.put(dirName, emojiInfoList);
                    }
                } catch (IOException e) {
                    // Only IOException is caught here. The partly filled map is still stored
                    // below, so a scan that fails midway is not retried.
                    e.printStackTrace();
                }
                emojiMap = map;
            }
            }
            if (null != emojiMap) {
                emitter.onNext(emojiMap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emojiInfoList -> {
                    // The emitted value is ignored; the callback receives the cached field, which
                    // is the same map.
                    if (requestCallback != null)
                        requestCallback.onSuccess(emojiMap);
                });
    }

    /**
     * Scans every category in HashMap order and returns the first entry whose id matches. It
     * returns null when nothing matches or nothing is loaded.
     */
    public EmojiInfo getEmojiById(int id) {
        if (emojiMap != null) {
            for (String key : emojiMap.keySet()
            ) {
                for (EmojiInfo emojiInfo : emojiMap.get(key)
                ) {
                    if (emojiInfo.getId() == id) {
                        return emojiInfo;
                    }
                }
            }
        }
        return null;
    }
}
