/*
 * Base for spatial queries over a layer that also acts as the user query container. The
 * constructor rejects a missing layer, then either tracks the resulting application layer or
 * records the layer's display name and identifier as log keys. The condition comes from the user
 * query's empty filter for the query's filter scope, and a geometry group is only returned for
 * AUserLayer layers.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.lookup.SelectableResource;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractSpatialQuery<L extends ConfigParameter,F extends ConfigParameter,R extends ParameterColumn<F>> extends AbstractQueryFunction<R>
{
  private final LayerContract<L> layer;

  protected AbstractSpatialQuery(LayerContract<L> layer, DisplayTarget outputContainer){
    super(outputContainer);
    
    // A missing layer fails here, before any field is set, with a message that points at the
    // queryable layer configuration.
    if(layer==null)
      throw ThrowableUtil.create("Spatial query cannot be prepared (and executed), because the parameter with layer is missing. Please check your project configuration, if the layer is configured as queryable.");
    
    this.layer = layer;
    
    // getColumn2 casts the layer to UserQueryContainer, so the layer must also implement it.
    ApplicationLayer container = getColumn2();

    // Only a SelectableResource container tracks itself; for any other container the layer's
    // display name and identifier go into the RESOURCE and SERVICE log keys.
    if(container instanceof SelectableResource)
      ((SelectableResource)container).track();
    else
    {
      LogKey.RESOURCE.put(layer.getDisplayName());
      LogKey.SERVICE.put(layer.getIdentifier());
    }
  }
  
  @Override
  public ApplicationLayer getColumn2()
  {
    return findUserQuery().getApplicationLayer();
  }
  
  @Override
  public Condition getCondition()
  {
    UserQueryContainer userQuery = findUserQuery();
    if(userQuery!=null)
    {
      // getFilterType is not final, so a subclass that overrides it changes the scope of the empty
      // filter requested here.
      FilterScope targetScope = this.getFilterType();
      return userQuery.emptyFilter(targetScope).getCondition();
    }
    return null;
  }

  @Override
  public ServiceSource<?> getGeometryGroup()
  {
    return layer instanceof AUserLayer ? ((AUserLayer<?>)layer).getSource() : null;
  }

  @Override
  public L getParameter()
  {
    return layer.getConfig4();
  }

  @SuppressWarnings("unchecked")
  @Override
  public UserQueryContainer findUserQuery()
  {
    return (UserQueryContainer)layer;
  }
  
  @Override
  public FilterScope getFilterType()
  {
    return FilterScope.FILTERING_SPATIAL_QUERY_RESULT;
  }
  
  @Override
  public String toString()
  {
    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    sb.appendSuper(super.toString());
    sb.append("datacontainer", getColumn2());
    // Building the text calls getCondition, which asks the user query for its empty filter each
    // time toString runs.
    sb.append("condition", getCondition());
    return sb.toString();
  }
}
