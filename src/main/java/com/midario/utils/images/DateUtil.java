/*
 * Turns a string timestamp in seconds into a date string with the given pattern.
 */
package com.midario.utils.images;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 时间戳（秒）转换成日期格式字符串
     */
    public static String timeStamp2Date(String seconds, String pattern) {
        // Null or empty input returns "" before any parsing.
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // Date takes milliseconds, so the seconds are multiplied by 1000: "60" becomes 60000 ms,
        // one minute after the epoch. A value that is not a number throws.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
