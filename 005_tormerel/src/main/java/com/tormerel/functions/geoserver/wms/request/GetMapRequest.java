/*
 * Builds a WMS GetMap request that draws every visible layer of a map request spec into one image
 * matching the requested view. The constructor rejects rotated views, reverses the layer order,
 * resolves a CRS through SridResolver and fixes the bounding-box axis order. buildParameters then
 * writes LAYERS and STYLES as parallel comma lists in that same layer order, plus CRS, BBOX, size
 * and format. TRANSPARENT is added only for formats that support it. Cacheability stays off until
 * setEscapable(true) is called.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.config.ConnectionConfig;
import com.tormerel.core.util.net.config.ConnectionProfile;
import com.tormerel.core.util.net.config.ConnectorType;
import com.tormerel.core.util.net.config.ParamFactory;
import com.tormerel.functions.map.view.MapView;
import com.tormerel.functions.geoserver.base.request.RequestParameter;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;
import com.tormerel.functions.geoserver.wms.LayerStyle;
import com.tormerel.functions.geoserver.wms.MapRequestSpec;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class GetMapRequest extends AbstractWmsRequest {

    private static final String REQUEST_NAME = "GetMap";
    private final RequestParameter crsParam;
    private final List<AResourceLayerWms<?, ?>> visibleLayers;
    private final int width;
    private final int height;
    private final MapView requestedView;
    private final EImageFormat imageFormat;
    private final String requestCrs;
    private final ISpatialReference requestedSr;
    private final ECoordRefSystem coordRefSystem;
    /**
     * Not final and false by default. Only setEscapable changes it, and isCacheable reports it.
     */
    private boolean escapable;

    public GetMapRequest(AbstractWmsService<?, ?> wms, MapView requestedView, MapRequestSpec mapRequestSpec) {
        // The spec's layer source must be a WmsLayerOptions, or these casts throw
        // ClassCastException.
        super(wms.getMapSupport().getServiceUrl(), wms, mapRequestSpec.getLayerSource().getConnectionSettings(), ((WmsLayerOptions) mapRequestSpec.getLayerSource()).isEncoded(), ((WmsLayerOptions) mapRequestSpec.getLayerSource()).isStyled());

        if (requestedView.getRotation() != 0) {
            throw ThrowableUtil.createException("rotation of WMS map not supported", null);
        }

        this.crsParam = wms.getCrsParam();
        this.visibleLayers = mapRequestSpec.getVisibleLayers();
        // Reverses in place the list object that getVisibleLayers returned, so the last visible
        // layer comes first in LAYERS. In WMS the first listed layer is drawn at the bottom.
        Collections.reverse(this.visibleLayers);
        this.requestedView = requestedView;
        this.width = requestedView.getWidth();
        this.height = requestedView.getHeight();

        // This one EPSG code sets the CRS value, the spatial reference that supportsLayer checks
        // against, and, through getCoordRefSystem, the BBOX axis order.
        final int requestedEpsgCode = resolveSrid(requestedView, this.visibleLayers);
        this.coordRefSystem = wms.getCoordRefSystem(requestedEpsgCode);

        // Unlike GetFeatureInfoRequest, the spec's image format is used as is, without
        // selectImageFormat.
        this.imageFormat = mapRequestSpec.getImageFormat();

        this.requestedSr = SpatialReferences.byWkid(requestedEpsgCode);
        this.requestCrs = EpsgUtil.toEpsgString(requestedEpsgCode);
    }

    private static int resolveSrid(MapView mapView, List<AResourceLayerWms<?, ?>> mapLayers) {
        return new SridResolver().withView(mapView).withLayers(mapLayers).resolveEpsgCode();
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
        return ConnectionConfig.of(ConnectorType.CONNECTOR_WMS, ConnectionProfile.EXTERNAL_MEDIUM);
    }

    @Override
    protected boolean isCacheable() {
        return escapable;
    }

    @Override
    protected Map<RequestParameter, String> buildParameters() {
        Map<RequestParameter, String> parameters = new HashMap<>();
        parameters.put(RequestParameter.LAYERS, buildLayers());
        parameters.put(RequestParameter.STYLES, buildStyles());
        parameters.put(crsParam, requestCrs);
        // The view's own envelope is sent, with y first when coordRefSystem is YX.
        parameters.put(RequestParameter.BBOX, formatEnvelope(requestedView.getEnvelope(), coordSeparator, coordRefSystem));
        parameters.put(RequestParameter.WIDTH, String.valueOf(width));
        parameters.put(RequestParameter.HEIGHT, String.valueOf(height));
        parameters.put(RequestParameter.FORMAT, imageFormat.getMimetype());
        // TRANSPARENT is left out, rather than sent as FALSE, when the format has no transparency.
        if (imageFormat.isSupportingTransparency()) {
            parameters.put(RequestParameter.TRANSPARENT, "TRUE");
        }
        return parameters;
    }

    public void setEscapable(boolean escapable) {
        this.escapable = escapable;
    }

    /**
     * Joins the names of layers whose name is not blank, putting a comma only between written
     * names because index counts only those. Names are escaped, or URL-encoded as UTF-8 when the
     * source is encoded. For example, layers A, a blank name, and C give "A,C".
     */
    public String buildLayers() {
        StringBuilder layersStringBuilder = new StringBuilder();
        int index = 0;
        for (AResourceLayerWms<?, ?> layer : visibleLayers) {
            if (StringUtils.isNotBlank(layer.getLayerName())) {
                if (index > 0) {
                    layersStringBuilder.append(",");
                }
                if (!isEncoded()) {
                    layersStringBuilder.append(ParamFactory.escape(layer.getLayerName()));
                } else {
                    layersStringBuilder.append(ParamFactory.encode(layer.getLayerName(), CharsetName.UTF_8));
                }
                index++;
            }
        }

        return layersStringBuilder.toString();
    }

    /**
     * Writes one slot per non-blank layer, in the same order as buildLayers. A slot stays empty
     * when the layer has no styles, the source is not styled, or the layer declares no compatible
     * CRS. For example, A with style s1, B with none, and C with s3 give "s1,,s3".
     */
    private String buildStyles() {
        StringBuilder stylesStringBuilder = new StringBuilder();
        int index = 0;
        for (AResourceLayerWms<?, ?> layer : visibleLayers) {
            // Blank names are dropped as in buildLayers, so each style slot matches a layer.
            if (StringUtils.isNotBlank(layer.getLayerName())) {
                if (index > 0) {
                    stylesStringBuilder.append(",");
                }
                Set<LayerStyle> styles = layer.getStyles();
                // The comma already written before this point is what leaves the empty slot for a
                // layer without styles.
                if (styles.isEmpty()) {
                    index++;
                    continue;
                }
                if (isStyled() && supportsLayer(layer)) {
                    String translatedStyle = (styles.iterator().next()).getName();
                    // A name containing characters TextUtil reports as Unicode is sent as an empty
                    // slot instead.
                    if (TextUtil.containsUnicodeCharacters(translatedStyle)) {
                        translatedStyle = "";
                    }
                    stylesStringBuilder.append(translatedStyle);
                }
                // every layer keeps its slot so the styles line up with the layers
                index++;
            }
        }
        return stylesStringBuilder.toString();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.appendSuper(super.toString());
        builder.append("crsParam", crsParam);
        builder.append("visibleLayers", visibleLayers);
        builder.append("width", width);
        builder.append("height", height);
        builder.append("requestedView", requestedView);
        builder.append("imageFormat", imageFormat);
        builder.append("requestCRS", requestCrs);
        builder.append("requestedSR", requestedSr);
        builder.append("isEscapable", escapable);
        builder.append("coordRefSystem", coordRefSystem);
        return builder.toString();
    }

}
