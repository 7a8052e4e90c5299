/*
 * Answers a request for the selectable values of one or more search fields, adding one
 * VALUES_Client per requested attribute to the response. The client's equals, starts-with,
 * contains and phonetic comparisons become a condition. They are either plainly ANDed or, for a
 * stored query with hierarchical value lists, reduced to what the hierarchy allows for the
 * requested field. A single starts-with on the field itself is answered from its coded-value
 * domain or, for a geolocator query, from geocoding suggestions. Otherwise the field's values are
 * queried, possibly twice under a configured limit, and rendered as HTML or option records
 * depending on the client type.
 */
package com.tormerel.functions.controller;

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
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.config.project.Search_Option_List;
import com.tormerel.core.connectivity.query.ConditionBuilder;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.ColumnSet;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.QueryLimits;
import com.tormerel.core.data.query.QueryRow;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.SearchConditionBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.geolocator.GeocodeSuggestTask;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.geoserver.geolocator.GeolocatorResource;
import com.tormerel.functions.geoserver.geolocator.GeolocatorService;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.FakeField;
import com.tormerel.functions.impl.FieldPartition;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.fields.SearchFieldFunction;
import com.tormerel.functions.lookup.BigValueList;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Returns the possible values of the requested search fields.
 */
public class GetValuesHandler extends AbstractRequestHandler {

    private static final long serialVersionUID27 = 8672411659730470043L;
    /**
     * Matches whitespace followed by exactly three uppercase ASCII letters at the very end of a
     * text, e.g. " ABC" in "Lakeside Road ABC"; searchGeolocator removes this ending from
     * suggestion texts.
     */
    private static final Pattern TRAILING_REGION_PATTERN = Pattern.compile("\\s[A-Z]{3}$");

    /**
     * Attributes are handled in request order, and all of them share the stored query and the
     * collected comparisons; an exception for one attribute stops processing of the remaining
     * ones.
     */
    public void getValues(final GET_VALUES_Client request, final RES_Client response) {
        ProjectSession prjsess = ProjectSession.getCurrent();

        boolean isGeolocator = false;
        UserStoredQuery squ = null;
        if (!Objects.isVoid(request.getREF_STOREDQUERY())) {
            // Takes the first stored query the current user may use under the given reference; a
            // geolocator base query switches starts-with lookups to geocoding suggestions.
            squ = SessionUserResolver.getCurrentUserOrThrow()
                    .getAllowed(UserStoredQuery.class, EAuthorizableAction.ANY, request.getREF_STOREDQUERY()).get(0);
            if (squ.getUserQuery().getBaseQuery() instanceof GeolocatorFeatureQuery) {
                isGeolocator = true;
            }
        }

        List<Syn_Comparison> synFilters = collectSynFilters(request);
        for (String refAttrVals : request.getREF_ATTRS()) {
            VALUES_Client retVal = new VALUES_Client();
            retVal.setRef_Attr(refAttrVals); // starting point; possible that no values are found -> default to the requested attribute

            SYN_CONDITION_Client filter = null;
            // The field comes from the project session's cache keyed by the attribute name;
            // queryValues returns null instead of querying when it is null.
            DataField field = prjsess.getCachedValue((Object) refAttrVals);

            if (squ != null) {
                /**
                 * If a prefilter is set for a field, then only this filtered values
                 * will be returned, unless it is the first one.
                 * The first one should still return all possible values.
                 */
                List valueLists = squ.getValueLists();
                // A stored query without value lists leaves filter null, so the field's values are
                // then queried without any condition.
                if (valueLists != null && !valueLists.isEmpty()) {
                    // With hierarchical value lists a field cannot be listed before an upper field
                    // is set, so an empty filter list is rejected unless the field is the top one.
                    if (synFilters.isEmpty() && !((List) valueLists.get(0)).contains(refAttrVals)) {
                        // it is assumed that the client does not request the possible values
                        // for a search field if there can be none because an upper field in
                        // the hierarchy wasn't set
                        throw new UncheckedException("Can not get the possible values of a search field because an upper field in the hierarchy must be set.", null, CLIENT_ERROR_CODE.MANDATORY_FIELD, field.getDomainName());
                    }
                    // filterComparisons keeps only the comparisons the partition allows for this
                    // field; the field names returned by getRightFields are sent back joined as
                    // Ref_Attr_Reset.
                    FieldPartition fp = new FieldPartition(refAttrVals, valueLists);
                    filter = buildStoredQueryCondition(squ, fp.filterComparisons(synFilters));
                    joinAttributeNames(fp.getRightFields()).ifPresent(retVal::setRef_Attr_Reset);
                }
            } else {
                // Without a stored query the result is never null, but its filter list is empty
                // when the client sent no comparisons.
                filter = createAndCondition(synFilters);
            }


            // the filter should only be of type SYN_STARTSWITH, because otherwise it would be a freetext search
            // and we can not query the possible values for a freetext search field.

            List<Syn_Filter> values = Optional.ofNullable(filter).map(SYN_CONDITION_Client::getFilters)
                    .orElseGet(Collections::emptyList);

            // A non-null result only arises for a single starts-with on this attribute, and it
            // skips the whole query path below, limits included. A null filter gives an empty list
            // here, so no coded values are found and no Condition is built.
            ValueList codedValues = getCodedValues(values, refAttrVals, field, isGeolocator);
            if (codedValues == null) {
                boolean limitResults = false;

                Condition condition = null;
                // No comparisons leave condition null, meaning the query is not restricted.
                if (!values.isEmpty())
                    condition = SearchConditionBuilder.filterToCondition(filter, null, true, squ);

                // now get the advanced input settings
                Input_List_Advanced advanced = getAdvancedOptions(squ, field, prjsess);
                BigInteger limit = null;
                Condition adjusted = condition;
                // Without advanced settings, limit stays null and the condition is never adjusted.
                if (advanced != null) {
                    // A configured maximum asks for one extra value so that exceeding it can be
                    // detected: a maximum of 50 queries 51 values and sets limitResults. Without a
                    // configured maximum, the global QueryLimits count is used as is and no
                    // trimming follows.
                    limit = advanced.getMax_Listvalue_Count();
                    if (limit == null) {
                        limit = BigInteger.valueOf(QueryLimits.getMaxListValueCount());
                    } else {
                        limitResults = true;
                        limit = limit.add(BigInteger.ONE);
                    }

                    if (condition != null) {
                        // Only a condition that reduces, for this field, to a single
                        // regular-expression comparison is rewritten; any other shape is queried
                        // unchanged.
                        Condition restrictToField = condition.restrictToField(field);
                        if (restrictToField instanceof CompRegExp) {
                            final CompRegExp regexp = (CompRegExp) restrictToField;

                            // Project Settings
                            boolean doAdvancedSearch = squ == null && advanced.getSearchoption() == Search_Option_List.CONTAINS;

                            // The CONTAINS option is only honoured for the generic search, not for
                            // a stored query.
                            if (limitResults || doAdvancedSearch) {
                                // adjustCondition strips the comparison's leading wildcards when
                                // limitResults is set and wraps it in wildcards otherwise; the
                                // original condition is kept for the second query below.
                                adjusted = adjustCondition(condition, regexp, limitResults);
                            }
                        }
                    }
                }

                // limitResults is passed as the distinct flag, so only limited queries ask for
                // distinct values.
                codedValues = queryValues(squ, new ConditionFilter(adjusted), field, limit, limitResults);
                if (limitResults && limit != null && condition != null) {
                    if (codedValues != null && !codedValues.isEmpty2()) {
                        // Removes the extra value again: 51 becomes 50, so 51 results cut the list
                        // to 50 and show MORE_VALUES. If the first query returned nothing, this
                        // step is skipped and limit keeps the extra value.
                        limit = limit.add(BigInteger.ONE.negate());

                        if (codedValues.size2() > limit.intValue()) {
                            // more values than allowed: cut them to the limit and inform the user
                            codedValues.setLimit(limit);
                            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.MORE_VALUES);
                        }
                    }

                    // Fewer values than the limit under a rewritten condition trigger a second
                    // query with the original one. For example, 10 values with a limit of 50 lead
                    // to a re-query whose values are merged in. When nothing was rewritten,
                    // condition equals adjusted and this is skipped.
                    if ((codedValues == null || codedValues.size2() < limit.intValue()) && !condition.equals(adjusted)) {
                        // run the query again with the original condition
                        ValueList moreValues = queryValues(squ, new ConditionFilter(condition), field, limit, true);
                        codedValues = mergeValues(codedValues, moreValues);
                        if (codedValues != null && !codedValues.isEmpty2()) {
                            // The merged list is capped at the limit again.
                            codedValues.setLimit(limit);
                        }
                    }
                }
            }

            // put values into tormerel communication format
            if (codedValues instanceof BigValueList && !(ClientFacade.isFlexFlash() || ClientFacade.isFlexJs() || ClientFacade.isMobile() || ClientFacade.isCore())) {
                // Reached only for a BigValueList on a client for which none of the four
                // ClientFacade checks hold; that client gets ready-made select HTML for the field,
                // all others get option records.
                String html = GuiResultsBuilder.buildSelectHtml(codedValues, field.getIdentifier(), null)
                        .getRecords().get(0).getJsxtext();
                retVal.setHTML(html);
            } else {
                retVal.setData(GuiResultsBuilder.buildOptionRecords(codedValues));
            }

            // An error flagged on the value list is reported to the client as Has_Too_Many_Values.
            if (codedValues != null && codedValues.hasError())
                retVal.setHas_Too_Many_Values(Boolean.TRUE);

            response.getVALUES().add(retVal);
        }
    }

    /**
     * When second is null or empty, first is returned as it is, even if null. When only first is
     * null or empty, second is returned. Only when both hold values is a merged list built, and
     * the merge targets first.copy() rather than first.
     */
    private static ValueList mergeValues(ValueList first, ValueList second) {
        if (second == null || second.isEmpty2()) {
            return first;
        }

        if (first == null || first.isEmpty2()) {
            return second;
        }

        ValueList combined = first.copy();
        // Both lists are reset before mergeFrom reads second into the copy.
        combined.reset();

        second.reset();
        combined.mergeFrom(second);

        return combined;
    }

    /**
     * The boolean selects stripping leading wildcards (true) or wrapping with wildcards (false).
     * When condition is the comparison itself by reference, the adjusted copy replaces it
     * outright. Otherwise condition is cast to BooleanExpression and the replacement is done on a
     * deep copy, not on the caller's condition.
     */
    private static Condition adjustCondition(Condition condition, CompRegExp regexp, boolean advancedSearch) {
        CompRegExp copy = regexp.copy();
        if (advancedSearch) {
            copy.stripLeadingWildcards();
        } else {
            copy.wrapWithWildcards();
        }
        Condition newCondition;
        if(condition==regexp){
            newCondition = copy;
        } else {
            BooleanExpression copiedCondition = (BooleanExpression)condition.deepCopy();
            copiedCondition.replace(regexp, copy);
            newCondition = copiedCondition;
        }
        return newCondition;
    }

    private static Input_List_Advanced getAdvancedOptions(UserStoredQuery squ, DataField field, ProjectSession prjsess) {
        if (squ != null) {
            // there was a stored query provided, get the associated advanced input list settings
            return squ.getInputListAdvanced(field);
        } else {
            // there was no stored query provided, so we're dealing with the global settings
            return prjsess.getProject().getGenericSearchConfig();
        }
    }

    /**
     * Only the single starts-with case is served, using only its first search string. A
     * non-geolocator field without a domain gives null, and any exception is logged at debug level
     * and also gives null, so the caller falls back to a regular query.
     */
    private static ValueList getCodedValues(List<Syn_Filter> values, String refAttrVals, DataField field, boolean isGeolocator) {
        ValueList codedValues = null;
        try {
            if (values.size() == 1 && values.get(0) instanceof SYN_STARTSWITH_Client) {
                SYN_STARTSWITH_Client startswith = (SYN_STARTSWITH_Client) values.get(0);
                if (startswith.getRef_Attr().equals(refAttrVals)) {
                    if (isGeolocator) {
                        codedValues = searchGeolocator(startswith.getPS().get(0));
                    } else {
                        CodedValueDomain codedValDom = field.getDomain();
                        if (codedValDom != null) {
                            codedValues = filterByPrefix(codedValDom, startswith.getPS().get(0), field);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThrowableUtil.logDebug(Logs.CLIENT, "No coded values filtering possible", e);
        }
        return codedValues;
    }

    /**
     * The codes of the domain whose labels start with the prefix (in any case), as values of the
     * field sorted by it.
     */
    private static ValueList filterByPrefix(CodedValueDomain domain, String prefix, DataField field) {
        domain.load();
        Set<String> codes = domain.findStartingWith(prefix, false);
        // The matching codes become the values of the list, ordered by the field's sort order.
        return ValueList.forValues(field, codes.toArray(new String[codes.size()]), SortOrder.forField(field));
    }

    private static SYN_CONDITION_Client createAndCondition(List<Syn_Comparison> filters) {
        SYN_CONDITION_Client filter;
        filter = new SYN_CONDITION_Client();
        filter.setBool(Boolean_Operator.AND);
        filter.getFilters().addAll(filters);
        return filter;
    }

    /**
     * Returns null when the partition left no comparisons, which makes getValues query without a
     * condition.
     */
    private static SYN_CONDITION_Client buildStoredQueryCondition(UserStoredQuery squ, List<Syn_Filter> filters) {
        if (filters.isEmpty()) {
            return null;
        }
        return ConditionBuilder.buildCondition(squ, filters);
    }

    /**
     * For example, ["A", "B"] gives "A|B", while an empty list gives an empty Optional so
     * Ref_Attr_Reset stays unset.
     */
    private static Optional<String> joinAttributeNames(List<String> names) {
        if (names.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(String.join("|", names));
    }

    /**
     * Comparisons are gathered in a fixed order: equals, starts-with, contains, then phonetic.
     */
    private static List<Syn_Comparison> collectSynFilters(GET_VALUES_Client request) {
        List<Syn_Comparison> synFilters = new ArrayList<>();
        synFilters.addAll(request.getSYN_EQUALS());
        synFilters.addAll(request.getSYN_STARTSWITHS());
        synFilters.addAll(request.getSYN_CONTAINS());
        synFilters.addAll(request.getSYN_PHONETICS());
        return synFilters;
    }

    /**
     * Query the {@link DataSet} for some unique values.
     * @param qfilter the filter to use, null means no filter at all
     * @param field the field whose values are queried
     * @return a list of possible value object, null if the value is not queryable
     */
    private static ValueList queryValues(final UserStoredQuery squ, final Filter2 qfilter, final DataField field, BigInteger limit, boolean distinct) {
        if (field == null) // no field means it cannot be queried
            return null;

        Condition condition = extractCondition(qfilter);
        if (condition != null) {
            // try to shorten the condition
            condition = condition.simplify();
        }
        // simplify() may reduce the condition to a constant; a constant false skips the query and
        // returns null, just like a missing field.
        if (condition != null && Boolean.FALSE.equals(condition.evaluateConstant())) {
            // the condition is always false, so the query will not return any results
            return null;
        }

        try {
            // With a stored query, the field is cast to SearchFieldFunction and its values come
            // through that query; otherwise the field runs its own query.
            if (squ != null)
                return squ.getUniqueValues(new ConditionFilter(condition), (SearchFieldFunction)field, limit, distinct);
            else
                return field.executeQuery(new ConditionFilter(condition), limit, distinct, false);
        } catch (UncheckedException e) {
            // Only the CAN_NOT_GET_POSSIBLE_VALUES error gets the field's domain name added, and
            // every UncheckedException is rethrown.
            if (e.isCode(CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES)) {
                // let's add the field name for convenience
                e.setUserMessage(CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES, field.getDomainName());
            }
            throw e;
        }
    }

    private static Condition extractCondition(Filter2 qfilter) {
        return qfilter == null ? null : qfilter.getCondition();
    }

    // offers the geolocator suggestions as possible values
    private static ValueList searchGeolocator(String searchStr) {
        // Two string columns for each geolocator entry: its suggestion and its magic key.
        FakeField fieldSuggestion = new FakeField("suggestion", "suggestion", EGenericType.STRING);
        FakeField fieldMagickey = new FakeField("magicKey", "magicKey", EGenericType.STRING);

        // Both the service and the country come from the project's geolocator configuration.
        GEOLOCATOR_Config config = ProjectSession.getCurrent().getProject().getConfig(GEOLOCATOR_Config.class);
        GeolocatorResource resource = ServiceDispatcher.INSTANCE.createLayerFromDescriptor(
            new GeolocatorService(config.getGEOLOCATOR_SERVICE()));
        String country = config.getCountry();
        // execute() must run before processResponse() reads the suggestions.
        GeocodeSuggestTask task = new GeocodeSuggestTask(resource, searchStr, country);
        task.execute();

        // Make sure no duplicated value are stored by using a map.
        Map<String, String> entries = new LinkedHashMap<>();
        for (Type_Suggestion suggestion : task.processResponse()) {
            String text = suggestion.getText();
            // For example, "Lakeside Road ABC" becomes "Lakeside Road". Suggestions differing only
            // in that ending collapse into one entry, and the first one keeps its magic key.
            String withoutRegion = TRAILING_REGION_PATTERN.matcher(text).replaceAll("");
            if (!entries.containsKey(withoutRegion)) {
                // The value joins the stripped text and the magic key with "::", e.g. "Lakeside
                // Road::k1", and insertion order keeps the order of the service's response.
                entries.put(withoutRegion, withoutRegion + "::" +suggestion.getMagicKey());
            }
        }

        SuggestionValues values = new SuggestionValues(fieldSuggestion, fieldMagickey, entries, SortOrder.of());
        return values;
    }

    @Override
    public void process(Request request, RES_Client ans) {
        getValues((GET_VALUES_Client) request, ans);
    }

    /**
     * ValueList of geolocator suggestions whose list values are the stripped texts, backed by a
     * two-column table with one row per suggestion.
     */
    protected static class SuggestionValues extends ValueList {
        private final ColumnSet fields;
        private final ArrayList<DataRow> entries;

        public SuggestionValues(DataColumn suggestionField, DataColumn magickeyField, Map<String, String> entries,
                SortOrder sort) {
            // The list values are the map keys, in insertion order.
            super(suggestionField, entries.keySet().toArray(new String[entries.size()]), sort);
            this.fields = new ColumnSet(suggestionField, magickeyField);
            // one row of suggestion and magic key per entry
            this.entries = new ArrayList<>(entries.size());
            for (Map.Entry<String, String> e : entries.entrySet()) {
                // Each row puts the combined "text::magicKey" string into the first column and the
                // stripped text into the second, in the column order of fields.
                this.entries.add(createEntry(fields, e.getValue(), e.getKey()));
            }
        }

        private static QueryRow createEntry(DataSet fields, String v1, String v2) {
            return new QueryRow(fields, new Object[]{v1, v2}, null);
        }

        /**
         * Returns the two-column set unchanged; getTable exposes it as the table of these values.
         */
        public ColumnSet sortAndDedupe() {
            return fields;
        }

        @Override
        protected List<DataRow> getRows() {
            // These are the rows built in the constructor, one per map entry.
            return entries;
        }

        @Override
        public DataSet getTable() {
            return sortAndDedupe();
        }
    }
}
