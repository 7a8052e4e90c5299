/*
 * Builds a WMS GetFeatureInfo request for one layer at one selected map point. The constructor
 * computes everything up front. It turns the point into a pixel column and row of the current map
 * image, replaces a legacy EPSG code with its standard one, resolves axis order, image format and
 * spatial reference, and rejects rotated views. getExtraParameters then only copies these fields
 * into the OGC parameter map that the base request sends, adding a fixed feature limit and the
 * info format chosen by the caller.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.matrix.MatrixTransform;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GetFeatureInfoRequest extends WmsRequest {

    public enum InfoFormat {

        /**
         * Only these three MIME types can be requested as info formats.
         */
        XML("text/xml"), HTML("text/html"), PLAIN("text/plain"),;

        private final String mimeType;

        InfoFormat(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }

        /**
         * The match is case-insensitive, so "TEXT/HTML" yields HTML. Unknown strings and null
         * yield null.
         */
        public static InfoFormat fromMimeType(String mimeType) {
            for (final InfoFormat f : values()) {
                if (f.getMimeType().equalsIgnoreCase(mimeType)) {
                    return f;
                }
            }
            return null;
        }
    }

    private static final String REQUEST_NAME = "GetFeatureInfo";

    /**
     * Sent as FEATURE_COUNT, which caps the features returned per request at 50.
     */
    private static final int FEATURE_COUNT_LIMIT = 50;

    private final IPointCollSinglepoint selectionPoint;
    private final AResourceLayerWms<?, ?> layer;
    private final OgcParameter crsParam;
    private final OgcParameter colParam;
    private final OgcParameter rowParam;
    private final String requestCrs;
    private final EnvelopeSyn bbox;

    private final InfoFormat infoFormat;

    private final EImageFormat imageFormat;
    private final ECoordRefSystem coordRefSystem;
    private final ISpatialReference spatialReference;

    private final int xPx;
    private final int yPx;
    private final int width;
    private final int height;

    public GetFeatureInfoRequest(WmsService<?, ?> s, MapExtent mapView, IPointCollSinglepoint selectedPoint,
            AResourceLayerWms<?, ?> l, ServiceSource<?> source, InfoFormat serviceInfoFormat) {

        // The URL comes from the service's feature-info support, which has already fallen back to
        // the server URL if needed.
        super(s.getFeatureInfoSupport().getServiceUrl(), s, source.getConnection(),
                s.isEscapable());

        selectionPoint = selectedPoint;
        layer = l;
        // The CRS, column and row parameter keys come from the service rather than being fixed
        // constants, so the service decides which names these values are sent under.
        crsParam = s.getCapabilitiesType();
        colParam = s.getRequestContext();
        rowParam = s.getFeatureRequestContext();
        width = mapView.getWidth2();
        height = mapView.getHeight2();
        infoFormat = serviceInfoFormat;

        // Takes the reciprocal of getUnitsPerDot's result. This factor scales map distances into
        // pixel distances in the transform below.
        final double unitsPerDot = 1.0 / UnitUtil.getUnitsPerDot(mapView.getResolution(), mapView.getUnit(), mapView.getScale2());
        final Center center = mapView.getCenter2();
        // transform the selected map coordinate into pixel coordinates of the map image
        // (origin in the image center, y axis pointing down)
        final double mcX = -center.getCoordinate().getX();
        final double mcY = -center.getCoordinate().getY();
        // width / 2 is integer division done before widening, so a width of 801 gives 400.0.
        final double pX = width / 2;
        final double pY = height / 2;

        // Applied to the point, the chain subtracts the center, scales by the factor with y
        // negated, and adds half the image size. Example: an 800x600 image with center (1000,
        // 2000), factor 0.5 and point (1100, 1900) gives x = 400 + 100*0.5 = 450 and y = 300 -
        // (-100)*0.5 = 350.
        final MatrixTransform tx = MatrixTransform.instance().translate(pX, pY).scale(unitsPerDot, -unitsPerDot)
                .translate(mcX, mcY);
        final IPointCollSinglepoint pxStatus = (IPointCollSinglepoint) tx.transform((IPointColl) selectedPoint);

        // intValue drops the fraction, so 450.9 becomes column 450.
        xPx = pxStatus.getCoordinate().getX().intValue();
        yPx = pxStatus.getCoordinate().getY().intValue();

        int epsgWkid = mapView.getSpatialReference().getEPSGCode();
        final Integer standardCrs = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(epsgWkid);
        // Replacing a legacy code first means the axis order, spatial reference and CRS string are
        // all derived from the same standard code.
        if (standardCrs != null) {
            epsgWkid = standardCrs;
        }

        coordRefSystem = s.getCoordRefSystem(epsgWkid);

        // A rotated view throws here, after the pixel position and axis order are computed but
        // before bbox, image format and CRS string are set.
        if (center.getRotation() != 0) {
            throw ThrowableUtil.create("rotation of wms map not supported", null);
        }

        bbox = mapView.getEnvelope();
        // Keeps the source's image format if the service offers it, otherwise uses
        // MapRequestBase's fallback order, and throws when the service offers no recognised
        // format.
        imageFormat = s.getMapSupport().selectFormat(source.getImageFormat());
        spatialReference = SpatialReferences.fromWkid(epsgWkid);
        requestCrs = SpatialRefCache.formatCode(epsgWkid);

    }

    @Override
    ISpatialReference getSpatialReference() {

        return spatialReference;

    }

    @Override
    protected String getRequestName() {

        return REQUEST_NAME;

    }

    @Override
    protected Map<OgcParameter, String> getExtraParameters() {

        // An EnumMap iterates keys in enum declaration order, so the parameters always come out in
        // the same order.
        final Map<OgcParameter, String> parameters = new EnumMap<>(OgcParameter.class);

        String styleName = "";
        final Set<StyleInfo> styles = layer.collectStyles();

        // A style is sent only when one of the layer's EPSG references is compatible with this
        // request's spatial reference; otherwise STYLES stays empty. The style used is whichever
        // one the set's iterator yields first.
        if (!styles.isEmpty() && (supportsSpatialReference(layer))) {
            styleName = styles.iterator().next().getName();
            if (TextUtil.containsUnicodeCharacters(styleName)) {
                // style names with non-ASCII characters are sent as an empty style
                styleName = "";
            }
        }

        // LAYERS and QUERY_LAYERS both name the same single target layer.
        parameters.put(OgcParameter.LAYERS, layer.getNativeName());
        parameters.put(OgcParameter.STYLES, styleName);
        parameters.put(OgcParameter.FORMAT, imageFormat.getMimetype());
        parameters.put(OgcParameter.QUERY_LAYERS, layer.getNativeName());
        parameters.put(this.crsParam, this.requestCrs);
        parameters.put(OgcParameter.BBOX, toBboxString(this.bbox, DELIMITER, this.coordRefSystem));
        parameters.put(OgcParameter.WIDTH, String.valueOf(this.width));
        parameters.put(OgcParameter.HEIGHT, String.valueOf(this.height));
        parameters.put(OgcParameter.INFO_FORMAT, infoFormat.getMimeType());
        parameters.put(OgcParameter.FEATURE_COUNT, String.valueOf(FEATURE_COUNT_LIMIT));
        parameters.put(this.colParam, String.valueOf(this.xPx));
        parameters.put(this.rowParam, String.valueOf(this.yPx));

        return parameters;

    }

    public InfoFormat getInfoFormat() {

        return infoFormat;

    }

    @Override
    protected boolean requiresToken() {

        // Feature-info requests always ask for a token, whereas for GetMap this depends on a flag.
        return true;

    }

    @Override
    public ConnectionConfig getConnectionConfig() {

        return ConnectionConfig.of(ConnectorType.CONNECTOR_WMS, ConnectionTimeout.EXTERNAL_MEDIUM);

    }

    @Override
    public String toString() {

        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("selectionCoord", selectionPoint);
        builder.append("layer", layer);
        builder.append("crsParam", crsParam);
        builder.append("colParam", colParam);
        builder.append("rowParam", rowParam);
        builder.append("requestCRS", requestCrs);
        builder.append("bbox", bbox);
        builder.append("infoFormat", infoFormat);
        builder.append("imageFormat", imageFormat);
        builder.append("coordRefSystem", coordRefSystem);
        builder.append("width", width);
        builder.append("height", height);
        builder.append("xPx", xPx);
        builder.append("yPx", yPx);

        return builder.toString();

    }
}
