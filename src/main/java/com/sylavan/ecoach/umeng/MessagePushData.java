/*
 * Base for push payloads built from string maps: it parses the msgType key and offers lenient
 * number readers that subclasses use for the remaining fields.
 */
package com.sylavan.ecoach.umeng;

import com.sylavan.ecoach.util.LogUtil;

import java.io.Serializable;
import java.util.Map;

public abstract class MessagePushData implements Serializable {
    public final int msgType;

    public MessagePushData(Map<String, String> kv) {
        msgType = Integer.parseInt(kv.get("msgType"));
    }

    /**
     * Unlike the constructor, this logs and returns -1 when msgType is missing or non-numeric, so
     * the type can be read without an exception.
     */
    public static int parseMsgType(Map<String, String> kv) {
        try {
            return Integer.parseInt(kv.get("msgType"));
        } catch (final NumberFormatException e) {
            LogUtil.error(MessagePushData.class.getSimpleName(), "bad format message!");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Absent and unparsable values both give -1, for example "12" gives 12 and "abc" gives -1, so
     * a real -1 looks the same as a failure.
     */
    protected final long getLong(final Map<String, String> kv, final String key) {
        final String str = kv.get(key);
        if (str != null) {
            try {
                return Long.parseLong(str);
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Follows the same rule as getLong, but a failure gives NaN, which compares unequal even to
     * itself.
     */
    protected final double getDouble(final Map<String, String> kv, final String key) {
        final String str = kv.get(key);
        if (str != null) {
            try {
                return Double.parseDouble(str);
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return Double.NaN;
    }

}
