/*
 * Collects map data items into one client-side graphics operational layer for a web map. build
 * drops items that lack a service config or a geometry and groups the rest by their converted
 * geometry type. It orders those groups with polygons first, then lines, then points, and splits
 * each group again by service config. addGraphicsLayer turns each (geometry type, service config)
 * pair into one feature-collection layer. That layer's renderer uses the config's symbol, and
 * toFeature supplies its features.
 */
package com.tormerel.functions.impl.layerbuilders;

import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Enum_Renderer_Type;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Feature_Set;
import com.tormerel.comm.beans.esri.Type_Layer_Definition;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri_agol.Type_Feature_Collection;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_ClientSideGraphics;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.GeometryConverter;
import com.tormerel.functions.impl.mapdata.config.ServiceConfig;
import com.tormerel.functions.impl.mapdata.item.MapDataItem;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.base.LayerBuildContext;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.base.LayerBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GraphicsLayerBuilder
implements LayerBuilder<List<MapDataItem<?>>, List<Type_Operational_Layer>> {
    @Override
    public boolean build(List<MapDataItem<?>> source, List<Type_Operational_Layer> target, LayerBuildContext context) {
        if (source == null || target == null) {
            ThrowableUtil.logError(Logs.GEOSERVER, "Failed to build OperationalLayerWms. Source and target must be set (not null).", null);
            return false;
        }
        boolean isSuccess = true;
        if (source.isEmpty()) {
            return isSuccess;
        }
        Type_Operational_Layer_ClientSideGraphics featureLayer = new Type_Operational_Layer_ClientSideGraphics();
        featureLayer.setFeatureCollection(new Type_Feature_Collection());
        // Items are grouped by geometry type, and the groups are sorted by geometryOrder. For
        // example, one point item and one polygon item give two groups: the polygon group (order
        // 0) is handled before the point group (order 2), so its layer is added to the collection
        // first.
        for (Map.Entry<Enum_Geometry_Type, List<MapDataItem<?>>> itemsPerType : source.stream().filter(mdi -> mdi.getServiceConfig() != null && mdi.getGeometry() != null).collect(Collectors.groupingBy(mdi -> GeometryConverter.getGeometryType(mdi.getGeometry()))).entrySet().stream().sorted(Comparator.comparingInt(entry -> GraphicsLayerBuilder.geometryOrder(entry.getKey()))).collect(Collectors.toList())) {
            Enum_Geometry_Type currentType = itemsPerType.getKey();
            // Items share a layer only when their ServiceConfig keys match by equals and hashCode.
            // groupingBy collects into a HashMap by default, so the order of layers within one
            // geometry type is not fixed.
            Map<ServiceConfig<?>, List<MapDataItem<?>>> serviceItems = itemsPerType.getValue().stream().collect(Collectors.groupingBy(mdi -> mdi.getServiceConfig()));
            for (Map.Entry<ServiceConfig<?>, List<MapDataItem<?>>> typeItems : serviceItems.entrySet()) {
                // Once any group reports false, the &= keeps isSuccess false.
                isSuccess &= GraphicsLayerBuilder.addGraphicsLayer(typeItems.getKey(), currentType, typeItems.getValue(), featureLayer);
            }
        }
        target.add(featureLayer);
        return isSuccess;
    }

    // Polygons are drawn first, then lines, then points.
    private static int geometryOrder(Enum_Geometry_Type type) {
        switch (type) {
            case ESRI_GEOMETRY_POLYGON:
            case ESRI_GEOMETRY_ENVELOPE: {
                return 0;
            }
            case ESRI_GEOMETRY_POLYLINE: {
                return 1;
            }
            case ESRI_GEOMETRY_POINT:
            case ESRI_GEOMETRY_MULTIPOINT: {
                return 2;
            }
        }
        // Any other geometry type sorts after points.
        return 3;
    }

    private static boolean addGraphicsLayer(ServiceConfig<?> serviceConfig, Enum_Geometry_Type geometryType, List<MapDataItem<?>> items, Type_Operational_Layer_ClientSideGraphics target) {
        Type_Layer layer = new Type_Layer();
        layer.setLayerDefinition(GraphicsLayerBuilder.createLayerDefinition(serviceConfig, geometryType));
        Type_Feature_Set featureSet = new Type_Feature_Set();
        Array_Of_Feature features = new Array_Of_Feature();
        featureSet.setFeatures(features);
        for (MapDataItem<?> item : items) {
            // Each item becomes one feature, in list order, inside this layer's feature set.
            features.getFeatures().add(GraphicsLayerBuilder.toFeature(item));
        }
        layer.setFeatureSet(featureSet);
        target.getFeatureCollection().getLayers().add(layer);
        return true;
    }

    private static Type_Layer_Definition createLayerDefinition(ServiceConfig<?> serviceConfig, Enum_Geometry_Type geometryType) {
        Type_Layer_Definition layerDef = new Type_Layer_Definition();
        Type_Drawing_Info drawingInfo = new Type_Drawing_Info();
        Type_Renderer_Simple renderer = new Type_Renderer_Simple();
        renderer.setType(Enum_Renderer_Type.SIMPLE);
        Type_Symbol symbol = serviceConfig.getSymbol();
        // flipDiagonal sets the style on the object that getSymbol returns, before that object is
        // attached to the renderer.
        GraphicsLayerBuilder.flipDiagonal(symbol);
        renderer.setSymbol(symbol);
        drawingInfo.setRenderer(renderer);
        layerDef.setDrawingInfo(drawingInfo);
        layerDef.setGeometryType(geometryType);
        return layerDef;
    }

    // Swaps forward and backward diagonal hatching of fill symbols.
    protected static void flipDiagonal(Type_Symbol symbol) {
        if (!(symbol instanceof Type_Symbol_Sfs)) {
            return;
        }
        Type_Symbol_Sfs symbolSfs = (Type_Symbol_Sfs)symbol;
        // Only the two diagonal styles are swapped; any other style, and null, is left as it is.
        Enum_Sfs_Style symbolStyle = symbolSfs.getStyle();
        if (symbolStyle == Enum_Sfs_Style.ESRI_SFS_FORWARD_DIAGONAL) {
            symbolSfs.setStyle(Enum_Sfs_Style.ESRI_SFS_BACKWARD_DIAGONAL);
        } else if (symbolStyle == Enum_Sfs_Style.ESRI_SFS_BACKWARD_DIAGONAL) {
            symbolSfs.setStyle(Enum_Sfs_Style.ESRI_SFS_FORWARD_DIAGONAL);
        }
    }

    private static Feature toFeature(MapDataItem<?> item) {
        Feature feature = new Feature();
        feature.setAttributes(new Type_Kvs());
        // Attributes stay empty, so only the geometry is carried, converted with the item's own
        // spatial reference.
        feature.setGeometry(GeometryConverter.toEsriGeometry(item.getGeometry().getSpatialReference(), item.getGeometry()));
        return feature;
    }
}
