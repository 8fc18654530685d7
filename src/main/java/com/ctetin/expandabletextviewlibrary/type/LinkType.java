package com.ctetin.expandabletextviewlibrary.type;

/** ExpandableTextView (completes the held package): kinds of marked text in the content. */
public enum LinkType {
    /** a web address */
    LINK_TYPE,
    /** an @name */
    MENTION_TYPE,
    /** a [title](address) link written in the text */
    SELF
}
