/*
 * Builds a ResultTracker seeded with one blank edit result per object id of a context's query, so
 * update and delete outcomes can be marked against it later.
 */
package com.tormerel.functions.geoserver.agsrest.edit;

import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.functions.impl.editing.data.result.ResultTracker;
import com.tormerel.functions.impl.editing.data.result.ResultTrackerBuilder;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.app.ExternalApp;

import java.util.ArrayList;
import java.util.List;

class EditResultBuilder {

  private EditResultBuilder() {
  }

  /**
   * Ids are taken in query order; each seeded result carries only its object id, and no success
   * flag is set here.
   */
  public static ResultTracker buildResultTracker(final EditingContext<AbstractEditingQuery> ctx, final ExternalApp app) {
    final List<Type_Edit_Result> results = new ArrayList<>();
    for (final String oid : ctx.getQuery().getObjectIds()) {
      results.add(createResult(oid));
    }
    return new ResultTrackerBuilder().context(ctx).results(results).app(app).build();
  }

  private static Type_Edit_Result createResult(final String oid) {
    final Type_Edit_Result result = new Type_Edit_Result();
    // Integer.valueOf turns "12" into 12 and throws NumberFormatException for a non-numeric id.
    result.setObjectId(Integer.valueOf(oid));
    return result;
  }

}
