package com.tormerel.functions.geoserver.agsrest.map.identify;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.maps.Type_Request_Identify;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.impl.maptipmodel.Maptip;
import com.tormerel.functions.region.MapExtent;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Builds the request of an identify operation: the click point, the layers of the maptips, the tolerance and the
 * visible map view the tolerance in pixels refers to.
 */
class IdentifyRequestBuilder {

    /** Every listed layer is identified, visible at the scale or not; the maptips name the layers to consider. */
    private static final String LAYERS_ALL = "all:";

    /**
     * The identify of a single click point; the geometry is sent as "x,y".
     */
    private static final String GEOMETRY_TYPE_POINT = "esriGeometryPoint";

    /**
     * Every field is optional: a field left unset is not sent, except tolerance, which is then 0.
     */
    private MapExtent mapView;
    private IPointCollSinglepoint location;
    private Type_Spatial_Reference spatialReference;
    private List<Maptip> layers;
    private int tolerance;

    /**
     * @param mapView Envelope and image size of the visible map area.
     * @return Current {@code IdentifyRequestBuilder}
     */
    IdentifyRequestBuilder setMapView(MapExtent mapView) {
        this.mapView = mapView;
        return this;
    }

    /**
     * @param location Coordinate of the click done to trigger the identify.
     * @return Current {@code IdentifyRequestBuilder}
     */
    IdentifyRequestBuilder setLocation(IPointCollSinglepoint location) {
        this.location = location;
        return this;
    }

    /**
     * @param spatialReference Spatial reference of the point and of the map extent.
     * @return Current {@code IdentifyRequestBuilder}
     */
    IdentifyRequestBuilder setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
        return this;
    }

    /**
     * @param layers Maptips whose layers are identified.
     * @return Current {@code IdentifyRequestBuilder}
     */
    IdentifyRequestBuilder setLayers(List<Maptip> layers) {
        this.layers = layers;
        return this;
    }

    /**
     * @param tolerance Pixel area around the click that is used to determine considered layer features.
     * @return Current {@code IdentifyRequestBuilder}
     */
    IdentifyRequestBuilder setTolerance(int tolerance) {
        this.tolerance = tolerance;
        return this;
    }

    /**
     * Builds a new request on each call, so the builder can be reused after changing one setting.
     */
    Type_Request_Identify build() {
        final Type_Request_Identify request = new Type_Request_Identify();
        if (location != null) {
            final ICoordinate<Double> coordinate = location.getCoordinate();
            // Coordinates are joined as "x,y", for example "2600000.0,1200000.0".
            request.setGeometry(coordinate.getX() + "," + coordinate.getY());
            request.setGeometryType(GEOMETRY_TYPE_POINT);
        }
        request.setSr(spatialReference);
        if (layers != null && !layers.isEmpty()) {
            // For maptips on features 3 and 5 this gives "all:3,5". With no maptips no layers are
            // sent at all.
            request.setLayers(LAYERS_ALL + layers.stream()
                .map(maptip -> maptip.getFeatureSource().getIdentifier())
                .collect(Collectors.joining(",")));
        }
        // The tolerance is in pixels of the image display, so it only scales to map units when the
        // map view is set.
        request.setTolerance(tolerance);
        if (mapView != null) {
            final EnvelopeSyn envelope = mapView.getEnvelope();
            // The order is minX,minY,maxX,maxY, matching the image display below.
            request.setMapExtent(envelope.getMinX() + "," + envelope.getMinY() + "," + envelope.getMaxX() + ","
                + envelope.getMaxY());
            // Width, height and DPI, for example "800,600,96". Together with the extent this
            // converts the pixel tolerance into map units.
            request.setImageDisplay(mapView.getWidth2() + "," + mapView.getHeight2() + ","
                + mapView.getResolution().getDPI());
        }
        // The results carry their geometry: the result builder sets its spatial reference and reads M values on it.
        request.setReturnGeometry(Boolean.TRUE);
        return request;
    }
}
