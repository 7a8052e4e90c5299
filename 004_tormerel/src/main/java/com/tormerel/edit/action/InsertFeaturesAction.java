/*
 * Inserts every prepared feature buffer through an unbuffered insert cursor and collects each
 * returned id in insertedObjects, in insertion order. Buffers come from prepare in builder order,
 * and their keys have to be RowBufferBuilder instances. Any exception is recorded as the outcome
 * and rethrown. The cursor is released in every case before an IOException is wrapped into an
 * unchecked one.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IFeatureBuffer;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.tormerel.e.table.RowBufferBuilder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ILog;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class InsertFeaturesAction extends AbstractBatchEditAction {

  //ids of the inserted features, in the order they were inserted

  private List insertedObjects;

  public InsertFeaturesAction(final List rowBuilders) {
    super(rowBuilders);
    // The list is created once and never cleared, so running execute twice appends the second
    // batch's ids after the first batch's.
    this.insertedObjects = new ArrayList();
  }

  /**
   * Returns the same list the action fills, so callers see ids added by later executions.
   */
  public final List getInsertedObjects() {
    return this.insertedObjects;
  }

  @Override
  public final void execute(final IClass syndicationFC, final ISoeContext context) {
    try {
    final IFeatureClass syndicationFeatClass = (IFeatureClass) syndicationFC;
    IFeatureCursor featureCursor = null;
    final ILog log = context.getLog();
    try {
      log.debug(ELogCategory.MAP, "EditActionInsertFC, opening insert cursor on feature class (%s)...", String.valueOf(syndicationFeatClass));
      // Passing false turns off insert buffering, so each insertFeature call writes its row as it
      // goes.
      featureCursor = syndicationFeatClass.IFeatureClass_insert(false);
      final Set keys = this.getBuffers().keySet();
      for (final Iterator keyIterator = keys.iterator(); keyIterator.hasNext();) {
        final RowBufferBuilder rowBuilder = (RowBufferBuilder) keyIterator.next();
        final IFeatureBuffer featureBuffer = (IFeatureBuffer) this.getBuffers().get(rowBuilder);
        log.debug(ELogCategory.MAP, "EditActionInsertAnno, inserting feature...", String.valueOf(syndicationFeatClass));
        // The id is kept exactly as the cursor returns it, without conversion.
        final Object insertedFeatureId = featureCursor.insertFeature(featureBuffer);
        log.debug(ELogCategory.MAP, "EditActionInsertFC, feature successfully inserted (%s)...", insertedFeatureId);
        // If a later insert fails, ids of the rows already inserted stay in the list.
        this.insertedObjects.add(insertedFeatureId);
      }
      log.debug(ELogCategory.MAP, "EditActionInsertFC, flushing cursor...");
      featureCursor.flush();
    } catch (Exception e) {
      this.recordFailure(e);
      throw e;
    } finally {
      log.debug(ELogCategory.MAP, "EditActionInsertFC, releasing cursor...");
      // Runs on success and on failure, before the outer catch wraps an IOException.
      context.releaseImmediately(featureCursor);
      log.debug(ELogCategory.MAP, "EditActionInsertFC, releasing cursor, done");
    }
    } catch (IOException ioe) {
      throw context.getUncheckedException(ioe, ELogCode.ERROR_EDIT, "failed to insert the features");
    }
  }
}
