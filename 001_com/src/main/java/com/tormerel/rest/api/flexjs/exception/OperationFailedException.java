package com.tormerel.rest.api.flexjs.exception;

import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.rest.api.flexjs.dto.ESeverityDto;
import com.tormerel.rest.api.flexjs.dto.FaultDto;
import com.tormerel.rest.api.flexjs.util.LogUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Checked exception that carries a severity, a fault code and optional details, and turns them
 * into a FaultDto for the caller.
 */
public class OperationFailedException extends Exception {

    private static final long serialVersionUID = 8994856709440276333L;

    private final ESeverityDto severity;
    private final EFaultCodeDto code;
    private final String details;

    /********************************************************
     * Creates a new exception holding the information to *
     * pass fails back to the caller when possible *
     * @param severity the severity of the fault *
     * @param code the code indicating the type of fault *
     * @param details additional details about the fault *
     ********************************************************/
    public OperationFailedException(ESeverityDto severity, EFaultCodeDto code, String details) {
        // The message joins code and text with " :: ". A code 42 with message "Not found" and
        // details "id=7" gives "42 :: Not found :: id=7". Null, empty or whitespace-only details
        // drop the last part. A null code throws NullPointerException here.
        super(code.getCode() + " :: " + code.getMessage()
            + (StringUtils.isBlank(details) ? "" : " :: " + details));
        this.severity = severity;
        this.code = code;
        // Details are stored as given, even when blank; only the message leaves them out.
        this.details = details;
    }

    /***************************************************
     * Creates a new exception holding the information *
     * to pass fails back to the caller when possible *
     * @param severity the severity of the fault *
     * @param code the code indicating the type of *
     * fault *
     ***************************************************/
    public OperationFailedException(ESeverityDto severity, EFaultCodeDto code) {
        this(severity, code, null);
    }

    /********************************************
     * Returns the severity associated with the *
     * method invocation that threw this failure *
     * @return the associated severity value *
     */
    public ESeverityDto getSeverity() {
        return severity;
    }

    /******************************************
     * Returns the code identifying the type *
     * of failure that occurred *
     * @return the failure enum *
     */
    public EFaultCodeDto getCode() {
        return code;
    }

    /**************************************************
     * Returns the details associated with the failure *
     * invocation of the method *
     * @return the passed in details, null otherwise *
     */
    public String getDetails() {
        return details;
    }

    /********************************************
     * Returns a unique id for this exception *
     * @return the generated id *
     */
    public String getId() {
        // Throwable does not override hashCode, so repeated calls on one instance return the same
        // id. This keeps the id in getFaultDto and toString in step for the same exception.
        return LogUtil.uniqueStringId(hashCode());
    }

    /********************************************
     * Returns this exception as a detail element *
     * @return the new document fault object *
     */
    public FaultDto getFaultDto() {
        // Builds a new DTO on every call. Its id matches the one shown by toString.
        return new FaultDto(getId(), severity, code, details);
    }

    /****************************************************
     * {@inheritDoc} *
     * @see java.lang.Throwable#toString() *
     ****************************************************/
    @Override
    public String toString() {
        // Replaces Throwable's toString, so the message and the cause are not part of this text.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("id", getId());
        builder.append("severity", severity);
        builder.append("code", code);
        builder.append("details", details);
        return builder.toString();
    }

}
