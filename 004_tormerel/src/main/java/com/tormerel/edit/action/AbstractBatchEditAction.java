/*
 * Base for edit actions that work on a batch of row builders. prepare asks each builder to build a
 * row buffer for the target class and keeps the builder-to-buffer pairs in the order the builders
 * were given. Subclasses read these pairs through getBuffers during execute, so prepare has to run
 * first; without it the map is empty and nothing is written. The outcome starts from
 * UploadUtil.newEmptyResult and is replaced whenever recordFailure runs.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IRowBuffer;
import com.tormerel.e.table.RowBuilder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

//key and value: row builder, row buffer

public abstract class AbstractBatchEditAction implements EditAction {

  private final List rowBuilders;

  private final Map buffers;
  
  private EditOutcome result;
  
  public AbstractBatchEditAction(final List rowBuilders) {
    this.rowBuilders = rowBuilders;
    // Keeps insertion order so buffers are written in builder order; a builder listed twice keeps
    // only the buffer built last.
    this.buffers = new LinkedHashMap();
    this.result = UploadUtil.newEmptyResult();
  }
  
  /**
   * Implementations will be given the batch of row builders through the constructor, which will prompt for building the row buffer.
   */
  @Override
  public final void prepare(final IClass syndicationFC, final ISoeContext context) {
    try {
      for (final Object element : this.rowBuilders) {
        final RowBuilder rowBuilder = (RowBuilder) element;
        final IRowBuffer buffer = rowBuilder.buildRow(syndicationFC, context);
        buffers.put(rowBuilder, buffer);
      }
    } catch (Exception e) {
      // Recording before rethrowing lets getResult show the failure even if the caller swallows
      // the exception; pairs built before the failing builder stay in the map.
      recordFailure(e);
      throw e;
    }
  }
  
  protected final Map getBuffers() {
    return this.buffers;
  }
  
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
