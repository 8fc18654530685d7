/*
 * Plain holder that pairs an activity class with a Bundle of extras; its accessors set and read
 * both fields without any checks.
 */
package com.lee.module_base.router;

import android.os.Bundle;

public class RouterBean {
    private Bundle bundle;
    private Class aClass;

    public Bundle getBundle() {
        return bundle;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }
}
