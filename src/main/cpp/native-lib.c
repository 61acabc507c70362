/*
 * native-lib: the 23 native methods of com.syrerix.zodiac.Global.
 *
 * Every method sends one HTTP/1.1 GET to the server named by the system property zodiac.server
 * (default http://127.0.0.1:8080) and returns the body of a 200 answer as a String, or null on
 * any failure. The path is the method's name without "get", first letter lower case
 * (getLiveCatEpg -> /liveCatEpg); the query carries Global's code, mac, sn, model and token,
 * URL-encoded, and id for the methods that take an int.
 */
#include <errno.h>
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define DEFAULT_SERVER "http://127.0.0.1:8080"
#define TIMEOUT_SECONDS 15
#define MAX_RESPONSE (64 * 1024 * 1024)

/* A growable byte buffer; ok drops to 0 when an allocation fails. */
typedef struct {
    char *data;
    size_t len, cap;
    int ok;
} buffer;

static void append(buffer *b, const char *s, size_t n) {
    if (!b->ok)
        return;
    if (b->len + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 256;
        while (b->len + n + 1 > cap)
            cap *= 2;
        char *p = realloc(b->data, cap);
        if (p == NULL) {
            b->ok = 0;
            return;
        }
        b->data = p;
        b->cap = cap;
    }
    memcpy(b->data + b->len, s, n);
    b->len += n;
    b->data[b->len] = 0;
}

/* True, with the exception cleared, when the last JNI call left one pending. */
static int failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

/* The UTF-8 bytes of a Java string (String.getBytes("UTF-8")), malloc'd and 0-terminated. */
static char *utf8_of(JNIEnv *env, jstring s) {
    char *out = NULL;
    jstring charset = NULL;
    jbyteArray bytes = NULL;
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    if (failed(env))
        return NULL;
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    if (failed(env))
        goto done;
    charset = (*env)->NewStringUTF(env, "UTF-8");
    if (failed(env))
        goto done;
    bytes = (*env)->CallObjectMethod(env, s, get_bytes, charset);
    if (failed(env) || bytes == NULL)
        goto done;
    jsize n = (*env)->GetArrayLength(env, bytes);
    if (failed(env) || (out = malloc(n + 1)) == NULL)
        goto done;
    (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *) out);
    if (failed(env)) {
        free(out);
        out = NULL;
        goto done;
    }
    out[n] = 0;
done:
    (*env)->DeleteLocalRef(env, bytes);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, string_class);
    return out;
}

/* A Java string made from UTF-8 bytes with new String(byte[], "UTF-8"). */
static jstring string_of(JNIEnv *env, const char *s, size_t n) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    if (failed(env))
        return NULL;
    jmethodID init = (*env)->GetMethodID(env, string_class, "<init>", "([BLjava/lang/String;)V");
    if (failed(env))
        return NULL;
    jbyteArray bytes = (*env)->NewByteArray(env, (jsize) n);
    if (failed(env) || bytes == NULL)
        return NULL;
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) n, (const jbyte *) s);
    if (failed(env))
        return NULL;
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    if (failed(env))
        return NULL;
    jstring result = (*env)->NewObject(env, string_class, init, bytes, charset);
    if (failed(env))
        return NULL;
    return result;
}

/* Appends "&name=value" (no "&" first), the value URL-encoded; a null field sends an empty value. */
static int append_param(JNIEnv *env, jclass global, buffer *q, const char *name) {
    jfieldID field = (*env)->GetStaticFieldID(env, global, name, "Ljava/lang/String;");
    if (failed(env))
        return 0;
    jstring value = (*env)->GetStaticObjectField(env, global, field);
    if (failed(env))
        return 0;
    if (q->len > 0)
        append(q, "&", 1);
    append(q, name, strlen(name));
    append(q, "=", 1);
    if (value == NULL)
        return 1;
    char *s = utf8_of(env, value);
    (*env)->DeleteLocalRef(env, value);
    if (s == NULL)
        return 0;
    for (const unsigned char *p = (const unsigned char *) s; *p; p++) {
        char c[4];
        if ((*p >= 'A' && *p <= 'Z') || (*p >= 'a' && *p <= 'z') || (*p >= '0' && *p <= '9')
                || strchr("-_.~", *p) != NULL) {
            append(q, (const char *) p, 1);
        } else {
            snprintf(c, sizeof c, "%%%02X", *p);
            append(q, c, 3);
        }
    }
    free(s);
    return 1;
}

/* The server's base URL, split into host and port; 0 unless it is http://host[:port][/]. */
static int server_address(JNIEnv *env, char *host, size_t host_size, char *port, size_t port_size) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (failed(env))
        return 0;
    jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (failed(env))
        return 0;
    jstring key = (*env)->NewStringUTF(env, "zodiac.server");
    if (failed(env))
        return 0;
    jstring fallback = (*env)->NewStringUTF(env, DEFAULT_SERVER);
    if (failed(env))
        return 0;
    jstring value = (*env)->CallStaticObjectMethod(env, system, get_property, key, fallback);
    if (failed(env) || value == NULL)
        return 0;
    char *url = utf8_of(env, value);
    if (url == NULL)
        return 0;
    int ok = 0;
    if (strncmp(url, "http://", 7) == 0) {
        char *h = url + 7;
        char *end = h + strcspn(h, "/");
        char *colon = memchr(h, ':', end - h);
        size_t host_len = (colon ? colon : end) - h;
        size_t port_len = colon ? (size_t) (end - colon - 1) : 2;
        const char *p = colon ? colon + 1 : "80";
        if (host_len > 0 && host_len < host_size && port_len > 0 && port_len < port_size) {
            memcpy(host, h, host_len);
            host[host_len] = 0;
            memcpy(port, p, port_len);
            port[port_len] = 0;
            ok = 1;
        }
    }
    free(url);
    return ok;
}

/* Connects to host:port, both socket timeouts set; -1 on failure. */
static int connect_to(const char *host, const char *port) {
    struct addrinfo hints, *list, *a;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &list) != 0)
        return -1;
    int fd = -1;
    struct timeval timeout = {TIMEOUT_SECONDS, 0};
    for (a = list; a != NULL && fd < 0; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd < 0)
            continue;
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof timeout);
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &timeout, sizeof timeout);
        if (connect(fd, a->ai_addr, a->ai_addrlen) != 0) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(list);
    return fd;
}

/* Decodes a chunked body in place; its new length, or -1 when it is malformed or cut short. */
static long unchunk(char *body, size_t len) {
    size_t in = 0, out = 0;
    for (;;) {
        char *line_end = memchr(body + in, '\n', len - in);
        if (line_end == NULL)
            return -1;
        char *digits_end;
        unsigned long size = strtoul(body + in, &digits_end, 16);
        if (digits_end == body + in)
            return -1;
        in = line_end - body + 1;
        if (size == 0)
            return (long) out;
        if (size > len - in)
            return -1;
        memmove(body + out, body + in, size);
        out += size;
        in += size;
        if (in < len && body[in] == '\r')
            in++;
        if (in < len && body[in] == '\n')
            in++;
    }
}

/* The value of a response header (case-insensitive name), or NULL; headers end at the blank line. */
static const char *header(const char *headers, const char *headers_end, const char *name) {
    size_t n = strlen(name);
    for (const char *line = strchr(headers, '\n'); line != NULL && line + 1 < headers_end;
            line = strchr(line + 1, '\n')) {
        if (strncasecmp(line + 1, name, n) == 0 && line[1 + n] == ':') {
            const char *v = line + 2 + n;
            while (*v == ' ' || *v == '\t')
                v++;
            return v;
        }
    }
    return NULL;
}

/* The one implementation behind all 23 methods. */
static jstring request(JNIEnv *env, jclass global, const char *method, int has_id, jint id) {
    static const char *fields[] = {"code", "mac", "sn", "model", "token"};
    char host[256], port[16];
    buffer query = {NULL, 0, 0, 1}, req = {NULL, 0, 0, 1}, res = {NULL, 0, 0, 1};
    jstring result = NULL;
    int fd = -1;

    if (!server_address(env, host, sizeof host, port, sizeof port))
        goto done;
    for (size_t i = 0; i < sizeof fields / sizeof fields[0]; i++)
        if (!append_param(env, global, &query, fields[i]))
            goto done;
    if (has_id) {
        char n[24];
        snprintf(n, sizeof n, "&id=%d", (int) id);
        append(&query, n, strlen(n));
    }

    /* The path: the name without "get", first letter lower case. */
    char path[64];
    snprintf(path, sizeof path, "/%s", method + 3);
    if (path[1] >= 'A' && path[1] <= 'Z')
        path[1] += 'a' - 'A';
    append(&req, "GET ", 4);
    append(&req, path, strlen(path));
    append(&req, "?", 1);
    if (query.ok)
        append(&req, query.data, query.len);
    const char *tail[] = {" HTTP/1.1\r\nHost: ", host, ":", port,
            "\r\nAccept-Encoding: identity\r\nConnection: close\r\n\r\n"};
    for (size_t i = 0; i < sizeof tail / sizeof tail[0]; i++)
        append(&req, tail[i], strlen(tail[i]));
    if (!query.ok || !req.ok)
        goto done;

    fd = connect_to(host, port);
    if (fd < 0)
        goto done;
    for (size_t sent = 0; sent < req.len;) {
        ssize_t n = send(fd, req.data + sent, req.len - sent, MSG_NOSIGNAL);
        if (n < 0 && errno == EINTR)
            continue;
        if (n <= 0)
            goto done;
        sent += n;
    }
    /* Connection: close, so the answer ends when the server closes the connection. */
    char chunk[8192];
    for (;;) {
        ssize_t n = recv(fd, chunk, sizeof chunk, 0);
        if (n < 0 && errno == EINTR)
            continue;
        if (n < 0)
            goto done;
        if (n == 0)
            break;
        append(&res, chunk, n);
        if (!res.ok || res.len > MAX_RESPONSE)
            goto done;
    }
    if (res.len == 0)
        goto done;

    /* Status line "HTTP/1.x 200 ...", then headers up to the blank line. */
    char *headers_end = strstr(res.data, "\r\n\r\n");
    if (strncmp(res.data, "HTTP/1.", 7) != 0 || headers_end == NULL
            || strncmp(res.data + 8, " 200", 4) != 0)
        goto done;
    char *body = headers_end + 4;
    size_t body_len = res.len - (body - res.data);
    const char *encoding = header(res.data, headers_end, "Transfer-Encoding");
    const char *length = header(res.data, headers_end, "Content-Length");
    if (encoding != NULL && strncasecmp(encoding, "chunked", 7) == 0) {
        long n = unchunk(body, body_len);
        if (n < 0)
            goto done;
        body_len = (size_t) n;
    } else if (length != NULL) {
        unsigned long n = strtoul(length, NULL, 10);
        if (n > body_len)
            goto done;
        body_len = n;
    }
    result = string_of(env, body, body_len);

done:
    if (fd >= 0)
        close(fd);
    free(query.data);
    free(req.data);
    free(res.data);
    return result;
}

/* The table: every method once, with (I) or without an id. */
#define METHODS(NO_ID, WITH_ID) \
    NO_ID(getLogin) NO_ID(getRestore) NO_ID(getUpdate) NO_ID(getBouquets) WITH_ID(getGroups) \
    NO_ID(getLiveGroups) WITH_ID(getLiveCategories) WITH_ID(getLiveStreams) WITH_ID(getLiveLink) \
    WITH_ID(getLiveStreamEpg) WITH_ID(getLiveCatEpg) NO_ID(getSerieGroups) \
    WITH_ID(getSerieCategories) WITH_ID(getSerieDetails) WITH_ID(getEpisodeLink) \
    NO_ID(getMovieGroups) WITH_ID(getMovieCategories) WITH_ID(getMovieLink) NO_ID(getNews) \
    WITH_ID(getMovieStreams) WITH_ID(getSerieEpisodes) WITH_ID(getSeries) WITH_ID(getMovieDetails)

#define DEFINE_NO_ID(name) \
    static jstring JNICALL name(JNIEnv *env, jclass cls) { return request(env, cls, #name, 0, 0); }
#define DEFINE_WITH_ID(name) \
    static jstring JNICALL name(JNIEnv *env, jclass cls, jint id) { return request(env, cls, #name, 1, id); }
METHODS(DEFINE_NO_ID, DEFINE_WITH_ID)

#define ENTRY_NO_ID(name) {#name, "()Ljava/lang/String;", (void *) name},
#define ENTRY_WITH_ID(name) {#name, "(I)Ljava/lang/String;", (void *) name},
static const JNINativeMethod methods[] = {METHODS(ENTRY_NO_ID, ENTRY_WITH_ID)};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    jclass global = (*env)->FindClass(env, "com/syrerix/zodiac/Global");
    if (failed(env) || global == NULL)
        return JNI_ERR;
    (*env)->RegisterNatives(env, global, methods, sizeof methods / sizeof methods[0]);
    if (failed(env))
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
