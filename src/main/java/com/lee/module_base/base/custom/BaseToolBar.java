/*
 * Draws a title bar by inflating R.layout.base_toolbar into this FrameLayout and exposes setters
 * for its back button, title, subtitle, text or icon menu, divider line and background. initView
 * keeps the Activity, looks up the seven child views and applies the style and title XML
 * attributes. It also makes this view the back button's click consumer, so accept can forward back
 * taps to the Activity. Every setter writes to those child fields, so each one works only after
 * initView was given an Activity.
 */
package com.lee.module_base.base.custom;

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
 * Base统一标题控件
 */
public class BaseToolBar extends FrameLayout implements Consumer<View> {

    /**
     * These are the values for the style attribute and for setStyle. setStyle handles any other
     * number like STYLE_BG_WHITE_FONT_BLACK through its default branch.
     */
    public static final short STYLE_BG_TRAN_FONT_WHITE = 0;
    public static final short STYLE_BG_WHITE_FONT_BLACK = 1;

    private ImageView toolBarBack;
    private View toolBarBg;
    private View toolBarLine;
    private TextView toolBarMenu;
    private ImageView toolBarMenuIcon;
    private TextView toolBarSubTitle;
    private TextView toolBarTitle;

    private Activity activity;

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

    /**
     * 初始化控件
     */
    private void initView(Context context, AttributeSet attrs) {
        // A non-Activity context, including a ContextWrapper around an Activity, leaves activity
        // null. The method then returns before inflating, so every child field stays null and any
        // later setter throws NullPointerException.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }

        // With attachToRoot true, the layout's views become children of this FrameLayout and
        // inflate returns this view, so the lookups below search only inside the toolbar.
        View rootView = activity.getLayoutInflater().inflate(R.layout.base_toolbar, this, true);

        toolBarBg = rootView.findViewById(R.id.toolBarBg);
        toolBarBack = rootView.findViewById(R.id.toolBarBack);
        toolBarTitle = rootView.findViewById(R.id.toolBarTitle);
        toolBarSubTitle = rootView.findViewById(R.id.toolBarSubTitle);
        toolBarMenu = rootView.findViewById(R.id.toolBarMenu);
        toolBarMenuIcon = rootView.findViewById(R.id.toolBarMenuIcon);
        toolBarLine = rootView.findViewById(R.id.toolBarLine);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar, 0, 0);
            // getIndexCount counts only the attributes actually written in XML, so setStyle and
            // setTitle run only for those, in the order the array reports them. The one-argument
            // constructor passes null attrs, so it skips this step entirely.
            int count = typedArray.getIndexCount();

            for (int index = 0; index < count; index++) {
                int attr = typedArray.getIndex(index);

                if (attr == R.styleable.BaseToolBar_style) {
                    setStyle(typedArray.getInt(attr, STYLE_BG_WHITE_FONT_BLACK));
                } else if (attr == R.styleable.BaseToolBar_title) {
                    setTitle(typedArray.getString(attr));
                }
            }

            // Returns the TypedArray to the framework's pool; it must not be read after this call.
            typedArray.recycle();
        }

        RxViewUtils.setOnClickListeners(toolBarBack, this);
    }

    public View getTitleView() {
        return toolBarTitle;
    }

    public void hideBack() {
        toolBarBack.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the line's space in the layout, unlike hideBack and hideMenu, which use GONE
     * and free that space.
     */
    public void hideLine() {
        toolBarLine.setVisibility(View.INVISIBLE);
    }

    public void hideMenu() {
        toolBarMenu.setVisibility(View.GONE);
    }

    public void setBackIcon(int id) {
        toolBarBack.setImageResource(id);
    }

    public void setBackgroundToolbar(int color) {
        toolBarBg.setBackgroundColor(AppUtils.getColor(color));
    }

    public void setLineColor(int color) {
        toolBarLine.setBackgroundColor(AppUtils.getColor(color));
    }

    /**
     * Switches to the text menu by hiding the icon. Any click listener set earlier on the text
     * menu stays in place.
     */
    public void setMenu(String strMenu) {
        toolBarMenu.setText(strMenu);

        toolBarMenuIcon.setVisibility(View.GONE);
        toolBarMenu.setVisibility(View.VISIBLE);
    }

    public void setMenu(String strMenu, Consumer<View> clickConsumer) {
        toolBarMenu.setText(strMenu);

        toolBarMenuIcon.setVisibility(View.GONE);
        toolBarMenu.setVisibility(View.VISIBLE);

        RxViewUtils.setOnClickListeners(toolBarMenu, clickConsumer);
    }

    public void setMenuColor(int color) {
        toolBarMenu.setTextColor(AppUtils.getColor(color));
    }

    public void setMenuEnable(boolean enable) {
        toolBarMenu.setEnabled(enable);
    }

    /**
     * color is a color state list resource id, so the menu text color follows the enabled state
     * set by setMenuEnable.
     */
    public void setMenuEnableColor(int color) {
        ColorStateList colorStateList = getResources().getColorStateList(color);
        toolBarMenu.setTextColor(colorStateList);
    }

    /**
     * The text and icon menus are exclusive: showing the icon hides the text menu, the reverse of
     * what setMenu does.
     */
    public void setMenuIcon(int id, Consumer<View> clickConsumer) {
        toolBarMenuIcon.setImageResource(id);

        toolBarMenuIcon.setVisibility(View.VISIBLE);
        toolBarMenu.setVisibility(View.GONE);

        RxViewUtils.setOnClickListeners(toolBarMenuIcon, clickConsumer);
    }

    public void setMenuSize(int size) {
        toolBarMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Neither branch changes the title text or whether the back button and menu are shown. Style 0
     * hides the line with GONE, while the default branch only recolors it, so after style 0 the
     * line stays hidden until showLine is called.
     */
    public void setStyle(int style) {
        switch (style) {
            case STYLE_BG_TRAN_FONT_WHITE:
                toolBarBg.setBackgroundColor(AppUtils.getColor(R.color.c_transparent));

                toolBarBack.setImageResource(R.drawable.icon_title_bar_back);
                toolBarTitle.setTextColor(AppUtils.getColor(R.color.c_ffffff));
                toolBarSubTitle.setTextColor(AppUtils.getColor(R.color.c_ffffff));
                toolBarMenu.setTextColor(AppUtils.getColor(R.color.c_ffffff));
                toolBarLine.setVisibility(View.GONE);
                break;

            case STYLE_BG_WHITE_FONT_BLACK:
            default:
                toolBarBg.setBackgroundColor(AppUtils.getColor(R.color.c_transparent));

                toolBarBack.setImageResource(R.drawable.ic_back_black);
                toolBarTitle.setTextColor(AppUtils.getColor(R.color.c_242323));
                toolBarSubTitle.setTextColor(AppUtils.getColor(R.color.c_242323));
                toolBarMenu.setTextColor(AppUtils.getColor(R.color.c_242323));
                toolBarLine.setBackgroundColor(AppUtils.getColor(R.color.c_line_color_black));
                break;
        }
    }

    public void setSubTitle(String strSubTitleMain) {
        if (TextUtils.isEmpty(strSubTitleMain)) {
            toolBarSubTitle.setVisibility(View.GONE);
        } else {
            toolBarSubTitle.setVisibility(View.VISIBLE);
            toolBarSubTitle.setText(strSubTitleMain);
        }
    }

    public void setSubTitleColor(int color) {
        toolBarSubTitle.setTextColor(AppUtils.getColor(color));
    }

    /**
     * 0 is not a valid resource id, and TextView.setText(int) would throw
     * Resources.NotFoundException for it, so 0 clears the title instead.
     */
    public void setTitle(int id) {
        if (id == 0) {
            toolBarTitle.setText("");
        } else {
            toolBarTitle.setText(id);
        }
    }

    /**
     * Null or empty input clears the text but keeps the title visible, whereas setSubTitle hides
     * its view for the same input.
     */
    public void setTitle(String strTitleMain) {
        if (TextUtils.isEmpty(strTitleMain)) {
            toolBarTitle.setText("");
        } else {
            toolBarTitle.setText(strTitleMain);
        }
    }

    /**
     * Fades only the title and subtitle. setToolBarAlpha fades the background and line, so the two
     * can be set independently.
     */
    public void setTitleAlpha(float alpha) {
        toolBarTitle.setAlpha(alpha);
        toolBarSubTitle.setAlpha(alpha);
    }

    public void setTitleColor(int color) {
        toolBarTitle.setTextColor(AppUtils.getColor(color));
    }

    public void setTitleSize(int size) {
        toolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setToolBarAlpha(float alpha) {
        toolBarLine.setAlpha(alpha);
        toolBarBg.setAlpha(alpha);
    }

    public void showLine() {
        toolBarLine.setVisibility(View.VISIBLE);
    }

    public void showMenu() {
        toolBarMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Only the back button is wired to this consumer. The isFinishing check skips onBackPressed
     * once the Activity is already finishing, and with no Activity a tap does nothing.
     */
    @Override
    public void accept(View view) throws Exception {
        if (view.getId() == R.id.toolBarBack) {
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        }
    }
}
