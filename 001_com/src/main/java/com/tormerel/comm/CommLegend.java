package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.beans.maps.Type_Request_Legend;
import com.tormerel.comm.beans.maps.Type_Response_Legend;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

import java.util.List;

/**
 * Legend of the layers of a map service ((service)/MapServer/legend); dynamic layers, where given,
 * are sent along (then as POST) so their legend comes with it.
 */
public class CommLegend extends ACommRESTService<Type_Request_Legend, Type_Response_Legend, EndpointMapServer> {

	private final Type_Request_Legend requestREST;
	private Type_Response_Legend responseREST;

	public CommLegend(final IContext context, final EndpointMapServer endpoint, final IToken token, final List<Type_Dynamic_Layer> dynamicLayers) {
		super(context, endpoint, token);
		this.requestREST = new Type_Request_Legend();
		// A null argument leaves the list empty. The layers are added to the request's own list,
		// not to the caller's list.
		if (dynamicLayers != null) {
			this.requestREST.getDynamicLayers().addAll(dynamicLayers);
		}
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		return "legend";
	}

	@Override
	protected Class<Type_Response_Legend> getResponseType() {
		return Type_Response_Legend.class;
	}

	@Override
	protected Type_Request_Legend getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Legend getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Legend response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// Follows the dynamic layers held by the request: none gives GET, one or more gives POST.
		// getDynamicLayers must not return null here.
		return requestREST.getDynamicLayers().isEmpty() ? EHTTPMethod.GET : EHTTPMethod.POST;
	}
}
