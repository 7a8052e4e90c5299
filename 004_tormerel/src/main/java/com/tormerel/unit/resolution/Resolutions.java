package com.tormerel.unit.resolution;

import com.tormerel.unit.IResolution;

/**
 * Creates {@link IResolution} values.
 */
public final class Resolutions {

  /**
   * The screen resolution of 96 dpi, used for display maps and as the lowest output resolution.
   */
  public static final IResolution LOW = fromDpiValue(96);

  private Resolutions() {
  }

  /**
   * Returns the resolution of the given number of dots per inch.
   *
   * @param dpi
   *          the dots per inch, greater than zero
   */
  public static IResolution fromDpiValue(final double dpi) {
    // The negated comparison also rejects NaN. The dpi value is a divisor in
    // UnitUtil.getUnitsPerDot, so it must be finite and above zero.
    if (!(dpi > 0) || Double.isInfinite(dpi)) {
      throw new IllegalArgumentException("resolution must be a positive number of dpi: " + dpi);
    }
    return new DpiResolution(dpi);
  }

  /**
   * A resolution given by its dpi value; two resolutions of the same dpi are equal.
   */
  private static final class DpiResolution implements IResolution {

    private final double dpi;

    DpiResolution(final double dpi) {
      this.dpi = dpi;
    }

    @Override
    public double getDpiValue() {
      return this.dpi;
    }

    @Override
    public int hashCode() {
      // Hashing and equals both use only the dpi value, keeping them consistent.
      return Double.hashCode(this.dpi);
    }

    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof DpiResolution)) {
        return false;
      }
      // Double.compare gives exact value equality, so 96 and 96.0000001 dpi are different
      // resolutions.
      return Double.compare(this.dpi, ((DpiResolution) obj).dpi) == 0;
    }

    @Override
    public String toString() {
      return this.dpi + " dpi";
    }
  }
}
