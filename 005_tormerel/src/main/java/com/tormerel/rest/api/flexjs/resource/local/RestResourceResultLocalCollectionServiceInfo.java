/*
 * Collects local service info results into an insertion-ordered set and keeps a separate count in
 * step with it, so both the items and their number are written out under "entities" and "count".
 * Items enter through add, which skips null and duplicates and then refreshes the count; isEmpty
 * and getCount read that count, not the set. getEntitySupplier renders the whole collection as
 * HTML using the HTTP context captured at construction.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.html.HtmlResponseWrapper;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;
import com.tormerel.rest.api.flexjs.resource.IEntitySupplier;
import com.tormerel.rest.api.flexjs.resource.IRestResourceCollection;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.HtmlUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * REST resource result collection referencing local REST service.
 * </p>
 */
public class RestResourceResultLocalCollectionServiceInfo extends ARestResourceResult implements IRestResourceCollection<IRestResourceResultLocalServiceInfo> {
	
	/**
	 * Kept as a field, which Gson can serialise, and refreshed from the set's size on every add.
	 */
	@Expose
	@SerializedName("count")
	private long count;
	
	@Expose
	@SerializedName("entities")
	private final Collection<IRestResourceResultLocalServiceInfo> entities;
	
	private final EndpointHttpContext httpContext;
	 /**
	 * 
	 * @param responseFormat
	 * @param httpContext
	 */
	public RestResourceResultLocalCollectionServiceInfo(final ERestResponseFormat responseFormat, final EndpointHttpContext httpContext) {
		super(responseFormat);
		// LinkedHashSet keeps items in the order they were added and drops one that equals an item
		// already present.
		this.entities = new LinkedHashSet<>();
		this.httpContext = httpContext;
	}
	
	/*
	 * @see com.tormerel.rest.api.flexjs.resource.ARestResourceResult#getEntitySupplier()
	 */
	@Override
	public IEntitySupplier getEntitySupplier() {
		// Lazy: HtmlUtil runs only when the supplier is invoked, so items added after this call
		// still appear in the HTML.
		return () -> new HtmlResponseWrapper().setContent(HtmlUtil.asHtml(this, this.httpContext));
	}
	
	public Collection<IRestResourceResultLocalServiceInfo> getCollection() {
		// Returns the backing set itself; anything added through it bypasses add, so count keeps
		// its old value.
		return this.entities;
	}
	
	/*
	 * @see com.tormerel.rest.api.flexjs.resource.IRestResourceCollection#add(com.tormerel.rest.api.flexjs.resource.IRestResourceResult)
	 */
	@Override
	public RestResourceResultLocalCollectionServiceInfo add(final IRestResourceResultLocalServiceInfo entity)
	{
		// Null is ignored and a duplicate is rejected by the set. Example: adding A, A and null
		// leaves size 1, so count becomes 1.
		CollectionUtils.addIgnoreNull(this.entities, entity);
		this.count = this.entities.size();
		return this;
	}
	
	/*
	 * @see com.tormerel.rest.api.flexjs.resource.IRestResourceCollection#getItemsUnmodifiable()
	 */
	@Override
	public Collection<IRestResourceResultLocalServiceInfo> getItemsUnmodifiable() {
		return Collections.unmodifiableCollection(this.entities);
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.IRestResourceCollection#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		// Reads the count kept by add, so it agrees with the set only while every change goes
		// through add.
		return count == 0;
	}
	
	/**
	 * @return Number of service info items.
	 */
	@Override
	public long getCount() {
		return count;
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		
		builder.appendSuper(super.toString());
		builder.append("entities", this.entities.toArray());
		builder.append("count", this.count);
		
		return builder.toString();
	}
}
