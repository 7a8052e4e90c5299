package com.tormerel.handler.bytes;

/**
 * Special accumulator for circular values.
 * <p>
 * {@link #minValue} and {@link #maxValue} are not meaningful for circular values. Instead {@link #getMeanDirection()}
 * and {@link #getResultantLength()} should be called.
 */
public class AspectAccumulator implements TerrainAccumulatorSink {
    /**
     * Current minimal encountered values. {@link Double#MAX_VALUE}, if no values so far.
     */
    private double minValue = Double.MAX_VALUE;
    /**
     * Current maximal encountered values. -{@link Double#MAX_VALUE}, if no values so far.
     */
    private double maxValue = -Double.MAX_VALUE;
    /**
     * Counter for number of valid values encountered.
     */
    private int count;
    /**
     * Total count of accumulated values including NODATA and outside range.
     */
    private int totalCount;
    /**
     * Sum of all values.
     */
    private double sum;
    /**
     * Sum of all sine values).
     */
    private double sinSum;
    /**
     * Sum of all cosine values).
     */
    private double cosSum;

    /**
     * Calculates the mean direction for circular values. Only takes values between 0 and 360 deg.
     *
     * @return mean direction
     */
    public double getMeanDirection() {
        // The mean comes from averaging unit vectors, so 350 and 10 give 0, not 180. Before any
        // valid value, both means are 0/0 = NaN.
        final double r = Math.atan2(getMeanSine(), getMeanCosine());
        double res = Math.toDegrees(r);
        // atan2 returns values in (-180, 180]; adding 360 maps negative results into [0, 360).
        if (res < 0D) {
            res += 360D;
        }
        return res;
    }

    /**
     * Calculates the resultant length (a measure of consistency or dispersion in the circular data) for circular
     * values. Only takes values between 0 and 360 deg into account.
     *
     * @return resultant length
     */
    public double getResultantLength() {
        final double meanSine = getMeanSine();
        final double meanCosine = getMeanCosine();

        // Ranges from 0 for directions spread evenly around the circle to 1 for identical
        // directions; e.g. 0 and 180 give 0, and 90 alone gives 1.
        return Math.sqrt((meanSine * meanSine) + (meanCosine * meanCosine));
    }

    @Override
    public void addValue(final double value) {
        // increment total count anyway
        ++totalCount;
        // Both bounds are inclusive, so 0 and 360 are both accepted even though they are the same
        // direction.
        if (value < 0.0d || value > 360.0d) {
            return;
        }

        if (value < minValue) {
            minValue = value;
        }
        if (value > maxValue) {
            maxValue = value;
        }

        sum += value;
        sinSum += Math.sin(Math.toRadians(value));
        cosSum += Math.cos(Math.toRadians(value));
        ++count;
    }

    /**
     * Retrieves the count of valid values encountered so far.
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

    @Override
    public double getMax() {
        return maxValue;
    }

    @Override
    public double getMin() {
        return minValue;
    }

    @Override
    public double getMean(final double noDataValue) {
        if (count > 0) {
            // This is the arithmetic mean of the degree values, so 350 and 10 average to 180; use
            // getMeanDirection for a circular mean.
            return (sum / count);
        }
        return noDataValue;
    }

    private double getMeanCosine() {
        return cosSum / count;
    }

    private double getMeanSine() {
        return sinSum / count;
    }

    @Override
    public Double scaledCount(final double multiplier) {
        // Counts only values inside [0, 360], not totalCount.
        return getCount() * multiplier;
    }

    @Override
    public Double scaledSum(final double multiplier) {
        return sum * multiplier;
    }
}
