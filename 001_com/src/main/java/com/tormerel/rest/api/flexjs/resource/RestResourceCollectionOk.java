/*
 * Wraps an existing resource collection under a fixed OK status, so that both are written side by
 * side as one root object. The class implements only IRestResourceRoot, not the collection
 * interface, and hands the wrapped collection back through getCollection.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * FLEX JS REST {@link IRestResourceCollection} for {@link IRestResourceRoot} bean definition.
 */
public class RestResourceCollectionOk implements IRestResourceRoot
{
    @Expose
    private final EStatusDto status;

    @Expose
    private final IRestResourceCollection<? extends IRestResource> restResources;

    /**
     * Constructs {@link IRestResourceRoot}.
     *
     * @param restResources - wrapped collection
     */
    public RestResourceCollectionOk(final IRestResourceCollection<? extends IRestResource> restResources)
    {
        super();
        status = EStatusDto.OK;
        // Stored as given without a null check, so getCollection and the serialized output can
        // carry null.
        this.restResources = restResources;
    }

    public IRestResourceCollection<? extends IRestResource> getCollection()
    {
        return restResources;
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
        builder.append("collection", restResources);
        return builder.toString();
    }
}
