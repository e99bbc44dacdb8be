/*
 * Wraps one private SharedPreferences file behind typed getters and setters with fixed defaults.
 * Most values are stored as plain entries. The user and OAuth records are turned into JSON with
 * Gson, encrypted by AesGcmCrypto and kept as three strings each. Reads reverse that and return
 * null on a missing entry or any failure, and failures are logged to Crashlytics. Every write
 * commits with apply. Download ids are kept in two directions, so an article and a download can
 * each find the other.
 */
package com.tortavex.connect.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.R;
import com.tortavex.connect.models.OAuthData;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.utils.AesGcmCrypto;
import com.tortavex.connect.utils.Payload;

import com.google.gson.Gson;

public class AppPreferences {
    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance opened with this name reads
        // and writes the same file.
        preferences = context.getSharedPreferences("app_preference_name", Context.MODE_PRIVATE);
    }

    /**
     * All three parts are removed together; with user_iv gone, getUserData returns null, which
     * makes the user a guest.
     */
    private void clearUserData() {
        preferences.edit().remove("user_data").apply();
        preferences.edit().remove("user_iv").apply();
        preferences.edit().remove("user_salt").apply();
    }

    public long getLong(String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from no value.
        return preferences.getLong(key, -1);
    }

    public String getStringOrDefault(Context context, String key) {
        // The default comes from a string resource read on each call, so context must be non-null.
        return preferences.getString(key, context.getResources().getString(R.string.dynamic_popup_initial_startup));
    }

    /**
     * Only the user and OAuth records are removed; tokens, keys, bucket name and flags stay.
     */
    public void clearAll() {
        clearUserData();
        clearOAuthData();
    }

    public void setSpotgamePlayedDuration(long hour) {
        preferences.edit().putLong("spotgame_played_duration", hour).apply();
    }

    public void saveOAuthData(OAuthData authData) {
        // If encrypt throws, nothing is written and any earlier record stays.
        String body = (authData != null) ? new Gson().toJson(authData) : null;
        try {
            Payload payload = AesGcmCrypto.encrypt(body);
            // The payload's header is stored as oauth_data, its data bytes in base64 as oauth_iv,
            // and its name as oauth_salt; getOAuthData rebuilds the Payload in that same order.
            preferences.edit().putString("oauth_data", payload.getHeader()).apply();
            preferences.edit().putString("oauth_iv", AesGcmCrypto.encodeBase64NoWrap(payload.getData())).apply();
            preferences.edit().putString("oauth_salt", payload.getName()).apply();
        } catch (Exception e) {
            e.getMessage();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }
    }

    public void saveUserData(UserData userData) {
        String body = (userData != null) ? new Gson().toJson(userData) : null;
        try {
            // Same three-part layout as saveOAuthData, under the user_ keys.
            Payload payload = AesGcmCrypto.encrypt(body);
            preferences.edit().putString("user_data", payload.getHeader()).apply();
            preferences.edit().putString("user_iv", AesGcmCrypto.encodeBase64NoWrap(payload.getData())).apply();
            preferences.edit().putString("user_salt", payload.getName()).apply();
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
            e.getMessage();
        }
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        // putString and saveString write the same way; either value reads back through getString
        // with a null default.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setLocalData(boolean value) {
        preferences.edit().putBoolean("local_data", value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void clearOAuthData() {
        preferences.edit().remove("oauth_data").apply();
        preferences.edit().remove("oauth_iv").apply();
        preferences.edit().remove("oauth_salt").apply();
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setGamePlayed(boolean gamePlayed) {
        preferences.edit().putBoolean("gameplayed", gamePlayed).apply();
    }

    public String getAccessToken() {
        // Missing tokens and keys read as an empty string, never null.
        return preferences.getString("rnaipl_accesstoken", "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public OAuthData getOAuthData() {
        String data = preferences.getString("oauth_data", null);
        String iv = preferences.getString("oauth_iv", null);
        String salt = preferences.getString("oauth_salt", null);
        OAuthData authData = null;
        try {
            // Only the iv entry is checked; data and salt go to the Payload even when null, and
            // anything thrown is logged and gives null.
            if (iv != null) {
                String json = AesGcmCrypto.decrypt(new Payload(data, AesGcmCrypto.decodeBase64NoWrap(iv), salt));
                if (json != null) {
                    authData = new Gson().fromJson(json, OAuthData.class);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }
        return authData;
    }

    public boolean getBooleanOrTrue(String key) {
        // Unlike getBoolean, a missing key reads as true.
        return preferences.getBoolean(key, true);
    }

    public String getRefreshToken() {
        return preferences.getString("rnaipl_refreshtoken", "");
    }

    public void removeKey(String key) {
        // Works for any of the keyed entries in this class; removing an absent key does nothing.
        preferences.edit().remove(key).apply();
    }

    public String getAccessKey() {
        // CredentialHolder, which the presign tasks read, treats an empty key like a missing one.
        return preferences.getString("accesskey", "");
    }

    public void setAccessToken(String token) {
        preferences.edit().putString("rnaipl_accesstoken", token).apply();
    }

    public String getBucketName() {
        return preferences.getString("bucketname", "");
    }

    public void setAccessTokenTime(String time) {
        // The time is stored as the caller's string, unparsed.
        preferences.edit().putString("rnaipl_accesstoken_time", time).apply();
    }

    public String getMobileNo() {
        return preferences.getString("rnaipl_mobile_no", "");
    }

    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString("rnaipl_refreshtoken", refreshToken).apply();
    }

    public String getRnNo() {
        return preferences.getString("rnaipl_rn_no", "");
    }

    public void setRefreshTokenTime(String refreshTokenTime) {
        preferences.edit().putString("rnaipl_refreshtoken_time", refreshTokenTime).apply();
    }

    public String getSecretKey() {
        return preferences.getString("secretkey", "");
    }

    public void setAccessKey(String accessKey) {
        preferences.edit().putString("accesskey", accessKey).apply();
    }

    public long getSpotgamePlayedDuration() {
        // Defaults to 0 here, while getLong defaults to -1.
        return preferences.getLong("spotgame_played_duration", 0L);
    }

    public void setBucketName(String bucketName) {
        preferences.edit().putString("bucketname", bucketName).apply();
    }


    public UserData getUserData() {
        String data = preferences.getString("user_data", null);
        String iv = preferences.getString("user_iv", null);
        String salt = preferences.getString("user_salt", null);
        UserData userData = null;
        try {
            // Same checks as getOAuthData: no iv, a null result or an exception all give null.
            if (iv != null) {
                String json = AesGcmCrypto.decrypt(new Payload(data, AesGcmCrypto.decodeBase64NoWrap(iv), salt));
                if (json != null) {
                    userData = new Gson().fromJson(json, UserData.class);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
            e.getMessage();
        }
        return userData;
    }

    public void setMobileNo(String mobileNo) {
        preferences.edit().putString("rnaipl_mobile_no", mobileNo).apply();
    }

    /**
     * Decrypts the whole record on every call; the boxed result is never null.
     */
    public Boolean hasOAuthData() {
        return getOAuthData() != null;
    }

    public void setRnNo(String rnNo) {
        preferences.edit().putString("rnaipl_rn_no", rnNo).apply();
    }

    public Boolean hasUserData() {
        return getUserData() != null;
    }

    public void setSecretKey(String secretKey) {
        preferences.edit().putString("secretkey", secretKey).apply();
    }

    public boolean isLocalData() {
        return preferences.getBoolean("local_data", false);
    }

    /**
     * A user without a stored user record, i.e. not signed in, is a guest.
     */
    public boolean isGuestUser() {
        // A record that fails to decrypt also counts as a guest, since getUserData then returns
        // null.
        return !hasUserData();
    }

    /**
     * Download id of the article's attachment, -1 when none was stored.
     */
    public long getDownloadId(String articleId) {
        // Article "A12" is stored under "download_id_A12".
        return preferences.getLong("download_id_" + articleId, -1);
    }

    public void saveDownloadId(String articleId, long downloadId) {
        // Pair this with saveDownloadArticleId to look up the article from the download; the two
        // entries are written separately.
        preferences.edit().putLong("download_id_" + articleId, downloadId).apply();
    }

    /**
     * Article id that a DownloadManager download belongs to, null when none was stored.
     */
    public String getDownloadArticleId(String downloadId) {
        // Download id 42 maps to the entry "download_article_id_42".
        return preferences.getString("download_article_id_" + downloadId, null);
    }

    public void saveDownloadArticleId(String downloadId, String articleId) {
        preferences.edit().putString("download_article_id_" + downloadId, articleId).apply();
    }

    /**
     * Removes only the download-to-article entry; the download_id_ entry for the article stays.
     */
    public void removeDownloadArticleId(String downloadId) {
        preferences.edit().remove("download_article_id_" + downloadId).apply();
    }
}
