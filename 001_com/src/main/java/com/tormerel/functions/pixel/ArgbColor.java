package com.tormerel.functions.pixel;

import java.util.ArrayList;
import java.util.List;

/**
 * Packed RGBA color.
 * Channel order is ARGB.
 *
 */
public class ArgbColor {

    /**
     * Maximum channel value.
     */
    public static final int MAX_CHANNEL = 255;

    /**
     * Minimum channel value.
     */
    public static final int MIN_CHANNEL = 0;

    /**
     * These constants are mutable through the setters, so callers that change a colour must copy
     * it first with the copy constructor.
     */
    public static final ArgbColor WHITE = new ArgbColor(MAX_CHANNEL, MAX_CHANNEL, MAX_CHANNEL);
    public static final ArgbColor RED = new ArgbColor(MAX_CHANNEL, MIN_CHANNEL, MIN_CHANNEL);
    public static final ArgbColor GREEN = new ArgbColor(MIN_CHANNEL, MAX_CHANNEL, MIN_CHANNEL);
    public static final ArgbColor BLUE = new ArgbColor(MIN_CHANNEL, MIN_CHANNEL, MAX_CHANNEL);
    public static final ArgbColor BLACK = new ArgbColor(MIN_CHANNEL, MIN_CHANNEL, MIN_CHANNEL);
    public static final ArgbColor TRANSPARENT = new ArgbColor(MIN_CHANNEL, MIN_CHANNEL, MIN_CHANNEL, MIN_CHANNEL);
    public static final ArgbColor TRANSPARENT_WHITE = new ArgbColor(MIN_CHANNEL, MAX_CHANNEL, MAX_CHANNEL, MAX_CHANNEL);

    /**
     * 255 * 2 / 3 = 170 in integer arithmetic.
     */
    public static final ArgbColor DARK_GREEN = new ArgbColor(MIN_CHANNEL, MAX_CHANNEL * 2 / 3, MIN_CHANNEL);
    public static final ArgbColor DARK_BLUE = new ArgbColor(MIN_CHANNEL, MIN_CHANNEL, MAX_CHANNEL * 2 / 3);

    private int argb;

    /**
     * Creates a color.
     *
     * @param a alpha channel 0 ... 255
     * @param r red channel 0 ... 255
     * @param g green channel 0 ... 255
     * @param b blue channel 0 ... 255
     */
    public ArgbColor(final int a, final int r, final int g, final int b) {
        this.argb = ColorBits.packArgb(a, r, g, b);
    }

    /**
     * Creates a color with alpha 255.
     *
     * @param r red channel 0 ... 255
     * @param g green channel 0 ... 255
     * @param b blue channel 0 ... 255
     */
    public ArgbColor(final int r, final int g, final int b) {
        this.argb = ColorBits.packRgb(r, g, b);
    }

    /**
     * Creates a color from packed integer value.
     *
     * @param argb packed 32 bit
     */
    public ArgbColor(final int argb) {
        // The value is kept as is, so bits 24 to 31 are the alpha; a value without alpha bits is
        // fully transparent.
        this.argb = argb;
    }

    /**
     * Copy constructor.
     *
     * @param other the other color
     */
    public ArgbColor(final ArgbColor other) {
        this.argb = other.getArgb();
    }

    /**
     * @return color channels packed into integer
     */
    public int getArgb() {
        return argb;
    }

    /**
     * Sets the alpha channel.
     *
     * @param a alpha 0 ... 255
     */
    public void setAlpha(final int a) {
        setChannel(a, 24);
    }

    /**
     * Sets the red channel.
     *
     * @param r red 0 ... 255
     */
    public void setRed(final int r) {
        setChannel(r, 16);
    }

    /**
     * Sets the green channel.
     *
     * @param g green 0 ... 255
     */
    public void setGreen(final int g) {
        this.setChannel(g, 8);
    }

    /**
     * Sets the blue channel.
     *
     * @param b blue 0 ... 255
     */
    public void setBlue(final int b) {
        setChannel(b, 0);
    }

    /**
     * lowerBit is the channel's bit offset: alpha 24, red 16, green 8, blue 0.
     */
    private void setChannel(final int value, final int lowerBit) {
        final int mask = 0xFF << lowerBit;
        final int masked = this.argb & ~mask;
        // value is not masked, so a value outside 0 to 255 or a negative one overwrites
        // neighbouring channels.
        final int newBits = value << lowerBit;
        this.argb = masked | newBits;
    }

    /**
     * Returns the values of the channels as list in the order red, green, blue, alpha.
     */
    public List<Integer> getChannels() {

        final List<Integer> channels = channelsAt(16, 8, 0, 24);

        return channels;
    }

    private List<Integer> channelsAt(final int... shifts) {

        final List<Integer> channels = new ArrayList<>();
        for (final int shift : shifts) {
            // The & 0xFF undoes the sign extension of >>, so alpha 255 reads as 255, not -1.
            channels.add((argb >> shift) & 0xFF);
        }
        return channels;
    }

    @Override
    public String toString() {
        // The hex part omits alpha; the leading packed int shows it, and is negative when alpha is
        // 128 or more.
        return argb + "/" + ColorConverter.toHex(this);
    }

    @Override
    public boolean equals(final Object o) {

        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // The class check keeps equality symmetric with subclasses; equal packed values mean equal
        // colours, matching hashCode.
        if (getClass() == o.getClass()) {
            return getArgb() == ((ArgbColor) o).getArgb();
        }

        return false;
    }

    @Override
    public int hashCode() {
        return argb;
    }
}
