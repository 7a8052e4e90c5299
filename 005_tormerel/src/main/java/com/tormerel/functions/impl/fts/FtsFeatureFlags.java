/*
 * Holds the match options and paging window for one full-text search request. The public
 * constructor reads four options from the global IndexSettings, and it enables spatial only when
 * combined suggestions are configured and the query is a suggestion request. ofFlags builds an
 * instance with just the exact and prefix options set, and everything else false or zero.
 * Instances are read through getters, and only maxResults can change afterwards.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.fts.settings.IndexSettings;

import org.apache.commons.lang3.BooleanUtils;

public class FtsFeatureFlags
{

    private boolean caseSensitive;

    private boolean phoneticSearch;

    private boolean exactMatch;

    private boolean prefixMatch;

    private boolean spatialEnabled;
    private boolean thematicEnabled;

    private int startIndex = 0;
    private int maxResults = 0;

    private FtsFeatureFlags()
    {
        this.caseSensitive = false;
        this.phoneticSearch = false;
        this.exactMatch = false;
        this.prefixMatch = false;
        this.spatialEnabled = false;
        this.thematicEnabled = false;
        this.startIndex = 0;
        this.maxResults = 0;
    }

    public FtsFeatureFlags(final FullTextSearchQuery query, final int startIndex, final int maxResults)
    {
        // Each option comes from a differently named IndexSettings switch: caseSensitive from the
        // exact assistance, phoneticSearch from fuzzy, exactMatch from wildcard and prefixMatch
        // from like.
        this.caseSensitive = IndexSettings.isUseAssistanceExact();
        this.phoneticSearch = IndexSettings.isUseAssistanceFuzzy();
        this.exactMatch = IndexSettings.isUseAssistanceWildcard();
        this.prefixMatch = IndexSettings.isUseAssistanceLike();

        this.spatialEnabled =
                IndexSettings.isUseCombinedSuggestions() && query.isSuggestionRequest();

        this.startIndex = startIndex;
        this.maxResults = maxResults;
    }

    public static FtsFeatureFlags ofFlags(final boolean exactMatch, final boolean prefixMatch)
    {
        final FtsFeatureFlags flags = new FtsFeatureFlags();
        flags.exactMatch = exactMatch;
        flags.prefixMatch = prefixMatch;
        return flags;
    }

    public boolean isCaseSensitive()
    {
        return this.caseSensitive;
    }

    public boolean isPhoneticSearch()
    {
        return this.phoneticSearch;
    }

    public boolean isExactMatch()
    {
        return this.exactMatch;
    }

    public boolean isPrefixMatch()
    {
        return this.prefixMatch;
    }

    public boolean isSpatialEnabled()
    {
        return this.spatialEnabled;
    }

    public boolean isThematicEnabled()
    {
        return this.thematicEnabled;
    }

    /**
     * True only when none of the four match options is set. Spatial, thematic and the paging
     * values are not considered, so ofFlags(false, false) yields true.
     */
    public boolean hasNoFlags()
    {
        return !BooleanUtils.or(new boolean[] { this.caseSensitive, this.phoneticSearch, this.exactMatch,
                this.prefixMatch });
    }

    public int getStartIndex()
    {
        return this.startIndex;
    }

    public int getMaxResults()
    {
        return this.maxResults;
    }

    public void setMaxResults(final int maxResults)
    {
        this.maxResults = maxResults;
    }

}
