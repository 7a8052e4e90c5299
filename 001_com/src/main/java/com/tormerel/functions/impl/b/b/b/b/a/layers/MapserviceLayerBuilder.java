/*
 * Turns a map service document into a map service operational layer. build resolves the service to
 * a token connection, then runs the apply steps in a fixed order: title, id, URL, token, opacity,
 * visibility, type, layers and query info. The layers step may reset visibility to false, and the
 * query-info step reads that result, so both must run after applyVisibility. User REST services
 * list all their layers by id only; other services list their visible sublayers together with
 * their definitions.
 */
package com.tormerel.functions.impl.b.b.b.b.a.layers;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.beans.esri.Type_Layer_Definition;
import com.tormerel.comm.beans.esri_agol.Enum_Layer_Type;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Mapservice;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.geoserver.agsrest.map.RestUserService;
import com.tormerel.functions.geoserver.agsrest.map.layertree.BaseLayer;
import com.tormerel.functions.geoserver.agsrest.map.query.DynamicLayerCollector;
import com.tormerel.functions.impl.webmap.export.WebMapContext;
import com.tormerel.functions.impl.export.popup.OperationalLayerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.BooleanUtils;

public class MapserviceLayerBuilder {

    private final MapDescription layer;

    public MapserviceLayerBuilder(final MapDescription layer) {
        this.layer = layer;
    }

    public Type_Operational_Layer_Mapservice build() {
        if (this.layer == null) {
            return null;
        }
        // The cast requires the resolved service to be a token connection, because both the URL
        // step and the token step read from it.
        final TokenServiceConnection connection = (TokenServiceConnection) WebMapContext.resolveService(layer.getService());
        Type_Operational_Layer_Mapservice result = new Type_Operational_Layer_Mapservice();
        applyTitle(result);
        applyId(result);
        applyUrl(connection, result);
        applyToken(connection, result);
        applyOpacity(result);
        applyVisibility(result);
        applyLayerType(result);
        addLayers(result);
        applyQueryInfo(result);
        return result;
    }

    /**
     * The branch is chosen by the runtime type of the document's service, not by the type of the
     * document itself.
     */
    private void addLayers(final Type_Operational_Layer_Mapservice result) {
        if (layer.getService() instanceof RestUserService) {
            addAllLayers(result);
        } else {
            addVisibleLayers(result);
        }
    }

    private void addVisibleLayers(final Type_Operational_Layer_Mapservice result) {
        final DynamicLayerCollector collector = DynamicLayerCollector.create(layer);
        final List<String> layerNames = collector.getLayerNames();
        // With no visible sublayer names the service is hidden rather than written with an
        // empty list.
        if (layerNames.isEmpty()) {
            result.setVisibility(false);
        } else {
            // Visible names are sublayer ids written as text, so "0" and "4" become 0 and 4.
            result.getVisibleLayers().addAll(parseIds(layerNames));
            addDynamicLayers(collector, result);
        }
    }

    private static List<Integer> parseIds(final List<String> layerNames) {
        return layerNames.stream().map(Integer::parseInt).collect(Collectors.toList());
    }

    /**
     * A null list of drawable dynamic layers adds nothing, which leaves only the visible ids.
     */
    private static void addDynamicLayers(final DynamicLayerCollector collector, final Type_Operational_Layer_Mapservice result) {
        final List<Type_Dynamic_Layer_Syn> dynamicLayers = collector.getDrawableDynamicLayers();
        if (dynamicLayers != null) {
            result.getLayers().addAll(toLayers(dynamicLayers));
        }
    }

    /**
     * Keeps the input order, with one entry per dynamic layer.
     */
    protected static List<Type_Layer> toLayers(final List<Type_Dynamic_Layer_Syn> dynamicLayers) {
        final List<Type_Layer> layers = new ArrayList<>();
        for (final Type_Dynamic_Layer_Syn layer : dynamicLayers) {
            layers.add(toLayer(layer));
        }
        return layers;
    }

    /**
     * Copies only the id, definition expression, drawing info and source; no other field of the
     * dynamic layer is carried over.
     */
    protected static Type_Layer toLayer(final Type_Dynamic_Layer_Syn dynamicLayer) {
        final Type_Layer layer = new Type_Layer();
        final Type_Layer_Definition layerDefinition = new Type_Layer_Definition();
        layerDefinition.setDefinitionExpression(dynamicLayer.getDefinitionExpression());
        layerDefinition.setDrawingInfo(dynamicLayer.getDrawingInfo());
        layerDefinition.setSource(dynamicLayer.getSource());
        layer.setId(dynamicLayer.getId());
        layer.setLayerDefinition(layerDefinition);
        return layer;
    }

    /**
     * As on the visible path, an empty result hides the whole service instead of writing an empty
     * layer list.
     */
    private void addAllLayers(final Type_Operational_Layer_Mapservice result) {
        final List<Type_Layer> layers = buildLayers();
        if (layers.isEmpty()) {
            result.setVisibility(false);
        } else {
            result.getLayers().addAll(layers);
        }
    }

    private List<Type_Layer> buildLayers() {
        final List<Type_Layer> layers = new ArrayList<>();
        for (final BaseLayer baseLayer : DynamicLayerCollector.create(layer).getLayers()) {
            final Type_Layer layer = new Type_Layer();
            // Each identifier must parse as an integer, or Integer.parseInt throws
            // NumberFormatException.
            layer.setId(Integer.parseInt(baseLayer.getIdentifier()));
            layers.add(layer);
        }
        return layers;
    }

    private void applyVisibility(final Type_Operational_Layer_Mapservice result) {
        result.setVisibility(layer.getRenderOptions().isVisible());
    }

    private static void applyLayerType(final Type_Operational_Layer_Mapservice result) {
        result.setLayerType(Enum_Layer_Type.ARC_GIS_MAP_SERVICE_LAYER);
    }

    /**
     * Render options store the inverse of opacity, so 0.3 there yields 0.7 in the exported layer.
     */
    private void applyOpacity(final Type_Operational_Layer_Mapservice result) {
        result.setOpacity(1.0d - layer.getRenderOptions().getOpacity());
    }

    /**
     * When no token is found, the token field is left unset.
     */
    private static void applyToken(final TokenServiceConnection connection, final Type_Operational_Layer_Mapservice result) {
        final Optional<? extends IShortLivedToken> token = WebMapContext.findToken(connection);
        if (token.isPresent()) {
            result.setToken(token.get().getToken());
        }
    }

    private static void applyUrl(final TokenServiceConnection connection, final Type_Operational_Layer_Mapservice result) {
        // a map service's URL is that of its endpoint (the server's URL with the service's path)
        result.setUrl(new EndpointMapServer(connection.getService().getSetting(ServiceSetting.SERVICE_URL),
                connection.getService().getSetting(ServiceSetting.SERVICE)).getServiceURL());
    }

    private void applyId(final Type_Operational_Layer_Mapservice result) {
        result.setId(layer.getService().getIdentifier());
    }

    /**
     * The title is the localized text of the service locale; if localizing throws, the error goes
     * to the error handler and the service name is used instead.
     */
    private void applyTitle(final Type_Operational_Layer_Mapservice result) {
        try {
            result.setTitle(TextUtil2.localize(layer.getService().getLocale()));
        } catch (Exception e) {
            ErrorHandler2.handleThrowable(e);
            result.setTitle(layer.getService().getServiceName());
        }
    }

    private void applyQueryInfo(final Type_Operational_Layer_Mapservice result) {
        // BooleanUtils.isFalse is true only for FALSE, so query info is applied when visibility is
        // true or null and is skipped once the layers step has hidden the service.
        if (!BooleanUtils.isFalse(result.isVisibility())) {
            final OperationalLayerBuilder builder = new OperationalLayerBuilder();
            builder.withService(this.layer).applyMapservice(result);
        }
    }

}
