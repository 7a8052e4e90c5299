package com.tormerel.functions.geoserver.wmts.v_1_0_0;

import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.config.Capabilities;
import com.tormerel.functions.geoserver.wmts.config.LayerType;
import com.tormerel.functions.geoserver.wmts.config.LegendURL;
import com.tormerel.functions.geoserver.wmts.config.StyleType;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * WMTS 1.0.0 service whose capabilities document is read into the {@link Capabilities} beans; the
 * version negotiation creates it with the service connection.
 */
public class Wmts100Service extends WmtsCapabilitiesMapService {

    /**
     * Same number as WmtsVersion.WMTS_1_0_0 but a separate instance, so change the two together.
     */
    private static final VersionNumberMisc VERSION = new VersionNumberMisc(new long[]{1L, 0L, 0L});

    /**
     * No schema location is given, so the capabilities are parsed without validation.
     */
    private static final ClassBinding<Capabilities> CAPABILITIES_BINDING = new ClassBinding<>(Capabilities.class, null);

    public Wmts100Service(final ServiceConnection<RemoteServiceType> connection) {
        super(connection);
    }

    @Override
    public VersionNumberMisc getVersion() {
        return VERSION;
    }

    @Override
    protected ClassBinding<Capabilities> getParser() {
        return CAPABILITIES_BINDING;
    }

    @Override
    public String getTypeName() {
        // The type name is the service identifier, not a layer name.
        return getIdentifier();
    }

    /**
     * The style of the requested layer, or of the first layer when no identifier matches (ignoring
     * case); only the first style of the layer is read.
     *
     * @return null if the capabilities have no layer or the layer has no style
     */
    @Override
    protected StyleInfo fetchCapabilities(final String layerName) {
        final Capabilities capabilities = getDescriptor();
        // Without capabilities or a contents section there is no style, and no exception is
        // thrown.
        if (capabilities == null || capabilities.getContents() == null) {
            return null;
        }
        final List<LayerType> layers = capabilities.getContents().getLayer();
        LayerType layer = null;
        // A blank name skips the search and takes the first layer.
        if (StringUtils.isNotBlank(layerName)) {
            for (final LayerType candidate : layers) {
                // A layer without an identifier never matches. Case is ignored, so "Roads" finds
                // "roads".
                if (candidate.getIdentifier() != null && candidate.getIdentifier().getValue().equalsIgnoreCase(layerName)) {
                    layer = candidate;
                    break;
                }
            }
        }
        // The same fallback covers a name that matches no layer, so an unknown name yields the
        // style of the first layer.
        if (layer == null && !layers.isEmpty()) {
            layer = layers.get(0);
        }
        if (layer == null || layer.getStyle().isEmpty()) {
            return null;
        }
        final StyleType style = layer.getStyle().get(0);
        // Only the first title counts; a style without titles gets a null title.
        final String title = style.getTitle().isEmpty() ? null : style.getTitle().get(0).getValue();
        final List<WmsFormatUrl> legends = new ArrayList<>();
        // Legends keep their order in the document; a style without legend URLs gives an empty
        // list.
        for (final LegendURL legend : style.getLegendURL()) {
            legends.add(new WmsFormatUrl(legend.getFormat(), legend.getHref()));
        }
        return new StyleInfo(style.getIdentifier() == null ? null : style.getIdentifier().getValue(), title, legends);
    }
}
