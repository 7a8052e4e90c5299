/*
 * Holds the fields shared by every operation result: a status fixed to OK at construction, a
 * response format chosen by the constructor, and an execution time that callers fill in afterwards
 * through setExecutionMs. Subclasses add their own fields and extend toString through appendSuper.
 * They may also override getResourceUrl, which here is always empty.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;

import java.util.Optional;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base value holder for results of REST resource operations.
 */
public abstract class ARestResourceOperationResult implements IRestResourceOperationResult
{
    @Expose
    @SerializedName(value = "status")
    private final EStatusDto status;

    /**
     * Not final and starts at 0, so it stays 0 in the serialized output unless setExecutionMs is
     * called before serialization.
     */
    @Expose
    @SerializedName(value = "executionTimeMs")
    private long executionTimeMs;

    private final ERestResponseFormatDto responseFormat;

    /**
     * Constructs {@link IRestResourceOperationResult} with {@link ERestResponseFormatDto#JSON}.
     */
    public ARestResourceOperationResult()
    {
        this.status = EStatusDto.OK;
        this.responseFormat = ERestResponseFormatDto.JSON;
    }

    /**
     * Constructs {@link IRestResourceOperationResult}.
     *
     * @param responseFormatNotNull - not <code>null</code>
     */
    public ARestResourceOperationResult(final ERestResponseFormatDto responseFormatNotNull)
    {
        super();
        // Throws NullPointerException for a null format, so responseFormat is never null on this
        // path.
        Validate.notNull(responseFormatNotNull);
        this.status = EStatusDto.OK;
        this.responseFormat = responseFormatNotNull;
    }

    @Override
    public EStatusDto getStatus()
    {
        return status;
    }

    @Override
    public ERestResponseFormatDto getResponseFormat()
    {
        return responseFormat;
    }

    @Override
    public Optional<String> getResourceUrl()
    {
        return Optional.empty();
    }

    @Override
    public long getExecutionMs()
    {
        return executionTimeMs;
    }

    @Override
    public void setExecutionMs(final long executionTimeMsNotExecutionNotValidated)
    {
        this.executionTimeMs = executionTimeMsNotExecutionNotValidated;
    }

    @Override
    public String toString()
    {
        // The execution time is not included.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("status", status);
        builder.append("responseFormat", responseFormat);
        return builder.toString();
    }
}
