/*
 * Stand-in for the app's native library "native-lib", which is not part of the project.
 * The real library hands FleetApplication its map-services keys as Base64 text. This one holds
 * no keys: every getter returns the Base64 text of an empty string (which is itself empty).
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_weldazo_fleet_utils_FleetApplication_getRestAPIKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_weldazo_fleet_utils_FleetApplication_getMapSDKKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_weldazo_fleet_utils_FleetApplication_getGrantType(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_weldazo_fleet_utils_FleetApplication_getClientID(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_weldazo_fleet_utils_FleetApplication_getClientSecret(JNIEnv *env, jobject self) { return empty(env); }
