/*
 * Describes a single fault with an id, a severity, a fault code and optional details text. It is a
 * mutable bean whose exposed fields Gson writes under the JSON keys shown. It can be built empty
 * and filled by setters, or built in one step with or without details.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@SuppressWarnings("OverloadedMethodsWithSameNumberOfParameters")
public final class FaultDto {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("severity")
    private ESeverityDto severity;

    @Expose
    @SerializedName("code")
    private EFaultCodeDto code;

    @Expose
    @SerializedName("details")
    private String details;

    /**
     * The no-argument constructor leaves every field null.
     */
    public FaultDto() {
        super();
    }

    public FaultDto(String id, ESeverityDto severity, EFaultCodeDto code, String details) {
        super();
        this.id = id;
        this.severity = severity;
        this.code = code;
        this.details = details;
    }

    /**
     * Delegates with null details, leaving that field unset.
     */
    public FaultDto(String id, ESeverityDto severity, EFaultCodeDto code) {
        this(id, severity, code, null);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
    
    public void setSeverity(ESeverityDto severity) {
        this.severity = severity;
    }

    public ESeverityDto getSeverity() {
        return severity;
    }
    
    public void setCode(EFaultCodeDto code) {
        this.code = code;
    }

    public EFaultCodeDto getCode() {
        return code;
    }
    
    public void setDetails(String details) {
        this.details = details;
    }
    
    public String getDetails() {
        return details;
    }
    
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("id", id);
        toStringBuilder.append("severity", severity);
        toStringBuilder.append("code", code);
        toStringBuilder.append("details", details);
        return toStringBuilder.toString(); 
    }
}
