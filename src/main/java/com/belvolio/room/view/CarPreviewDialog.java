package com.belvolio.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.utils.ImageUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Full-screen preview of a car: its still image and its entrance animation. A tap closes it; the
 * animation stops when it closes.
 */
public class CarPreviewDialog extends Dialog {

    private final ImageView imageView;
    private final SVGAImageView svgaView;

    public CarPreviewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_preview);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        imageView = findViewById(R.id.iv_car_preview_image);
        svgaView = findViewById(R.id.svga_car_preview);
        findViewById(R.id.car_preview_root).setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> svgaView.stopAnimation(true));
    }

    /** Shows the car from the store, its animation looping. */
    public void showCar(String image, String resource) {
        open(image, resource, true, null);
    }

    /** Shows the car from the user's own cars, its animation looping. */
    public void showPreview(String image, String resource) {
        open(image, resource, true, null);
    }

    /** Plays the car's animation loops times; the callback hears when it ends. */
    public void play(String image, String resource, int loops, SVGACallback callback) {
        svgaView.setLoops(loops);
        open(image, resource, false, callback);
    }

    private void open(String image, String resource, boolean loop, SVGACallback callback) {
        ImageUtil.displayStaticImage(getContext(), imageView, image);
        svgaView.setCallback(callback);
        svgaView.setVisibility(View.VISIBLE);
        SvgaUtils.playGoodsCached(svgaView, resource, loop);
        show();
    }
}
