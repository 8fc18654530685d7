/*
 * A search panel that queries a GIF search service while the user types and shows the results in a
 * horizontal list to pick from. Text changes reach an Observable through SearchTextWatcher. They
 * are debounced, and each query is turned into a blocking HTTP request off the main thread. The
 * parsed SearchGiftBean is then mapped to GiftItem rows on the main thread. Tapping a row or the
 * close button hides the panel and clears the text. A tap also hands the GiftItem to the
 * OnGiftSelectListener. The single subscription is created in initView and kept in disposable.
 */
package com.belvolio.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.slice.SearchTextWatcher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lee.module_base.api.bean.SearchGiftBean;
import com.lee.module_base.utils.ImageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 查询礼物的view
 */
public class SearchGiftView extends RelativeLayout {
    private EditText editView;
    private ImageView closeButton;
    private RecyclerView resultsList;
    private OnGiftSelectListener listener;
    private GiftAdapter adapter;
    Disposable disposable;
    /**
     * Both constructors go through initView, so the search subscription is live as soon as the
     * view is built.
     */
    public SearchGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Subscribing registers a new SearchTextWatcher on editView that pushes text into this
     * emitter, so editView must already be assigned when subscribeSearch runs.
     */
    private Observable<String> getObservable(){
        return Observable.create(emitter -> {
            editView.addTextChangedListener(new SearchTextWatcher(this, emitter));
        });
    }

    public EditText getEditView(){
        return editView;
    }

    public void setListener(OnGiftSelectListener listener){
        this.listener = listener;
    }

    /**
     * Inflates the layout into this view and sets up the horizontal list with its GiftAdapter. It
     * then wires the item clicks and the close button. subscribeSearch is called last because
     * getObservable needs editView, which is only looked up here.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493585, this);
        RelativeLayout header = findViewById(R.id.header);
        resultsList = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        resultsList.setLayoutManager(manager);
        adapter = new GiftAdapter(2131493364);
        resultsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener != null){
                    List<GiftItem> data = SearchGiftView.this.adapter.getData();
                    // Ignores a click position that is beyond the adapter's current data.
                    if(data.size() > position){
                        if(disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        listener.onGiftSelected(data.get(position));
                        setVisibility(GONE);
                        editView.setText("");
                    }
                }
            }
        });
        editView = findViewById(R.id.editView);

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                if(listener != null){
                    listener.dismiss();
                }
                if(disposable != null && disposable.isDisposed()) {
                    disposable.dispose();
                }
                editView.setText("");
            }
        });

        subscribeSearch();
    }

    public SearchGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("CheckResult")
    private void subscribeSearch(){
        // Debounce passes on only the last text after 500 ms without further changes, so typing
        // three letters quickly sends one request instead of three.
        disposable = getObservable().debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<String, ObservableSource<SearchGiftBean>>() {
                    @Override
                    public ObservableSource<SearchGiftBean> apply(String s) throws Exception {
                        // Each query becomes an inner Observable that emits the parsed bean only
                        // when searchGifts returned one. A failed request emits nothing, so the
                        // list keeps showing the previous results.
                        return Observable.create(emitter -> {
                            SearchGiftBean bean = searchGifts(s);
                            if(emitter != null && bean != null) {
                                emitter.onNext(bean);
                            }
                            if(bean == null && disposable.isDisposed()){
                                disposable.dispose();
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchGiftBean>() {
                    @Override
                    public void accept(SearchGiftBean searchGiftBean) throws Exception {
                        // Each result adds at most one item, built from its first media entry, and
                        // results with an empty media list are skipped. Either URL stays null when
                        // that format is missing.
                        if(searchGiftBean != null){
                            List<SearchGiftBean.ResultsBean> results = searchGiftBean.getResults();
                            List<GiftItem> list = new ArrayList<>();
                            for (SearchGiftBean.ResultsBean result : results) {
                                List<SearchGiftBean.ResultsBean.MediaBean> media = result.getMedia();
                                if(media.size()>0){
                                    GiftItem item = new GiftItem();
                                    SearchGiftBean.ResultsBean.MediaBean mediaBean = media.get(0);
                                    SearchGiftBean.ResultsBean.MediaBean.NanogifBean nanogif = mediaBean.getNanogif();
                                    if(nanogif != null){
                                        item.nanogifUrl = nanogif.getUrl();
                                    }
                                    SearchGiftBean.ResultsBean.MediaBean.GifBean gif = mediaBean.getGif();
                                    if(gif != null){
                                        item.gifUrl = gif.getUrl();
                                    }
                                    list.add(item);
                                }
                            }
                            // Replacing the adapter data discards the previous query's rows before
                            // the list is shown.
                            adapter.setNewData(list);
                            resultsList.setVisibility(VISIBLE);
                        }else{
                            adapter.setNewData(new ArrayList<>());
                            resultsList.setVisibility(GONE);
                        }
                    }
                });
    }
    private final static String TENOR_API_KEY = "YOUR_TENOR_API_KEY";
    /**
     * Maximum number of results asked for per search, sent as the limit query parameter.
     */
    private final static int LIMIT = 10;
    /**
     * Builds the search URL from the URL-encoded keyword, the key and LIMIT, and returns the
     * parsed response. It returns null when encoding or fetching fails. A null keyword is sent as
     * the text "null" because of String.valueOf.
     */
    public SearchGiftBean searchGifts(String keyword) {
        try {
            // PREP SEARCH URL
            String url = String.format("https://api.tenor.com/v1/search?q=%1$s&key=%2$s&limit=%3$s",
                    URLEncoder.encode(String.valueOf(keyword), "UTF-8"), TENOR_API_KEY, LIMIT);
            return fetchFromUrl(url);
        }
        catch (IOException | JSONException e) {
        }
        return null;
    }

    /**
     * Opens a GET connection that asks for JSON and accepts only status 200 or 201. Any other
     * status throws, and that exception, like any other raised while connecting or parsing, is
     * caught and ends in a null return. The finally block disconnects the connection on every
     * path.
     */
    private SearchGiftBean fetchFromUrl(String urlString) throws IOException, JSONException {
        HttpURLConnection httpUrlConnection = null;
        try {
            // Setup HttpUrlConnection
            URL url = new URL(urlString);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);

            // Add HTTP GET Parameters to header
            String accept = "application/json";
            String charset = "UTF-8";
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setRequestProperty("Content-Type", accept);
            httpUrlConnection.setRequestProperty("Accept", accept);
            httpUrlConnection.setRequestProperty("Content-Type", accept + "; charset=" + charset);


            // Response
            int status = httpUrlConnection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_CREATED) {
                throw new ConnectException(String.format("HTTP Code: '%1$s' from '%2$s'", status, urlString));
            }

            return parseResponse(httpUrlConnection);
        }
        catch (Exception e) {
        }
        finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Reads the whole body as UTF-8 in 4096-char chunks into a StringWriter, then lets Gson map
     * the text onto SearchGiftBean. An IOException while reading yields null. The stream is closed
     * in finally, and any error from that close is ignored.
     */
    private SearchGiftBean parseResponse(HttpURLConnection httpUrlConnection) throws JSONException {
        // Parse json
        InputStreamReader reader;
        InputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(httpUrlConnection.getInputStream());
            reader = new InputStreamReader(inputStream, "UTF-8");

            char[] rawBuffer = new char[4096];
            StringWriter writer = new StringWriter();
            int readSize;
            while ((readSize = reader.read(rawBuffer)) != -1) {
                writer.write(rawBuffer, 0, readSize);
            }

            String response = writer.toString();

            Gson gson = new Gson();
            return gson.fromJson(response, SearchGiftBean.class);
        }
        catch (IOException e) {
        }
        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            catch (IOException e) {
            }
        }

        return null;
    }


    /**
     * Host callback: onGiftSelected receives the tapped item, and dismiss is called only from the
     * close button.
     */
    public interface OnGiftSelectListener{
        void onGiftSelected(GiftItem item);
        void dismiss();
    }

    /**
     * Each row loads the item's nanogifUrl as a static image into the row layout's image_gift
     * view.
     */
    static class GiftAdapter extends BaseQuickAdapter<GiftItem, BaseViewHolder>{

        public GiftAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftItem item) {
            ImageView view = helper.getView(R.id.image_gift);
            ImageUtil.displayStaticImage(mContext, view, item.nanogifUrl, 0);
        }
    }
    /**
     * Holds the two URLs taken from a result's first media entry, and the adapter displays only
     * nanogifUrl.
     */
    public static class GiftItem{
        private String nanogifUrl;
        private String gifUrl;
    }
}
