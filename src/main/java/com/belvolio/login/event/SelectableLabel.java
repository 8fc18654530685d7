/*
 * Pairs a public selected flag with a label, both set by the constructor.
 */
package com.belvolio.login.event;

public class SelectableLabel {
    public SelectableLabel(boolean selected, String label) {
        this.selected = selected;
        this.label = label;
    }

    public boolean selected;
    public String label;
}
