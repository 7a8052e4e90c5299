package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_RELATE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.handler.ResultsHandler;
import com.tormerel.functions.data.RelateResult;
import com.tormerel.functions.data.keys.RecordKey;
import com.tormerel.functions.data.keys.RecordsetRefParser;
import com.tormerel.functions.data.query.MaptipRecordset;
import com.tormerel.functions.data.result.relate.ResultItem;
import com.tormerel.functions.data.recordsets.MaptipSession;
import com.tormerel.functions.impl.querying.relate.query.RelateQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;
import com.tormerel.gui.relate.RelateDataBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class to get and set the results of the selected maptip
 */
public class RelateMaptipHandler extends AbstractRequestController {

	private static final long serialVersionUID = 1425840517499195107L;

	/**
	 * Generates all relates, using the given relate id, for a given table. It is
	 * necessary to find the table, given the maptipRecord key, inside the
	 * maptip session.
	 * 
	 * @param request
	 *            The given GET_MAPTIP_RELATE_Client request.
	 * @param response
	 *            A ref to the new RES_Client response.
	 */
	public void generateRelateMaptip(GET_MAPTIP_RELATE_Client request, RES_Client response) {
		RecordKey recordKey = RecordsetRefParser.parse(request.getFeature_Identifier());
		MaptipRecordset maptipRecordset = MaptipSession.getInstance().getRecordset(recordKey);
		String relateId = request.getRelate_Id();
		// When no user layer matches the recordset, null is passed on as the layer of the relate.
		RelateResult result = findRelate(maptipRecordset, (UserLayer)UserQueryLookup.findFor(maptipRecordset).orElse(null), relateId);
		response.setRELATE_DATA_MAPTIP(RelateDataBuilder.build(result, GroupProjectSession.requireGroupProject().getProject()));
	}

	/**
	 * Finds the first relate of a given data RecordSet and resolves its
	 * related entries.
	 * 
	 * @param maptipRecordset The maptipRecordSet used on a data set.
	 * @param ftsQueryable The ftsQueryable configuration.
	 */
	public static RelateResult findFirstRelate(MaptipRecordset maptipRecordset, FtsQueryable ftsQueryable) {
		QueryResult queryResult = (QueryResult) maptipRecordset.getQueryResult();
		List<ResultItem> relates = queryResult.getRelates();
		// An empty relate list is not an error. A warning is logged and null is returned, so
		// callers have to handle a missing result.
		if (relates.isEmpty()) {
			// no relates defined
			ThrowableUtil.warn(Logs.GEOSERVER,
					"No relates found for the given RecordSet " + maptipRecordset.getName(), null);
			return null;
		}
		// relates exist
		ResultItem firstRelate = relates.get(0);
		return buildRelateResult(maptipRecordset, ftsQueryable, firstRelate);
	}

	/**
	 * Parse the RecordSet to find the relateItem, called by the given id
	 * 
	 * @param maptipRecordset Used to find the relateItem.
	 * @param relateId The unique relate id.
	 */
	protected static RelateResult findRelate(MaptipRecordset maptipRecordset, UserLayer ftsQueryable, String relateId) {
		// take the given relateId to find the relate
		ResultItem found = maptipRecordset.getQueryResult().findRelate(relateId);
		if (found == null) {
			// no relate found with relateId
			ThrowableUtil.warn(Logs.GEOSERVER, 
					"failed to find a relate with id \"" +
					relateId + "\" in the given RecordSet " + 
					maptipRecordset.getName(), null);
			return null;
		}
		return buildRelateResult(maptipRecordset, ftsQueryable, found);
	}

	/**
	 * Builds the query for the given relate and the best record of the
	 * RecordSet, executes it and collects its result.
	 * 
	 * @param maptipRecordset - holding the associated record
	 * @param ftsQueryable - the layer the relate belongs to
	 * @param resultItem
	 */
	protected static RelateResult buildRelateResult(
			MaptipRecordset maptipRecordset,
			UserLayer ftsQueryable,
			ResultItem resultItem) {

		// The relate query is based on the best record of the recordset. When there is none, this
		// fails with an exception instead of producing an empty result.
		RelateQuery analysis = RelateQuery.create(
				resultItem, 
				ftsQueryable, 
				maptipRecordset.getBestRecord()
				.orElseThrow(() -> ThrowableUtil.createException("Maptip: Cannot get related entries, no best record found")));

		Map results = new ResultsHandler().execute(
				new GET_RESULTS_Client(),
				Collections.singletonList(analysis));

		RelateResult relateResult = new RelateResult();

		// The result map is keyed by the query instance itself, so this lookup has to use the same
		// analysis object that was passed to execute.
		relateResult.setData((Cursor) results.get(analysis));
		relateResult.setRelate(resultItem);
		relateResult.setQueryable(analysis.getQueryable());

		return relateResult;
	}

	@Override
	public void process(Request request, RES_Client response) {
		generateRelateMaptip((GET_MAPTIP_RELATE_Client)request, response);
	}
}
