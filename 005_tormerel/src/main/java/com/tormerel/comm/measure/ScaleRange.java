package com.tormerel.comm.measure;

/**
 * A range of scale denominators (see {@link Range}): min is the largest scale (smallest
 * denominator), max the smallest; an open upper end is {@link Range#UNLIMITED}.
 *
 * @param <T> the type of the values
 */
public class ScaleRange<T extends Comparable<T>> extends Range<T>
{
    public ScaleRange(final T min, final T max, final boolean minIncluded, final boolean maxIncluded)
    {
        super(min, max, minIncluded, maxIncluded);
    }

    public ScaleRange(final T min, final T max)
    {
        super(min, max);
    }

    /**
     * The scale range of a minScale / maxScale pair as ESRI gives it (0 = no limit).
     */
    public static ScaleRange<Double> create(final double minScale, final double maxScale)
    {
        final Range<Double> range = Range.getScaleRange(minScale, maxScale);
        // Both ends are always included, whatever flags the computed range carries.
        return new ScaleRange<>(range.getMin(), range.getMax(), true, true);
    }

    /**
     * The scale range of a minScale / maxScale pair as ESRI writes it (text; 0 or empty = no limit).
     */
    public static ScaleRange<Double> fromDouble(final String minScale, final String maxScale)
    {
        final Range<Double> range = Range.fromDouble(minScale, maxScale);
        return new ScaleRange<>(range.getMin(), range.getMax(), true, true);
    }

    /**
     * The range of the two values whatever their order; a null end stays open.
     */
    public static ScaleRange<Double> fromDouble(final Double a, final Double b)
    {
        final Range<Double> range = Range.fromDouble(a, b);
        return new ScaleRange<>(range.getMin(), range.getMax(), true, true);
    }

    @Override
    public ScaleRange<T> intersection(final Range<T> other)
    {
        final Range<T> range = super.intersection(other);
        // Null when the ranges do not overlap. Unlike the factories, this keeps the inclusion
        // flags of the intersected range.
        return range == null ? null : new ScaleRange<>(range.getMin(), range.getMax(), range.isMinIncluded(), range.isMaxIncluded());
    }
}
