/*
 * Colours each mention in a chat text that runs from an '@' to the next tab.
 */
package com.lee.module_base.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Shows the "@name" mentions of a chat text (as MsgEditText writes them: "@" + name + tab) in
 * the mention colour.
 */
public final class AitUtils {

    private AitUtils() {
    }

    public static CharSequence getString(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        int from = 0;
        while (true) {
            int at = builder.toString().indexOf('@', from);
            if (at < 0) {
                break;
            }
            int end = builder.toString().indexOf('\t', at);
            if (end < 0) {
                break;
            }
            // Searching back from the tab picks the last '@' before it, so in "a@b@c\t" only "@c"
            // is coloured; the tab itself stays outside the span.
            at = builder.toString().lastIndexOf('@', end);
            builder.setSpan(new ForegroundColorSpan(0xFF3CB2FF), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The scan resumes after the tab, and an '@' with no later tab ends the loop.
            from = end + 1;
        }
        return builder;
    }
}
