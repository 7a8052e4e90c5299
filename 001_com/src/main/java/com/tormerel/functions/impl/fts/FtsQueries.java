package com.tormerel.functions.impl.fts;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.layers.UserQueryCollector;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.BasicSessionValue;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class to provide access to list of queries and layers allowed to be
 * used by full-text search.
 */

public class FtsQueries {

    /**
     * This utility is not meant to be initiated.
     */
    private FtsQueries() {
    }

    /**
     * Find the global subindex name of the given layer.
     *
     * @param source layer to look up
     * @return subindex name or null
     */
    public static String findGlobalName(ApplicationLayer source) {

        // Only the first query whose project equals the source is used; later matches are ignored.
        List<UserQueryContainer> queries = listQueries(ProjectSession.getCurrent(),
                FtsScope.GLOBAL);

        for (UserQueryContainer query : queries) {
            if (source.equals(query.getApplicationLayer())) {
                return FtsUtil.getSubindexIdentifier(query.getApplicationLayer());
            }
        }

        return null;
    }

    /**
     * Find the thematic subindex name of the given layer.
     *
     * @param source layer to look up
     * @return subindex name or null
     */
    public static String findThematicName(ApplicationLayer source) {

        List<UserQueryContainer> queries = listQueries(ProjectSession.getCurrent(),
                FtsScope.THEMATIC);

        for (UserQueryContainer query : queries) {
            if (source.equals(query.getApplicationLayer())) {
                // Thematic names come from the user query plus the current session's project, not
                // from the layer alone.
                return FtsUtil.createQuerySubindexName(
                        query.getUserQuery(), ProjectSession.getCurrent().getProject());
            }
        }

        return null;
    }

    /**
     * provide a list of UserQueryContainer instances that are available for full-text search,
     * ie. all queries that the current session user is allowed to query.
     * @param session
     * @param selectionMode
     * @return list of UserQueryContainer instances
     */
    public static List<UserQueryContainer> listQueries(ProjectSession session, FtsScope selectionMode) {
        return loadQueries(session, selectionMode, false);
    }

    /**
     * provide a list of UserQueryContainer instances that are available for full-text search
     * to the sim admin.
     * @param session
     * @param selectionMode
     * @return list of UserQueryContainer instances
     */
    public static List<UserQueryContainer> listSimAdminQueries(ProjectSession session, FtsScope selectionMode) {
        return loadQueries(session, selectionMode, true);
    }

    /**
     * Returns the FTS-active queries for the caller. For each session, the results are cached
     * under a key built from caller type, mode and project session id.
     */
    private static List<UserQueryContainer> loadQueries(ProjectSession session, FtsScope selectionMode, boolean useAdminList) {
        Session currentSession = Subsessions.getCurrentSession();
        // The caller type is part of the cache key, so admin, internal-admin and user lists never
        // share an entry.
        String callerType = "default";
        if (useAdminList) {
            callerType = "simAdmin";
        } else if (null == currentSession || SessionUserResolver.isSessionInternalAdmin(currentSession)) {
            callerType = "noSessionOrAdmin";
        }
        String hashkey = callerType + "|" + selectionMode.toString() + "|" + session.getIdentifier();
        // Without a current session this map is thrown away, so nothing is cached and every call
        // reloads.
        Map<String, List<UserQueryContainer>> cache = new Hashtable<String, List<UserQueryContainer>>();
        if (null != currentSession) {
            if (currentSession.hasAttribute(SessionAttribute.ID.FTS_QUERY_CONTAINERS)) {
                @SuppressWarnings("unchecked")
                BasicSessionValue<Map<String, List<UserQueryContainer>>> bValue = (BasicSessionValue<Map<String, List<UserQueryContainer>>>)
                currentSession.getAttributeState(SessionAttribute.ID.FTS_QUERY_CONTAINERS);
                cache = bValue.getValue();
                // A cached list is handed back directly, so callers must not modify it.
                if(cache.containsKey(hashkey)) {
                    return cache.get(hashkey);
                }
            } else {
                // The map registered here is the same object that line 402 fills later.
                currentSession.setAttribute(SessionAttribute.ID.FTS_QUERY_CONTAINERS, new BasicSessionValue<Map<String,List<UserQueryContainer>>>(cache));
            }
        }
        // A set removes duplicates when the sources overlap; because of this, the order of the
        // result is not defined.
        Set<UserQueryContainer> queries = new HashSet<UserQueryContainer>();
        if(useAdminList) {
            queries.addAll(new UserQueryCollector(session).collectQueries(EAuthorizableAction.SELECT_SPATIAL));
        } else if(null == currentSession || SessionUserResolver.isSessionInternalAdmin(currentSession)) {
            queries.addAll(User.getAllowedResourcesOfProject(session, UserQueryContainer.class, null));
        } else {
            queries.addAll(SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryContainer.class, null));
        }
        // clean up by mode
        for (Iterator<UserQueryContainer> iter = queries.iterator(); iter.hasNext();) {
            UserQueryContainer uqc = iter.next();
            // Drops queries that are not active for the requested mode.
            if (!FtsUtil.isFtsActive(uqc, selectionMode)) {
                iter.remove();
            }
        }
        List<UserQueryContainer> result = new ArrayList<UserQueryContainer>(queries);
        if (null != currentSession) {
            // The cache has no invalidation in this code, so rights or configuration changes are
            // not seen while the session lasts.
            cache.put(hashkey, result);
        }
        return result;
    }




    /**
     * provide a list of MapLayer instances that are available for full-text search,
     * ie. all layers that the current session user is allowed to query.
     * @param session
     * @param selectionMode
     * @return list of MapLayer instances
     */
    public static List<MapLayer<?>> listLayers(ProjectSession session, FtsScope selectionMode) {
        List<MapLayer<?>> layers = new ArrayList<MapLayer<?>>();
        for (UserQueryContainer uqc : listQueries(session, selectionMode)) {
            ApplicationLayer layer = uqc.getProject();
            // Queries whose project is not a MapLayer are skipped silently.
            if (layer instanceof MapLayer) {
                layers.add((MapLayer<?>) layer);
            }
        }
        return layers;
    }


    /**
     * Build a map allowing to quickly find queries by full-text search subindex name.
     * @param isAdmin flag indicating whether or not the request has been sent from the sim admin
     * @return map of all active UserQueries/UserQueryLayers that are allowed for the current
     * session user to query
     */
    public static Map<String, UserQueryLayer> buildQueryMap(boolean isAdmin, FtsScope selectionMode) {
        Map<String, UserQueryLayer> queryMap = new HashMap<String, UserQueryLayer>();
        // With ANY, global entries go in first. A thematic entry with the same name then
        // overwrites the global one.
        if (selectionMode == FtsScope.GLOBAL || selectionMode == FtsScope.ANY) {
            for (UserQueryContainer layer : loadQueries(ProjectSession.getCurrent(), FtsScope.GLOBAL, isAdmin)) {
                // Only UserQueryLayer instances can be mapped; other container types are logged
                // and left out.
                if (layer instanceof UserQueryLayer) {
                    queryMap.put(FtsUtil.getSubindexIdentifier(layer.getProject()), (UserQueryLayer)layer);
                } else {
                    ThrowableUtil.logWarning(Logs.FTS_QUERY, "Layer '" + layer.getIdentifier() + "'with unwanted type (" + layer.getClass() + ") was ignored.", null);
                }
            }
        }
        if (selectionMode == FtsScope.THEMATIC || selectionMode == FtsScope.ANY) {
            for (UserQueryContainer layer : loadQueries(ProjectSession.getCurrent(), FtsScope.THEMATIC, isAdmin)) {
                if (layer instanceof UserQueryLayer) {
                    queryMap.put(FtsUtil.createQuerySubindexName(
                            layer.getUserQuery(), ProjectSession.getCurrent().getProject()),
                            (UserQueryLayer)layer);
                } else {
                    ThrowableUtil.logWarning(Logs.FTS_QUERY,
                            "Layer '" + layer.getIdentifier() +
                            "'with unwanted type (" + layer.getClass() +
                            ") was ignored.", null);
                }
            }
        }
        return queryMap;
    }


}
