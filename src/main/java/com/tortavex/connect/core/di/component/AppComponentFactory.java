/*
 * Static entry point to a builder that stores an AppModule and passes it to the package-private
 * AppComponent constructor.
 */
package com.tortavex.connect.core.di.component;

import com.tortavex.connect.core.di.module.AppModule;

/**
 * Builds the AppComponent: builder().appModule(module).build().
 */
public final class AppComponentFactory {

    /**
     * Not instantiated; only builder is used.
     */
    private AppComponentFactory() {
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {

        private AppModule appModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * A builder whose appModule was never set passes null.
         */
        public AppComponent build() {
            return new AppComponent(appModule);
        }
    }
}
