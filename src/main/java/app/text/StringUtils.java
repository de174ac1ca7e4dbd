/*
 * Joins two strings with plain concatenation; a null argument appears as the text "null".
 */
package app.text;

public class StringUtils {

    public static String concat(String a, String b) {
        return a + b;
    }
}
