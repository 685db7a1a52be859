// Stand-in: the code hides its own strings here, and their data and decoder are not part of this
// source. Nothing is decoded: every number answers null.
package app.text.codec;

public class StringDecoder {
    /**
     * StringConcat.build appends this result, so a null here becomes the text "null" in its
     * builder.
     */
    public static String decodeString(int n) {
        return null;
    }

    public static String decode(int n) {
        return null;
    }
}
