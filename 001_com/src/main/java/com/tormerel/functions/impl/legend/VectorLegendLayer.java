/*
 * A legend entry for vector layers, whose symbol type is fixed at construction from the layer's
 * geometry type, or ANY when that is missing. createLegend finds this layer's mutable table of
 * contents entry in the session and takes its renderer. In minimal mode with an allowed query, it
 * keeps only the symbols that the query finds inside the given polygons. Otherwise it uses every
 * symbol the renderer holds.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.impl.QueryDescSpatialPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class VectorLegendLayer<T extends ServiceType> extends LayerLegend<T, Layer2<T>> {
    private final SymbolType geometryType;

    public VectorLegendLayer(ServiceSource<T> owner, MapLayer<T> layer, String name) {
        // The cast throws ClassCastException when the given MapLayer is not a Layer2.
        super(owner, (Layer2<T>) layer, name);

        if (layer.getGeometryType() != null) {
            geometryType = layer.getGeometryType().getFeatureType();
        } else {
            geometryType = SymbolType.ANY;
        }
    }
    
    
    
    public LegendElement createLegendElement(UserTocSession tocSession, List polygons,
            Resolution resolution, LEGEND_DYNAMIC_SETTINGS_Config settings) {
        return createLegend(tocSession, polygons, resolution, settings);
    }

    
    
    
    
    
    public LabelBlock createLegend(UserTocSession tocSession,
            List<? extends PolygonFeature> polygons, Resolution resolution,
            LEGEND_DYNAMIC_SETTINGS_Config settings) {

        // The lookup goes from the service node for this layer to its map service, then to the
        // layer with this identifier, then casts it to MutableTocLayer.
        MutableTocLayer tocLayer = (MutableTocLayer) tocSession.findServiceNode((ServiceSource<?>) getLayer()).getMapService()
                .findLayer(getLayerDef().getIdentifier());

        LayerRenderer renderInfo = tocLayer.getRendererInfo();
        UserQueryLayer queryLayer = findAllowedQuery();
        // The title uses the same query that decides between the two paths below.
        String title = buildTitle(tocSession, queryLayer);


        if (!settings.isIs_Minimal() || queryLayer == null) {
            // use materialized part of renderer
            return new LabelBlock(getSymbolType(), title, renderInfo.getSymbols(), resolution,
                    getMaxTrimValue(settings), settings);
        }
        // since we already have a polygon, we can apply it to the query and reduce the results
        IPointCollPolygon pointCollPolygon = PointCollPolygon.multipart(polygons, polygons.get(0).getSpatialReference());
        QueryDescSpatialPolygon query = new QueryDescSpatialPolygon(queryLayer, pointCollPolygon);

        List symbols = renderInfo.getRenderInfos(query);
        
        if (symbols == null || symbols.isEmpty()) {
            // no data to show with these settings
            return null;
        }
        
        // Same block as the full path, with only the symbols that the query returned.
        return new LabelBlock(getSymbolType(), title, symbols, resolution,
                getMaxTrimValue(settings), settings);

    }

    
    @Override
    public SymbolType getSymbolType() {
        return geometryType;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("resourceLayer", getLayerDef().getName());
        builder.append("dynamicLegendType", geometryType);
        return builder.toString();
    }




    

}
