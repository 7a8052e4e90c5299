package com.tormerel.rest.api.geoofficeonline.product.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.functions.controller.crypto.password.EncryptedPassword;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineContext;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineFunctionService;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;

/**
 * One action on a GeoOffice Online object (order), made with the client and the account (base URL,
 * user, encrypted password) of a REST request.
 *
 * @param <T> the result of the action
 */
public abstract class AObjectAction<T> {

	protected final GeoOfficeOnlineFunctionService processingService;

	protected final ServiceCredentials serviceCredentials;

	protected AObjectAction(final GeoOfficeOnlineFunctionService processingService, final ServiceCredentials serviceCredentials) {
		this.processingService = processingService;
		this.serviceCredentials = serviceCredentials;
	}

	/**
	 * @return the result of the action
	 * @throws com.tormerel.core.util.UncheckedException if the action fails
	 */
	public abstract T execute();

	/**
	 * Each call builds a new context from the request's base URL, user and password. Nothing is
	 * kept between actions.
	 */
	protected GeoOfficeOnlineContext createContext() {
		return new GeoOfficeOnlineContext(serviceCredentials.baseUrl,
				new BasicAuthentication(serviceCredentials.user, new EncryptedPassword(serviceCredentials.password)));
	}

	/**
	 * The check comes before unboxing, which would otherwise throw a NullPointerException instead
	 * of this error for a request without an object id.
	 */
	protected static long requireObjectId(final Long objectId) {
		if (objectId == null) {
			throw ThrowableUtil.create("No GeoOffice Online object id given");
		}
		return objectId.longValue();
	}
}
