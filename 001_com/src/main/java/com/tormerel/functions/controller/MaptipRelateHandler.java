/*
 * Answers a request for the related data of a maptip record: the feature key from the request
 * locates a record set in MapTipRecords, a relate is found on that record set's result, the
 * related rows are fetched and the relate data built from them is put on the response.
 * buildRelateResult needs the record set to have a best record, while findRelatedResults and
 * findRelatedResultsById return null when no relate is found.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_RELATE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.query.RelateBrowserResultsHandler;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.querying.QueryResultGroup;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.lookup.MapTipRecords;
import com.tormerel.functions.lookup.MapTipResult;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.MapTipRecordSet;
import com.tormerel.gui.results.RelateDataBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MaptipRelateHandler extends AbstractRequestHandler {

  private static final long serialVersionUID = 1425840517499195107L;

  public void generateRelateMaptip(GET_MAPTIP_RELATE_Client in, RES_Client out) {
    // Must match a key under which a record set was stored in MapTipRecords.
    FeatureKey fk = CompositeKeys.parseFeatureKey(in.getFeature_Identifier());
    MapTipRecordSet context = MapTipRecords.getInstance().getQueryLayer(fk);
    String relateId = in.getRelate_Id();

    UserQueryContainer userQueries = UserQueryContainer.findForResource(context);
    // Null when the relate id is unknown, and that null is then passed on to buildRelateData.
    com.tormerel.functions.lookup.QueryContext queryDesc = findRelatedResultsById(context, userQueries, relateId);
    var project = ProjectSession.getCurrent().getProject();
    var relates = RelateDataBuilder.buildRelateData(queryDesc, project);

    out.setRELATE_DATA_MAPTIP(relates);
  }

  /**
   * Uses the first relate of the record set's result, and returns null when there are none.
   */
  public static com.tormerel.functions.lookup.QueryContext findRelatedResults(MapTipRecordSet context, UserQueryContainer userQueries) {
    AbstractQueryResult result = context.getRecordset();
    List<?> relates = result.getRelates();
    if (relates.isEmpty()) {
      ThrowableUtil.logDebug(Logs.GEOSERVER, "No relates found for the given RecordSet " + context.getName(), null);
      return null;
    }
    QueryContext relate = (QueryContext) relates.get(0);
    return buildRelateResult(context, userQueries, relate);
  }

  protected static com.tormerel.functions.lookup.QueryContext findRelatedResultsById(MapTipRecordSet context, UserQueryContainer userQueries, String relateId) {
    QueryContext relate = context.getRecordset().findRelateByName(relateId);
    if (relate == null) {
      ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to find a relate with id \"" + relateId + "\" in the given RecordSet " + context.getName(), null);
      return null;
    }
    return buildRelateResult(context, userQueries, relate);
  }

  protected static com.tormerel.functions.lookup.QueryContext buildRelateResult(MapTipRecordSet context, UserQueryContainer userQueries, QueryContext relate) {
    // The record set's formatted value serves as the best record; without one this throws.
    MapTipResult mapTipResult = context.getFormattedValue().orElseThrow(() -> ThrowableUtil.create("Maptip: Cannot get related entries, no best record found"));
    QueryResultGroup group = QueryResultGroup.forMapTip(relate, userQueries, mapTipResult);
    // A blank results request is passed in; the single group is fetched and its cursor is then
    // read back under that same group key.
    Map<QueryResultGroup, Cursor> map = new RelateBrowserResultsHandler().fetchRelatedResults(new GET_RESULTS_Client(), Collections.singletonList(group));
    // This lookup QueryContext is a different type from the imported impl QueryContext, which is
    // why it is written with its full name.
    com.tormerel.functions.lookup.QueryContext queryDesc = new com.tormerel.functions.lookup.QueryContext();
    queryDesc.setDataset(map.get(group));
    queryDesc.setLayer(relate);
    queryDesc.setResult(group.getResult());
    return queryDesc;
  }

  @Override
  public void process(Request req, RES_Client res) {
    // Any other request type fails with ClassCastException.
    generateRelateMaptip((GET_MAPTIP_RELATE_Client) req, res);
  }

}
