package com.tormerel.functions.impl.profile.stats;

/**
 * Climb figures of a whole profile: the level difference from start to end, the summed ascent and
 * the summed descent of its segments.
 */
public class ClimbStats {
    private double sum;
    private double sumUp;
    private double sumDown;

    /**
     * All three figures start at 0 when this constructor is used.
     */
    public ClimbStats() {
    }

    /**
     * Constructor takes the end-to-end difference, the ascent and the descent in that order; the
     * calculator passes the descent as a negative value.
     */
    public ClimbStats(double sum, double sumUp, double sumDown) {
        this.sum = sum;
        this.sumUp = sumUp;
        this.sumDown = sumDown;
    }

    public double getSum() {
        return sum;
    }

    public double getSumUp() {
        return sumUp;
    }

    public double getSumDown() {
        return sumDown;
    }
}
