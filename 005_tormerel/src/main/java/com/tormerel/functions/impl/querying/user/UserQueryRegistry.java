/*
 * Builds one UserQuery per UserLayer on first request and keeps it for later calls. The project
 * authorizer decides whether the query builder is enabled and which stored queries are offered. A
 * layer without a query config is stored with a null value, and getAllUserQueries drops those
 * nulls. Building a query also logs an error when the layer hides its shape field, but the query
 * is still created.
 */
package com.tormerel.functions.impl.querying.user;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.impl.querying.storedquery.StoredQueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserQueryRegistry {

	private final AuthorizedProject authorizer;

	/**
	 * A null value marks a layer that has no query config, which is why presence is tested with
	 * containsKey rather than a null get.
	 */
	private HashMap<UserLayer, UserQuery> queries;

	public UserQueryRegistry(AuthorizedProject authorizer) {
		this.authorizer = authorizer;

		queries = new HashMap<>();
	}

	public UserQuery getUserQuery(UserLayer userLayer) {
		// Testing the key rather than the value stops a null result from being rebuilt on every
		// call.
		if (!queries.containsKey(userLayer)) {
			queries.put(userLayer, createUserQuery(userLayer));
		}
		return queries.get(userLayer);
	}

	public List<UserQuery> getAllUserQueries() {
		// Nulls are removed from a copy, so the registry map keeps its null entries.
		List<UserQuery> queryList = new ArrayList<>(queries.values());
		Iterator<UserQuery> it = queryList.iterator();
		while (it.hasNext()) {
			if (it.next() == null) {
				it.remove();
			}
		}
		return queryList;
	}

	private UserQuery createUserQuery(UserLayer userLayer) {
		QUERY_Config query = userLayer.getQueryConfig();
		if (query == null) {
			return null;
		}

		// The query builder is enabled only when the config asks for it and the authorizer allows
		// the query.
		boolean isSmartQuery = query.isQuerybuilder() && authorizer.isAllowed(query);
		List<StoredQueryWrapper> storedQueries = buildStoredQueries(query);

		// A hidden shape field only triggers a logged error; the UserQuery below is still
		// returned.
		if (userLayer.isShapeHidden()) {
			// The logged name is the external call id, or the caption of the query name when that
			// id is void.
			String queryName = query.getExtcallid();
			if (Objects.isVoid(queryName)) {
				queryName = CaptionTextUtil.toCaption(query.getQuery_Name());
			}
			String layerName = userLayer.getDataSource().getName();
			ThrowableUtil
					.create("The search '" + queryName + "' on the layer '" + layerName
							+ "' requires the SHAPE-field, which is hidden. "
							+ "Therefore, selection rendering will not be possible for this layer.", null,
							LOG_ERROR_CODE.SHAPE_FIELD_MISSING_FOR_QUERY, queryName, layerName)
					.log();
		}

		return new UserQuery(userLayer, isSmartQuery, storedQueries);
	}

	private List<StoredQueryWrapper> buildStoredQueries(QUERY_Config query) {
		if (query.getSTOREDQUERIES() == null) {
			return new ArrayList<>();
		}
		List<StoredQueryWrapper> storedQueries = new ArrayList<>();
		for (STOREDQUERY_Config storedQuery : query.getSTOREDQUERIES().getSTOREDQUERIES()) {
			try {
				// Disabled or unauthorized stored queries are skipped without logging. One that
				// throws while being wrapped is logged, and the loop goes on with the rest.
				if (!storedQuery.isDisabled() && authorizer.isAllowed(storedQuery)) {
					storedQueries.add(new StoredQueryWrapper(storedQuery));
				}
			} catch (Exception e) {
				ThrowableUtil.create("Failed to initialize the stored query " + storedQueryName(storedQuery), e).log();
			}
		}
		return storedQueries;
	}

	private static String storedQueryName(STOREDQUERY_Config storedQuery) {
		// The log name is the value of the first resource under the stored query's name.
		return ((RESOURCE_Config) storedQuery.getStoredquery_Name().getRESOURCES().get(0)).getValue();
	}
}
