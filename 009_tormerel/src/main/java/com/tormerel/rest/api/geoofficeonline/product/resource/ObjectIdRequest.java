/*
 * Wraps the single object id sent by purchase, delete and cost requests.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

public class ObjectIdRequest {

	public Long objectId;

	public ObjectIdRequest(Long objectId) {
		this.objectId = objectId;
	}

}
