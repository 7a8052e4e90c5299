/*
 * Fetches legends for a map service, either for its own layers or for a list of custom dynamic
 * layers, and indexes them by layer id. Instances come only from the two static factories, which
 * build the fetcher and run it at once through loadLegends. The constructor turns each custom
 * layer into a Type_Dynamic_Layer with a copied drawing info, and getCommLegend puts that list
 * into the CommLegend request. If the combined request throws and there is more than one layer,
 * loadLegends retries each custom layer on its own and merges the maps that succeed.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommLegend;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.comm.beans.maps.Type_Response_Legend;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

@SuppressWarnings("nls")
public class LegendFetcher extends AuthRestOperation {

    /**
     * Maps layer id to legend; a later legend with the same id replaces the earlier one. The field
     * is not final because loadLegends swaps in the merged per-layer map.
     */
    private Map<Integer, Type_Layer_Legend> legends = new HashMap<>();
    private final List<Type_Dynamic_Layer> dynamicLayers;
    private final List<Type_Dynamic_Layer_Syn> layerSyns;
    private CommLegend commLegend;

    public static LegendFetcher create(final TokenServiceConnection service) {
        return loadLegends(new LegendFetcher(service, null));
    }

    public static LegendFetcher createForLayers(final TokenServiceConnection service, final List<Type_Dynamic_Layer_Syn> customLayers) {
        final LegendFetcher legendFetcher = new LegendFetcher(service, customLayers);
        return loadLegends(legendFetcher);
    }

    private LegendFetcher(final TokenServiceConnection service, final List<Type_Dynamic_Layer_Syn> customLayers) {
        super(service);

        // Null or empty input becomes an empty list, so create(service) sends no dynamic layers
        // and a failure there goes straight to the warning branch.
        layerSyns = CollectionUtils.isEmpty(customLayers) ? new ArrayList<>(0) : customLayers;
        // Must run after layerSyns is assigned, since findTokenAuthority reads it.
        dynamicLayers = findTokenAuthority();
    }

    @Override
    protected void resetCachedResult() {
        commLegend = null;
    }

    protected CommLegend getCommLegend() {
        if(commLegend == null) {
            // The service must be a MapServiceEndpoint, otherwise the cast throws
            // ClassCastException.
            commLegend = new CommLegend(RestContext.getInstance(), ((MapServiceEndpoint) getService()).getEndpoint(), getTokenParam(), dynamicLayers);
        }

        return commLegend;
    }

    @Override
    protected void parseResponse() {
        final Type_Response_Legend responseREST = getCommLegend().getResponseREST();
        final List<Type_Layer_Legend> layerLegends = responseREST.getLayers();
        for (final Type_Layer_Legend type_Layer_Legend : layerLegends) {
            this.legends.put(type_Layer_Legend.getLayerId(), type_Layer_Legend);
        }
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.Legend;
    }

    public Map<Integer, Type_Layer_Legend> processResponse() {
        return this.legends;
    }

    /**
     * Runs the request and catches any exception, so both factories return a fetcher even on
     * failure, holding whatever legends were gathered.
     */
    private static LegendFetcher loadLegends(final LegendFetcher legendFetcher) {
        try {
            legendFetcher.execute();
        } catch (final Exception e) {
            // Only a multi-layer request is split up. Each retry goes through createForLayers with
            // a single layer, so its own failure falls into the warning branch and does not
            // recurse further. Example: with three custom layers where only the second fails
            // alone, the map ends up with the first and third layers' legends.
            if(legendFetcher.dynamicLayers.size() > 1) {
                final Map<Integer, Type_Layer_Legend> legendsMap = new HashMap<>();
                ThrowableUtil.logDebug(Logs.GEOSERVER, "Failed to retrieve legend for layers, iterating layers to retrieve legends on a per layer basis", e);

                for (final Type_Dynamic_Layer_Syn layerSyn : legendFetcher.layerSyns) {
                    try {
                        legendsMap.putAll(LegendFetcher.createForLayers(legendFetcher.getGisService(), Collections.singletonList(layerSyn)).processResponse());
                    } catch (final Exception e1) {
                        ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("Failed to retrieve legend for upload layer '%s'", layerSyn.getSyn_Id()), e1);
                    }
                }

                // Replaces the map outright, dropping anything the failed combined parse may have
                // put there.
                legendFetcher.legends = legendsMap;
            } else {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to retrieve legend for upload layer", e);
            }
        }

        return legendFetcher;
    }

    /**
     * Builds one request layer per custom layer, copying source, id and a trimmed copy of the
     * drawing info. Order and size match layerSyns.
     */
    private List<Type_Dynamic_Layer> findTokenAuthority() {
        final List<Type_Dynamic_Layer> dynamicLayers = new ArrayList<>(this.layerSyns.size());

        for (final Type_Dynamic_Layer_Syn synLayer  : this.layerSyns) {
            final Type_Dynamic_Layer ePolyLayer = new Type_Dynamic_Layer();
            ePolyLayer.setSource(synLayer.getSource());
            ePolyLayer.setId(synLayer.getId());
            ePolyLayer.setDrawingInfo(copyDrawingInfo(synLayer.getDrawingInfo()));
            dynamicLayers.add(ePolyLayer);
        }

        return dynamicLayers;
    }

    /**
     * Only the renderer is carried over; other drawing-info properties are left unset on the copy.
     */
    private static Type_Drawing_Info copyDrawingInfo(final Type_Drawing_Info drawingInfo) {
        if(drawingInfo == null) {
            return null;
        }

        final Type_Drawing_Info drawingInfoCopy = new Type_Drawing_Info();
        drawingInfoCopy.setRenderer(copyRenderer(drawingInfo.getRenderer()));

        return drawingInfoCopy;
    }

    /**
     * A unique-value renderer is rebuilt with new value-info objects. Any other renderer,
     * including null, is returned as the same instance.
     */
    private static Type_Renderer copyRenderer(final Type_Renderer type_Renderer) {
        if(type_Renderer instanceof Type_Renderer_Unique) {
            final Type_Renderer_Unique uniqueRendererCopy = new Type_Renderer_Unique();

            final Type_Renderer_Unique uniqueRenderer = (Type_Renderer_Unique) type_Renderer;
            uniqueRendererCopy.setDefaultLabel(uniqueRenderer.getDefaultLabel());
            uniqueRendererCopy.setDefaultSymbol(uniqueRenderer.getDefaultSymbol());
            uniqueRendererCopy.setField1(uniqueRenderer.getField1());
            uniqueRendererCopy.setField2(uniqueRenderer.getField2());
            uniqueRendererCopy.setField3(uniqueRenderer.getField3());
            uniqueRendererCopy.setFieldDelimiter(uniqueRenderer.getFieldDelimiter());
            uniqueRendererCopy.setRotationExpression(uniqueRenderer.getRotationExpression());
            uniqueRendererCopy.setRotationType(uniqueRenderer.getRotationType());
            uniqueRendererCopy.setType(uniqueRenderer.getType());

            // only the first value info per description keeps its symbol
            final List<String> symbolizedLabels = new ArrayList<>();
            for (final Type_Unique_Value_Info uniqueValueInfo : uniqueRenderer.getUniqueValueInfos()) {
                final String label  = uniqueValueInfo.getDescription();
                final Type_Unique_Value_Info uniqueValueInfoCopy = new Type_Unique_Value_Info();
                // Only label and value are copied. The description used for grouping below is not
                // set on the copy.
                uniqueValueInfoCopy.setLabel(uniqueValueInfo.getLabel());
                uniqueValueInfoCopy.setValue(uniqueValueInfo.getValue());

                // Descriptions that Objects.isVoid treats as void are never recorded, so each such
                // entry keeps its symbol. Example: descriptions A, A, B give symbols to the first
                // A and to B only.
                if(!symbolizedLabels.contains(label)) {
                    if(!Objects.isVoid(label)) {
                        symbolizedLabels.add(label);
                    }

                    uniqueValueInfoCopy.setSymbol(uniqueValueInfo.getSymbol());
                }

                uniqueRendererCopy.getUniqueValueInfos().add(uniqueValueInfoCopy);
            }

            return uniqueRendererCopy;
        } else {
            return type_Renderer;
        }
    }

    @Override
    protected ACommREST createRest() {
        return getCommLegend();
    }
}
