/*
 * Pairs an HTTP method with an operation name and compares operations by both values, so equal
 * operations hash alike and can serve as keys in hash-based collections.
 */
package com.tormerel.functions.geoserver.ows;

import com.tormerel.core.util.net.request.HttpMethod;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/** Represents an operation exposed by an OGC service.
 *
 */
public class OwsOperation {

  private final HttpMethod type;
  private final String operationName;

  public OwsOperation(final HttpMethod type, final String operationName) {
    this.operationName = operationName;
    this.type = type;
  }

  /**
   * Null never matches; otherwise the stored method must be the identical enum constant.
   */
  public boolean matchesType(final HttpMethod other) {
    if (other == null) {
      return false;
    }
    return this.type == other;
  }

  public String getOperationName() {
    return this.operationName;
  }

  @Override
  public int hashCode() {
    final HashCodeBuilder b = new HashCodeBuilder();
    b.append(this.operationName);
    b.append(this.type);
    return b.hashCode();
  }

  @Override
  public boolean equals(final Object other) {
    if (other == null) {
      return false;
    }
    if (other == this) {
      return true;
    }
    // Exact class comparison, so a subclass instance never equals a plain OwsOperation, even with
    // the same name and method.
    if (other.getClass() != getClass()) {
      return false;
    }
    final OwsOperation rhs = (OwsOperation)other;
    final EqualsBuilder eq = new EqualsBuilder();
    eq.append(this.operationName, rhs.operationName);
    eq.append(this.type, rhs.type);
    return eq.isEquals();
  }

}
