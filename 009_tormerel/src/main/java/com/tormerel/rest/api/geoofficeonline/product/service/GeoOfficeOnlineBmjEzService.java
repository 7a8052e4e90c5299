/*
 * Declares the four operations for the BMJ EZ product: create an order object, download it,
 * archive it and purchase it. Each takes the caller's ServiceCredentials and one request object.
 * The REST resource maps a null result to 400, or to 404 for downloads.
 */
package com.tormerel.rest.api.geoofficeonline.product.service;

import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.product.resource.ObjectDownloadRequest;
import com.tormerel.rest.api.geoofficeonline.product.resource.ObjectIdRequest;
import com.tormerel.rest.api.geoofficeonline.product.resource.ProductItem;
import com.tormerel.rest.api.geoofficeonline.product.resource.ProductRequest;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineNamedObjectDto;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineObjectDto;
import com.tormerel.rest.api.geoofficeonline.product.service.operation.DownloadableFile;

public interface GeoOfficeOnlineBmjEzService
	extends IRestService
{

	public GeoOfficeOnlineObjectDto createObject(ServiceCredentials serviceCredentials, ProductItem productItem);

	public DownloadableFile downloadObject(ServiceCredentials serviceCredentials, ObjectDownloadRequest objectDownloadRequest);

  public GeoOfficeOnlineNamedObjectDto archiveObject(ServiceCredentials serviceCredentials, ProductRequest productRequest);

  public GeoOfficeOnlineObjectDto purchaseObject(ServiceCredentials serviceCredentials, ObjectIdRequest objectIdRequest);

}
