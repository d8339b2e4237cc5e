/*
 * Stand-in for Toaster (com.hjq.toast), which no registry serves: only the members the app calls,
 * each showing an Android Toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class Toaster {
    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int id) {
        showShort(application.getString(id));
    }
}
