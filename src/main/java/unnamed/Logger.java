/*
 * Static logging facade over android.util.Log, gated by two checks: a global enabled flag that
 * stays off until setEnabled(true), and LogConfigFilter's per-tag decision. Each level method
 * checks loggability on the raw tag, then prefixes the tag through buildTag, drops null messages
 * and writes; debug, info and verbose split long messages into MAX_LOG_LENGTH chunks. errorAndSave
 * and infoAndSave can also append a line to the log file asynchronously. i, d, e and v are short
 * aliases that feed the same path.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class Logger {
    /**
     * Chunk size in characters for debug, info and verbose. A 9500-character message is written as
     * three entries of 4000, 4000 and 1500 characters.
     */
    public static final int MAX_LOG_LENGTH = 4000;

    private static final String TAG_PREFIX = CipherUtil.decrypt("");

    /**
     * Shared static flag with no volatile or locking; every log method reads it through
     * isLoggable.
     */
    private static boolean enabled = false;

    /**
     * A tag that already starts with TAG_PREFIX is returned as is, so it is not prefixed twice. A
     * null or empty tag is replaced by the result of CipherUtil.decrypt.
     */
    private static String buildTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return CipherUtil.decrypt("");
        } else if (tag.startsWith(TAG_PREFIX)) {
            return tag;
        } else {
            return CipherUtil.decrypt("") + tag;
        }
    }

    /**
     * 是否可以输出日志
     * @param tag
     * @return 是否可被记录
     */
    private static boolean isLoggable(String tag) {
        if (!enabled) {
            return false;
        }

        // The filter sees the caller's tag before buildTag changes it.
        return LogConfigFilter.getInstance().isEnabledFor(tag);
    }

    /**
     * 是否可用
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            // A null message is dropped silently, but only after the loggable check has passed.
            if (msg == null) {
                return;
            }
            // Emits 4000-character chunks until the rest fits; a message of exactly 4000
            // characters goes out in a single call.
            while (msg.length() > MAX_LOG_LENGTH) {
                Log.d(tag, msg.substring(0, MAX_LOG_LENGTH));
                msg = msg.substring(MAX_LOG_LENGTH);
            }
            Log.d(tag, msg);
        }
    }

    public static void debugThrowable(String tag, String msg, Throwable e) {
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            // The throwable goes to Log.d along with the message, without chunking.
            Log.d(tag, msg, e);
        }
    }

    public static void error(String tag, String msg) {

        errorAndSave(tag, msg, false);

    }

    /**
     * Logs an error and, if requested, appends it to the log file.
     */
    public static void errorAndSave(String tag, String msg, boolean saveToFile) {
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            Log.e(tag, msg);
            if (saveToFile) {
                // The file write is queued asynchronously after Log.e. The line joins decrypted
                // separators, the prefixed tag, the message and a CRLF.
                FileUtils.appendTextAsync(AppPaths.Files.LOG_FILE, CipherUtil.decrypt("") + tag + CipherUtil.decrypt("") + msg + "\r\n");
            }
        }
    }

    public static void errorException(String tag, Throwable e) {
        if (isLoggable(tag)) {
            // A throwable without a message prints its stack trace through printStackTrace, which
            // bypasses the tag. Otherwise error runs the loggable check again with the same tag.
            String msg = e.getMessage();
            if (msg == null) {
                e.printStackTrace();
            } else {
                error(tag, msg);
            }
        }
    }

    public static void info(String tag, String msg) {
        infoAndSave(tag, msg, false);
    }

    public static void infoAndSave(String tag, String msg, boolean saveToFile) {
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            while (msg.length() > MAX_LOG_LENGTH) {
                Log.i(tag, msg.substring(0, MAX_LOG_LENGTH));
                msg = msg.substring(MAX_LOG_LENGTH);
            }
            Log.i(tag, msg);

            if (saveToFile) {
                FileUtils.appendTextAsync(AppPaths.Files.LOG_FILE, CipherUtil.decrypt("") + tag + CipherUtil.decrypt("") + msg + "\r\n");
            }
        }
    }

    public static void verbose(String tag, String msg) {
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            while (msg.length() > MAX_LOG_LENGTH) {
                Log.v(tag, msg.substring(0, MAX_LOG_LENGTH));
                msg = msg.substring(MAX_LOG_LENGTH);
            }
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                return;
            }
            // Warnings are written whole, without chunking.
            Log.w(tag, msg);
        }
    }

    /**
     * Builds a new TaggedLogger on each call; nothing is cached.
     */
    public static TaggedLogger withTag(@Nullable String tag) {
        return new TaggedLogger(tag);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    /**
     * Reads the same flag as isEnabled; there is no separate debug switch.
     */
    public static boolean isDebug() {
        return isEnabled();
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

}
