/*
 * Builds a query for the results display whose condition limits a container's primary column to a
 * given list of strings. That condition is merged with an optional user query when one is given.
 * The condition is built lazily on the first getCondition call and cached in a field, while
 * subclasses supply the query options and the result target. Container, parameter, user query and
 * service source are kept as given and returned by the matching getters.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Query function that filters a container by a list of values of its primary column,
 * optionally restricted further by a user query.
 *
 * @param <R> The type of ParameterColumn result.
 */
public abstract class AbstractFilterQuery<R extends ParameterColumn<?>> extends AbstractQueryFunction<R>
{
  private final ApplicationLayer container;
  private final ConfigParameter parameter;
  private final UserQueryContainer userQuery;
  private final ServiceSource<?> layer;
  /**
   * Null until getCondition first runs and never reset afterwards, so later changes to the list
   * returned by getFieldNames do not reach a condition that is already built.
   */
  private Condition condition;
  private final List<String> fieldNames;

  /**
   * The list is stored as passed, so the caller's list and getFieldNames return the same instance.
   */
  public AbstractFilterQuery(ApplicationLayer container, ConfigParameter parameter, UserQueryContainer userQuery, ServiceSource<?> layer, List<String> fieldNames){
    super(DisplayTarget.RESULTS);
    this.container = container;
    this.parameter = parameter;
    this.userQuery = userQuery;
    this.layer = layer;
    this.fieldNames = fieldNames;
  }

  /**
   * Wraps the single value in a one-element list, so passing "42" behaves like passing a list that
   * holds only "42" to the other constructor.
   */
  public AbstractFilterQuery(ApplicationLayer container, ConfigParameter parameter, UserQueryContainer userQuery, ServiceSource<?> layer, String fieldName){
    super(DisplayTarget.RESULTS);
    this.container = container; 
    this.parameter = parameter;
    this.userQuery = userQuery;
    this.layer = layer;
    List<String> l = new ArrayList<String>(1);
    l.add(fieldName);
    this.fieldNames = l;
  }

  protected DataColumn primaryColumn() {
    return container.getPrimaryColumn();
  }
  
  public List<String> getFieldNames() {
    return fieldNames;
  }

  @Override
  public UserQueryContainer findUserQuery() {
    return userQuery;
  }

  /**
   * Puts one IN comparison of pkField against all ids under an AND expression. When a user query
   * exists, that expression is wrapped as a filter and combined in the attributive-query-result
   * scope, and the combined condition is returned instead of the plain expression.
   */
  protected Condition buildFilter(DataColumn pkField, List<String> ids){
    BooleanExpression filter = new BooleanExpression(BooleanConnective.AND, false);
    filter.add(CompChoice.inCondition(pkField, ids.toArray(new String[ids.size()])));
    
    if (userQuery != null) {
      return userQuery.combineWith(new ConditionFilter(filter), FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT).getCondition();
    } else {
      return filter;
    }
  }

  @Override
  public abstract ResultDescription getQueryOptions();

  @Override
  public abstract R getTarget();

  @Override
  public ApplicationLayer getColumn2()
  {
    return container;
  }

  @Override
  public Condition getCondition() {
    if (condition == null) {
      // The strings in fieldNames serve as the IN values matched against the primary column.
      condition = buildFilter(primaryColumn(), fieldNames); 
    }
    return condition;
  }
  
  @Override
  public ConfigParameter getParameter() {
    return parameter;
  }

  @Override
  public ServiceSource<?> getGeometryGroup()
  {
    return layer;
  }
}
