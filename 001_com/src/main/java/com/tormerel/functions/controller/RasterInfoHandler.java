/*
 * Answers a raster info request for a single selected point. It parses the selection geometry,
 * then walks the raster info layers granted by the current project session. For each layer it
 * builds a layer mapping from the layer's configuration and stops at the first one whose REST
 * layer equals the layer id in the selection. That layer's map service must be a REST map service;
 * its statistics provider returns field values at the point. Up to three of these values are
 * formatted to the project's result precision and returned with the configured unit. A non-point
 * selection, no matching layer, an unsuitable service or a void result each end in an exception
 * instead of a response. Session, service and group are reached through package-private instance
 * methods, which a subclass in the same package can replace.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_RASTERINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RASTERINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Returns the raster values at a selected point of an authorized raster info layer.
 */
public class RasterInfoHandler extends AbstractRequestHandler {

	private static final long serialVersionUID = -200296371380076839L;

	@Override
	public void process(Request req, RES_Client res) {
		handleRasterInfo((GET_RASTERINFO_Client) req, res);
	}
	/**
	 * Identifies the raster values at the selected point.
	 * @param req the request client
	 * @param res the response client
	 */
	public void handleRasterInfo(GET_RASTERINFO_Client req, RES_Client res) {
		final IPointColl userSelection = ImageZoomResolver.parseGeometry(req.getSELECTION());
		// Any other geometry kind, such as a line or polygon, goes to the final else and fails
		// with the geometry in the message.
		if(userSelection instanceof IPointCollSinglepoint) {
			final TextIdentifier userQueryLayerIdent = IdentifierFactory.ofText(req.getSELECTION().getLayerid());
			// A null map and an empty map both fall through to the not-allowed exception below.
			final Map<UserQueryLayer, RASTERINFO_LAYER_Config> layers = getAuthorization().getRasterInfoLayers();
			if(layers != null) {
				for(final UserQueryLayer uqLayer : layers.keySet()) {
					final RASTERINFO_LAYER_Config layerConfig = layers.get(uqLayer);
					// A mapping is built for each layer visited, up to and including the first
					// match.
					final LayerMapping lMapping = LayerMappingFactory.createMapping(layerConfig);
					// The first match either returns or throws, so later layers with the same REST
					// layer are never checked.
					if(lMapping.getRestLayer().equals(userQueryLayerIdent)) {
						final ServiceSource<?> mapsource = MapServiceLookup.fromProjectConfig(lMapping);
						final GeoService<?> mapservice = toMapService(mapsource);
						if(mapservice instanceof MapServiceRest) {
							final MapServiceRest mapserviceRest = (MapServiceRest) mapservice;
							// The layer object is cast without a check, so a layer object of
							// another type fails here.
							final String[] rasterinfo = mapserviceRest.getStatisticsProvider().getPointFields((Layer2<LocalServiceType>) uqLayer.getLayerObject(), (IPointCollSinglepoint) userSelection);
							// When Objects.isVoid judges the result void, the request fails with
							// the layer's name in the message.
							if(Objects.isVoid(rasterinfo)) {
								throw ThrowableUtil.create("Rasterinfo not available (" + uqLayer.getLayerObject().getName() + ")", null);
							}
							final DecimalFormat format = createFormat();
							final RASTERINFO_Client retval = new RASTERINFO_Client();
							// Only the first three entries are used, and a missing or null entry
							// leaves its value unset. For example, {"12.5", null} sets only
							// value_0, and an array of length 4 ignores the fourth entry.
							if(rasterinfo[0] != null) {
								retval.setValue_0(formatValue(format, rasterinfo[0]));
							}
							if(rasterinfo.length > 1 && rasterinfo[1] != null) {
								retval.setValue_1(formatValue(format, rasterinfo[1]));
							}
							if(rasterinfo.length > 2 && rasterinfo[2] != null) {
								retval.setValue_2(formatValue(format, rasterinfo[2]));
							}
							// A missing unit becomes an empty string, so the client never receives
							// a null unit.
							if(layerConfig.getUnit() != null) {
								retval.setUnit(layerConfig.getUnit());
							} else {
								retval.setUnit("");
							}
							res.setRASTERINFO(retval);
							// Returning here stops the loop, so the exception after it is reached
							// only when no granted layer matched.
							return;
						} else {
							throw ThrowableUtil.create("invalid map service configuration (" + mapsource.getClass() + ")", null);
						}
					}
				}
			}
			// An unmatched layer is reported as the user's group not being allowed to display it,
			// with the layer-identify error code.
			throw new UncheckedException("The users of the group " + getUserGroup().toString() + " are not allowed to " +
					EAuthorizableAction.DISPLAY.toString() + " on the layer " + userQueryLayerIdent,
					null, CLIENT_ERROR_CODE.LAYER_IDENTIFY_NOT_ALLOWED);
		} else {
			throw ThrowableUtil.create("invalid geometry, must be a point (" + req.getSELECTION().getGEOMETRY().getGeometry() + ")", null);
		}
	}

	private DecimalFormat createFormat() {
		// The same digit count is passed for both arguments, and it is read from the project on
		// each call.
		return NumberParser.getInstance().createDecimalFormat(getFractionDigits(), getFractionDigits());
	}

	int getFractionDigits() {
		// The count comes from the result precision of the session's project, so formatting
		// follows the project settings rather than the raster data.
		return getAuthorization().getProject().getPrecisionSettings().getResultPrecision().getNumberOfDecimalDigits();
	}

	private static String formatValue(DecimalFormat format, String value) {
		// the values come in the standard number form; a value that is no number (e.g. NoData) is kept
		final Number number = NumberParser.standard().parse(value);
		// A null from the standard parser is the only signal used to keep the raw text; parsed
		// numbers are re-rendered in the project format.
		return number == null ? value : format.format(number);
	}

	/**
	 * These package-private hooks are the only places where the handler reaches the session, the
	 * service dispatcher and the user group.
	 */
	ProjectSession getAuthorization() {
		return ProjectSession.getCurrent();
	}

	GeoService<?> toMapService(ServiceSource<?> mapSource) {
		return ServiceDispatcher.INSTANCE.getService(mapSource);
	}

	UserGroup getUserGroup() {
		return UserGroup.getInstanceFromSession();
	}

}
