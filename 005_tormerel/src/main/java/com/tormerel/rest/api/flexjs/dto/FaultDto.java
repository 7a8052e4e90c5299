/*
 * Error payload with an id, severity, code and optional details, serialized with Gson.
 * @SerializedName fixes the JSON keys, and @Expose takes effect only when Gson is built to require
 * it. Enum fields are written by name, so the code appears as for example "E403".
 */
package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class FaultDto {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("severity")
    private ESeverity severity;

    @Expose
    @SerializedName("code")
    private EFaultCode code;

    @Expose
    @SerializedName("details")
    private String details;

    // ---------------------------------------------------------------------------------------------

    public FaultDto() {}

    public FaultDto(final String id, final ESeverity severity, final EFaultCode code, final String details) {
        this.id = id;
        this.severity = severity;
        this.code = code;
        this.details = details;
    }

    /**
     * Leaves details null.
     */
    public FaultDto(final String id, final ESeverity severity, final EFaultCode code) {
        this(id, severity, code, null);
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setSeverity(final ESeverity severity) {
        this.severity = severity;
    }

    public ESeverity getSeverity() {
        return this.severity;
    }

    public void setCode(final EFaultCode code) {
        this.code = code;
    }

    public EFaultCode getCode() {
        return this.code;
    }

    public void setDetails(final String details) {
        this.details = details;
    }

    public String getDetails() {
        return this.details;
    }

    @Override
    public String toString() {
        // Gives a one-line form such as FaultDto[id=...,severity=WARN,code=E403,details=...].
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("id", this.id);
        builder.append("severity", this.severity);
        builder.append("code", this.code);
        builder.append("details", this.details);
        return builder.toString();
    }
}
