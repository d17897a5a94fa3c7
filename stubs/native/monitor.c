/*
 * Stand-in for libmonitor.so, the native frame processor that
 * com.android.module.monitor.nativeprocessor.FrameProcessorNative loads (the original native
 * library can't be had). build/native.sh compiles it with the machine's C compiler and the JDK's
 * JNI headers into target/native/libmonitor.so.
 *
 * It works on the camera's NV21 preview frames plainly: the mean colour of the frame tells whether
 * a finger covers the lens and flash (a bright, red frame), the mean red level over time is the
 * pulse wave; its peaks (local maxima above a one-second moving average, at least 300 ms apart)
 * give the beat-to-beat intervals, and the heart rate is 60000 / their median. It calls back
 * onFingerCovered / onFingerLeft / onLivenessStatusChanged / onNativeResult(hr, rr, avgHr) on the
 * FrameProcessorNative object that created it.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <limits.h>

#define MAX_SAMPLES 1024
#define MAX_PEAKS 64

typedef struct {
    float interval_ms;
    int covered;
    int living;
    int count;
    long long ts[MAX_SAMPLES];
    float val[MAX_SAMPLES];
    int peak_count;
    long long peaks[MAX_PEAKS];
    long long last_peak_checked;
    long long last_callback;
    float hr;
    float hr_sum;
    int hr_n;
} Monitor;

static void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    if (m != NULL) (*env)->CallVoidMethod(env, obj, m);
    (*env)->DeleteLocalRef(env, cls);
}

static void reset_signal(Monitor *m) {
    m->count = 0;
    m->peak_count = 0;
    m->last_peak_checked = LLONG_MIN;
    m->last_callback = LLONG_MIN;
    m->hr = -1.0f;
    m->hr_sum = 0.0f;
    m->hr_n = 0;
}

static int cmp_ll(const void *a, const void *b) {
    long long x = *(const long long *) a, y = *(const long long *) b;
    return x < y ? -1 : x > y;
}

/* mean of the samples within half a second either side of sample i */
static float local_mean(Monitor *m, int i) {
    float sum = 0.0f;
    int n = 0;
    for (int j = 0; j < m->count; j++) {
        long long d = m->ts[j] - m->ts[i];
        if (d >= -500 && d <= 500) { sum += m->val[j]; n++; }
    }
    return n ? sum / n : m->val[i];
}

static void find_peaks(Monitor *m, JNIEnv *env, jobject thiz) {
    /* a sample is judged once the half second after it has arrived */
    long long newest = m->ts[m->count - 1];
    for (int i = 1; i < m->count - 1; i++) {
        if (m->ts[i] <= m->last_peak_checked || newest - m->ts[i] < 500) continue;
        m->last_peak_checked = m->ts[i];
        if (!(m->val[i] > m->val[i - 1] && m->val[i] >= m->val[i + 1])) continue;
        if (m->val[i] <= local_mean(m, i)) continue;
        /* the highest point within 150 ms is the peak */
        int top = 1;
        for (int j = 0; j < m->count; j++) {
            long long d = m->ts[j] - m->ts[i];
            if (d != 0 && d >= -150 && d <= 150 && m->val[j] > m->val[i]) { top = 0; break; }
        }
        if (!top) continue;
        if (m->peak_count > 0 && m->ts[i] - m->peaks[m->peak_count - 1] < 300) continue;
        if (m->peak_count == MAX_PEAKS) {
            memmove(m->peaks, m->peaks + 1, (MAX_PEAKS - 1) * sizeof(long long));
            m->peak_count--;
        }
        m->peaks[m->peak_count++] = m->ts[i];
        if (!m->living && m->peak_count >= 2) {
            m->living = 1;
            jclass cls = (*env)->GetObjectClass(env, thiz);
            jmethodID cb = (*env)->GetMethodID(env, cls, "onLivenessStatusChanged", "(Z)V");
            if (cb != NULL) (*env)->CallVoidMethod(env, thiz, cb, JNI_TRUE);
            (*env)->DeleteLocalRef(env, cls);
        }
    }
}

static float median_rr(Monitor *m, long long *last_rr) {
    long long rr[MAX_PEAKS];
    int n = 0;
    int first = m->peak_count > 9 ? m->peak_count - 9 : 0;
    for (int i = first + 1; i < m->peak_count; i++) {
        long long d = m->peaks[i] - m->peaks[i - 1];
        if (d >= 270 && d <= 2000) rr[n++] = d;
    }
    if (n < 2) return -1.0f;
    *last_rr = rr[n - 1];
    qsort(rr, n, sizeof(long long), cmp_ll);
    return (float) (n % 2 ? rr[n / 2] : (rr[n / 2 - 1] + rr[n / 2]) / 2.0);
}

JNIEXPORT jlong JNICALL
Java_com_android_module_monitor_nativeprocessor_FrameProcessorNative_nativeInit(JNIEnv *env, jobject thiz) {
    Monitor *m = calloc(1, sizeof(Monitor));
    if (m == NULL) return 0;
    m->interval_ms = 1000.0f;
    reset_signal(m);
    return (jlong) (intptr_t) m;
}

JNIEXPORT void JNICALL
Java_com_android_module_monitor_nativeprocessor_FrameProcessorNative_nativeDestroy(JNIEnv *env, jobject thiz, jlong handle) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    free(m);
}

JNIEXPORT void JNICALL
Java_com_android_module_monitor_nativeprocessor_FrameProcessorNative_nativeSetCallbackInterval(JNIEnv *env, jobject thiz, jlong handle, jfloat sec) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (m != NULL && sec > 0) m->interval_ms = sec * 1000.0f;
}

JNIEXPORT void JNICALL
Java_com_android_module_monitor_nativeprocessor_FrameProcessorNative_nativeReset(JNIEnv *env, jobject thiz, jlong handle) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (m == NULL) return;
    reset_signal(m);
    m->covered = 0;
    m->living = 0;
}

JNIEXPORT jfloat JNICALL
Java_com_android_module_monitor_nativeprocessor_FrameProcessorNative_nativeGetHeartRate(JNIEnv *env, jobject thiz, jlong handle) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    return m == NULL ? -1.0f : m->hr;
}

JNIEXPORT jfloat JNICALL
Java_com_android_module_monitor_nativeprocessor_FrameProcessorNative_nativeProcessFrame(
        JNIEnv *env, jobject thiz, jlong handle, jbyteArray data, jint width, jint height, jlong timestamp) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (m == NULL || width <= 0 || height <= 0) return -1.0f;
    jsize len = (*env)->GetArrayLength(env, data);
    int pixels = width * height;
    if (len < pixels + pixels / 2) return -1.0f;
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    const unsigned char *y = (const unsigned char *) bytes;
    const unsigned char *vu = y + pixels;
    /* mean colour over every fourth pixel of every fourth row (NV21: V then U per 2x2 block) */
    double sr = 0, sg = 0, sb = 0;
    int n = 0;
    for (int row = 0; row < height; row += 4) {
        for (int col = 0; col < width; col += 4) {
            int yy = y[row * width + col];
            int idx = (row / 2) * width + (col & ~1);
            int v = vu[idx] - 128, u = vu[idx + 1] - 128;
            double r = yy + 1.402 * v, g = yy - 0.344 * u - 0.714 * v, b = yy + 1.772 * u;
            sr += r < 0 ? 0 : r > 255 ? 255 : r;
            sg += g < 0 ? 0 : g > 255 ? 255 : g;
            sb += b < 0 ? 0 : b > 255 ? 255 : b;
            n++;
        }
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    float red = (float) (sr / n), green = (float) (sg / n), blue = (float) (sb / n);
    int covered = red > 90.0f && green < red * 0.6f && blue < red * 0.6f;

    if (covered != m->covered) {
        m->covered = covered;
        reset_signal(m);
        if (m->living) {
            m->living = 0;
            jclass cls = (*env)->GetObjectClass(env, thiz);
            jmethodID cb = (*env)->GetMethodID(env, cls, "onLivenessStatusChanged", "(Z)V");
            if (cb != NULL) (*env)->CallVoidMethod(env, thiz, cb, JNI_FALSE);
            (*env)->DeleteLocalRef(env, cls);
        }
        call_void(env, thiz, covered ? "onFingerCovered" : "onFingerLeft", "()V");
    }
    if (!covered) return -1.0f;

    if (m->count == MAX_SAMPLES) {
        memmove(m->ts, m->ts + 1, (MAX_SAMPLES - 1) * sizeof(long long));
        memmove(m->val, m->val + 1, (MAX_SAMPLES - 1) * sizeof(float));
        m->count--;
    }
    m->ts[m->count] = timestamp;
    m->val[m->count] = red;
    m->count++;
    find_peaks(m, env, thiz);

    long long last_rr = 0;
    float rr = median_rr(m, &last_rr);
    if (rr > 0) {
        m->hr = 60000.0f / rr;
        if (m->last_callback == LLONG_MIN || timestamp - m->last_callback >= (long long) m->interval_ms) {
            m->last_callback = timestamp;
            m->hr_sum += m->hr;
            m->hr_n++;
            jclass cls = (*env)->GetObjectClass(env, thiz);
            jmethodID cb = (*env)->GetMethodID(env, cls, "onNativeResult", "(FFF)V");
            if (cb != NULL) (*env)->CallVoidMethod(env, thiz, cb, m->hr, (jfloat) last_rr, m->hr_sum / m->hr_n);
            (*env)->DeleteLocalRef(env, cls);
        }
    }
    return m->hr;
}

JNIEXPORT jstring JNICALL
Java_com_android_module_monitor_nativeprocessor_FrameProcessorNative_nativeGetAndClearCachedLogs(JNIEnv *env, jclass cls) {
    /* this replacement keeps no log cache */
    return (*env)->NewStringUTF(env, "");
}
