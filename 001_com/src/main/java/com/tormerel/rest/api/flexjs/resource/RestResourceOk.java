/*
 * Minimal root result that carries nothing but an OK status, set in the constructor and never
 * changed, for replies that need no other payload.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * FLEX JS REST {@link EStatusDto#OK} resource.
 */
public class RestResourceOk implements IRestResourceRoot
{
    /**
     * The only field, so the JSON form holds just this status under the key status.
     */
    @Expose
    @SerializedName(value = "status")
    private final EStatusDto status;

    /**
     * Constructs {@link IRestResourceRoot}.
     */
    public RestResourceOk()
    {
        super();
        this.status = EStatusDto.OK;
    }

    @Override
    public EStatusDto getStatus()
    {
        return status;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("status", status);
        return builder.toString();
    }
}
