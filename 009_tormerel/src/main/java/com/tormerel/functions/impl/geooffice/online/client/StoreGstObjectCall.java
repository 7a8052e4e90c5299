package com.tormerel.functions.impl.geooffice.online.client;

import com.tormerel.functions.impl.geooffice.agda.core.CadastralReference;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBGSTSpeichern;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

/**
 * Saves an object (order) of a BEV GDB product for parcels in a folder, WITHOUT ordering it: the
 * object is only stored, so that its costs can be estimated and a preview fetched; it is bought
 * only by {@link FetchObjectCall} (unlike the 008 SaveGstObjectCall, which always orders).
 */
public class StoreGstObjectCall extends AbstractSoapCall {

	private final String objectName;

	private final long folderNumber;

	private final CadastralReference landRef;

	private final long products;

	private final long targetProjection;

	public StoreGstObjectCall(final ServiceConfig config, final String objectName, final long folderNumber,
			final CadastralReference landRef, final long products, final long targetProjection) {
		super(config);
		this.objectName = objectName;
		this.folderNumber = folderNumber;
		this.landRef = landRef;
		this.products = products;
		this.targetProjection = targetProjection;
	}

	/**
	 * @return the number of the new object
	 */
	public long execute() throws RemoteException {
		final ObjektBEVGDBGSTSpeichern request = new ObjektBEVGDBGSTSpeichern();
		fillRequest(request);
		final AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
		// The arguments are read back from the filled request, so the logged request and the sent
		// values are the same.
		final ObjektNeuRes response = execute(() -> soap.objektBEVGDBGSTSpeichern(request.getSUser(), request.getSPassword(),
				request.getSObjektBezeichnung(), request.getLOrdnerNr(), request.getLKG(), request.getSGstNr(),
				request.getLNachbarGrundStueckeEinbeziehen(), request.getLProdukte(), request.getLZielProjektion(),
				request.isBBestellen(), request.isBGdbNeu()));
		logExchange(request, response);
		// Checked after logging, so a failure is logged before the GeoOfficeException is thrown;
		// only then is the object number read.
		checkStatus(response.getStatus());
		return response.getObjektnr();
	}

	/**
	 * Sets every field the call in execute reads; a field left out here would go with its default
	 * value.
	 */
	private void fillRequest(final ObjektBEVGDBGSTSpeichern request) {
		request.setSUser(getConfig().getCredentials().getUser());
		// The config already holds the clear password; GeoOfficeOnlineContext decrypts it in
		// toServiceConfig.
		request.setSPassword(getConfig().getCredentials().getPassword().getValue());
		request.setSObjektBezeichnung(objectName);
		request.setLOrdnerNr(folderNumber);
		request.setLKG(landRef.getLandKey());
		request.setSGstNr(landRef.getParcelNumber());
		// neighbouring parcels are not included
		request.setLNachbarGrundStueckeEinbeziehen(0L);
		request.setLProdukte(products);
		request.setLZielProjektion(targetProjection);
		// saved only: buying it is a separate, explicit step
		request.setBBestellen(false);
		request.setBGdbNeu(true);
	}

	/**
	 * Shared with FetchObjectCall. A null status passes as success; only a status with BFehler set
	 * throws.
	 */
	static void checkStatus(final ResultStatus status) {
		if (status != null && status.isBFehler()) {
			// GeoOfficeException is unchecked, as neither this method nor execute declares it.
			throw new GeoOfficeException(status);
		}
	}

	@Override
	public Object call() throws RemoteException {
		return execute();
	}
}
