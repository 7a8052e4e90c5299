/*
 * Success envelope around a resource collection. The status is fixed to OK, and both fields carry
 * `@Expose`, so Gson writes them under their field names "status" and "collection". The only state
 * is the collection given to the constructor, which never changes afterwards.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.tormerel.rest.api.flexjs.dto.EStatus;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceCollectionOk implements IRestResourceRoot {

	@Expose
	private final EStatus status = EStatus.OK;

	@Expose
	private final IRestResourceCollection<? extends IRestResource> collection;

	/**
	 * The collection is stored without a null check; a null collection is kept as is.
	 */
	public RestResourceCollectionOk(IRestResourceCollection<? extends IRestResource> collection) {
		this.collection = collection;
	}

	// -------------------------------------------------------------------------
	// Getter & Setter
	// -------------------------------------------------------------------------

	public IRestResourceCollection<? extends IRestResource> getCollection() {
		return collection;
	}

	// -------------------------------------------------------------------------
	// Interface IRestResourceRoot
	// -------------------------------------------------------------------------

	@Override
	public EStatus getStatus() {
		return status;
	}

	// -------------------------------------------------------------------------
	// Overwrites java.lang.Object
	// -------------------------------------------------------------------------

	@Override
	public String toString() {
		// Multi-line style prints the status and then the collection's own `toString` output.
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		b.append("status", status);
		b.append("collection", collection);
		return b.toString();
	}

}
