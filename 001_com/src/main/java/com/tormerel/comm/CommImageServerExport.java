package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.image.Type_Request_Imageserver_Export;
import com.tormerel.comm.beans.image.Type_Response_Imageserver_Export;
import com.tormerel.comm.endpoint.EndpointImageServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * exportImage operation of an image service ((service)/ImageServer/exportImage, f=json): renders
 * the image of an extent and answers with the URL (href), size, extent and scale of the image on the
 * server. The image takes the spatial reference of the extent; a time value (a time instant or
 * "start,end" in epoch milliseconds) filters a time aware service.
 */
public class CommImageServerExport extends ACommRESTService<Type_Request_Imageserver_Export, Type_Response_Imageserver_Export, EndpointImageServer> {

	private static final String OPERATION = "exportImage";

	private final Type_Request_Imageserver_Export requestREST;
	private Type_Response_Imageserver_Export responseREST;

	/**
	 * extent must not be null, because its coordinates and spatial reference are read at once.
	 * width and height are sent as given, with no check for zero or negative values.
	 */
	public CommImageServerExport(final IContext context, final EndpointImageServer endpoint, final IToken token,
			final Type_Envelope extent, final int width, final int height, final String time) {
		super(context, endpoint, token);
		requestREST = new Type_Request_Imageserver_Export();
		// The order is xmin,ymin,xmax,ymax, separated by commas, with each coordinate in Java's
		// string form.
		requestREST.setBbox(extent.getXmin() + "," + extent.getYmin() + "," + extent.getXmax() + "," + extent.getYmax());
		// Example: width 800 and height 600 give "800,600".
		requestREST.setSize(width + "," + height);
		final Type_Spatial_Reference sr = extent.getSpatialReference();
		requestREST.setBboxSR(sr);
		// The bbox and the image use the same spatial reference, so the image comes back in the
		// extent's spatial reference.
		requestREST.setImageSR(sr);
		// Passed through unchanged, with no format check here.
		requestREST.setTime(time);
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		return OPERATION;
	}

	@Override
	protected Class<Type_Response_Imageserver_Export> getResponseType() {
		return Type_Response_Imageserver_Export.class;
	}

	@Override
	protected Type_Request_Imageserver_Export getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Imageserver_Export getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Imageserver_Export response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
