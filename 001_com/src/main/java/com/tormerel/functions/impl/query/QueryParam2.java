/*
 * Query API parameter names as NamedOption constants. Each constant carries the literal request
 * key that getName and toString return; every value is typed as a string, and none accepts a
 * postfix.
 */
package com.tormerel.functions.impl.query;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.util.http.servlet.ParameterValueType;

/**
 * PortalParameter Value of Query API.
 *
 */
public enum QueryParam2 implements NamedOption<QueryParam2> {

  TOKEN("token"), FORMAT("f"), TITLE("title"), TYPE("type"), TAGS("tags"), SNIPPET("snippet"), //
  FOLDER_ID("folderId"), EXTENT("extent"), SPATIAL_REFERENCE("spatialReference"), //
  /**
   * Constant names differ from their keys in places: FORMAT is sent as "f" and QUERY as "q".
   */
  TEXT("text"), QUERY("q"), NUM("num");

  private final String value;

  private QueryParam2(String value) {
    this.value = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ParameterValueType getType() {
    return ParameterValueType.STRING;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName() {
    return value;
  }

  @Override
  public final boolean isPostfixAllowed() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return getName();
  }

}
