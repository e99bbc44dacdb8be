package com.tortavex.connect.endpoints.network;

import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;

/**
 * Contains various retrofit helper methods to create api service objects.
 */
public class ApiServiceFactory {

    /**
     * The API server's base URL: the Java system property "api.base.url", or the production URL
     * when it is not set.
     */
    private static String baseUrl() {
        return System.getProperty("api.base.url", "https://api.staffportal.example");
    }

    /**
     * All four create methods use the same base URL and differ only in which RetrofitFactory
     * getter builds the service. They return the service type that the caller passes in.
     */
    public static <T> T createBaseApi(Class<T> clazz) {

        return RetrofitFactory.getPlainService(baseUrl()).create(clazz);

    }

    public static <T> T createAlternateApi(Class<T> clazz) {

        return RetrofitFactory.getGuestService(baseUrl()).create(clazz);

    }

    public static <T> T createUploadApi(Class<T> clazz) {

        return RetrofitFactory.getLoggedService(baseUrl()).create(clazz);
    }

    public static <T> T createFeedApi(Class<T> clazz) {

        return RetrofitFactory.getDeviceService(baseUrl()).create(clazz);

    }

    /**
     * picks the retrofit client by build flavour; returns null for an unknown flavour
     */
    public static  <T> T createConfiguredApi(Class<T> clazz)
    {
        // Compares the literal "myTortavexProd" with the flavour string resources. The TORTAVEX
        // pair is tested first, so it wins if both pairs match.
        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {

            return RetrofitFactory.getService(baseUrl()).create(clazz);
        }

        if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
            return RetrofitFactory.getLoggingService(baseUrl()).create(clazz);

        }
        return  null;
    }

}
