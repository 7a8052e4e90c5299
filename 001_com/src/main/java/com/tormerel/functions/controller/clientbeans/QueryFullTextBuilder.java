/*
 * Builds the full-text search section of the init response, including whether the session can use
 * global and thematic subindices. Subindex entry counts are fetched once through SolrOperations
 * inside a timed log action. That one map is shared by hasGlobalIndices and fillThematicIndices,
 * and a subindex counts only when its entry count is positive. Thematic subindices become index
 * categories, ordered either alphabetically or by the order of the project's THEMATIC_FTS_Config
 * parameters. Sessions without spatial query permission get null for the whole section.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.Fts_Guiposition_List;
import com.tormerel.comm.beans.wocomm_cs.INDEX_CATEGORY_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_FULL_TEXT_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.THEMATIC_FTS_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.fts.FtsQueries;
import com.tormerel.functions.impl.fts.FtsScope;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.IndexCategoryComparator;
import com.tormerel.functions.impl.fts.config.project.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueryFullTextBuilder extends BaseHandler<QUERY_FULL_TEXT_Client> {
    public QueryFullTextBuilder(ControllerContext authorization) {
        super(authorization);
    }

    public QUERY_FULL_TEXT_Client publishQueryFullText() {
        logStart();
        try {
            getAuthorization().getClientResponse().setQUERY_FULL_TEXT(buildQueryFullText());
            return null;
        } finally {
            logEnd();
        }
    }

    private QUERY_FULL_TEXT_Client buildQueryFullText() {
        // The spatial query permission gates the whole section; without it no statistics are
        // fetched.
        if (!getAuthorization().getSessionContext().isSpatialQueryAllowed()) {
            return null;
        }
        // try-with-resources closes the timed action even when building throws. The same action is
        // passed to the statistics fetch.
        try (TimedAction measure = new TimedAction("Setting query full text information to the GET_INIT response", Logs.FTS_INDEX)) {
            final Map<String, Long> statistics = SolrOperations.fetchSubindexStatistics(measure);
            final QUERY_FULL_TEXT_Client ft_config = new QUERY_FULL_TEXT_Client();
            // The FULLTEXT_SEARCH_Config is used without a null check, so the project must define
            // one.
            final FULLTEXT_SEARCH_Config config = getAuthorization().getProject().getConfig(FULLTEXT_SEARCH_Config.class);

            ft_config.setUse_Controlglow(config.isUse_Controlglow());
            // The GUI position is converted through its string value between two enums, which must
            // share the same value names.
            ft_config.setFts_Guiposition(Fts_Guiposition_List.fromValue(config.getFts_Guiposition().value()));
            ft_config.setMax_Suggestions(BigInteger.valueOf(FtsSettings.getMaxSuggestions(getAuthorization().getProject())));

            // Show_Fts_Search is set only in map mode or with toolbars enabled; otherwise the
            // field stays unset.
            if (getAuthorization().isMapMode() || getAuthorization().isToolbarsEnabled()) {
                ft_config.setShow_Fts_Search(config.isShow_Fts_Search());
            }
            // The metadata base URL is sent only if it resolves to non-void text and parses. The
            // short info is never sent without that URL.
            if (config.getMetadata_Baseurl() != null) {
                final String url = TextUtil2.resolveText(config.getMetadata_Baseurl());
                if (!Objects.isVoid(url)) {
                    ft_config.setMetadata_Baseurl(UrlFactory.INSTANCE.parseUrl(url).toUrlString());
                    if (config.getMetadata_Shortinfo() != null) {
                        ft_config.setMetadata_Shortinfo(TextUtil2.resolveText(config.getMetadata_Shortinfo()));
                    }
                }
            }

            // Both checks read the same statistics snapshot, so they agree on which subindices are
            // non-empty.
            final boolean hasGlobalSubindices = hasGlobalIndices(statistics);
            final List<INDEX_CATEGORY_Client> categories = new ArrayList<>();
            // Categories go into a local list first. If the ordering check throws, no bean is
            // returned at all.
            final boolean hasThematicSubindices = fillThematicIndices(statistics, config, categories);

            ft_config.getINDEX_CATEGORIES().addAll(categories);
            ft_config.setHas_Global_Subindices(hasGlobalSubindices);
            ft_config.setHas_Thematic_Subindices(hasThematicSubindices);

            return ft_config;
        }
    }

    /**
     * Fills a list with thematic full text search entries, if one or more thematic full text searches are available.
     * If the "Sort_Thematic_Searches_Alphabetically" property is set, the entries are sorted alphabetically. Otherwise they
     * are sorted in the order of the thematic full text search configurations; an exception is thrown if an entry cannot
     * be matched to a configuration.
     *
     * @param statistics
     *        A map in which the number of entries is stored for each index.
     * @param config
     *        The Full Text Search config.
     * @param entries
     *        Target list, where the thematic full text entries will be filled in.
     * @return TRUE, if at least one thematic full text entry is available, false otherwise.
     */

    private boolean fillThematicIndices(final Map<String, Long> statistics, final FULLTEXT_SEARCH_Config config, final List<INDEX_CATEGORY_Client> entries) {
        // Candidates are collected here and moved into entries only once their final order is
        // known.
        List<INDEX_CATEGORY_Client> thematic_entries = new ArrayList<INDEX_CATEGORY_Client>();
        final List<UserQueryContainer> searches = FtsQueries.listSimAdminQueries(getAuthorization().getSessionContext(), FtsScope.THEMATIC);
        boolean hasAccess = false;

        for (final UserQueryContainer container : searches) {
            // Queries for which no subindex name can be formed are skipped without notice.
            final String identifier = FtsUtil.createQuerySubindexName(container.getUserQuery(), getAuthorization().getProject());
            if (identifier == null) {
                continue;
            }

            final Long count = statistics.get(identifier);
            // A subindex missing from the statistics, or one with no entries, adds no category.
            if (count != null && count.intValue() > 0) {
                final INDEX_CATEGORY_Client category = new INDEX_CATEGORY_Client();
                category.setId(identifier);
                // The display name comes from the query's thematic config and is resolved like the
                // other config texts.
                category.setName(TextUtil2.resolveText(container.getUserQuery().getQueryConfig().getTHEMATIC_FTS().getThematic_Fts_Name()));
                thematic_entries.add(category);
                hasAccess = true;
            }
        }

        // By this point, hasAccess is true exactly when at least one category was built, whichever
        // ordering branch runs.
        if (config.isSort_Thematic_Searches_Alphabetically()) {
            Collections.sort(thematic_entries, new IndexCategoryComparator());
            entries.addAll(thematic_entries);

        } else {
            // Each THEMATIC_FTS_Config yields a subindex name, and the first category with that id
            // is moved to entries, so entries follow config order. Example: configs A, B and built
            // categories B, A give the entries A, B.
            final THEMATIC_FTS_Config[] fts_configs = getAuthorization().getProject().getAllParameters(THEMATIC_FTS_Config.class);

            for (final THEMATIC_FTS_Config fts : fts_configs) {
                final String identifier = FtsUtil.createThematicSubindexName(fts, getAuthorization().getProject());
                for (final Iterator<INDEX_CATEGORY_Client> iterator = thematic_entries.iterator(); iterator.hasNext();) {
                    final INDEX_CATEGORY_Client client = iterator.next();

                    if (client.getId().equals(identifier)) {
                        entries.add(client);
                        // Removing the match stops one category from being taken twice. It also
                        // leaves behind exactly the categories that no config matched.
                        iterator.remove();
                        break;
                    }
                }
            }

            // Any category whose id matches no config aborts the whole build with an FTS error
            // instead of being dropped.
            if (!thematic_entries.isEmpty()) {
                throw ThrowableUtil.create("Error while sorting the thematic full-text search entries. " + thematic_entries.size() + " items could not be identified. Aborting", null,
                        CLIENT_ERROR_CODE.FTS_ERROR);
            }
        }

        return hasAccess;
    }

    private boolean hasGlobalIndices(final Map<String, Long> statistics) {
        boolean hasAccess = false;
        final List<UserQueryContainer> searches = FtsQueries.listSimAdminQueries(getAuthorization().getSessionContext(), FtsScope.GLOBAL);
        for (final UserQueryContainer container : searches) {
            // The identifier comes from each query's own project, so each global query checks that
            // project's subindex. The loop keeps going after a hit, and the result is true if any
            // count is positive.
            final String identifier = FtsUtil.getSubindexIdentifier(container.getProject());
            final Long count = statistics.get(identifier);
            if (count != null && count.intValue() > 0) {
                hasAccess = true;
            }
        }
        return hasAccess;
    }

    @Override
    public AGui5Bean createResponse() {
        return publishQueryFullText();
    }
}
