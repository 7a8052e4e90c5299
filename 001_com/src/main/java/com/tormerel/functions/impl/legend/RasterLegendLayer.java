/*
 * A legend entry for raster layers. It builds a LabelBlock from a title derived from the table of
 * contents session and the allowed query, together with the symbols in the layer's tiling render
 * info. The symbol type is always RASTER, and the polygons argument plays no part in the result.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.functions.geoserver.CompositeLayer;
import com.tormerel.functions.geoserver.LayerRenderInfo;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.List;

public class RasterLegendLayer<T extends ServiceType> extends LayerLegend<T, CompositeLayer<T>> {

    public RasterLegendLayer(ServiceSource<T> owner, CompositeLayer<T> layer, String name) {
        super(owner, layer, name);
    }
  
    public LabelBlock createLegend(UserTocSession tocSession, List<? extends PolygonFeature> polygons,
            Resolution resolution, LEGEND_DYNAMIC_SETTINGS_Config settings) {
        
        // The title is built from the query that findAllowedQuery returns.
        String title = buildTitle(tocSession, findAllowedQuery());
        LayerRenderInfo info = getLayerDef().getTiling();
        
        // The trim limit comes from getMaxTrimValue applied to the settings, and the settings are
        // also passed on as a whole.
        return new LabelBlock(getSymbolType(), title, info.getSymbols(), resolution,
                getMaxTrimValue(settings), settings);     
    }

    @Override
    public SymbolType getSymbolType() {
        return SymbolType.RASTER;
    }

   
    
    @Override
    public LegendElement createLegendElement(UserTocSession tocSession, List polygons,
            Resolution resolution, LEGEND_DYNAMIC_SETTINGS_Config settings) {
        // The raw List is passed straight on to the typed method.
        return createLegend(tocSession, polygons, resolution, settings);
    }
}
