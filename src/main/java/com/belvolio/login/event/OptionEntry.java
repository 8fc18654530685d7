/*
 * Holds a public label string and an enabled flag, with no behavior.
 */
package com.belvolio.login.event;

public class OptionEntry {
    public String label;
        public boolean enabled;
}
