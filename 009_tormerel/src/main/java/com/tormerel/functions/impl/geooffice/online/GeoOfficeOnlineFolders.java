package com.tormerel.functions.impl.geooffice.online;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.impl.geooffice.agda.soap.Ordner;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineContext;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineFunctionService;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * The folders (Ordner) of a GeoOffice Online account.
 */
public final class GeoOfficeOnlineFolders {

	/**
	 * Only static methods; no instance is made.
	 */
	private GeoOfficeOnlineFolders() {
		// not for instance
	}

	/**
	 * @param baseUrl base URL of the GeoOffice Online service
	 * @param client the client the folders are listed with
	 * @param credentials the account whose folders are listed
	 * @return the folders of the account, without the top-level folder
	 * @throws com.tormerel.core.util.UncheckedException if the service can not be reached or reports a failure
	 */
	public static Collection<Ordner> getFolders(final String baseUrl, final GeoOfficeOnlineFunctionService client,
			@SuppressWarnings("rawtypes") final Authentication credentials) {
		try {
			// A blank base URL throws from toServiceConfig before any request is sent.
			return client.listFolders(new GeoOfficeOnlineContext(baseUrl, credentials));
		} catch (final RemoteException e) {
			// Only RemoteException is wrapped, with the base URL in the message; other runtime
			// exceptions, e.g. GeoOfficeException, pass through unchanged.
			throw ThrowableUtil.create("Cannot reach the GeoOffice Online service at " + baseUrl, e);
		}
	}
}
