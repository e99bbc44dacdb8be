/*
 * Builds Retrofit instances that parse JSON with Gson, each on an OkHttpClient with a different
 * mix of interceptors and 401 handling. getService keeps one pinned, TLS 1.2-only instance for the
 * life of the process, while the five other public methods build a fresh client and Retrofit on
 * every call and leave the latest in retrofitInstance. Every public method is static synchronized,
 * so they share the class lock and run one at a time. Each private build method is reached only
 * through its matching get method.
 */
package com.tortavex.connect.endpoints.network;

import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.endpoints.ApiKeyInterceptor;
import com.tortavex.connect.endpoints.UserAgentInterceptor;
import com.tortavex.connect.utils.SecureAPIKeyUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.CertificatePinner;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Configured API to get a rest client
 */

public final class RetrofitFactory {

    /**
     * One instance is shared by every get...Service method except getService. Each of them
     * rebuilds and overwrites it.
     */
    private static volatile Retrofit retrofitInstance;

    /**
     * getService's own instance, so that the other get...Service methods never replace the pinned
     * client.
     */
    private static volatile Retrofit pinnedInstance;

    /**
     * Builds only when nothing is cached, so baseUrl is ignored on later calls. synchronized stops
     * two first callers from each building one.
     */
    public static synchronized Retrofit getService(String baseUrl) {
        // If any builder step throws, for example on a baseUrl Retrofit rejects, pinnedInstance
        // stays null and the next call tries again.
        if (pinnedInstance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // A URL whose path does not end in '/' makes baseUrl throw IllegalArgumentException.
            builder.baseUrl(baseUrl);
            builder.client(buildPinnedClient());
            // GsonConverterFactory.create() uses a default Gson, so JSON keys map to Java field
            // names unless the model classes say otherwise.
            builder.addConverterFactory(GsonConverterFactory.create());
            pinnedInstance = builder.build();
        }
        return pinnedInstance;
    }

    private static OkHttpClient buildPinnedClient() {
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        // Each pin from getProdPins is added for the same host pattern; if the list is empty the
        // pinner holds no pins and no host is checked.
        Iterator<String> pins = SecureAPIKeyUtil.getProdPins().iterator();
        while (pins.hasNext()) {
            // In OkHttp a '*.' pattern covers names exactly one label below the domain, not the
            // domain itself or deeper names.
            certificatePinnerBuilder.add("*.staffportal.example", pins.next());
        }
        // Starts from MODERN_TLS but narrows the versions to TLS 1.2 only, so a server offering
        // only TLS 1.3 fails the handshake; only suites on this list that both sides support can
        // be chosen.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA).build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        // The second level call replaces the first, so the interceptor ends at NONE and logs
        // nothing; the same holds in every builder below.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order added, so NetworkInterceptor sees each request
        // before the logging interceptor does.
        builder.addInterceptor(new NetworkInterceptor(TORTAVEXConnectApplication.getInstance()));
        builder.addInterceptor(loggingInterceptor);
        // Connect and read timeouts are 45 seconds; the write timeout is not set and keeps
        // OkHttp's default.
        builder.connectTimeout(45L, TimeUnit.SECONDS);
        builder.readTimeout(45L, TimeUnit.SECONDS);
        builder.connectionSpecs(Collections.singletonList(spec));
        // Pins are checked after the TLS handshake; a certificate chain matching none of the
        // listed pins fails the call with SSLPeerUnverifiedException.
        builder.certificatePinner(certificatePinnerBuilder.build());
        // OkHttp calls TokenAuthenticator2 when a response is 401; a null from it hands that
        // response back to the caller.
        builder.authenticator(new TokenAuthenticator2());
        return builder.build();
    }

    public static synchronized Retrofit getLoggingService(String baseUrl) {
        // Clearing first means this method always builds a new instance and replaces the shared
        // one.
        retrofitInstance = null;
        if (retrofitInstance == null) {
            Retrofit.Builder builder = new Retrofit
                    .Builder();
            builder.baseUrl(baseUrl);
            builder.client(buildLoggingClient());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofitInstance = builder.build();
        }

        return retrofitInstance;
    }

    private static OkHttpClient buildPlainClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(new NetworkInterceptor(TORTAVEXConnectApplication.getInstance()));
        // resolveRnaiplUserName and resolveRnaiplPassword run here, once each time a client is built.
        builder.addInterceptor(new ApiKeyInterceptor(SecureAPIKeyUtil.resolveRnaiplUserName(), SecureAPIKeyUtil.resolveRnaiplPassword()));
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(45L, TimeUnit.SECONDS);
        builder.readTimeout(45L, TimeUnit.SECONDS);
        return builder.build();
    }

    public static synchronized Retrofit getPlainService(String baseUrl) {
        // As in getLoggingService, every call builds a new OkHttpClient, so each returned instance
        // has its own connection pool and the resolve calls in buildPlainClient run again.
        retrofitInstance = null;
        if (retrofitInstance == null) {
            Retrofit.Builder builder = new Retrofit
                    .Builder();
            builder.baseUrl(baseUrl);
            builder.client(buildPlainClient());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofitInstance = builder.build();
        }

        return retrofitInstance;
    }

    private static OkHttpClient buildLoggingClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(new NetworkInterceptor(TORTAVEXConnectApplication.getInstance()));
        // UserAgentInterceptor is added only here, and this is the only client given
        // TokenAuthenticator.
        builder.addInterceptor(new UserAgentInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(45L, TimeUnit.SECONDS);
        builder.readTimeout(45L, TimeUnit.SECONDS);
        builder.authenticator(new TokenAuthenticator());
        return builder.build();
    }

    public static synchronized Retrofit getLoggedService(String baseUrl) {
        retrofitInstance = null;
        if (retrofitInstance == null) {
            Retrofit.Builder builder = new Retrofit
                    .Builder();
            builder.baseUrl(baseUrl);
            builder.client(buildLoggedClient());
            builder.addConverterFactory(GsonConverterFactory.create());
            // A Retrofit saved earlier from any of the five rebuilding methods keeps its own
            // client; the field now points only to this one.
            retrofitInstance = builder.build();
        }

        return retrofitInstance;
    }

    private static OkHttpClient buildGuestClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        // No API key interceptor and no authenticator: a 401 on this client goes straight back to
        // the caller.
        builder.addInterceptor(new NetworkInterceptor(TORTAVEXConnectApplication.getInstance()));
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(45L, TimeUnit.SECONDS);
        builder.readTimeout(45L, TimeUnit.SECONDS);

        return builder.build();
    }

    public static synchronized Retrofit getDeviceService(String baseUrl) {
        retrofitInstance = null;
        if (retrofitInstance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.client(buildDeviceClient());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofitInstance = builder.build();
        }

        return retrofitInstance;
    }

    /**
     * Used by getLoggedService. It is built the same way as buildPlainClient.
     */
    private static OkHttpClient buildLoggedClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(new NetworkInterceptor(TORTAVEXConnectApplication.getInstance()));
        // The credentials are fixed into the interceptor at build time, so a change in what
        // SecureAPIKeyUtil returns reaches only clients built afterwards.
        builder.addInterceptor(new ApiKeyInterceptor(SecureAPIKeyUtil.resolveRnaiplUserName(), SecureAPIKeyUtil.resolveRnaiplPassword()));
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(45L, TimeUnit.SECONDS);
        builder.readTimeout(45L, TimeUnit.SECONDS);

        return builder.build();
    }

    public static synchronized Retrofit getGuestService(String baseUrl) {
        retrofitInstance = null;
        if (retrofitInstance == null) {
            Retrofit.Builder builder = new Retrofit
                    .Builder();
            builder.baseUrl(baseUrl);
            builder.client(buildGuestClient());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofitInstance = builder.build();
        }

        return retrofitInstance;
    }

    private static OkHttpClient buildDeviceClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(new NetworkInterceptor(TORTAVEXConnectApplication.getInstance()));
        builder.addInterceptor(new ApiKeyInterceptor(SecureAPIKeyUtil.resolveRnaiplUserName(), SecureAPIKeyUtil.resolveRnaiplPassword()));
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(45L, TimeUnit.SECONDS);
        builder.readTimeout(45L, TimeUnit.SECONDS);
        // LogoutAuthenticator handles 401s here, the only client pairing it with the API key
        // interceptor.
        builder.authenticator(new LogoutAuthenticator());
        return builder.build();
    }
}
