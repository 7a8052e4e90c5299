/*
 * Forms the common body of a REST reply: an optional ErrorDto and an optional list of WarningDto
 * entries, both null until they are set. The error can be replaced at any time through
 * setErrorDto. Warnings can only be appended through addWarnings, which creates the list on first
 * use. getWarnings passes the stored list through CollectionCopies.copyOf instead of returning the
 * field itself.
 */
package com.tormerel.rest.response.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.core.util.CollectionCopies;
import com.tormerel.rest.api.IDtoSerializableAsJson;
import com.tormerel.rest.filter.aaa.OAuthChallengeDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

@Schema(name = "ResponseDto", description = "Generic REST response DTO", oneOf = {
        OAuthChallengeDto.class
})
public class ResponseDto implements IDtoSerializableAsJson {

    /**
     * Error information of the response
     */
    @Expose
    @SerializedName("error")
    @Schema(name = "error", description = "Error information if request failed",
            requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private ErrorDto error;

    /**
     * Optional list of warnings
     */
    @Expose
    @SerializedName("warnings")
    @Schema(description = "Optional warnings", example = "[{'title':'WARNING_IDS','message':'...'}]",
            requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @XmlElement(name = "warnings")
    private List<WarningDto> warnings;

    public ResponseDto() {
        // visible for gson
    }

    /**
     * Initialize with error response
     * 
     * @param error the error of the response
     */
    public ResponseDto(final ErrorDto error) {
        // A null error is accepted and gives the same state as the no-arg constructor.
        this.error = error;
    }

    @XmlElement(name = "error")
    public ErrorDto getErrorDto() {
        return error;
    }

    public void setErrorDto(final ErrorDto error) {
        this.error = error;
    }

    public List<WarningDto> getWarnings() {
        // Returns null, not an empty list, when addWarnings was never called, so callers must
        // check for null.
        return warnings == null ? null : CollectionCopies.copyOf(warnings);
    }

    // Appends in order and keeps duplicates. A null list makes addAll throw NullPointerException.
    // An empty list still creates the field, so getWarnings then returns an empty result instead
    // of null.
    public void addWarnings(final List<WarningDto> list) {

        if(warnings == null) {
            warnings = new ArrayList<>();
        }
        warnings.addAll(list);
    }
}
