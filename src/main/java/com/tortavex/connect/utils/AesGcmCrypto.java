/*
 * Encrypts and decrypts strings with AES-GCM under a key made by PBKDF2 from
 * SecureAPIKeyUtil.decodeEncryptionKey() and a per-message salt. encrypt draws a fresh 12-byte IV
 * and a Base64 salt, derives the key, and returns the URL-safe Base64 ciphertext with both in a
 * Payload. decrypt must get back that same salt and IV to rebuild the key and cipher parameters.
 */
package com.tortavex.connect.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCrypto {

    @SuppressLint("GetInstance")
    public static Payload encrypt(String plaintext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher aesGcm = Cipher.getInstance("AES/GCM/NoPadding");
        String salt = generateSalt();
        byte[] iv = generateIv();
        // The 128-bit tag length makes doFinal append a 16-byte tag to the ciphertext, and decrypt
        // must use the same length.
        aesGcm.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(deriveKey(SecureAPIKeyUtil.decodeEncryptionKey(), salt), "AES"), new GCMParameterSpec(128, iv));
        byte[] ciphertext = aesGcm.doFinal(plaintext.getBytes());
        String cipherTextString = encodeBase64UrlSafe(ciphertext);

        return new Payload(cipherTextString, iv, salt);
    }

    @SuppressLint("GetInstance")
    public static String decrypt(Payload payload) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher aesGcm = Cipher.getInstance("AES/GCM/NoPadding");
        // getName() is passed to deriveKey as the salt and getData() as the GCM IV, so they must
        // hold the salt string and IV bytes that encrypt produced.
        aesGcm.init(Cipher.DECRYPT_MODE,new SecretKeySpec(deriveKey(SecureAPIKeyUtil.decodeEncryptionKey(), payload.getName()), "AES"), new GCMParameterSpec(128, payload.getData()));
        byte[] ciphertext = decodeBase64UrlSafe(payload.getHeader());
        // doFinal checks the tag and throws AEADBadTagException, a BadPaddingException, if the
        // key, IV or ciphertext differ from those used to encrypt.
        byte[] decrypted = aesGcm.doFinal(ciphertext);
        return new String(decrypted);
    }

    public static String encodeBase64UrlSafe(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE);
    }

    public static byte[] decodeBase64UrlSafe(String base64) {
        return Base64.decode(base64, Base64.URL_SAFE);
    }

    public static String encodeBase64NoWrap(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT | Base64.NO_WRAP);
    }

    public static byte[] decodeBase64NoWrap(String base64) {
        return Base64.decode(base64, Base64.DEFAULT | Base64.NO_WRAP);
    }

    private static byte[] generateIv() {
        byte[] ivBytes = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(ivBytes);

        return ivBytes;
    }

    private static String generateSalt() {
        // deriveKey hashes the bytes of the Base64 text, not these raw bytes, so the exact salt
        // string must come back on decrypt.
        byte[] saltBytes = new byte[256];
        SecureRandom random = new SecureRandom();
        random.nextBytes(saltBytes);
        return encodeBase64NoWrap(saltBytes);
    }

    private static byte[] deriveKey(String password, String salt) {
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // 200 PBKDF2 iterations produce a 256-bit key, so the cipher runs as AES-256.
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(), 200, 256);
            SecretKey key = factory.generateSecret(spec);
            return key.getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if the factory or key spec fails, and SecretKeySpec in the callers then
        // rejects this empty key with an IllegalArgumentException.
        return new byte[0];
    }

}
