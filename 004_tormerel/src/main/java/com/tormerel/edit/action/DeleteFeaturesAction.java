/*
 * Deletes every feature of the class that matches the action's where clause. Matches are counted
 * first. With none, a failure is recorded without throwing, so an executor carries on as if the
 * action had worked. Otherwise a search cursor is walked and each feature is deleted. Other
 * exceptions are recorded and rethrown, and the cursor is released in every case. An IOException
 * is then turned into an unchecked exception by the context.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.IQueryFilter;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ILog;
import com.tormerel.log.ELogCode;

import java.io.IOException;

public final class DeleteFeaturesAction extends AbstractWhereEditAction {

  private final Integer count;

  public DeleteFeaturesAction(final String whereClause, final Integer count) {
    super(whereClause);
    this.count = count;
  }
  
  public final Integer getCount() {
    return this.count;
  }
  
  @Override
  public final void execute(final IClass syndicationFC, final ISoeContext context) {
    try {
    final IFeatureClass syndicationFeatClass = (IFeatureClass)syndicationFC;
    // Stays null when the count is zero or an earlier step fails, and the finally block passes it
    // to releaseImmediately as it is.
    IFeatureCursor featureCursor = null;
    final ILog log = context.getLog();
    try {
      log.debug(ELogCategory.MAP, "EditActionDeleteFC, creating query filter...");
      final IQueryFilter queryFilter = context.createObject(IQueryFilter.class, QueryFilter.class);
      final String whereClause = this.getWhereClause();
      log.debug(ELogCategory.MAP, "EditActionDeleteFC, got query filter, setting where clause (%s)...", whereClause);
      queryFilter.setWhereClause(whereClause);
      log.debug(ELogCategory.MAP, "EditActionDeleteFC, checking feature count (%s)...", whereClause);
      // Counting first is what decides the branch: a clause that matches 0 rows records a failure
      // outcome, while one that matches 3 opens a cursor and deletes all 3.
      final int found = syndicationFeatClass.featureCount(queryFilter);
      int deleteCount = 0;
      if (found > 0) {
        log.debug(ELogCategory.MAP, "EditActionDeleteFC, found deleteable features (%s), opening update cursor on feature class (%s)...", 
            found, String.valueOf(syndicationFeatClass));
        // A non-recycling cursor hands out a separate feature object per row, so each one can be
        // deleted on its own.
        featureCursor = syndicationFeatClass.search(queryFilter, false);
        IFeature feature = null;
        while ((feature = featureCursor.nextFeature()) != null) {
          deleteCount = deleteCount + 1;
          log.debug(ELogCategory.MAP, "EditActionDeleteFC, deleting feature (" + feature.getOID() + ", deleteCount: " + deleteCount + ")...");
          feature.delete();
        }
      } else {
        log.debug(ELogCategory.MAP, "EditActionDeleteFC, no deletable features found (%s)...", whereClause);
        // No exception is thrown here, so an executor does not abort; only getResult shows the
        // failure.
        this.recordFailure(new Exception("EditActionDeleteFC, no deletable features found " + whereClause));
      }
    } catch (Exception e) {
      this.recordFailure(e);
      throw e;
    } finally {
      log.debug(ELogCategory.MAP, "EditActionDeleteFC, releasing cursor...");
      // The finally block runs before the outer catch, so the cursor is released before an
      // IOException is wrapped.
      context.releaseImmediately(featureCursor);
      log.debug(ELogCategory.MAP, "EditActionDeleteFC, releasing cursor, done");
      log.debug(ELogCategory.MAP, "EditActionDeleteFC, done executing...");
    }
    } catch (IOException ioe) {
      // ArcObjects calls declare IOException while EditAction.execute declares none, so it is
      // converted to an unchecked exception here.
      throw context.getUncheckedException(ioe, ELogCode.ERROR_EDIT, "failed to delete the features");
    }
  }
}
