/*
 * Describes a results query that moves selected records out of an existing record registry into
 * the results. The constructor picks the registry and the allowed record count from the request's
 * subaction, reads the selected record keys and checks how many there are. It then takes the
 * record set of the first key. Result fields, service, config, data source and user right all come
 * from that record set. The query has no condition, and the query builder's limit is the number of
 * selected records.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.record.RecordKey;
import com.tormerel.functions.data.record.SelectionItem;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.FtsSession;
import com.tormerel.functions.data.recordsets.MaptipSession;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.recordsets.RecordSetRegistry;
import com.tormerel.functions.data.recordsets.SelectionResultsBuilder;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;

import java.util.Set;

public class TransferQueryDesc extends AbstractQuery {
	private final GET_RESULTS_Client client;
	private final Set<RecordKey> selection;

	private final RecordSetRegistry<QueryResult, ?> loader;
	private final AbstractRecordset<QueryResult, ?> resultSet;
	private final QueryBuilder resultDescription;
	private final UserLayer userQuery;

	public TransferQueryDesc(GET_RESULTS_Client request) {
		super(QueryKind.RESULTS);
		this.client = request;

		// The default limit of one record stays in force only for the maptip subaction; every
		// other accepted subaction raises it to Integer.MAX_VALUE.
		int maxFeatures = 1;
		RecordSetRegistry loader = null;
		Subaction_List subAction = client.getSubaction();
		// Suggested results come from the full-text suggestion session for full-text requests and
		// from the client session otherwise.
		if (Subaction_List.GET___RESULTS___SUGGESTED.equals(subAction)) {
			if (client.isFts()) {
				loader = FtsSession.getFtsSuggestionInstance();
			}
			else {
				loader = ClientSessionHolder.getInstance();
			}
			maxFeatures = Integer.MAX_VALUE;
		}
		else if (Subaction_List.GET___RESULTS___REDUCE.equals(subAction)) {
			if(client.isFts()) {
				loader = FtsSession.groupByLayer();
			} else {
				loader = ClientSessionHolder.getInstance();
			}
			maxFeatures = Integer.MAX_VALUE;
		}
		else if (Subaction_List.GET___RESULTS___FROM___MAPTIP.equals(subAction)) {
			// The maptip registry keeps the limit of one record.
			loader = MaptipSession.copyValues();
		}
		else if (Subaction_List.MULTI___ADD.equals(subAction) || Subaction_List.MULTI___PAN.equals(subAction) || Subaction_List.MULTI___ZOOM.equals(subAction)) {
			SelectionResultsBuilder builder = null;
			if (client.isFts()) {
				builder = FtsSession.groupByLayer();
			} else {
				builder = MultiLayerSession.groupByLayer();
			}
			builder.setActive(false);
			loader = builder;
			maxFeatures = Integer.MAX_VALUE;
		}
		else {
			// Any other subaction, including null, fails here, because each equals test on a
			// constant returns false for null.
			throw ThrowableUtil.newException("unexpected subaction in QueryDescTransfer, subaction: " + subAction, null);
		}
		this.loader = loader;

		// The keys are collected into a Set, so duplicate keys are counted once.
		this.selection = RecordKey.fromSelection(client.getSELECTION());

		// An empty selection, or one larger than the limit, throws; for example two keys in a
		// maptip request exceed the limit of 1.
		if (selection.isEmpty() || selection.size() > maxFeatures) {
			throw ThrowableUtil.newException("invalid number (" + selection.size() + ") of records to be transferred to the results", null);
		}

		// Only the first key in the set's iteration order selects the record set, and that key
		// must be a SelectionItem for the cast to succeed.
		this.resultSet = this.loader.getRecordSet((SelectionItem) selection.iterator().next());
		// The user right is the user layer found for the record set, or null when none is found; a
		// match that is not a UserLayer fails the cast.
		this.userQuery = (UserLayer) UserQueryLookup.findByDataObject(this.resultSet).orElse(null);
		// The query is built last because it needs the record set, and its limit equals the number
		// of selected keys.
		this.resultDescription = buildQuery(asQueryableLayer(), getResultFields(), selection.size());
	}

	public RecordSetRegistry<QueryResult, ?> getLoader() {
		return loader;
	}

	@Override
	public UserLayer getUserRight() {
		return userQuery;
	}

	public AbstractRecordset<QueryResult, ?> asQueryableLayer() {
		return this.resultSet;
	}

	@Override
	public QueryBuilder getQuery() {
		return this.resultDescription;
	}

	public QueryResult getResultFields() {
		// Read from the record set on every call rather than cached.
		return this.resultSet.getQueryResult();
	}

	@Override
	public Condition getCondition() {
		// Always null; no condition is attached to this query.
		return null;
	}

	public Set<RecordKey> getSelection() {
		return selection;
	}

	@Override
	public LayerSource<?> getSource() {
		return resultSet.getService();
	}

	@Override
	public ConfigParameter getParameter() {
		return resultSet.getConfig();
	}

	@Override
	public FeatureTable getRecordSource() {
		return getResultFields();
	}

	@Override
	public DataSource getDataSource() {
		return asQueryableLayer();
	}
}
