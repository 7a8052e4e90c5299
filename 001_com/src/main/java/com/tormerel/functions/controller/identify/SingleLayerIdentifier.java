/*
 * Turns the cursor of the only layer in a result map into a new selection and writes it as the
 * client's RESULTS. The raw cursor is joined and passed to the record-set manager with the layer's
 * geometry group, result fields and config. The client factory's view factory then converts the
 * selection. For a layer without a query config, it also requests a zoomed selection image and,
 * for cached or combined display, a tile.
 */
package com.tormerel.functions.controller.identify;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.controller.image.TileController;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;

import java.math.BigInteger;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

class SingleLayerIdentifier implements ClientFactoryAccess {
    /**
     * Expected to hold exactly one layer, as the caller checks; with more keys only the first in
     * the map's iteration order is used.
     */
    private Map<MapLayerQuery, Cursor> results;

    SingleLayerIdentifier setResults(Map<MapLayerQuery, Cursor> results) {
        this.results = results;
        return this;
    }

    void identifySingle(RES_Client res) {
        if (MapUtils.isEmpty(results))
            return;
        ResultFieldsQueryConfig layer = getFirstLayer();
        Cursor rawResult = results.get(layer);
        // The cursor is looked up with the layer key and joined before it feeds both the selection
        // and, for layers without a query config, the selection image.
        Cursor result = QueryResultController.joinResult(rawResult, layer);
        LayerSelection selection = RecordSetManager.getInstance().queryRecordSet(Selection_Type_List.NEW,
                layer.getGeometryGroup(), layer.getResultFields(), layer.getParameter(), result, null, null,
                layer.findEsriOptions());
        // getClientFactory comes from the ClientFactoryAccess interface.
        RESULTS_Client judgeResultsToBeSet = getClientFactory().getViewFactory().toClient(selection);
        if (hasNoQueryConfig(layer)) {
            addSelectionImages(layer, result, res);
        }
        res.setRESULTS(judgeResultsToBeSet);
    }

    private MapLayerQuery getFirstLayer() {
        // Das Ergebnis enthält nur einen Layer, dieser wird genutzt
        return results.keySet().iterator().next();
    }

    private static boolean hasNoQueryConfig(ResultFieldsQueryConfig layer) {
        // The parameter is cast to LAYER_Config, so any non-null parameter must be one.
        return layer.getParameter() == null || ((LAYER_Config) layer.getParameter()).getQUERY() == null;
    }

    /**
     * The image select goes first; sendTileRequest takes its extent from res.getIMAGE().
     */
    private static void addSelectionImages(ResultFieldsQueryConfig layer, Cursor result, RES_Client res) {
        sendImageSelect(layer, result, res);
        sendTileRequest(res);
    }

    private static void sendImageSelect(ResultFieldsQueryConfig layer, Cursor result, RES_Client res) {
        ServiceSource serviceSource = layer.getGeometryGroup();
        // The service identifier falls back to null when the layer has no geometry group.
        GetImageController.processImage(
                ImageZoomResolver.createImageClient(serviceSource != null ? serviceSource.getIdentifier() : null,
                        result.getTable().getNewGenIdentifier(), layer.getResultFields().getLayerName(),
                        Subaction_List.GET___IMAGE___SELECT___ZOOM),
                res, null);
    }

    private static void sendTileRequest(RES_Client res) {
        // Tiles are requested only for cached or combined display; other display types stop here.
        if (isNeitherCachedNorCombined()) {
            return;
        }

        MapExtent currentMapContent = DisplayManager.getInstance().getCurrentMapContent();
        GET_TILE_Client tileClient = new GET_TILE_Client();
        tileClient.setHeight_Px(BigInteger.valueOf(currentMapContent.getHeight2()));
        tileClient.setWidth_Px(BigInteger.valueOf(currentMapContent.getWidth2()));
        tileClient.setEXTENT(res.getIMAGE().getEXTENT());
        TileController.processTile(tileClient, res, null);
    }

    private static boolean isNeitherCachedNorCombined() {
        ProjectSession projectSession = ProjectSession.getCurrent();
        return projectSession.getDisplayTypes() != Display_Type_List.CACHED
                && projectSession.getDisplayTypes() != Display_Type_List.COMBINED;
    }
}
