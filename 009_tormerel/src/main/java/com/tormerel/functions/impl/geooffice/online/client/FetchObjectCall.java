package com.tormerel.functions.impl.geooffice.online.client;

import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDB;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholen;

import java.rmi.RemoteException;

/**
 * Fetches (buys) a saved object (order) from its provider (ObjektEinholen): the GeoOffice Online
 * service charges the account of the call for it. Whether the purchase succeeds is decided by the
 * service alone; a failure status becomes a GeoOfficeException.
 */
public class FetchObjectCall extends AbstractSoapCall {

	/**
	 * Each execute sends a new ObjektEinholen request, so running it again asks the service to buy
	 * the object again.
	 */
	private final long objectNumber;

	public FetchObjectCall(final ServiceConfig config, final long objectNumber) {
		super(config);
		this.objectNumber = objectNumber;
	}

	/**
	 * @return the object as the service reports it after the purchase (fees, order number)
	 */
	public ObjektDB execute() throws RemoteException {
		final ObjektEinholen request = new ObjektEinholen();
		request.setSUser(getConfig().getCredentials().getUser());
		// The config already holds the clear password; GeoOfficeOnlineContext decrypts it in
		// toServiceConfig.
		request.setSPassword(getConfig().getCredentials().getPassword().getValue());
		request.setLObjektNummer(objectNumber);
		final AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
		// The arguments are read back from the request, so the logged request and the sent values
		// are the same.
		final ObjektDeatilRes response = execute(() -> soap.objektEinholen(request.getSUser(), request.getSPassword(),
				request.getLObjektNummer()));
		logExchange(request, response);
		// The status is checked after logging, so a failed purchase is logged before the
		// GeoOfficeException is thrown.
		StoreGstObjectCall.checkStatus(response.getStatus());
		return response.getObjektDetail();
	}

	@Override
	public Object call() throws RemoteException {
		return execute();
	}
}
