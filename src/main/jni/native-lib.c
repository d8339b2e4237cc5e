/*
 * 路径规划 (native-lib): com.frank.bcar.utils.Utils.getangledistancetime
 *
 * In: the drawn path as comma-separated pixel X and Y lists (screen y points down) and its point
 * count; the step length in cm; the seconds to drive one step straight; the seconds added to each
 * turn; the seconds to turn `angle` degrees while driving; the grid in pixels and in cm.
 * Out: {"success":true,"error_msg":"","result":{"data":[{"time":s,"direction":d},...]}}, with
 * direction 0 forward, 1 forward-left, 2 forward-right; a path shorter than one step gives
 * success false, its error_msg and an empty data list.
 *
 * The path is cut into steps of `step` cm. The car starts facing the first step; a step whose
 * heading differs from the car's by more than half of `angle` is driven as a turn (the car turns
 * onto it while moving), any other step straight on. Steps of one kind in a row make one segment.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>

typedef struct {
    double time;
    int direction;
} Segment;

/* Reads up to max comma-separated numbers; returns how many were read. */
static int parse(const char *s, double *out, int max) {
    int n = 0;
    char *end;
    while (n < max && *s) {
        out[n] = strtod(s, &end);
        if (end == s) break;
        n++;
        s = *end == ',' ? end + 1 : end;
    }
    return n;
}

/* Adds time to the last segment if it has the same direction, else starts one with extra added. */
static void add(Segment *seg, int *m, double time, double extra, int direction) {
    if (*m > 0 && seg[*m - 1].direction == direction) {
        seg[*m - 1].time += time;
    } else {
        seg[*m].time = time + extra;
        seg[*m].direction = direction;
        (*m)++;
    }
}

static double wrap(double a) {
    while (a > 180) a -= 360;
    while (a <= -180) a += 360;
    return a;
}

JNIEXPORT jstring JNICALL Java_com_frank_bcar_utils_Utils_getangledistancetime(
        JNIEnv *env, jclass cls, jstring xList, jstring yList, jint count, jint step,
        jdouble stepTime, jdouble turnExtra, jdouble turnTime, jint angle, jint gridPx, jint gridCm) {
    const char *xs = (*env)->GetStringUTFChars(env, xList, NULL);
    const char *ys = (*env)->GetStringUTFChars(env, yList, NULL);
    double *x = malloc(sizeof(double) * (count + 1));
    double *y = malloc(sizeof(double) * (count + 1));
    int nx = parse(xs, x, count), ny = parse(ys, y, count);
    int n = nx < ny ? nx : ny;
    (*env)->ReleaseStringUTFChars(env, xList, xs);
    (*env)->ReleaseStringUTFChars(env, yList, ys);

    // 像素 → 厘米, y 轴朝上
    double scale = (double) gridCm / gridPx, total = 0;
    for (int i = 0; i < n; i++) {
        x[i] *= scale;
        y[i] *= -scale;
        if (i > 0) total += hypot(x[i] - x[i - 1], y[i] - y[i - 1]);
    }
    // 每一步的朝向 (度)
    int steps = (int) (total / step);
    double *heading = malloc(sizeof(double) * (steps + 1));
    int k = 0;
    double px = x[0], py = y[0], need = step;
    for (int i = 1; i < n && k < steps; i++) {
        double dx = x[i] - x[i - 1], dy = y[i] - y[i - 1], len = hypot(dx, dy), pos = 0;
        while (len - pos >= need && k < steps) {
            pos += need;
            double qx = x[i - 1] + dx * pos / len, qy = y[i - 1] + dy * pos / len;
            heading[k++] = atan2(qy - py, qx - px) * 180 / M_PI;
            px = qx;
            py = qy;
            need = step;
        }
        need -= len - pos;
    }
    free(x);
    free(y);
    if (k < 1) {
        free(heading);
        return (*env)->NewStringUTF(env, "{\"success\":false,\"error_msg\":\"路径太短\",\"result\":{\"data\":[]}}");
    }
    double rest = total - (double) k * step;

    Segment *seg = malloc(sizeof(Segment) * (k + 1));
    int m = 0;
    double car = heading[0];
    for (int i = 0; i < k; i++) {
        double d = wrap(heading[i] - car);
        if (fabs(d) > angle / 2.0) {
            add(seg, &m, fabs(d) / angle * turnTime, turnExtra, d > 0 ? 1 : 2);
            car = heading[i];
        } else {
            add(seg, &m, stepTime, 0, 0);
        }
    }
    if (rest > 0) add(seg, &m, rest / step * stepTime, 0, 0);

    char *json = malloc(64 * (size_t) m + 80);
    int len = sprintf(json, "{\"success\":true,\"error_msg\":\"\",\"result\":{\"data\":[");
    for (int i = 0; i < m; i++) {
        len += sprintf(json + len, "%s{\"time\":%.3f,\"direction\":%d}", i ? "," : "", seg[i].time, seg[i].direction);
    }
    sprintf(json + len, "]}}");
    jstring result = (*env)->NewStringUTF(env, json);
    free(heading);
    free(seg);
    free(json);
    return result;
}
