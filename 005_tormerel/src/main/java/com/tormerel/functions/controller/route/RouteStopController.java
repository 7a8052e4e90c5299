/*
 * Geocodes one address into a route stop. It builds a geolocator from the project's full extent,
 * takes the first search hit and fills in the stop's centroid and name. An empty search still
 * returns a stop, just with neither value set.
 */
package com.tormerel.functions.controller.route;

import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_STOP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.ROUTE_STOP_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.registry.query.GeolocatorManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.geoserver.geocoding.locator.CoordinateFieldNames;
import com.tormerel.functions.geoserver.geocoding.locator.Geolocator;
import com.tormerel.functions.geoserver.geocoding.locator.GeolocatorResult;

import java.util.List;

public class RouteStopController
        extends AbstractRequestController {
    
    private static final long serialVersionUID = -3711528615142496003L;
    
    public void geocodeStop(GET_ROUTE_STOP_Client navReq,
            RES_Client navRes) {
        // A geolocator is created only if the project has a full extent; otherwise the Optional is
        // empty, the result is null, and the request aborts below.
        Geolocator geolocator = (Geolocator) GroupProjectSession.requireGroupProject().getFullExtent()
                .map(GeolocatorManager::createGeolocator).orElse(null);
        
        if (geolocator == null) {
            throw ThrowableUtil.create("Geolocator not found. Route stops cannot be evaluated. Aborting...", null);
        }
        
        ROUTE_STOP_Client newStop = new ROUTE_STOP_Client();
        
        List<GeolocatorResult> results = geolocator.search(navReq.getAddress(), 1, null, null);
        if (!results.isEmpty()) {
            // Only the first result is used, even if the search returns more.
            GeolocatorResult res = results.iterator().next();
            
            String centroid = null;
            Object centroidOb = res.getValue(FakeFieldSet.CENTROID);
            if (!Objects.isVoid(centroidOb)) {
                ICoordinate coord = (ICoordinate) centroidOb;
                // The centroid is sent as "x y" separated by one space; for example, x 10.5 and y
                // 47.2 give "10.5 47.2". The value stays null when the result has no centroid.
                centroid = coord.getX() + " " + coord.getY();
            }
            
            // String.valueOf turns a missing address value into the text "null", not a null name.
            String name = String.valueOf(res.getValue(CoordinateFieldNames.address));
            
            newStop.setSyn_Centroid(centroid);
            newStop.setSyn_Objectname(name);
        }
        
        // A stop is set on the response even when nothing was found, so the client always receives
        // a ROUTE_STOP.
        navRes.setROUTE_STOP(newStop);
    }
    
    @Override
    public void process(Request request, RES_Client response) {
        geocodeStop((GET_ROUTE_STOP_Client) request, response);
    }
}
