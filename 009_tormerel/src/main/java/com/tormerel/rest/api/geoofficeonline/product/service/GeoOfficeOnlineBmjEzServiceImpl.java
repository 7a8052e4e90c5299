/*
 * Implements the BMJ EZ product against the GeoOffice Online function service. Creation calls the
 * service directly inside a LogScope. It logs RemoteException and UncheckedException at info level
 * and rethrows them wrapped. Download, archive and purchase each build a fresh action object from
 * the client and credentials and run it immediately. Direct calls derive a GeoOfficeOnlineContext
 * from the credentials: the base URL plus basic authentication whose password is wrapped as an
 * EncryptedPassword.
 */
package com.tormerel.rest.api.geoofficeonline.product.service;

import com.google.inject.Inject;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.functions.controller.crypto.password.EncryptedPassword;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineContext;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineFunctionService;
import com.tormerel.functions.impl.geooffice.online.client.ObjectParameters;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.product.resource.ObjectDownloadRequest;
import com.tormerel.rest.api.geoofficeonline.product.resource.ObjectIdRequest;
import com.tormerel.rest.api.geoofficeonline.product.resource.ProductItem;
import com.tormerel.rest.api.geoofficeonline.product.resource.ProductRequest;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineNamedObjectDto;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineObjectDto;
import com.tormerel.rest.api.geoofficeonline.product.service.operation.ArchiveObjectAction;
import com.tormerel.rest.api.geoofficeonline.product.service.operation.DownloadObjectAction;
import com.tormerel.rest.api.geoofficeonline.product.service.operation.DownloadableFile;
import com.tormerel.rest.api.geoofficeonline.product.service.operation.PurchaseObjectAction;

import java.rmi.RemoteException;

public class GeoOfficeOnlineBmjEzServiceImpl

	implements GeoOfficeOnlineBmjEzService
{

	@Inject
	private GeoOfficeOnlineFunctionService processingService;

	@Override
	public GeoOfficeOnlineObjectDto createObject(ServiceCredentials serviceCredentials, ProductItem productItem) {
		try (LogScope logScope = new LogScope("Creating GeoOffice Online BMJ EZ (Vollständiger Auszug) object...", Logs.CONTROLLER)) {

			// Uses the shorter createObject form without a product code or projection, unlike the
			// BEV GST implementation; only the returned id goes into the DTO.
			long objectId = processingService.createObject(
					toRequest(serviceCredentials), productItem.name, productItem.id,
					new ObjectParameters(productItem.size, productItem.description));
			return new GeoOfficeOnlineObjectDto(objectId);
		} catch (RemoteException | UncheckedException ex) {
			if (Logs.CONTROLLER.isInfoEnabled()) {
				Logs.CONTROLLER.info("Cannot create GeoOffice Online BMJ EZ (Vollständiger Auszug) object: " + ex);
			}
			// Exceptions of any other type are not caught here and reach the resource's error
			// responder unwrapped and unlogged.
			throw ThrowableUtil.create("Cannot create GeoOffice Online BMJ EZ (Vollständiger Auszug) object", ex);
		}
	}

	@Override
	public DownloadableFile downloadObject(ServiceCredentials serviceCredentials, ObjectDownloadRequest objectDownloadRequest) {
		// No LogScope or exception wrapping happens at this level; whatever the action returns or
		// throws reaches the resource unchanged.
		return new DownloadObjectAction(processingService, serviceCredentials, objectDownloadRequest).execute();
	}

	/**
	 * A new context on each call; the credentials object is only read, never kept.
	 */
	private static GeoOfficeOnlineContext toRequest(ServiceCredentials serviceCredentials) {
		return new GeoOfficeOnlineContext(getBaseUrl(serviceCredentials), buildCredentials(serviceCredentials));
	}

	private static String getBaseUrl(ServiceCredentials serviceCredentials) {
		return serviceCredentials.baseUrl;
	}

	private static Authentication buildCredentials(ServiceCredentials serviceCredentials) {
		return new BasicAuthentication(serviceCredentials.user,
				new EncryptedPassword(serviceCredentials.password));
	}

	@Override
	public GeoOfficeOnlineNamedObjectDto archiveObject(ServiceCredentials serviceCredentials, ProductRequest productRequest) {
		// Uses the same action class as the BEV GST service, so changes to archiving affect both
		// products.
		return new ArchiveObjectAction(processingService, serviceCredentials, productRequest).execute();
	}

	@Override
	public GeoOfficeOnlineObjectDto purchaseObject(ServiceCredentials serviceCredentials, ObjectIdRequest objectIdRequest) {
		return new PurchaseObjectAction(processingService, serviceCredentials, objectIdRequest).execute();
	}

}
