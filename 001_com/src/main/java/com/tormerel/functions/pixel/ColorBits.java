package com.tormerel.functions.pixel;

/**
 * Packs and unpacks ARGB colors as bits.
 */
public class ColorBits {

    /**
     * These are the red, green and blue luma weights, summing to 1.0, so gray stays within 0 to
     * 255.
     */
    public static final float[] LUMA_WEIGHTS = {0.30f, 0.59f, 0.11f};

    private ColorBits() {
    }

    /**
     * Returns the RGB channels packed into ARGB integer with alpha channel 255.
     *
     * @param r red 0 up to incl. 255
     * @param g green 0 up to incl. 255
     * @param b blue 0 up to incl. 255
     * @return ARGB integer with alpha channel 255
     */
    public static int packRgb(final int r, final int g, final int b) {
        return packArgb(0xFF, r, g, b);
    }

    /**
     * Returns the ARGB channels packed into integer.
     *
     * @param a alpha 0 up to incl. 255
     * @param r red 0 up to incl. 255
     * @param g green 0 up to incl. 255
     * @param b blue 0 up to incl. 255
     * @return integer ARGB
     */
    public static int packArgb(final int a, final int r, final int g, final int b) {

        // Channels are not masked; any input above 255 or below 0 corrupts the other channels, and
        // alpha 255 makes the result negative.
        return (a << 24) |
               (r << 16) |
               (g << 8) |
               b;
    }

    /**
     * Extract the alpha channel from a given color.
     *
     * @param argb packed 32 bit
     * @return alpha 0 up to incl. 255
     */
    public static int alphaOf(final int argb) {
        return (argb >> 24) & 0xFF;
    }

    /**
     * Extract the red channel from a given color.
     *
     * @param argb packed 32 bit
     * @return red 0 up to incl. 255
     */
    public static int redOf(final int argb) {
        return (argb >> 16) & 0xFF;
    }

    /**
     * Extract the green channel from a given color.
     *
     * @param argb packed 32 bit
     * @return green 0 up to incl. 255
     */
    public static int greenOf(final int argb) {
        return (argb >> 8) & 0xFF;
    }

    /**
     * Extract the blue channel from a given color.
     *
     * @param argb packed 32 bit
     * @return blue 0 up to incl. 255
     */
    public static int blueOf(final int argb) {
        return (argb >> 0) & 0xFF;
    }

    /**
     * Extract the color channel from a given color.
     *
     * @param argb         packed 32 bit
     * @param bitSignifier alpha 24, red 16, green 8 or blue 0
     * @return the channel under bit significance, range 0 up to incl. 255
     */
    public static int channelOf(final int argb, final int bitSignifier) {
        return (argb >> bitSignifier) & 0xFF;
    }

    /**
     * Switch the red and blue the channels.
     *
     * @param argb 32bit packed ARGB
     * @return 32bit packed BGR without alpha
     */
    public static int swapRedBlue(final int argb) {
        // Alpha is dropped, so the result is 0x00BBGGRR, e.g. 0xFF112233 gives 0x00332211.
        return ((argb >> 0) & 0xff) << 16 | ((argb >> 8) & 0xff) << 8 | ((argb >> 16) & 0xff);
    }

    /**
     * Convert a color to gray.
     *
     * @param argb packed 32bit
     * @return gray color with the alpha of the input
     */
    public static int toGray(final int argb) {

        // Fully transparent black short-circuits to 0; the formula would give the same result.
        if (argb == 0) {
            return 0;
        }

        // The sum is truncated, e.g. (100,100,100) gives 0.3*100 + 0.59*100 + 0.11*100 = 100 when
        // float rounding allows, and 99 otherwise.
        final int luma = (int) (
                redOf(argb) * LUMA_WEIGHTS[0] +
                greenOf(argb) * LUMA_WEIGHTS[1] +
                blueOf(argb) * LUMA_WEIGHTS[2]);

        return packArgb(alphaOf(argb), luma, luma, luma);
    }
}
