package com.tormerel.functions.impl.query;

import java.util.Locale;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * An extent given by its minimum and maximum coordinates.
 *
 */
public class Extent2 implements QueryValue {

  /**
   * Four comma-separated decimals in the order xMin, yMin, xMax, yMax.
   */
  private static final String FORMAT = "%f,%f,%f,%f";

  /**
   * Corners are stored as given; nothing checks that min is below max.
   */
  private double xMin;
  private double yMin;
  private double xMax;
  private double yMax;

  /**
   * Creates an extend with given values.
   *
   * @param xMin minimum X
   * @param yMin minimum y
   * @param xMax maximum X
   * @param yMax maximum y
   */
  public Extent2(double xMin, double yMin, double xMax, double yMax) {
    super();
    this.xMin = xMin;
    this.yMin = yMin;
    this.xMax = xMax;
    this.yMax = yMax;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("xMin", xMin);
    builder.append("yMin", yMin);
    builder.append("xMax", xMax);
    builder.append("yMax", yMax);
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getValue() {
    // Locale.ENGLISH keeps the decimal point a dot so commas only separate values; %f gives six
    // decimals, e.g. 1.5 becomes "1.500000".
    return String.format(Locale.ENGLISH, FORMAT, xMin, yMin, xMax, yMax);
  }

}
