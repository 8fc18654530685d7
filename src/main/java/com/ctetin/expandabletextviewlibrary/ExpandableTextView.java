/*
 * Shows content folded to LIMIT_LINES lines, and each tap toggles between that limit and no limit.
 * setContent runs the text through parse, which swaps each [title](address) for its title and
 * marks web addresses and @names. It then adds link spans for the first two kinds and a coloured
 * span for names. Each new content resets the view to folded.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.model.ExpandableText;
import com.ctetin.expandabletextviewlibrary.type.LinkType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ExpandableTextView (completes the held package): shows content folded to a few lines, a tap
 * unfolds or folds it; web addresses become links and @names are coloured.
 */
public class ExpandableTextView extends AppCompatTextView {
    /**
     * Group 1 is the shown title and group 2 the address, which may not contain whitespace.
     */
    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\]]+)\\]\\((\\S+?)\\)");
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final Pattern MENTION = Pattern.compile("@[^\\s@]+");
    private static final int LIMIT_LINES = 4;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(LIMIT_LINES);
        // The expanded flag is only a toggle; the line limit it sets is what actually folds or
        // unfolds the text.
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : LIMIT_LINES);
        });
    }

    public void setContent(String content) {
        ExpandableText model = parse(content == null ? "" : content);
        SpannableStringBuilder text = new SpannableStringBuilder(model.getText());
        for (ExpandableText.Segment segment : model.getSpans()) {
            if (segment.getStyle() == LinkType.MENTION_TYPE) {
                text.setSpan(new ForegroundColorSpan(Color.rgb(0x30, 0x7E, 0xE8)), segment.getStart(), segment.getEnd(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.setSpan(new URLSpan(segment.getLinkUrl()), segment.getStart(), segment.getEnd(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Resetting here means a reused view never keeps the unfolded state of its previous
        // content.
        expanded = false;
        setMaxLines(LIMIT_LINES);
        // Links are only clickable with LinkMovementMethod, so it is set only when parse found at
        // least one segment.
        setMovementMethod(model.getSpans().isEmpty() ? null : LinkMovementMethod.getInstance());
        setText(text);
    }

    /** The shown text (a [title](address) link shows its title) and its marked segments. */
    static ExpandableText parse(String content) {
        List<ExpandableText.Segment> spans = new ArrayList<>();
        StringBuilder shown = new StringBuilder();
        Matcher self = SELF_LINK.matcher(content);
        int last = 0;
        while (self.find()) {
            shown.append(content, last, self.start());
            int start = shown.length();
            shown.append(self.group(1));
            spans.add(new ExpandableText.Segment(start, shown.length(), self.group(2), self.group(1), LinkType.SELF));
            last = self.end();
        }
        shown.append(content.substring(last));
        String text = shown.toString();
        // Addresses are searched in the shown text, so an address held inside a [title](address)
        // pair has already been removed and is not matched again.
        Matcher url = URL.matcher(text);
        while (url.find()) {
            // Only the match's start is checked, so a match is skipped when it begins inside an
            // earlier segment.
            if (!inside(spans, url.start())) {
                spans.add(new ExpandableText.Segment(url.start(), url.end(), url.group(), url.group(), LinkType.LINK_TYPE));
            }
        }
        Matcher mention = MENTION.matcher(text);
        while (mention.find()) {
            if (!inside(spans, mention.start())) {
                spans.add(new ExpandableText.Segment(mention.start(), mention.end(), mention.group(), LinkType.MENTION_TYPE));
            }
        }
        ExpandableText model = new ExpandableText();
        model.setText(text);
        model.setSpans(spans);
        return model;
    }

    private static boolean inside(List<ExpandableText.Segment> spans, int index) {
        for (ExpandableText.Segment s : spans) {
            // Segment ends are exclusive, so an index equal to the end is treated as outside.
            if (index >= s.getStart() && index < s.getEnd()) {
                return true;
            }
        }
        return false;
    }
}
