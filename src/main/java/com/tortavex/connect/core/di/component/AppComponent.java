package com.tortavex.connect.core.di.component;

import com.tortavex.connect.core.di.module.AppModule;

/**
 * The app-wide component, built once in TORTAVEXConnectApplication.onCreate.
 */
public class AppComponent {

    private final AppModule appModule;

    AppComponent(AppModule appModule) {
        this.appModule = appModule;
    }
}
