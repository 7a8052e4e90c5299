package com.tormerel.functions.impl.fts;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extracts the structured query (structuredQuery) and the search text (searchText) from the whole search query. The
 * search query is coded as <br>
 * (QUERY AND searchtext:text) <br>
 * for example, <br>
 * ((OBJECTID:[5 TO 20] OR SHAPE_STArea__:[50 TO 100]) AND searchtext:Bach). <br>
 * Optionally, if no structured elements exist for the applied queries, <br>
 * (SHAPE_STArea__:[50 TO 100] AND searchtext:Bach) <br>
 * is also possible.
 *
 */
public class FtsSearchCondition
{
    private static final String OPEN_PAREN = "\\(";

    private static final String CLOSE_PAREN = "\\)";

    private static final String ANY_TEXT = ".*";

    private static final int EXPECTED_GROUPS = 2;

    private static final int FIRST_GROUP = 1;

    private static final int SECOND_GROUP = 2;

    /**
     * The greedy ".*" takes the last " AND searchtext:" and the last ")", e.g. "((A OR B) AND
     * searchtext:Bach)" gives "(A OR B)" and "Bach".
     */
    private static final Pattern STRUCTURED_PATTERN = Pattern.compile(
            OPEN_PAREN + "(" + OPEN_PAREN + ANY_TEXT + CLOSE_PAREN + ")" +
                    " AND searchtext:(" + ANY_TEXT + ")" + CLOSE_PAREN);

    /**
     * Fallback for a single condition without inner parentheses; the first group must contain a
     * colon.
     */
    private static final Pattern SIMPLE_PATTERN = Pattern.compile(
            OPEN_PAREN + "(" + ANY_TEXT + ":" + ANY_TEXT + ")" + " AND searchtext:(" + ANY_TEXT + ")" + CLOSE_PAREN);

    private final String structuredQuery;

    private final String searchText;

    public FtsSearchCondition(final String searchCondition)
    {
        // Extract the structured query and the search text from the search condition string
        final String condition = searchCondition == null ? "" : searchCondition;

        // The structured form, whose query part starts with a parenthesis, is tried first so it is
        // not taken by the looser simple pattern.
        final Matcher matcher = STRUCTURED_PATTERN.matcher(condition);
        final Matcher simpleMatcher = SIMPLE_PATTERN.matcher(condition);
        // The group count is fixed by the patterns, so that check always holds; parsing fails only
        // when no pattern matches.
        if (matcher.find() && matcher.groupCount() == EXPECTED_GROUPS)
        {
            structuredQuery = matcher.group(FIRST_GROUP);
            searchText = matcher.group(SECOND_GROUP);
        }
        else if (simpleMatcher.find() && simpleMatcher.groupCount() == EXPECTED_GROUPS)
        {
            structuredQuery = simpleMatcher.group(FIRST_GROUP);
            searchText = simpleMatcher.group(SECOND_GROUP);
        }
        else
        {
            // A null condition is treated as empty and so ends here too.
            throw new UncheckedException(
                    "No request was sent to Solr, because the search condition cannot be parsed. The search condition was: " +
                            searchCondition,
                    null, LOG_ERROR_CODE.FTS_WARNING);
        }
    }

    public String getStructuredQuery()
    {
        return structuredQuery;
    }

    public String getSearchText()
    {
        return searchText;
    }
}
