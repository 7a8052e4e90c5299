/*
 * Describes a lookup on one map layer for the features whose query column equals one value,
 * returning chosen result columns. The constructor fixes the service source, the layer, the
 * equality condition and a result description keyed on the layer's primary column. The field query
 * starts with only the given result columns and processing NONE. The getters return these parts
 * unchanged, and getTarget returns the field query itself.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;

public class FeatureLookupQuery extends AbstractQueryFunction implements MaptipProvider {

  private final ServiceSource<?> provider;
  private final MapLayer<?> serviceLayer;
  private final ResultFieldsQueryNoProject query;
  private final ResultDescription result;
  private final Condition condition;

  private M_Processing processing;

  public FeatureLookupQuery(final ServiceSource<?> provider, final MapLayer<?> serviceLayer, final DataColumn queryColumn, final Comparable<?> queryValue,
      final DataColumn[] resultColumns) {
    super(DisplayTarget.INTERNAL);
    this.provider = provider;
    this.serviceLayer = serviceLayer;
    this.query = new ResultFieldsQueryNoProject(serviceLayer, resultColumns);
    this.result = ResultDescription.forColumn(serviceLayer.getPrimaryColumn());
    // Only rows whose queryColumn equals queryValue match; the value is only stored here and is
    // not evaluated.
    this.condition = new CompOneParam(queryColumn, ComparisonOperator.EQUAL, false, queryValue);
    // Processing stays NONE until enableFullProcessing is called, and nothing in this class sets
    // it back to NONE afterwards.
    this.processing = M_Processing.NONE;
  }

  /**
   * Adds the shape and the from, to, min and max fields to the query; fields it has already are
   * kept.
   */
  public void enableFullProcessing() {
    this.query.addShapeColumn();
    this.query.addField(ParameterColumn.FROM_FIELD);
    this.query.addField(ParameterColumn.TO_FIELD);
    this.query.addField(ParameterColumn.MIN_FIELD);
    this.query.addField(ParameterColumn.MAX_FIELD);
    // The switch to FULL happens after the fields are added; calling the method twice leaves
    // processing FULL.
    this.processing = M_Processing.FULL;
  }

  @Override
  public M_Processing getProcessing() {
    return this.processing;
  }

  @Override
  public ServiceSource<?> getGeometryGroup() {
    return this.provider;
  }

  @Override
  public ResultDescription getQueryOptions() {
    return this.result;
  }

  @Override
  public ApplicationLayer getColumn2() {
    return this.serviceLayer;
  }

  @Override
  public ConfigParameter getParameter() {
    // This function has no config parameter and returns null.
    return null;
  }

  public ResultFieldsQueryNoProject getResultFieldsQuery() {
    return this.query;
  }

  @Override
  public Condition getCondition() {
    return this.condition;
  }

  @Override
  public ParameterColumn getTarget() {
    // The field query serves as the target parameter column, so fields added by
    // enableFullProcessing show up through this getter as well.
    return getResultFieldsQuery();
  }

}
