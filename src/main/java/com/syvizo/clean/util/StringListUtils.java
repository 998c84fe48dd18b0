/*
 * Turns a list of strings into comma-separated text and back; CleanImgActivity uses it to pass
 * selected photo paths to and from the gallery.
 */
package com.syvizo.clean.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StringListUtils {

    public static String join(List list) {

        if (list == null || list.size() == 0)
            return "";

        StringBuilder sbuffer = new StringBuilder("");
        if (list != null) {
            for (String item : (List<String>) list) {
                // Every item is followed by a comma, e.g. [a, b] gives "a,b,"; split drops that
                // empty tail and any other blank piece.
                sbuffer.append(item).append(",");
            }
        }

        return sbuffer.toString();
    }

    public static List split(String str) {

        List list = new ArrayList();
        if (StringUtils.isNotBlank(str)) {
            for (String s : str.split(",")) {
                if (StringUtils.isNotBlank(s)) {
                    list.add(s);
                }
            }

        }
        return list;
    }


}
