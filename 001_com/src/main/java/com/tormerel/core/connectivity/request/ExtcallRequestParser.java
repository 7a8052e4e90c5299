/*
 * Builds an external-call results request, either from a raw query string or from a parsed
 * parameter list. toExtcallResults splits the string with parseParams and passes the list to
 * applyParams. applyParams first reads the image settings and the separator, then fixes the
 * processing type, then walks the parameters once, sending selection parameters to
 * SubactionMapper. Filter, query, layerid and gp_tool parameters each build a group from the
 * parameters that share their postfix. The processing type decides whether new filters and queries
 * merge with same-named entries or are appended, and the separator read first is used for every
 * later split and join.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Filter_Extcall;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Get_Extcall_Results;
import com.tormerel.comm.beans.wocomm_cs.Gp_Param_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Gp_Tool_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.Key_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Processing_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Query_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * provides factory method for ExtcallResults instance
 */
public class ExtcallRequestParser {
    
    private ExtcallRequestParser() {
    }
    
    /**
     * applyParams fills the fresh bean and returns it, so the result is the same object created
     * here.
     */
    public static GET_EXTCALL_RESULTS_Client toExtcallResults(String query) {
        return applyParams(parseParams(query), new GET_EXTCALL_RESULTS_Client());
    }
    
    /**
     * Accepts any Get_Extcall_Results subtype and returns the instance it was given, filled in
     * place, so callers keep their subtype. Filters and queries are merged into the lists returned
     * by getFILTER_EXTCALLS and getQUERY_EXTCALLS, so any entries those lists already hold take
     * part in name matching.
     */
    public static <X extends Get_Extcall_Results> X applyParams(ParameterList paramList, X extcallResults) {
        
        ImageRequestBuilder.fillImageRequest(paramList, extcallResults);
        
        // The separator gets its own pass, so it applies however late it appears in the list. If
        // it repeats, the last value wins; if it is absent, the value the bean already holds is
        // used for every split below.
        for (Parameter2 param : paramList) {
            if ("separator".equals(param.getName())) {
                extcallResults.setSeparator(param.getValue());
            }
        }
        
        String separator = extcallResults.getSeparator();
        
        // first determine processing type, then process the remaining parameters
        // obs! processing=addremove causes default selection_type=addremove if not explicitly defined otherwise
        
        Processing_Type_List processingType = processingType(paramList);
        
        // Because this runs before the loop, an explicit selection_type parameter later overwrites
        // the addremove default; moving it after the loop would let addremove override that
        // choice.
        if (processingType == Processing_Type_List.ADDREMOVE) {
            extcallResults.setSelection_Type(Selection_Type_List.ADDREMOVE);
        }
        
        // The geometry is created lazily through ensureGeometry, so the request only gets a
        // GEOMETRY when a geometry or type parameter is present.
        GEOMETRY geometry = null;
        
        // Each parameter is handled by the first branch it matches, in the order written; once
        // SubactionMapper.applyParameter reports that it handled a parameter, no later branch sees
        // it.
        for (Parameter2 param : paramList) {
            
            // selection
            
            if (SubactionMapper.applyParameter(param, extcallResults)) {
                // continue
            } else if ("selection_type".equals(param.getName())) {
                // If fromValue throws IllegalArgumentException, the exception goes to
                // ErrorHandler2 and the selection type keeps its previous value, which may be the
                // addremove default.
                try {
                    extcallResults.setSelection_Type(Selection_Type_List.fromValue(param.getValue()));
                } catch (IllegalArgumentException ex) {
                    ErrorHandler2.handleThrowable(ex);
                }
            }
            
            // attribute processing
            
            else if (param.getName().startsWith("resetfilter")) {
                
                // The postfix ties a group together: resetfilter2 makes buildFilters read
                // resetfilter2, keyname2 and keyvalue2, and every filter it builds is marked as a
                // reset.
                String postfix = param.getName().substring("resetfilter".length());
                
                List<Filter_Extcall> filters = buildFilters("resetfilter", postfix, paramList, separator);
                
                mergeFilters(extcallResults.getFILTER_EXTCALLS(), filters, separator, processingType);
            } else if (param.getName().startsWith("query_filtered")) {
                
                // This branch must come before the plain query branch, because every
                // query_filtered name also starts with query. One query_filtered parameter yields
                // both filters and queries with the same names, with keys from the same postfix.
                String postfix = param.getName().substring("query_filtered".length());
                
                List<Filter_Extcall> filters = buildFilters("query_filtered", postfix, paramList, separator);
                
                mergeFilters(extcallResults.getFILTER_EXTCALLS(), filters, separator, processingType);
                
                List<Query_Extcall> queries = buildQueries("query_filtered", postfix, paramList, separator);
                
                mergeQueries(extcallResults.getQUERY_EXTCALLS(), queries, separator, processingType);
            } else if (param.getName().startsWith("query")) {
                
                // Example: query7 reads query7, keyname7, keyvalue7, returnkey7, m_from7 and
                // m_to7. A name like query_x is also handled here, with postfix _x.
                String postfix = param.getName().substring("query".length());
                
                List<Query_Extcall> queries = buildQueries("query", postfix, paramList, separator);
                
                mergeQueries(extcallResults.getQUERY_EXTCALLS(), queries, separator, processingType);
            } else if (param.getName().startsWith("layerid")) {
                
                // layerid groups are built exactly like query groups; only the query names come
                // from the layerid value.
                String postfix = param.getName().substring("layerid".length());
                
                List<Query_Extcall> queries = buildQueries("layerid", postfix, paramList, separator);
                
                mergeQueries(extcallResults.getQUERY_EXTCALLS(), queries, separator, processingType);
            } else if (param.getName().startsWith("filter")) {
                
                // Unlike resetfilter groups, plain filter groups are not marked as a reset by
                // buildFilters.
                String postfix = param.getName().substring("filter".length());
                
                List<Filter_Extcall> filters = buildFilters("filter", postfix, paramList, separator);
                
                mergeFilters(extcallResults.getFILTER_EXTCALLS(), filters, separator, processingType);
            } else if (param.getName().startsWith("gp_tool")) {
                
                String postfix = param.getName().substring("gp_tool".length());
                
                List<Gp_Tool_Extcall> tools = buildGpTools("gp_tool", postfix, paramList, separator);
                
                // Tools are appended whatever the processing type; unlike filters and queries,
                // they are never merged by name.
                extcallResults.getGP_TOOL_EXTCALLS().addAll(tools);
            }
            
            // geometry definition
            
            else if ("geometry".equals(param.getName())) {
                geometry = ensureGeometry(geometry);
                geometry.setGeometry(param.getValue());
            } else if ("type".equals(param.getName())) {
                // ensureGeometry runs before the try, so an invalid type still leaves a GEOMETRY
                // on the request, just without that type; the bad value is only logged at debug
                // level.
                geometry = ensureGeometry(geometry);
                try {
                    geometry.setType(Geometry_Type_List.fromValue(param.getValue()));
                } catch (Exception ex) {
                    ThrowableUtil.logDebug(Logs.CLIENT, "ignoring invalid geometry type value (" + param.getValue() + ")", ex);
                }
            }
            
            // buffer processing
            
            else if ("bufferdistance".equals(param.getName())) {
                // A non-numeric value raises NumberFormatException, a subclass of
                // IllegalArgumentException, so it reaches ErrorHandler2 and the distance keeps its
                // previous value.
                try {
                    extcallResults.setBufferdistance(Double.parseDouble(param.getValue()));
                } catch (IllegalArgumentException ex) {
                    ErrorHandler2.handleThrowable(ex);
                }
            }
        }
        
        // Without any geometry or type parameter, the bean's GEOMETRY is left as it was.
        if (geometry != null) {
            extcallResults.setGEOMETRY(geometry);
        }
        
        return extcallResults;
    }
    
    /**
     * Starts at COMBINED. Each processing parameter whose value matches an enum value, ignoring
     * case, replaces it, so the last valid one wins and unknown values are ignored. Any parameter
     * starting with m_from together with any starting with m_to forces SEPARATED over that choice.
     * Example: processing=addremove with m_from1 and m_to1 gives SEPARATED, so applyParams then
     * sets no addremove selection default.
     */
    protected static Processing_Type_List processingType(ParameterList paramList) {
        Processing_Type_List ret = Processing_Type_List.COMBINED;
        boolean m_from = false;
        boolean m_to = false;
        for (Parameter2 p : paramList) {
            if ("processing".equals(p.getName())) {
                // Scanning the values instead of calling fromValue makes the match
                // case-insensitive and lets an unknown value pass without an exception.
                for (Processing_Type_List v : Processing_Type_List.values()) {
                    if (v.value().equalsIgnoreCase(p.getValue())) {
                        ret = v;
                    }
                }
            }
            // The two flags need not share a postfix: m_from1 with m_to2 also gives SEPARATED.
            if (p.getName().startsWith("m_from")) {
                m_from = true;
            }
            if (p.getName().startsWith("m_to")) {
                m_to = true;
            }
        }
        if (m_from && m_to) {
            ret = Processing_Type_List.SEPARATED;
        }
        return ret;
    }
    
    /**
     * The name is everything before the first '=' and the value everything after it; "&#124;" is
     * turned into '|' in both. No URL decoding is done here.
     */
    private static ParameterList parseParams(String theQueryString) {
        // StringTokenizer skips empty tokens, so a&&b or a trailing & adds no blank parameters.
        ParameterList r = new ParameterList();
        StringTokenizer st = new StringTokenizer(theQueryString, "&");
        while (st.hasMoreElements()) {
            String param = (String) st.nextElement();
            int position = param.indexOf("=");
            // A token with no '=' is taken as a name with an empty value.
            String name = (position < 0 ? param : param.substring(0, position)).replace("&#124;", "|");
            String value = position < 0 ? "" : param.substring(position + 1).replace("&#124;", "|");
            r.add(new Parameter2(name, value));
        }
        return r;
    }
    
    /**
     * Returns the given geometry, or a new empty one when it is null; callers must store the
     * returned reference.
     */
    private static GEOMETRY ensureGeometry(GEOMETRY geometry) {
        if (geometry == null) {
            return new GEOMETRY();
        } else {
            return geometry;
        }
    }
    
    /**
     * In COMBINED mode each new filter is looked up by name, and a match absorbs it: reset becomes
     * true if either side had it, and mergeKeys merges the keys. Unmatched filters, and all
     * filters under any other processing type, are appended, so the list can then hold several
     * filters with the same name.
     */
    private static void mergeFilters(List<Filter_Extcall> filterList, List<Filter_Extcall> newFilterList, String separator, Processing_Type_List processingType) {
        if (processingType == Processing_Type_List.COMBINED) {
            for (Filter_Extcall newFilter : newFilterList) {
                Filter_Extcall filter = findFilter(newFilter.getFilter(), filterList);
                if (filter != null) {
                    filter.setReset(filter.isReset() || newFilter.isReset());
                    mergeKeys(filter.getKEY_EXTCALLS(), newFilter.getKEY_EXTCALLS(), separator);
                } else {
                    filterList.add(newFilter);
                }
            }
        } else {
            for (Filter_Extcall newFilter : newFilterList) {
                filterList.add(newFilter);
            }
        }
    }
    
    /**
     * Prefers an exact name match and only then takes the first case-insensitive one. Example:
     * with Roads and roads in the list, roads finds the second entry and ROADS finds the first.
     */
    private static Filter_Extcall findFilter(String filterName, List<Filter_Extcall> filterList) {
        for (Filter_Extcall filter : filterList) {
            if (filter.getFilter().equals(filterName)) {
                return filter;
            }
        }
        for (Filter_Extcall filter : filterList) {
            if (filter.getFilter().equalsIgnoreCase(filterName)) {
                return filter;
            }
        }
        return null;
    }
    
    /**
     * Same merge rule as mergeFilters, but a matched query has no reset flag; instead the new
     * query's return keys are appended to its list without removing duplicates.
     */
    private static void mergeQueries(List<Query_Extcall> queryList, List<Query_Extcall> newQueryList, String separator, Processing_Type_List processingType) {
        if (processingType == Processing_Type_List.COMBINED) {
            for (Query_Extcall newQuery : newQueryList) {
                Query_Extcall query = findQuery(newQuery.getQuery(), queryList);
                if (query != null) {
                    mergeKeys(query.getKEY_EXTCALLS(), newQuery.getKEY_EXTCALLS(), separator);
                    query.getJSON_RETURNKEIES().addAll(newQuery.getJSON_RETURNKEIES());
                } else {
                    queryList.add(newQuery);
                }
            }
        } else {
            for (Query_Extcall newQuery : newQueryList) {
                queryList.add(newQuery);
            }
        }
    }
    
    /**
     * Same two-pass lookup as findFilter, applied to query names.
     */
    private static Query_Extcall findQuery(String filterName, List<Query_Extcall> queryList) {
        for (Query_Extcall filter : queryList) {
            if (filter.getQuery().equals(filterName)) {
                return filter;
            }
        }
        for (Query_Extcall filter : queryList) {
            if (filter.getQuery().equalsIgnoreCase(filterName)) {
                return filter;
            }
        }
        return null;
    }
    
    /**
     * Keys are matched by name through findKey. An unmatched key is added as is; a matched one
     * gets the union of both value lists. Only the value changes, so m_from and m_to on a matched
     * new key are not carried over. Example: with separator ',', existing a,b and new b,c give a,
     * b and c joined by commas, in HashSet iteration order, which is not necessarily input order.
     */
    private static void mergeKeys(List<Key_Extcall> keyList, List<Key_Extcall> newKeyList, String separator) {
        for (Key_Extcall newKey : newKeyList) {
            Key_Extcall key = findKey(newKey.getKeyname(), keyList);
            if (key != null) {
                // datastructure is used to eliminate duplicate values (exact match)
                Set<String> keyvalues = new HashSet<String>();
                // The separator is quoted so that split treats it as literal text.
                for (String keyvalue : key.getKeyvalue().split(Pattern.quote(separator))) {
                    keyvalues.add(keyvalue);
                }
                for (String keyvalue : newKey.getKeyvalue().split(Pattern.quote(separator))) {
                    keyvalues.add(keyvalue);
                }
                StringBuilder text = new StringBuilder();
                int index = 0;
                for (String v : keyvalues) {
                    if (index > 0) {
                        text.append(separator);
                    }
                    text.append(v);
                    index++;
                }
                key.setKeyvalue(text.toString());
            } else {
                keyList.add(newKey);
            }
        }
    }
    
    /**
     * Exact match first, then case-insensitive, as in findFilter.
     */
    private static Key_Extcall findKey(String keyName, List<Key_Extcall> keyList) {
        for (Key_Extcall key : keyList) {
            if (key.getKeyname().equals(keyName)) {
                return key;
            }
        }
        for (Key_Extcall key : keyList) {
            if (key.getKeyname().equalsIgnoreCase(keyName)) {
                return key;
            }
        }
        return null;
    }
    
    
    /**
     * Every filter name listed in the value gets its own key objects, so changing a key on one
     * filter leaves the others as they are.
     */
    private static List<Filter_Extcall> buildFilters(String filterKey, String postfix, ParameterList paramList, String separator) {
        
        // Stays null until the parameter named filterKey plus postfix is seen; applyParams calls
        // this only for such a parameter, so the list is set before the loop below uses it.
        List<String> filterNameList = null;
        List<String> keynameList = new ArrayList<String>();
        List<String> keyvalueList = new ArrayList<String>();
        
        // Example: filterKey filter with postfix _a reads filter_a, keyname_a and keyvalue_a;
        // keyname_ab belongs to another group because names must match exactly.
        String filterKeyPostfix = filterKey + postfix;
        String keynameKeyPostfix = "keyname" + postfix;
        String keyvalueKeyPostfix = "keyvalue" + postfix;
        
        for (Parameter2 param : paramList) {
            if (filterKeyPostfix.equals(param.getName())) {
                // If this group's filter parameter repeats, the last value's names replace the
                // earlier ones.
                filterNameList = Arrays.asList(param.getValue().split(Pattern.quote(separator)));
            } else if (keynameKeyPostfix.equals(param.getName())) {
                // Names and values keep their order of appearance and are paired by position in
                // buildKeys.
                keynameList.add(param.getValue());
            } else if (keyvalueKeyPostfix.equals(param.getName())) {
                keyvalueList.add(param.getValue());
            }
        }
        
        List<Filter_Extcall> filterList = new ArrayList<Filter_Extcall>();
        
        for (String filterName : filterNameList) {
            Filter_Extcall f = new Filter_Extcall();
            f.setFilter(filterName);
            List<Key_Extcall> keys = buildKeys(keynameList, keyvalueList);
            f.getKEY_EXTCALLS().addAll(keys);
            if (filterKey.equals("resetfilter")) {
                // resetfilter command is handled as a reset indicator
                f.setReset(true);
            }
            filterList.add(f);
        }
        
        return filterList;
    }
    
    /**
     * Collects a query group the way buildFilters collects filters, and also gathers return keys
     * and the m_from and m_to bounds. Each query name gets its own key objects, but all queries of
     * the group share the same Json_Returnkey objects.
     */
    private static List<Query_Extcall> buildQueries(String queryKey, String postfix, ParameterList paramList, String separator) {
        
        // Set from the parameter that triggered this call, so it is not null by the time the names
        // are looped over.
        List<String> queryNameList = null;
        List<String> keynameList = new ArrayList<String>();
        List<String> keyvalueList = new ArrayList<String>();
        List<Json_Returnkey> returnKeyList = new ArrayList<Json_Returnkey>();
        String m_from = null;
        String m_to = null;
        
        String queryKeyPostfix = queryKey + postfix;
        String keynameKeyPostfix = "keyname" + postfix;
        String keyvalueKeyPostfix = "keyvalue" + postfix;
        String returnKeyPostfix = "returnkey" + postfix;
        String m_fromKeyPostfix = "m_from" + postfix;
        String m_toKeyPostfix = "m_to" + postfix;
        
        for (Parameter2 param : paramList) {
            if (queryKeyPostfix.equals(param.getName())) {
                queryNameList = Arrays.asList(param.getValue().split(Pattern.quote(separator)));
            } else if (keynameKeyPostfix.equals(param.getName())) {
                keynameList.add(param.getValue());
            } else if (keyvalueKeyPostfix.equals(param.getName())) {
                keyvalueList.add(param.getValue());
            } else if (returnKeyPostfix.equals(param.getName())) {
                // Each returnkey parameter adds to the list: with separator ';', returnkey3=a;b
                // followed by returnkey3=c gives three return keys, each tagged with postfix 3.
                if (param.getValue() != null) {
                    for (String returnKeyName : param.getValue().split(Pattern.quote(separator))) {
                        Json_Returnkey r = new Json_Returnkey();
                        r.setPostfix(postfix);
                        r.setName(returnKeyName);
                        returnKeyList.add(r);
                    }
                }
            } else if (m_fromKeyPostfix.equals(param.getName())) {
                // For both m_from and m_to of this postfix, the first value is kept; a repeat only
                // logs a warning.
                if (m_from == null) {
                    m_from = param.getValue();
                } else {
                    // same m_from parameter defined more than once
                    ThrowableUtil.logWarning(Logs.CLIENT, "multiple " + m_fromKeyPostfix + " values specified, ignoring all values but first (" + m_from + ")", null);
                }
            } else if (m_toKeyPostfix.equals(param.getName())) {
                if (m_to == null) {
                    m_to = param.getValue();
                } else {
                    // same m_to parameter defined more than once
                    ThrowableUtil.logWarning(Logs.CLIENT, "multiple " + m_toKeyPostfix + " values specified, ignoring all values but first (" + m_to + ")", null);
                }
            }
        }
        
        List<Query_Extcall> queryList = new ArrayList<Query_Extcall>();
        
        // The missing bound is filled on the first pass, so later query names reuse the completed
        // pair.
        for (String queryName : queryNameList) {
            Query_Extcall q = new Query_Extcall();
            q.setQuery(queryName);
            List<Key_Extcall> keys = buildKeys(keynameList, keyvalueList);
            q.getKEY_EXTCALLS().addAll(keys);
            q.getJSON_RETURNKEIES().addAll(returnKeyList);
            
            // If only one of m_from or m_to is given, the other takes its value. They are written
            // onto the query's single key, and only when there is exactly one key.
            if (m_from != null || m_to != null) {
                // m_from or m_to (or both) defined; a missing one takes the other's value
                if (m_to == null) {
                    m_to = m_from;
                } else if (m_from == null) {
                    m_from = m_to;
                }
                // Example: two keyname5 parameters give two keys, so m_from5 and m_to5 are logged
                // and ignored for every query of that group.
                if (q.getKEY_EXTCALLS().size() == 1) {
                    // Each query has its own key object, and every query gets the same m_from and
                    // m_to.
                    q.getKEY_EXTCALLS().get(0).setM_From(m_from);
                    q.getKEY_EXTCALLS().get(0).setM_To(m_to);
                } else {
                    ThrowableUtil.logWarning(Logs.CLIENT, "invalid keyname/keyvalue count (expected: 1, encountered: " + q.getKEY_EXTCALLS().size() + ") in combination with m_from/m_to, ignoring m_from/m_to values", null);
                }
            }
            queryList.add(q);
        }
        
        return queryList;
    }
    
    /**
     * Builds one tool per name in the gp_tool value, each tagged with the group's postfix. The
     * parameters are built once before the loop, so every tool of the group holds the same
     * Gp_Param_Extcall objects.
     */
    private static List<Gp_Tool_Extcall> buildGpTools(String gpToolKey, String postfix, ParameterList paramList, String separator) {
        
        List<String> gpToolList = null;
        List<String> paramNameList = new ArrayList<String>();
        List<String> paramValueList = new ArrayList<String>();
        
        String gpToolKeyPostfix = gpToolKey + postfix;
        String paramNameKeyPostfix = "gp_param_name" + postfix;
        String paramValueKeyPostfix = "gp_param_value" + postfix;
        
        for (Parameter2 param : paramList) {
            if (gpToolKeyPostfix.equals(param.getName())) {
                // Set because applyParams calls here only for a gp_tool parameter; if it repeats,
                // the last value's tool names replace the earlier ones.
                gpToolList = Arrays.asList(param.getValue().split(Pattern.quote(separator)));
            } else if (paramNameKeyPostfix.equals(param.getName())) {
                paramNameList.add(param.getValue());
            } else if (paramValueKeyPostfix.equals(param.getName())) {
                paramValueList.add(param.getValue());
            }
        }
        
        List<Gp_Param_Extcall> gpParams = buildGpParams(paramNameList, paramValueList);
        
        List<Gp_Tool_Extcall> gpTools = new ArrayList<Gp_Tool_Extcall>();
        
        for (String gpToolPostfix : gpToolList) {
            Gp_Tool_Extcall g = new Gp_Tool_Extcall();
            g.setGp_Tool_Postfix(postfix);
            g.setGp_Tool(gpToolPostfix);
            g.getGP_PARAM_EXTCALLS().addAll(gpParams);
            gpTools.add(g);
        }
        
        return gpTools;
    }
    
    /**
     * Pairs names and values by position and leaves a field unset where the shorter list runs out.
     * Example: names a and b with value x give keys (a, x) and (b, no value); two values and no
     * names give two nameless keys.
     */
    private static List<Key_Extcall> buildKeys(List<String> keynameList, List<String> keyvalueList) {
        List<Key_Extcall> keys = new ArrayList<Key_Extcall>();
        for (int i = 0; i < Math.max(keynameList.size(), keyvalueList.size()); i++) {
            Key_Extcall k = new Key_Extcall();
            if (i < keynameList.size()) {
                k.setKeyname(keynameList.get(i));
            }
            if (i < keyvalueList.size()) {
                k.setKeyvalue(keyvalueList.get(i));
            }
            keys.add(k);
        }
        return keys;
    }
    
    /**
     * Same positional pairing as buildKeys, for gp_param_name and gp_param_value: three names and
     * one value give three params, the last two without a value.
     */
    private static List<Gp_Param_Extcall> buildGpParams(List<String> paramNameList, List<String> paramValueList) {
        List<Gp_Param_Extcall> params = new ArrayList<Gp_Param_Extcall>();
        for (int i = 0; i < Math.max(paramNameList.size(), paramValueList.size()); i++) {
            Gp_Param_Extcall g = new Gp_Param_Extcall();
            if (i < paramNameList.size()) {
                g.setGp_Param_Name(paramNameList.get(i));
            }
            if (i < paramValueList.size()) {
                g.setGp_Param_Value(paramValueList.get(i));
            }
            params.add(g);
        }
        return params;
    }
}
