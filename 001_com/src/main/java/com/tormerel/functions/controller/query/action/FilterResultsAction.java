/*
 * Extends the base results response with one search filter entry per query whose user layer has a
 * filter configured, and switches that filter on in the session's TOF. For each query it checks in
 * turn that the container is a ConfiguredQueryLayer, that the layer has a filter with a non-blank
 * identifier, that the session has a TOF and that the TOF holds that filter. The first check that
 * fails logs an error and skips only that query. A filter that passes gets the query's condition
 * and is activated before its entry is added.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_FILTERS_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_FILTER_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.filter2.StoredQueryFilter;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * adds the filter configured on the user layer to the search filters of the response
 * and activates it on the current user TOF
 */
public class FilterResultsAction<Q extends AbstractQueryFunction<AbstractQueryResult>>
		extends BaseResults<Q> {

	/**
	 * Supplies the filter name when storedQueryName is null.
	 */
	private final String queryName;
	/**
	 * When set, the filter name comes from this stored query instead of queryName.
	 */
	private final String storedQueryName;

	public FilterResultsAction(Subaction_List subaction, SELECTION_Client selection, boolean append,
			String queryName, String storedQueryName) {
		
		super(subaction, selection, append);
		
		this.queryName = queryName;
		this.storedQueryName = storedQueryName;
	}
	
	@Override
	protected RESULTS_Client fetchResults(Map<Q, Cursor> results) {
		
		// The base results are built first, and filters are only added to them.
		final RESULTS_Client res = super.fetchResults(results);
		
		for (Q query : results.keySet()) {
			
			final UserQueryContainer container = query.findUserQuery();
			if (!(container instanceof ConfiguredQueryLayer)) {
				
				ThrowableUtil.create(String.format(
						"invalid kind of the UserQueryContainer '%s' for subaction GET___RESULTS___FILTER on query '%s' (expected: UserLayerQueryProject, found: %s)",
						container.toString(), query.toString(), container.getClass().getSimpleName()), null).log();
				continue;
			}
			
			final ConfiguredQueryLayer layer = (ConfiguredQueryLayer)container;
			if (layer.getCollector().getFilter() == null) {
				
				ThrowableUtil.create("no UserFilterSearch available on user layer (" + layer.getLayerIdentifier() + ")", null).log();
				continue;
			}
			
			final String filterid = layer.getCollector().getFilter().getIdentifier();
			if (StringUtils.isBlank(filterid)) {
				
				ThrowableUtil.create("no filter identifier available on user layer (" + layer.getLayerIdentifier() + ")", null).log();
				continue;
			}
			
			if (!TimeAwareSupport.getTimeAwareSession().isPresent()) {
				
				ThrowableUtil.create("there is no user TOF in current session set or there are no valid filters in the user TOF. ignoring the filter configured on user layer (" + layer.getLayerIdentifier() + ")", null).log();
				continue;
			}
			
			// A filter id that does not exist in the session TOF is logged and skipped.
			if (!TimeAwareSupport.getTimeAwareSession().get().findFilter(filterid).isPresent()) {
				
				ThrowableUtil.create("filter (" + filterid + ") configured on user layer (" + layer.getLayerIdentifier() + ") not found in the user TOF", null).log();
				continue;
			}
			
			final StoredQueryFilter filter = (StoredQueryFilter)TimeAwareSupport.getTimeAwareSession().get().findFilter(filterid).get();
			
			//we need the condition of our search
			filter.setCondition(query.getCondition());
			
			filter.setActive(true);
			
			// The filter list is created on first use, so a response with no matching query keeps
			// SEARCH_FILTERS exactly as the base returned it.
			if (res.getSEARCH_FILTERS() == null) {
				
				res.setSEARCH_FILTERS(new SEARCH_FILTERS_Client());
			}
			
			final SEARCH_FILTER_Client scs = new SEARCH_FILTER_Client();
			scs.setFilter_Id(filterid);
			// The layer display name is the initial name. It only remains when a stored query name
			// is given but that stored query's config is null.
			scs.setFilter_Name(layer.getDisplayName());
			
			if (storedQueryName != null) {
				
				// Takes the first allowed stored query of that name for the current user.
				STOREDQUERY_Config storedQ = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserStoredQuery.class, EAuthorizableAction.ANY, storedQueryName).get(0).getStoredQuery();
				// fallback if storedQueryName is not valid
				if (storedQ != null) scs.setFilter_Name(TextUtil2.normalize(storedQ.getStoredquery_Name()));
				
			} else {
				
				// Without a stored query name, the filter name is the normalized name of the first
				// allowed user query matching queryName.
				scs.setFilter_Name(TextUtil2.normalize(SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQuery.class, EAuthorizableAction.ANY, queryName).get(0).getQueryName()));
			}
			
			res.getSEARCH_FILTERS().getSEARCH_FILTERS().add(scs);
		}
		
		return res;
	}
}
