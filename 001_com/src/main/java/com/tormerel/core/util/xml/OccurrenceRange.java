package com.tormerel.core.util.xml;

import com.sun.xml.xsom.XSParticle;

/**
 * Min and max. number of allowed occurrences.
 */
public class OccurrenceRange {

  /**
   * The minimum occurrences. A value of 0 makes a property optional.
   */
  private int minOccurs;

  /**
   * The maximum occurrences. A value of -1 states that the number of occurrences is unbounded. The default is 1 (single occurrence).
   */
  private int maxOccurs = 1;

  /**
   * Creates a new instance of {@link OccurrenceRange}.
   */
  OccurrenceRange() {
    // Starts as (0,1): one optional occurrence.
    this.maxOccurs = 1;
  }

  /**
   * Adds a particle.
   * @param particle The particle.
   */
  void accumulate(XSParticle particle) {
    // The largest minimum wins, so a required particle makes the accumulated range required.
    minOccurs = Math.max(minOccurs, particle.getMinOccurs().intValue());
    // Unbounded (-1) sticks: once either side is unbounded, later particles cannot lower the
    // maximum.
    if (this.isUnbounded() || particle.getMaxOccurs().intValue() == -1) {
      this.maxOccurs = -1;
    } else {
      // Otherwise the largest finite maximum wins, e.g. particles with maxima 1 and 3 give 3.
      maxOccurs = Math.max(maxOccurs, particle.getMaxOccurs().intValue());
    }
  }

  /**
   * Returns {@code true} if a property is optional. Otherwise {@code false}.
   * @return the flag
   */
  public boolean isOptional() {
    return this.minOccurs <= 0;
  }

  /**
   * Returns {@code true} if the property is repeatable. Otherwise {@code false}.
   * @return the flag
   */
  public boolean isRepeatable() {
    // The isUnbounded check is needed because -1 would fail the greater-than test.
    return this.maxOccurs > 1 || isUnbounded();
  }

  /**
   * Returns {@code true} if the number of occurrences is unbounded. Otherwise {@code false}.
   * @return the flag
   */
  boolean isUnbounded() {
    return this.maxOccurs == -1;
  }

  @Override
  public String toString() {
    // For example, "(0,1)" or "(0,unbounded)".
    StringBuilder sb = new StringBuilder("(");
    sb.append(this.minOccurs).append(",");
    if (this.isUnbounded()) {
      sb.append("unbounded)");
    } else {
      sb.append(this.maxOccurs).append(")");
    }
    return sb.toString();
  }
}
