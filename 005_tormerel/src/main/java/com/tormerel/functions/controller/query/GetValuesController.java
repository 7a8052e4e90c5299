/*
 * Answers a value-list request: for each requested attribute it computes the possible values under
 * the request's comparisons and adds one VALUES_Client entry to the response. getValues resolves
 * an optional stored query and whether its search field uses a geolocator. appendAttrValues then
 * narrows the comparisons, either by the stored query's group hierarchy or by ANDing them all, and
 * tries a direct lookup of coded values or location suggestions. Otherwise it queries the column
 * with a configured row limit, and may run a second query and merge the two results. Session
 * lookups supply the group project, the user and the request context.
 */
package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.esri.Type_Suggestion;
import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.GET_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_STARTSWITH_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.beans.wocomm_cs.VALUES_Client;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.config.project.Search_Option_List;
import com.tormerel.core.connectivity.client.condition.SynConditionBuilder;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.ColumnPair;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.Schema;
import com.tormerel.core.data.query.QueryDefaults;
import com.tormerel.core.data.query.ValueRow;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.factory.ConditionFactory;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.RecordResult;
import com.tormerel.functions.data.field.SearchColumn;
import com.tormerel.functions.data.field.fake.FakeField;
import com.tormerel.functions.geoserver.service.DataService;
import com.tormerel.functions.geoserver.service.DataServiceConfig;
import com.tormerel.functions.geoserver.service.GeocoderSearch;
import com.tormerel.functions.geoserver.service.provider.geolocator.Geolocator;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.user.UserStoredQuery;
import com.tormerel.functions.impl.querying.user.field.UserSearchField;
import com.tormerel.gui.format.ValueFormatter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

public class GetValuesController extends AbstractRequestController {
	  private static final long serialVersionUID = 8672411659730470043L;

	  /**
	   * Removes a space plus three capital letters at the end of a suggestion, e.g. "Main Street
	   * ABC" becomes "Main Street", so hits differing only in that suffix collapse into one.
	   */
	  private static final Pattern TRAILING_CODE_PATTERN = Pattern.compile("\\s[A-Z]{3}$");

	  /**
	   * Only a stored query whose search field's service is a Geolocator switches single
	   * starts-with lookups to location suggestions. Without a stored query reference, storedQuery
	   * stays null and isGeolocator false.
	   */
	  public void getValues(final GET_VALUES_Client request, final RES_Client response) {
	    boolean isGeolocator = false;
	    UserStoredQuery storedQuery = null;
	    if (!Objects.isVoid(request.getREF_STOREDQUERY())) {
	      storedQuery = SessionUserResolver.getCurrentUserOrThrow().findAuthorized(UserStoredQuery.class, EAuthorizableAction.ANY, request.getREF_STOREDQUERY()).get(0);
	      isGeolocator = storedQuery.getSearchField().getService() instanceof Geolocator;
	    }

	    collectValues(request, storedQuery, isGeolocator, response);
	  }

	  /**
	   * The comparisons of every kind are collected once and shared by all attributes, so each
	   * attribute's entry is computed against the same request-wide filter set, in the order given
	   * by getREF_ATTRS.
	   */
	  private static void collectValues(final GET_VALUES_Client request, final UserStoredQuery storedQuery, final boolean isGeolocator, final RES_Client response) {
	    final AuthorizedProject authorizer = GroupProjectSession.requireGroupProject();
	    final List<Syn_Comparison> comparisons = collectComparisons(request);

	    final List<String> attributes = request.getREF_ATTRS();
	    for (final String attr : attributes) {
	      appendAttrValues(storedQuery, isGeolocator, authorizer, comparisons, attr, response);
	    }
	  }

	  /**
	   * The filter condition comes from the stored query's hierarchy when it has one, from an AND
	   * of all comparisons when there is no stored query, and is null for a stored query without
	   * filter conditions. A coded-value shortcut is tried first, and the column is queried only
	   * when that shortcut yields null.
	   */
	  private static void appendAttrValues(final UserStoredQuery storedQuery, final boolean isGeolocator, final AuthorizedProject authorizer, final List<Syn_Comparison> lowerFilters, final String attr, final RES_Client response) {
	    SYN_CONDITION_Client filterCondition = null;

	    final VALUES_Client values = new VALUES_Client();
	    values.setRef_Attr(attr);

	    final SearchColumn column = authorizer.getSearchColumn(attr);
	    if (storedQuery != null) {
	      final List<List<String>> mutuallyExclusives = storedQuery.getFilterConditions();
	      if (mutuallyExclusives != null) {
	        // A hierarchy needs at least one comparison from the request. Otherwise a
	        // MANDATORY_FIELD error carrying the column label is thrown before anything is
	        // queried.
	        if (lowerFilters.isEmpty()) {
	          throw new UncheckedException("Can not get the possible values of a search field because an upper field in the hierarchy must be set.", null, CLIENT_ERROR_CODE.MANDATORY_FIELD, column.getLabel());
	        }

	        // Only comparisons on attr or on earlier groups survive. The later groups' names are
	        // joined with "|" into Ref_Attr_Reset, e.g. [D, E] becomes "D|E"; nothing is set when
	        // there are none.
	        final AttributeFilterPartition filterPartition = new AttributeFilterPartition(attr, mutuallyExclusives);
	        final List<Syn_Filter> filters = filterPartition.filterComparisons(lowerFilters);
	        filterCondition = buildFilterCondition(storedQuery, filters);

	        joinValues(filterPartition.getRelatedAttrs()).ifPresent(values::setRef_Attr_Reset);
	      }
	    } else {
	      filterCondition = createAndCondition(lowerFilters);
	    }
	    // A null condition becomes an empty filter list. An empty list never matches the
	    // single-filter shortcut, and it leaves the condition below null.
	    final List<Syn_Filter> filters = Optional.ofNullable(filterCondition).map(SYN_CONDITION_Client::getFilters).orElseGet(Collections::emptyList);

	    QueryResult result = getCodedValues(filters, attr, column, isGeolocator);
	    if (result == null) {
	      Condition condition = null;
	      // Without filters the condition stays null, and the query then runs with a
	      // ConditionFilter wrapping null.
	      if (!filters.isEmpty()) {
	        condition = ConditionFactory.create(filterCondition, null, storedQuery);
	      }
	      final Input_List_Advanced advancedOptions = getAdvancedOptions(storedQuery, column, authorizer);
	      // The limit is null without advanced options, the default count without a configured
	      // maximum, and the maximum plus one otherwise. The extra row shows whether more values
	      // exist.
	      BigInteger limit = getMaxValueCount(advancedOptions);
	      final boolean containsSearchByDefault = hasMaxListValues(advancedOptions);

	      Condition adjustableCondition = condition;
	      // The adjusted variant is built from a freshly created condition, so the original stays
	      // intact for a possible second query. Its comparison on this column is switched to
	      // contains match when a maximum is configured, and to non-contains match otherwise.
	      if ((condition != null) && isConditionAdjustable(storedQuery, column, condition, advancedOptions, containsSearchByDefault)) {
	        final Condition conditionCopy = ConditionFactory.create(filterCondition, null, storedQuery);
	        final CompRegExp comparison = (CompRegExp) conditionCopy.findComparison(column);
	        adjustableCondition = adjustCondition(conditionCopy, comparison, containsSearchByDefault);
	      }

	      result = queryValues(storedQuery, new ConditionFilter(adjustableCondition), column, limit, containsSearchByDefault);
	      
	      // This applies only with a configured maximum and a condition. Example: a maximum of 10
	      // makes the query limit 11; an 11-row result is cut to 10, and the MORE_VALUES message
	      // is set.
	      if (containsSearchByDefault && (limit != null) && (condition != null)) {
	        if ((null != result) && !result.isEmpty()) {
	          // from here on the limit is the configured maximum itself
	          limit = limit.add(BigInteger.ONE.negate());
	          if (result.size() > limit.intValue()) {
	            result.limit(limit);
	            RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.MORE_VALUES);
	          }
	        }

	        // If fewer rows than the limit came back and the adjusted condition differs from the
	        // original, the original is queried too, with contains search on. Its rows are
	        // appended after the first result and the total is cut to the limit, e.g. 4 plus 9
	        // rows give 10. When the first result was null or empty the limit was not lowered, so
	        // it stays at the maximum plus one.
	        if (((null == result) || (result.size() < limit.intValue())) && !condition.equals(adjustableCondition)) {
	          final QueryResult replaceResult = queryValues(storedQuery, new ConditionFilter(condition), column, limit, true);
	          result = mergeResults(result, replaceResult);

	          if ((result != null) && !result.isEmpty()) {
	            result.limit(limit);
	          }
	        }
	      }
	    }

	    // HTML is used only for a RecordResult on a client that is none of Flex Flash, Flex JS,
	    // mobile or core, and it is taken from the first formatted record. In every other case,
	    // including a null result, the result goes to ValueFormatter.format.
	    if ((result instanceof RecordResult) && supportsHtml()) {
	      values.setHTML(((Record) ValueFormatter.formatRecords(result, column.getIdentifier(), null).getRecords().get(0)).getJsxtext());
	    } else {
	      values.setData(ValueFormatter.format(result));
	    }

	    // Has_Too_Many_Values is set only when the result reports truncation; otherwise it is left
	    // unset.
	    if ((result != null) && result.isTruncated()) {
	      values.setHas_Too_Many_Values(Boolean.TRUE);
	    }

	    response.getVALUES().add(values);
	  }

	  /**
	   * True only with advanced options, a CompRegExp comparison on this column, and either a
	   * configured maximum or a CONTAINS search option without a stored query.
	   */
	  private static boolean isConditionAdjustable(final UserStoredQuery storedQuery, final SearchColumn column, final Condition condition, final Input_List_Advanced advancedOptions, final boolean containsSearchByDefault) {
	    return (advancedOptions != null) && (condition.findComparison(column) instanceof CompRegExp) && (containsSearchByDefault || isContainsSearch(storedQuery, advancedOptions));
	  }

	  /**
	   * The project-wide CONTAINS option counts only without a stored query, which is exactly when
	   * getAdvancedOptions returns the project's search options.
	   */
	  private static boolean isContainsSearch(final UserStoredQuery storedQuery, final Input_List_Advanced advancedOptions) {
	    return (storedQuery == null) && (advancedOptions.getSearchoption() == Search_Option_List.CONTAINS);
	  }

	  private static boolean hasMaxListValues(final Input_List_Advanced advancedOptions) {
	    return advancedOptions != null && advancedOptions.getMax_Listvalue_Count() != null;
	  }

	  private static BigInteger getMaxValueCount(final Input_List_Advanced advancedOptions) {
	    if (advancedOptions == null) {
	      return null;
	    }
	    if (advancedOptions.getMax_Listvalue_Count() == null) {
	      return BigInteger.valueOf(QueryDefaults.getDefaultMaxValueCount());
	    }
	    return advancedOptions.getMax_Listvalue_Count().add(BigInteger.ONE);
	  }

	  private static boolean supportsHtml() {
	    return !GuiResolver.isFlexFlash() && !GuiResolver.isFlexJs() && !GuiResolver.isMobile() && !GuiResolver.isCore();
	  }

	  /**
	   * If either side is null or empty, the other is returned unchanged. Otherwise the first
	   * result is copied, both are normalized, and the replacement rows are appended after the
	   * copy. The replacement is normalized in place, while the first result itself is left as it
	   * was.
	   */
	  private static QueryResult mergeResults(final QueryResult result, final QueryResult replaceResult) {
	    if ((replaceResult == null) || replaceResult.isEmpty()) {
	      return result;
	    }
	    if ((result == null) || result.isEmpty()) {
	      return replaceResult;
	    }
	    final QueryResult copy = result.copy();
	    copy.normalize();
	    replaceResult.normalize();
	    copy.append(replaceResult);
	    return copy;
	  }

	  /**
	   * Works on a copy of the comparison and sets its contains mode from containsSearchByDefault.
	   * If the condition is that comparison itself, the copy alone is returned. Otherwise the copy
	   * is swapped into the condition's BooleanExpression, and that expression is returned instead
	   * of the outer condition.
	   */
	  private static Condition adjustCondition(final Condition condition, final CompRegExp comparison, final boolean containsSearchByDefault) {
	    final CompRegExp comparisonCopy = comparison.copy();
	    if (containsSearchByDefault) {
	      comparisonCopy.enableContainsMatch();
	    } else {
	      comparisonCopy.disableContainsMatch();
	    }

	    Condition keptCondition;
	    if (condition == comparison) {
	      keptCondition = comparisonCopy;
	    } else {
	      final BooleanExpression nestedExpression = (BooleanExpression) condition.getExpression();
	      nestedExpression.replace(comparison, comparisonCopy);
	      keptCondition = nestedExpression;
	    }
	    return keptCondition;
	  }

	  /**
	   * A stored query gives options per column. Without one, the project's search options apply
	   * alike to every column.
	   */
	  private static Input_List_Advanced getAdvancedOptions(final UserStoredQuery storedQuery, final SearchColumn column, final AuthorizedProject authorizer) {
	    if (storedQuery != null) {
	      return storedQuery.getAdvancedOptions(column);
	    }
	    return authorizer.getProject().getSearchOptions();
	  }

	  /**
	   * The shortcut applies only when the single filter is a starts-with on attr itself, and it
	   * uses that filter's first parameter. It returns location suggestions for a geolocator, or
	   * else the column's domain values when a resolver exists. Any exception is logged and null
	   * is returned, so the caller falls back to the normal query.
	   */
	  private static QueryResult getCodedValues(final List<Syn_Filter> filters, final String attr, final SearchColumn column, final boolean isGeolocator) {
	    QueryResult result = null;
	    try {
	      if ((filters.size() == 1) && (filters.get(0) instanceof SYN_STARTSWITH_Client)) {
	        final SYN_STARTSWITH_Client startsWith = (SYN_STARTSWITH_Client) filters.get(0);
	        if (startsWith.getRef_Attr().equals(attr)) {
	          if (isGeolocator) {
	            result = suggestLocations(startsWith.getPS().get(0));
	          } else {
	            final DomainValueResolver domainResolver = DomainValueResolver.forColumn(column);
	            if (domainResolver != null) {
	              result = domainResolver.resolveValues(startsWith.getPS().get(0), column.getColumn());
	            }
	          }
	        }
	      }
	    } catch (final Exception exception) {
	      ThrowableUtil.log(Logs.CLIENT, "No coded values filtering possible", exception);
	    }
	    return result;
	  }

	  /**
	   * Without a stored query, all comparisons are combined with AND, including any on the
	   * attribute whose values are requested.
	   */
	  private static SYN_CONDITION_Client createAndCondition(final List<Syn_Comparison> lowerFilters) {
	    final SYN_CONDITION_Client result = new SYN_CONDITION_Client();
	    result.setBool(Boolean_Operator.AND);
	    result.getFilters().addAll(lowerFilters);
	    return result;
	  }

	  /**
	   * Returns null when no comparison survived the partition, so no condition is built and the
	   * shortcut cannot match.
	   */
	  private static SYN_CONDITION_Client buildFilterCondition(final UserStoredQuery storedQuery, final List<Syn_Filter> ownFilters) {
	    if (ownFilters.isEmpty()) {
	      return null;
	    }
	    return SynConditionBuilder.build(storedQuery, ownFilters);
	  }

	  private static Optional<String> joinValues(final List<String> values) {
	    if (values.isEmpty()) {
	      return Optional.empty();
	    }
	    return Optional.of(String.join("|", values));
	  }

	  /**
	   * The kinds are appended in a fixed order: equals, greater, greater-or-equal, less,
	   * less-or-equal, between, starts-with, contains, phonetic. Both the AND condition and the
	   * partition keep that order.
	   */
	  private static List<Syn_Comparison> collectComparisons(final GET_VALUES_Client request) {
	    final List<Syn_Comparison> filters = new ArrayList<>();
	    filters.addAll(request.getSYN_EQUALS());
	    filters.addAll(request.getSYN_GREATERS());
	    filters.addAll(request.getSYN_GREATER_EQS());
	    filters.addAll(request.getSYN_LESSES());
	    filters.addAll(request.getSYN_LESS_EQS());
	    filters.addAll(request.getSYN_BETWEENS());
	    filters.addAll(request.getSYN_STARTSWITHS());
	    filters.addAll(request.getSYN_CONTAINS());
	    filters.addAll(request.getSYN_PHONETICS());
	    return filters;
	  }

	  /**
	   * Returns null without querying when the column is null or the unwrapped condition is
	   * constantly false. A stored query queries through its own search field, which requires the
	   * column to be a UserSearchField; otherwise the column builds the expression itself. A
	   * CAN_NOT_GET_POSSIBLE_VALUES error gets the column label as its user message before being
	   * rethrown.
	   */
	  private static QueryResult queryValues(final UserStoredQuery storedQuery, final FilterExpression filters, final SearchColumn column, final BigInteger limit, final boolean containsSearchByDefault) {
	    if (column == null) {
	      return null;
	    }

	    Condition condition = toCondition(filters);
	    if (null != condition) {
	      condition = condition.unwrap();
	    }

	    if ((null != condition) && Boolean.FALSE.equals(condition.getConstantValue())) {
	      return null;
	    }

	    try {
	      if (storedQuery != null) {
	        return storedQuery.queryValues(new ConditionFilter(condition), (UserSearchField) column, limit, containsSearchByDefault);
	      }
	      return column.buildExpression(new ConditionFilter(condition), limit, containsSearchByDefault, false);
	    } catch (final UncheckedException u) {
	      if (u.isCode(CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES)) {
	        u.setUserMessage(CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES, column.getLabel());
	      }
	      throw u;
	    }
	  }

	  private static Condition toCondition(final FilterExpression filters) {
	    return (filters == null) ? null : filters.getCondition();
	  }

	  /**
	   * Runs a geocoder search with the project's geolocator service and country, strips trailing
	   * codes, and keeps the first hit for each trimmed text in arrival order. Each kept text maps
	   * to the text, "::" and that hit's magic key, so hits "Main Street ABC" and "Main Street
	   * XYZ" give one entry, "Main Street".
	   */
	  private static QueryResult suggestLocations(final String text) {
	    final FakeField suggestion = new FakeField("suggestion", "suggestion", EGenericType.STRING);
	    final FakeField magicKey = new FakeField("magicKey", "magicKey", EGenericType.STRING);

	    final AuthorizedProject authorizer = GroupProjectSession.requireGroupProject();
	    final GEOLOCATOR_Config config = authorizer.getProject().getConfig(GEOLOCATOR_Config.class);

	    final DataServiceConfig dataServiceConfig = new DataServiceConfig(config.getGEOLOCATOR_SERVICE());

	    final DataService geolocator = ServiceResolver.INSTANCE.resolveDataService(dataServiceConfig);
	    final String country = getCountryCode(config);

	    final GeocoderSearch search = new GeocoderSearch(geolocator, text, country);
	    search.execute();

	    final Map<String, String> replies = new LinkedHashMap<>();
	    for (final Type_Suggestion hit : search.getSuggestions()) {
	      final String name = hit.getText();
	      final String trimmed = TRAILING_CODE_PATTERN.matcher(name).replaceAll("");
	      if (!replies.containsKey(trimmed)) {
	        replies.put(trimmed, trimmed + "::" + hit.getMagicKey());
	      }
	    }

	    return new GeocoderSuggestions(suggestion, magicKey, replies, ColumnDescriptor.of());
	  }

	  /**
	   * A country of "*" is passed on as an empty string. Any other value, including null, is
	   * returned unchanged.
	   */
	  public static String getCountryCode(final GEOLOCATOR_Config config) {
	    String country = config.getCountry();
	    if ("*".equals(country)) {
	      country = "";
	    }
	    return country;
	  }

	  @Override
	  public void process(final Request request, final RES_Client response) {
	    getValues((GET_VALUES_Client) request, response);
	  }

	  /**
	   * Wraps geocoder replies as a two-column result whose values are the trimmed suggestion
	   * texts. Its rows are built once in the constructor, in the replies' insertion order.
	   */
	  protected static class GeocoderSuggestions extends QueryResult {
		  
	    private final ColumnPair fields;
	    private final ArrayList<Row> rows;

	    public GeocoderSuggestions(final Column firstSchema, final Column secondSchema, final Map<String, String> replies, ColumnDescriptor columnDescriptor) {
	      super(firstSchema, replies.keySet().toArray(new String[replies.size()]), columnDescriptor);
	      this.fields = new ColumnPair(firstSchema, secondSchema);

	      this.rows = new ArrayList<>(replies.size());

	      for (final Map.Entry<String, String> replyEntry : replies.entrySet()) {
	        // createRow takes the reply value before the key, so each row holds the combined
	        // text::magicKey string first and the trimmed text second.
	        final Row row = createRow(fields, replyEntry.getValue(), replyEntry.getKey());
	        this.rows.add(row);
	      }
	    }

	    private static ValueRow createRow(final Schema schema, final String magicKey, final String suggestion) {
	      return new ValueRow(schema, new Object[] { magicKey, suggestion}, null);
	    }

	    public ColumnPair getFields() {
	      return this.fields;
	    }

	    @Override
	    protected List<Row> getRows() {
	      return this.rows;
	    }

	    /**
	     * The reported schema is the pair of suggestion and magicKey columns, in that order,
	     * rather than the single column passed to the superclass.
	     */
	    @Override
	    public Schema getSchema() {
	      return getFields();
	    }
	  }
}
