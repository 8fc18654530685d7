/*
 * Holds a plain text string with a list of Segment ranges, each with start and end positions, a
 * LinkType style, and either its own text or a link URL and title. setSpans keeps the caller's
 * list object, so later edits to that list show through getSpans.
 */
package com.ctetin.expandabletextviewlibrary.model;

import com.ctetin.expandabletextviewlibrary.type.LinkType;
import java.util.List;

public class ExpandableText {

    private String text;
    private List<Segment> spans;


    public String getText() {
        return text;
    }


    public List<Segment> getSpans() {
        return spans;
    }


    public void setText(String text) {
        this.text = text;
    }


    public void setSpans(List<Segment> spans) {
        this.spans = spans;
    }


    public static class Segment {

        /**
         * Set only by the constructors, so a Segment never changes after it is built.
         */
        private int start;
        private int end;
        private String text;
        private String linkUrl;
        private String linkTitle;
        private LinkType style;

        /**
         * Text form: linkUrl and linkTitle stay null.
         */
        public Segment(int start, int end, String text, LinkType style) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.style = style;
        }

        /**
         * Link form: text stays null, so getText returns null.
         */
        public Segment(int start, int end, String linkUrl, String linkTitle, LinkType style) {
            this.start = start;
            this.end = end;
            this.linkUrl = linkUrl;
            this.linkTitle = linkTitle;
            this.style = style;
        }


        public int getEnd() {
            return end;
        }


        public String getLinkUrl() {
            return linkUrl;
        }


        public String getLinkTitle() {
            return linkTitle;
        }


        public int getStart() {
            return start;
        }


        public LinkType getStyle() {
            return style;
        }


        public String getText() {
            return text;
        }
    }
}
