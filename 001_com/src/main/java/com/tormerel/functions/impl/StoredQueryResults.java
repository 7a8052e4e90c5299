/*
 * Answers a results request for a stored or configured query by turning the client request into a
 * list of conditions, a set of result fields and a result description, which it exposes through
 * overrides such as getCondition, getTarget and getQueryOptions. The main constructor picks the
 * query source (full-text subindex, stored query id or plain query id) and turns the first client
 * filter into conditions. It wraps them with base-query, stored-query and selection filters and
 * writes m-value and selection settings back into the request. Static helpers build full-text id
 * conditions, grouped search conditions and m-value ranges. After construction, addCondition ORs
 * more conditions into the head of the list, and isVisible drops the head while more than one
 * condition remains.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.M_Value;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_BETWEEN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_GREATER_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_LESS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_STARTSWITH_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.Query_Name_Config;
import com.tormerel.core.config.project.Syn_Between;
import com.tormerel.core.config.project.Syn_Comparison;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.core.config.project.Syn_Greater;
import com.tormerel.core.config.project.Syn_Like;
import com.tormerel.core.config.project.Syn_Smaller;
import com.tormerel.core.connectivity.query.ConditionBuilder;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.SearchConditionBuilder;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.admin.FieldListFormatter;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.descriptions.ObjectQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryStore;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui5.criteria.ConcatenatedSearchField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Result display which queries the layer of a stored or configured query and returns the results. Additional search
 * conditions can optionally be considered.
 */
public class StoredQueryResults extends AbstractQueryFunction implements MaptipProvider
{
  /**
   * Built last in each constructor from the layer, the final result fields and the query's max
   * feature count, and returned unchanged by getQueryOptions.
   */
  private final ResultDescription resultQuery;
  /**
   * Either a record set reused from an existing single layer selection, a two-column
   * shape/label-point field set for centroid requests, or fields created from the chosen query
   * result configuration.
   */
  private final AbstractQueryResult resultFields;

  /**
   * Holds the criteria defined by the user for the fields
   */
  private final List <Condition> conditions = new ArrayList <Condition> ();

  /**
   * The same request object the constructors modify: M_VALUES, SELECTION and its m-processing
   * mode, current extent and filters may all be rewritten while this object is built.
   */
  private final GET_RESULTS_Client request;

  /**
   * Must be assigned before getColumn2 or findUserQuery is called, because both go through its
   * base query.
   */
  private final UserQuery userQuery;
  /**
   * Null when built from an explicit condition; otherwise the parent of the chosen query
   * configuration, returned by getParameter.
   */
  private final ConfigParameter parentConfig;

  /** temporary field to manage added filters **/
  private boolean conditionsMerged;

  /**
   * Set when the selection type is attributive add/remove
   */
  private boolean attributiveAddRemove;

  /** Construct a new {@link StoredQueryResults} with a given request and condition. */
  public StoredQueryResults(final GET_RESULTS_Client request, Condition condition)
  {
    // Nothing else is set first, so the stored query id must name a query the current user is
    // allowed to use.
    super( DisplayTarget.RESULTS);

    conditions.add(condition);
    this.request = request;
    this.attributiveAddRemove = false;
    conditionsMerged = false;
    parentConfig = null;
    // userQuery is assigned before buildQuery runs, because getColumn2 reads the layer through it.
    userQuery = getStoredQuery(this.request.getStored_Query_Id()).getUserQuery();
    // No query result and no query name are passed, and label points are not used, so the result
    // fields come only from the query's defaults.
    resultFields = createResultFields( null, null, FieldUsage.DONT_USE);
    int maxFeatures = userQuery.getQueryConfig().getMaxfeaturesreturned().intValue();

    resultQuery = buildQuery( getColumn2(), resultFields, maxFeatures);
  }

  /**
   * Construct a new {@link StoredQueryResults} based on a client request (including criteria). The request must not be
   * null.
   */
  public StoredQueryResults(final GET_RESULTS_Client request)
  {
    super( DisplayTarget.RESULTS);

    this.request = request;
    this.attributiveAddRemove = false;

    UserQuery userQueryToUse;
    QUERYRESULT_Config queryResult = null;
    UserStoredQuery storedQuery = null;
    final String storedQueryId = this.request.getStored_Query_Id();
    // A subaction means the subindex test is ANDed onto every filter condition instead of the
    // base-query filter being applied to it.
    final boolean subaction = FtsUtil.hasSubaction(request);
    final boolean plainSubindex = FtsUtil.hasSubindexWithoutAction(request);
    boolean useFtsResults = true;

    // For a subindex without an action, the query is looked up from the subindex id with the
    // project identifier prefix removed. Full-text results are always used for Flex/Flash clients;
    // for other clients, only when the subindex belongs to a detailed result query.
    if (plainSubindex)
    {
      final String baseSubindexId = FieldListFormatter.stripPrefix(request.getSubindex_Id(), ProjectSession.getCurrent().getProject().getIdentifier());
      userQueryToUse = FtsUtil.findAllowedQuery(baseSubindexId);
      if (!ClientFacade.isFlexFlash())
      {
        useFtsResults = FtsUtil.isDetailedResultQuery( baseSubindexId);
      }
    }
    else
    {
      userQueryToUse = null;
    }

    // Full-text path: the search service runs the subindex and filter condition, and its hits
    // become one primary-key IN condition. The filter block below is skipped in this case, so
    // filterConditions stays empty and this is the only condition added.
    if (plainSubindex && useFtsResults)
    {
      storedQuery = getStoredQuery(storedQueryId);
      final Map <FullTextSearchQuery, Cursor> filtered = mValueFilters(storedQuery, this.request);
      conditions.add(mValueCondition( filtered, userQueryToUse));
    }
    else if (!Objects.isVoid(storedQueryId))
    {
      storedQuery = getStoredQuery(storedQueryId);
      // Defaults from the stored query are merged into the request only when the client and the
      // stored query both ask for auto-submit.
      if ((request.isAuto_Submit()) && storedQuery.isAutoSubmit())
      {
        applyDefaultValues(request, storedQuery);
      }
      userQueryToUse = storedQuery.getUserQuery();
      String[] queryResults = null;
      // A query result referenced by the stored query wins over the target id sent by the client;
      // the client's target is only tried at 202 if nothing was found here.
      if (storedQuery.getStoredQuery() != null && storedQuery.getStoredQuery().getRef_Queryresult() != null)
      {
        final QUERYRESULT_Config ref = (QUERYRESULT_Config) storedQuery.getStoredQuery().getRef_Queryresult();
        queryResults = new String[]
        {
          String.valueOf(ref.getId_Queryresult())
        };
      }
      queryResult = QueryResultLookup.findQueryResult( storedQuery.getUserQuery().getQueryConfig(), getDisplayType(), queryResults);
    }
    else
    {
      // Without a stored query id, the query id may name a user query, a stored query or a numeric
      // configuration id; see getUserQuery.
      userQueryToUse = getUserQuery(request.getQuery_Id());
    }
    this.userQuery = userQueryToUse;

    final QUERY_Config queryConfig = userQueryToUse.getQueryConfig();
    if (queryResult == null)
    {
      queryResult = QueryResultLookup.findQueryResult( queryConfig, getDisplayType(), this.request.getTarget_Queryresult_Id());
    }
    this.parentConfig = queryConfig.getParent();

    final List <Syn_Filter> filters = this.request.getFilters();

    final List <Condition> filterConditions = new ArrayList <Condition> ();
    // Only the first filter is read, and it must be a SYN_CONDITION_Client or the cast fails.
    if (!filters.isEmpty() && (!plainSubindex || !useFtsResults))
    {
      SYN_CONDITION_Client filter = (SYN_CONDITION_Client) filters.get(0);
      if (storedQuery != null)
      {
        String[] ids = null;
        String val = null;
        // A single equals filter whose attribute is a concatenated search field splits into
        // several ids. When there is more than one id, each id gets its own search condition and
        // they are grouped by size instead of building one filter condition.
        if (filter.getFilters().size() == 1)
        {
          final Syn_Filter innerFilter = filter.getFilters().get(0);
          if (innerFilter instanceof SYN_EQUALS_Client)
          {
            final SYN_EQUALS_Client equals = (SYN_EQUALS_Client) innerFilter;
            ids = ConcatenatedSearchField.splitConcatenatedId(equals.getRef_Attr());
            if (ids != null)
            {
              val = equals.getPS().get(0);
            }
          }
        }
        if ((ids != null) && (ids.length > 1))
        {
          filterConditions.addAll( groupConditions( ids, val, storedQuery));
        }
        else
        {
          // The m-value range is pulled from a between filter on the m-value field before the
          // filter is rebuilt from the stored query's definition.
          this.request.setM_VALUES(parseMValues(filter.getFilters()));
          filter = ConditionBuilder.buildCondition(storedQuery, filter.getFilters());
        }
      }
      // Empty here unless the grouped path above produced conditions, so a plain filter is
      // converted exactly once.
      if (filterConditions.isEmpty())
      {
        final SearchFields fields = new SearchFields(userQueryToUse.getQueryConfig().getSEARCHFIELDS(),
            userQueryToUse.getBaseQuery());
        Condition clientCondition = SearchConditionBuilder.filterToCondition( filter, fields, true, storedQuery);
        filterConditions.add(clientCondition);
      }
    }

    // Normal case: each filter condition passes through the base query's attributive filter. With
    // a subaction, or a subindex not using full-text results, each one is ANDed with an equality
    // test on the encoded subindex instead.
    if (!subaction && (!plainSubindex || useFtsResults))
    {
      for (Condition condition : filterConditions)
      {
        Condition baseQueryCondition = userQueryToUse.getBaseQuery().applyFilter(
            new ConditionFilter( condition), FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT).getCondition();
        this.conditions.add(baseQueryCondition);
      }
    }
    else
    {
      final String subindexValue = FtsUtil.encodeSubindexName(request.getSubindex_Id());
      // The negated equals call always evaluates to false, so the third argument here is false.
      final Condition subindexTest = new CompOneParam( FtsColumn.SUBINDEX, ComparisonOperator.EQUAL, !"=".equals("="),
          subindexValue);
      for (Condition condition : filterConditions)
      {
        this.conditions.add( BooleanExpression.and( subindexTest, condition));
      }
    }
    Query_Name_Config queryName = null;
    // The query name is only used as a source for result fields when no query result configuration
    // was found.
    if (queryResult == null)
    {
      queryName = userQueryToUse.getQueryName();
    }

    final int maxFeatures = queryConfig.getMaxfeaturesreturned().intValue();
    AbstractQueryResult fields = null;
    if (this.request.getSELECTION() != null)
    {
      final Selection_Type_List selectionType = this.request.getSELECTION().getSelection_Type();
      if (selectionType == Selection_Type_List.ADDREMOVE___ATTRIBUTIVE)
      {
        this.attributiveAddRemove = true;
      }
      // Only selection types other than NEW and the three add/remove variants get here, for
      // example ADD or SUBTRACT.
      if (needsSelectionHandling(selectionType))
      {
        final List <LayerSelection> selections = RecordSetManager.getInstance().getRecordSetsByView( getColumn2()
            .getNewGenIdentifier());
        // With exactly one record set for this layer, its fields are reused unless it is a query
        // result view that has a shape field. ADD also checks that the selection can hold up to
        // maxFeatures more records.
        if (selections.size() == 1)
        {
          final LayerSelection layerSelection = selections.get(0);
          fields = layerSelection.getRecordset();
          if ((fields instanceof QueryResultView) && !((QueryResultView) fields).findShapeField().isEmpty())
          {
            fields = null;
          }
          if (selectionType == Selection_Type_List.ADD)
          {
            layerSelection.checkCapacity(maxFeatures);
          }
        }
        else if (selectionType == Selection_Type_List.SUBTRACT)
        {
          this.conditions.clear();
          this.conditions.add(CompConstant.alwaysFalse());
        }
      }
    }

    // True only for external calls that have a return key whose postfix contains _mw; such
    // requests get shape and label-point columns only.
    final boolean forCentroid = hasMwReturnKey(this.request);

    // This also rewrites the request's m-processing mode, so getProcessing reflects the mode
    // resolved here.
    FieldUsage labelPointHandling = resolveMProcessing(this.request, userQueryToUse.getBaseQuery());
    if (fields != null)
    {
      this.resultFields = fields;
    }
    else
    {
      if (forCentroid)
      {
        // The cast requires the layer of a centroid request to be a FeatureLayerRest.
        final FeatureLayerRest featureLayer = (FeatureLayerRest) getColumn2();
        final DataColumn[] column = new DataColumn[2];
        column[0] = featureLayer.getShapeField();
        column[1] = ParameterColumn.LABEL_POINT_FIELD;

        this.resultFields = new ResultFieldsQueryNoProject( getColumn2(), column);
      }
      else
      {
        this.resultFields = createResultFields( queryResult, queryName, labelPointHandling);
      }
    }
    // Default columns are added only when a centroid is forced and the request is not already a
    // centroid request.
    if (this.request.isForceSynCentroid() && !forCentroid)
    {
      this.resultFields.addDefaultColumns();
    }

    // The filter conditions are replaced in place by their combination with the stored query. The
    // loop at 354 reads them back by index.
    if (storedQuery != null)
    {
      for (int i = 0; i < filterConditions.size(); i++)
      {
        final Condition c = storedQuery.combineWith( new ConditionFilter( filterConditions.get(i))).getCondition();
        filterConditions.set(i, c);
      }
    }

    Condition selectionCondition;
    if ((this.request.getSELECTION() != null))
    {
      selectionCondition = getSubtractCondition( this.request.getSELECTION().getSelection_Type());
    }
    else
    {
      selectionCondition = null;
    }

    // A selection condition is ANDed onto each condition. Without one, and without a subaction or
    // subindex, condition i is rebuilt from filter condition i. Both lists line up because the
    // loop at 250 added one condition per filter condition.
    for (int i = 0; i < this.conditions.size(); i++)
    {
      if (selectionCondition != null)
      {
        final BooleanExpression cond = new BooleanExpression( BooleanConnective.AND, false);
        cond.add(this.conditions.get(i));
        cond.add(selectionCondition);
        this.conditions.set(i, cond);
      }
      else if (!subaction && !plainSubindex)
      {
        this.conditions.set( i, userQueryToUse.getBaseQuery().applyFilter(
            new ConditionFilter( filterConditions.get(i)), FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT).getCondition());
      }
    }

    // Each result field that also exists on the base query takes over that field's lookup. Both
    // the result field and the base field must be LookupColumn instances.
    for (ParameterizedField field : resultFields.getColumns())
    {
      if (userQueryToUse.getBaseQuery().hasField( field.getName()))
      {
        final LookupColumn column = (LookupColumn) userQueryToUse.getBaseQuery().getField( field.getName());
        ((LookupColumn) field).inheritLookupFrom(column);
      }
    }

    this.resultQuery = buildQuery( getColumn2(), resultFields, maxFeatures);

    // The merge flag starts false so the first addCondition call builds a fresh OR around the head
    // condition.
    this.conditionsMerged = false;
  }

  /**
   * Example: search conditions with 2, 2 and 1 child conditions give groups {2:[a,b], 1:[c]}. The
   * result is [OR(a,b), OR(c)], so groups are ordered by falling child count. One condition is
   * returned as is, and none gives a single always-true condition.
   */
  private static List <Condition> groupConditions(final String[] ids, final String val, UserStoredQuery storedQuery)
  {
    final List <Condition> toReturn = new ArrayList <Condition> ();
    final List <Condition> searchConditions = SearchConditionBuilder.buildSearchConditions( ids, val, storedQuery);
    if (searchConditions.size() == 1)
    {
      toReturn.add(searchConditions.get(0));
    }
    else if (searchConditions.isEmpty())
    {
      toReturn.add(CompConstant.alwaysTrue());
    }
    else
    {
      final Map <Integer, ArrayList <Condition>> grouped = new HashMap <Integer, ArrayList <Condition>> ();
      int maxLength = 1;
      for (Condition current : searchConditions)
      {
        final int count = countConditions(current);
        maxLength = Math.max(count, maxLength);
        final ArrayList <Condition> conditions = grouped.computeIfAbsent(
            Integer.valueOf(count), (Function <Integer, ArrayList <Condition>>) i -> new ArrayList <Condition> ());
        conditions.add(current);
      }
      // The largest group is removed first so the remaining keys can be sorted and added from the
      // highest to the lowest.
      toReturn.add(orAll( grouped.remove(Integer.valueOf(maxLength))));
      if (!grouped.isEmpty())
      {
        final Integer[] keys = grouped.keySet().toArray(new Integer[grouped.keySet().size()]);
        Arrays.sort(keys);
        for (int i = keys.length; i > 0; i--)
        {
          toReturn.add(orAll(grouped.get(keys[i - 1])));
        }
      }
    }
    return toReturn;
  }

  /**
   * Takes the first allowed match for the current user; the call gives no fallback when the id
   * matches nothing.
   */
  private static UserStoredQuery getStoredQuery(final String storedQueryId)
  {
    return SessionUserResolver.getCurrentUserOrThrow().getAllowed( UserStoredQuery.class, EAuthorizableAction.ANY,
        storedQueryId).get(0);
  }

  /**
   * Each OR group is simplified before use, so a group of one condition can reduce to that
   * condition.
   */
  private static Condition orAll(final List <Condition> conditions)
  {
    final BooleanExpression or = new BooleanExpression( BooleanConnective.OR, false);
    for (Condition condition : conditions)
    {
      or.add(condition);
    }
    return or.simplify();
  }

  /**
   * A BooleanExpression counts its direct children by stepping its iterator; any other condition
   * counts as 1.
   */
  private static int countConditions(final Condition condition)
  {
    int count = 0;
    if (condition instanceof BooleanExpression)
    {
      @SuppressWarnings("unused")
      Condition conditionEntry;
      for (final Iterator <Condition> it = ((BooleanExpression) condition).iterator(); it.hasNext(); conditionEntry = it
          .next())
      {
        ++count;
      }
    }
    else
    {
      count = 1;
    }
    return count;
  }

  /**
   * Returns true for every type except NEW and the three add/remove types.
   */
  private static boolean needsSelectionHandling(Selection_Type_List selectionType)
  {
    final List <Selection_Type_List> types = new ArrayList <Selection_Type_List> ();
    types.add(Selection_Type_List.NEW);
    types.add(Selection_Type_List.ADDREMOVE___ATTRIBUTIVE);
    types.add(Selection_Type_List.ADDREMOVE);
    types.add(Selection_Type_List.ADDREMOVE___SPATIAL);
    return !types.contains( selectionType);
  }

  /**
   * This handles auto_submit of requests. For these, we set default values from the config
   */
  private static void applyDefaultValues(final GET_RESULTS_Client fromClient, final UserStoredQuery storedQuery)
  {
    // TODO: Do we really want to do this here or onClient?
    fromClient.setCurrentextent(storedQuery.getStoredQuery().isCurrentext_Filter_Enable());

    // On auto_submit, the default comparisons of the stored query are added to the first condition of the request.
    final List <Syn_Filter> filters = fromClient.getFilters();
    // Defaults are only added when the first filter is a SYN_CONDITION_Client; otherwise only the
    // current extent flag changes.
    SYN_CONDITION_Client condition = null;
    if ((!filters.isEmpty()) && (filters.get(0) instanceof SYN_CONDITION_Client))
    {
      condition = (SYN_CONDITION_Client) filters.get(0);

      for (final Syn_Comparison comparison : storedQuery.getComparisons())
      {
        if (comparison.getPARAMS().isEmpty())
        {
          // Ignore empty parameter.
          continue;
        }

        // Each stored comparison with parameters becomes a client comparison of the matching kind,
        // gets its parameters copied over, and is appended to the first condition's filters.
        final com.tormerel.comm.beans.wocomm_cs.Syn_Comparison clientComparison = mapComparison(comparison);
        if (clientComparison != null)
        {
          storedQuery.copyParameters( clientComparison, comparison);
          condition.getFilters().add(clientComparison);
        }
      }
    }
    Logs.CLIENT.debug("auto_submit request has been postprocessed to contain default values, complete request after processing: " + FileUtil.LINE_SEPARATOR + ClientRequestParser.requestToXml(fromClient));
  }

  /**
   * Returns the {@link UserQuery} for the given {@link UserStoredQuery} identifier or {@link UserQuery} identifier or
   * {@link QUERY_Config} ID.
   *
   * @param ref
   *          The reference to the {@link UserStoredQuery} or {@link UserQuery}
   * @return The referenced {@link UserQuery}.
   * @throws NumberFormatException
   *           If the {@link QUERY_Config} ID could not be parsed to a numerical ID
   */
  private static UserQuery getUserQuery(final String ref)
  {
    // Tries, in this order, an allowed user query with this id, then an allowed stored query, then
    // the id parsed as a number.
    final List <UserQuery> userQueries = SessionUserResolver.getCurrentUserOrThrow().getAllowed( UserQuery.class,
        EAuthorizableAction.ANY, ref);
    if (!Objects.isVoid(userQueries))
    {
      return userQueries.get(0);
    }
    // It's also possible to refer to stored query
    final List <UserStoredQuery> storedQueries = SessionUserResolver.getCurrentUserOrThrow().getAllowed(
        UserStoredQuery.class, EAuthorizableAction.ANY, ref);
    if (!Objects.isVoid(storedQueries))
    {
      return storedQueries.get(0).getUserQuery();
    }

    // Last resort: the numeric id finds a user query in the project's store, then the query
    // containing it, and that container's id is looked up as an allowed user query.
    final UserQueryStore queryContainer = SessionUserResolver.getCurrentUser().getUserQueries(
        ProjectSession.getCurrent().getProject());
    return SessionUserResolver
        .getCurrentUserOrThrow().getAllowed(UserQuery.class, EAuthorizableAction.ANY,
            queryContainer.findQueryContaining(queryContainer.getUserQueryById(Long.parseLong(ref))).getId())
        .get(0);
  }

  private static com.tormerel.comm.beans.wocomm_cs.Syn_Comparison mapComparison(
      final Syn_Comparison storedSynComparison)
  {
    final com.tormerel.comm.beans.wocomm_cs.Syn_Comparison syn_Comparison;
    // The mapping is one to one: between, equals, greater, smaller to less, and like to
    // starts-with. A null or any other comparison type throws instead of returning.
    if (storedSynComparison instanceof Syn_Between)
    {
      syn_Comparison = new SYN_BETWEEN_Client();
    }
    else if (storedSynComparison instanceof Syn_Equals)
    {
      syn_Comparison = new SYN_EQUALS_Client();
    }
    else if (storedSynComparison instanceof Syn_Greater)
    {
      syn_Comparison = new SYN_GREATER_Client();
    }
    else if (storedSynComparison instanceof Syn_Smaller)
    {
      syn_Comparison = new SYN_LESS_Client();
    }
    else if (storedSynComparison instanceof Syn_Like)
    {
      syn_Comparison = new SYN_STARTSWITH_Client();
    }
    else if (storedSynComparison == null)
    {
      throw ThrowableUtil.create("Failed to map project comparison - was null.");
    }
    else
    {
      throw ThrowableUtil.create("Unsupported project comparison - no mapping to a client comparison defined: "
          + storedSynComparison.getClass().getSimpleName());
    }
    return syn_Comparison;
  }

  /**
   * Returns each full-text query with its result cursor; only one query is built, so the map has
   * at most that key.
   */
  private static Map <FullTextSearchQuery, Cursor> mValueFilters(final UserStoredQuery storedQuery,
      final GET_RESULTS_Client request)
  {
    final SpatialQuery <FullTextSearchQuery> mValueQuery = buildMValueQuery(storedQuery, request);

    final FtsSearchService search = FtsSearchService.getInstance();
    return search.queryFeatures(mValueQuery);
  }

  private static SpatialQuery <FullTextSearchQuery> buildMValueQuery(final UserStoredQuery storedQuery,
      final GET_RESULTS_Client request)
  {
    // The subindex test is ANDed with the condition built from the request's first filter.
    final Condition subindexAndFilters = subindexCondition( storedQuery, request.getSubindex_Id(), request.getFilters());
    final FullTextSearchQuery ftsQuery = new FullTextSearchQuery( request, subindexAndFilters);

    return ObjectQuery.ofSingle(ftsQuery);
  }

  private static Condition subindexCondition(final UserStoredQuery storedQuery, final String subindex,
      final List <Syn_Filter> filters)
  {
    final String subindexValue = FtsUtil.encodeSubindexName(subindex);
    final Condition filter = buildFilterCondition( storedQuery, filters);
    final Condition subindexTest = new CompOneParam( FtsColumn.SUBINDEX, ComparisonOperator.EQUAL,
        !"=".equals("="), subindexValue);
    return BooleanExpression.and( subindexTest, filter);
  }

  private static Condition buildFilterCondition(final UserStoredQuery storedQuery, final List <Syn_Filter> filters)
  {
    final UserQuery query = storedQuery.getUserQuery();
    // The filter list must not be empty and its first entry must be a SYN_CONDITION_Client.
    final SYN_CONDITION_Client filter = (SYN_CONDITION_Client) filters.get(0);
    final SearchFields fields = new SearchFields(query.getQueryConfig().getSEARCHFIELDS(),
        query.getBaseQuery());
    return SearchConditionBuilder.filterToCondition( filter, fields, true, storedQuery);
  }

  private static BooleanExpression mValueCondition(final Map <FullTextSearchQuery, Cursor> filtered,
      final UserQuery query)
  {
    final BooleanExpression cond;
    // Only a single non-empty cursor yields an id condition; an empty cursor or any other result
    // count falls back to the fixed primary-key comparison.
    if (filtered.size() == 1)
    {
      final Collection <Cursor> cursors = filtered.values();
      final Cursor result = cursors.iterator().next();
      if (!result.isEmpty2())
      {
        cond = idsCondition( query, result);
      }
      else
      {
        cond = matchNothingCondition(query);
      }
    }
    else
    {
      cond = matchNothingCondition(query);
    }
    return cond;
  }

  private static BooleanExpression matchNothingCondition(final UserQuery query)
  {
    final List <Condition> parts = new ArrayList <Condition> ();
    final DataColumn primaryKeyName = query.getBaseQuery().getPrimaryColumn();
    // A single-part OR compares the primary key with the literal string "-1".
    parts.add(new CompOneParam( primaryKeyName, ComparisonOperator.EQUAL, false, "-1"));
    final BooleanExpression expression = new BooleanExpression( BooleanConnective.OR, false);
    parts.forEach(expression::add);
    return expression;
  }

  private static BooleanExpression idsCondition(final UserQuery query, final Cursor result)
  {
    // The list is sized from the cursor and filled after a reset. The do-while reads the current
    // row before advancing, which relies on the caller's isEmpty2 check.
    final List <String> ids = new ArrayList <String> (result.size2());
    result.reset();
    do
    {
      String id = String.valueOf(result.getCurrent().getValue(FtsColumn.ID));
      ids.add(id);
    }
    while (result.next2());
    final DataColumn primaryKeyName = query.getBaseQuery().getPrimaryColumn();
    final BooleanExpression cond = new BooleanExpression( BooleanConnective.AND, false);
    // Every full-text hit id becomes one value in an IN test on the base query's primary key,
    // wrapped in a one-child AND.
    cond.add(CompChoice.inCondition( primaryKeyName, ids.toArray(new String[ids.size()])));
    return cond;
  }

  private static boolean hasMwReturnKey(GET_RESULTS_Client request)
  {
    boolean r = false;
    // Boolean.TRUE.equals treats a null external-call flag as false. The loop keeps scanning after
    // a match, so any matching return key is enough.
    if (Boolean.TRUE.equals(request.isIsExtCall()))
    {
      for (Json_Returnkey returnkey : request.getJSON_RETURNKEIES())
      {
        final String name = returnkey.getPostfix();
        if (name != null && name.contains("_mw"))
        {
          r = true;
        }
      }
    }
    return r;
  }

  protected static FieldUsage resolveMProcessing(final GET_RESULTS_Client request,
      final UserQueryContainer userQueryContainer)
  {
    // Normalizing runs first so that m-values sent with the request set ATTRIBUTIVE mode, which
    // then counts as processing.
    normalizeMProcessing(request);
    final boolean hasProcessing = hasMProcessing(request);
    final boolean mvalueAware = isMValueAware(userQueryContainer);
    final FieldUsage result;
    // Processing requested on an m-value aware layer shows label points; requested elsewhere, a
    // warning is logged and the mode is reset to NONE. Otherwise an aware layer gets FULL mode
    // with hidden label points, and a non-aware layer gets none.
    if (hasProcessing && mvalueAware)
    {
      result = FieldUsage.USE_VISIBLE;
    }
    else if (hasProcessing)
    {
      ThrowableUtil
          .logWarning(
              Logs.CLIENT,
              "can not perform m-value restriction on QueryContainer because it is not enabled for that functionality (please check geometry type, m-value awareness on feature class and appropriate WebOffice configurations flag)",
              null);
      if (request.getSELECTION() != null)
      {
        request.getSELECTION().setM_Processing(M_Processing.NONE);
      }
      result = FieldUsage.DONT_USE;
    }
    else if (mvalueAware)
    {
      if (request.getSELECTION() == null)
      {
        request.setSELECTION(new SELECTION_Client());
      }
      request.getSELECTION().setM_Processing(M_Processing.FULL);
      result = FieldUsage.USE_HIDDEN;
    }
    else
    {
      result = FieldUsage.DONT_USE;
    }
    return result;
  }

  protected static boolean isMValueAware(final UserQueryContainer userQueryContainer)
  {
    final boolean mvalueAware;
    // Only a UserQueryLayer can be m-value aware, and only when it is feature based.
    if ((userQueryContainer instanceof UserQueryLayer))
    {
      final UserQueryLayer layer = (UserQueryLayer) userQueryContainer;
      mvalueAware = layer.isFeatureBased();
    }
    else
    {
      mvalueAware = false;
    }
    return mvalueAware;
  }

  /**
   * Normalizes the m-value processing mode of the request: attributive when m-values are given, none when spatial
   * processing is requested without a geometry.
   */
  protected static void normalizeMProcessing(final GET_RESULTS_Client request)
  {
    // Given m-values take priority: ATTRIBUTIVE is set even if SPATIAL was requested. SPATIAL
    // falls back to NONE only when no geometry came with it, and FULL is left as it is.
    if (request.getM_VALUES() != null)
    {
      if (request.getSELECTION() == null)
      {
        request.setSELECTION(new SELECTION_Client());
      }
      request.getSELECTION().setM_Processing(M_Processing.ATTRIBUTIVE);
    }
    else if ((request.getSELECTION() != null) && (request.getSELECTION().getM_Processing() == M_Processing.SPATIAL))
    {
      if (request.getSELECTION().getGEOMETRY() == null)
      {
        request.getSELECTION().setM_Processing(M_Processing.NONE);
      }
    }
    else if ((request.getSELECTION() != null) && (request.getSELECTION().getM_Processing() == M_Processing.FULL))
    {
    }

  }

  /**
   * Checks whether the request asks for m-value processing.
   *
   * @param request
   *          the query request
   * @return true if request is marked as requiring m-value processing
   */
  public static boolean hasMProcessing(final GET_RESULTS_Client request)
  {
    // A missing selection, a missing mode and NONE all count as no processing.
    boolean result;
    if ((request.getSELECTION() != null) && (request.getSELECTION().getM_Processing() != null))
    {
      result = request.getSELECTION().getM_Processing() != M_Processing.NONE;
    }
    else
    {
      result = false;
    }
    return result;
  }

  /**
   * Gets the m-value processing mode for this object work with - {@link M_Processing#NONE} when not specified.
   */
  @Override
  public M_Processing getProcessing()
  {
    M_Processing result;
    // The same null checks as hasMProcessing; read after the constructor, this gives the mode
    // resolveMProcessing left in the request.
    if ((request.getSELECTION() != null) && (request.getSELECTION().getM_Processing() != null))
    {
      result = request.getSELECTION().getM_Processing();
    }
    else
    {
      result = M_Processing.NONE;
    }
    return result;
  }

  /**
   * Gets specified m-value processing parameter. Returns null if nothing was specified.
   */
  @Override
  public M_Values getValues()
  {
    return request.getM_VALUES();
  }

  @Override
  public final ApplicationLayer getColumn2()
  {
    // The layer comes from the current user query's base query, so it follows whichever query the
    // constructor chose.
    return findUserQuery().getApplicationLayer();
  }

  @Override
  public UserQueryContainer findUserQuery()
  {
    return userQuery.getBaseQuery();
  }

  @Override
  public ResultDescription getQueryOptions()
  {
    return resultQuery;
  }

  public AbstractQueryResult getResultFields()
  {
    return resultFields;
  }

  /**
   * Add a single condition to the search. If the condition is already merged, the condition is added directly to the
   * single BooleanExpression in the list. Otherwise, all conditions are merged.
   * 
   * @param condition
   *          The condition to add
   */
  public void addCondition(final Condition condition)
  {
    // Example: [A] plus B becomes [OR(A,B)] and sets the flag; then C is added inside it, giving
    // OR(A,B,C). Only the head condition is merged, because the list is cleared. The cast depends
    // on the flag being set only here, after the head becomes a BooleanExpression.
    if (this.conditionsMerged)
    {
      ((BooleanExpression) this.conditions.get(0)).add(condition);
    }
    else if (!this.conditions.isEmpty())
    {
      final Condition firstCondition = this.conditions.get(0);
      final BooleanExpression merged = new BooleanExpression( BooleanConnective.OR, false);
      merged.add(firstCondition);
      merged.add(condition);
      this.conditionsMerged = true;
      this.conditions.clear();
      this.conditions.add(merged);
    }
    else
    {
      this.conditions.add(condition);
    }
  }

  @Override
  public Condition getCondition()
  {
    // Only the head of the list is exposed as the condition; it is null when the list is empty.
    return this.conditions.isEmpty() ? null : this.conditions.get(0);
  }

  @Override
  public boolean isVisible()
  {
    // This changes state: each call with more than one condition removes the head and returns
    // true, so the next getCondition returns the following entry.
    if (this.conditions.size() > 1)
    {
      this.conditions.remove(0);
      return true;
    }

    return super.isVisible();
  }

  @Override
  public ServiceSource <?> getGeometryGroup()
  {
    // A geometry group exists only for map layers whose query configuration yields a layer
    // mapping; otherwise null.
    if (getColumn2().isMap())
    {
      final LayerMapping parameter = LayerMappingFactory.createMapping( this.userQuery.getQueryConfig());
      if (parameter != null)
      {
        return MapServiceLookup.fromProjectConfig( parameter);
      }
    }
    return null;
  }

  @Override
  public ConfigParameter getParameter()
  {
    return this.parentConfig;
  }

  public GET_RESULTS_Client getRequest()
  {
    return this.request;
  }

  @Override
  public boolean isDefault()
  {
    // True only when the request's selection type was attributive add/remove.
    return this.attributiveAddRemove;
  }

  @Override
  public QueryGeometryMode getGeometryOptions()
  {
    // The mode depends on the runtime class of the result fields, so a reused selection record set
    // and generated fields can give different modes.
    return QueryGeometryMode.forLayerClass( getResultFields().getClass());
  }

  private static M_Values parseMValues(final List <Syn_Filter> filters)
  {
    for (Syn_Filter filter : filters)
    {
      // Only a between filter on the m-value field counts. If both bounds are blank it returns
      // null at once; otherwise it returns the first valid range.
      if ((filter instanceof SYN_BETWEEN_Client))
      {
        final SYN_BETWEEN_Client between = (SYN_BETWEEN_Client) filter;
        if (between.getRef_Attr().equals(ParameterColumn.BETWEEN_FIELD.getIdentifier()))
        {
          M_Values result = new M_Values();
          M_Value m = new M_Value();

          try
          {
            final String from = between.getPS().get(0);
            final String to = between.getPS().get(1);
            double f;
            double t;
            // A missing bound copies the other one, for example from "10" and a blank to gives the
            // range 10 to 10.
            if (!Objects.isVoid(from) && !Objects.isVoid(to))
            {
              f = Double.parseDouble(from);
              t = Double.parseDouble(to);
            }
            else if (!Objects.isVoid(from))
            {
              f = Double.parseDouble(from);
              t = f;
            }
            else if (!Objects.isVoid(to))
            {
              t = Double.parseDouble(to);
              f = t;
            }
            else
            {
              return null;
            }

            // A reversed range such as 20 to 5 sets the invalid m-values user message and returns
            // nothing for this filter; the loop then goes on to the next filter.
            if (f <= t)
            {
              m.setM_From(f);
              m.setM_To(t);
              result.getM_VALUES().add(m);
              return result;
            }
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_M_VALUES);
          }
          catch (Exception ex)
          {
            ErrorHandler2.handleThrowable(ex);
            ThrowableUtil.logWarning(Logs.CLIENT, "failed to parse m-values provided by client", null);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ParameterColumn getTarget()
  {
    // The target column set is the same object as the result fields.
    return getResultFields();
  }

}
