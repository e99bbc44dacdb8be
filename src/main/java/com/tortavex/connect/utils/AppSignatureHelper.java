/*
 * Derives a short hash string for each certificate that signed the running package.
 * getAppSignatures reads the package's signatures through the wrapped context's PackageManager. It
 * passes each signature, together with the package name, to computeHash. computeHash hashes
 * "packageName signature" with SHA-256 and keeps an 11-character Base64 prefix of the first nine
 * digest bytes.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHelper extends ContextWrapper {

  public AppSignatureHelper(Context context) {
    super(context);
  }

  private static String computeHash(String packageName, String signature) {
    String appInfo = packageName + " " + signature;
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
      byte[] hashSignature = messageDigest.digest();

      // keep the first nine bytes
      hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);
      // encode into Base64
      String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
      // Nine bytes are 72 bits, which encode to exactly 12 Base64 characters with no padding, so
      // cutting to 11 keeps all but the last character.
      base64Hash = base64Hash.substring(0, 11);

      String.format("pkg: %s -- hash: %s", packageName, base64Hash);
      return base64Hash;
    } catch (NoSuchAlgorithmException ignored) {
    }
    // Reached only when SHA-256 is unavailable; getAppSignatures skips null results.
    return null;
  }

  /**
   * Returns the hashes of this app's signing certificates
   */
  public ArrayList<String> getAppSignatures() {
    ArrayList<String> appCodes = new ArrayList<>();
    try {
      String packageName = getPackageName();
      PackageManager packageManager = getPackageManager();
      Signature[] signatures =
          packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
      // The name lookup happens before the loop, so NameNotFoundException leaves the list empty.
      // Otherwise one hash per signature is added, in signature order.
      for (Signature signature : signatures) {
        String hash = computeHash(packageName, signature.toCharsString());
        if (hash != null) appCodes.add(String.format("%s", hash));
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return appCodes;
  }
}
