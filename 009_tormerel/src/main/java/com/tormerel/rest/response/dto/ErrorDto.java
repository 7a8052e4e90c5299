/*
 * Carries an error reply for the REST layer as three optional values: a short error type, a longer
 * description and an HTTP status code. Gson writes the fields under their @SerializedName keys,
 * and JAXB writes XML through the annotated getters, so both formats use the same keys: error,
 * error_description and error_code. The constructors only set fields, nothing here changes them
 * afterwards, and the Response.Status form delegates to the int form.
 */
package com.tormerel.rest.response.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "error")
public class ErrorDto implements IDtoSerializableAsJson {
    /**
     * Error Type
     */
    @Expose
    @SerializedName("error")
    private String error;

    /**
     * More information
     */
    @Expose
    @SerializedName("error_description")
    private String errorDescription;

    /**
     * Http status error code
     */
    @Expose
    @SerializedName("error_code")
    private Integer errorCode;

    /**
     * Leaves all three fields null until Gson fills them from the parsed JSON.
     */
    public ErrorDto() {
        // visible for gson
    }

    /**
     * errorCode stays null here; getErrorCode describes what that means for the output.
     */
    public ErrorDto(final String error, final String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * The int is boxed into the Integer field, so any code passed here is non-null, 0 included.
     */
    public ErrorDto(final String error, final String errorDescription, final int errorCode) {
        this.error = error;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
    }

    public ErrorDto(final String error, final String errorDescription, final Response.Status errorCode) {
        // getStatusCode turns the enum into its number; for example, Response.Status.BAD_REQUEST
        // stores 400. A null status throws NullPointerException before the delegated constructor
        // runs.
        this(error, errorDescription, errorCode.getStatusCode());
    }

    @XmlElement(name = "error")
    @Schema(name = "error", description = "Error type", example = "missing required parameter")
    public String getError() {
        return error;
    }

    @XmlElement(name = "error_description")
    @Schema(name = "error_description", description = "More information about the error",
            example = "Parameter portal_url is missing")
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Null when the error was built without a code; XML then leaves error_code out, as JSON does.
     */
    @XmlElement(name = "error_code")
    @Schema(name = "error_code", description = "HTTP status code", example = "400")
    public Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // SHORT_PREFIX_STYLE prefixes the runtime simple class name, so a subclass prints as
        // MissingRequiredParameterDto[error=...,errorDescription=...,errorCode=400], and a null
        // field prints as <null>.
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("error", error);
        builder.append("errorDescription", errorDescription);
        builder.append("errorCode", errorCode);
        return builder.toString();
    }

}
