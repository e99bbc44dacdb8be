package com.tortavex.connect.endpoints.network;

import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;

/**
 * Contains various retrofit helper methods to create api service objects.
 */
public class ApiServiceFactory {

    /**
     * All four create methods use the same base URL and differ only in which ApiServiceFactory2
     * getter builds the service. They return Object, so callers cast the result, as
     * TokenAuthenticator does with createUploadApi.
     */
    public static <T> Object createBaseApi(Class<T> clazz) {

        return ApiServiceFactory2.getPlainService("https://api.staffportal.example").a(clazz);

    }

    public static <T> Object createAlternateApi(Class<T> clazz) {

        return ApiServiceFactory2.getGuestService("https://api.staffportal.example").a(clazz);

    }

    public static <T> Object createUploadApi(Class<T> clazz) {

        return ApiServiceFactory2.getLoggedService("https://api.staffportal.example").a(clazz);
    }

    public static <T> Object createFeedApi(Class<T> clazz) {

        return ApiServiceFactory2.getDeviceService("https://api.staffportal.example").a(clazz);

    }

    /**
     * picks the retrofit client by build flavour; returns null for an unknown flavour
     */
    public static  <T> Object createConfiguredApi(Class<T> clazz)
    {
        // Compares the literal "staffPortalProd" with the flavour string resources. The TORTAVEX
        // pair is tested first, so it wins if both pairs match.
        if ("staffPortalProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod)) || "staffPortalProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {

            return ApiServiceFactory2.getService("https://api.staffportal.example").a(clazz);
        }

        if ("staffPortalProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod)) || "staffPortalProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
            return ApiServiceFactory2.getLoggingService("https://api.staffportal.example").a(clazz);

        }
        return  null;
    }

}
