/*
 * Holds the basemap views a user may see in a project. They are loaded once, at construction, from
 * the project's basemap model tree and filtered by the view names that the user-management token
 * denies. Views are kept by identifier in an insertion-ordered map, which gives
 * getPreferredBasemapView its first-view fallback; a blank view is also kept apart as the default.
 * Lookups go by identifier, display name or external call id.
 */
package com.tormerel.core.authorization.layers;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.toc.basemap.node.BlankBasemapNode;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class BasemapViewRegistry
{
    /**
     * Set to the last blank view met while loading; stays null when there is none or no project
     * session was given.
     */
    private BlankBasemapNode defaultBasemapView;
    /**
     * Insertion order follows the filtered project map, so the first entry is the first configured
     * view that was not denied.
     */
    private final Map<String, ToggleableNode> basemapViews = new LinkedHashMap<>();


    public BasemapViewRegistry(final ProjectSession authorization,
                               final IUserToken usermgmtToken,
                               final TimedAction parentTasks)
    {
        loadBasemapViews(authorization, usermgmtToken, parentTasks);
    }

    public Optional<ToggleableNode> getBasemapViewById(final String identifier)
    {
        // Validate.notBlank throws for a null or blank id instead of returning empty, unlike the
        // lookups by name and by external id.
        return Optional.ofNullable(basemapViews.get(Validate.notBlank(identifier)));
    }

    /**
     * Compares names exactly; the first matching view in configuration order is returned.
     */
    public Optional<ToggleableNode> findBasemapViewByName(final String label)
    {
        if (StringUtils.isBlank(label))
        {
            return Optional.empty();
        }

        for (ToggleableNode entry : basemapViews.values())
        {
            if (StringUtils.equals(entry.getName(), label))
            {
                return Optional.of(entry);
            }
        }

        return Optional.empty();
    }

    /**
     * Gets the blank basemap view of the project, if any.
     */
    public final Optional<BlankBasemapNode> getDefaultBasemapView()
    {
        return Optional.ofNullable(defaultBasemapView);
    }

    /**
     * Gets the configured default basemap view, or else the first basemap view.
     */
    public final Optional<ToggleableNode> getPreferredBasemapView()
    {
        if (MapUtils.isEmpty(basemapViews))
        {
            return Optional.empty();
        }

        // The configured default is read from the current session's project, not from the session
        // passed to the constructor; if it names a view that was denied or is missing, the first
        // view is returned.
        Optional<ToggleableNode> defaultView = findConfiguredDefaultView();
        if (defaultView.isPresent())
        {
            return defaultView;
        }

        // Return the first basemap view from the project configuration
        return Optional.of(basemapViews.values().iterator().next());
    }

    /**
     * Finds a basemap view by the id that external calls use for it; empty for a blank or unknown id.
     */
    public Optional<ToggleableNode> findBasemap(final String extCallId)
    {
        if (StringUtils.isBlank(extCallId))
        {
            return Optional.empty();
        }
        return basemapViews.values().stream().filter(view -> extCallId.equals(view.getExtCallId())).findFirst();
    }

    public Map<String, ToggleableNode> getBasemapViews()
    {
        // Returns the registry's own map, so changes made to it change the registry.
        return basemapViews;
    }

    /**
     * @return whether there are views configured for the project.
     */
    public boolean hasBasemapViews()
    {
        return !basemapViews.isEmpty();
    }

    /**
     * Use project configuration and UM config to load our available basemap report views.
     */
    private void loadBasemapViews(final ProjectSession authorization,
                                  final IUserToken usermgmtToken,
                                  final TimedAction parentTasks)
    {
        Map<String, ToggleableNode> views;

        // Without a session nothing is loaded, and the lookups that return Optional return empty.
        if (authorization == null)
        {
            return;
        }

        views = filterDeniedViews(authorization.getProject().getBasemapModelTocs(),
                usermgmtToken, parentTasks);

        // Register all views
        for (ToggleableNode view : views.values())
        {
            basemapViews.put(view.getIdentifier(), view);

            // A later blank view replaces an earlier one as the default.
            if (view.isBlank())
            {
                defaultBasemapView = (BlankBasemapNode) view;
            }
        }
    }

    private Optional<ToggleableNode> findConfiguredDefaultView()
    {
        // The default id may be any object and is turned into text with String.valueOf before the
        // lookup.
        Object defaultViewId = ProjectSession.getCurrent()
                                           .getProject()
                                           .getConfig(BASEMAP_MODELS_Config.class)
                                           .getRef_Basemap_Model_Default();

        return defaultViewId != null ? getBasemapViewById(String.valueOf(defaultViewId)) : Optional.empty();
    }

    /**
     * Remove map views that're excluded by UM.
     *
     * @param views        All basemap reports.
     * @param usermgmtToken UM token for the closed user group.
     * @param parentTasks  Task that receives the log messages.
     * @return The basemap reports withOUT the excluded reports.
     */
    private static Map<String, ToggleableNode> filterDeniedViews(final Map<String, ToggleableNode> views,
                                                                 final IUserToken usermgmtToken,
                                                                 final TimedAction parentTasks)
    {
        // No token means no restrictions.
        if (usermgmtToken == null)
        {
            return views;
        }

        List<String> denied = null;
        try
        {
            denied = usermgmtToken.getNamesOfDeniedBasemapViews();
        }
        catch (final Exception e)
        {
            // A failing token query aborts loading instead of showing unfiltered views.
            throw ThrowableUtil.create(e);
        }

        if (CollectionUtils.isEmpty(denied))
        {
            logMessage(parentTasks, "Got the basemap views (no restrictions in UM)");
            return views;
        }

        final Map<String, ToggleableNode> allowedReports = new LinkedHashMap<>();
        List<String> excludedReports = new ArrayList<>();
        // Denial matches on view names, but excluded views are logged by identifier: denied
        // ["Aerial"] and a view bm2 named Aerial log "Excluded (UM): [bm2]".
        for (final Map.Entry<String, ToggleableNode> entry : views.entrySet())
        {
            final ToggleableNode view = entry.getValue();
            if (denied.contains(view.getName()))
            {
                excludedReports.add(view.getIdentifier());
            }
            else
            {
                allowedReports.put(entry.getKey(), view);
            }
        }

        logExcludedViews(excludedReports, parentTasks);

        return allowedReports;
    }

    private static void logExcludedViews(final List<String> excludedReports,
                                         final TimedAction parentTasks)
    {
        if (CollectionUtils.isEmpty(excludedReports))
        {
            logMessage(parentTasks, "Got the basemap views (no UM exclusions)");
        }
        else
        {
            logMessage(parentTasks, "Got the basemap views. Excluded (UM): " + excludedReports);
        }
    }

    /**
     * Nothing is logged when no task is given.
     */
    private static void logMessage(final TimedAction parentTasks, final String message)
    {
        if (parentTasks != null)
        {
            parentTasks.addLine(message);
        }
    }
}
