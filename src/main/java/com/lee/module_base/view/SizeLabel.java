/*
 * Marks the text between size tags, whether written in lower or upper case, with an
 * AbsoluteSizeSpan in dip when Html.fromHtml reports tags it does not know. The opening tag
 * records the current output length, and the closing tag spans from there to the end.
 */
package com.lee.module_base.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler that sets the text inside &lt;size&gt;...&lt;/size&gt; to a fixed size in dp.
 */
public class SizeLabel implements Html.TagHandler {

    private final int size;
    /**
     * There is only one start field, so it holds the position of the most recent opening size tag.
     */
    private int start;

    public SizeLabel(int size) {
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new AbsoluteSizeSpan(size, true), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
