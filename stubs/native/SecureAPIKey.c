/*
 * Stand-in for the app's native library SecureAPIKey (loaded by utils/SecureAPIKeyUtil).
 * It holds no key and decodes nothing: each native getter returns the value of an environment
 * variable SECURE_API_KEY_<NAME> (null when unset), so that runs and tests give their own test values.
 * Built by the Maven build with gcc for the machine it runs on.
 */
#include <jni.h>
#include <stdlib.h>

#define KEY_GETTER(method, name)                                                              \
    JNIEXPORT jstring JNICALL Java_com_tortavex_connect_utils_SecureAPIKeyUtil_##method(   \
            JNIEnv *env, jclass clazz) {                                                      \
        const char *value = getenv("SECURE_API_KEY_" name);                                   \
        return value == NULL ? NULL : (*env)->NewStringUTF(env, value);                       \
    }

KEY_GETTER(getAccessKey, "ACCESS_KEY")
KEY_GETTER(getSecretKey, "SECRET_KEY")
KEY_GETTER(getBucketName, "BUCKET_NAME")
KEY_GETTER(getEncryptionKey, "ENCRYPTION_KEY")
KEY_GETTER(getProdPrimaryPin, "PROD_PRIMARY_PIN")
KEY_GETTER(getProdPinTwo, "PROD_PIN_TWO")
KEY_GETTER(getProdPinThree, "PROD_PIN_THREE")
KEY_GETTER(getClientId, "CLIENT_ID")
KEY_GETTER(getResponseType, "RESPONSE_TYPE")
KEY_GETTER(getRnaiplAuthenticationPwd, "RNAIPL_AUTHENTICATION_PWD")
KEY_GETTER(getRnaiplAuthenticationUName, "RNAIPL_AUTHENTICATION_UNAME")
