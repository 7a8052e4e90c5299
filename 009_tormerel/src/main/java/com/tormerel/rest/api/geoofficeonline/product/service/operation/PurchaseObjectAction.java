package com.tormerel.rest.api.geoofficeonline.product.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDB;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineFunctionService;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.product.resource.ObjectIdRequest;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineObjectDto;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlinePurchaseDto;

import java.rmi.RemoteException;

/**
 * Purchases an object (order) from the GeoOffice Online service, which charges the account of the
 * request for it. The purchase is the service's: a failure it reports fails the action.
 */
public class PurchaseObjectAction extends AObjectAction<GeoOfficeOnlineObjectDto> {

	private final ObjectIdRequest objectIdRequest;

	public PurchaseObjectAction(final GeoOfficeOnlineFunctionService processingService, final ServiceCredentials serviceCredentials,
			final ObjectIdRequest objectIdRequest) {
		super(processingService, serviceCredentials);
		this.objectIdRequest = objectIdRequest;
	}

	/**
	 * @return the object with the fee charged (EUR) and the order number the service reports
	 */
	@Override
	public GeoOfficeOnlineObjectDto execute() {
		try (LogScope scope = new LogScope("Purchasing GeoOffice Online object...", Logs.CONTROLLER)) {
			final long objectId = requireObjectId(objectIdRequest.objectId);
			final ObjektDB object = processingService.purchaseObject(createContext(), objectId);
			// This is logged once the service call returns and before the result is checked, so a
			// null answer is still logged as a purchase.
			if (Logs.CONTROLLER.isInfoEnabled()) {
				Logs.CONTROLLER.info("GeoOffice Online object " + objectId + " purchased by " + serviceCredentials.user + " at " + serviceCredentials.baseUrl);
			}
			// Without a result, the id is returned with no fee and no order number.
			if (object == null) {
				return new GeoOfficeOnlinePurchaseDto(objectId, null, null);
			}
			// getGEBUEHREIN is divided by 100 into the float fee, e.g. 1250 gives 12.5. A
			// LAUFENDEBENNR of 0 gives no order number.
			return new GeoOfficeOnlinePurchaseDto(objectId, object.getGEBUEHREIN() / 100.0f,
					object.getLAUFENDEBENNR() == 0L ? null : String.valueOf(object.getLAUFENDEBENNR()));
		} catch (RemoteException | UncheckedException ex) {
			if (Logs.CONTROLLER.isInfoEnabled()) {
				Logs.CONTROLLER.info("Cannot purchase the GeoOffice Online object: " + ex);
			}
			throw ThrowableUtil.create("Cannot purchase the GeoOffice Online object", ex);
		}
	}
}
