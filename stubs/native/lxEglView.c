/*
 * Stand-in for the renderer library lxEglView (com.briviLio.lxEglView and its lxFilter classes),
 * which no registry serves: a plain renderer that draws nothing. It keeps the last frame it is
 * given (a copy: the caller recycles its bitmap at once), keeps the view settings the Java side
 * sets, and hands the kept pixels back through lxEglView.onSnapshotCbk for a snapshot: at the next
 * render while a surface is up, at once while there is none.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_FILTERS 8

typedef struct {
    int use;
    float vl, speed;
    jint *lut;                  /* lookup table */
    int lutW, lutH;
} Filter;

typedef struct {
    pthread_mutex_t lock;
    jint *px;                   /* last frame, ARGB as Bitmap.getPixels gives it */
    int w, h;
    int surface;
    int snapPending, snapW, snapH, snapType;
    char *snapPath;
    int recording;
    long long recStartMs;
    float scale, sclMin, sclMax, rotate, moveX, moveY;
    int mirH, mirV, splitH, splitV, mode, follow;
    Filter *filters[MAX_FILTERS];
    int nFilter;
} Ctx;

#define CTX ((Ctx *) (intptr_t) cntx)

static long long nowMs(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

/* Copies a Bitmap's pixels into *px (reallocated); returns 0, or -1 without a bitmap. */
static int readBitmap(JNIEnv *env, jobject bmp, jint **px, int *w, int *h) {
    if (bmp == NULL) return -1;
    jclass cls = (*env)->GetObjectClass(env, bmp);
    int bw = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    int bh = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if (bw <= 0 || bh <= 0) return -1;
    jintArray arr = (*env)->NewIntArray(env, bw * bh);
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           arr, 0, bw, 0, 0, bw, bh);
    if ((*env)->ExceptionCheck(env)) return -1;
    jint *p = realloc(*px, sizeof(jint) * bw * bh);
    if (p == NULL) return -1;
    (*env)->GetIntArrayRegion(env, arr, 0, bw * bh, p);
    (*env)->DeleteLocalRef(env, arr);
    *px = p;
    *w = bw;
    *h = bh;
    return 0;
}

/* Hands the kept frame to lxEglView.onSnapshotCbk; state -1 when no frame has come yet. */
static void takeSnapshot(JNIEnv *env, jobject view, Ctx *c, int tw, int th, int type, const char *path) {
    pthread_mutex_lock(&c->lock);
    jintArray arr = NULL;
    int w = c->w, h = c->h;
    if (c->px != NULL) {
        arr = (*env)->NewIntArray(env, w * h);
        (*env)->SetIntArrayRegion(env, arr, 0, w * h, c->px);
    }
    pthread_mutex_unlock(&c->lock);
    jstring jpath = path ? (*env)->NewStringUTF(env, path) : NULL;
    jmethodID cbk = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, view), "onSnapshotCbk",
                                        "(IIIIII[ILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, view, cbk, arr ? 0 : -1, arr ? w : 0, arr ? h : 0, tw, th, type, arr, jpath);
}

static void takePending(JNIEnv *env, jobject view, Ctx *c) {
    if (!c->snapPending) return;
    c->snapPending = 0;
    takeSnapshot(env, view, c, c->snapW, c->snapH, c->snapType, c->snapPath);
    free(c->snapPath);
    c->snapPath = NULL;
}

JNIEXPORT jlong JNICALL Java_com_briviLio_lxEglView_ntvCreate(JNIEnv *env, jobject thiz, jstring msig) {
    Ctx *c = calloc(1, sizeof(Ctx));
    pthread_mutex_init(&c->lock, NULL);
    c->scale = c->sclMin = 1.0f;
    c->sclMax = 50.0f;
    c->splitH = c->splitV = 1;
    return (jlong) (intptr_t) c;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSurfaceCreated(JNIEnv *env, jobject thiz, jlong cntx, jobject surface) {
    CTX->surface = 1;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSurfaceChanged(JNIEnv *env, jobject thiz, jlong cntx, jobject surface, jint w, jint h) {
    CTX->surface = 1;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSurfaceDestroyed(JNIEnv *env, jobject thiz, jlong cntx) {
    CTX->surface = 0;
    takePending(env, thiz, CTX);
}

/* A render pass: nothing is drawn; a snapshot asked for since the last pass is taken. */
JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvRequestRender(JNIEnv *env, jobject thiz, jlong cntx) {
    takePending(env, thiz, CTX);
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSnapshot(JNIEnv *env, jobject thiz, jlong cntx, jint w, jint h, jint type, jstring path) {
    Ctx *c = CTX;
    const char *p = path ? (*env)->GetStringUTFChars(env, path, NULL) : NULL;
    if (c->surface) {
        free(c->snapPath);
        c->snapPath = p ? strdup(p) : NULL;
        c->snapW = w;
        c->snapH = h;
        c->snapType = type;
        c->snapPending = 1;
    } else {
        takeSnapshot(env, thiz, c, w, h, type, p);
    }
    if (p) (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT jint JNICALL Java_com_briviLio_lxEglView_ntvSetBitmap(JNIEnv *env, jobject thiz, jlong cntx, jobject bitmap) {
    Ctx *c = CTX;
    pthread_mutex_lock(&c->lock);
    int ret = readBitmap(env, bitmap, &c->px, &c->w, &c->h);
    pthread_mutex_unlock(&c->lock);
    return ret;
}

/* I420 (Y plane, then U and V at half size) to ARGB; a size of 0 or too few bytes keeps the last frame. */
JNIEXPORT jint JNICALL Java_com_briviLio_lxEglView_ntvSetYuv420p(JNIEnv *env, jobject thiz, jlong cntx, jbyteArray yuv, jint w, jint h) {
    Ctx *c = CTX;
    if (yuv == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, yuv) < w * h * 3 / 2) return -1;
    jbyte *b = (*env)->GetByteArrayElements(env, yuv, NULL);
    const unsigned char *Y = (const unsigned char *) b, *U = Y + w * h, *V = U + (w / 2) * (h / 2);
    pthread_mutex_lock(&c->lock);
    jint *p = realloc(c->px, sizeof(jint) * w * h);
    if (p != NULL) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int yy = Y[y * w + x] - 16, u = U[(y / 2) * (w / 2) + x / 2] - 128, v = V[(y / 2) * (w / 2) + x / 2] - 128;
                int r = (298 * yy + 409 * v + 128) >> 8, g = (298 * yy - 100 * u - 208 * v + 128) >> 8, bl = (298 * yy + 516 * u + 128) >> 8;
                r = r < 0 ? 0 : r > 255 ? 255 : r;
                g = g < 0 ? 0 : g > 255 ? 255 : g;
                bl = bl < 0 ? 0 : bl > 255 ? 255 : bl;
                p[y * w + x] = (jint) (0xff000000u | (r << 16) | (g << 8) | bl);
            }
        }
        c->px = p;
        c->w = w;
        c->h = h;
    }
    pthread_mutex_unlock(&c->lock);
    (*env)->ReleaseByteArrayElements(env, yuv, b, JNI_ABORT);
    return p != NULL ? 0 : -1;
}

/* Recording: the real renderer draws each frame into the encoder's surface; this one keeps the time. */
JNIEXPORT jint JNICALL Java_com_briviLio_lxEglView_ntvStartRec(JNIEnv *env, jobject thiz, jlong cntx, jobject surface, jboolean bScreen) {
    if (surface == NULL) return -1;
    CTX->recording = 1;
    CTX->recStartMs = nowMs();
    return 0;
}

JNIEXPORT jint JNICALL Java_com_briviLio_lxEglView_ntvStopRec(JNIEnv *env, jobject thiz, jlong cntx) {
    CTX->recording = 0;
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_briviLio_lxEglView_ntvRecTms(JNIEnv *env, jobject thiz, jlong cntx) {
    return CTX->recording ? nowMs() - CTX->recStartMs : 0;
}

JNIEXPORT jint JNICALL Java_com_briviLio_lxEglView_ntvAddFilter(JNIEnv *env, jobject thiz, jlong cntx, jlong filter) {
    Ctx *c = CTX;
    if (filter == 0 || c->nFilter >= MAX_FILTERS) return -1;
    c->filters[c->nFilter++] = (Filter *) (intptr_t) filter;
    return 0;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetMirror(JNIEnv *env, jobject thiz, jlong cntx, jboolean h, jboolean v) {
    CTX->mirH = h;
    CTX->mirV = v;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetSplitScreen(JNIEnv *env, jobject thiz, jlong cntx, jint h, jint v) {
    CTX->splitH = h;
    CTX->splitV = v;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetStMoveDx(JNIEnv *env, jobject thiz, jlong cntx, jfloat dx, jfloat dy) {
    CTX->moveX += dx;
    CTX->moveY += dy;
}

static void clampScale(Ctx *c) {
    if (c->scale < c->sclMin) c->scale = c->sclMin;
    if (c->scale > c->sclMax) c->scale = c->sclMax;
}

JNIEXPORT jfloat JNICALL Java_com_briviLio_lxEglView_ntvGetScale(JNIEnv *env, jobject thiz, jlong cntx) {
    return CTX->scale;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetLimtScale(JNIEnv *env, jobject thiz, jlong cntx, jfloat min, jfloat max) {
    CTX->sclMin = min;
    CTX->sclMax = max;
    clampScale(CTX);
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetScaleDx(JNIEnv *env, jobject thiz, jlong cntx, jfloat scl, jfloat cx, jfloat cy) {
    CTX->scale += scl;
    clampScale(CTX);
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetRotate(JNIEnv *env, jobject thiz, jlong cntx, jfloat r) {
    CTX->rotate = r;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetRotateDx(JNIEnv *env, jobject thiz, jlong cntx, jfloat dr) {
    CTX->rotate += dr;
    if (CTX->rotate >= 360) CTX->rotate -= 360;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetbFollowContentMode(JNIEnv *env, jobject thiz, jlong cntx, jboolean follow) {
    CTX->follow = follow;
}

JNIEXPORT void JNICALL Java_com_briviLio_lxEglView_ntvSetContentMode(JNIEnv *env, jobject thiz, jlong cntx, jint mode) {
    CTX->mode = mode;
}

/* Filters: their settings and table are kept; nothing is drawn with them. */
JNIEXPORT void JNICALL Java_com_briviLio_lxFilter_lxFilter_ntvSetIsUse(JNIEnv *env, jobject thiz, jlong f, jboolean use) {
    if (f) ((Filter *) (intptr_t) f)->use = use;
}

JNIEXPORT jlong JNICALL Java_com_briviLio_lxFilter_lxFilterLookup_ntvCreate(JNIEnv *env, jobject thiz, jobject bitmap) {
    Filter *f = calloc(1, sizeof(Filter));
    readBitmap(env, bitmap, &f->lut, &f->lutW, &f->lutH);
    return (jlong) (intptr_t) f;
}

JNIEXPORT jint JNICALL Java_com_briviLio_lxFilter_lxFilterLookup_ntvSetBitmap(JNIEnv *env, jobject thiz, jlong f, jobject bitmap) {
    Filter *ft = (Filter *) (intptr_t) f;
    return ft ? readBitmap(env, bitmap, &ft->lut, &ft->lutW, &ft->lutH) : -1;
}

JNIEXPORT jint JNICALL Java_com_briviLio_lxFilter_lxFilterLookup_ntvSetVl(JNIEnv *env, jobject thiz, jlong f, jfloat vl) {
    if (!f) return -1;
    ((Filter *) (intptr_t) f)->vl = vl;
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_briviLio_lxFilter_lxFilterWaterRipple_ntvCreate(JNIEnv *env, jobject thiz) {
    return (jlong) (intptr_t) calloc(1, sizeof(Filter));
}

JNIEXPORT jint JNICALL Java_com_briviLio_lxFilter_lxFilterWaterRipple_ntvAddSpeed(JNIEnv *env, jobject thiz, jlong f, jfloat vl) {
    if (!f) return -1;
    ((Filter *) (intptr_t) f)->speed += vl;
    return 0;
}
