package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.data.query.sql.parser.where.checker.DefinitionQueryChecker;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

/**
 * A layer with a raster catalog as the data source
 */
public class RasterCatalogLayerRest extends FeatureLayerRest
{
    /**
     * Creates a new instance of this class.
     *
     * @param mapService   the hosting map service
     * @param layerMapserver  the corresponding MapServer layer definition
     * @param definition the layer definition
     */
    public static RasterCatalogLayerRest create(final MapService mapService, final Layer_Mapserver layerMapserver,
                                                final LayerDefinition definition)
    {
        // Records the steps of this construction; it is always closed in the finally block, also
        // on failure.
        final ProgressLog progressLog = new ProgressLog(
                "Rest raster catalog layer init (MapServer end point URL)", Logs.GEOSERVER);

        try
        {
            final RasterCatalogLayerRest catalogLayerRest =
                    new RasterCatalogLayerRest(mapService, layerMapserver, definition, progressLog);

            String definitionExpression = layerMapserver.getDefinitionExpression();
            if (!Objects.isVoid(definitionExpression))
            {
                try
                {
                    // If the check fails, the failure is logged and the unchecked original
                    // expression is kept.
                    definitionExpression =
                            DefinitionQueryChecker.check(definitionExpression);
                }
                catch (final Throwable t)
                {
                    ThrowableUtil.wrapWithErrorCode("Failed to check the definition query " +
                            definitionExpression, t, LOG_ERROR_CODE.FAILOVER).log();
                }

                if (!Objects.isVoid(definitionExpression))
                {
                    progressLog.addMessage("Definition query: " + definitionExpression);
                }
            }

            // Set even when void, so a blank expression clears the definition query.
            catalogLayerRest.setDefinitionExpression(definitionExpression);

            return catalogLayerRest;
        }
        catch (Throwable t)
        {
            // Wraps any failure with a marker ID, writes it to the progress log, and rethrows it
            // so callers can match the log entry.
            final UncheckedException marker = ThrowableUtil.wrapUnchecked("failure", t);
            progressLog.addMessage("failure (id: " + marker.getId() + ", message: " + marker.getMessage() + ")");

            throw marker;
        }
        finally
        {
            progressLog.close();
        }
    }


    /**
     * Creates a new instance of this class.
     *
     * @param mapService        the hosting map service
     * @param layer             the corresponding MapServer layer definition
     * @param definition the layer definition
     * @param progressLog the progress log of the initialization
     */
    private RasterCatalogLayerRest(final MapService mapService, final Layer layer, final LayerDefinition definition,
                                   final ProgressLog progressLog)
    {
        // The null argument is passed to the superclass; what it stands for is not shown here.
        super(mapService, layer, definition, null, progressLog);
    }


    /**
     * The layer type.
     *
     * @return {@link Layer_Type_List#RASTER___CATALOG}
     */
    @Override
    public Layer_Type_List getType()
    {
        return Layer_Type_List.RASTER___CATALOG;
    }
}
