package com.tormerel.functions.impl.profile.stats;

/**
 * Elevation figures of a whole profile: the lowest and highest terrain level and the average
 * level (area below the profile divided by its length).
 */
public class ElevationStats {
    private double minimum;
    private double maximum;
    private double average;

    /**
     * All three figures start at 0 when this constructor is used. For example, a 100 m profile
     * rising evenly from 400 to 500 has an area of 45000, giving an average of 450.
     */
    public ElevationStats() {
    }

    /**
     * Constructor takes minimum, maximum and average level in that order.
     */
    public ElevationStats(double minimum, double maximum, double average) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.average = average;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getAverage() {
        return average;
    }
}
