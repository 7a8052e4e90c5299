package com.tormerel.functions.geoserver;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.legend.LayerLegend;
import com.tormerel.functions.impl.snap.SyntheticSnapLayer;
import com.tormerel.functions.impl.userqueries.layers.ThematicUserLayer;

/**
 * Joins the map-layer, service-layer and ConfigParameter layer contracts into one type. It adds
 * accessors returning a LayerRenderer, a ThematicUserLayer, a SyntheticSnapLayer and a
 * LayerLegend.
 */
public interface ConfigurableLayer<T extends ServiceType> extends MapLayer<T>, ServiceLayer2<T>, LayerContract<ConfigParameter> {

  public LayerRenderer<T> getFilters();
  
  public ThematicUserLayer getUserQuery();
  
  public SyntheticSnapLayer getTocSettings();
  
  public LayerLegend<?, ?> getHandler();
}
