/*
 * Geocodes the address of a route stop request with the session's default geolocator. It answers
 * with a ROUTE_STOP_Client that carries the first match's label point coordinates and address
 * text. process casts the request and delegates to locateRouteStop.
 */
package com.tormerel.functions.controller.route;

import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_STOP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.ROUTE_STOP_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.geolocator.Geolocator;
import com.tormerel.functions.geoserver.geolocator.GeolocatorField;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeature;
import com.tormerel.functions.impl.ParameterColumn;

import java.util.List;

/**
 * <p>
 * Caters for new route stop. From an address this works out the
 * ROUTE_STOP_Client with its label and then earth point location.
 * </p>
 *
 */
public class RouteStopProcessor extends AbstractRequestHandler {

				private static final long serialVersionUID = -3711528615142496003L;

				/**
				 * Throws when the session has no default geolocator. An empty geocode result is
				 * not an error: the response still receives a stop, just without centroid or name.
				 */
				public void locateRouteStop(GET_ROUTE_STOP_Client req, RES_Client res) {
								ROUTE_STOP_Client stop = new ROUTE_STOP_Client();
								Geolocator geolocator = ProjectSession.getCurrent().findDefaultGeolocator();
								if (geolocator == null) {
												throw ThrowableUtil.create("Geolocator not found. This cannot be good. Aborting...", null);
								}
								String address = req.getAddress();
								List<GeolocatorFeature> result = geolocator.geocode(address, 1, null, null);
								String xy = null;
								String label = null;
								if (!result.isEmpty()) {
												// Only the first returned feature is used.
												GeolocatorFeature geoFeat = result.iterator().next();
												Object geoPtObj = geoFeat.getValue(ParameterColumn.LABEL_POINT_FIELD);
												if (!Objects.isVoid(geoPtObj)) {
																ICoordinate<Double> geoCoord = (ICoordinate<Double>) geoPtObj;
																// The coordinates are written as X, a space, then Y,
																// so X 8.5 and Y 47.3 give "8.5 47.3". When the
																// label point is void, xy stays null, but the name
																// is still set.
																xy = geoCoord.getX() + " " + geoCoord.getY();
												}
												// When the address value is null, String.valueOf
												// turns it into the text "null" rather than a null
												// reference.
												label = String.valueOf(geoFeat.getValue(GeolocatorField.address));
												stop.setSyn_Centroid(xy); //Expected is to have two doubles separated with space in String
												stop.setSyn_Objectname(label);
								}
								res.setROUTE_STOP(stop);
				}

				@Override
				public void process(Request request, RES_Client response) {
								locateRouteStop((GET_ROUTE_STOP_Client)request, response);
				}
}
