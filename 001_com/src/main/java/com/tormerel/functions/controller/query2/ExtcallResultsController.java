/*
 * Turns an external-call request into the query functions that a results pipeline will fetch and
 * render. It first writes the request's filter keys as conditions onto matching session query
 * filters. It then builds a request client from each query entry's keys and creates one query
 * function per entry, or an attributive/spatial pair in add/remove mode on layers. Finally it
 * groups these by query id, drops table searches and merges or splits duplicates. The fields
 * selection and conditionCount carry state from setCurrentActionFromRequest and buildComparison to
 * later calls such as buildSelection. The clear subaction short-circuits the query, fetch and
 * output steps.
 */
package com.tormerel.functions.controller.query2;

import com.tormerel.comm.beans.wocomm_cs.Filter_Extcall;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Extcall_Results;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.Key_Extcall;
import com.tormerel.comm.beans.wocomm_cs.M_Value_Key;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.beans.wocomm_cs.Query_Extcall;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_IN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_STARTSWITH_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.QUERYRESULTS_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESULTFIELDS_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.SearchConditionBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.QueryDescSpatialPoint;
import com.tormerel.functions.impl.SearchFields;
import com.tormerel.functions.impl.StoredQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.QueryFilter;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.controller.render.ClearSelectionRenderer;
import com.tormerel.functions.controller.render.Renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Resolves the queries and filters of an external call request and builds the query functions for them.
 */
public abstract class ExtcallResultsController<T extends Get_Extcall_Results> extends QueryRendererBase<T, AbstractQueryFunction<AbstractQueryResult>> {

	private static final long serialVersionUID105 = 1643609829554359844L;

	private static final String DEFAULT_SEPARATOR = ";";

	/**
	 * Builds the query functions for one request, in three phases: collecting per-id functions in
	 * queried, pruning table searches, then flattening the groups into resultFuns. The clear
	 * subaction returns an empty list but only after the filters have been applied.
	 */
	@Override
	protected List<AbstractQueryFunction<AbstractQueryResult>> setCurrentActionFromRequest(final T action) {

		// Runs before the clear check, so reset filters in a clear request still drop their
		// conditions from the session filters.
		this.applyExtcallFilters(action);

		// ====================================================================================
		// nothing to query when the external call is cleared
		// ====================================================================================
		if (action.getSubaction() == Subaction_List.GET___EXTCALL___CLEAR) {
			return Collections.emptyList();
		}

		// Maps each query/filter id to the functions built for it. A list holds more than one
		// entry when the same id appears several times in the request, or when add/remove mode
		// adds an attributive and a spatial step. Being a HashMap, the output order does not
		// follow the request order.
		final Map<String, List<AbstractQueryFunction<AbstractQueryResult>>> queried =
				new HashMap<>();
		// Becomes true once any stored query's client carries m-processing. Duplicate ids are then
		// returned one by one instead of being merged into a single query.
		boolean mValueMode = false;

		// Ids whose query function targets a TABLE_Config; an id named twice is recorded twice,
		// which is harmless for the later removal.
		final List<String> queriedTables = new ArrayList<>();

		/** ___selection type requested by the client___ */
		final Selection_Type_List requestedSelectionType = action.getSelection_Type();
		final List<Query_Extcall> queryConfigs = action.getQUERY_EXTCALLS();

		for (final Query_Extcall querySettings : queryConfigs) {

			// An entry is skipped only when it has no keys, the request has no geometry and the
			// subaction is not raster plan. A geometry alone, or a raster plan call, may query
			// without keys.
			if (querySettings.getKEY_EXTCALLS().isEmpty() && action.getGEOMETRY() == null
					&& !Subaction_List.GET___RASTERPLAN.equals(action.getSubaction())) {
				ThrowableUtil.logWarning(Logs.CLIENT,
						"ignoring extcall query (" + querySettings.getQuery()
								+ ") without condition (" + querySettings.getQuery()
								+ ") or geometry", null);
				continue;
			}

			// An UncheckedException from resolving the query or its keys (unknown id, void key,
			// unmatched search field) is logged and skips only this entry; the remaining entries
			// are still processed.
			try {

				final String separator = action.getSeparator();
				final String queryOrFilterId = querySettings.getQuery();
				final GET_RESULTS_Client requestClient =
						this.buildClient(querySettings, requestedSelectionType, separator,
								action.getGEOMETRY());

				// this.selection ends up referencing the selection of the last entry that produced
				// one, which happens only when the request carried a selection type.
				if (requestClient.getSELECTION() != null)
					this.selection = requestClient.getSELECTION();

				if (action.getSubaction() == Subaction_List.GET___EXTCALL___LOCATE___FEATURES
						|| Subaction_List.GET___RASTERPLAN.equals(action.getSubaction()))
					requestClient.setForceSynCentroid(true);

				/** ___resolve parent query___ */

				final UserQuery userQuery = ExtcallResultsController.findUserQuery(queryOrFilterId);
				final UserQueryContainer queryContainer = userQuery.getBaseQuery();

				final AbstractQueryFunction<AbstractQueryResult> queryFun;

				// A geolocator container combined with a request geometry yields a spatial point
				// query; every other case goes through the stored-query path built from the
				// request client.
				if (queryContainer instanceof GeolocatorFeatureQuery && action.getGEOMETRY() != null) {

					queryFun = new QueryDescSpatialPoint((GeolocatorFeatureQuery) queryContainer
							, action.getGEOMETRY());

				} else {

					queryFun = new StoredQueryResults(requestClient);
					if (StoredQueryResults.hasMProcessing(requestClient))
						mValueMode = true;

				}

				// Return keys that survived validation in buildClient are added as columns on the
				// function's target, captioned with their postfix.
				ExtcallResultsController.applyReturnKeys(queryFun, requestClient);

				/////////////////////////////////////////////////////////////////////////////////////////
				// always apply options
				/////////////////////////////////////////////////////////////////////////////////////////
				ResultDescription options = queryFun.getQueryOptions();
				// Every function fetches all rows, regardless of its configured result options.
				options.setFetchAll();

				/////////////////////////////////////////////////////////////////////////////////////////
				// if requested by configuration:
				// ensure that the query has the key field selected for validation
				/////////////////////////////////////////////////////////////////////////////////////////
				if (queryFun.findUserQuery().getQueryConfig().isExtcall_Check_Consistency()
						&& !querySettings.getKEY_EXTCALLS().isEmpty()) {

					// The first key's name is added as a column, so the consistency check needs at
					// least one key; a geometry-only call on such a query skips it.
					final AbstractQueryResult queryResult4Check = queryFun.getTarget();
					// Adds the first key's field as a column so returned rows can be checked
					// against the requested key.
					queryResult4Check.getOrCreateColumn(
							querySettings.getKEY_EXTCALLS().get(0).getKeyname(), true);

				}

				// Tested on the function's parameter, not on the id, so the same id is flagged
				// whether it came from a table or not.
				if (queryFun.getParameter() instanceof TABLE_Config)
					queriedTables.add(queryOrFilterId);

				if (!queried.containsKey(queryOrFilterId))
					queried.put(queryOrFilterId,
							new ArrayList<AbstractQueryFunction<AbstractQueryResult>>());

				// In add/remove mode only layer-backed queries produce functions. For any other
				// query the id keeps an empty list, which the flattening loop below skips, so it
				// contributes no result.
				if (requestedSelectionType == Selection_Type_List.ADDREMOVE) {

					/** in order to properly distinguish between field and spatial selection
					 * an artificial intermediate step is necessary (applying the attributive
					 * selection first) */
					if (queryFun.findUserQuery() instanceof UserQueryLayer) {

						// The same SELECTION_Client that this.selection may reference is switched
						// to ATTRIBUTIVE, then SPATIAL, and finally back to ADDREMOVE. The restore
						// matters because buildSelection later returns this object.
						requestClient
								.getSELECTION()
								.setSelection_Type(
										Selection_Type_List.ADDREMOVE___ATTRIBUTIVE);

						// With no keys, the first filter (the key condition container from
						// buildClientFromKeys) is negated for the attributive step.
						if (querySettings.getKEY_EXTCALLS().isEmpty()
								&& requestClient.getFilters() != null
								&& !requestClient.getFilters().isEmpty()) {
							/** invert the result of the conditions */
							requestClient.getFilters().get(0).setNegate(true);
						}

						final StoredQueryResults queryResultV =
								new StoredQueryResults(requestClient);
						ExtcallResultsController.applyReturnKeys(queryResultV, requestClient);
						// Clearing the filters before the second construction leaves the spatial
						// step without the key conditions, so it selects by geometry only.
						requestClient.getFilters().clear();

						requestClient
								.getSELECTION()
								.setSelection_Type(Selection_Type_List.ADDREMOVE___SPATIAL);
						final StoredQueryResults queryResultG =
								new StoredQueryResults(requestClient);
						ExtcallResultsController.applyReturnKeys(queryResultG, requestClient);

						requestClient
								.getSELECTION()
								.setSelection_Type(Selection_Type_List.ADDREMOVE);

						queried.get(queryOrFilterId).add(queryResultV);
						queried.get(queryOrFilterId).add(queryResultG);

					}
				} else {

					// Outside add/remove mode each entry contributes exactly the one function
					// built above.
					queried.get(queryOrFilterId).add(queryFun);
				}

			} catch (final UncheckedException ue) {
				ErrorHandler2.logException(ue);
				ue.log();
			}
		}

		/** queries on table layers are dropped when other queries are present */
		if (queried.size() > 1 && !queriedTables.isEmpty()) {
			// Tables are removed only when more than one distinct id was queried. For example, ids
			// A (table) and B (layer) leave only B, while a request naming only table A keeps it.
			ThrowableUtil
					.logWarning(
							Logs.CLIENT,
							"some external call queries specified are targetting a table search, "
									+ "these will be removed from the external query",
							null);

			for (final String qTab : queriedTables)
				queried.remove(qTab);
		}

		/** ___output state handling___ */
		final List<AbstractQueryFunction<AbstractQueryResult>> resultFuns = new ArrayList<>();
		// The "all layers excluded" message is shown only when more than one query entry was
		// requested; a single-entry call that yields nothing stays silent.
		if (queried.isEmpty()) {
			if (!queryConfigs.isEmpty() && queryConfigs.size() != 1 &&
					queryConfigs.size() > 1) {
				/** indicate that nothing was visible (apart from singlequery call) */
				StatusTracker.getInstanceFromSession().setUserMessage(
						CLIENT_ERROR_CODE.ALL_LAYERS_EXCLUDED);
			}
		} else {

			// Per id: one function is added as is; two in add/remove mode are added as the
			// attributive/spatial pair. Larger groups are added individually in m-value mode, and
			// merged into one query otherwise. An empty list adds nothing.
			for (final Map.Entry<String, List<AbstractQueryFunction<AbstractQueryResult>>> entry : queried
					.entrySet()) {
				final List<AbstractQueryFunction<AbstractQueryResult>> resultList = entry
						.getValue();
				if (resultList.size() == 1) {
					resultFuns.addAll(resultList);
				} else if (resultList.size() == 2
						&& requestedSelectionType == Selection_Type_List.ADDREMOVE) {
					/** special case for Add/Remove mode */
					resultFuns.addAll(resultList);
				} else if (resultList.size() > 1) {

					if (mValueMode) {

						// Individually returned m-value queries need a selection; ADD is used when
						// none came from the request.
						if (this.selection == null) {
							this.selection = new SELECTION_Client();
							this.selection.setSelection_Type(Selection_Type_List.ADD);
						}
						resultFuns.addAll(resultList);

					} else {
						// Merging turns repeated requests for one id into one query carrying all
						// their conditions. For example, three entries for id A become one
						// StoredQueryResults with three conditions.
						final StoredQueryResults wmsQueries =
								ExtcallResultsController.toWmsQueries(resultList);
						resultFuns.add(wmsQueries);
					}
				}
			}

			// More than one function marks the output as multi-layer; an add/remove pair on a
			// single layer counts as two.
			if (resultFuns.size() > 1)
				this.multiLayer = true;
		}

		return resultFuns;
	}

	/**
	 * Uses the first function, cast to StoredQueryResults, as the base and appends the condition
	 * of every later function to it. An empty list returns null; the caller passes only lists with
	 * more than one element.
	 */
	private static StoredQueryResults toWmsQueries(
			final List<AbstractQueryFunction<AbstractQueryResult>> querys) {

		StoredQueryResults resultQuery = null;

		for (final AbstractQueryFunction<AbstractQueryResult> query : querys)

			if (resultQuery == null) {
				resultQuery = (StoredQueryResults) query;
			} else {
				resultQuery.addCondition(query.getCondition());
			}

		return resultQuery;
	}

	/**
	 * The clear subaction fetches nothing, matching the empty function list from
	 * setCurrentActionFromRequest.
	 */
	@Override
	protected Map<AbstractQueryFunction<AbstractQueryResult>, Cursor> fetchResultData(
			final T action, final List<AbstractQueryFunction<AbstractQueryResult>> resultMap) {

		// ====================================================================================
		// nothing to fetch when the external call is cleared
		// ====================================================================================
		if (action.getSubaction() == Subaction_List.GET___EXTCALL___CLEAR) {

			return Collections.emptyMap();

		}

		return super.fetchResultData(action, resultMap);
	}

	/**
	 * For the clear subaction the only output is a renderer that clears the current selection.
	 */
	@Override
	protected Renderer createOutput(final T action,
			final Map<AbstractQueryFunction<AbstractQueryResult>, Cursor> map) {

		// ====================================================================================
		// the cleared external call only clears the selection
		// ====================================================================================
		if (action.getSubaction() == Subaction_List.GET___EXTCALL___CLEAR) {

			return new ClearSelectionRenderer();

		}

		return super.createOutput(action, map);
	}

	/**
	 * Applies the conditions of the external call filters to the matching query filters.
	 *
	 * @param action {@link Get_Extcall_Results}
	 */
	protected void applyExtcallFilters(final T action) {

		/** ___required for the search filters___ */
		final Map<QueryFilter, List<Condition>> filterMap = new HashMap<>();

		// Each filter entry is resolved against the time-aware session's filter registry. Its keys
		// are turned into one condition per entry, collected per target QueryFilter, and merged
		// and assigned after the loop.
		final List<Filter_Extcall> filters = action.getFILTER_EXTCALLS();
		for (final Filter_Extcall filter : filters) {

			// A reset entry needs no keys; a non-reset entry without keys has nothing to apply.
			if (filter.getKEY_EXTCALLS().isEmpty() && !filter.isReset()) {
				ThrowableUtil
						.logWarning(Logs.CLIENT,
								"ignoring extcall filter without condition ("
										+ filter.getFilter() + ")", null);
				continue;
			}

			// Without a time-aware session, every filter entry is skipped with a warning.
			final Optional<FilterRegistry> findAnyTimeAwareSession = TimeAwareSupport.getTimeAwareSession();
			if (findAnyTimeAwareSession.isPresent()) {

				final Optional<?> targettedFilter = findAnyTimeAwareSession.get().findFilter(filter.getFilter());
				if ( targettedFilter.isPresent() ) {

					if ( targettedFilter.get() instanceof QueryFilter ) {

						final QueryFilter queryFilter = (QueryFilter) targettedFilter.get();

						// A filter without a layer cannot supply search fields, so the user is
						// told the filter is unresolvable and the entry is skipped.
						if ( queryFilter.getLayer() == null ) {
							StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_FILTER_UNRESOLVABLE, filter.getFilter());
							ThrowableUtil.logWarning(Logs.CLIENT, "the filter (" + filter.getFilter() + ") could not be matched to a configured layer", null);
							continue;
						}

						final UserQuery userQuery = queryFilter.getUserQuery();
						try {

							// Reset wins over keys: the filter's condition is set to null and any
							// given keys are only reported.
							if (filter.isReset()) {
								if (!filter.getKEY_EXTCALLS().isEmpty()) {
									ThrowableUtil.logWarning(Logs.CLIENT,
											"the filter (" + filter.getFilter()
													+ ") has the reset flag set to true, conditions specified for that filter will be ignored...", null);
								}
								queryFilter.setCondition((Condition) null);
							} else {

								// Null type and geometry mean no SELECTION_Client is created.
								// buildComparison still updates conditionCount for every key.
								final GET_RESULTS_Client tempClient =
										this.buildClientFromKeys(filter.getKEY_EXTCALLS(), userQuery, null,
												action.getSeparator(), null);

								// Each Syn_Filter of the temporary client is translated into a
								// Condition against the query's configured search fields and its
								// base query.
								if (!tempClient.getFilters().isEmpty()) {
									final List<Condition> createdConditions = new ArrayList<>();
									for (final Syn_Filter condition : tempClient.getFilters()) {

										final Condition filterCondition =
												SearchConditionBuilder.filterToCondition(condition, new SearchFields(
														userQuery.getQueryConfig().getSEARCHFIELDS(), userQuery.getBaseQuery()),
														true, null);
										createdConditions.add(filterCondition);

									}

									Condition searchCondition = null;
									// Several conditions from one entry are joined with AND. A
									// single one is used as is, and none leaves searchCondition
									// null so the entry contributes nothing.
									if (createdConditions.size() > 1) {
										/** several conditions of one filter are combined with AND */
										final BooleanExpression mergeCondition = new BooleanExpression(
												BooleanConnective.AND, false);
										for (final Condition condition : createdConditions) {
											mergeCondition.add(condition);
										}
										searchCondition = mergeCondition;
									} else if (createdConditions.size() == 1) {
										searchCondition = createdConditions.get(0);
									}

									if ( searchCondition != null ) {

										// Conditions are grouped by target filter, so several
										// entries naming the same filter are later combined rather
										// than overwriting one another.
										if (!filterMap.containsKey(queryFilter))
											filterMap.put(queryFilter, new ArrayList<Condition>());

										filterMap.get(queryFilter).add(searchCondition);
									}
								}
							}
						} catch (final UncheckedException ue) {
							// The failing entry leaves its target filter's condition untouched;
							// conditions collected from earlier entries are still applied.
							ErrorHandler2.logException(ue);
							/** continue with the (potentially) next parameter, as this
							 * (invalid) one has no impact on the query */
						}

					} else {
						// The registry returned something other than a QueryFilter, so no
						// condition can be set on it.
						StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_FILTER_UNRESOLVABLE, filter.getFilter());
						ThrowableUtil.logWarning(Logs.CLIENT, "a filter (" + filter.getFilter()
								+ ") was found, but determined to be the wrong type (expected: "
								+ QueryFilter.class.getSimpleName() + ", found: "
								+ targettedFilter.getClass().getSimpleName() + ")", null);
					}
				} else {
					// The registry knows no filter under this id.
					StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_FILTER_UNRESOLVABLE, filter.getFilter());
					ThrowableUtil.logWarning(Logs.CLIENT, "failed to resolve filter (" + filter.getFilter() + ")", null);
				}
			} else {
				ThrowableUtil
						.logWarning(Logs.CLIENT,
								"ignoring extcall filter, because searching has been disabled for the layer on which the filter ("
										+ filter.getFilter() + ") is defined", null);
				continue;
			}
		}

		/** ___merge the collected conditions of each filter with OR___ */
		for (final Map.Entry<QueryFilter, List<Condition>> filterConditions : filterMap.entrySet()) {

			// Entries for the same filter are ORed. For example, filter F given twice with keys
			// a=1 and b=2;3 gets OR(a=1, b IN (2,3)); a single entry's condition is set directly.
			final List<Condition> collectedFilterConditions = filterConditions.getValue();
			if (collectedFilterConditions.size() == 1) {
				filterConditions.getKey().setCondition(collectedFilterConditions.get(0));
			} else {
				final BooleanExpression mergedCriteria = new BooleanExpression(BooleanConnective.OR, false);
				for (final Condition tempCondition : collectedFilterConditions) {
					mergedCriteria.add(tempCondition);
				}
				filterConditions.getKey().setCondition(mergedCriteria);
			}
		}
	}

	/** Returns the single allowed query matching the parameter, or the one whose name equals it. */
	public static UserQuery findUserQuery(final String queryParam) {

		// Only queries the current user may access are considered.
		@SuppressWarnings("unchecked")
		final List<UserQuery> userQueries = SessionUserResolver.getCurrentUserOrThrow()
				.getAllowed(UserQuery.class, EAuthorizableAction.ANY);

		// Collects every allowed query whose key matches. One match is returned directly. With
		// several matches the first whose name equals the parameter exactly is chosen. No match,
		// or several without an exact name match, returns null.
		final List<UserQuery> queryMatches = new ArrayList<>();
		for (final UserQuery userQuery : userQueries) {
			if (userQuery.matchesKey(queryParam))
				queryMatches.add(userQuery);
		}

		UserQuery result = null;
		if (queryMatches.size() == 1) {

			result = queryMatches.get(0);
		} else if (queryParam != null) {

			for (final UserQuery userQuery : queryMatches) {
				if (queryParam.equals(userQuery.getName())) {

					result = userQuery;
					break;
				}
			}

		}

		return result;
	}

	/**
	 * Creates a target column for each return key and sets its caption to the key's postfix. A key
	 * whose column cannot be created is passed over, so the remaining keys are still applied.
	 */
	private static void applyReturnKeys(final AbstractQueryFunction<?> queryFun,
			final GET_RESULTS_Client requestClient) {

		if (requestClient.getJSON_RETURNKEIES().isEmpty() == false) {

			for (final Json_Returnkey returnKey : requestClient.getJSON_RETURNKEIES()) {

				try {
					final ParameterizedField<?> queryField = queryFun.getTarget().getOrCreateColumn(
							returnKey.getName(), false);

					queryField.setCaption(returnKey.getPostfix());
				} catch (final Exception e) {
					ThrowableUtil.create("ignoring returnkey (" + returnKey.getName()
							+ "), because it could not be resolved from query container", e);
				}
			}
		}
	}

	/**
	 * Resolves the entry's query, throwing EXTCALL_QUERY_UNRESOLVABLE when none matches. It fills
	 * a missing key name where possible, builds the client from the keys, and keeps only the
	 * return keys that resolveColumn can resolve. Each rejected return key produces a user message
	 * instead of an error.
	 */
	public GET_RESULTS_Client buildClient(final Query_Extcall querySettings,
			final Selection_Type_List type, final String separator,
			final GEOMETRY geometry) {

		final UserQuery userQuery = ExtcallResultsController.findUserQuery(querySettings.getQuery());
		if (userQuery == null) {
			throw new UncheckedException("the query ("
							+ querySettings.getQuery()
							+ ") could not be matched to a configured query with the appropriate extcallID. The parameterized external "
							+ "call might not have been resolvable due to deactivaed search on the target layer. Please doublecheck the "
							+ "query/filter ID for correctness and ensure that search functionality is activated in WebOffice author!",
							null,
							CLIENT_ERROR_CODE.EXTCALL_QUERY_UNRESOLVABLE,
							querySettings.getQuery());
		}

		final List<Key_Extcall> keys = querySettings.getKEY_EXTCALLS();
		if (!keys.isEmpty()) {

			final Key_Extcall key = keys.get(0);
			// Only the first key is inspected. Its name is filled in place on the request's
			// Key_Extcall only when the query has exactly one enabled stored query with exactly
			// one search field. Otherwise the void name reaches addKeyConditions and fails there.
			if (Objects.isVoid(key.getKeyname()) && !Objects.isVoid(key.getKeyvalue())) {

				/** without a keyname, the only search field of the only stored query is used */
				final List<UserStoredQuery> stored = userQuery.getEnabledStoredQueries();
				if (stored != null && stored.size() == 1) {
					final UserStoredQuery storedQuery = stored.get(0);
					final List<SEARCHFIELD_Config> searchFields = storedQuery.getSearchFields(false);
					if (searchFields.size() == 1) {

						key.setKeyname(searchFields.get(0).getSelfield());
					}
				}
			}
		}

		final GET_RESULTS_Client requestClient =
				this.buildClientFromKeys(keys, userQuery, type, separator, geometry);

		if (!querySettings.getJSON_RETURNKEIES().isEmpty()) {
			for (final Json_Returnkey key : querySettings.getJSON_RETURNKEIES()) {
				if (ExtcallResultsController.resolveColumn(userQuery, key.getName()) != null) {
					requestClient.getJSON_RETURNKEIES().add(key);
				} else {
					StatusTracker.getInstanceFromSession().setUserMessage(
							CLIENT_ERROR_CODE.EXTCALL_INVALID_RETURNKEY,
							key.getName());
				}
			}
		}

		return requestClient;
	}

	/**
	 * A field counts only when it is an enabled result field inside an enabled query result and
	 * the base query can resolve it as a column. The first such column is returned. A resolution
	 * failure is logged and the search continues, and a query without a results config yields
	 * null.
	 */
	public static DataColumn resolveColumn(final UserQuery userQuery, final String fieldname) {

		final QUERYRESULTS_Config resultContainer = userQuery.getQueryConfig().getQUERYRESULTS();
		if (resultContainer == null)
			return null;

		for (final QUERYRESULT_Config qr : resultContainer.getQUERYRESULTS()) {

			/** disabled results are skipped */
			if (qr.isDisabled())
				continue;

			final RESULTFIELDS_Config fields = qr.getRESULTFIELDS();
			if (fields == null)
				continue;

			for (final RESULTFIELD_Config field : fields.getRESULTFIELDS()) {

				if (field.isDisabled() || !field.getSelfield().equals(fieldname))
					continue;

				try {
					return userQuery.getBaseQuery().getColumn(fieldname);
				} catch (final Exception e) {
					ThrowableUtil.create("ignoring returnkey (" + fieldname
							+ "), because the field can not be resolved in the data container"
							, e).log();
				}
			}
		}

		return null;
	}

	/**
	 * @return a WebService specific structure holding the conditions built from the given keys
	 */
	protected GET_RESULTS_Client buildClientFromKeys(final List<Key_Extcall> keys,
			final UserQuery userQuery, final Selection_Type_List type,
			final String separatorStr, final GEOMETRY geometry) {

		// Keys are matched against the query's visible search fields, which can differ from the
		// stored query's search fields used to default a key name in buildClient.
		final List<SEARCHFIELD_Config> searchFields = userQuery.getVisibleSearchFields();

		/** init the client query-parameter */
		final GET_RESULTS_Client requestClient = new GET_RESULTS_Client();
		// Every client built here is flagged as an external call and runs as an attributive result
		// query, whatever the outer subaction is.
		requestClient.setIsExtCall(Boolean.TRUE);
		requestClient.setQuery_Id(userQuery.getQueryId());
		requestClient.setSubaction(Subaction_List.GET___RESULTS___ATTRIBUTIVE);

		/** apply selection specifics */
		if (type != null) {
			final SELECTION_Client selection = new SELECTION_Client();
			selection.setSelection_Type(type);
			requestClient.setSELECTION(selection);

			selection.setGEOMETRY(geometry);

			this.conditionCount = -1;
		}

		/** evaluate the search conditions */
		final SYN_CONDITION_Client querycondition = new SYN_CONDITION_Client();
		requestClient.getFilters().add(querycondition);

		final String separator = ExtcallResultsController.validateSeparator(separatorStr);
		this.addKeyConditions(keys, userQuery, separator, searchFields, querycondition,
				requestClient);

		return requestClient;
	}

	/**
	 * Accepts only a one-character separator. Anything else, for example "||" or an empty string,
	 * falls back to ";" with a warning.
	 */
	private static String validateSeparator(final String separator) {

		String sep = separator;
		if (separator.length() != 1) {
			sep = ";";
			ThrowableUtil
					.logWarning(
							Logs.CLIENT,
							new StringBuilder()
									.append(
											"Ignoring \"separator\" parameter of WebOffice URL Call interface (")
									.append(separator)
									.append("), the separator specified must be exactly one character, the default separator (")
									.append(";").append(") will be used instead").toString(),
							null);
		}

		return sep;
	}

	/**
	 * Adds a comparison for each key, matched to its search field, to the given condition.
	 */
	private void addKeyConditions(final List<Key_Extcall> keys, final UserQuery query,
			final String separator, final List<SEARCHFIELD_Config> searchFields,
			final SYN_CONDITION_Client querycondition,
			final GET_RESULTS_Client requestClient) {

		// Each key must have a non-void name and value, and the query must have search fields;
		// otherwise the whole client build fails. An exact name match is tried first, then a
		// case-insensitive one. The first enabled field found wins, and a key matching neither
		// throws EXTCALL_SEARCHFIELD_UNRESOLVABLE.
		nextQuery: for (final Key_Extcall key : keys) {

			final String keyname = key.getKeyname();
			final String keyvalue = key.getKeyvalue();

			if (Objects.isVoid(keyname) || Objects.isVoid(keyvalue)) {
				throw new UncheckedException("the keyname ("
								+ keyname
								+ ") and the keyvalue ("
								+ keyvalue
								+ ") do not resolve to a valid key",
								null,
								CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY,
								new StringBuilder().append(keyname).append("=").append(
										keyvalue).toString());
			}

			if (Objects.isVoid(searchFields)) {

				throw new UncheckedException(
						"No search field configured for the query " + query.getName(),
						null,
						CLIENT_ERROR_CODE.EXTCALL_SEARCHFIELD_UNRESOLVABLE,
						key.getKeyname());
			}

			for (final SEARCHFIELD_Config searchField : searchFields) {

				if (searchField.isDisabled())
					continue;

				if (searchField.getSelfield().equals(keyname)) {

					final Syn_Comparison comparison =
							this.buildComparison(searchField, keyvalue, separator);
					querycondition.getFilters().add(comparison);

					// M_VALUES is replaced for every key, so with several keys only the last key's
					// m-values, possibly null, remain on the client.
					requestClient.setM_VALUES(
							ExtcallResultsController.buildMValues(searchField
									, keyvalue, separator
									, key.getM_From(), key.getM_To()));

					continue nextQuery; // break: we found the corresponding key
				}
			}

			/** no exact match: match the field name ignoring case */
			for (final SEARCHFIELD_Config searchField : searchFields) {

				if (searchField.isDisabled())
					continue;

				if (searchField.getSelfield().equalsIgnoreCase(keyname)) {

					final Syn_Comparison comparison =
							this.buildComparison(searchField, keyvalue, separator);
					querycondition.getFilters().add(comparison);

					requestClient.setM_VALUES(
							ExtcallResultsController.buildMValues(searchField
									, keyvalue, separator
									, key.getM_From(), key.getM_To()));

					continue nextQuery; // break: we found the corresponding key
				}
			}

			throw new UncheckedException("the keyname (" + key.getKeyname()
					+ ") could not be matched to a searchfield",
					null,
					CLIENT_ERROR_CODE.EXTCALL_SEARCHFIELD_UNRESOLVABLE, key
							.getKeyname());
		}
	}

	/**
	 * Pairs each key value with its m-range, returning null when either bound is missing, counts
	 * differ or any bound fails to parse. For example, keyvalue "a;b" with m_From "0;10" and m_To
	 * "5;20" gives (a, 0, 5) and (b, 10, 20).
	 */
	private static M_Values buildMValues(final SEARCHFIELD_Config searchField,
			final String keyvalue, final String separator,
			final String m_From, final String m_To) {

		if (m_From == null || m_To == null)
			return null;

		if (!keyvalue.contains(separator)) {

			final M_Values_Key mValues = new M_Values_Key();
			mValues.setKeyname(searchField.getSelfield());

			try {
				final double mFrom = Double.parseDouble(m_From);
				final double mTo = Double.parseDouble(m_To);

				final M_Value_Key mValue = new M_Value_Key();
				mValue.setKeyvalue(keyvalue);
				mValue.setM_From(mFrom);
				mValue.setM_To(mTo);

				mValues.getM_VALUES().add(mValue);
				return mValues;

			} catch (final Exception e) {
				ThrowableUtil.logWarning(Logs.CLIENT, "failed to parse m-values (mFrom: "
						+ m_From + ", mTo: " + m_To + "), ignoring m-values", e);
				return null;
			}

		} else {

			// Pattern.quote makes separators such as "|" or "." split literally. String.split
			// drops trailing empty strings, so "a;b;" yields two values.
			final String[] seperatedValues = keyvalue.split(Pattern.quote(separator));
			final String[] seperatedFrom = m_From.split(Pattern.quote(separator));
			final String[] seperatedTo = m_To.split(Pattern.quote(separator));

			if (seperatedFrom.length != seperatedValues.length
					|| seperatedTo.length != seperatedValues.length) {

				ThrowableUtil.logWarning(Logs.CLIENT,
						new StringBuilder()
								.append("invalid count of keyvalue (").append(keyvalue)
								.append(") / ")
								.append("m_from (").append(m_From).append(") / ")
								.append("m_to (").append(m_To).append(") parameters, ")
								.append("all values must evaluate to the same count, ")
								.append("ignoring m-values").toString(), null);
				return null;
			}

			final M_Values_Key mValues = new M_Values_Key();
			mValues.setKeyname(searchField.getSelfield());

			try {

				for (int i = 0; i < seperatedValues.length; i++) {

					final double mFrom = Double.parseDouble(seperatedFrom[i]);
					final double mTo = Double.parseDouble(seperatedTo[i]);

					final M_Value_Key mValue = new M_Value_Key();
					mValue.setKeyvalue(seperatedValues[i]);
					mValue.setM_From(mFrom);
					mValue.setM_To(mTo);

					mValues.getM_VALUES().add(mValue);
				}
				return mValues;

			} catch (final Exception e) {
				ThrowableUtil.logWarning(Logs.CLIENT, "failed to parse m-values (mFrom: "
						+ m_From + ", mTo: " + m_To + "), ignoring m-values", e);
				return null;
			}
		}

	}

	/**
	 * Picks the comparison from the value's shape, testing the separator first. "a;b" gives IN
	 * with a and b, "ab*" gives STARTSWITH with the raw value including the asterisk, and "ab"
	 * gives EQUALS. "a*;b" is therefore an IN with "a*" and "b".
	 */
	protected Syn_Comparison buildComparison(final SEARCHFIELD_Config searchField,
			final String keyvalue, final String separator) {

		Syn_Comparison condition;
		if (keyvalue.contains(separator)) {
			condition = new SYN_IN_Client();

			final String[] seperatedValues = keyvalue.split(Pattern.quote(separator));

			for (int i = 0; i < seperatedValues.length; i++) {
				condition.getPS().add(seperatedValues[i]);
			}

			this.recordConditionCount(seperatedValues.length);

		} else if (keyvalue.contains("*")) {
			condition = new SYN_STARTSWITH_Client();
			condition.getPS().add(keyvalue);
			this.recordConditionCount(1);
		} else {
			condition = new SYN_EQUALS_Client();
			condition.getPS().add(keyvalue);
			this.recordConditionCount(1);
		}

		// The comparison refers to the search field by its numeric id, as text, not by its field
		// name.
		condition.setRef_Attr(String.valueOf(searchField.getId_Searchfield()));
		return condition;
	}

	/**
	 * Selection handed to buildSelection; it is set only during setCurrentActionFromRequest, so it
	 * stays null before that call and when no entry produced a selection.
	 */
	private SELECTION_Client selection;
	/**
	 * Null until the first comparison. It then holds that comparison's value count (for example 3
	 * for "a;b;c") and turns into -1 on any further comparison or when a client with a selection
	 * type is built.
	 */
	private Integer conditionCount;

	protected void recordConditionCount(final int i) {
		if (this.conditionCount == null) {
			this.conditionCount = i;
		} else {
			this.conditionCount = -1;
		}
	}

	/**
	 * Returns whatever setCurrentActionFromRequest left in the field, so it depends on that method
	 * having run first for the same request.
	 */
	@Override
	protected SELECTION_Client buildSelection(final T action) {

		return this.selection;
	}

	/**
	 * A request buffer distance overrides the default search distance and is read in the display
	 * manager's length unit.
	 */
	@Override
	protected Distance getSearchDistance(final T action) {

		if (action.getBufferdistance() != null) {
			final DisplayManager displayManager = DisplayManager.getInstance();
			return new Distance(action.getBufferdistance().doubleValue(),
					displayManager.getLengthUnit2());
		}

		return super.getSearchDistance(action);
	}

	/**
	 * The selection geometry comes directly from the request, whether or not any query entry used
	 * it.
	 */
	@Override
	protected GEOMETRY getSelectionGeometry(final T action) {

		return action.getGEOMETRY();
	}

	/**
	 * External calls always report a selection, even when no selection type was requested.
	 */
	@Override
	protected boolean hasSelection(final T action) {

		return true;
	}
}
