/*
 * Builds FeatureLayerRest objects from one of two kinds of service metadata: a map service layer
 * with its optional legend, or a feature service layer. Each factory method opens a ProgressLog,
 * passes it to the layer constructor and closes it on return through try-with-resources. The
 * map-server path checks and stores the definition query and takes a spatial reference from the
 * layer extent. The feature-server path clears the definition query and gathers feature templates
 * from the layer and from each of its types. A failure while checking the query or building
 * templates is logged, and the layer is still returned.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Type;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.expression.sql.where.validation.DefinitionQueryChecker;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.UnknownSpatialReference;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.layers.LayerResource;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FeatureLayerRestFactory {

    public static FeatureLayerRest fromMapServer(MapService service, //
            Layer_Mapserver layer, LayerResource layerResource, //
            Type_Layer_Legend legend) {
        try (ProgressLog log = new ProgressLog("REST feature layer init (MapServer end point URL)", Logs.GEOSERVER)) {
            FeatureLayerRest featureLayer = new FeatureLayerRest(service, layer, layerResource, legend, log);

            String definitionExpression = layer.getDefinitionExpression();
            if (!Objects.isVoid(definitionExpression)) {
                try {
                    definitionExpression = DefinitionQueryChecker.check(definitionExpression);
                } catch (Throwable e) {
                    // If the check throws, definitionExpression keeps its unchecked value, and
                    // that value is still applied to the layer below.
                    ThrowableUtil.create("Failed to check the definition query " + definitionExpression, e, LOG_ERROR_CODE.FAILOVER).log();
                }
                if (StringUtils.isNotBlank(definitionExpression)) {
                    log.log("Definition query: " + definitionExpression);
                }
            }
            // This runs even when the expression was void and skipped the check, so the layer
            // always receives whatever value remains.
            featureLayer.setDefinitionExpression(definitionExpression);

            // Without an extent, the spatial reference is left as the constructor set it.
            if (layer.getExtent() != null) {
                featureLayer.setSpatialReference(new UnknownSpatialReference(layer.getExtent().getSpatialReference()));
            }
            return featureLayer;
        }
    }

    public static FeatureLayerRest fromFeatureServer(AgsFeatureService service, //
            Layer_Featureserver layer, LayerResource layerResource) {
        try (ProgressLog log = new ProgressLog("Rest feature layer init (FeatureServer end point URL)", Logs.GEOSERVER)) {
            FeatureLayerRest featureLayer = new FeatureLayerRest(service, layer, layerResource, null, log);
            // Feature-server layers never get a definition query.
            featureLayer.setDefinitionExpression("");
            try {
                List<Feature_Template> templates = new ArrayList<>();
                // Layer-level templates come first, then templates from each type. Duplicates are
                // kept.
                templates.addAll(layer.getTemplates());
                templates.addAll(collectTemplates(layer));
                featureLayer.initTemplates(templates);
            } catch (Throwable t) {
                ThrowableUtil.logError(Logs.FUNCTIONS_EDITING, "Failed to initialize feature templates for layer " + featureLayer.getName(), t);
            }
            return featureLayer;
        }
    }

    /**
     * Holds only static factory methods.
     */
    private FeatureLayerRestFactory() {
    }

    private static List<Feature_Template> collectTemplates(Layer_Featureserver layer) {
        List<Feature_Template> result = new ArrayList<>();
        // The double cast relabels the element type without checking it, so a wrong element fails
        // only when it is read in this loop.
        for (Type_Type type : (List<Type_Type>) (List<?>) layer.getTypes()) {
            result.addAll(type.getTemplates());
        }
        return result;
    }

}
