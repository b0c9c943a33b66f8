/*
 * True only when the text is non-null and not all whitespace, so null, "" and "  " give false.
 */
package com.oblelor.xqb.util;

public class StringUtil {

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
