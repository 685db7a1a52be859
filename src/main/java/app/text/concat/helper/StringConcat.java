/*
 * Appends a decoded string and then a text onto the caller's builder. With StringDecoder as shown,
 * the decoded part always appends as "null".
 */
package app.text.concat.helper;

import app.text.codec.StringDecoder;

/**
 * Appends the decoded string number n and then the given text to the builder, and returns the
 * builder's whole text.
 */
public class StringConcat {
    public static String build(int n, StringBuilder builder, String text) {
        // The caller's builder keeps both appends after the call.
        return builder.append(StringDecoder.decodeString(n)).append(text).toString();
    }
}
