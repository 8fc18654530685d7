package com.lee.module_base.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Setters the bound layouts call: a date from millis, a picture from a local file.
 */
public final class DataBindingHelper {

    private DataBindingHelper() {
    }

    /** Shows the date (yyyy-MM-dd) of the millis; 0 (no date yet) leaves the text as it is. */
    public static void longDataToString(TextView view, long millis) {
        if (millis != 0) {
            view.setText(DateTimeUtils.millis2String(millis, DateTimeUtils.getYYYY_MM_DD()).trim());
        }
    }

    /** Shows the picture file at path; an empty path leaves the view as it is. */
    public static void loadFileImage(ImageView view, String path) {
        if (!TextUtils.isEmpty(path)) {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
