/*
 * Toolbar widget that inflates its own layout only when built with an Activity context, applies an
 * optional style and title from XML attributes, and forwards taps on the back icon to the
 * activity's back handling. The child views are assigned only in initView, so the setters, which
 * all work on those children, need an Activity context. The toolbar registers itself as the back
 * icon's click consumer, and accept reacts only to that icon's id.
 */
package com.belvolio.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

/**
 * Toolbar with back icon, title, subtitle, text or icon menu, and divider. It is its own Consumer
 * back-click callback through accept.
 */
public class BaseToolBar extends FrameLayout implements Consumer<View> {
    private View toolbarView;
    private ImageView backIcon;
    private TextView titleView;
    private View divider;
    private TextView menuView;
    private ImageView menuIcon;
    /**
     * Set only when the context is an Activity; otherwise it stays null and so do all child view
     * fields.
     */
    private Activity activity;
    private TextView subtitleView;

    public BaseToolBar(Context context) {
        super(context);
        initView(context, null);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        // Inflating with attachToRoot true returns this toolbar itself, so the findViewById calls
        // below search the freshly added children.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_base_toolbar, this, true);
        toolbarView = view.findViewById(R.id.toolbarView);
        backIcon = view.findViewById(R.id.back_icon);
        titleView = view.findViewById(R.id.title);
        subtitleView =  view.findViewById(R.id.sub_title);
        menuView = view.findViewById(R.id.text_menu);
        menuIcon = view.findViewById(R.id.icon_menu);
        divider = view.findViewById(R.id.divider);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar, 0, 0);
            // Only attributes actually present in XML are visited; styleable index 0 is the style
            // and index 1 the title.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int index = typedArray.getIndex(i);
                if (index == 0) { // style
                    // Falls back to 1, which setStyle treats as the dark style.
                    int style = typedArray.getInt(index, 1);
                    setStyle(style);
                } else if (index == 1) { // title text
                    String title = typedArray.getString(index);
                    setTitle(title);
                }
            }
            typedArray.recycle();
        }
        // The toolbar is its own click consumer, so back taps arrive in accept.
        RxViewUtils.setOnClickListeners(backIcon, this);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setBackIcon(int id) {
        backIcon.setImageResource(id);
    }

    public void setBackgroundToolbar(int id) {
        toolbarView.setBackgroundColor(AppUtils.getColor(id));
    }

    public void setLineColor(int id) {
        divider.setBackgroundColor(AppUtils.getColor(id));
    }

    /**
     * Shows a plain text menu with no click handling; setMenuAction is the variant that also
     * attaches a listener.
     */
    public void setMenu(String menu) {
        menuView.setText(menu);
        menuIcon.setVisibility(GONE);
        menuView.setVisibility(VISIBLE);
    }

    public void setMenuAction(String menu, Consumer<View> callback) {
        menuView.setText(menu);
        menuIcon.setVisibility(GONE);
        menuView.setVisibility(VISIBLE);
        RxViewUtils.setOnClickListeners(menuView, callback);
    }

    public void setMenuColor(int id) {
        menuView.setTextColor(AppUtils.getColor(id));
    }

    public void setMenuEnable(boolean enable) {
        menuView.setEnabled(enable);
    }

    /**
     * Takes a colour state list resource, so the menu text colour follows the enabled state set by
     * setMenuEnable.
     */
    public void setMenuEnableColor(int id) {
        ColorStateList colorStateList = getResources().getColorStateList(id);
        menuView.setTextColor(colorStateList);
    }

    public void setMenuSize(int size) {
        menuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Any nonzero value selects the dark style; only 0 selects light.
     */
    public void setStyle(int style) {
        if (style != 0) {   //dark style
            backIcon.setImageResource(R.mipmap.b_home_nav_icon_back_white);
            titleView.setTextColor(AppUtils.getColor(R.color.white));
            subtitleView.setTextColor(AppUtils.getColor(R.color.white));
            menuView.setTextColor(AppUtils.getColor(R.color.white));
            divider.setBackgroundColor(AppUtils.getColor(R.color.white30));
            divider.setVisibility(VISIBLE);
        } else { // light style
            backIcon.setImageResource(R.mipmap.b_home_nav_icon_back_black);
            titleView.setTextColor(AppUtils.getColor(R.color.black));
            subtitleView.setTextColor(AppUtils.getColor(R.color.black));
            menuView.setTextColor(AppUtils.getColor(R.color.black));
            // Light style hides the divider, while the dark branch recolours it and makes it
            // visible again.
            divider.setVisibility(GONE);
        }
    }

    /**
     * Null or empty text hides the subtitle without clearing it, so showing it again needs a new
     * non-empty text.
     */
    public void setSubTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(text);
        }
    }

    public void setSubTitleColor(int id) {
        subtitleView.setTextColor(AppUtils.getColor(id));
    }

    /**
     * A null or empty title is shown as an empty string.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
    }

    /**
     * Resource id 0 clears the title instead of being looked up.
     */
    public void setTitle(int resid) {
        if (resid == 0) {
            titleView.setText("");
        } else {
            titleView.setText(resid);
        }
    }

    /**
     * Fades the title and subtitle only; the back icon and menu keep their alpha.
     */
    public void setTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
        subtitleView.setAlpha(alpha);
    }

    public void setTitleColor(int id) {
        titleView.setTextColor(AppUtils.getColor(id));
    }

    public void setTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Fades the toolbar background view and the divider together.
     */
    public void setToolBarAlpha(float alpha) {
        divider.setAlpha(alpha);
        toolbarView.setAlpha(alpha);
    }

    @Override
    public void accept(View view) throws Exception {
        // Only the back icon's id is handled, and a finishing activity gets no further back press.
        if (view.getId() == R.id.back_icon) {
            if (activity != null && !activity.isFinishing()){
                activity.onBackPressed();
            }
        }
    }
}
