/*
 * Represents one stored query of a UserQuery and builds a fixed hidden restriction from those
 * comparisons whose parameters are hidden. The constructor collects the hidden comparisons across
 * the project, turns them into client comparison beans, and then converts that filter once into an
 * app-server Condition. combineWith ANDs this condition with any filter supplied at run time, and
 * getUniqueValues always queries through it, preferring a big-list widget where one is configured.
 * The remaining methods walk the configured conditions to list comparisons, visible search fields
 * and search field ids grouped by hierarchical position. Ordering by that position is numeric and
 * is done by sortByPosition.
 */
package com.tormerel.functions.impl.userqueries;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.SYN_BETWEEN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_GREATER_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_LESS_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.Boolean_Operator_List;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.config.project.PARAM_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.SYN_CONDITION_Config;
import com.tormerel.core.config.project.Syn_Between;
import com.tormerel.core.config.project.Syn_Comparison;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.core.config.project.Syn_Greater;
import com.tormerel.core.config.project.Syn_Smaller;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.QueryLimits;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.SearchConditionBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateConversion;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.format.Granularity;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.SearchFields;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.fields.SearchFieldFunction;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a stored query of a user query
 */
public class UserStoredQuery implements AuthorizationContext {
    private final UserQuery userQuery;
    private final STOREDQUERY_Config storedQuery;

    /**
     * the search field ids grouped by hierarchical position, computed on first use
     */
    private List<List<String>> cachedValues;

    /**
     * if use search as filter is set in the stored query config
     */
    private boolean useSearchAsFilter;
    /**
     * if auto submit is set in the stored query config
     */
    private boolean autoSubmit;
    /**
     * the hidden restrictions, null if there are none
     */
    private final Syn_Filter filter;
    /**
     * the same as filter, but immediately converted to a condition object of the app server
     */
    private final Condition condition;

    /**
     * filter must be set before condition because condition is derived from it. If
     * toClientComparison meets an unsupported operator, the exception is thrown out of this
     * constructor, and UserQuery's constructor logs it and skips this stored query.
     */
    public UserStoredQuery(UserQuery userQuery, STOREDQUERY_Config storedQuery) {
        this.userQuery = userQuery;
        this.storedQuery = storedQuery;
        useSearchAsFilter = storedQuery.isUse_Search_As_Filter();
        autoSubmit = storedQuery.isAuto_Submit();
        // initialize filter
        List<Syn_Comparison> hiddenComparisons = collectHiddenComparisons();
        if (!hiddenComparisons.isEmpty()) {
            // The empty case is already handled, so this means exactly one comparison, which is
            // used directly without a wrapping condition.
            if (hiddenComparisons.size() < 2) {
                // only one hidden comparison
                this.filter = toClientComparison(hiddenComparisons.get(0));
            } else {
                // The operator defaults to AND and becomes OR only when the first top-level
                // condition is a SYN_CONDITION_Config whose operator is OR. For example,
                // conditions starting with an OR group give OR, and conditions starting with a
                // plain comparison give AND. Every hidden comparison, however deeply it is nested,
                // is flattened under this single operator.
                Boolean_Operator outerOp = Boolean_Operator.AND;
                // more than 1 comparison
                if (this.storedQuery.getConditions() != null && !this.storedQuery.getConditions().isEmpty()
                        && this.storedQuery.getConditions().get(0) instanceof SYN_CONDITION_Config) {
                    outerOp = ((SYN_CONDITION_Config) this.storedQuery.getConditions().get(0)).getBool() == Boolean_Operator_List.OR ? Boolean_Operator.OR
                            : Boolean_Operator.AND;
                }
                SYN_CONDITION_Client condition = new SYN_CONDITION_Client();
                condition.setBool(outerOp);
                for (Syn_Comparison hiddenComparison : hiddenComparisons) {
                    condition.getFilters().add(toClientComparison(hiddenComparison));
                }
                this.filter = condition;
            }
        } else {
            this.filter = null;
        }

        // initialize condition
        if (filter != null) {
            // The conversion happens once here, against the query config's search fields and the
            // base container. condition stays null when there are no hidden comparisons, and
            // combineWith relies on that.
            condition = SearchConditionBuilder.filterToCondition(filter,
                    new SearchFields(userQuery.getQueryConfig().getSEARCHFIELDS(), userQuery.getBaseQuery()), true,
                    this);
        } else {
            condition = null;
        }
    }

    /**
     * @return list of syn comparisons which have a hidden parameter
     */
    private List<Syn_Comparison> collectHiddenComparisons() {
        List<Syn_Comparison> result = new ArrayList<>();
        // Scans every PARAM_Config in the project and keeps those whose stored query ancestor
        // equals this one and that are hidden. Each parameter's parent is cast to Syn_Comparison,
        // so a hidden parameter must sit directly under a comparison. The result follows the
        // project's parameter order.
        Project project = Project.fromParameter(storedQuery);
        PARAM_Config[] params = project.getAllParameters(PARAM_Config.class);
        if (params != null) {
            for (PARAM_Config param : params) {
                if (storedQuery.equals(param.getAncestor(STOREDQUERY_Config.class)) && param.isHide()) {
                    Syn_Comparison comparison = (Syn_Comparison) param.getParent();
                    // Removes duplicates when a comparison has several hidden parameters; for
                    // example, a between comparison with two hidden bounds yields one entry.
                    if (!result.contains(comparison))
                        result.add(comparison);
                }
            }
        }
        return result;
    }

    /**
     * Equals, greater, smaller and between map to their client beans, with smaller becoming the
     * LESS bean. Any other operator disables the stored query, and the exception that disable
     * returns is thrown.
     */
    private com.tormerel.comm.beans.wocomm_cs.Syn_Comparison toClientComparison(Syn_Comparison config) {
        com.tormerel.comm.beans.wocomm_cs.Syn_Comparison client;
        if (config instanceof Syn_Equals) {
            client = new SYN_EQUALS_Client();
        } else if (config instanceof Syn_Greater) {
            client = new SYN_GREATER_Client();
        } else if (config instanceof Syn_Smaller) {
            client = new SYN_LESS_Client();
        } else if (config instanceof Syn_Between) {
            client = new SYN_BETWEEN_Client();
        } else {
            // other comparison operators can not take fixed values
            throw getStoredQuery().disable(
                    "fixed values not supported for this comparison operator", null,
                    LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE);
        }
        copyParameters(client, config);
        return client;
    }

    /**
     * Adds one value to the client's PS list for each config parameter, in parameter order; for
     * example, a between comparison gives two values. The field is looked up in the base container
     * by the search field's selfield. Date values are converted at second granularity, and the
     * reference attribute is the search field id as a string.
     */
    public void copyParameters(com.tormerel.comm.beans.wocomm_cs.Syn_Comparison client, Syn_Comparison config) {
        // copy the parameters
        SEARCHFIELD_Config searchField = (SEARCHFIELD_Config) config.getRef_Searchfield();

        for (PARAM_Config param : config.getPARAMS()) {
            DataField df = getUserQuery().getBaseQuery().getField(searchField.getSelfield());
            String value = param.getValue();

            if (df.getGenericType() == EGenericType.DATE) {
                value = DateConversion.convert(value, Granularity.SECOND);
            }

            client.getPS().add(value);
        }
        client.setRef_Attr(String.valueOf(searchField.getId_Searchfield()));
    }


    public boolean isAutoSubmit() {
        return autoSubmit;
    }

    public boolean isUseSearchAsFilter() {
        return useSearchAsFilter;
    }

    public Filter2 combineWith(Filter2 filter) {
        // With no hidden condition, the caller's filter is returned as it is, even when null. With
        // a hidden condition and a null or empty caller filter, the hidden condition alone is
        // returned. With both present, they are joined by AND; for example, hidden status=1 and
        // caller name=x give AND(status=1, name=x).
        if (condition == null || filter == null || filter.isEmpty()) {
            return condition == null ? filter : new ConditionFilter(condition);
        }
        BooleanExpression expression = new BooleanExpression(BooleanConnective.AND, false);
        expression.add(condition);
        expression.add(filter.getCondition());

        return new ConditionFilter(expression);
    }

    public UserQuery getUserQuery() {
        return userQuery;
    }

    public STOREDQUERY_Config getStoredQuery() {
        return storedQuery;
    }

    public ValueList getUniqueValues(Filter2 filter, SearchFieldFunction searchFieldFunction,
                                     BigInteger maxRowLimit, boolean sorted) {
        try (TimedAction task = new TimedAction("Get the unique values of " + searchFieldFunction.getDisplayName() +
                (filter == null || filter.isEmpty() ? "" : (" where " + filter.toString())), Logs.CLIENT)) {
            // use the big list widget if it is configured for this field

            Syn_Comparison resolvedComparison = findComparisonFor(searchFieldFunction);
            // The big list is used only when a comparison exists for this field, its search field
            // id matches, and a big input list is configured and not disabled.
            if (resolvedComparison != null
                    && ((SEARCHFIELD_Config) resolvedComparison.getRef_Searchfield()).getId_Searchfield().equals(searchFieldFunction.getIdentifier())
                    && resolvedComparison.getBIG_INPUT_LIST() != null
                    && !resolvedComparison.getBIG_INPUT_LIST().isDisabled()) {
                try {
                    int maxRows = QueryLimits.getMaxListValueTotal();
                    BigInteger rowsInBigList;
                    // Uses the larger of maxRowLimit and the configured total. For example, with a
                    // total of 1000, a limit of 200 or null gives 1000, and a limit of 5000 gives
                    // 5000.
                    if (maxRowLimit == null || maxRowLimit.intValue() < maxRows) {
                        // use the default row limit of big list widget
                        rowsInBigList = BigInteger.valueOf(maxRows);
                    } else {
                        // use max row limit
                        rowsInBigList = maxRowLimit;
                    }
                    if (sorted)
                        task.addMessage("Display: big list containing the first " + rowsInBigList + " values");
                    else
                        task.addMessage("Display: big list containing at most " + rowsInBigList +" values");

                    return searchFieldFunction.queryBigList(combineWith(filter), true,
                            searchFieldFunction.createLimit(rowsInBigList, sorted), task);
                } catch (UncheckedException err) {
                    // TOO_BIG_TABLE disables the big list config, so this call falls through to
                    // the plain query below and later calls skip the big list entirely; any other
                    // error is rethrown.
                    if (err.isCode(CLIENT_ERROR_CODE.TOO_BIG_TABLE)) {
                        // stop using the big list widget for this comparison
                        resolvedComparison.getBIG_INPUT_LIST().disable(null, err, null);
                        task.addMessage("Too many rows in the table. Can not display the values in a big list widget");
                    } else
                        throw err;
                }
            }

            // This path also goes through combineWith, so the hidden restriction applies whichever
            // widget is used.
            return searchFieldFunction.queryUniqueValues(combineWith(filter), maxRowLimit, sorted, false);
        }
    }

    public Input_List_Advanced getInputListAdvanced(DataField dataField) {
        Syn_Comparison comparison = findComparisonFor(dataField);
        if (comparison != null) {
            return comparison.getINPUT_LIST_ADVANCED();
        }
        return null;
    }

    /**
     * Returns the first comparison, in getComparisons order, whose search field id equals the
     * field's identifier, or null if there is none.
     */
    public Syn_Comparison findComparisonFor(DataField dataField) {
        for (Syn_Comparison comparison : getComparisons()) {
            if (((SEARCHFIELD_Config) comparison.getRef_Searchfield()).getId_Searchfield().equals(dataField.getIdentifier())) {
                return comparison;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, flattening groups only one level deep.
     */
    public List<Syn_Comparison> getComparisons() {
        ArrayList<Syn_Comparison> list = new ArrayList<>();
        for (ConfigParameter parameter : getStoredQuery().getConditions()) {
            addComparisons(parameter, list);
        }
        return list;
    }

    /**
     * Any entry that is not a Syn_Comparison is cast to SYN_CONDITION_Config, and only that
     * group's direct comparisons are added.
     */
    private static void addComparisons(ConfigParameter condition, List<Syn_Comparison> dest) {
        if (condition instanceof Syn_Comparison) {
            dest.add((Syn_Comparison) condition);
        } else {
            for (Syn_Comparison comparison : ((SYN_CONDITION_Config) condition).getConditions()) {
                dest.add(comparison);
            }
        }
    }


    /**
     * Fields come in hierarchical position order without duplicates, and hidden comparisons are
     * excluded. With mandatory set, only comparisons marked valmustbe count.
     */
    public List<SEARCHFIELD_Config> getSearchFields(boolean mandatory) {
        List<SEARCHFIELD_Config> fields = new ArrayList<>();
        collectSearchFields(fields, sortByPosition(storedQuery.getConditions()), mandatory);
        return fields;
    }

    /**
     * Computed on first call and cached, so later changes to the conditions are not reflected.
     * Lists are ordered by ascending position; for example, comparisons at positions 2, 1 and 2
     * give [[the id at 1], [the two ids at 2]].
     */
    public List<List<String>> getValueLists() {
        if (cachedValues == null) {
            Map<Integer, List<String>> map = groupValuesByPosition(sortByPosition(storedQuery.getConditions()));
            Integer[] keySet = map.keySet().toArray(new Integer[0]);
            Arrays.sort(keySet);

            List<List<String>> list = new ArrayList<>();
            for (Integer index : keySet) {
                list.add(map.get(index));
            }
            cachedValues = list;
        }
        return cachedValues;
    }

    /**
     * Recurses into groups and merges their positions into the same keys as top-level comparisons.
     * Comparisons without a position are left out.
     */
    private static Map<Integer, List<String>> groupValuesByPosition(List<? extends ConfigParameter> conditions) {
        Map<Integer, List<String>> result = new HashMap<>();
        for (ConfigParameter entry : conditions) {
            if (entry instanceof SYN_CONDITION_Config) {
                Map<Integer, List<String>> sub = groupValuesByPosition(((SYN_CONDITION_Config) entry).getConditions());
                // merge the nested positions
                for (Integer key : sub.keySet()) {
                    List<String> record = result.get(key);
                    if (record == null) {
                        record = new ArrayList<>();
                        result.put(key, record);
                    }
                    record.addAll(sub.get(key));
                }
            } else {
                Syn_Comparison comparison = (Syn_Comparison) entry;
                String hierarchicalPos = comparison.getHierarchical_Pos();
                if (hierarchicalPos == null) {
                    // no hierarchical position, skip
                } else {
                    // Integer.valueOf requires the position to be a numeric string; any other
                    // value throws NumberFormatException.
                    Integer pos = Integer.valueOf(hierarchicalPos);
                    List<String> record = result.get(pos);
                    if (record == null) {
                        record = new ArrayList<>();
                        result.put(pos, record);
                    }
                    record.add(String.valueOf(((SEARCHFIELD_Config) comparison.getRef_Searchfield()).getId_Searchfield()));
                }

            }
        }
        return result;
    }


    /**
     * Recurses into groups, adding each search field once, in the order of the list it is given.
     */
    private static void collectSearchFields(List<SEARCHFIELD_Config> result, List<? extends ConfigParameter> conditions,
                                            boolean mandatory) {
        for (ConfigParameter entry : conditions) {
            if (entry instanceof Syn_Comparison) {
                Syn_Comparison comparison = (Syn_Comparison) entry;

                if (!isHidden(comparison) && (!mandatory || comparison.isValmustbe())) {
                    SEARCHFIELD_Config searchField = (SEARCHFIELD_Config) comparison.getRef_Searchfield();
                    if (!result.contains(searchField)) {
                        result.add(searchField);
                    }
                }
            } else if (entry instanceof SYN_CONDITION_Config) {
                collectSearchFields(result, ((SYN_CONDITION_Config) entry).getConditions(), mandatory);
            }
        }
    }

    @Override
    public String getIdentifier() {
        return String.valueOf(storedQuery.getId_Storedquery());
    }


    /**
     * Puts positioned comparisons first, in ascending numeric position with ties kept in input
     * order, followed by unpositioned comparisons and groups in input order. For example, [A pos
     * 2, G group, B pos 1, C no pos] becomes [B, A, G, C]. Only the top level is reordered; the
     * contents of groups stay as they are.
     */
    public static List<? extends ConfigParameter> sortByPosition(List<? extends ConfigParameter> conditions) {
        Map<Integer, List<Syn_Comparison>> sorted = new HashMap<>();
        List<ConfigParameter> unSorted = new ArrayList<>();

        for (ConfigParameter entry : conditions) {
            if (entry instanceof Syn_Comparison) {
                Syn_Comparison comparison = (Syn_Comparison) entry;
                if (comparison.getHierarchical_Pos() != null) {
                    Integer pos = Integer.valueOf(comparison.getHierarchical_Pos());
                    if (!sorted.containsKey(pos)) {
                        sorted.put(pos, new ArrayList<>());
                    }
                    sorted.get(pos).add(comparison);
                } else {
                    unSorted.add(entry);
                }
            } else {
                unSorted.add(entry);
            }
        }

        Integer[] keySet = sorted.keySet().toArray(new Integer[sorted.size()]);
        // The keys are sorted as Integers, so position 10 comes after 9 rather than after 1.
        Arrays.sort(keySet);

        List<ConfigParameter> result = new ArrayList<>();

        for (Integer index : keySet) {
            result.addAll(sorted.get(index));
        }
        result.addAll(unSorted);

        return result;
    }

    /**
     * Only the first parameter decides whether a comparison is hidden; a comparison with no
     * parameters is never hidden.
     */
    public static boolean isHidden(Syn_Comparison comparison) {
        return comparison != null && !comparison.getPARAMS().isEmpty()
                && comparison.getPARAMS().get(0).isHide();
    }

    @Override
    public String toString() {
        return getIdentifier();
    }
}
