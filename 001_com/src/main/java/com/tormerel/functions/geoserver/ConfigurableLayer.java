package com.tormerel.functions.geoserver;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.ParameterContainer;
import com.tormerel.functions.impl.handler.LayerHandler;
import com.tormerel.functions.impl.layersettings.TocSettings;
import com.tormerel.functions.impl.userqueries.model.UserQuery;

/**
 * A service layer with its own settings, filters, user query and handler.
 */
public interface ConfigurableLayer<T extends ServiceType> extends MapLayer<T>, ServiceLayer2<T>, ParameterContainer<ConfigParameter> {

  public LayerRenderer<T> getFilters();
  
  public UserQuery getUserQuery();
  
  public TocSettings getTocSettings();
  
  public LayerHandler<?, ?> getHandler();
}
