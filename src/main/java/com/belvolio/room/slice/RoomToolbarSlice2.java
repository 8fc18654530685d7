/*
 * Drives the room toolbar: a music indicator, a lucky-draw entry, a winner entry, a mic icon that
 * opens the plane dialog, and a banner carousel. The music indicator follows MusicManager's play
 * state at init and on a new intent, and follows MusicStateEvent after that. The mic icon is shown
 * only while AudioRoomManager reports the user on the mic, and it is refreshed on MicChangeEvent
 * or MicInfo. The resumed flag, set in onResume and cleared in onPause, lets the RoomMicViewModel
 * timer restart the lucky animation only while the screen is active. Banners are loaded once in
 * initViews, and a tap opens the banner's URI in WebViewActivity.
 */
package com.belvolio.room.slice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.fragment.LuckyDrawDialog;
import com.belvolio.room.gift.model.OpenMusicEvent;
import com.belvolio.room.gift.model.ShowWinnerResultEvent;
import com.belvolio.room.gift.model.ShowWinnerSendEvent;
import com.belvolio.room.gift.model.TurntableEvent;
import com.belvolio.room.view.PlaneDialog;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.event.ShowWinnerEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomActionBean;
import com.lee.module_base.api.bean.room.event.MusicStateEvent;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.MusicManager;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.NiceImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomToolbarSlice2 extends BaseSlice<RoomActivity> {
    private TextView musicStateView;
    /**
     * False until the first onResume, and false again after each onPause. The timerTick observer
     * reads it to decide whether to animate.
     */
    private boolean resumed = false;

    private ImageView micIconView;

    /**
     * Created on the first tap and reused after that. The isAdded check keeps the same fragment
     * from being shown twice.
     */
    private PlaneDialog planeDialog;

    private SVGAImageView luckyView;

    private View winnerView;

    private Banner bannerView;
    /**
     * Created lazily on the first lucky-view click and reused, with the same isAdded guard as
     * planeDialog.
     */
    LuckyDrawDialog luckyDialog;

    @Override
    protected int getLayoutId() {
        return 2131493505;
    }

    @Override
    protected void initData() {
        registerEvent();
        initViews();
        // Sets the indicator from the current player state, because a MusicStateEvent posted
        // before registration would not reach this slice.
        if (MusicManager.getInstance().getPlayState() == MusicManager.PLAY_STATE_PLAY) {
            musicStateView.setVisibility(View.VISIBLE);
        } else {
            musicStateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (luckyView != null) {
            luckyView.stopAnimation(true);
        }
    }

    @Override
    public void onNewIntent() {
        super.onNewIntent();
        // Repeats the music check from initData and recomputes the winner entry from the current
        // audio type.
        if (MusicManager.getInstance().getPlayState() == MusicManager.PLAY_STATE_PLAY) {
            musicStateView.setVisibility(View.VISIBLE);
        } else {
            musicStateView.setVisibility(View.INVISIBLE);
        }
        updateWinnerVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMusic(MusicStateEvent e) {
        if (e.state == MusicManager.PLAY_STATE_PLAY) {
            musicStateView.setVisibility(View.VISIBLE);
        } else {
            musicStateView.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMusic(ShowWinnerEvent e) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openTurntable(TurntableEvent e) {
        // A TurntableEvent reuses the lucky view's click listener, so it opens the lucky-draw
        // dialog exactly as a tap would.
        luckyView.performClick();
    }

    private void bindPlaneClick() {
        micIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (planeDialog == null) {
                    planeDialog = new PlaneDialog();
                }
                // Disabled while loadCountTime is running, so repeated taps cannot start parallel
                // requests. Both callbacks enable it again, apart from the early return below.
                micIconView.setEnabled(false);
                RoomRequest.loadCountTime(new RequestCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {

                        // The dialog needs the activity's fragment manager, so nothing is done
                        // once the activity is finishing or destroyed.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        // A value of 0 opens the plane dialog. Any other value is formatted by
                        // DateTimeUtils.countTime and inserted into the toast text instead.
                        if (data == 0) {
                            if (!planeDialog.isAdded()) {
                                planeDialog.show(getActivity().getSupportFragmentManager(), "plane");
                            }
                        } else {
                            String countTime = DateTimeUtils.countTime(data);
                            ToastUtils.showShort(String.format(getActivity().getString(2131820807), countTime));
                        }
                        micIconView.setEnabled(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        micIconView.setEnabled(true);
                    }
                });
            }
        });
    }

    private void initViews() {
        winnerView = mRootView.findViewById(2131297160);
        RelativeLayout luckyPanelView = mRootView.findViewById(2131297592);
        luckyView = mRootView.findViewById(2131296972);
        musicStateView = mRootView.findViewById(2131298217);
        micIconView = mRootView.findViewById(2131296822);

        bannerView = mRootView.findViewById(2131296319);
        luckyView.setOnClickListener(v -> {
            if (luckyDialog == null) {
                luckyDialog = new LuckyDrawDialog();
            }
            if (!luckyDialog.isAdded()) {
                luckyDialog.show(getActivity().getSupportFragmentManager(), "lucky");
            }
        });
        musicStateView.setOnClickListener(v -> EventBus.getDefault().post(new OpenMusicEvent()));
        // With no stored winner result, the entry posts ShowWinnerSendEvent if canShowWinner
        // allows it and shows a toast otherwise. With a stored result it posts
        // ShowWinnerResultEvent.
        winnerView.setOnClickListener(v -> {
            if (WinnerManager.getInstance().getWinnerResultBean() == null) {
                if (canShowWinner()) {
                    EventBus.getDefault().post(new ShowWinnerSendEvent());
                } else {
                    ToastUtils.showShort(2131821297);
                }
            } else {
                EventBus.getDefault().post(new ShowWinnerResultEvent());
            }
        });
        bindPlaneClick();
        loadBanners();
        updateWinnerVisibility();
        // The activity is the lifecycle owner, so ticks are delivered only while it is started.
        // Each tick restarts the lucky animation only when resumed is true.
        ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class).timerTick.observe(getActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long o) {
                if (resumed) {
                    luckyView.startAnimation();
                }
            }
        });
    }

    private void updateWinnerVisibility() {
        // Visible in every audio type except ROOM_MIC_1V1. In that type the entry is GONE, so it
        // also takes no space.
        if (AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1) {
            winnerView.setVisibility(View.VISIBLE);
        } else {
            winnerView.setVisibility(View.GONE);
        }
    }

    private boolean canShowWinner() {
        // Uses the same audio-type rule as updateWinnerVisibility and also requires the view to
        // exist.
        return AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1 && winnerView != null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicChangeEvent micInfo) {
        // Both micInfoChange overloads apply the same rule, so either event type refreshes the
        // icon from AudioRoomManager rather than from the event's own content.
        if (AudioRoomManager.getInstance().isOnMic()) {
            micIconView.setVisibility(View.VISIBLE);
        } else {
            micIconView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicInfo micInfo) {
        if (AudioRoomManager.getInstance().isOnMic()) {
            micIconView.setVisibility(View.VISIBLE);
        } else {
            micIconView.setVisibility(View.GONE);
        }
    }

    private void loadBanners() {
        bannerView.setImageLoader(new BannerImageLoader());
        // Errors are ignored, so if the load fails the banner keeps whatever visibility the layout
        // gave it.
        RoomRequest.loadAction(0, new RequestCallback<List<RoomActionBean>>() {

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(List<RoomActionBean> data) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                showBanners(data);
            }
        });
    }

    private void showBanners(List<RoomActionBean> data) {
        // A null or empty list hides the banner but keeps its space.
        if (data == null || data.size() == 0) {
            bannerView.setVisibility(View.INVISIBLE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBannerAnimation(Transformer.Default);
        // Pages change every 3000 ms.
        bannerView.setDelayTime(3 * 1000);
        bannerView.setBannerStyle(0);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The bound is checked against the list captured when the banners were set, so a
                // position past its end does nothing.
                if (data.size() > position) {
                    RoomActionBean bannerBean = data.get(position);
                    if (bannerBean != null) {
                        String tagUri = bannerBean.getUri();
                        WebViewActivity.startWithUrl(getActivity(), tagUri);
                    }
                }
            }
        });
        bannerView.setImages(data);
        bannerView.start();
    }

    /**
     * The banner passes each RoomActionBean given to setImages back as path, so displayImage casts
     * it and loads its image URL. Each page is a NiceImageView with 12 dp rounded corners.
     */
    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageUtil.displayStaticImage(context, imageView, UrlManager.getRealHeadPath(((RoomActionBean) path).getImage()));

        }

        @Override
        public ImageView createImageView(Context context) {
            NiceImageView imageView = new NiceImageView(context);
            imageView.setCornerRadius(ScreenUtil.dp2px(12.0F));
            return imageView;
        }
    }

}
