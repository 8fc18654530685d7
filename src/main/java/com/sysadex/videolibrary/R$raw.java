/*
 * Integer resource ids for two raw resources; the private constructor blocks instances.
 */
package com.sysadex.videolibrary;

public final class R$raw {
    private R$raw() {
    }

    public static final int fshader = 2131755009;
    public static final int vshader = 2131755014;
}
