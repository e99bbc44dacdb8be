package com.tortavex.connect.core.di.module;

import android.app.Application;

/**
 * Holds the application that the app component is built around.
 */
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
