package com.tormerel.rest.exception;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 *  <div class="alert alert-success"><strong>Error handling</strong>
 *  	<p>
 *  	In case of an error, the REST API returns a data transfer object (DTO) providing 
 *  	details on the error. A JSON-serialized example of the error DTO structure is 
 *  	shown below.</p>
 *  	<p><i>{<br>
 *  	"error": "Type of error",<br>
 *  	"error_description": "Brief error description"<br>
 * 		}</i></p>
 *  
 *  </div>
 */
@XmlRootElement(name = "error")
public class ErrorDto implements IDtoSerializableAsJson {

    /**
     * The serialized names are error and error_description; they match the XmlElement names on the
     * getters, so JSON and XML use the same keys.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("error_description")
    private String errorDescription;

    /**
     * The no-argument constructor is kept for JAXB and Gson, which need it to create the object
     * before filling its fields.
     */
    public ErrorDto() {
    }

    public ErrorDto(final String error, final String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    @XmlElement(name = "error")
    @ApiModelProperty(value = "Error", name = "error", example = "some_error")
    public String getError() {
        return error;
    }

    @XmlElement(name = "error_description")
    @ApiModelProperty(value = "Brief error description", name = "error_description", example = "Brief error description")
    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        b.append("error", error);
        b.append("errorDescription", errorDescription);
        return b.toString();
    }

}
