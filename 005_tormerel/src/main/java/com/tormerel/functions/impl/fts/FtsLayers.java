package com.tormerel.functions.impl.fts;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.check.ResourceAuthorizer;
import com.tormerel.core.authorization.registry.query.QuerySourceCollector;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This provides the layers currently used by the full-text search querying.
 *
 */
public class FtsLayers
{
    private FtsLayers()
    {
    }

    /**
     * This finds the layer with a particular data.
     *
     * @return the name of the layer (data) provided, <code>null</code> if no layer match the provided data or no layer
     *         is visible for the current authorization group
     */
    public static String findGlobalLayerName(final DataSource dataToFind)
    {
        final List<UserLayer> layers =
                getLayers(GroupProjectSession.requireGroupProject(), FtsScope.GLOBAL);

        for (final UserLayer layer : layers)
        {
            if (dataToFind.equals(layer.asData()))
            {
                // Returns the subindex id of the first matching layer; null when the data is not
                // among the visible global layers.
                return FtsHelper.getLayerSubindexId(layer.asData());
            }
        }

        return null;
    }

    public static String findThematicLayerName(final DataSource dataToFind)
    {
        final List<UserLayer> layers =
                getLayers(GroupProjectSession.requireGroupProject(), FtsScope.THEMATIC);

        for (final UserLayer layer : layers)
        {
            if (dataToFind.equals(layer.asData()))
            {
                // Thematic layers map to a subindex derived from the thematic config and the
                // project, not from the layer data.
                return FtsHelper.getThematicSubindexName(layer.getThematicConfig(),
                        GroupProjectSession.requireGroupProject().getProject());
            }
        }

        return null;
    }

    /**
     * This finds the fulltext search relevant layers for those context containers marked for the given scope
     * (as specified in their project data configuration) for the current searching session.
     *
     * @return all fulltext search relevant context containers as found on the current project session
     *
     */
    public static List<UserLayer> getLayers(final AuthorizedProject project, final FtsScope scope)
    {
        return loadLayers(project, scope, false);
    }

    /**
     * This finds the layers that would be returned by {@link #getLayers(AuthorizedProject, FtsScope)} if an
     * administrator would authenticate as a normal user.
     *
     * @return all fulltext search relevant context containers that are visible to the current project simulation
     *         session (that is, the users groups)
     */
    public static List<UserLayer> getSimulatedLayers(final AuthorizedProject project, final FtsScope scope)
    {
        return loadLayers(project, scope, true);
    }

    /**
     * Shared by the real and simulated lookups. Results are cached per session under a key of user
     * kind, scope and project, so a second call in the same session returns the same list instance
     * without asking authorization again.
     */
    private static List<UserLayer> loadLayers(final AuthorizedProject project, final FtsScope scope,
            final boolean inSimulatedSession)
    {
        final Session currentSession = SubsessionManager.getCurrentSubsession();
        // Ordinary users in a session keep the key "default"; a simulated lookup always uses
        // "simAdmin", even for an administrator, so its narrower result never mixes with the
        // unrestricted admin entry.
        String cacheForUser = "default";
        if (inSimulatedSession)
        {
            cacheForUser = "simAdmin";
        }
        else if (currentSession == null || SessionUserResolver.isAdminInSession(currentSession))
        {
            // requests without session and administrators share one cache entry
            cacheForUser = "noSessionOrAdmin";
        }

        // the cache key combines the kind of user, the scope and the project
        final String cacheKey = cacheForUser + "|" + scope.toString() + "|" + project.getIdentifier();
        // A fresh map is used when there is no session; it is filled but then discarded, so
        // session-less calls are never cached.
        @SuppressWarnings("unchecked")
        Map<String, List<UserLayer>> queryResourcesMap = new Hashtable<>();

        if (currentSession != null)
        {
            // The cache map is stored in the session before it is filled, so the put further down
            // reaches the session copy by reference.
            if (currentSession.hasAttribute(SessionAttribute.ID.FTS_QUERY_CONTAINERS))
            {
                queryResourcesMap = (Map<String, List<UserLayer>>) currentSession.getAttributeStatus(
                        SessionAttribute.ID.FTS_QUERY_CONTAINERS).getValue();
                if (queryResourcesMap.containsKey(cacheKey))
                {
                    return queryResourcesMap.get(cacheKey);
                }
            }
            else
            {
                // store the cache of the query resources in the session
                currentSession.setAttributeStatus(SessionAttribute.ID.FTS_QUERY_CONTAINERS, new SessionValue(
                        queryResourcesMap));
            }
        }

        // A set is used because authorized resources can repeat; the list built from it has no
        // defined order.
        final Set<UserLayer> queryResources = new HashSet<>();

        if (inSimulatedSession)
        {
            // Simulation collects what the user's groups may select spatially, not what the
            // current administrator may see.
            queryResources.addAll(new QuerySourceCollector().withAuthorization(project)
                    .withAction(EAuthorizableAction.SELECT_SPATIAL).collect());

        }
        else
        {
            // Non-admin session users see only their own authorized resources; admins and
            // session-less calls get everything authorized for the project.
            if (currentSession != null && !SessionUserResolver.isAdminInSession(currentSession))
            {
                queryResources.addAll(SessionUserResolver.getCurrentUserOrThrow().getAuthorizedResources(
                        FtsQueryable.class, null));
            }
            else
            {
                queryResources.addAll(ResourceAuthorizer.getAuthorizedResources(project, FtsQueryable.class, null));
            }
        }

        // filter-out layers that has not the fts option activated
        final Iterator<UserLayer> it = queryResources.iterator();
        while (it.hasNext())
        {
            final UserLayer queryResource = it.next();

            if (!FtsHelper.isFtsEnabled(queryResource, scope))
            {
                it.remove();
            }
        }
        final List<UserLayer> queryResourcesList = new ArrayList<>(queryResources);
        if (currentSession != null)
        {
            queryResourcesMap.put(cacheKey, queryResourcesList);
        }
        return queryResourcesList;
    }

    /**
     * Finds the external resources resolved from {@link #getLayers(AuthorizedProject, FtsScope)}.
     *
     */
    public static List<DynamicLayer<?>> getGeoserverLayers(final AuthorizedProject project, final FtsScope scope)
    {
        final List<DynamicLayer<?>> geoserverLayers = new ArrayList<>();

        final List<UserLayer> queryResources = getLayers(project, scope);
        for (final UserLayer layer : queryResources)
        {
            final DataSource data = layer.asData();
            if (data instanceof DynamicLayer<?>)
            {
                geoserverLayers.add((DynamicLayer<?>) data);
            }
        }

        return geoserverLayers;
    }

    /**
     *
     * For the given search result building indices were created with a certain name. Get the matching subindex name and
     * retrieve via this name the layer. As the indices index only layers with FTS enabled in the project there is such
     * layer.
     *
     */
    public static Map<String, AbstractQueryLayer> getLayersByName(final boolean simulate, final FtsScope scope)
    {
        final Map<String, AbstractQueryLayer> layers = new HashMap<>();

        if (scope == FtsScope.GLOBAL || scope == FtsScope.ANY)
        {
            for (final UserLayer layer : loadLayers(GroupProjectSession.requireGroupProject(), FtsScope.GLOBAL,
                    simulate))
            {
                if (layer instanceof AbstractQueryLayer)
                {
                    layers.put(FtsHelper.getLayerSubindexId(layer.asData()), (AbstractQueryLayer) layer);
                }
                else
                {
                    // Layers that are not AbstractQueryLayer cannot be returned in this map, so
                    // they are logged and skipped.
                    ThrowableUtil.logWarning(Logs.FTS_QUERY, "Layer '" + layer.getIdentifier()
                            + "'with unwanted type (" + layer.getClass() + ") was ignored.", null);
                }

            }
        }

        if (scope == FtsScope.THEMATIC || scope == FtsScope.ANY)
        {
            for (final UserLayer layer : loadLayers(GroupProjectSession.requireGroupProject(), FtsScope.THEMATIC,
                    simulate))
            {
                if (layer instanceof AbstractQueryLayer)
                {
                    layers.put(
                            FtsHelper.getThematicSubindexName(layer.getThematicConfig(),
                                    GroupProjectSession.requireGroupProject().getProject()), (AbstractQueryLayer) layer);
                }
                else
                {
                    ThrowableUtil.logWarning(Logs.FTS_QUERY, "Layer '" + layer.getIdentifier()
                            + "'with unwanted type (" + layer.getClass() + ") was ignored.", null);
                }
            }
        }

        return layers;
    }
}
