/*
 * Provides a fixed dynamic map endpoint that needs no configured service: it always reports
 * DYNAMIC___AGS___MAP and dynamic, and takes the registry's feature selection endpoint.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;

public class DefaultAgsMapEndpoint implements ServiceEndpointProvider {

	private final IServiceEndpoint endpoint;

	private final Service_Collection_Type_List collectionType;

	public DefaultAgsMapEndpoint() {
		this.collectionType = Service_Collection_Type_List.DYNAMIC___AGS___MAP;
		this.endpoint = resolveSelectionEndpoint();
	}

	@Override
	public Service_Collection_Type_List getCollectionType() {
		return collectionType;
	}

	@Override
	public boolean isDynamic() {
		// Boolean.TRUE is unboxed to true.
		return Boolean.TRUE;
	}

	@Override
	public IServiceEndpoint getEndpoint() {
		return endpoint;
	}

}
