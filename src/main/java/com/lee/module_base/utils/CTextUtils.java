package com.lee.module_base.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.lee.module_base.base.application.App;

/**
 * Builds styled text piece by piece: getBuilder(first piece), then append(next piece); each
 * setter styles the piece added last.
 */
public final class CTextUtils {

    private CTextUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static final class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;
        private boolean hasClick;

        private Builder(CharSequence text) {
            append(text);
        }

        /** Adds the next piece; the setters after this call style it. */
        public Builder append(CharSequence text) {
            start = builder.length();
            builder.append(text == null ? "" : text);
            return this;
        }

        private Builder span(Object span) {
            if (builder.length() > start) {
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder setBold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            hasClick = true;
            return span(clickSpan);
        }

        /** Shows the drawable in place of the current piece (a blank is used when it is empty). */
        public Builder setResourceId(int resourceId) {
            if (builder.length() == start) {
                builder.append(' ');
            }
            return span(new ImageSpan(App.context, resourceId));
        }

        public SpannableStringBuilder create() {
            return builder;
        }

        /** Sets the text on the view; clickable pieces make the view follow links. */
        public void into(TextView view) {
            if (hasClick) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
            view.setText(create());
        }
    }
}
