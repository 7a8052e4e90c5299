/*
 * Gathers service-info entries into an ordered, duplicate-free set and reports them as one
 * operation result with a running count. Entries go in through add, which also refreshes count. As
 * long as nothing else changes the set, count, isEmpty and the serialized count field stay in step
 * with it.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.IRestResourceCollection;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Collection of {@link IRestResourceResultLocalServiceInfo}.
 */
public class RestResourceResultLocalCollectionServiceInfo extends ARestResourceOperationResult implements IRestResourceCollection<IRestResourceResultLocalServiceInfo>
{
    /**
     * Stored rather than computed on read, and exposed so that the JSON carries it beside
     * entities.
     */
    @Expose
    @SerializedName(value = "count")
    private long count;

    @Expose
    @SerializedName(value = "entities")
    private final Collection<IRestResourceResultLocalServiceInfo> entities;

    /**
     * Constructs {@link RestResourceResultLocalCollectionServiceInfo}.
     *
     * @param responseFormat - {@link ERestResponseFormatDto}, not <code>null</code>
     */
    public RestResourceResultLocalCollectionServiceInfo(final ERestResponseFormatDto responseFormat)
    {
        super(responseFormat);
        // LinkedHashSet keeps insertion order and drops any entry equal to one it already holds.
        entities = new LinkedHashSet<IRestResourceResultLocalServiceInfo>();
    }

    /**
     * Returns the live set; changes made through it are not reflected in count or isEmpty.
     */
    public Collection<IRestResourceResultLocalServiceInfo> getCollection()
    {
        return entities;
    }

    @Override
    public RestResourceResultLocalCollectionServiceInfo add(final IRestResourceResultLocalServiceInfo restServiceCategoryInfoLocalPrimitive)
    {
        // Null entries are skipped, and count is then taken from the set size, so duplicates and
        // nulls don't raise it; for example, adding a, a and null leaves count at 1.
        CollectionUtils.addIgnoreNull(entities, restServiceCategoryInfoLocalPrimitive);
        count = entities.size();
        return this;
    }

    @Override
    public Collection<IRestResourceResultLocalServiceInfo> getItemsUnmodifiable()
    {
        return Collections.unmodifiableCollection(entities);
    }

    @Override
    public boolean isEmpty()
    {
        return count == 0;
    }

    @Override
    public long getCount()
    {
        return count;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("entities", entities.toArray());
        builder.append("count", count);
        return builder.toString();
    }
}
