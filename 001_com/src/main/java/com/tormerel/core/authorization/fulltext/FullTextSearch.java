/*
 * Builds the full-text search query functions for one project session and answers whether that
 * search is active and whether its Solr subindices exist. The constructor runs loadQueryList
 * between an enter and an exit record of the timed action. Loading stops early with an empty list
 * when the project does not use the feature or the application has it disabled. Otherwise it also
 * checks the Solr server and schema versions and records warnings without failing. The resulting
 * QueryList backs isActive, hasQueries and getQueries, while isFtsAvailable also gathers subindex
 * names from global and thematic queries and passes them to the index checker.
 */
package com.tormerel.core.authorization.fulltext;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.fts.FtsIndexChecker;
import com.tormerel.functions.impl.fts.FtsQueries;
import com.tormerel.functions.impl.fts.FtsScope;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.functions.impl.fts.FtsUserQueryFunction;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrUrl;
import com.tormerel.functions.impl.fts.solr.version.SolrSchemaVersion;
import com.tormerel.functions.impl.fts.solr.version.SolrServerVersion;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Wraps the full text search functions.
 */
public class FullTextSearch {

    private final ProjectSession session;
    /**
     * Set only by the constructor; every return path of loadQueryList builds a QueryList, so it is
     * non-null after a successful construction.
     */
    private QueryList queryList;

    /**
     * Load the full-text search-related information.
     *
     * @param timedAction    task for logging
     * @param projectSession session to the project on which the FTS operates
     */
    public FullTextSearch(TimedAction timedAction, ProjectSession projectSession) {
        this.session = projectSession;
        timedAction.enter("Full-text search, initializing...");
        // The finally writes the exit record even when loading throws, keeping the enter/exit pair
        // balanced in the timed log.
        try {
            this.queryList = loadQueryList(timedAction);
        } finally {
            timedAction.exit("Full-text search, done!");
        }
    }

    private QueryList loadQueryList(TimedAction action) {
        // This is the project-level FtsSettings, written fully qualified because the imported
        // FtsSettings is the application-level one checked next.
        if (!com.tormerel.functions.impl.fts.config.project.FtsSettings.isFtsUsed(session.getProject())) {
            action.record("Full-text search is not configured or used in the project");
            // Returning here skips the Solr version checks entirely, and isActive then reports
            // false.
            return new QueryList(Collections.<FtsUserQueryFunction>emptyList());
        }
        if (!FtsSettings.isEnabled()) {
            final String message = "The full-text search is configured in the project " + session.getIdentifier() + " but not in the application.";
            action.record(message);
            // The warning is added only if the project config does not already hold one with this
            // code, so repeated loads do not stack duplicate warnings.
            if (!session.getProject().getProjectConfig().hasWarning(LOG_ERROR_CODE.FTS_CONFIG_NO_FTS_INDEX)) {
                session.getProject().getProjectConfig().addWarning(message, null, LOG_ERROR_CODE.FTS_CONFIG_NO_FTS_INDEX);
            }
            return new QueryList(Collections.<FtsUserQueryFunction>emptyList());
        }

        // Cached query containers are discarded before listing, so the listing below is not served
        // from an earlier load.
        FtsUtil.clearQueryContainers();
        action.record("Cached FTS queries removed from current session");
        action.record("Getting all (admin) allowed FTS queries...");
        FtsUtil.clearQueryContainers();
        // Lists admin-allowed queries of any scope; only whether this list is empty is used, and
        // the containers themselves are not added to the result.
        List<UserQueryContainer> searchQueries = FtsQueries.listSimAdminQueries(session, FtsScope.ANY);
        action.record("Getting all (admin) allowed FTS queries, done!");

        List<FtsUserQueryFunction> queries = new ArrayList<FtsUserQueryFunction>();
        // With no queries the result stays empty, but the Solr checks below still run.
        if (searchQueries.isEmpty()) {
            action.record("Full-text search is ignored (no full-text search layer)");
            final String message = "The full-text search is configured in the project " + session.getIdentifier() + ", but there are no queries defined that offer it. " +
                    "The full-text search will be disabled.";
            if (!session.getProject().getProjectConfig().hasWarning(LOG_ERROR_CODE.FTS_CONFIG_NO_QUERIES)) {
                session.getProject().getProjectConfig().addWarning(message, null, LOG_ERROR_CODE.FTS_CONFIG_NO_QUERIES);
            }
        } else {
            FULLTEXT_SEARCH_Config config = session.getProject().getConfig(FULLTEXT_SEARCH_Config.class);
            // A single function is built from the project's full-text search config, so queries
            // holds at most one element whatever the size of searchQueries; findQuery then
            // attaches the matching user query.
            FtsUserQueryFunction func = new FtsUserQueryFunction(
                    config, config.getNotConfiguredChild(QUERY_Config.class), session);
            func.setUserQuery(session.findQuery(func));
            queries.add(func);

            // Registers the config with the singleton search service's settings, which happens
            // only when a query function was created.
            FtsSearchService.getInstance().getServiceSettings().addReference(config);
        }

        action.record("Checking Solr server version and Solr schema...");

        // Version warnings go to the application-wide FTS index config rather than the project
        // config, each added at most once per error code.
        FTS_INDEX_Config ftsIndex = ApplicationContext2.getInstance().getFtsIndex();

        VersionNumberMisc version = SolrServerVersion.getServerVersion();
        // isEqualOrGreater lets a newer server pass; only a version below the build's expected
        // Solr version counts as outdated.
        final boolean versionIsOutdated = !version.isEqualOrGreater(BuildInfo.solrVersion);
        if (versionIsOutdated) {
            action.record("Solr server version is outdated");
            String msg = "The Solr server under '" +
                    FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL) +
                    "' is not up to date. Expected server version was '" +
                    BuildInfo.solrVersion +
                    "', actual server version was '" +
                    version + "'. Please upgrade the FTS-Index application to the newest version.";
            if (!ftsIndex.hasWarning(LOG_ERROR_CODE.FTS_UNEXPECTED_SOLR_VERSION)) {
                ftsIndex.addWarning(msg, null, LOG_ERROR_CODE.FTS_UNEXPECTED_SOLR_VERSION);
            }
        }

        VersionNumberMisc schemaVersion = SolrSchemaVersion.getSchemaVersion();
        // Same rule for the schema: an equal or newer schema version passes.
        final boolean schemaIsOutdated = !schemaVersion.isEqualOrGreater(BuildInfo.solrSchemaVersion);
        if (schemaIsOutdated) {
            action.record("Solr server schema is outdated");
            String msg = "The schema.xml in the Solr server under '" +
                    FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL) +
                    "' is not up to date. Expected schema version was '" +
                    BuildInfo.solrSchemaVersion +
                    "', actual schema version was '" +
                    schemaVersion + "'. Please upgrade the FTS-Index application to the newest version.";
            if (!ftsIndex.hasWarning(LOG_ERROR_CODE.FTS_UNEXPECTED_SCHEMA_VERSION)) {
                ftsIndex.addWarning(msg, null, LOG_ERROR_CODE.FTS_UNEXPECTED_SCHEMA_VERSION);
            }
        }

        // The up-to-date note is logged only when neither check failed; outdated versions never
        // stop loading.
        if(!versionIsOutdated && !schemaIsOutdated) {
            action.record("Solr server version and Solr schema are up to date");
        }

        // queries is never null here, so the check only chooses between a fresh empty list and
        // wrapping queries, which has zero or one element.
        return CollectionUtils.isEmpty(queries) ? new QueryList(Collections.<FtsUserQueryFunction>emptyList()) : new QueryList(queries);
    }

    /**
     * Check whether this is an active full-text search.
     *
     * @return whether this is an active full-text search
     */
    public boolean isActive() {
        // True only when loading produced at least one query function.
        return queryList != null && !queryList.isEmpty();
    }

    /**
     * Check whether the full-text search is active and all required subindices are available.
     *
     * @return true if the subindices are available, false otherwise
     */
    public boolean isFtsAvailable() {
        // Short-circuits, so subindex names are gathered and checked only for an active search.
        return isActive()
                && FtsIndexChecker.checkSubindices(collectQueryNames(), session);
    }

    /**
     * Collect the subindex names of all queries in the underlying project.
     * <p/>
     * For global queries on a map layer, the layer's subindex identifier is used. For thematic
     * queries, a subindex name is generated from the query.
     *
     * @return the names of all subindices that are required for the queries in this project
     */
    private List<String> collectQueryNames() {
        // Global names come first, then thematic ones; duplicates are kept.
        List<String> searchQueryNames = new ArrayList<String>();
        addGlobalQueryNames(searchQueryNames);
        addThematicQueryNames(searchQueryNames);
        return searchQueryNames;
    }

    private void addThematicQueryNames(List<String> searchQueryNames) {
        for (UserQueryContainer userQuery : FtsQueries.listQueries(session, FtsScope.THEMATIC)) {
            // Thematic containers without a user query contribute no subindex name.
            if (userQuery.getUserQuery() != null) {
                searchQueryNames.add(FtsUtil.createQuerySubindexName(userQuery.getUserQuery(), session.getProject()));
            }
        }
    }

    private void addGlobalQueryNames(List<String> searchQueryNames) {
        for (UserQueryContainer userQuery : FtsQueries.listQueries(session, FtsScope.GLOBAL)) {
            ApplicationLayer layer = userQuery.getApplicationLayer();
            // Global queries whose application layer is not a MapLayer are skipped, including a
            // null layer, since instanceof is false for null.
            if (layer instanceof MapLayer) {
                searchQueryNames.add(FtsUtil.getSubindexIdentifier(layer));
            }
        }
    }

    /**
     * Returns an iterator of all FTS queries available in the project.
     */
    public Iterable<FtsUserQueryFunction> getQueries() {
        // Returns the QueryList itself, so callers iterate the same list that isActive and
        // hasQueries inspect.
        return queryList;
    }

    /**
     * Determines whether this project has FTS enabled.
     *
     * @return {@code true} if the project has FTS queries, {@code false} otherwise
     */
    public boolean hasQueries(){
        // Unlike isActive, there is no null check on queryList; after a successful construction
        // both give the same answer.
        return !queryList.isEmpty();
    }
}
