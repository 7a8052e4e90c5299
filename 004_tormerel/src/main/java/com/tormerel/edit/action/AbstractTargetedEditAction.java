/*
 * Base for edit actions that target the rows matched by a where clause and use one row builder to
 * change them. Both are fixed at construction and reached by subclasses through the getters during
 * execute. prepare only creates a query filter and sets the clause on it. If that throws, the
 * failure is stored as the outcome and rethrown before any editing starts.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IQueryFilter;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.tormerel.e.table.RowBuilder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractTargetedEditAction implements EditAction {

  private final RowBuilder target;

  private final String whereClause;
  
  private EditOutcome result;

  public AbstractTargetedEditAction(final RowBuilder target, final String whereClause) {
    this.target = target;
    this.whereClause = whereClause;
    this.result = UploadUtil.newEmptyResult();
  }
  
  public final RowBuilder getTarget() {
    return this.target;
  }

  protected final String getWhereClause() {
    return this.whereClause;
  }

  @Override
  public final void prepare(final IClass syndicationFC, final ISoeContext context) {
    try {
      // The filter lives only inside this block; execute builds its own filter from the same
      // clause.
      final IQueryFilter filter = context.createObject(IQueryFilter.class, QueryFilter.class);
      filter.setWhereClause(this.whereClause);
    } catch (Exception e) {
      recordFailure(e);
      throw e;
    }
  }

  @Override
  public final EditOutcome getResult() {
    return this.result;
  }
  
  /**
   * Each call replaces the previous outcome, so only the last recorded failure is reported by
   * getResult.
   */
  public final void recordFailure(final Exception failReason) {
    this.result = UploadUtil.failedResult(failReason);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
  }
}
