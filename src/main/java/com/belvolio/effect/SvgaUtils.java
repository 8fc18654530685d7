/*
 * Starts SVGA animations in an SVGAImageView from bundled assets, a remote URL, a local file, or
 * the goods and background caches kept by StaticResourceManager. Each path builds an SVGAParser
 * from the view's context and decodes asynchronously. On success it wraps the result in an
 * SVGADrawable, sets it on the view and starts it. The cached variants decode a file named by
 * UriUtil.getName from disk; a miss or an unreadable file queues a download, and some variants
 * stream from the URL meanwhile.
 */
package com.belvolio.effect;

import android.text.TextUtils;

import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.FileUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.UriUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public class SvgaUtils {

    /**
     * Always loops, because playAssetLoop limits loops only when its flag is false.
     */
    public static void playAsset(SVGAImageView view,String name){
        playAssetLoop(view,name,true);
    }

    /**
     * Plays from a remote URL with no callback. A malformed URL is printed and dropped, and a
     * failed decode is only logged, leaving the view's current image in place.
     */
    public static void playUrl(SVGAImageView svgaImageView, String url){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","HTTP_svgaImageView == NULL");
            return;
        }
        try {
            SVGAParser parser = new SVGAParser(svgaImageView.getContext());
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtils.iTag("SVGAUtils_","HTTP_SVGA_SUCCESS");
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtils.iTag("SVGAUtils_","HTTP_SVGA加载失败");
                }
            } );
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a goods animation from the goods cache directory, using the file named by
     * UriUtil.getName(url). Returns true only when the cached file was opened and handed to the
     * parser. False covers a null view, a missing file and a failed open.
     */
    public static boolean playGoodsCached(SVGAImageView svgaImageView, String url, boolean loop){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","GoodAnim_svgaImageView == NULL");
            return false;
        }
        String name = UriUtil.getName(url);
        File file = new File(PathUtils.getPathGoods(),name);
        if(file.exists()){//存在则拿出放进去播
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser parser = new SVGAParser(svgaImageView.getContext());
                // The final true has the parser close the stream after reading it.
                parser.decodeFromInputStream(inputStream,"",new SVGAParser.ParseCompletion(){

                    // A cached file that fails to decode is treated as bad: it is deleted and
                    // queued for download again, and nothing plays this time.
                    @Override
                    public void onError() {
                        //删除文件
                        FileUtil.deleteFile(file);
                        //重新下载
                        StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(url));
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(drawable);
                        // With loop true, the view keeps whatever loop count it already had.
                        if(!loop) svgaImageView.setLoops(1);
                        svgaImageView.startAnimation();
                    }
                },true);
                // Decoding runs asynchronously, so true means only that decoding started, not that
                // it succeeded.
                return true;
            } catch (Exception e) {
                // Reached when the file could not be opened after the exists check. One download
                // is queued, and the method falls through to false without playing anything.
                LogUtils.iTag("SVGAUtils_","GoodAnim_本地File未查询到");
                e.printStackTrace();
                //下载一次
                StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(url));
            }
        }else {
            // On a miss, the resource is queued for caching while the same animation streams from
            // its resolved URL, so this showing still plays. The method nevertheless returns
            // false.
            LogUtils.iTag("SVGAUtils_","GoodAnim_本地File不存在");
            //下载一次
            String s = UrlManager.getRealHeadPath(url);
            StaticResourceManager.getInstance().downloadGoodsResource(url);
            playUrl(svgaImageView,s);
        }
        return false;
    }

    /**
     * Follows the same flow as playGoodsCached, but uses the background cache directory and its
     * download call.
     */
    public static boolean playBgCached(SVGAImageView svgaImageView, String url, boolean loop){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","GoodAnim_svgaImageView == NULL");
            return false;
        }
        String name = UriUtil.getName(url);
        File file = new File(PathUtils.getPathBG(),name);
        if(file.exists()){//存在则拿出放进去播
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser parser = new SVGAParser(svgaImageView.getContext());
                parser.decodeFromInputStream(inputStream,"",new SVGAParser.ParseCompletion(){

                    @Override
                    public void onError() {
                        //删除文件
                        FileUtil.deleteFile(file);
                        //重新下载
                        StaticResourceManager.getInstance().downloadBackground(UrlManager.getRealHeadPath(url));
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(drawable);
                        if(!loop) svgaImageView.setLoops(1);
                        svgaImageView.startAnimation();
                    }
                },true);
                // As in the goods variant, true means only that the asynchronous decode began.
                return true;
            } catch (Exception e) {
                LogUtils.iTag("SVGAUtils_","GoodAnim_本地File未查询到");
                e.printStackTrace();
                //下载一次
                StaticResourceManager.getInstance().downloadBackground(UrlManager.getRealHeadPath(url));
            }
        }else {
            LogUtils.iTag("SVGAUtils_","GoodAnim_本地File不存在");
            //下载一次
            String s = UrlManager.getRealHeadPath(url);
            StaticResourceManager.getInstance().downloadBackground(url);
            playUrl(svgaImageView,s);
        }
        return false;
    }

    /**
     * Cached goods playback that reports to the caller's ParseCompletion, which may be null. If
     * the cached file fails to decode, parse gets onError and the file is deleted without a new
     * download. A missing or unopenable file queues a download and falls back to
     * playUrlWithCallback, which then reports instead.
     */
    public static boolean playGoodsWithCallback(SVGAImageView svgaImageView, String url, SVGAParser.ParseCompletion parse){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","GoodAnim_svgaImageView == NULL");
            return false;
        }
        String name = UriUtil.getName(url);
        File file = new File(PathUtils.getPathGoods(),name);
        if(file.exists()){//存在则拿出放进去播
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser parser = new SVGAParser(svgaImageView.getContext());
                parser.decodeFromInputStream(inputStream,"",new SVGAParser.ParseCompletion(){

                    @Override
                    public void onError() {
                        if(parse != null) parse.onError();
                        //删除文件
                        FileUtil.deleteFile(file);
                        LogUtils.iTag("SVGAUtils_","GoodAnim_SVGA加载File失败");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        LogUtils.iTag("SVGAUtils_","GoodAnim_SVGA_SUCCESS");
                        // The caller's onComplete runs before the drawable is set, so at that
                        // moment the view still shows its previous content.
                        if(parse != null) parse.onComplete(videoItem);
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }
                },true);
                return true;
            } catch (FileNotFoundException e) {
                LogUtils.iTag("SVGAUtils_","GoodAnim_本地File未查询到");
                e.printStackTrace();
                //下载一次
                StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(url));
                playUrlWithCallback(svgaImageView,UrlManager.getRealHeadPath(url),parse);
            }
        }else {
            LogUtils.iTag("SVGAUtils_","GoodAnim_本地File不存在");
            //下载一次
            StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(url));
            // The URL decode starts right away, alongside the download, so parse receives the
            // outcome of the network decode.
            playUrlWithCallback(svgaImageView,UrlManager.getRealHeadPath(url),parse);
        }
        return false;
    }

    /**
     * Like playUrl, but forwards both outcomes to parse. onComplete reaches the caller after the
     * animation has started. A malformed URL reports nothing to parse.
     */
    public static void playUrlWithCallback(SVGAImageView svgaImageView, String url, SVGAParser.ParseCompletion parse){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","HTTP_svgaImageView == NULL");
            return;
        }
        try {
            SVGAParser parser = new SVGAParser(svgaImageView.getContext());
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    LogUtils.iTag("SVGAUtils_","HTTP_SVGA加载失败");
                    if(parse != null) parse.onError();
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtils.iTag("SVGAUtils_","HTTP_SVGA_SUCCESS");
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    if(parse != null) parse.onComplete(videoItem);
                }
            } );
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes one file with no callback and no cleanup. A failed open or decode is only logged,
     * and the file is left in place.
     */
    public static void playFile(SVGAImageView svgaImageView, File file){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","File_svgaImageView == NULL");
            return;
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            SVGAParser parser = new SVGAParser(svgaImageView.getContext());
            parser.decodeFromInputStream(inputStream,"",new SVGAParser.ParseCompletion(){

                @Override
                public void onError() {
                    LogUtils.iTag("SVGAUtils_","File_SVGA加载失败");
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtils.iTag("SVGAUtils_","File_SVGA_SUCCESS");
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }
            },true);
        } catch (Exception e) {
            LogUtils.iTag("SVGAUtils_","File_本地File不存在:"+file.getAbsolutePath());
            e.printStackTrace();
        }
    }

    /**
     * 通过Id加载礼物动画
     */
    public static boolean playGiftById(SVGAImageView svgaImageView, long id, boolean loop, SVGAParser.ParseCompletion parse){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","GoodAnim_svgaImageView == NULL");
            return false;
        }
        GiftItemBean item = StaticResourceManager.getInstance().getGiftItem(id);
        if(item == null){
            return false;
        }
        if(item.getSpecial() == 0 || item.getTime() > 0) {
            if(parse != null) parse.onError();
            return false;
        }
        // The loop limit is set before a source is chosen, so it applies to both the cached decode
        // and the URL fallback.
        if(!loop) svgaImageView.setLoops(1);
        String name = UriUtil.getName(item.getResource());
        File file = new File(PathUtils.getPathGoods(),name);
        if(file.exists()){//存在则拿出放进去播
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser parser = new SVGAParser(svgaImageView.getContext());
                parser.decodeFromInputStream(inputStream,"",new SVGAParser.ParseCompletion(){

                    @Override
                    public void onError() {
                        if(parse != null) parse.onError();
                        //删除文件
                        FileUtil.deleteFile(file);
                        LogUtils.iTag("SVGAUtils_","GoodAnim_SVGA加载File失败");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        LogUtils.iTag("SVGAUtils_","GoodAnim_SVGA_SUCCESS");
                        if(parse != null) parse.onComplete(videoItem);
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }
                },true);
                return true;
            } catch (Exception e) {
                LogUtils.iTag("SVGAUtils_","GoodAnim_本地File未查询到");
                e.printStackTrace();
                //下载一次
                StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(item.getResource()));
                playUrlWithCallback(svgaImageView,UrlManager.getRealHeadPath(item.getResource()),parse);
            }
        }else {
            LogUtils.iTag("SVGAUtils_","GoodAnim_本地File不存在");
            //下载一次
            StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(item.getResource()));
            playUrlWithCallback(svgaImageView,UrlManager.getRealHeadPath(item.getResource()),parse);
        }
        return false;
    }

    /**
     * 通过Id加载特殊礼物动画
     */
    public static boolean playGiftSpecial(SVGAImageView svgaImageView, long id, SVGAParser.ParseCompletion parse){
        if(svgaImageView == null){
            LogUtils.iTag("SVGAUtils_","GoodAnim_svgaImageView == NULL");
            return false;
        }
        GiftItemBean item = StaticResourceManager.getInstance().getGiftItem(id);
        if(item == null){
            return false;
        }
        // A gift with special 0 is reported through onError, so the caller learns that it will not
        // play.
        if(item.getSpecial() == 0) {
            if(parse != null) parse.onError();
            return false;
        }
        String name = UriUtil.getName(item.getResource());
        File file = new File(PathUtils.getPathGoods(),name);
        if(file.exists()){//存在则拿出放进去播
            try {
                FileInputStream inputStream = new FileInputStream(file);
                SVGAParser parser = new SVGAParser(svgaImageView.getContext());
                parser.decodeFromInputStream(inputStream,"",new SVGAParser.ParseCompletion(){

                    @Override
                    public void onError() {
                        if(parse != null) parse.onError();
                        //删除文件
                        FileUtil.deleteFile(file);
                        LogUtils.iTag("SVGAUtils_","GoodAnim_SVGA加载File失败");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        LogUtils.iTag("SVGAUtils_","GoodAnim_SVGA_SUCCESS");
                        if(parse != null) parse.onComplete(videoItem);
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }
                },true);
                return true;
            } catch (FileNotFoundException e) {
                LogUtils.iTag("SVGAUtils_","GoodAnim_本地File未查询到");
                e.printStackTrace();
                //下载一次
                StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(item.getResource()));
                playUrlWithCallback(svgaImageView,UrlManager.getRealHeadPath(item.getResource()),parse);
            }
        }else {
            LogUtils.iTag("SVGAUtils_","GoodAnim_本地File不存在");
            //下载一次
            StaticResourceManager.getInstance().downloadGoodsResource(UrlManager.getRealHeadPath(item.getResource()));
            playUrlWithCallback(svgaImageView,UrlManager.getRealHeadPath(item.getResource()),parse);
        }
        return false;
    }

    /**
     * Loads an SVGA from the app's assets by path; a null view or an empty name returns at once.
     * With loop false it plays once; otherwise the view's own loop setting applies. Parse failures
     * are only logged, and anything thrown while starting is dropped without a trace.
     */
    public static void playAssetLoop(SVGAImageView svgaImageView,String name,boolean loop){
        if(svgaImageView == null||TextUtils.isEmpty(name)){
            LogUtils.iTag("SVGAUtils_","Asset_svgaImageView == NULL");
            return;
        }
        try {
            SVGAParser parser = new SVGAParser(svgaImageView.getContext());
            parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtils.iTag("SVGAUtils_","Asset_SVGA_SUCCESS");
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    if(!loop) svgaImageView.setLoops(1);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtils.iTag("SVGAUtils_","Asset_SVGA加载失败");
                }
            } );
        } catch (Exception e) {
        }
    }
}
