package com.tormerel.functions.pixel;

import static com.tormerel.comm.util.Objects.isVoid;
import static com.tormerel.functions.pixel.ColorBits.alphaOf;
import static com.tormerel.functions.pixel.ColorBits.blueOf;
import static com.tormerel.functions.pixel.ColorBits.greenOf;
import static com.tormerel.functions.pixel.ColorBits.redOf;

import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.awt.Color;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses and formats colors.<br>
 *
 * Tries to ensure a common RGB representation within map facades.
 */
public class ColorConverter {

    private static final String SEPARATOR = ",";

    private static final String HEX_PREFIX = "#";

    /**
     * The groups are greedy and untrimmed, so "rgb( 1, 2, 3)" keeps the leading spaces, which
     * are trimmed before Integer.valueOf.
     */
    private static final Pattern RGB_PATTERN =
            Pattern.compile("[Rr][Gg][Bb][\\(](.*)[\\,](.*)[\\,](.*)[\\)]", Pattern.CASE_INSENSITIVE);
    /**
     * Any input containing "rgba(" also contains "rgb" followed by letters, so RGB_PATTERN is
     * tried first but only matches when "(" directly follows "rgb".
     */
    private static final Pattern RGBA_PATTERN =
            Pattern.compile("[Rr][Gg][Bb][Aa][\\(](.*)[\\,](.*)[\\,](.*)[\\\\,](.*)[\\)]", Pattern.CASE_INSENSITIVE);


    private ColorConverter() {
    }

    /**
     * Creates a {@link ArgbColor} from a given integer list.
     *
     * @param values [r,g,b] or [r,g,b,a]
     * @return color with initialised channels
     */
    public static ArgbColor fromList(final List<Integer> values) {
        // Missing list entries default to 0 for colour and 255 for alpha, so an empty list gives
        // opaque black and [10] gives opaque (10,0,0).
        int a = 255;
        int r = 0;
        int g = 0;
        int b = 0;

        if (values.size() > 0) {
            r = values.get(0);
        }
        if (values.size() > 1) {
            g = values.get(1);
        }
        if (values.size() > 2) {
            b = values.get(2);
        }
        if (values.size() > 3) {
            a = values.get(3);
        }
        return new ArgbColor(a, r, g, b);
    }

    /**
     * Returns the canonical hex string of given input color.
     * If the input is void, null is returned.
     *
     * @param input a hex string, notation "(r, g, b)" or notation "rgb(r, g, b)" or void
     * @return hex string, e.g. "#003366" or null
     */
    public static String normalize(final String input) {

        // Void input gives null rather than "#000000", so callers can tell an unset colour from
        // black.
        if (isVoid(input)) {
            return null;
        }

        // toHex emits lower case digits, so the result is upper-cased to keep one canonical form,
        // e.g. "#00ff80" becomes "#00FF80".
        return toHex(parse(input)).toUpperCase();
    }

    /**
     * Parses a color and returns a {@link ArgbColor} representation.
     *
     * @param input a hex string, notation "(r, g, b)" or notation "rgb(r, g, b)"
     * @return rgba color
     */
    public static ArgbColor parse(final String input) {

        // Null is read as "", which misses every pattern and falls through to parseCsv.
        final String in = (input == null) ? "" : new String(input);

        // A hex prefix wins over the rgb notations, so "#..." is never matched against the
        // patterns.
        if (in.startsWith(HEX_PREFIX)) {
            return parseHex(in);
        }

        final Matcher rgbMatcher = RGB_PATTERN.matcher(in);
        if (rgbMatcher.find()) {
            return parseRgb(rgbMatcher);
        }

        final Matcher rgbaMatcher = RGBA_PATTERN.matcher(in);
        if (rgbaMatcher.find()) {
            return parseRgba(rgbaMatcher);
        }

        // Anything not hex, rgb() or rgba() is tried as a plain "r,g,b" list; other inputs end as
        // BLACK.
        return parseCsv(in);
    }

    private static ArgbColor parseRgb(final Matcher rgbMatcher) {
        try {
            // Values are passed unclamped; a channel above 255 would spill into the next channel's
            // bits when packed.
            return new ArgbColor(Integer.valueOf(rgbMatcher.group(1).trim()),
                                 Integer.valueOf(rgbMatcher.group(2).trim()),
                                 Integer.valueOf(rgbMatcher.group(3).trim()));
        } catch (final NumberFormatException e) {
            ThrowableUtil.logWarning(Logs.UTIL,
                                     String.format("failed to parse rgb color string: %s", rgbMatcher.group(0)),
                                     e);
            return new ArgbColor(ArgbColor.BLACK);
        }
    }

    private static ArgbColor parseRgba(final Matcher rgbaMatcher) {
        try {
            // Alpha in rgba() is a fraction, unlike the integer colour channels, e.g. "0.5" gives
            // 127.
            return new ArgbColor(parseAlpha(rgbaMatcher.group(4)),
                                 Integer.valueOf(rgbaMatcher.group(1).trim()),
                                 Integer.valueOf(rgbaMatcher.group(2).trim()),
                                 Integer.valueOf(rgbaMatcher.group(3).trim()));
        } catch (final NumberFormatException e) {
            ThrowableUtil.logWarning(Logs.UTIL,
                                     String.format("failed to parse rgba color string: %s", rgbaMatcher.group(0)),
                                     e);
            return new ArgbColor(ArgbColor.BLACK);
        }
    }

    private static int parseAlpha(final String alpha) {
        // The cast truncates, so 0.5 * 255 = 127.5 becomes 127.
        return (int) ((ArgbColor.MAX_CHANNEL) * Double.valueOf(alpha));
    }

    private static ArgbColor parseCsv(final String csv) {

        try {
            final int[] rgb = TextUtil.convertToIntegerArray(csv, SEPARATOR);
            // Only exactly three values make a colour; two or four values give BLACK without a
            // warning.
            if (rgb.length == 3) {
                return new ArgbColor(rgb[0], rgb[1], rgb[2]);
            }
        } catch (final NumberFormatException e) {
            ThrowableUtil.logWarning(Logs.UTIL, String.format("failed to parse comma separated rgb string: %s", csv), e);
        }
        return new ArgbColor(ArgbColor.BLACK);
    }

    /**
     * Transforms an input color into a comma separated integer string.
     *
     * @param input a hex string, notation "(r,g,b)" or notation "rgb(r,g,b)" or void
     * @return comma separated "r,g,b" string
     */
    public static String toCsvFromString(final String input) {
        return toCsv(parse(input));
    }

    /**
     * Transforms an {@link ArgbColor} into comma separated "r,g,b" string.
     *
     * @param color rgb and alpha value range: 0 up to and including 255.
     * @return comma separated "r,g,b" string
     */
    public static String toCsv(final ArgbColor color) {
        // Alpha is dropped, so a translucent colour and its opaque form give the same "r,g,b"
        // string.
        return redOf(color.getArgb()) + SEPARATOR + greenOf(color.getArgb()) + SEPARATOR + blueOf(color.getArgb());
    }

    /**
     * Create an awt standard color.
     *
     * @param color color
     * @return awt {@link Color}
     */
    public static Color toAwtColor(final ArgbColor color) {
        return new Color(redOf(color.getArgb()),
                         greenOf(color.getArgb()),
                         blueOf(color.getArgb()),
                         alphaOf(color.getArgb()));
    }

    /**
     * Transforms an input color into HEX-notation.
     *
     * @param comma comma separated "r,g,b" value range: 0 up to and including 255.
     * @return hex value, e.g. "#003366" or default "#000000", if comma is empty/void
     */
    public static String toHexSafe(final String comma) {
        // parse already maps bad numbers to BLACK, so this catch only sees exceptions escaping
        // from parse itself.
        try {
            return toHex(parse(comma)).toUpperCase();
        } catch (final NumberFormatException e) {
            ThrowableUtil.logWarning(Logs.UTIL, "failed to convert RGB color to HEX-notation: " + comma, null);
            return "#000000";
        }
    }

    /**
     * Transforms an {@link ArgbColor} into HEX-notation.
     *
     * @param color rgb and alpha value range: 0 up to and including 255.
     * @return hex string, e.g. "#003366".
     */
    public static String toHex(final ArgbColor color) {

        final StringBuilder buffer = new StringBuilder();
        buffer.append(HEX_PREFIX);

        // Alpha is not written, so the hex string always has six digits.
        final int r = redOf(color.getArgb());
        final int g = greenOf(color.getArgb());
        final int b = blueOf(color.getArgb());

        buffer.append(hexByte(r));
        buffer.append(hexByte(g));
        buffer.append(hexByte(b));

        return buffer.toString();
    }

    private static ArgbColor parseHex(final String hex) {

        try {
            // Any alpha bits in an eight-digit hex are discarded, because only r, g and b are
            // unpacked and the result is rebuilt as opaque.
            final int rgb = hexToInt(hex);
            return new ArgbColor(redOf(rgb), greenOf(rgb), blueOf(rgb));
        } catch (final NumberFormatException e) {
            ThrowableUtil.logWarning(Logs.UTIL, "failed to parse hex color: " + hex, e);
            return new ArgbColor(ArgbColor.BLACK);
        }
    }

    private static int hexToInt(final String hex) {
        // Every "#" is removed, not only the leading one; a value past the int range throws
        // NumberFormatException, which yields BLACK.
        return Integer.parseInt(hex.replace(HEX_PREFIX, ""), 16);
    }

    /**
     * Pads to two digits and clamps out-of-range values, e.g. 10 gives "0a" and 300 gives "ff".
     */
    private static String hexByte(final int rgb) {

        if (rgb <= 0) {
            return "00";
        } else if (rgb <= 15) {
            return "0" + Integer.toHexString(rgb);
        } else if (rgb <= 255) {
            return Integer.toHexString(rgb);
        } else {
            return "ff";
        }
    }
}
