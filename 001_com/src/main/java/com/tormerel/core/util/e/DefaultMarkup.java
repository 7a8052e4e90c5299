package com.tormerel.core.util.e;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.util.StringUtil;

/**
 ***********************************************************************************************************************
 * The <code>DefaultMarkup</code> is the default implementation of a {@link Markup}.
 * <p/>
 * The class is immutable.
 ***********************************************************************************************************************
 */
class DefaultMarkup implements Markup {
    private static final double LOWER_SCALE_RATIO = 0.9;
    private static final double UPPER_SCALE_RATIO = 1.1111111111111112;
    private static final double MAX_OFFSET = 1.0;

    private final MarkupType type;
    private final String identifier;

    private final double scale;
    private final double offset;
    private final Resolution resolution;
    private final LengthUnit unit;

    DefaultMarkup(final MarkupType type,
                  final double scale,
                  final double offset,
                  final Resolution resolution,
                  final LengthUnit unit) {
        this.type = type;
        this.identifier = StringUtil.createUID().toUpperCase();

        this.scale = scale;
        this.offset = offset;
        this.resolution = resolution;
        this.unit = unit;
    }

    @Override
    public MarkupType getType() {
        return type;
    }

    /** Determines if the {@link MarkupType type} of this {@link Markup markup} matches exactly the
     * specified one.
     */
    public boolean hasSameType(final Markup markup) {
        // Check whether the types are the same.
        return this.getType() == markup.getType();
    }

    /**
     * Determines if the {@link Scale scale} of this {@link Markup markup} is similar to the scale of the
     * specified one.
     */
    public boolean hasSimilarScale(final Markup markup) {
        // Check whether the scales are similar.
        final double ratio = getScale2() / markup.getScale2();
        return ratio >= LOWER_SCALE_RATIO && ratio <= UPPER_SCALE_RATIO;
    }

    /**
     * Determines if the offset of this {@link Markup markup} is similar to the offset of the
     * specified one, i.e. they differ by at most {@link #MAX_OFFSET}.
     */
    public boolean hasCloseOffset(final Markup markup) {
        // Check whether the offsets are not too different.
        return (Math.abs(getOffset() - markup.getOffset()) <= MAX_OFFSET);
    }

    /**
     * Determines if the {@link Resolution resolution} of this {@link Markup markup} is similar to the resolution of
     * the specified one.
     */
    public boolean hasSimilarDpi(final Markup markup) {
        // Check whether the resolutions are similar.
        final double ratio = getResolution().getDPI() / markup.getResolution().getDPI();
        return ratio >= LOWER_SCALE_RATIO && ratio <= UPPER_SCALE_RATIO;
    }

    @Override
    public boolean isCompatible(final Markup markup) {
        return hasSimilarScale(markup) && hasCloseOffset(markup) &&  hasSimilarDpi(markup);
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public double getScale2() {
        return this.scale;
    }

    @Override
    public double getOffset() {
        return this.offset;
    }

    @Override
    public Resolution getResolution() {
        return this.resolution;
    }

    @Override
    public LengthUnit getUnit() {
        return this.unit;
    }
}
