/*
 * Chooses which query result configurations a query may display for a display target and the
 * current user. findQueryResult and getNamedQueryResults ask the current session user for the
 * allowed QueryResultContainer entries, then pick one by a controller id or list the named
 * alternatives. collectQueryResults instead builds its candidate list from the configuration tree
 * in a fixed order of preference, keeping each candidate only if the target displays it and
 * isRestricted finds no denial in the project session. No state is kept between calls, though
 * getNamedQueryResults can add a warning to configurations that lack a name.
 */
package com.tormerel.functions.impl.userqueries;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULTS_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.DisplayTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QueryResultLookup {

    private QueryResultLookup() {
        // utility class
    }

    /**
     * @param config
     * @param target
     * @return the {@link QUERYRESULT_Config} specified on the {@link QUERY_Config} regarding the configured {@link DisplayTarget}
     */
    public static QUERYRESULT_Config findQueryResult(QUERY_Config config, DisplayTarget target, String... controller) {
        // A null query yields null before the current user is consulted.
        if (config == null) {
            return null;
        }
        // The order of the allowed containers decides which one is taken as the fallback below.
        List<QueryResultContainer> results = SessionUserResolver.getCurrentUserOrThrow().getAllowed(QueryResultContainer.class, EAuthorizableAction.ANY, config, target);
        if (results.isEmpty()) {
            return null;
        }
        // Only the first controller value is used, compared with each result's id; when it matches
        // nothing, or no controller is given, the first allowed result is returned.
        if (Objects.isVoid((Object[]) controller) == false) {
            for (QueryResultContainer result : results) {
                if (result.getIdentifier().equals(controller[0])) {
                    return result.getQueryResult();
                }
            }
        }
        // Example: allowed ids 7 and 9 with controller "9" return result 9; with "5" or no
        // controller they return result 7.
        return results.get(0).getQueryResult();
    }

    /**
     * @param queryresult
     * @param displayType
     * @return a list of other named queryresults that the user can use instead of the given one.
     */
    public static List<QueryResultContainer> getNamedQueryResults(QUERYRESULT_Config queryresult, DisplayTarget displayType) {
        if (queryresult == null) {
            return Collections.emptyList();
        }
        if (displayType == null) {
            return Collections.emptyList();
        }
        // The given result's parent is cast to the query results group, and that group's parent is
        // the context the allowed lookup runs against; a result lacking either level yields an
        // empty list.
        QUERYRESULTS_Config queryresults = (QUERYRESULTS_Config) queryresult.getParent();
        if (queryresults == null) {
            return Collections.emptyList();
        }
        if (queryresults.getParent() == null) {
            return Collections.emptyList();
        }
        List<QueryResultContainer> namedQueryresults = new ArrayList<>();

        List<QueryResultContainer> queryresultsFor =
                SessionUserResolver.getCurrentUserOrThrow().getAllowed(QueryResultContainer.class, EAuthorizableAction.ANY, queryresults.getParent(), displayType);
        if (queryresultsFor.isEmpty()) {
            return Collections.emptyList();
        }
        for (QueryResultContainer rs : queryresultsFor) {
            // The given result is left out by id, so it never appears among its own alternatives.
            if (rs.isSameAs(queryresult)) {
                continue;
            }
            if (rs.hasName()) {
                namedQueryresults.add(rs);
            } else {
                // put a warning on the QUERYRESULT_Config that does not have a name
                if (rs.getQueryResult().hasWarning(LOG_ERROR_CODE.I18N_MISSING_TRANSLATION) == false) {
                    rs.getQueryResult().addWarning("The configured query result view with id '" + rs.getIdentifier()
                            + "' is skipped, because it does not have a name. Please fix the project configuration.", null, LOG_ERROR_CODE.I18N_MISSING_TRANSLATION);
                }
            }
        }
        return namedQueryresults;
    }

    /**
     * @param config
     * @return all usable queryresults for the given QUERY_Config on the specified {@link DisplayTarget}
     */
    public static List<QueryResultContainer> collectQueryResults(ProjectSession ps, QUERY_Config config, DisplayTarget explicitTarget) {
        if (config == null) {
            // sanity check
            return Collections.emptyList();
        }
        // The LinkedHashSet keeps candidates in the order they are added, which is the order of
        // preference, and drops one whose container already counts as present.
        Set<QueryResultContainer> result = new LinkedHashSet<>();

        // ensure that the queryresult configured for the corresponding layer is used first to display the attributes
        if (explicitTarget == DisplayTarget.IDENTIFY) {
            // check if the QUERY_Config is from a LAYER_Config that defined the QUERYRESULT_Config for its own display.
            LAYER_Config layerConfig = config.getAncestor(LAYER_Config.class);
            if (layerConfig != null) {
                // For IDENTIFY, the result referenced by the enclosing layer is tried first, so
                // the layer's own display takes precedence over the query's settings.
                QUERYRESULT_Config layerQuery = (QUERYRESULT_Config) layerConfig.getRef_Queryresult();
                if (layerQuery != null && explicitTarget.isDisplayedFor(layerQuery) && !isRestricted(ps, layerQuery)) {
                    result.add(new QueryResultContainer(layerQuery));
                }
            }
        } else if (explicitTarget == DisplayTarget.MAPTIP) {
            QUERYRESULTS_Config embeddedResults = config.getQUERYRESULTS();
            if (embeddedResults != null) {
                // For MAPTIP, every embedded result the target displays and the session may use is
                // added ahead of the query's default, not only the first one.
                for (QUERYRESULT_Config embeddedQueryresult : embeddedResults.getQUERYRESULTS()) {
                    if (explicitTarget.isDisplayedFor(embeddedQueryresult) && !isRestricted(ps, embeddedQueryresult)) {
                        if (Logs.CONFIG.isDebugEnabled()) {
                            Logs.CONFIG.debug("use the first queryresult found of " + config.toString()
                                    + " that " + "is specifically restricted for MapTip: " + embeddedQueryresult.toString(), null);
                        }
                        result.add(new QueryResultContainer(embeddedQueryresult));
                    }
                }
            }
        }

        // check the queryresult configured for this query
        List<QUERYRESULT_Config> qrGards = new ArrayList<>();
        if (config.getRef_Queryresult() != null) {
            QUERYRESULT_Config defaultQueryresult = (QUERYRESULT_Config) config.getRef_Queryresult();
            if (explicitTarget.isDisplayedFor(defaultQueryresult) && !isRestricted(ps, defaultQueryresult)) {
                result.add(new QueryResultContainer(defaultQueryresult));
            }
            qrGards.add(defaultQueryresult);
            if(Logs.CONFIG.isDebugEnabled())
            {
                Logs.CONFIG.debug(explicitTarget.describeRestriction(defaultQueryresult, config.toString()));
            }
        }
        // try to get QUERYRESULT_Config from the referenced stored query
        if (config.getRef_Storedquery() != null) {
            STOREDQUERY_Config ref_Storedquery = (STOREDQUERY_Config) config.getRef_Storedquery();
            QUERYRESULT_Config inheritedQueryresult = (QUERYRESULT_Config) ref_Storedquery.getRef_Queryresult();
            if (inheritedQueryresult != null) {
                if (!ref_Storedquery.isDisabled()) {
                    // The stored query's result is considered only when the stored query is
                    // enabled and the guard list does not already hold that result as the query's
                    // default.
                    if (!qrGards.contains(inheritedQueryresult)) {
                        if (explicitTarget.isDisplayedFor(inheritedQueryresult) && !isRestricted(ps, inheritedQueryresult)) {
                            result.add(new QueryResultContainer(inheritedQueryresult));
                        }
                        qrGards.add(inheritedQueryresult);
                        if(Logs.CONFIG.isDebugEnabled())
                        {
                            Logs.CONFIG.debug(explicitTarget.describeRestriction(inheritedQueryresult, "the default stored query "+ref_Storedquery.toString()));
                        }
                    }
                }
            }
        }
        // the embedded queryresults are read at last
        QUERYRESULTS_Config embeddedResults = config.getQUERYRESULTS();
        if (embeddedResults != null) {
            for (QUERYRESULT_Config embeddedQueryresult : embeddedResults.getQUERYRESULTS()) {
                if (!qrGards.contains(embeddedQueryresult)) {
                    if (explicitTarget.isDisplayedFor(embeddedQueryresult) && !isRestricted(ps, embeddedQueryresult)) {
                        if (Logs.CONFIG.isDebugEnabled()) {
                            Logs.CONFIG.debug("use the first queryresult found of " + config.toString()
                                    + " that can be used: " + embeddedQueryresult.toString(), null);
                        }
                        result.add(new QueryResultContainer(embeddedQueryresult));
                    }
                }
            }
        }
        if (result.isEmpty() && Logs.CONFIG.isDebugEnabled()) {
            Logs.CONFIG.debug("can not use any queryresult configured on "+config.toString()+" to display "+explicitTarget.toString()+" results");
        }
        // Copies the set into a new list, so callers receive the preference order as an ordinary
        // list that can be changed without touching the set.
        return new ArrayList<>(result);
    }


    /**
     * @param ps
     * @param embeddedQueryresult
     * @return true if the {@link ProjectSession} is restricted to access the {@link QUERYRESULT_Config}
     */
    private static boolean isRestricted(ProjectSession ps, QUERYRESULT_Config embeddedQueryresult) {
        // Denial is decided from the configuration's access flag id; each denied candidate logs an
        // info message on every check and is not added by the caller.
        if (ps.isAccessDenied(embeddedQueryresult.getUm_Acc_Flag_Id())) {
            ThrowableUtil.logInfo(Logs.CONFIG, "Cannot use the query result configuration "+embeddedQueryresult.getId_Queryresult()+", because the user is not authorized to use this one!", null);
            return true;
        }
        return false;
    }

}
