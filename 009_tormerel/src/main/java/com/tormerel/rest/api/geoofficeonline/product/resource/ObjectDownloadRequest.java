/*
 * Holds the object id and requested file format for a single download request.
 */
package com.tormerel.rest.api.geoofficeonline.product.resource;

public class ObjectDownloadRequest {

	public Long objectId;
	public ProductFormat fileType;

	public ObjectDownloadRequest(Long objectId, ProductFormat fileType) {
		this.objectId = objectId;
		this.fileType = fileType;
	}
	
}
