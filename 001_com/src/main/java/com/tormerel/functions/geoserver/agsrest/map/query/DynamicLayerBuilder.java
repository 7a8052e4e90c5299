/*
 * Turns a map document's layers and selection targets into dynamic layer descriptions for export,
 * and decides how the map content is delivered. getContent collects one hierarchical list from the
 * point collections and, when there are selection targets, adds a flattened list built from them.
 * It then does one of three things: renders raster fragments locally, has the map service
 * serialize the lists into base64 fragments, or wraps the lists as layer-transfer fragments for an
 * output service on the same server. The static helpers build one description per target, or one
 * for the layer plus one per child for service layers.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Layer_Source;
import com.tormerel.comm.beans.ssc.Enum_Hierarchy_Mode;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Base64;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Transfer;
import com.tormerel.comm.beans.ssc.Type_Renderer_Void_Syn;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceTocLayer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.RestUserService;
import com.tormerel.functions.geoserver.agsrest.map.layertree.BaseLayer;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SerializeMapRequest;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.LayerHierarchy;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.selection2.SelectionTarget;

import java.util.ArrayList;
import java.util.List;

public class DynamicLayerBuilder extends AbstractRestContext {

    private DynamicLayerBuilder(MapServiceRest mapServiceContext) {
        super(mapServiceContext);
    }

    public static DynamicLayerBuilder create(MapServiceRest mapServiceContext) {
        return new DynamicLayerBuilder(mapServiceContext);
    }

    /**
     * The entry must be a BaseLayer, or the cast throws ClassCastException.
     */
    protected static Type_Layer_Source getLayerSource(TocEntry<LocalServiceType> child) {
        BaseLayer baseLayer = (BaseLayer) child;
        return baseLayer.getDynamicLayer().getSource();
    }

    /**
     * Returns the parent entry first, then one entry per direct child. A layer with two children
     * gives three entries. Only the parent gets the definition expression and the selection
     * symbol. Each child entry carries the parent's resource uid and differs from the others only
     * by its source.
     */
    protected static List<Type_Dynamic_Layer_Syn> buildDynamicLayers(MutableTocLayer<LocalServiceType> layer, SelectionTarget source) {
        List<Type_Dynamic_Layer_Syn> dynamicLayers = new ArrayList<>();
        Type_Dynamic_Layer_Syn result = new Type_Dynamic_Layer_Syn();
        result.setSyn_Id(((BaseLayer) layer).getResourceLayer().getUid());
        result.setDefinitionExpression(source.getLabel());
        result.setSource(getLayerSource(layer));
        // A null argument asks for the renderer without a specific key.
        SymbolRenderer symbolRenderer = layer.getSymbology((String) null);
        if (symbolRenderer != null) {
            result.setSelection_Symbol(symbolRenderer.getSymbol());
        }
        // A scale of 0.0 is set on both bounds of every entry this method creates.
        result.setMinScale(0.0);
        result.setMaxScale(0.0);
        dynamicLayers.add(result);
        for (TocEntry<LocalServiceType> child : ((ServiceTocLayer<LocalServiceType>) layer).getChildren()) {
            Type_Dynamic_Layer_Syn childResult = new Type_Dynamic_Layer_Syn();
            childResult.setSyn_Id(((BaseLayer) layer).getResourceLayer().getUid());
            childResult.setSource(getLayerSource(child));
            childResult.setMinScale(0.0);
            childResult.setMaxScale(0.0);
            dynamicLayers.add(childResult);
        }
        return dynamicLayers;
    }

    /**
     * Unlike the list variant, this attaches drawing info with a void renderer. Targets whose
     * source is USE_VISIBLE get 1.0 for both scale bounds, and all others get 0.0.
     */
    protected static Type_Dynamic_Layer_Syn buildDynamicLayer(MutableTocLayer<LocalServiceType> layer, SelectionTarget source) {
        Type_Dynamic_Layer_Syn result = new Type_Dynamic_Layer_Syn();
        result.setSyn_Id(((BaseLayer) layer).getResourceLayer().getUid());
        result.setDefinitionExpression(source.getLabel());
        result.setSource(getLayerSource(layer));
        Type_Drawing_Info drawingInfo = new Type_Drawing_Info();
        drawingInfo.setRenderer(new Type_Renderer_Void_Syn());
        result.setDrawingInfo(drawingInfo);
        SymbolRenderer symbolRenderer = layer.getSymbology((String) null);
        if (symbolRenderer != null) {
            result.setSelection_Symbol(symbolRenderer.getSymbol());
        }
        if (source.getSource() == FieldUsage.USE_VISIBLE) {
            result.setMinScale(1.0);
            result.setMaxScale(1.0);
        } else {
            result.setMinScale(0.0);
            result.setMaxScale(0.0);
        }
        return result;
    }

    /**
     * Keeps the order of the targets. A target whose key does not resolve to a MutableTocLayer
     * adds nothing. Service layers expand into several entries and other layers give exactly one.
     */
    protected static List<Type_Dynamic_Layer_Syn> buildLayerList(MapDescription mapDescription, List<SelectionTarget> sources) {
        List<Type_Dynamic_Layer_Syn> synOutputLayers = new ArrayList<>();
        for (SelectionTarget source : sources) {
            TocEntry<LocalServiceType> sourceLayer = mapDescription.findLayer(source.getKey());
            if (sourceLayer instanceof MutableTocLayer) {
                MutableTocLayer<LocalServiceType> layer = (MutableTocLayer<LocalServiceType>) sourceLayer;
                if (layer instanceof ServiceTocLayer) {
                    synOutputLayers.addAll(buildDynamicLayers(layer, source));
                } else {
                    synOutputLayers.add(buildDynamicLayer(layer, source));
                }
            }
        }
        return synOutputLayers;
    }

    public List<LabelledFragment<?>> getContent(ExportFormat exportFormat, OutputKind outputKind, List<SelectablePointColl> keySet, MapDocument<LocalServiceType> mapDocument,
            List<SelectionTarget> selectionTargets, TimedAction timedAction) {
        // The document must be a MapDescription, or the cast throws ClassCastException.
        MapDescription mapServiceDescription = (MapDescription) mapDocument;
        DynamicLayerCollector layerCollector = DynamicLayerCollector.create(mapServiceDescription).addFunctions(keySet);
        List<LayerHierarchy> response = new ArrayList<>();
        {
            // The hierarchical list always comes first and the flattened one second. Both
            // buildTransfers and SerializeMapRequest receive the lists in this order.
            response.add(new LayerHierarchy(layerCollector.getSynOutputLayers(), Enum_Hierarchy_Mode.HIERARCHICAL));
            if (!selectionTargets.isEmpty()) {
                response.add(new LayerHierarchy(buildLayerList(mapServiceDescription, selectionTargets), Enum_Hierarchy_Mode.FLATTENED));
            }
        }
        List<LabelledFragment<?>> result = new ArrayList<>();
        MapServiceRest mapContext = getMap();
        // Without the dynamic layers capability, images are rendered locally and no layer
        // definitions are transferred.
        if (!mapContext.isReady()) {
            result.addAll(MapImageExporter.createRasterFragments(keySet, mapDocument, outputKind, timedAction));
        } else if (SoeCoreSupport.isSoeCoreEnabled(mapContext)) {
            result.addAll(buildBase64Transfers(response, mapDocument));
        } else {
            // Otherwise the output service created for the export format decides how the content
            // is delivered.
            PrintService printService = MapServiceContext.getCurrent().getFeatureService().createOutput(exportFormat);
            if (null != printService) {
                if (printService instanceof MapServiceRest) {
                    MapServiceRest rest = (MapServiceRest) printService;
                    if (SoeCoreSupport.isSoeCoreEnabled(rest)) {
                        if (!(mapDocument.getService() instanceof RestUserService)
                                && rest.getServer().getIdentifier().equals(mapContext.getServer().getIdentifier())) {
                            // same server and no user service: transfer the layer definitions
                            result.addAll(buildTransfers(response, mapDocument));
                        } else {
                            // otherwise fall back to raster fragments
                            result.addAll(MapImageExporter.createRasterFragments(keySet, mapDocument, outputKind, timedAction));
                        }

                    } else {
                        // Nothing is added in this case, so getContent returns an empty list.
                        Logs.GEOSERVER.warn("skipping delegation of Content serialisation due to missing " + CapabilityType.SYN_SOE_AO_CORE
                                + " capability on output contexts output-service (" + rest.getTypeName() + ")" + ", the missing capability is likely to cause further problems"
                                + " during output processing");
                    }
                } else {
                    // An output service that is not a MapServiceRest cannot receive layer
                    // transfers, so it is reported as an error.
                    throw ThrowableUtil.create("invalid output service (" + printService + ") type" + " (expected: " + MapServiceRest.class.getSimpleName() + ", invalid: "
                            + printService.getClass().getSimpleName() + ")", null);
                }
            } else if (exportFormat == ExportFormat.ESRIPRINT) {
                // ignore
            } else {
                // A missing output service is an error for every format except ESRIPRINT, which
                // instead returns an empty list.
                throw ThrowableUtil.create("output service not available or running", null);
            }
        }
        return result;
    }

    /**
     * Builds one transfer fragment per hierarchy, and all of them share the same service info
     * object. Opacity comes from the document's render options, while scale factor and labelling
     * engine come from the map context.
     */
    private List<LabelledFragment<?>> buildTransfers(List<LayerHierarchy> response, MapDocument<LocalServiceType> mapDocument) {
        List<LabelledFragment<?>> result = new ArrayList<>();
        MapServiceRest mapContext = getMap();
        Type_Service_Info_Remote sourceInfo = new Type_Service_Info_Remote();
        sourceInfo.setService_Name(ServiceHelper.getServiceName(mapContext));
        sourceInfo.setMap_Name(mapContext.getTypeName());
        for (int i = 0; i < response.size(); i++) {
            LayerHierarchy item = response.get(i);
            Type_Map_Fragment_Layer_Transfer layer_Transfer = new Type_Map_Fragment_Layer_Transfer();
            layer_Transfer.setService_Info_Remote(sourceInfo);
            layer_Transfer.setHierarchy_Mode(item.getHierarchyMode());
            layer_Transfer.getDynamicLayers().addAll(item.getLayers());
            result.add(PlotContent.wrapFragment(layer_Transfer, mapDocument.getRenderOptions().getOpacity(), mapContext.getScaleFactor(), mapContext.getLabellingEngine()));
        }
        return result;
    }

    /**
     * The map context is passed for both constructor arguments. Here the reference scale and
     * labelling engine come from the request's response, not from the map.
     */
    private List<LabelledFragment<?>> buildBase64Transfers(List<LayerHierarchy> response, MapDocument<LocalServiceType> mapDocument) {
        List<LabelledFragment<?>> result = new ArrayList<>();
        SerializeMapRequest request = new SerializeMapRequest(getMap(), getMap(),response);
        // The request must be executed before getMapFragments returns anything. One fragment is
        // wrapped per returned item, whatever the number of hierarchies sent.
        request.execute();
        for (Type_Map_Fragment_Layer_Base64 item : request.getMapFragments()) {
            result.add(PlotContent.wrapFragment(item, mapDocument.getRenderOptions().getOpacity(), request.getReferenceScale(), request.getLabellingEngine()));
        }
        return result;
    }

}
