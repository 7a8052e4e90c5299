/*
 * Pairs a domain name with a numeric Range and has no setters. Equality and hashing use both
 * fields, so equal domains collapse into one entry in hash-based collections.
 */
package com.tormerel.functions.geoserver.agsrest.domain.range;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.tormerel.functions.geoserver.agsrest.domainapi.Named;

public class RangeDomain implements Named {

  private Range<Double> range;

  private String name;

  public RangeDomain(String name, Range<Double> range) {
    this.name = name;
    this.range = range;
  }

  @Override
  public String getName() {
    return name;
  }

  public Range<Double> getRange() {
    return range;
  }

  /**
   * Combines name and range with the usual 31 multiplier; a null member adds 0, which matches the
   * null handling in sameAs, so equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + (name == null ? 0 : name.hashCode());
    result = prime * result + (range == null ? 0 : range.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires an exact class match, so a subclass instance never equals a RangeDomain.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    return sameAs((RangeDomain)obj);
  }

  /**
   * Two domains match only when their names are equal and their ranges are equal; for each field,
   * null equals only null.
   */
  private boolean sameAs(RangeDomain other) {
    if (name == null) {
      if (other.name != null) {
        return false;
      }
    }
    else if (!name.equals(other.name)) {
      return false;
    }
    if (range == null) {
      if (other.range != null) {
        return false;
      }
    }
    else if (!range.equals(other.range)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Short-prefix style prints the simple class name followed by the name and range in brackets.
    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    sb.append("name", name);
    sb.append("range", range);
    return sb.toString();
  }
}
