package com.tormerel.functions.impl.query;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.functions.impl.portal.token.PortalAuth;

/**
 * This builder adds all common parameters.
 * 
 *
 */
public class ServiceRequestBuilder {

  private static final String JSON_FORMAT = "json";
  private PortalAuth context;

  /**
   * Sets the context.
   * 
   * @param context Context that must be not null
   * @return this instance
   * @throws NullPointerException if context is null
   */
  public ServiceRequestBuilder setContext(PortalAuth context) {
    // Rejects null only when set; if setContext is never called, build fails with a
    // NullPointerException in addToken.
    Validate.notNull(context, "Context argument must not be null!", new Object[0]);
    this.context = context;
    return this;
  }

  /**
   * Builds and returns the parameter list.
   * 
   * @return Parameter List
   */
  public ParameterList build() {
    // Each call builds a fresh list holding only the token and format, in that order.
    ParameterList parameters = new ParameterList();
    addToken(parameters);
    addFormat(parameters);
    return parameters;
  }

  private void addToken(ParameterList parameters) {
    // The token value is read at build time, not when the context is set.
    parameters.add(QueryParam2.TOKEN, context.getTokenValue());
  }

  private static void addFormat(ParameterList parameters) {
    // The format is always json, whatever the caller wants.
    parameters.add(QueryParam2.FORMAT, JSON_FORMAT);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
  }


}
