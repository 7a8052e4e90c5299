/*
 * Failure counterpart of the OK results. Both constructors set the status to FAILED and no method
 * changes it, while the FaultDto describing the failure is passed in or set later.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;
import com.tormerel.rest.api.flexjs.dto.FaultDto;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * FLEX JS REST format of {@link FaultDto} resource.
 */
public class RestResourceFault implements IRestResourceRoot
{
    /**
     * Not final, yet only the constructors assign it, and each of them assigns FAILED.
     */
    @Expose
    @SerializedName(value = "status")
    private EStatusDto status;

    @Expose
    @SerializedName(value = "fault")
    private FaultDto fault;

    /**
     * Leaves fault null until setFault is called.
     */
    public RestResourceFault()
    {
        super();
        this.status = EStatusDto.FAILED;
    }

    /**
     * Constructs {@link IRestResourceRoot}.
     *
     * @param faultNotNull - > not <code>null</code>
     */
    public RestResourceFault(final FaultDto faultNotNull)
    {
        super();
        this.status = EStatusDto.FAILED;
        this.fault = faultNotNull;
    }

    /**
     * Replaces the fault without a null check; status stays FAILED.
     */
    public void setFault(final FaultDto newValueNotNull)
    {
        this.fault = newValueNotNull;
    }

    public FaultDto getFault()
    {
        return fault;
    }

    /**
     * <code>FAILED</code> by definition.
     */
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
        builder.append("fault", fault);
        return builder.toString();
    }


}
