/*
 * Checked exception for cache operations that keeps its own details text, always starting with
 * "FAILED", apart from the message handed to the superclass.
 */
package com.tormerel.functions.impl.cache;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CacheException
  extends Exception
{
  private static final long serialVersionUID = -6405714292479186609L;
  private String details = "FAILED";
  
  public CacheException(String details)
  {
    this(details, null);
  }
  
  public CacheException(String details, Exception cause)
  {
    super(details, cause);
    // Appends the argument only when it has non-whitespace text, so "timeout" gives "FAILED ::
    // timeout" while null or "  " leaves plain "FAILED"; getMessage still returns the raw
    // argument.
    this.details = (this.details + (StringUtils.isNotBlank(details) ? " :: " + details : ""));
  }
  
  public String getDetails()
  {
    return this.details;
  }
  
  @Override
  public String toString()
  {
    // Replaces the default Throwable form with a multi-line dump holding only the details field.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("details", this.details);
    return builder.toString();
  }
}
