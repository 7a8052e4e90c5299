/*
 * Builds Solr requests for the full-text search, rewrites the user's query text into wildcard,
 * prefix and fuzzy variants, and writes search results to a progress log. createSearchQuery fixes
 * the parser, sort order, returned fields and scoring parameters. expandCombinations,
 * appendWildcardToTerms, wrapTermsWithWildcard and addFuzzyDistance work on space-separated terms
 * and leave the AND and OR operators without a trailing wildcard or distance. The logging helpers
 * read document fields through getFieldAsText and shorten subindex names with abbreviateLeft. All
 * members are static and the private constructor prevents instances, so no state is shared between
 * calls.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.fts.solr.schema.FtsField;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.querying.AbstractQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

public class FtsQueryBuilder {
    private static final Pattern TRAILING_TILDE_PATTERN = Pattern.compile("~$");
    /**
     * Matches a trailing "~0." followed by digits; group 1 is the number, so "leonardo~0.5" yields
     * "0.5", while "leonardo~1" does not match.
     */
    private static final Pattern FUZZY_DISTANCE_PATTERN = Pattern.compile("~(0\\.[0-9]+)$");
    public static final String AND_OPERATOR = "AND";
    public static final String OR_OPERATOR = "OR";
    /**
     * The spaces around OR are part of the pattern, so "ORANGE" or "FOR" inside a clause does not
     * split it.
     */
    private static final Pattern OR_SPLIT_PATTERN = Pattern.compile(" OR ");
    private static final String INDENT = "    ";

    private FtsQueryBuilder() {
    }

    protected static SolrQuery createSearchQuery(FullTextSearchQuery fullTextSearchQuery) {
        SolrQuery solrQuery = new SolrQuery();

        // The edismax parser is the one that reads the qf, bf and q.op parameters set at the end
        // of this method.
        solrQuery.set("defType", "edismax");
        // Suggestions are ranked purely by relevance; ordinary results are first grouped by
        // subindex, and the sortable object name breaks ties in both cases.
        if (fullTextSearchQuery.isSuggestionRequest()) {
            solrQuery.addSort(SolrQuery.SortClause.desc(FtsField.SCORE.getFieldName()));
            solrQuery.addSort(SolrQuery.SortClause.asc(FtsField.OBJECTNAME_SORTABLE.getFieldName()));
        } else {
            solrQuery.addSort(SolrQuery.SortClause.asc(FtsField.SUBINDEX.getFieldName()));
            solrQuery.addSort(SolrQuery.SortClause.desc(FtsField.SCORE.getFieldName()));
            solrQuery.addSort(SolrQuery.SortClause.asc(FtsField.OBJECTNAME_SORTABLE.getFieldName()));
        }

        List<String> Fields = new ArrayList<>();

        Fields.add(FtsField.ID.getFieldName());
        Fields.add(FtsField.SUBINDEX.getFieldName());
        Fields.add(FtsField.FTS_ID.getFieldName());
        Fields.add(FtsField.OBJECTNAME.getFieldName());
        Fields.add(FtsField.SEARCHTEXT_RAW.getFieldName());
        Fields.add(FtsField.SEARCHTEXT.getFieldName());
        Fields.add(FtsField.SCORE.getFieldName());
        Fields.add(FtsField.WEIGHT.getFieldName());
        // The localized field is chosen from the current FtsErrorLocale, so the same query returns
        // a different language field per locale.
        Fields.add(FtsField.forLocale(FtsErrorLocale.getCurrent()).getFieldName());
        Fields.add(FtsField.FILTERFIELDS.getFieldName());

        solrQuery.setFields(Fields.toArray(new String[Fields.size()]));

        // Only the start offset is set here; the number of rows is left to the caller or the Solr
        // default.
        solrQuery.setStart(0);

        //condition searchText+searchText2
        String qf = FtsField.SEARCHTEXT.getFieldName() + "^1.5 " + FtsField.SEARCHTEXT2.getFieldName();
        // SEARCHTEXT matches count 1.5 times as much as SEARCHTEXT2 matches, bf adds the WEIGHT
        // field value to the score, and q.op is the default operator placed between terms without
        // an explicit AND or OR.
        solrQuery.setParam("qf", qf);
        solrQuery.setParam("bf", FtsField.WEIGHT.getFieldName());
        solrQuery.setParam("q.op", fullTextSearchQuery.getSearchOperator().toString());
        return solrQuery;
    }

    /**
     * Depth-first recursion over splitted that adds one string per combination to results. Each
     * non-void element is used as written, with an appended wildcard if exact match is flagged or
     * no flag is set, and wrapped in wildcards if prefix match is flagged. Void elements are
     * skipped without adding a space. With {"a","b"} and only exact match, results are "a b", "a
     * b*", "a* b", "a* b*". Up to three branches per element means up to 3^n results.
     */
    public static void expandCombinations(String[] splitted, String current, int depth, List<String> results, FtsFeatureFlags ftsFeatureFlags) {
        if (depth >= splitted.length) {
            results.add(current);
            return;
        }

        String value = splitted[depth];

        if (Objects.isVoid(value)) {
            expandCombinations(splitted, current, depth + 1, results, ftsFeatureFlags);
            return;
        }

        // The first term added gets no leading space, so results never start with a blank.
        String space = Objects.isVoid(current) ? "" : " ";

        //recursive
        expandCombinations(splitted, current  + space + value, depth + 1, results, ftsFeatureFlags);
        if (ftsFeatureFlags.isExactMatch() | ftsFeatureFlags.hasNoFlags()) {
            expandCombinations(splitted, current  + space + appendWildcardToTerms(value, '*'), depth + 1, results, ftsFeatureFlags);
        }
        if (ftsFeatureFlags.isPrefixMatch()) {
            expandCombinations(splitted, current  + space + wrapTermsWithWildcard(value, '*'), depth + 1, results, ftsFeatureFlags);
        }
    }

    /**
     * Splitting on single spaces yields empty pieces for repeated spaces; they are dropped, so
     * "foo  AND bar*" becomes "foo* AND bar*". The operator check is case-sensitive, so "and"
     * would become "and*".
     */
    protected static String appendWildcardToTerms(String queryString, char wildcard) {
        String[] terms = queryString.split(" ");
        StringBuilder queryBuilder = new StringBuilder("");

        for (String term : terms) {
            if (!term.isEmpty()) {

                if (queryBuilder.length() > 0) {
                    queryBuilder.append(" ");
                }

                queryBuilder.append(term);

                if (term.charAt(term.length() - 1) != wildcard && !term.equals(AND_OPERATOR) && !term.equals(OR_OPERATOR)) {
                    queryBuilder.append(wildcard);
                }
            }
        }
        return queryBuilder.toString();
    }

    /**
     * Adds the wildcard before and after each term unless it is already there, so "foo *bar"
     * becomes "*foo* *bar*"; empty pieces from repeated spaces are dropped.
     */
    protected static String wrapTermsWithWildcard(String queryString, char wildcard) {
        String[] terms = queryString.split(" ");
        StringBuilder queryBuilder = new StringBuilder("");

        for (String term : terms) {
            if (term.length() > 0) {

                if (queryBuilder.length() > 0) {
                    queryBuilder.append(" ");
                }

                if (term.charAt(0) != wildcard) {
                    queryBuilder.append(wildcard);
                }

                queryBuilder.append(term);

                if (term.charAt(term.length() - 1) != wildcard && !AND_OPERATOR.equals(term) && !OR_OPERATOR.equals(term)) {
                    queryBuilder.append(wildcard);
                }
            }
        }

        return queryBuilder.toString();
    }

    /**
     * Add fuzzy distance to a query - e.g. leonardo~0.5 -> [distance - 0.5]
     */
    protected static String addFuzzyDistance(String queryString) {
        //Get array of terms
        String[] terms = queryString.split(" ");

        //Find the distance
        double distance = findFuzzyDistance(terms);

        // One distance is applied to every term. For "leo~0.3 da vinci~", findFuzzyDistance
        // returns 0.3 and the result is "leo~0.3 da~0.3 vinci~0.3".
        StringBuilder queryBuilder = new StringBuilder("");

        for (String term : terms) {
            if (term.length() > 0) {

                if (queryBuilder.length() > 0) queryBuilder.append(" ");

                Matcher matcher = FUZZY_DISTANCE_PATTERN.matcher(term);
                Matcher matcher2 = TRAILING_TILDE_PATTERN.matcher(term);

                // A term that already has an explicit distance, or is the AND/OR operator, is kept
                // as written; a bare trailing tilde only receives the number.
                if (matcher.find() || term.equals(AND_OPERATOR) || term.equals(OR_OPERATOR)) {
                    queryBuilder.append(term);
                }else if (matcher2.find()) {
                    queryBuilder.append(term).append(distance);
                }else{
                    queryBuilder.append(term).append("~").append(distance);
                }
            }
        }
        return queryBuilder.toString();
    }

    /**
     * Find the distance for fuzzy searches in the query, otherwise return
     * the configured default value.
     */
    protected static double findFuzzyDistance(String[] terms) {
        // Starts from the configured default; the first term with an explicit "~0.x" wins, and
        // later distances are ignored. Because of the pattern, any value found is between 0 and 1.
        double distance = IndexSettings.getFuzzyProximityFactor();

        for (String term : terms) {
            if (term.length() > 0) {
                Matcher matcher = FUZZY_DISTANCE_PATTERN.matcher(term);
                if (matcher.find()) {
                    return Double.parseDouble(matcher.group(1));
                }
            }
        }

        return distance;
    }

    /**
     * A single value is printed as itself, a missing field as "null", and several values in
     * collection form such as "[a, b]". Newlines and tabs are then replaced by U+007F, so the
     * value holds no line or tab breaks when it is written as one log row.
     */
    protected static String getFieldAsText(SolrDocument document, FtsField FTS_FIELD) {
        String fieldAsText;
        Collection<Object> values = document.getFieldValues(FTS_FIELD.getFieldName());
        if (values != null && values.size() == 1) {
            fieldAsText = String.valueOf(new ArrayList<>(values).get(0));
        } else {
            fieldAsText = String.valueOf(values);
        }
        fieldAsText = fieldAsText.replaceAll("\\n", "\u007F").replaceAll("\\t", "\u007F");
        return fieldAsText;
    }

    protected static void logFilterQueries(SolrQuery query, ProgressLog logger) {
        logger.log("The search is performed in the following subindices:");

        // Expects at least one filter query and treats the first as an OR-joined list of subindex
        // clauses. It prints them one per line, with the later lines prefixed by "OR".
        String filterQueryOr = query.getFilterQueries()[0];
        String[] filterQueries = OR_SPLIT_PATTERN.split(filterQueryOr);

        for (int i = 0; i < filterQueries.length; i++) {
            if (i == 0) {
                logger.log(INDENT + filterQueries[i]);
            } else {
                logger.log(INDENT + "OR " + filterQueries[i]);
            }
        }
    }

    /**
     * Produces a line such as "5 Search results (a=3) (b=2)". The LinkedHashMap keeps subindices
     * in the order they first appear among the documents.
     */
    protected static void logResultSummary(SolrDocumentList documentList, ProgressLog logger) {
        StringBuilder nrResultsSb = new StringBuilder("");
        nrResultsSb.append(documentList.size() + " Search results");

        LinkedHashMap<String, Integer> mapSubIndexCount = new LinkedHashMap<>();
        for (SolrDocument resultDoc : documentList) {
            countBySubindex(mapSubIndexCount, resultDoc);
        }
        for (Map.Entry<String, Integer> countEntry : mapSubIndexCount.entrySet()) {
            nrResultsSb.append(" (" + abbreviateLeft(countEntry.getKey()) + "=" + countEntry.getValue() + ")");
        }
        logger.log(String.valueOf(nrResultsSb));
    }

    protected static void logResults(SolrDocumentList documentList, ProgressLog logger) {
        logger.log("search results:");
        logger.logSeparator();
        List<String> headerList = new ArrayList<>();
        // The column order differs from the field list in createSearchQuery, with FILTERFIELDS
        // after FTS_ID; each row built below must follow this header order.
        headerList.add(FtsField.ID.getFieldName().toUpperCase());
        headerList.add(FtsField.SUBINDEX.getFieldName().toUpperCase());
        headerList.add(FtsField.FTS_ID.getFieldName().toUpperCase());
        headerList.add(FtsField.FILTERFIELDS.getFieldName().toUpperCase());
        headerList.add(FtsField.OBJECTNAME.getFieldName().toUpperCase());
        headerList.add(FtsField.SEARCHTEXT_RAW.getFieldName().toUpperCase());
        headerList.add(FtsField.SEARCHTEXT.getFieldName().toUpperCase());
        headerList.add(FtsField.SCORE.getFieldName().toUpperCase());
        headerList.add(FtsField.WEIGHT.getFieldName().toUpperCase());
        headerList.add(FtsField.forLocale(FtsErrorLocale.getCurrent()).getFieldName().toUpperCase());
        logger.logHeader(headerList.toArray(new String[headerList.size()]));

        for (SolrDocument document : documentList) {
            List<String> recordList = new ArrayList<>();

            String id = getFieldAsText(document, FtsField.ID);
            String abbrSubindex = abbreviateLeft(getFieldAsText(document, FtsField.SUBINDEX));

            recordList.add(id);
            recordList.add(abbrSubindex);
            // The FTS_ID column is not read from the document; it is built as abbreviated subindex
            // "@" id.
            recordList.add(abbrSubindex + "@" + id);
            recordList.add(getFieldAsText(document, FtsField.FILTERFIELDS));
            recordList.add(getFieldAsText(document, FtsField.OBJECTNAME));
            recordList.add(getFieldAsText(document, FtsField.SEARCHTEXT_RAW));
            recordList.add(getFieldAsText(document, FtsField.SEARCHTEXT));
            recordList.add(getFieldAsText(document, FtsField.SCORE));
            recordList.add(getFieldAsText(document, FtsField.WEIGHT));
            recordList.add(getFieldAsText(document, FtsField.forLocale(FtsErrorLocale.getCurrent())));
            logger.logRow(recordList.toArray(new String[recordList.size()]));

        }
        logger.logSeparator();
    }

    /**
     * Names longer than 20 characters keep only their last 20, prefixed with "...", so a
     * 25-character name becomes a 23-character string. Null or void names are returned unchanged.
     */
    private static String abbreviateLeft(String subindex) {
        if (!Objects.isVoid(subindex)) {
            int len = subindex.length();
            if (len > 20) {
                String substring = subindex.substring(len - 20, len);
                return "..." + substring;
            }
        }
        return subindex;
    }

    /**
     * Null or empty input returns defaultVal silently; unparseable input such as "abc" is logged
     * and also returns defaultVal.
     */
    protected static double parseDoubleOrDefault(double defaultVal, String valueStr) {
        double value = defaultVal;
        try {
            if (!StringUtils.isEmpty(valueStr)) {
                value = Double.parseDouble(valueStr);
            }
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        return value;
    }

    /**
     * Adds up getCount of every cursor; a null map gives 0.
     */
    protected static int totalCount(Map<?, Cursor> cursors) {
        int sum = 0;
        if (cursors != null) {
            for (Cursor j : cursors.values()) {
                sum = sum + j.getCount();
            }
        }
        return sum;
    }

    /**
     * Stops at the first entry named SUBINDEX and casts its value to String. Documents without
     * that field are counted under "<subindex unknown>".
     */
    protected static void countBySubindex(LinkedHashMap<String, Integer> mapSubIndexCount, SolrDocument resultDoc) {
        String subindex = "<subindex unknown>";
        for (Map.Entry<String, Object> field : resultDoc.entrySet()) {
            if (FtsField.SUBINDEX.getFieldName().equals(field.getKey())) {
                subindex = (String) field.getValue();
                break;
            }
        }
        Integer count = mapSubIndexCount.get(subindex);
        if (count == null) {
            count = 0;
        }
        mapSubIndexCount.put(subindex, count + 1);
    }

    /**
     * Counts only the documents in this returned list, whereas hasResults checks getNumFound, the
     * total number of matches reported by Solr, which can be larger.
     */
    protected static long getResultSize(SolrDocumentList results) {
        return results != null ? results.size() : 0;
    }

    protected static boolean hasResults(SolrDocumentList docs) {
        if (docs != null && docs.getNumFound() > 0) {
            return true;
        }
        return false;
    }

    /**
     * A null or empty map counts as all available; one cursor that is not available is enough to
     * return false.
     */
    protected static <Q extends AbstractQuery<?>> boolean allAvailable(Map<Q, Cursor> queryResults) {
        if (queryResults == null) {
            return true;
        }
        for (Map.Entry<Q, Cursor> cursor : queryResults.entrySet()) {
            if (!cursor.getValue().isAvailable()) {
                return false;
            }
        }
        return true;
    }

}
