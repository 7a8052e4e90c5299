/*
 * Checked exception that carries a severity, a fault code and optional details. Its message joins
 * the code's number, the code's text and any non-blank details with " :: ". getId, getFaultDto and
 * toString all derive the same identifier from the instance hash code, so the id a client receives
 * in a FaultDto matches the one in the log text.
 */
package com.tormerel.rest.api.clientjs.exception;

import com.tormerel.rest.api.clientjs.dto.EFaultCode;
import com.tormerel.rest.api.clientjs.dto.ESeverity;
import com.tormerel.rest.api.clientjs.dto.FaultDto;
import com.tormerel.rest.api.clientjs.util.LogUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Indicates an exception when an REST call failed
 *
 */
public class OperationFailedException extends Exception
{

  /**
   * For serializable objects
   */
  private static final long serialVersionUID = 8994856709440276333L;

  private final ESeverity severity;

  private final EFaultCode code;

  private final String details;

  public OperationFailedException(ESeverity severity, EFaultCode code, String details)
  {
    // Null or blank details are left out, so the message ends after the code's text. The code must
    // not be null, because its getters are called here before any field is set.
    super(code.getCode() + " :: " + code.getMessage() + (StringUtils.isBlank(details) ? "" : " :: " + details));
    this.severity = severity;
    this.code = code;
    this.details = details;
  }

  public OperationFailedException(ESeverity severity, EFaultCode code)
  {
    this(severity, code, null);
  }

  public ESeverity getSeverity()
  {
    return severity;
  }

  public EFaultCode getCode()
  {
    return code;
  }

  public String getDetails()
  {
    return details;
  }

  public String getId()
  {
    // The id is recomputed on every call from hashCode, which Throwable does not override, so it
    // stays the same for the life of one instance.
    return LogUtil.uniqueStringId(this.hashCode());
  }

  public FaultDto getFaultDto()
  {
    return new FaultDto(getId(), severity, code, details);
  }

  @Override
  public String toString()
  {
    final ToStringBuilder builder = new ToStringBuilder(this,
        ToStringStyle.MULTI_LINE_STYLE);
    builder.append("id", getId());
    builder.append("severity", severity);
    builder.append("code", code);
    builder.append("details", details);

    return builder.toString();
  }
}
