/*
 * Updates every feature matched by the where clause using the target builder. For each feature
 * from an update cursor, the builder's values and geometry are applied and the cursor writes the
 * feature back. featureId is overwritten with the id of each visited feature, so after execute it
 * holds the last one updated. If nothing matches, an unchecked exception is thrown. Like any other
 * failure it is recorded as the outcome and rethrown, and the cursor is released in the finally
 * block.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.IQueryFilter;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.tormerel.e.table.RowBufferBuilder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;

public final class UpdateFeatureAction extends AbstractTargetedEditAction {

  private Integer featureId;

  public UpdateFeatureAction(final RowBufferBuilder target, final String whereClause, final Integer featureId) {
    super(target, whereClause);
    this.featureId = featureId;
  }

  public final Integer getFeatureId() {
    return this.featureId;
  }

  @Override
  public final void execute(final IClass syndicationFC, final ISoeContext context) {
    try {
    final IFeatureClass syndicationFeatClass = (IFeatureClass) syndicationFC;
    IFeatureCursor featCursor = null;
    try {
      final IQueryFilter queryFilter = context.createObject(IQueryFilter.class, QueryFilter.class);
      queryFilter.setWhereClause(this.getWhereClause());
      // The constructor only accepts a RowBufferBuilder, so this cast matches what was stored.
      final RowBufferBuilder target = (RowBufferBuilder) this.getTarget();
      featCursor = syndicationFeatClass.IFeatureClass_update(queryFilter, false);
      IFeature targetFeat = null;
      int updates = 0;
      while ((targetFeat = featCursor.nextFeature()) != null) {
        featureId = targetFeat.getOID();
        target.syncRow(context, targetFeat);
        // Values are applied before the geometry, and both go onto the same feature object before
        // it is written back.
        target.applyGeometry(context, (Object) targetFeat);
        featCursor.updateFeature(targetFeat);
        updates = updates + 1;
      }
      if (updates == 0) {
        // With zero updates featureId still holds the constructor's value; if that value is null,
        // intValue throws NullPointerException, and the catch records that instead.
        throw context.getUncheckedException(null, ELogCode.ERROR_EDIT, "Failed to update the feature with the id: "
            + this.featureId + ", the feature could not be found.", new Object[] { this.featureId.intValue(),
            null });
      }
    } catch (Exception e) {
      this.recordFailure(e);
      throw e;
    } finally {
      // Runs on every path, including the no-match exception, before an IOException is wrapped.
      context.releaseImmediately(featCursor);
    }
    } catch (IOException ioe) {
      // Turns the checked IOException from ArcObjects into the unchecked form that
      // EditAction.execute allows.
      throw context.getUncheckedException(ioe, ELogCode.ERROR_EDIT, "failed to update the feature");
    }
  }
}
