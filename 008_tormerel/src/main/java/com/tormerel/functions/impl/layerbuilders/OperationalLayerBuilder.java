/*
 * Assembles a web map's operational layers from a print request. build first adds map service
 * layers for the visible user TOC nodes at the request scale, in reverse TOC order. It then adds
 * one graphics layer built from selection, overlay and feature-selection items that have been
 * reprojected to the output spatial reference. After that come the layers that
 * WebmapRequestLayerBuilder derives from the request, then, optionally, feature layers for the
 * selected sublayers. Each step's boolean result is ANDed into the return value, and
 * deduplicateIds runs last so that it sees every layer id added above.
 */
package com.tormerel.functions.impl.layerbuilders;

import com.tormerel.comm.beans.esri_agol.Type_Agol_Webmap_Base;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Feature;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Mapservice;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.MapServiceRegistry;
import com.tormerel.functions.geoserver.ProjectionService;
import com.tormerel.functions.geoserver.agsrest.map.MapServerDescription;
import com.tormerel.functions.geoserver.agsrest.map.cache.LayerInfoCache;
import com.tormerel.functions.geoserver.agsrest.map.info.LayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayer;
import com.tormerel.functions.geoserver.spatial.SpatialReferences;
import com.tormerel.functions.impl.Lists;
import com.tormerel.functions.impl.graphics.overlay.store.MapLayerRegistry;
import com.tormerel.functions.impl.mapdata.item.MapDataItem;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.WebmapRequest;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.base.LayerBuildContext;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.base.LayerBuilder;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.extra.WebmapRequestLayerBuilder;
import com.tormerel.functions.impl.selection.feature.FeatureSelectionRegistry;
import com.tormerel.functions.impl.toc.user.UserToc;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.PointCollInvalidPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

public class OperationalLayerBuilder
implements LayerBuilder<WebmapRequest, Type_Agol_Webmap_Base> {
    @Override
    public boolean build(WebmapRequest source, Type_Agol_Webmap_Base target, LayerBuildContext context) {
        if (source == null || target == null) {
            ThrowableUtil.logError(Logs.GEOSERVER, "Failed to build OperationalLayer. Source and target must be set (not null).", null);
            return false;
        }
        boolean isSuccess = true;
        UserToc userToc = source.getUserToc();
        if (userToc == null) {
            return isSuccess;
        }
        List<MapDescription<?>> nodesAtScale = new ArrayList(userToc.getNodesAtScale(source.getScale()));
        // This is a reversed copy of the nodes at the request scale. Invisible nodes are skipped,
        // and each visible node passes its root node to MapServiceLayerBuilder.
        Collections.reverse(nodesAtScale);
        for (MapDescription<?> service : nodesAtScale) {
            if (!service.getState().isVisible()) continue;
            isSuccess &= context.runBuilder(() -> new MapServiceLayerBuilder(source), userToc.getRootNodeOf(service), target.getOperationalLayers(), MapServiceLayerBuilder.class);
        }
        List<MapDataItem<?>> graphicsLayerItems = new ArrayList<MapDataItem<?>>();
        // The selection goes into the graphics layer unless both feature-layer flags are set. That
        // is the exact opposite of the condition checked below, so a non-null selection is emitted
        // in only one of the two ways.
        if ((!source.isExportSelectionAsFeatureLayers() || !source.isFeatureLayersEnabled()) && source.getSelection() != null) {
            graphicsLayerItems.addAll(Lists.toMapDataItems(source.getSelection()));
        }
        graphicsLayerItems.addAll(MapLayerRegistry.getInstance().getItems());
        graphicsLayerItems.addAll(FeatureSelectionRegistry.getInstance().getItems());
        // Reprojection happens before GraphicsLayerBuilder runs, so every graphic is built from
        // geometry in the output spatial reference.
        graphicsLayerItems = this.reprojectItems(graphicsLayerItems, source.getOutputSpatialReference());
        isSuccess &= context.runBuilder(GraphicsLayerBuilder::new, graphicsLayerItems, target.getOperationalLayers(), GraphicsLayerBuilder.class);
        isSuccess &= context.runBuilder(WebmapRequestLayerBuilder::new, source, target.getOperationalLayers(), WebmapRequestLayerBuilder.class);
        if (source.isExportSelectionAsFeatureLayers() && source.isFeatureLayersEnabled() && source.getSelection() != null) {
            // Out-of-scale nodes are appended after the reversed in-scale ones, so selected layers
            // of services not drawn at this scale can still be matched by addFeatureLayers.
            nodesAtScale.addAll(userToc.getNodesOutOfScale(source.getScale()));
            this.addFeatureLayers(source, target, nodesAtScale);
        }
        OperationalLayerBuilder.deduplicateIds(target.getOperationalLayers());
        return isSuccess;
    }

    private void addFeatureLayers(WebmapRequest source, Type_Agol_Webmap_Base target, List<MapDescription<?>> nodes) {
        // For each selected service and each of its selected layer ids, the first node with the
        // same map service id supplies the common properties. For example, service identifier
        // "parcels" with layer "3" gives id "parcels_3", and the node URL gets "/3" appended.
        MapServiceLayerBuilder helper = new MapServiceLayerBuilder(source);
        List<Type_Operational_Layer> layerList = target.getOperationalLayers();
        for (MapDescriptionParams<?> selectedService : source.getSelection().getServices()) {
            Object serviceId = selectedService.getServiceDefinition().getId_Mapservice();
            for (String layerId : source.getSelection().getLayerIds(selectedService)) {
                for (MapDescription<?> node : nodes) {
                    if (!node.getParams().getServiceDefinition().getId_Mapservice().equals(serviceId)) continue;
                    boolean isDuplicate = false;
                    for (Type_Operational_Layer layeredService : layerList) {
                        // A feature layer that already carries the same id causes this layer id to
                        // be skipped for this node.
                        if (!(layeredService instanceof Type_Operational_Layer_Feature) || !layeredService.getId().equals(this.layerId(selectedService, layerId))) continue;
                        isDuplicate = true;
                        break;
                    }
                    if (isDuplicate) continue;
                    Type_Operational_Layer_Feature featureLayer = new Type_Operational_Layer_Feature();
                    helper.applyCommonProperties(node, featureLayer);
                    featureLayer.setId(this.layerId(selectedService, layerId));
                    featureLayer.setUrl(featureLayer.getUrl() + "/" + layerId);
                    featureLayer.setLayerType("ArcGISlayerMapservice");
                    // For map server nodes, the layer definition comes from the cached layer info
                    // whose identifier equals layerId, and the title comes from that resource
                    // layer's name. Other node types keep whatever applyCommonProperties set.
                    if (node instanceof MapServerDescription) {
                        for (LayerInfo optLayer : LayerInfoCache.get((MapServerDescription)node).getLayerInfos()) {
                            if (!optLayer.getIdentifier().equals(layerId)) continue;
                            Type_Layer l = new Type_Layer();
                            LayerInfoConverter.convert(optLayer, l);
                            featureLayer.setLayerDefinition(l.getLayerDefinition());
                        }
                        featureLayer.setTitle(((AResourceLayer)((MapServerDescription)node).getLayers().get(layerId)).getName());
                    }
                    this.addFeatureLayer(featureLayer, layerList, serviceId, layerId);
                    // The break stops after the first matching node, so each selected layer id
                    // yields at most one feature layer.
                    break;
                }
            }
        }
    }

    private String layerId(MapDescriptionParams<?> selectedService, String optLayerId) {
        return selectedService.getIdentifier() + "_" + optLayerId;
    }

    // Removes the sublayer from its map service layer so it is not drawn twice.
    private void addFeatureLayer(Type_Operational_Layer_Feature o_l, List<Type_Operational_Layer> layerList, Object serviceId, String layerId) {
        // The feature layer is appended after the graphics and request layers. Integer.valueOf
        // throws NumberFormatException for a non-numeric layerId once a map service layer with
        // this service id exists. Passing a boxed Integer makes remove drop the matching value,
        // not an index.
        layerList.add((Type_Operational_Layer)o_l);
        for (Type_Operational_Layer l : layerList) {
            if (!(l instanceof Type_Operational_Layer_Mapservice) || !l.getId().equals(serviceId)) continue;
            ((Type_Operational_Layer_Mapservice)l).getVisibleLayers().remove(Integer.valueOf(layerId));
        }
    }

    protected List<MapDataItem<?>> reprojectItems(List<MapDataItem<?>> items, ISpatialReference targetSrs) {
        // When no output reference is given, or it equals the registry's spatial reference, the
        // same list is returned unchanged.
        if (targetSrs == null || SpatialReferences.isEqual(MapServiceRegistry.getInstance().getSpatialReference(), targetSrs)) {
            return items;
        }
        ArrayList reprojectedItems = new ArrayList();
        MapServiceRegistry mapserviceRegistry = MapServiceRegistry.getInstance();
        ProjectionService mapService = mapserviceRegistry.getProjectionService();
        items.stream().forEach(item -> this.reprojectItem(reprojectedItems, item, mapService, targetSrs));
        return reprojectedItems;
    }

    private void reprojectItem(List<MapDataItem<?>> reprojectedItems, MapDataItem<?> item, ProjectionService<?> mapService, ISpatialReference targetSrs) {
        IPointColl plainGeom = item.getGeometry();
        // The right element of the returned pair becomes the item's new geometry through
        // withGeometry. A null pair leaves the item out of the result. An invalid-point result
        // throws a client exception with REPROJECTION_FAILED, which ends the whole reprojection.
        Pair<? extends IPointColl, ? extends IPointColl> reprojectedGeom = mapService.project((IPointColl)item.getGeometry(), targetSrs);
        if (reprojectedGeom != null) {
            IPointColl modelRightGeom = (IPointColl)reprojectedGeom.getRight();
            if (modelRightGeom instanceof PointCollInvalidPoint) {
                throw ThrowableUtil.createClientException("failed to reproject geometry (outputSpatialReference: " + targetSrs + ", geometry: " + plainGeom + ")", null, CLIENT_ERROR_CODE.REPROJECTION_FAILED);
            }
            MapDataItem reprojectedItem = item.withGeometry(modelRightGeom);
            reprojectedItems.add(reprojectedItem);
        }
    }

    // Appends a running number to every repeated layer id.
    private static void deduplicateIds(List<Type_Operational_Layer> opl) {
        // Layers with a null id are ignored. Each pass takes the first remaining id and collects
        // every layer with that id. It renames all but the first with their position as a suffix,
        // then removes them from the worklist; a lone id is removed by itself. For example, ids a,
        // b, a, a become a, b, a-2, a-3.
        List<Type_Operational_Layer> listWithIds = opl.stream().filter(l -> l.getId() != null).collect(Collectors.toList());
        while (!listWithIds.isEmpty()) {
            Type_Operational_Layer first = listWithIds.get(0);
            List<Type_Operational_Layer> duplicates = listWithIds.stream().filter(l -> l.getId().equals(first.getId())).collect(Collectors.toList());
            if (duplicates.size() > 1) {
                int i = 0;
                for (Type_Operational_Layer duplicate : duplicates) {
                    if (i++ == 0) continue;
                    duplicate.setId(String.format("%s-%d", duplicate.getId(), i));
                }
                duplicates.forEach(listWithIds::remove);
                continue;
            }
            listWithIds.remove(0);
        }
    }
}
