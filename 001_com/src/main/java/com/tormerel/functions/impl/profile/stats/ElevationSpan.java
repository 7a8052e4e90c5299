/*
 * Holder of a minimum, a maximum and an angle; the calculator stores the smallest and largest
 * group slope angles here, with the average slope in degrees.
 */
package com.tormerel.functions.impl.profile.stats;

public class ElevationSpan {
    private double min;
    private double max;
    private double angle;

    public ElevationSpan() {
    }

    public ElevationSpan(double min, double max, double angle) {
        this.min = min;
        this.max = max;
        this.angle = angle;
    }

    public double getAngle() {
        return angle;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
