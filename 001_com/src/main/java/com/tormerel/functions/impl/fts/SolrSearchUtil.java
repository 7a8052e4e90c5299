package com.tormerel.functions.impl.fts;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.fts.config.FtsSettings;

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

public class SolrSearchUtil {
  /**
   * Matches a term whose last character is a bare "~" with no distance value after it.
   */
  private static final Pattern trailingFuzzyPattern = Pattern.compile("~$");
  /**
   * Captures a distance of the form 0.x after a trailing "~", e.g. "house~0.7" yields "0.7"; "~1"
   * or "~.5" do not match.
   */
  private static final Pattern fuzzyWeightPattern = Pattern.compile("~(0\\.[0-9]+)$");

  public static final String andOperator = "AND";
  public static final String orOperator = "OR";
  private static final Pattern orSplitPattern = Pattern.compile(" OR ");
  private static final String indent = "    ";

  private SolrSearchUtil() {
  }

  /**
   * Generates and configures a new SolrQuery which uses the edismax query parser.
   */
  protected static SolrQuery buildSearchQuery(
      FullTextSearchQuery search) {
    SolrQuery solrQuery = new SolrQuery();
    solrQuery.set("defType", "edismax");
    if (search.isSuggestion()) {
      // Suggestions are sorted by relevance only, without grouping by subindex.
      solrQuery.addSort(SolrQuery.SortClause.desc(FtsColumn.SCORE.getFieldName()));
      // Sorting by object name after score gives equal scores a stable order.
      solrQuery.addSort(SolrQuery.SortClause.asc(FtsColumn.OBJECTNAME_SORTABLE.getFieldName()));
    } else {
      // All other queries are grouped by subindex and then sorted by relevance within the subindex.
      solrQuery.addSort(SolrQuery.SortClause.asc(FtsColumn.SUBINDEX.getFieldName()));
      solrQuery.addSort(SolrQuery.SortClause.desc(FtsColumn.SCORE.getFieldName()));
      // Object name breaks ties within a subindex when scores are equal.
      solrQuery.addSort(SolrQuery.SortClause.asc(FtsColumn.OBJECTNAME_SORTABLE.getFieldName()));
    }

    List<String> fieldList = new ArrayList<>();
    fieldList.add(FtsColumn.ID.getFieldName());
    fieldList.add(FtsColumn.SUBINDEX.getFieldName());
    fieldList.add(FtsColumn.FTS_ID.getFieldName());
    fieldList.add(FtsColumn.OBJECTNAME.getFieldName());
    fieldList.add(FtsColumn.SEARCHTEXT_RAW.getFieldName());
    fieldList.add(FtsColumn.SEARCHTEXT.getFieldName());
    fieldList.add(FtsColumn.SCORE.getFieldName());
    fieldList.add(FtsColumn.WEIGHT.getFieldName());
    // Also returns the text field for the current language, so the result set depends on the
    // caller's locale.
    fieldList.add(FtsColumn.forLocale(Language.getCurrent()).getFieldName());
    fieldList.add(FtsColumn.FILTERFIELDS.getFieldName());
    solrQuery.setFields(fieldList.toArray(new String[fieldList.size()]));

    // the start attribute defines from what record to start retrieving results and is used for pagination
    solrQuery.setStart(0);

    // Hits in SEARCHTEXT count 1.5 times as much as hits in SEARCHTEXT2.
    String sf = FtsColumn.SEARCHTEXT.getFieldName() + "^1.5 " + FtsColumn.SEARCHTEXT2.getFieldName();
    solrQuery.setParam("qf", sf);
    // Adds the stored WEIGHT value as a boost function, so heavier documents rank higher at equal
    // text relevance.
    solrQuery.setParam("bf", FtsColumn.WEIGHT.getFieldName());
    // The default operator comes from the search, so unmarked terms are joined by AND or OR as the
    // caller chose.
    solrQuery.setParam("q.op", search.getOperator().toString());
    return solrQuery;
  }

  /**
   * Recursively collects all combinations of the given terms, where each non-empty term is used once without and
   * once with a trailing wildcard.
   *
   * @param terms search terms separated
   * @param variant the combination built so far
   * @param idx current term index
   * @param variations reference to combinations, which is the result list
   */
  public static void appendWildcardVariants(String[] terms, String variant, int idx, List<String> variations) {
    // Yields 2^n variants for n non-empty terms, e.g. ["a","b"] gives "a b", "a b*", "a* b", "a*
    // b*"; the count grows fast with the number of terms.
    if (idx >= terms.length) {
      // add a complete variation if all given terms are consumed
      variations.add(variant);
      return;
    }

    String element = terms[idx];
    // Void terms add no variants, so an all-empty array yields just the starting variant.
    if (Objects.isVoid(element)) {
      // if empty element (e.g. string starting with blanks) -> skip and continue recursion 
      appendWildcardVariants(terms, variant, idx + 1, variations);
      return;
    }

    // No blank in front of the first term, so variants never start with a space.
    String separator = Objects.isVoid(variant) ? "" : " ";

    // first alternative: without wildcard
    String variantWithoutStar = variant + separator + element;

    // second alternative: with wildcard
    String variantWithStar = variant + separator + appendWildcard(element, '*');

    // recurse with the 2 possible paths for each (sub-) list cut-off, which will be added to variations
    appendWildcardVariants(terms, variantWithoutStar, idx + 1, variations);
    appendWildcardVariants(terms, variantWithStar, idx + 1, variations);
  }

  /**
   * Appends the wildcard to each term, except to terms already ending with the wildcard and to the operators
   * "AND" and "OR".
   *
   * @param terms the terms separated by blanks
   * @param wildcard the wildcard character
   * @return a terms string with added wildcard for each term, when applicable
   */
  protected static String appendWildcard(String terms, char wildcard) {
    // Runs of blanks give empty pieces, which are skipped, so the output has single blanks and no
    // leading or trailing blank.
    String[] termsSplit = terms.split(" ");
    StringBuilder returnValue = new StringBuilder("");
    for (String unwildcardedTerm : termsSplit) {
      if (!unwildcardedTerm.isEmpty()) {
        if (returnValue.length() > 0) {
          returnValue.append(" ");
        }
        returnValue.append(unwildcardedTerm);
        // check if the term already ends with a wildcard
        if (unwildcardedTerm.charAt(unwildcardedTerm.length() - 1) != wildcard &&
            !unwildcardedTerm.equals(andOperator) &&
            !unwildcardedTerm.equals(orOperator)
            ) {
          // this prevents the wildcard to be appended to the "AND" and "OR" operators
          returnValue.append(wildcard);
        }
      }
    }
    return returnValue.toString();
  }

  /**
   * Adds the wildcard in front of each term not starting with it, and behind each term not ending with it
   * unless the term is the operator "AND" or "OR".
   *
   * @param terms String input of terms to match against, separated by blanks
   * @param wildcard the wildcard character
   * @return a terms string with leading and trailing wildcards for each term
   */
  protected static String ensureWildcards(String terms, char wildcard) {
    String[] termsSplit = terms.split(" ");
    StringBuilder returnValue = new StringBuilder("");
    for (String unwildcardedTerm : termsSplit) {
      if (unwildcardedTerm.length() > 0) {
        if (returnValue.length() > 0) {
          returnValue.append(" ");
        }
        // Operators still get a leading wildcard, e.g. "a AND b" becomes "*a* *AND *b*".
        if (unwildcardedTerm.charAt(0) != wildcard) {
          returnValue.append(wildcard);
        }
        returnValue.append(unwildcardedTerm);
        // check if the term already ends with a wildcard
        if (unwildcardedTerm.charAt(unwildcardedTerm.length() - 1) != wildcard
            && !andOperator.equals(unwildcardedTerm)
            && !orOperator.equals(unwildcardedTerm)
            ) {
          // this prevents the wildcard to be appended to the "AND" and "OR"
          // operators
          returnValue.append(wildcard);
        }
      }
    }
    return returnValue.toString();
  }

  /**
   * Checks if the tokens already have the ~ distance factor on them. If not, it adds it to the word.
   *
   * @param tokenizedQueryString the query string with its tokens separated by blanks
   * @return a terms string with a fuzzy distance factor for each term
   */
  protected static String applyFuzzyDistance(String tokenizedQueryString) {

    String[] termsSplit = tokenizedQueryString.split(" ");
    // The distance written in the first term that has one applies to every term, e.g. "foo~0.5
    // bar" becomes "foo~0.5 bar~0.5".
    double fuzzyDistance = findFuzzyDistance(termsSplit);

    StringBuilder returnValue = new StringBuilder("");
    for (String unfuzzyTerm : termsSplit) {
      if (unfuzzyTerm.length() > 0) {
        if (returnValue.length() > 0) {
          returnValue.append(" ");
        }
        // keep an existing distance factor or an operator, complete a trailing ~ or append ~ with the
        // distance factor
        Matcher fuzzyMatch = fuzzyWeightPattern.matcher(unfuzzyTerm);
        Matcher trailingFuzzyMatch = trailingFuzzyPattern.matcher(unfuzzyTerm);
        // Distances outside the 0.x form, like "~2", are not matched here, so such a term gets "~"
        // plus the distance appended again.
        if (fuzzyMatch.find() || andOperator.equals(unfuzzyTerm) || orOperator.equals(unfuzzyTerm)) {
          returnValue.append(unfuzzyTerm);
        } else if (trailingFuzzyMatch.find()) {
          returnValue.append(unfuzzyTerm);
          returnValue.append(fuzzyDistance);
        } else {
          returnValue.append(unfuzzyTerm);
          returnValue.append("~");
          returnValue.append(fuzzyDistance);
        }
      }
    }
    return returnValue.toString();
  }

  /**
   * Returns the first 0.x distance found in the terms, else the configured fuzzy proximity factor.
   */
  protected static double findFuzzyDistance(String[] termsSplit) {
    double defaultProximityFactor = FtsSettings.getFuzzyProximityFactor();
    for (String unfuzzyTerm : termsSplit) {
      if (unfuzzyTerm.length() > 0) {
        Matcher fuzzyMatch = fuzzyWeightPattern.matcher(unfuzzyTerm);
        // get the Default Distance from the end of the string if it exists
        if (fuzzyMatch.find()) {
          String str = fuzzyMatch.group(1);
          return Double.parseDouble(str);
        }
      }
    }
    return defaultProximityFactor;
  }

  protected static String getFieldText(SolrDocument document, FtsColumn fieldName) {
    String fieldText;

    Collection<Object> fieldValues = document.getFieldValues(fieldName.getFieldName());
    // A single value is printed alone; null prints "null" and several values print in list form,
    // e.g. "[a, b]".
    if (fieldValues != null && fieldValues.size() == 1) {
      fieldText = String.valueOf(new ArrayList<>(fieldValues).get(0));
    } else {
      fieldText = String.valueOf(fieldValues);
    }
    // Newlines and tabs become U+007F so one value cannot break the row or column layout of the
    // log.
    fieldText = fieldText.replaceAll("\\n", "\u007f");
    fieldText = fieldText.replaceAll("\\t", "\u007f");
    return fieldText;
  }

  protected static void logFilterQuery(SolrQuery solrQuery, TimedAction timedAction) {
    // logging boolean search (aka boolean scheme) via filterQuery:
    String filterQuery = solrQuery.getFilterQueries()[0];
    String[] filterQuerySplit = orSplitPattern.split(filterQuery);
    for (int i = 0; i < filterQuerySplit.length; i++) {
      if (i == 0) {
        timedAction.addEntry(indent + filterQuerySplit[i]);
      } else {
        timedAction.addEntry(indent + "OR " + filterQuerySplit[i]);
      }
    }
  }

  /**
   * Writes a row with the amount of results and the amount per subindex id (=category).
   * 
   * @param filteredResults
   * @param timedAction
   */
  protected static void logSearchSummary(SolrDocumentList filteredResults, TimedAction timedAction) {
    // logging a "1 line/info string" aggregated result of the search:
    StringBuilder searchResultString = new StringBuilder("");
    searchResultString.append(filteredResults.size() + " Search results");
    LinkedHashMap<String, Integer> resultCount = new LinkedHashMap<>();
    for (SolrDocument data : filteredResults) {
      countBySubindex(resultCount, data);
    }
    for (Map.Entry<String, Integer> entry : resultCount.entrySet()) {
      searchResultString.append(" (" + entry.getKey() + "=" + entry.getValue() + ")");
    }
    timedAction.addEntry(String.valueOf(searchResultString));
  }

  /**
   * Iterates through the search results and writes the all values in each column of each row to the working report list.
   * 
   * @param filteredResults
   * @param timedAction
   */
  protected static void logSearchResults(SolrDocumentList filteredResults, TimedAction timedAction) {
    timedAction.addEntry("search results:");
    // toggleTab is called again after the rows, so the indentation is restored.
    timedAction.toggleTab();
    List<String> titleValues = new ArrayList<>();
    // The title order must match the value order of each row below.
    titleValues.add(FtsColumn.ID.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.SUBINDEX.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.FTS_ID.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.FILTERFIELDS.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.OBJECTNAME.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.SEARCHTEXT_RAW.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.SEARCHTEXT.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.SCORE.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.WEIGHT.getFieldName().toUpperCase());
    titleValues.add(FtsColumn.forLocale(Language.getCurrent()).getFieldName().toUpperCase());
    String[] titles = titleValues.toArray(new String[titleValues.size()]);
    timedAction.recordMasked(titles);
    for (SolrDocument data : filteredResults) {
      List<String> values = new ArrayList<>();
      values.add(getFieldText(data, FtsColumn.ID));
      values.add(getFieldText(data, FtsColumn.SUBINDEX));
      values.add(getFieldText(data, FtsColumn.FTS_ID));
      values.add(getFieldText(data, FtsColumn.FILTERFIELDS));
      values.add(getFieldText(data, FtsColumn.OBJECTNAME));
      values.add(getFieldText(data, FtsColumn.SEARCHTEXT_RAW));
      values.add(getFieldText(data, FtsColumn.SEARCHTEXT));
      values.add(getFieldText(data, FtsColumn.SCORE));
      values.add(getFieldText(data, FtsColumn.WEIGHT));
      values.add(getFieldText(data, FtsColumn.forLocale(Language.getCurrent())));

      String[] rowValues = values.toArray(new String[values.size()]);
      timedAction.addEntry(rowValues);
    }
    timedAction.toggleTab();
  }

  /**
   * Empty, null or unparsable input returns defaultValue; a parse failure is also passed to the
   * error handler.
   */
  protected static double parseDoubleOrDefault(double defaultValue, String string) {
    double retVal = defaultValue;
    try {
      if (!StringUtils.isEmpty(string)) {
        retVal = Double.parseDouble(string);
      }
    } catch (NumberFormatException e) {
      ErrorHandler2.handleThrowable(e);
    }
    return retVal;
  }

  /**
   * Counts the total number of items in all filteredFeatures of each query.
   * 
   * @param queryToFeatures
   */
  protected static int totalCount(Map<?, Cursor> queryToFeatures) {
    int sum = 0;
    if (queryToFeatures != null) {
      for (Cursor features : queryToFeatures.values()) {
        // A null map counts as 0; each cursor in it must be non-null.
        sum += features.size2();
      }
    }
    return sum;
  }

  /**
   * Counts the results for the subindexName of the given SolrDocument.
   * Results are added to the given LinkedHashMap.
   * 
   * @param resultCount
   * @param data
   */
  protected static void countBySubindex(LinkedHashMap<String, Integer> resultCount, SolrDocument data) {
    // Documents without a subindex field are counted under this placeholder key.
    String subindexName = "<subindex unknown>";
    for (Map.Entry<String, Object> entry : data.entrySet()) {
      if (FtsColumn.SUBINDEX.getFieldName().equals(entry.getKey())) {
        // Assumes the subindex value is a String; another type makes this cast fail.
        subindexName = (String) entry.getValue();
        break;
      }
    }
    Integer count = resultCount.get(subindexName);
    if (count == null) {
      count = 0;
    }
    // LinkedHashMap keeps keys in first-seen order, which follows the subindex sort of the
    // results.
    resultCount.put(subindexName, count + 1);
  }

  protected static long countResults(SolrDocumentList filteredResults) {
    long resultCount = 0l;
    if (filteredResults != null) {
      // counts the returned documents only, which may be fewer than the documents found
      resultCount = filteredResults.size();
    }
    return resultCount;
  }

  protected static boolean hasResults(SolrDocumentList filteredResults) {
    // Uses the number found on the server, not the returned size, so a page can be empty while
    // this is true.
    if (filteredResults != null && filteredResults.getNumFound() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Returns true if the features Flags on all featureLayers are set to true, false if any flag is set to false and true for a null
   * parameter
   */
  protected static <Q extends AbstractQueryFunction<?>> boolean allFlagsSet(Map<Q, Cursor> results) {
    if (results == null) {
      return true;
    } else {
      for (Map.Entry<Q, Cursor> e : results.entrySet()) {
        // Returns false as soon as one cursor is not empty; a null or empty map gives true.
        if (!e.getValue().isEmpty2()) {
          return false;
        }
      }
      return true;
    }
  }
}
