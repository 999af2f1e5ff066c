/*
 * Converts text to and from Java string-literal escaping through Commons Lang, so decodeString
 * undoes encodeString; on any exception both print the stack trace and return an empty string.
 */
package app.com.harajhafrelbatin.EncodeAndDecodeString;

import org.apache.commons.lang3.StringEscapeUtils;

public class EncodeDecodeString {


    public static String encodeString(String value) {
        String name1 = "";
        try {
            name1 = (StringEscapeUtils.escapeJava(value));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  name1;

    }


    public static String decodeString(String value) {
        String name1 = "";
        try {
            name1 = (StringEscapeUtils.unescapeJava(value));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  name1;

    }

}
