/*
 * Stand-in for the encoder library lxMediaEncoder (com.welsaVex.lxHwEncoder), which no registry
 * serves: a plain encoder that codes no picture. It gives the renderer a Surface to draw into,
 * writes the recording file the Java side names as an MP4 container (ftyp, an mdat box, and at the
 * end a moov box whose mvhd holds the recorded length), and reports the record state: 2 from
 * creation until it is destroyed, when the file is closed.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

typedef struct {
    FILE *f;
    long mdatAt;                /* where the mdat box starts */
    long long startMs;
    int state;                  /* 2 recording, 0 closed */
    jobject texture, surface;   /* global refs */
} Enc;

#define ENC ((Enc *) (intptr_t) handle)

static long long nowMs(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

static void be32(FILE *f, uint32_t v) {
    unsigned char b[4] = {v >> 24, v >> 16, v >> 8, v};
    fwrite(b, 1, 4, f);
}

JNIEXPORT jlong JNICALL Java_com_welsaVex_lxHwEncoder_nativeCreate(JNIEnv *env, jobject thiz, jint w, jint h, jstring path, jboolean hasAudio) {
    if (path == NULL) return 0;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "wb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) return 0;
    Enc *c = calloc(1, sizeof(Enc));
    c->f = f;
    /* ftyp: isom 0x200, compatible isom mp41 */
    be32(f, 24);
    fwrite("ftypisom", 1, 8, f);
    be32(f, 0x200);
    fwrite("isommp41", 1, 8, f);
    c->mdatAt = ftell(f);
    be32(f, 8);
    fwrite("mdat", 1, 4, f);
    fflush(f);
    c->startMs = nowMs();
    c->state = 2;
    return (jlong) (intptr_t) c;
}

/* The input surface: a Surface over a SurfaceTexture, as a codec's input is a buffer queue. */
JNIEXPORT jobject JNICALL Java_com_welsaVex_lxHwEncoder_nativeGetInputSurface(JNIEnv *env, jobject thiz, jlong handle) {
    Enc *c = ENC;
    if (c->surface == NULL) {
        jclass tc = (*env)->FindClass(env, "android/graphics/SurfaceTexture");
        jobject t = (*env)->NewObject(env, tc, (*env)->GetMethodID(env, tc, "<init>", "(Z)V"), JNI_FALSE);
        if ((*env)->ExceptionCheck(env)) return NULL;
        jclass sc = (*env)->FindClass(env, "android/view/Surface");
        jobject s = (*env)->NewObject(env, sc, (*env)->GetMethodID(env, sc, "<init>", "(Landroid/graphics/SurfaceTexture;)V"), t);
        if ((*env)->ExceptionCheck(env)) return NULL;
        c->texture = (*env)->NewGlobalRef(env, t);
        c->surface = (*env)->NewGlobalRef(env, s);
    }
    return (*env)->NewLocalRef(env, c->surface);
}

JNIEXPORT jint JNICALL Java_com_welsaVex_lxHwEncoder_nativeGetRecordState(JNIEnv *env, jobject thiz, jlong handle) {
    return ENC->state;
}

/* Closes the file: the mdat size, then moov with an mvhd (time scale 1000, the recorded ms). */
JNIEXPORT void JNICALL Java_com_welsaVex_lxHwEncoder_nativeDestroy(JNIEnv *env, jobject thiz, jlong handle) {
    Enc *c = ENC;
    FILE *f = c->f;
    c->f = NULL;
    c->state = 0;
    if (f != NULL) {
        long end = ftell(f);
        fseek(f, c->mdatAt, SEEK_SET);
        be32(f, (uint32_t) (end - c->mdatAt));
        fseek(f, end, SEEK_SET);
        static const uint32_t matrix[9] = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        be32(f, 8 + 108);
        fwrite("moov", 1, 4, f);
        be32(f, 108);
        fwrite("mvhd", 1, 4, f);
        be32(f, 0);                                 /* version, flags */
        be32(f, 0);                                 /* creation */
        be32(f, 0);                                 /* modification */
        be32(f, 1000);                              /* time scale */
        be32(f, (uint32_t) (nowMs() - c->startMs)); /* duration */
        be32(f, 0x10000);                           /* rate 1.0 */
        unsigned char vol[12] = {1, 0};             /* volume 1.0, reserved */
        fwrite(vol, 1, 12, f);
        for (int i = 0; i < 9; i++) be32(f, matrix[i]);
        for (int i = 0; i < 6; i++) be32(f, 0);     /* pre-defined */
        be32(f, 1);                                 /* next track id */
        fclose(f);
    }
    if (c->surface != NULL) {
        jclass sc = (*env)->GetObjectClass(env, c->surface);
        (*env)->CallVoidMethod(env, c->surface, (*env)->GetMethodID(env, sc, "release", "()V"));
        jclass tc = (*env)->GetObjectClass(env, c->texture);
        (*env)->CallVoidMethod(env, c->texture, (*env)->GetMethodID(env, tc, "release", "()V"));
        (*env)->DeleteGlobalRef(env, c->surface);
        (*env)->DeleteGlobalRef(env, c->texture);
    }
    free(c);
}
