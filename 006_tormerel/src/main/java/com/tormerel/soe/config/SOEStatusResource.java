/*
 * Exposes one handler factory as an SOE status resource with its operations. The constructor uses
 * the factory's binder to turn the status request and each operation request into JSON strings.
 * Each operation request is wrapped in a SOEStatusResourceOperation, and the kept ones are listed
 * under operations in the resource descriptor. Later, getSOEUnboundQ yields the stored status
 * request, and getStatusResourceOperation finds an operation by name so it can build its own
 * request.
 */
package com.tormerel.soe.config;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.IRequest;
import com.tormerel.comm.util.EAttributeToken;
import com.tormerel.handler.GatewayContext;
import com.tormerel.handler.IHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.SOEUnbound;
import com.tormerel.soe.SynSOEGateway;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SOEStatusResource extends ASOEUnboundQRProvider {

	private final String resourceName;
	private final JSONObject soeStatusResourceJO;
	private final String unboundRequestRaw;
	private final List<SOEStatusResourceOperation> statusResourceOperations;

	public SOEStatusResource(final IHandlerFactory handlerFactory) {
		resourceName = handlerFactory.getName();
		soeStatusResourceJO = ServerUtilities.createResource(resourceName, handlerFactory.getDescription(), false, false);
		unboundRequestRaw = handlerFactory.getBinder().unbindString(new GatewayContext(), EFormat.JSON, handlerFactory.getStatusRequest());
		statusResourceOperations = new ArrayList<SOEStatusResourceOperation>();
		try {
			final JSONArray operationsJA = new JSONArray();
			// Each entry's key is taken as the operation name and its value as the request to
			// serialize. If either has another type, the cast fails at runtime and the catch below
			// handles it.
			for (final Map.Entry operationRequest : (Set<Map.Entry>) handlerFactory.getOperationRequests().entrySet()) {
				final String opRequestRaw = handlerFactory.getBinder().unbindString(new GatewayContext(), EFormat.JSON, (IRequest) operationRequest.getValue());
				final SOEStatusResourceOperation statusResourceOperation = new SOEStatusResourceOperation((String) operationRequest.getKey(), opRequestRaw);
				// An operation is kept only if it has a name and at least one placeholder
				// parameter; otherwise it is logged and skipped, so the lookup below never meets a
				// null name.
				if (statusResourceOperation.getOperationName() == null || statusResourceOperation.getParamNames().length < 1) {
					final ContextRuntimeException e = ContextRuntimeException.create(null, ELogCode.ERROR_CLASSLOAD, "skipping operation request due to non-retrievable operation name (handler factory: %s)",
									handlerFactory.getName());
					ARootLog.getInstance().warn(ELogCategory.REFLECT, e);
					continue;
				}
				statusResourceOperations.add(statusResourceOperation);
				operationsJA.put(statusResourceOperation.createOperationJO());
			}
			soeStatusResourceJO.put("operations", operationsJA);
		} catch (final Exception e) {
			final ContextRuntimeException re = ContextRuntimeException.create(e, ELogCode.ERROR_CLASSLOAD, "failed to get operation requests (handler factory: %s)",
							handlerFactory.getName());
			ARootLog.getInstance().warn(ELogCategory.REFLECT, re);
		}
	}

	public SOEStatusResourceOperation getStatusResourceOperation(final String operationName) {
		// Linear search that returns the first operation whose name matches, or null when none
		// does.
		for (final SOEStatusResourceOperation statusResourceOperation : statusResourceOperations) {
			if (statusResourceOperation.getOperationName().equals(operationName)) {
				return statusResourceOperation;
			}
		}
		return null;
	}

	public String getResourceHref() {
		return SynSOEGateway.getSOEGatewayResource(resourceName);
	}

	@Override
	public SOEUnbound getSOEUnboundQ(final String resourceUrl) throws Exception {
		// The resource URL is not used. On each call, the gateway resource token in the stored
		// request is replaced with the gateway resource value.
		return new SOEUnbound(EFormat.JSON, EAttributeToken.SOE_GATEWAY_RESOURCE.replace(SynSOEGateway.getSOEGatewayResource(), unboundRequestRaw));
	}

	@Override
	public SOEUnbound getSOEUnboundR(final String requestUrls) throws Exception {
		return new SOEUnbound(EFormat.JSON, requestUrls);
	}

	public String getResourceName() {
		return resourceName;
	}

	public JSONObject getResourceJO() {
		return soeStatusResourceJO;
	}

}
