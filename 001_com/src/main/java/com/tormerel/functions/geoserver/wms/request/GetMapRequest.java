/*
 * Builds a WMS GetMap request for the queryable layers of one map service instance over a given
 * view. The constructor fixes the layer order, image size, axis order, CRS string and image
 * format, and rejects a rotated view. getExtraParameters turns these into the OGC parameter map.
 * LAYERS and STYLES are built by two loops that must skip the same layers, so their entries line
 * up one to one. Whether a token is requested is a separate flag that starts false and is changed
 * only by setEscapable.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class GetMapRequest extends WmsRequest {

    private static final String REQUEST_NAME = "GetMap";

    private final OgcParameter crsParam;
    private final List<AResourceLayerWms<?, ?>> visibleLayers;
    private final int width;
    private final int height;
    private final PolygonFeature requestedView;
    private final EImageFormat imageFormat;
    private final String requestCrs;
    private final ISpatialReference requestedSr;
    private final ECoordRefSystem coordRefSystem;

    /**
     * Separate from the base class's escapable flag. This one only drives requiresToken, while the
     * base flag decides how layer names are encoded.
     */
    private boolean escapable2;

    /**
     * Reverses the list of queryable (visible leaf) layers, a fresh list per call. After reversal,
     * the first name in LAYERS is drawn first, at the bottom.
     */
    public GetMapRequest(WmsService<?, ?> serviceDescription, PolygonFeature mapView, WmsMapService serviceInstance) {

        super(serviceDescription.getMapSupport().getServiceUrl(), serviceDescription,
                serviceInstance.getService().getConnection(),
                serviceDescription.isEscapable());

        crsParam = serviceDescription.getCapabilitiesType();

        visibleLayers = serviceInstance.getQueryableLayers();
        // Reverses the list in place, and both LAYERS and STYLES are built from this reversed
        // order.
        Collections.reverse(visibleLayers);

        requestedView = mapView;
        width = mapView.getWidth2();
        height = mapView.getHeight2();

        // A non-zero offset is treated as a rotated view and rejected.
        if (mapView.getOffset() != 0d) {
            throw ThrowableUtil.create("rotation of WMS map not supported", null);
        }

        int epsgWkid = mapView.getSpatialReference().getEPSGCode();
        // A legacy EPSG code is replaced by its standard one before the axis order, spatial
        // reference and CRS string are derived, so all three agree.
        final Integer standardCrs = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(epsgWkid);
        if (standardCrs != null) {
            epsgWkid = standardCrs;
        }

        coordRefSystem = serviceDescription.getCoordRefSystem(epsgWkid);
        // The format is taken from the service instance as is, without going through
        // MapRequestBase.selectFormat.
        imageFormat = serviceInstance.getImageFormat();
        requestedSr = SpatialReferences.fromWkid(epsgWkid);
        requestCrs = SpatialRefCache.formatCode(epsgWkid);

    }

    @Override
    ISpatialReference getSpatialReference() {

        return requestedSr;

    }

    @Override
    protected String getRequestName() {

        return REQUEST_NAME;

    }

    @Override
    public ConnectionConfig getConnectionConfig() {

        return ConnectionConfig.of(ConnectorType.CONNECTOR_WMS, ConnectionTimeout.EXTERNAL_MEDIUM);

    }

    @Override
    protected boolean requiresToken() {

        // False until setEscapable(true) has been called.
        return escapable2;

    }

    @Override
    protected Map<OgcParameter, String> getExtraParameters() {

        // A HashMap has no defined key order, so the order of the parameters is not fixed.
        final HashMap<OgcParameter, String> parameters = new HashMap<>();

        parameters.put(OgcParameter.LAYERS, this.getVisibleLayerNames());
        parameters.put(OgcParameter.STYLES, this.getStyleNames());
        parameters.put(this.crsParam, this.requestCrs);
        parameters.put(OgcParameter.BBOX, toBboxString(this.requestedView.getEnvelope(), DELIMITER, this.coordRefSystem));
        parameters.put(OgcParameter.WIDTH, String.valueOf(this.width));
        parameters.put(OgcParameter.HEIGHT, String.valueOf(this.height));
        parameters.put(OgcParameter.FORMAT, this.imageFormat.getMimetype());
        // TRANSPARENT is added only for formats that carry transparency; for any other format the
        // parameter is left out entirely.
        if (this.imageFormat.isSupportingTransparency()) {
            parameters.put(OgcParameter.TRANSPARENT, "TRUE");
        }

        return parameters;

    }

    /**
     * Joins the native names of the layers, in request order, with commas. A counter rather than
     * the loop position decides where delimiters go, so blank names leave no empty slot: names
     * "roads", " ", "rivers" give two entries, roads then rivers.
     */
    public String getVisibleLayerNames() {

        final StringBuilder b = new StringBuilder();
        int i = 0;
        for (final AResourceLayerWms<?, ?> l : visibleLayers) {
            // layers without a name are skipped
            if (StringUtils.isNotBlank(l.getNativeName())) {
                if (i > 0) {
                    b.append(DELIMITER);
                }

                // Without escaping, only whitespace in the name is replaced; with escaping, the
                // whole name is URL-encoded as UTF-8.
                if (!isEscapable()) {
                    b.append(UrlUtils.replaceWhitespace(l.getNativeName()));
                } else {
                    b.append(UrlUtils.encodeUrlWithCharset(l.getNativeName(), TextEncoding.UTF_8));
                }

                ++i;
            }
        }

        return b.toString();

    }

    public void setEscapable(boolean value) {

        escapable2 = value;

    }

    private String getStyleNames() {

        final StringBuilder s = new StringBuilder();
        int i = 0;

        // One STYLES entry per named layer, filtered as in getVisibleLayerNames. A layer whose
        // CRS is unsupported gets an empty style entry.
        for (final AResourceLayerWms<?, ?> l : this.visibleLayers) {
            // Example: named layers A with style "s1", B with no styles and C whose CRS is
            // unsupported give "s1,,", which is three entries to match the three names in LAYERS.
            if (StringUtils.isNotBlank(l.getNativeName())) {
                if (i > 0) {
                    s.append(DELIMITER);
                }

                final Set<StyleInfo> styles = l.collectStyles();
                if (!styles.isEmpty()) {
                    if (!supportsSpatialReference(l)) {
                        // The counter still advances, so the next entry gets its comma and the
                        // entries stay aligned with LAYERS.
                        ++i;
                        continue;
                    }

                    String styleName = styles.iterator().next().getName();
                    if (TextUtil.containsUnicodeCharacters(styleName)) {
                        s.append(""); // empty style name instead
                    } else {
                        s.append(styleName);
                    }
                }
                ++i;
            }
        }
        return s.toString();

    }

    @Override
    public String toString() {

        final ToStringBuilder builder = new ToStringBuilder(this);
        builder.appendSuper(super.toString());
        builder.append("crsParam", crsParam);
        builder.append("visibleLayers", visibleLayers);
        builder.append("width", width);
        builder.append("height", height);
        builder.append("requestedView", requestedView);
        builder.append("imageFormat", imageFormat);
        builder.append("requestCRS", requestCrs);
        builder.append("requestedSR", requestedSr);
        builder.append("isEscapable", escapable2);
        builder.append("coordRefSystem", coordRefSystem);

        return builder.toString();

    }

}
