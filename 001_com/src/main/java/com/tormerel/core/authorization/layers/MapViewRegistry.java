/*
 * Computes, once in the constructor, the map views a user may see and that user's default map
 * view. The views come from the project's TOC tree map. When a user token is present, views whose
 * names the user management denies are left out of a new insertion-ordered map that keeps the
 * original keys. The default is chosen afterwards from those remaining views. Every public lookup
 * searches the stored map, by key, by external call id, by name or by representation model id.
 */
package com.tormerel.core.authorization.layers;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds the map views available to a user, without the ones denied by the user management, and the default map
 * view, taken from the user management or else from the project.
 */
public class MapViewRegistry
{
    /**
     * Either the project's own TOC tree map, an empty map when there is no session, or a filtered
     * copy keyed like the project map.
     */
    private final Map<String, TocConfigView> mapViews;
    private MapViewNode defaultMapView;

    public MapViewRegistry(ProjectSession authorization, IUserToken user, TimedAction action)
    {
        // The map views must be assigned first. Both default lookups read the filtered views, and
        // the project fallback reads this field through getMapViewByRepmodel.
        mapViews = loadMapViews(authorization, user, action);
        defaultMapView = loadDefaultMapView(authorization, mapViews, user, action);
    }

    private static Map<String, TocConfigView> loadMapViews(ProjectSession authorization, IUserToken user,
            TimedAction action)
    {
        if (authorization == null)
        {
            return Collections.emptyMap();
        }
        Map<String, TocConfigView> views = authorization.getProject().getTocTrees();
        // Without a user token nothing is filtered, and the project's map object is kept as is
        // rather than copied.
        return user == null ? views : filterDeniedMapViews(views, user, action);
    }

    private static Map<String, TocConfigView> filterDeniedMapViews(Map<String, TocConfigView> views, IUserToken user,
            TimedAction action)
    {
        List<String> excluded;
        try
        {
            excluded = user.getNamesOfDeniedMapViews();
        }
        catch (Exception e)
        {
            // Any exception from the user management is rethrown through ThrowableUtil.create, so
            // construction fails.
            throw ThrowableUtil.create(e);
        }

        // A null or empty denial list keeps the project map unchanged.
        if (CollectionUtils.isEmpty(excluded))
        {
            logMessage(action, "Got the map views (no restrictions in UM)");
            return views;
        }

        Map<String, TocConfigView> result = new LinkedHashMap<>();
        List<String> logExcluded = new ArrayList<>();
        for (Map.Entry<String, TocConfigView> entry : views.entrySet())
        {
            TocConfigView view = entry.getValue();
            // Views are matched on getName while the result keeps the original map key. For
            // example, views {"1": A, "2": B} with B's name denied yield {"1": A}, and B's name is
            // logged as excluded.
            if (excluded.contains(view.getName()))
            {
                logExcluded.add(view.getName());
            }
            else
            {
                result.put(entry.getKey(), view);
            }
        }
        logExcludedMapViews(logExcluded, action);

        return result;
    }


    private MapViewNode loadDefaultMapView(ProjectSession authorization, Map<String, TocConfigView> mapViews,
            IUserToken user, TimedAction action)
    {
        MapViewNode mapView = null;

        if (user != null)
        {
            // Only a view still present in the filtered map can be returned. A blank or unknown
            // name yields null and falls through to the project default.
            mapView = findUserDefaultMapView(mapViews, user, action);
        }
        if (mapView == null)
        {
            mapView = loadProjectDefaultMapView(authorization);
            // This is logged only on the fallback path, because the user-management path logs
            // inside findUserDefaultMapView.
            logDefaultMapView(mapView, action);
        }

        return mapView;
    }

    private static MapViewNode findUserDefaultMapView(Map<String, TocConfigView> views, IUserToken user,
            TimedAction action)
    {
        String mapViewName;
        try
        {
            mapViewName = user.getNameOfDefaultMapView();
        }
        catch (Exception e)
        {
            throw ThrowableUtil.create(e);
        }

        if (StringUtils.isNotBlank(mapViewName))
        {
            for (TocConfigView view : views.values())
            {
                if (mapViewName.equals(view.getName()))
                {
                    logMessage(action, String.format("Got the default map view (UM): %s", mapViewName));
                    return (MapViewNode) view;
                }
            }
        }
        return null;
    }

    private MapViewNode loadProjectDefaultMapView(ProjectSession authorization)
    {
        if (authorization == null)
        {
            return null;
        }

        DEFAULTS_WEBGIS_Config defaults = authorization.getProject().getConfig(DEFAULTS_WEBGIS_Config.class);
        // The project's default representation model is resolved against the filtered views by its
        // id, so a project default that the user management denied results in null.
        return getMapViewByRepmodel((REPMODEL_Config) defaults.getRef_Repmodel());
    }

    private static void logDefaultMapView(MapViewNode mapView, TimedAction action)
    {
        if (mapView == null)
        {
            logMessage(action, "No default map view defined");
        }
        else
        {
            logMessage(action, String.format("Got the default map view (from project): %s", mapView.getLabel()));
        }
    }

    /**
     * @return the default view or null if not defined
     */
    public MapViewNode getDefaultMapView()
    {
        return defaultMapView;
    }

    /**
     * @return all map views by their identifiers
     */
    public Map<String, TocConfigView> getMapViews()
    {
        return mapViews;
    }

    /**
     * Finds a map view by its identifier.
     *
     * @param identifier view's identifier
     * @return mapview with the given identifier or null
     */
    public TocConfigView getMapView(String identifier)
    {
        // The lookup is by map key, the same key getMapViewByRepmodel builds from a representation
        // model id.
        return getMapViews().get(identifier);
    }

    /**
     * Searches the map views by the id that external calls use for them.
     *
     * @param extcallId external call id of the map view
     * @return the map view with the given external call id or null
     */
    public TocConfigView findByExtcallId(String extcallId)
    {
        if (StringUtils.isBlank(extcallId))
        {
            return null;
        }

        for (TocConfigView view : getMapViews().values())
        {
            if (extcallId.equals(view.getExtCallId()))
            {
                return view;
            }
        }

        return null;
    }

    /**
     * Searches the map views by name.
     *
     * @param name map view name
     * @return the map view with the given name or null
     */
    public TocConfigView getMapViewByName(String name)
    {
        if (StringUtils.isBlank(name))
        {
            return null;
        }

        for (TocConfigView view : getMapViews().values())
        {
            // Only MapViewNode entries are compared, so other TocConfigView types are skipped even
            // when their name would match.
            if (view instanceof MapViewNode && name.equals(((MapViewNode) view).getName()))
            {
                return view;
            }
        }

        return null;
    }

    public boolean isDefaultOnly()
    {
        for (String key : getMapViews().keySet())
        {
            // The result is true when every key equals the TOC key, which includes an empty map;
            // any other key makes it false.
            if (!key.equals(TocConfigView.getTocKey()))
            {
                return false;
            }
        }
        return true;
    }

    public MapViewNode getMapViewByRepmodel(REPMODEL_Config mapView)
    {
        if (mapView == null)
        {
            return null;
        }
        // The key is the string form of the model id; for example, id 42 looks up "42".
        return (MapViewNode) getMapViews().get(String.valueOf(mapView.getId_Repmodel()));
    }

    private static void logExcludedMapViews(List<String> logExcluded, TimedAction action)
    {
        if (CollectionUtils.isEmpty(logExcluded))
        {
            logMessage(action, "Got the map views (no UM exclusions)");
        }
        else
        {
            logMessage(action, "Got the map views. Excluded (UM): " + logExcluded.toString());
        }
    }

    private static void logMessage(TimedAction action, String message)
    {
        // The action may be null, and messages are then dropped.
        if (action != null)
        {
            action.log(message);
        }
    }
}
