package com.belvolio.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        // Every constructor passes the context through createCompatContext so that API 21 and 22
        // always get the override.
        super(createCompatContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(createCompatContext(context), attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(createCompatContext(context), attrs, defStyle, defStyleRes);
    }
    /**
     * Creates a context with a default density configuration
     * to work around WebView scaling bugs on API 21 and 22.
     *
     * @param context The base context.
     * @return A context to use instead of the given context.
     * @see WebView
     */
    private static Context createCompatContext(Context context) {
        // Only API 21 and 22 (LOLLIPOP up to but not including M) get a new context; all other
        // versions keep the given one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Configuration overrideConfiguration = new Configuration();
            // The returned context is a new Context, not the Activity, so getContext() on this
            // view is then no Activity instance.
            return context.createConfigurationContext(overrideConfiguration);
        }
        return context;
    }
}
