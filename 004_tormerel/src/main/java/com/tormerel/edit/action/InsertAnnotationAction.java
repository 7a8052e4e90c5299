/*
 * Inserts a batch of annotation features in two passes. First, each prepared buffer is inserted
 * through a buffered insert cursor, the returned id is mapped to the writer that built it, and the
 * cursor is flushed once. Then each id is fetched back from the class, the writer's syncRow puts
 * its values on the stored feature, and the feature is stored. The keys of the buffer map have to
 * be AnnotationFeatureWriter instances. Only IOException is caught here, and it is wrapped into an
 * unchecked exception; other exceptions pass through unrecorded.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureBuffer;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.tormerel.e.table.AnnotationFeatureWriter;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ILog;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InsertAnnotationAction extends AbstractBatchEditAction {
  
  public InsertAnnotationAction(final List rowBuilders) {
    super(rowBuilders);
  }
  
  @Override
  public final void execute(final IClass syndicationFC, final ISoeContext context) {
    try {
    final IFeatureClass syndicationFeatClass = (IFeatureClass)syndicationFC;
    final ILog log = context.getLog();
    //key: inserted id, value: row writer
    final Map feats = new HashMap();
    IFeatureCursor featureCursor = null;

    log.debug(ELogCategory.MAP, "EditActionInsertAnno, opening insert cursor on feature class (%s)...", 
        String.valueOf(syndicationFeatClass));
    // With buffering on, rows may not be written until flush, which is why the flush comes before
    // any feature is fetched by id.
    featureCursor = syndicationFeatClass.IFeatureClass_insert(true);
    //insert the feature row buffers here and get their ids
    //we remember each id and its row writer, so the values can be applied 
    //to the stored annotation feature afterwards
    final Set keys = this.getBuffers().keySet();
    for (final Iterator keyIterator = keys.iterator(); keyIterator.hasNext();) {
      // A builder that is not an AnnotationFeatureWriter throws ClassCastException here.
      final AnnotationFeatureWriter rowWriter = (AnnotationFeatureWriter) keyIterator.next();
      final IFeatureBuffer featureBuffer = (IFeatureBuffer) this.getBuffers().get(rowWriter);
      log.debug(ELogCategory.MAP, "EditActionInsertAnno, inserting feature...", String.valueOf(syndicationFeatClass));
      // The returned id comes back as an Object and is converted through its string form, e.g. 42
      // becomes "42" and then Integer 42; a non-numeric value throws NumberFormatException.
      final Integer tempAnnoId = Integer.valueOf(String.valueOf(featureCursor.insertFeature(featureBuffer)));
      log.debug(ELogCategory.MAP, "EditActionInsertAnno, feature successfully inserted (%s)...", tempAnnoId);
      // If two inserts returned the same id, the later writer would replace the earlier one and
      // only it would be synced.
      feats.put(tempAnnoId, rowWriter);
    }
    featureCursor.flush();
    
    log.debug(ELogCategory.MAP, "EditActionInsertAnno, fetching previously inserted annotation features for value application...");
    final Set tempAnnoIds = feats.keySet();
    for (final Iterator idIterator = tempAnnoIds.iterator(); idIterator.hasNext();) {
      final Integer tempAnnoId = (Integer) idIterator.next();
      final AnnotationFeatureWriter rowWriter = (AnnotationFeatureWriter) feats.get(tempAnnoId);
      log.debug(ELogCategory.MAP, "EditActionInsertAnno, featching feature (%s)...", tempAnnoId);
      // Fetching the stored feature again lets syncRow work on the persisted row rather than on
      // the insert buffer.
      final IFeature tempAnnoFeat = syndicationFeatClass.getFeature(tempAnnoId.intValue());
      log.debug(ELogCategory.MAP, "EditActionInsertAnno, got feature (%s), applying values...", tempAnnoId);
      rowWriter.syncRow(context, tempAnnoFeat);
      log.debug(ELogCategory.MAP, "EditActionInsertAnno, successfully applied value, storing feature (%s)", tempAnnoId);
      // Each feature is stored separately, so a failure part way leaves earlier features stored
      // and later ones unsynced.
      tempAnnoFeat.store();
      log.debug(ELogCategory.MAP, "EditActionInsertAnno, successfully stored feature (%s)...", tempAnnoId);
    }
    
    log.debug(ELogCategory.MAP, "EditActionInsertAnno, releasing cursor...");
    // The release happens only after both passes have finished normally.
    context.releaseImmediately(featureCursor);
    log.debug(ELogCategory.MAP, "EditActionInsertAnno, releasing cursor, done");
    log.debug(ELogCategory.MAP, "EditActionInsertAnno, done executing...");
    } catch (IOException ioe) {
      throw context.getUncheckedException(ioe, ELogCode.ERROR_EDIT, "failed to insert the annotation");
    }
  }
}
