/*
 * A Serializable holder for one text string; the two-argument constructor stores only the text.
 */
package com.belvolio.adapter;

import java.io.Serializable;

public class TextPayload  implements Serializable {
    public TextPayload() {super();}
    public TextPayload(int size, String t) {
        text = t;
    }
    public  String text;
}
