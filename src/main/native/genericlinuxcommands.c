/*
 * libgenericlinuxcommands.so: the native methods of
 * com.ibm.wizard.platform.linux.GenericLinuxCommands (file status, mode, owner, times, sleep,
 * adding a user to /etc/passwd).
 *
 * A failing call throws com.installshield.wizard.service.ServiceException (code 315, with the
 * system's reason), which the Linux file service methods declare; where that class cannot be
 * loaded, a RuntimeException is thrown instead.
 */
#define _GNU_SOURCE
#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <grp.h>
#include <pwd.h>
#include <shadow.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/types.h>
#include <unistd.h>

#define SERVICE_EXCEPTION "com/installshield/wizard/service/ServiceException"
#define OPERATION_FAILED 315

/* Throws the failure of `what` on `path` (reason: errno, or `reason` when not NULL). */
static void throw_failure(JNIEnv *env, const char *what, const char *path, const char *reason)
{
    char msg[1024];
    jclass cls;

    snprintf(msg, sizeof msg, "%s %s: %s", what, path ? path : "",
             reason ? reason : strerror(errno));
    cls = (*env)->FindClass(env, SERVICE_EXCEPTION);
    if (cls != NULL) {
        jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
        if (ctor != NULL) {
            jstring jmsg = (*env)->NewStringUTF(env, msg);
            jobject ex = (*env)->NewObject(env, cls, ctor, (jint) OPERATION_FAILED, jmsg);
            if (ex != NULL)
                (*env)->Throw(env, (jthrowable) ex);
            return;
        }
    }
    (*env)->ExceptionClear(env);
    cls = (*env)->FindClass(env, "java/lang/RuntimeException");
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, msg);
}

/* The UTF-8 chars of a Java string, NULL for null; release with release_chars. */
static const char *get_chars(JNIEnv *env, jstring s)
{
    return s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
}

static void release_chars(JNIEnv *env, jstring s, const char *chars)
{
    if (chars != NULL)
        (*env)->ReleaseStringUTFChars(env, s, chars);
}

/* stat(2) of a Java path; returns 0, or throws and returns -1. */
static int stat_path(JNIEnv *env, jstring file, struct stat *st)
{
    const char *path = get_chars(env, file);
    int rc;

    if (path == NULL) {
        throw_failure(env, "stat", NULL, "no file name");
        return -1;
    }
    rc = stat(path, st);
    if (rc != 0)
        throw_failure(env, "stat", path, NULL);
    release_chars(env, file, path);
    return rc;
}

/* Permission bits (with set-id and sticky bits) of a file. */
JNIEXPORT jint JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_statGetAttributes(JNIEnv *env, jobject self,
                                                                          jstring file)
{
    struct stat st;

    if (stat_path(env, file, &st) != 0)
        return -1;
    return (jint) (st.st_mode & 07777);
}

/* The owner's user name (the numeric id when it has no name). */
JNIEXPORT jstring JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_statGetFileOwner(JNIEnv *env, jobject self,
                                                                         jstring file)
{
    struct stat st;
    struct passwd *pw;
    char id[32];

    if (stat_path(env, file, &st) != 0)
        return NULL;
    pw = getpwuid(st.st_uid);
    if (pw != NULL)
        return (*env)->NewStringUTF(env, pw->pw_name);
    snprintf(id, sizeof id, "%lu", (unsigned long) st.st_uid);
    return (*env)->NewStringUTF(env, id);
}

/* The group's name (the numeric id when it has no name). */
JNIEXPORT jstring JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_statGetFileOwnerGroup(JNIEnv *env, jobject self,
                                                                              jstring file)
{
    struct stat st;
    struct group *gr;
    char id[32];

    if (stat_path(env, file, &st) != 0)
        return NULL;
    gr = getgrgid(st.st_gid);
    if (gr != NULL)
        return (*env)->NewStringUTF(env, gr->gr_name);
    snprintf(id, sizeof id, "%lu", (unsigned long) st.st_gid);
    return (*env)->NewStringUTF(env, id);
}

/* Size in bytes. */
JNIEXPORT jlong JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_statGetFileSize(JNIEnv *env, jobject self,
                                                                        jstring file)
{
    struct stat st;

    if (stat_path(env, file, &st) != 0)
        return -1;
    return (jlong) st.st_size;
}

/* chmod(2) with the given permission bits. */
JNIEXPORT void JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_chmod(JNIEnv *env, jobject self,
                                                              jstring file, jint mode)
{
    const char *path = get_chars(env, file);

    if (path == NULL) {
        throw_failure(env, "chmod", NULL, "no file name");
        return;
    }
    if (chmod(path, (mode_t) (mode & 07777)) != 0)
        throw_failure(env, "chmod", path, NULL);
    release_chars(env, file, path);
}

/* A user (group) id from a name, or from a number; returns 0, or -1 when unknown. */
static int user_id(const char *user, uid_t *uid)
{
    struct passwd *pw = getpwnam(user);
    char *end;

    if (pw != NULL) {
        *uid = pw->pw_uid;
        return 0;
    }
    *uid = (uid_t) strtoul(user, &end, 10);
    return (*user != '\0' && *end == '\0') ? 0 : -1;
}

static int group_id(const char *group, gid_t *gid)
{
    struct group *gr = getgrnam(group);
    char *end;

    if (gr != NULL) {
        *gid = gr->gr_gid;
        return 0;
    }
    *gid = (gid_t) strtoul(group, &end, 10);
    return (*group != '\0' && *end == '\0') ? 0 : -1;
}

/*
 * chown(2) to a user and/or group given by name (or number); a null name leaves that part
 * unchanged.
 */
JNIEXPORT void JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_chown(JNIEnv *env, jobject self,
                                                              jstring file, jstring owner,
                                                              jstring group)
{
    const char *path = get_chars(env, file);
    const char *user = get_chars(env, owner);
    const char *grp = get_chars(env, group);
    uid_t uid = (uid_t) -1;
    gid_t gid = (gid_t) -1;

    if (path == NULL)
        throw_failure(env, "chown", NULL, "no file name");
    else if (user != NULL && user_id(user, &uid) != 0)
        throw_failure(env, "chown", path, "no such user");
    else if (grp != NULL && group_id(grp, &gid) != 0)
        throw_failure(env, "chown", path, "no such group");
    else if (chown(path, uid, gid) != 0)
        throw_failure(env, "chown", path, NULL);
    release_chars(env, file, path);
    release_chars(env, owner, user);
    release_chars(env, group, grp);
}

/* Sets the modification time (milliseconds since 1970); the access time is kept. */
JNIEXPORT void JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_setFileModified(JNIEnv *env, jobject self,
                                                                        jstring file, jlong time)
{
    const char *path = get_chars(env, file);
    struct timespec times[2];

    if (path == NULL) {
        throw_failure(env, "set modification time of", NULL, "no file name");
        return;
    }
    times[0].tv_sec = 0;
    times[0].tv_nsec = UTIME_OMIT;
    times[1].tv_sec = (time_t) (time / 1000);
    times[1].tv_nsec = (long) (time % 1000) * 1000000L;
    if (times[1].tv_nsec < 0) {
        times[1].tv_sec -= 1;
        times[1].tv_nsec += 1000000000L;
    }
    if (utimensat(AT_FDCWD, path, times, 0) != 0)
        throw_failure(env, "set modification time of", path, NULL);
    release_chars(env, file, path);
}

/* Sleeps for the given number of seconds. */
JNIEXPORT void JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_sleep(JNIEnv *env, jobject self,
                                                              jint timeout)
{
    if (timeout > 0)
        sleep((unsigned int) timeout);
}

/* One above the highest user id from 500 to 59999 in use, at least 500. */
static uid_t next_uid(void)
{
    struct passwd *pw;
    uid_t next = 500;

    setpwent();
    while ((pw = getpwent()) != NULL) {
        if (pw->pw_uid >= 500 && pw->pw_uid < 60000 && pw->pw_uid >= next)
            next = pw->pw_uid + 1;
    }
    endpwent();
    return next;
}

/*
 * Adds a user to /etc/passwd with the encrypted password, user id (-1: the next free one),
 * group id (-1: the group "users", else 100), full name and home directory; the shell is
 * /bin/sh. Needs root.
 */
JNIEXPORT void JNICALL
Java_com_ibm_wizard_platform_linux_GenericLinuxCommands_addUser(JNIEnv *env, jobject self,
                                                                jstring juser, jstring jpasswd,
                                                                jint uid, jint gid,
                                                                jstring jname, jstring jhome)
{
    const char *user = get_chars(env, juser);
    const char *passwd = get_chars(env, jpasswd);
    const char *name = get_chars(env, jname);
    const char *home = get_chars(env, jhome);
    struct passwd pw;
    struct group *users;
    FILE *f;

    if (user == NULL || *user == '\0') {
        throw_failure(env, "add user", NULL, "no user name");
    } else if (getpwnam(user) != NULL) {
        throw_failure(env, "add user", user, "user exists");
    } else if (lckpwdf() != 0) {
        throw_failure(env, "add user", user, NULL);
    } else {
        users = getgrnam("users");
        memset(&pw, 0, sizeof pw);
        pw.pw_name = (char *) user;
        pw.pw_passwd = (char *) (passwd != NULL ? passwd : "*");
        pw.pw_uid = uid >= 0 ? (uid_t) uid : next_uid();
        pw.pw_gid = gid >= 0 ? (gid_t) gid : (users != NULL ? users->gr_gid : 100);
        pw.pw_gecos = (char *) (name != NULL ? name : "");
        pw.pw_dir = (char *) (home != NULL ? home : "/");
        pw.pw_shell = "/bin/sh";
        f = fopen("/etc/passwd", "a");
        if (f == NULL || putpwent(&pw, f) != 0 || fclose(f) != 0) {
            throw_failure(env, "add user", user, NULL);
        }
        ulckpwdf();
    }
    release_chars(env, juser, user);
    release_chars(env, jpasswd, passwd);
    release_chars(env, jname, name);
    release_chars(env, jhome, home);
}
