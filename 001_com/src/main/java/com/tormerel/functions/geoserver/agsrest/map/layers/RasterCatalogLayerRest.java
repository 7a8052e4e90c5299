/*
 * Builds feature layers for raster catalog entries of a REST map service through the static create
 * factory, which is the only way in because the constructor is private. create times the whole
 * setup, strips SQL comments from the layer's definition expression before storing it, and records
 * the expression and any failure on the timed action, which is always closed.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

public class RasterCatalogLayerRest extends FeatureLayerRest {
    /**
     * If comment stripping fails, the failure is logged and the unstripped expression is kept; the
     * expression is recorded only when non-empty but is stored either way. Any other error is
     * wrapped, its id and message recorded, and rethrown.
     */
    public static RasterCatalogLayerRest create(final MapServiceRest mapService, final Layer_Mapserver restLayer, final ResourceLayerType type) {
        TimedAction action = new TimedAction("Rest raster catalog layer init (MapServer end point URL)", Logs.GEOSERVER);
        try {
            final RasterCatalogLayerRest r = new RasterCatalogLayerRest(mapService, restLayer, type, action);
            String expr = restLayer.getDefinitionExpression();
            if (!Objects.isVoid(expr)) {
                try {
                    expr = SqlWhereParser.stripComments(expr);
                } catch (Throwable t) {
                    ThrowableUtil.create("Failed to check the definition query " + expr, t, LOG_ERROR_CODE.FAILOVER).log();
                }
                if (!Objects.isVoid(expr)) {
                    action.record("Definition query: " + expr);
                }
            }
            r.setDefinitionExpression(expr);
            return r;
        } catch (Throwable t) {
            final UncheckedException ucx = ThrowableUtil.create("failure", t);
            action.record("failure (id: " + ucx.getId() + ", message: " + ucx.getMessage() + ")");
            throw ucx;
        } finally {
            action.close();
        }
    }

    private RasterCatalogLayerRest(MapServiceRest mapService, Layer restLayer, ResourceLayerType type, TimedAction action) {
        super(mapService, restLayer, type, null, action);
    }

    @Override
    public Layer_Type_List getType() {
        return Layer_Type_List.RASTER___CATALOG;
    }
}
