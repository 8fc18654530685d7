package com.belvolio.manager;

import android.app.Application;

/**
 * The last step of the SDK setup that runs once the user has agreed to the protocol, on the
 * worker thread of Wiki.initThirdPartySdks. As with AppInitializer, no further SDK needs the
 * application here.
 */
public class SdkInitializer {

    public static void init(Application application) {

    }
}
