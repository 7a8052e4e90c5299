/*
 * Identifies a service by an ordered list of string parts, compared part by part so it can serve
 * as a map key. newInstance builds the parts, asString joins them with "/", and equals and
 * hashCode both walk the same array in order.
 */
package com.tormerel.rest.api.flexjs.endpoint;

import com.tormerel.core.util.TextUtil;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class ServiceSignature {
  private final String[] parts;

  /**
   * A null first part yields the empty signature and ignores rest. Otherwise the parts are first
   * followed by rest, so ("a", "b") gives [a, b]. A null rest array throws NullPointerException
   * when first is non-null.
   */
  public static ServiceSignature newInstance(final String first, final String... rest) {
    String[] parts;
    if (first != null) {
      parts = new String[rest.length + 1];
      parts[0] = first;
      for (int i = 0; i < rest.length; i++) {
        parts[i + 1] = rest[i];
      }
    } else {
      parts = ArrayUtils.EMPTY_STRING_ARRAY;
    }
    return new ServiceSignature(parts);
  }

  /**
   * empty sig
   */
  private ServiceSignature() {
    this.parts = new String[0];
  }

  private ServiceSignature(final String[] signatureParts) {
    this.parts = signatureParts;
  }

  public String asString() {
    String toCsvListArray = TextUtil.toCsvListArray(this.parts, "/");
    return toCsvListArray;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    HashCodeBuilder hashCode = new HashCodeBuilder();
    for (int i = 0; i < this.parts.length; i++) {
      hashCode.append(this.parts[i]);
    }
    return hashCode.hashCode();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof ServiceSignature)) {
      return false;
    }
    ServiceSignature other = (ServiceSignature) obj;
    // Differing lengths are rejected first, so the loop below only pairs indexes that both arrays
    // have; a null part matches only null.
    if (this.parts.length != other.parts.length) {
      return false;
    }
    EqualsBuilder equals = new EqualsBuilder();
    for (int i = 0; i < this.parts.length; i++) {
      equals.append(this.parts[i], other.parts[i]);
    }
    return equals.isEquals();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("signature", this.parts);
    return builder.toString();
  }
}
