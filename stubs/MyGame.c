/* Stand-in for the game's native library: logs each ad event through android.util.Log, tag MyGame. */
#include <jni.h>
#include <stdio.h>

#define LISTENER(name) JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_monetization_ironSource_AppRewardedVideoListener_##name

static void logEvent(JNIEnv *env, const char *format, jstring text, int number) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : "";
    char message[512];
    snprintf(message, sizeof message, format, chars, number);
    if (text) (*env)->ReleaseStringUTFChars(env, text, chars);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, message));
}

LISTENER(notifyVideoAvailable)(JNIEnv *env, jobject self, jboolean available) {
    logEvent(env, "videoAvailable %s%d", NULL, available);
}

LISTENER(notifyReward)(JNIEnv *env, jobject self, jstring rewardName, jint rewardAmount) {
    logEvent(env, "reward %s %d", rewardName, rewardAmount);
}

LISTENER(notifyVideoClosed)(JNIEnv *env, jobject self) {
    logEvent(env, "videoClosed%s", NULL, 0);
}

LISTENER(notifyError)(JNIEnv *env, jobject self, jint code, jstring message) {
    logEvent(env, "error %2$d %1$s", message, code);
}
