/*
 * Collects the operational layers of a web map export from the user's table-of-contents session
 * held by the context. Visible runtime layers are dispatched by type to the WMS, image service and
 * map service builders, and markup graphics are appended afterwards. A second path builds short
 * entries that hold only a service id and its sublayer ids. With no context or no user session,
 * both paths give an empty list.
 */
package com.tormerel.functions.impl.b.b.b.b.a.layers;

import com.tormerel.comm.beans.esri.Type_Operational_Layer_Short;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Mapservice;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Wms;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageServiceContext;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.impl.webmap.export.WebMapContext;
import com.tormerel.functions.impl.markup.graphics.MarkupLayersBuilder;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class LayerListBuilder {

    private final WebMapContext context;

    public LayerListBuilder(final WebMapContext context) {
        this.context = context;
    }

    /**
     * Runtime layers are built in session order and then reversed, so the last one comes first;
     * markup layers are added after the reversal and therefore stay at the end.
     */
    public List<Type_Operational_Layer> getLayers() {
        if (hasNoSource()) {
            return new ArrayList<>();
        }
        final List<Type_Operational_Layer> layers = new ArrayList<>();
        addLayers(layers);
        Collections.reverse(layers);
        addMarkupLayers(layers);
        return layers;
    }

    private void addLayers(final List<Type_Operational_Layer> layers1) {
        for (final MapDocument<?> layer : getRuntimeLayers()) {
            if (layer.getRenderOptions().isVisible()) {
                addLayer(layer, layers1);
            }
        }
    }

    /**
     * A layer of any other type is skipped and gets no entry.
     */
    private static void addLayer(MapDocument<?> layer, List<Type_Operational_Layer> layers) {
        if (layer instanceof WmsMapService) {
            layers.add(new WmsLayerBuilder(layer).build());
        } else if (layer instanceof ImageServiceContext) {
            layers.add(new ImageserviceLayerBuilder((ImageServiceContext) layer).build());
        } else if (layer instanceof MapDescription) {
            layers.add(new MapserviceLayerBuilder((MapDescription) layer).build());
        }
    }

    private void addMarkupLayers(List<Type_Operational_Layer> layers) {
        if (getMarkup() != null) {
            layers.addAll(new MarkupLayersBuilder(this.context, getMarkup()).buildGraphics());
        }
    }

    public List<Type_Operational_Layer_Short> getShortLayers() {
        final List<Type_Operational_Layer_Short> shortLayers = new ArrayList<>();
        if (hasNoSource()) {
            return shortLayers;
        }
        for (final MapDocument<?> layer : getRuntimeLayers()) {
            if (!layer.getRenderOptions().isVisible()) {
                continue;
            }
            // Only WMS and map service layers get a short entry, and image service layers are
            // passed over; WMS sublayer ids are strings and are parsed to integers, while map
            // service ids are already integers.
            if (layer instanceof WmsMapService) {
                final Type_Operational_Layer_Wms wms = new WmsLayerBuilder(layer).build();
                shortLayers.add(buildShortLayer(wms.getId(), parseIds(wms.getVisibleLayers())));
            } else if (layer instanceof MapDescription) {
                final Type_Operational_Layer_Mapservice mapservice = new MapserviceLayerBuilder((MapDescription) layer).build();
                shortLayers.add(buildShortLayer(mapservice.getId(), mapservice.getVisibleLayers()));
            }
        }
        return shortLayers;
    }

    /**
     * Each id must be a decimal integer, so "3" gives 3; anything else makes Integer.parseInt
     * throw NumberFormatException.
     */
    private static List<Integer> parseIds(List<String> visibleLayers) {
        return visibleLayers.stream().map(Integer::parseInt).collect(Collectors.toList());
    }

    private List<MapDocument<?>> getRuntimeLayers() {
        final UserTocSession source = getSource();
        if (source != null) {
            // The context's minimum scale is passed on to the session's dynamic layer query.
            return source.getDynamicLayers(this.context.getMinScale().doubleValue());
        }
        return new ArrayList<>();
    }

    /**
     * Returns null when Objects.isVoid judges the identifier void; otherwise it copies the visible
     * sublayer ids into the entry in their order.
     */
    private static Type_Operational_Layer_Short buildShortLayer(final String identifier, final List<Integer> visibleLayers) {
        if (Objects.isVoid(identifier)) {
            return null;
        }
        final Type_Operational_Layer_Short result = new Type_Operational_Layer_Short();
        result.setId(identifier);
        for (final Integer subId : visibleLayers) {
            result.getSubLayerIds().add(subId);
        }
        return result;
    }

    private boolean hasNoSource() {
        return getSource() == null;
    }

    /**
     * A null context counts as having no session, so hasNoSource is true for it.
     */
    private UserTocSession getSource() {
        return this.context != null ? this.context.getUser() : null;
    }

    private MARKUP_Client getMarkup() {
        return this.context != null ? this.context.getMarkupClient() : null;
    }

}
