/*
 * Static access to configuration strings returned by a native library; several arrive
 * Base64-encoded and are decoded here. For the access key, secret key and bucket name, the source
 * depends on which app string resource equals a fixed literal. A match in the first resource pair
 * returns the decoded native value, and a match in the second pair returns the value kept in the
 * application's preferences. No match returns null.
 */
package com.tortavex.connect.utils;

import android.util.Base64;

import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;

import java.util.ArrayList;
import java.util.List;

public class SecureAPIKeyUtil {

    // Loads the native library that provides the keys
    static {
          // Runs once when the class initializes, before any native method can be called; a load
          // failure surfaces at that first use of the class.
          System.loadLibrary("SecureAPIKey");
      }

    private static native String getAccessKey();

    private static native String getSecretKey();

    private static native String getBucketName();

    private static native String getEncryptionKey();

    private static native String getProdPrimaryPin();

    private static native String getProdPinTwo();

    private static native String getProdPinThree();

  private static native String getClientId();

  private static native String getResponseType();

  private static native String getRnaiplAuthenticationPwd();

  private static native String getRnaiplAuthenticationUName();

  /**
   * The first resource pair is checked before the second, so if both pairs match, the decoded
   * native value is returned.
   */
  public static String resolveAccessKey() {
    if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod))
        || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {
      return decodeBase64(getAccessKey());
    } else if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod))
        || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
      return TORTAVEXConnectApplication.getInstance().getPreferences().getAccessKey();
    }
    return null;
  }

  public static String resolveSecretKey() {
    if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod))
        || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {
      return decodeBase64(getSecretKey());
    } else if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod))
        || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
      return TORTAVEXConnectApplication.getInstance().getPreferences().getSecretKey();
    }
    return null;
  }

  public static String resolveBucketName () {
    if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_preprod))
        || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_tortavex_prod))) {
      return decodeBase64(getBucketName());
    } else if ("myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_preprod))
        || "myTortavexProd".equals(TORTAVEXConnectApplication.getInstance().getString(R.string.my_rnaipl_prod))) {
      return TORTAVEXConnectApplication.getInstance().getPreferences().getBucketName();
    }
    return null;
  }

  public static String resolveRnaiplUserName () {
      // The username and password are returned as the native methods give them, without Base64
      // decoding.
      return getRnaiplAuthenticationUName();
  }

  public static String resolveRnaiplPassword () {
      return getRnaiplAuthenticationPwd();
  }

  /**
     * Decodes a URL-safe Base64 string
     */
    public static String decodeBase64(String sourceStr) {
        // URL_SAFE decoding expects '-' and '_' in place of '+' and '/'. The decoded bytes become
        // a String in the platform's default charset.
        byte[] bytes = Base64.decode(sourceStr, Base64.URL_SAFE);
        return new String(bytes);
    }

  /**
   * Collects the three production pins in a list
   */
  public static List<String> collectProdPins() {
      // A new list is built on each call, in the fixed order primary, two, three.
      List<String> prodPins = new ArrayList<>();
      prodPins.add(getProdPrimaryPin());
      prodPins.add(getProdPinTwo());
      prodPins.add(getProdPinThree());
      return prodPins;
  }

  /**
   * Returns the production pins list
   */
  public static List<String> getProdPins () {
      // Delegates to collectProdPins, so each call returns a fresh list.
      return collectProdPins();
  }

  /**
   * Returns the decoded encryption key
   */
  public static String decodeEncryptionKey () {
      // The encryption key, client id and response type are all decoded with the same URL-safe
      // Base64 helper.
      return decodeBase64(getEncryptionKey());
  }

  public static String decodeClientId() {
    return  decodeBase64(getClientId());
  }

  public static String decodeResponseType() {
    return  decodeBase64(getResponseType());
  }

}
