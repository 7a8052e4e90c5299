package com.tormerel.comm;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.maps.Type_Request_Export;
import com.tormerel.comm.beans.maps.Type_Response_Export;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

import java.util.List;
import java.util.Locale;

/**
 * export operation of a map service ((service)/MapServer/export, f=json): renders the map image of
 * an extent and answers with the URL (href), size, extent and scale of the image on the server.
 * The extent is given in the passed spatial reference, which is also the one of the image; the
 * visible layers go as "show:" list, their definition expressions as layerDefs and the dynamic
 * layers as dynamicLayers. Sent as POST, since definitions and dynamic layers can be long.
 */
public class CommExport extends ACommRESTService<Type_Request_Export, Type_Response_Export, EndpointMapServer> {

	private static final String OPERATION = "export";
	private static final String LAYERS_SHOW = "show:";

	private final Type_Request_Export requestREST;
	private Type_Response_Export responseREST;

	public CommExport(final IContext context, final EndpointMapServer endpoint, final IToken token,
			final int width, final int height, final Type_Envelope extent, final ISpatialReference spatialReference,
			final double dpi, final boolean transparent, final Enum_Image_Format imageFormat,
			final List<String> layers, final List<Type_Kv> definitionExpressions, final List<Type_Dynamic_Layer_Syn> dynamicLayers) {
		super(context, endpoint, token);
		requestREST = new Type_Request_Export();
		requestREST.setBbox(toBbox(extent));
		// Width then height, e.g. 800 and 600 give "800,600".
		requestREST.setSize(width + "," + height);
		requestREST.setDpi(dpi);
		requestREST.setTransparent(transparent);
		// The export operation takes the format in lower case (png32, jpg ...), the service
		// description lists it in upper case.
		requestREST.setFormat(imageFormat != null ? imageFormat.value().toLowerCase(Locale.ENGLISH) : null);

		// One reference for both box and image, so the returned extent is in the same reference as
		// the passed one.
		final Type_Spatial_Reference sr = toSpatialReference(spatialReference);
		requestREST.setBboxSR(sr);
		requestREST.setImageSR(sr);

		// A null or empty list sends no layers value; e.g. ["0", "3"] gives "show:0,3".
		if (layers != null && !layers.isEmpty()) {
			requestREST.setLayers(LAYERS_SHOW + String.join(",", layers));
		}
		if (definitionExpressions != null && !definitionExpressions.isEmpty()) {
			// One key per layer id with its expression as value; the whole object is sent as one
			// JSON string.
			final JSONObject layerDefs = new JSONObject();
			for (final Type_Kv kv : definitionExpressions) {
				layerDefs.put(kv.getKey(), JsonFieldKeyValuesUtil.parseValueAsString(kv.getValue()));
			}
			requestREST.setLayerDefs(layerDefs.toString());
		}
		// Appended to the list the request already holds; null adds none.
		if (dynamicLayers != null) {
			requestREST.getDynamicLayers().addAll(dynamicLayers);
		}
	}

	/**
	 * Exports at the passed scale instead of the one of the extent: the image is centered on the
	 * center of the extent (mapScale). A scale of zero or less keeps the scale of the extent.
	 */
	public void adjustMapScale(final double mapScale) {
		// A later call replaces an earlier one; zero or a negative scale clears it back to null.
		requestREST.setMapScale(mapScale > 0 ? Double.valueOf(mapScale) : null);
	}

	private static String toBbox(final Type_Envelope extent) {
		if (extent == null) {
			return null;
		}
		// Order xmin, ymin, xmax, ymax, comma separated; a null extent leaves bbox null.
		return extent.getXmin() + "," + extent.getYmin() + "," + extent.getXmax() + "," + extent.getYmax();
	}

	/**
	 * The well-known id where the reference has an EPSG code, its WKT otherwise; null for none.
	 */
	static Type_Spatial_Reference toSpatialReference(final ISpatialReference spatialReference) {
		if (spatialReference == null) {
			return null;
		}
		final Type_Spatial_Reference sr = new Type_Spatial_Reference();
		// An EPSG code of 0 or less counts as none, so the WKT is sent instead; e.g. 4326 gives
		// wkid 4326.
		if (spatialReference.getEPSGCode() > 0) {
			sr.setWkid(spatialReference.getEPSGCode());
		} else {
			sr.setWkt(spatialReference.getWKT());
		}
		return sr;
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
	protected Class<Type_Response_Export> getResponseType() {
		return Type_Response_Export.class;
	}

	@Override
	protected Type_Request_Export getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Export getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Export response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
