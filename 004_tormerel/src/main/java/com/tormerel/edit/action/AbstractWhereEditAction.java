package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IQueryFilter;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base for edit actions that select rows by a where clause; the outcome starts as an empty result
 * and is replaced only by recordFailure.
 */
public abstract class AbstractWhereEditAction implements EditAction {
  
  private final String whereClause;
  
  private EditOutcome result;
  
  public AbstractWhereEditAction(final String whereClause) {
    this.whereClause = whereClause;
    this.result = UploadUtil.newEmptyResult();
  }
  
  protected final String getWhereClause() {
    return this.whereClause;
  }

  /**
   * Creates a query filter with the where clause; a failure is recorded before it is rethrown.
   */
  @Override
  public final void prepare(final IClass syndicationFC, final ISoeContext context) {
    // The filter is built only to surface a failure early; it is not kept, so execute must build
    // its own.
    try {
      IQueryFilter filter = context.createObject(IQueryFilter.class, QueryFilter.class);
      filter.setWhereClause(this.whereClause);
    } catch (Exception e) {
      // Record before rethrowing so getResult reports the error even when the caller catches it.
      recordFailure(e);
      throw e;
    }
  }

  /**
   * Records the failure to execute an edit action by storing the failure reason in the edit action.
   */
  public final void recordFailure(final Exception failReason) {
    this.result = UploadUtil.failedResult(failReason);
  }
  
  @Override
  public final EditOutcome getResult() {
    return this.result;
  }
  
  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
  }
}
