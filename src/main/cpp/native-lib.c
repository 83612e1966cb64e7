#include <jni.h>

/* The settings JSON that MainActivity.ndkParser reads: SL, the settings server's link, and GL, the
 * game's link. Both are build settings (pom.xml, mobrun.SL and mobrun.GL). */
JNIEXPORT jstring JNICALL
Java_com_valmerio_mobrun_MainActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "{\"SL\":\"" SL "\",\"GL\":\"" GL "\"}");
}
