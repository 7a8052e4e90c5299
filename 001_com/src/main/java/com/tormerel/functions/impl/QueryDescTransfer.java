/*
 * Describes moving selected records from an existing record set into the results. The constructor
 * picks the record set collection from the client's subaction and checks the number of selected
 * keys. It then resolves the record set of the first key and the user query that owns it, and
 * builds the result description from that record set's fields. Service, parameter, target and
 * layer are then all taken from that record set.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MapTipRecords;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.QueryResultsCollection;
import com.tormerel.functions.lookup.RecordSetCollection;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.Set;

public class QueryDescTransfer extends AbstractQueryFunction {
	private final RecordSetCollection<AbstractQueryResult, ?> resultSource;
	private final AbstractRecordset<AbstractQueryResult, ?> resultItem;
	private final ResultDescription resultDescription;
	private final Set<FeatureKey> selection;
	private final GET_RESULTS_Client client;
	private final UserQueryContainer userQueryContext;

	public QueryDescTransfer( GET_RESULTS_Client client) {
		super(DisplayTarget.RESULTS);

		this.client = client;

		// Default limit of one selected record, which stays in force only for the maptip case.
		int expectedMax = 1;
		RecordSetCollection result = null;
		Subaction_List subaction = client.getSubaction();
		// Suggestion and reduce requests read full-text-search collections when the client asks
		// for it, otherwise the shared record set list, and accept any number of keys.
		if (Subaction_List.GET___RESULTS___SUGGESTED.equals(subaction)) {
			if (client.isFts()) {
				result = FtsRecords.getSuggestionRecords();
			} else {
				result = RecordSetManager.getRecordSetList();
			}
			expectedMax = Integer.MAX_VALUE;
		} else if (Subaction_List.GET___RESULTS___REDUCE.equals(subaction)) {
			if (client.isFts()) {
				result = FtsRecords.getLayerResultMap();
			} else {
				result = RecordSetManager.getRecordSetList();
			}
			expectedMax = Integer.MAX_VALUE;
		} else if (Subaction_List.GET___RESULTS___FROM___MAPTIP.equals(subaction)) {
			result = MapTipRecords.getInstance();
			// only one selected record is valid
		} else if (Subaction_List.MULTI___ADD.equals(subaction) || Subaction_List.MULTI___PAN.equals(subaction)
				|| Subaction_List.MULTI___ZOOM.equals(subaction)) {
			// The chosen map is also kept as a QueryResultsCollection so it can be switched
			// inactive below.
			QueryResultsCollection maptipRecords = null;
			if (client.isFts()) {
				result = (maptipRecords = FtsRecords.getLayerResultMap());
			} else {
				result = (maptipRecords = MultiLayerRecords.getLayerResultMap());
			}
			maptipRecords.setActive(false);
			expectedMax = Integer.MAX_VALUE;
		} else {
			// Any other subaction is rejected.
			throw ThrowableUtil.create("unexpected subaction in " + QueryDescTransfer.class.getSimpleName() + ", subaction: " + subaction, null);
		}

		resultSource = result;

		selection = FeatureKey.fromSelection(client.getSELECTION());
		// The count must lie between 1 and the limit. An empty selection always fails, and a
		// maptip transfer with two keys fails because its limit is 1.
		if (selection.size() <= 0 || selection.size() > expectedMax) {
			throw ThrowableUtil.create("invalid number (" + selection.size() + ") of records to be transferred to the results", null);
		}
		// Only the first key from the set's iterator selects the record set.
		resultItem = resultSource.getRecordSetFor((CompositeKey) selection.iterator().next());

		this.userQueryContext = UserQueryContainer.findForResource(resultItem);

		// Runs after resultItem is set, because getResultFields reads its record set. The row
		// maximum equals the number of selected keys, so 3 keys give 3.
		resultDescription = buildQuery(getResultItem(), getResultFields(), selection.size());

	}

	public RecordSetCollection<AbstractQueryResult, ?> getResultSource() {
		return resultSource;
	}

	@Override
	public UserQueryContainer findUserQuery() {
		return userQueryContext;
	}

	public AbstractRecordset<AbstractQueryResult, ?> getResultItem() {
		return resultItem;
	}

	@Override
	public ResultDescription getQueryOptions() {
		return resultDescription;
	}

	public AbstractQueryResult getResultFields() {
		return resultItem.getRecordset();
	}

	@Override
	public Condition getCondition() {
		return null;
	}

	public Set<FeatureKey> getSelection() {
		return this.selection;
	}

	@Override
	public ServiceSource<?> getGeometryGroup() {
		return resultItem.getService();
	}

	@Override
	public ConfigParameter getParameter() {
		return resultItem.getParameter();
	}

	@Override
	public ParameterColumn getTarget() {
		return getResultFields();
	}

	@Override
	public ApplicationLayer getColumn2() {
		return getResultItem();
	}

}
