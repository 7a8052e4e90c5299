package com.tormerel.comm.measure;

/**
 * A range of values between min and max, each end included or not. Scale ranges hold scale
 * denominators: min is the largest scale (smallest denominator), max the smallest scale;
 * {@link #UNLIMITED} stands for an open end.
 *
 * @param <T> the type of the values
 */
public class Range<T extends Comparable<T>>
{
    /** Value of an open upper end. */
    public static final double UNLIMITED = 1E300;

    /** The range without limits: 0 to {@link #UNLIMITED}. */
    public static final Range<Double> NO_LIMIT = new Range<>(0.0d, UNLIMITED, true, true);

    private final T min;
    private final T max;
    private final boolean minIncluded;
    private final boolean maxIncluded;

    /**
     * The range of the single value (both ends included).
     */
    public Range(final T value)
    {
        this(value, value, true, true);
    }

    /**
     * A range that includes both ends.
     */
    public Range(final T min, final T max)
    {
        this(min, max, true, true);
    }

    /**
     * No check is made: min may exceed max and either end may be null, which contains and
     * intersection treat as an open end.
     */
    public Range(final T min, final T max, final boolean minIncluded, final boolean maxIncluded)
    {
        this.min = min;
        this.max = max;
        this.minIncluded = minIncluded;
        this.maxIncluded = maxIncluded;
    }

    /**
     * A range of the two values whatever their order; a null end stays open (0 and
     * {@link #UNLIMITED}).
     */
    public static Range<Double> fromDouble(final Double a, final Double b)
    {
        final double first = a == null ? 0.0d : a.doubleValue();
        final double second = b == null ? UNLIMITED : b.doubleValue();
        // The two values may come in either order; for example (5000, 1000) gives [1000, 5000],
        // and (null, 1000) gives [0, 1000].
        return new Range<>(Math.min(first, second), Math.max(first, second), true, true);
    }

    /**
     * The scale range of a minScale / maxScale pair as ESRI writes it (text; 0 or empty = no limit).
     */
    public static Range<Double> fromDouble(final String minScale, final String maxScale)
    {
        return getScaleRange(parse(minScale), parse(maxScale));
    }

    /**
     * The scale range of a minScale / maxScale pair as ESRI gives it: minScale is the largest
     * denominator at which something shows, maxScale the smallest; 0 means no limit.
     */
    public static Range<Double> getScaleRange(final double minScale, final double maxScale)
    {
        // A limit of 0 or less is open, so minScale 50000 and maxScale 0 give [0, 50000], and
        // minScale 0 gives an upper end of UNLIMITED. The swap keeps min at or below max when the
        // two are given reversed.
        final double lower = maxScale > 0 ? maxScale : 0.0d;
        final double upper = minScale > 0 ? minScale : UNLIMITED;
        return new Range<>(Math.min(lower, upper), Math.max(lower, upper), true, true);
    }

    private static double parse(final String value)
    {
        // Null, blank and unparsable text all count as 0, which getScaleRange reads as no limit.
        if (value == null || value.trim().isEmpty())
        {
            return 0.0d;
        }
        try
        {
            return Double.parseDouble(value.trim());
        }
        catch (final NumberFormatException e)
        {
            return 0.0d;
        }
    }

    public T getMin()
    {
        return min;
    }

    public T getMax()
    {
        return max;
    }

    public boolean isMinIncluded()
    {
        return minIncluded;
    }

    public boolean isMaxIncluded()
    {
        return maxIncluded;
    }

    /**
     * @return true when value lies in the range; a null end is open
     */
    public boolean contains(final T value)
    {
        if (value == null)
        {
            return false;
        }
        if (min != null)
        {
            final int c = value.compareTo(min);
            // An equal value lies outside only when that end is excluded.
            if (c < 0 || (c == 0 && !minIncluded))
            {
                return false;
            }
        }
        if (max != null)
        {
            final int c = value.compareTo(max);
            if (c > 0 || (c == 0 && !maxIncluded))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true when value is a number that lies in the range (compared as double)
     */
    public boolean containsNumber(final Object value)
    {
        if (!(value instanceof Number))
        {
            return false;
        }
        // Values of any Number type are compared as double, so Integer 5 lies in [5.0, 10.0]; an
        // end that is not a Number is treated as open.
        final double v = ((Number) value).doubleValue();
        if (min instanceof Number)
        {
            final double lo = ((Number) min).doubleValue();
            if (v < lo || (v == lo && !minIncluded))
            {
                return false;
            }
        }
        if (max instanceof Number)
        {
            final double hi = ((Number) max).doubleValue();
            if (v > hi || (v == hi && !maxIncluded))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the values both ranges hold, null when they do not overlap
     */
    public Range<T> intersection(final Range<T> other)
    {
        // A null other leaves the range as it is, and this same instance is returned.
        if (other == null)
        {
            return this;
        }
        T lo = min;
        boolean loInc = minIncluded;
        // The higher lower end wins, and a null end always gives way. On a tie the end stays
        // included only when both include it, so [0, 10] and (0, 5] give (0, 5].
        if (lo == null || (other.min != null && other.min.compareTo(lo) >= 0))
        {
            loInc = (lo != null && other.min.compareTo(lo) == 0) ? (loInc && other.minIncluded) : other.minIncluded;
            lo = other.min;
        }
        T hi = max;
        boolean hiInc = maxIncluded;
        if (hi == null || (other.max != null && other.max.compareTo(hi) <= 0))
        {
            hiInc = (hi != null && other.max.compareTo(hi) == 0) ? (hiInc && other.maxIncluded) : other.maxIncluded;
            hi = other.max;
        }
        if (lo != null && hi != null)
        {
            final int c = lo.compareTo(hi);
            // The overlap is empty when the ends cross, or when they meet and not both are
            // included, as with [0, 5) and [5, 9].
            if (c > 0 || (c == 0 && !(loInc && hiInc)))
            {
                return null;
            }
        }
        return new Range<>(lo, hi, loInc, hiInc);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof Range))
        {
            return false;
        }
        final Range<?> o = (Range<?>) obj;
        return java.util.Objects.equals(min, o.min) && java.util.Objects.equals(max, o.max) && minIncluded == o.minIncluded
                && maxIncluded == o.maxIncluded;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(min, max, minIncluded, maxIncluded);
    }

    @Override
    public String toString()
    {
        return (minIncluded ? "[" : "(") + min + ", " + max + (maxIncluded ? "]" : ")");
    }
}
