/*
 * Resolves the resources a project exposes for a requested resource type and action. It matches
 * the type against a fixed chain of known classes and delegates to project accessors or
 * collectors. Every branch first calls logCheck, which traces the session user, action, resource
 * label and filter at trace level. filterResources then post-processes such a list for the
 * session's group project. It drops containers without a data source unless they are only
 * displayed, and appends temporary and identify layers that match the optional filter. Results are
 * cast unchecked through a raw List to List<T>.
 */
package com.tormerel.core.authorization.check;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.Authorizable;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.ftssubindex.FunctionalityQuery;
import com.tormerel.core.authorization.registry.query.QuerySourceCollector;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.tables.jdbc.JdbcTable;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.editing.layers.FeatureServiceEditing;
import com.tormerel.functions.geoserver.agsrest.network.AgsService;
import com.tormerel.functions.geoserver.geocoding.rest.model.Geolocator;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.geobookmarks.GeoBookmark;
import com.tormerel.functions.impl.geoprocessing.GeoprocessingTool;
import com.tormerel.functions.impl.querying.user.QueryContainer;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.UserStoredQuery;
import com.tormerel.functions.impl.querying.user.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.toc.basemaps.views.BaseMapView;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.tool.WebIntegrationTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class ResourceAuthorizer implements TocUserAware {

    /**
     * Shared authorization logger; the trace and debug output of this class depends on its levels.
     */
    private final static Logger log = Logs.AUTHORIZATION;

    /*
        authorizable resource resolvers - public static
        ---------------------------------------------------------------------------------------------------------------------------
    */

    public static <T extends Authorizable> List<T> getAuthorizedResources(AuthorizedProject project,
            Class<T> resourceType, EAuthorizableAction action,
            Object... t) {
        // tables
        if (JdbcTable.class.isAssignableFrom(resourceType)) {
            // Branches are tested top to bottom with isAssignableFrom, so the first class that the
            // requested type equals or extends wins. For example, AbstractQueryLayer is also a
            // ConfigurableContainer, but it is caught by the query-layer branch above the
            // container branch.
            logCheck(action, "Table - JDBC", t);
            // Only DISPLAY and QUERY_ATTRIBUTIVE yield tables; every other action gives an empty
            // list, see getAuthorizedTables.
            return (List<T>) (List) getAuthorizedTables(project, action, t);
        }
        // user tables
        else if (ConfigurableUserLayer.class.isAssignableFrom(resourceType)
                || AbstractQueryLayer.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Query - layer", t);
            return (List<T>) (List) project.getLayers().getQueryLayers(action, t);
        }
        // feature service tables
        else if (FeatureServiceEditing.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Edit - ArcGIS feature service table", t);
            return (List<T>) (List) getAuthorizedFeatureServiceTables(project, action, t);
        }
        // edit layers
        else if (EditLayer.class.isAssignableFrom(resourceType)
                || EditableLayer.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Edit - layer", t);
            return (List<T>) (List) project.getLayers().getEditLayers(action, t);
        }
        // geolocators
        else if (Geolocator.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Geolocator", t);
            // When the project has no geolocator source, the Optional is empty and a new empty
            // list is returned instead of null.
            List geolocators = project.getGeolocators().map(l -> l.findGeolocators(t)).orElse
                    (new ArrayList<>());
            return (List<T>) geolocators;
        }
        // configurable containers
        else if (ConfigurableContainer.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Configurable container", t);
            // The functionality query gets the project as context along with the action and
            // filter, and its collect performs the actual selection.
            return (List<T>) (List) new FunctionalityQuery().setContext(project)
                    .setAction(action).setParams(t).collect();
        }
        // query
        else if (QueryContainer.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Query - container (table, layer, WFS feature type, geolocator, FTS)", t);
            return (List<T>) (List) new QuerySourceCollector().withAuthorization(project).withAction(action).withArguments
                    (t).collect();
        } else if (UserQuery.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Query", t);
            return (List<T>) (List) project.getSearchAccess().getQueries(t);
        } else if (UserStoredQuery.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Query - stored", t);
            return (List<T>) (List) project.getSearchAccess().getStoredQueries(t);
        }
        // query results
        else if (QueryResult.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Query - result", t);
            return (List<T>) (List) project.getSearchAccess().getQueryResults(t);
        }
        // map services
        else if (LayerSource.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Map Service", t);
            // Map services are returned as the project holds them, without using the action or the
            // filter; the network service, bookmark and geoprocessing branches behave the same
            // way.
            return (List<T>) (List) project.getMapServices().getServices();
        }
        // network services
        else if (AgsService.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Network Service", t);
            return (List<T>) (List) project.getNetworkAnalysisServices();
        }
        // map views
        else if (DefaultMapView.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Map views", t);
            // The view map's values are copied into a new list, so later removals or additions,
            // such as those made by filterResources, leave the project's map untouched.
            return new ArrayList<>(project.getMapViews().getViews().values());
        } else if (BaseMapView.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Base map view", t);
            return new ArrayList<>(project.getBasemaps().getViews().values());
        }
        // bookmarks
        else if (GeoBookmark.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Geobookmark", t);
            return (List<T>) (List) project.getGeobookmarks();
        }
        // tools
        else if (WebIntegrationTool.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Custom tool - web integration", t);
            // A project without a primary toolbar has no web integration tools, so an empty list
            // is returned.
            if(project.getPrimaryToolbar() == null){
                return new ArrayList<>();
            }
            var webTools = project.getPrimaryToolbar().getWebIntegrationTools();
            return (List<T>) (List) webTools;
        } else if (GeoprocessingTool.class.isAssignableFrom(resourceType)) {
            logCheck(action, "Geoprocessing tool", t);
            return (List<T>) (List) project.getGeoprocessingTools();
        }
        // unknown resource
        assert false : "No authorization informations found for resource type " + resourceType;
        // An unknown type hits the assert, which throws only when assertions are enabled.
        // Otherwise the caller gets an empty mutable list.
        return new ArrayList<>();
    }

    private static List<JdbcTable> getAuthorizedTables(AuthorizedProject project, EAuthorizableAction action,
            Object... t) {
        // Each branch keeps only the JdbcTable instances among the project's tables. Any other
        // action is logged at debug level and returns an immutable empty list.
        if (action == EAuthorizableAction.DISPLAY) {
            // display
            return project.getTables().getDisplayTables(t).stream().filter(JdbcTable.class::isInstance)
                    .map(JdbcTable.class::cast).collect(Collectors.toList());
        } else if (action == EAuthorizableAction.QUERY_ATTRIBUTIVE) {
            // query
            return project.getTables().getQueryTables(t).stream().filter(JdbcTable.class::isInstance)
                    .map(JdbcTable.class::cast).collect(Collectors.toList());
        } else if (log.isDebugEnabled()) {
            log.debug(String.format("Authorizable action '%s' not supported for the tables. Only DISPLAY and QUERY.",
                    action));
        }
        return Collections.emptyList();
    }

    private static List<FeatureServiceEditing> getAuthorizedFeatureServiceTables(AuthorizedProject project,
            EAuthorizableAction action, Object... t) {
        // The edit tables are selected by action and filter, then narrowed to
        // FeatureServiceEditing instances.
        return project.getTables().getEditTables(action, t).stream().filter(FeatureServiceEditing.class::isInstance)
                .map(FeatureServiceEditing.class::cast).collect(Collectors.toList());
    }

    private static void logCheck(EAuthorizableAction action, String resource, Object[] t) {
        // The user is taken from the current session; if none is resolved, traceAuthorizationCheck
        // writes nothing.
        AuthorizedUser sessionUser = SessionUserResolver.getCurrentUser();
        traceAuthorizationCheck(sessionUser, action, resource, t);
    }

    public static void traceAuthorizationCheck(AuthorizedUser authorizedUser, EAuthorizableAction action,
            String resource,
            Object[] t) {
        // Returns before building any message when trace is off or no user is known, so checks add
        // no message-building work under normal logging levels.
        if (!log.isTraceEnabled() || authorizedUser == null) {
            return;
        }
        LogBuffer message = new LogBuffer("Authorization check").append("user",
                        authorizedUser.toString())
                .append("action", action)
                .append("resource", resource);
        // The filter arguments appear in the trace only when Objects.isVoid reports the array as
        // not void.
        if (!Objects.isVoid(t)) {
            message.append("filter", t);
        }
        log.trace(message.toString());
    }

    /*
        authorizable resource filters - public
        ---------------------------------------------------------------------------------------------------------------------------
    */
    /**
     * Filters a list of authorized resources: containers without data source are removed for actions other than
     * DISPLAY, and temporary query layers are added.
     *
     * @param resources list of Authorizable to be filtered
     * @param t         optional filter, the first element must match the id of an added container
     */
    public <T extends Authorizable> void filterResources(List<T> resources,
            Class<T> resourceType, EAuthorizableAction action,
            Object... t) {
        // A group project must be present in the session. Its map services decide whether
        // temporary layers are considered at all.
        Project project = GroupProjectSession.requireGroupProject().getProject();
        TemporaryLayers temporaryLayers = null;
        if (project.getMapServices() != null) {
            temporaryLayers = TemporaryLayers.getInstance();
        }
        // query layers are configurable containers
        assert ConfigurableContainer.class.isAssignableFrom(AbstractQueryLayer.class);
        // containers without data source are removed unless only displayed
        if (resourceType == ConfigurableContainer.class && action != EAuthorizableAction.DISPLAY) {
            Iterator<T> iterator = resources.iterator();
            while (iterator.hasNext()) {
                ConfigurableContainer<?> resource = (ConfigurableContainer<?>) iterator.next();
                if (resource.getDataSource() == null) {
                    iterator.remove();
                }
            }
        }
        // temporary query layers are added as well
        if (temporaryLayers != null && resourceType.isAssignableFrom(AbstractQueryLayer.class)
                && project.getMapServices() != null) {
            addMatching(resources, temporaryLayers.getLayersForAction(action), t);
            if (action == EAuthorizableAction.IDENTIFY) {
                // For IDENTIFY, the identify layers of the user's table of contents, reached
                // through TocUserAware, are appended as well.
                addMatching(resources, getTocContext().getUserToc().getIdentifyLayers(), t);
            }
        }
    }

    private static <T extends Authorizable> void addMatching(List<T> resources,
            List<? extends ConfigurableContainer<?>> fromList, Object... t) {
        // Without a filter, each container of fromList is appended. With a filter, only containers
        // whose id equals t[0] are added, so t = {"roads"} adds just the container with id roads,
        // and further filter elements are ignored.
        for (ConfigurableContainer<?> current : fromList) {
            // with a filter, only the container matching its first element is added
            if (!Objects.isVoid(t)) {
                if (!t[0].equals(current.getId())) {
                    continue;
                }
            }
            resources.add((T) current);
        }
    }
}
