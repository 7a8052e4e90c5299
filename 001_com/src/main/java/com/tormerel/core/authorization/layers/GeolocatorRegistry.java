/*
 * Builds, at construction, the list of geolocator queries for a project session. Each enabled
 * geolocator configuration becomes a GeolocatorFeatureQuery: the session supplies its user query,
 * its locator resource is started and given the configuration as a reference, and the query is
 * then stored. A configuration whose setup throws UncheckedException is logged and skipped, so the
 * remaining entries are still loaded. Callers read the result through getGeolocators, which
 * returns the live list, or through findGeolocators, which returns new lists.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.geoserver.geolocator.GeolocatorResource;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class GeolocatorRegistry
{
    /**
     * Filled only during construction, and it stays empty when the session is null or has no
     * enabled geolocator configurations.
     */
    private List<GeolocatorFeatureQuery> geolocators = new ArrayList<>();

    public GeolocatorRegistry(ProjectSession authorization, TimedAction action)
    {
        loadGeolocators(authorization, action);
    }

    private void loadGeolocators(ProjectSession authorization, TimedAction action)
    {
        if (authorization == null)
        {
            return;
        }

        GEOLOCATOR_Config[] geolocatorConfigs = authorization.getProject().getEnabledParameters(GEOLOCATOR_Config.class);
        // ArrayUtils.isEmpty is true for both a null array and a zero-length one, so either leaves
        // the registry empty.
        if (ArrayUtils.isEmpty(geolocatorConfigs))
        {
            return;
        }

        for (GEOLOCATOR_Config config : geolocatorConfigs)
        {
            loadGeolocator(authorization, config, action);
        }
    }

    private void loadGeolocator(ProjectSession authorization, GEOLOCATOR_Config config, TimedAction action)
    {
        try
        {
            GeolocatorFeatureQuery query = createGeolocator(authorization, config);
            if (query != null)
            {
                // The steps run in order: start, then attach the configuration, then store. If
                // start or applyConfig throws UncheckedException, the query is never added.
                startGeolocator(query.getLocator());
                applyConfig(query.getLocator(), config);
                geolocators.add(query);
            }
        }
        catch (UncheckedException e)
        {
            // The failure is reported twice: a short line in the timed action's log, and a warning
            // that includes the exception in the geoserver log.
            action.log(String.format("%s ... failed", config.getDisplayName()));
            Logs.GEOSERVER.warn(String.format("FAILED :: geolocator '%s' cannot be created: %s", config.getDisplayName(), e));
        }
    }

    private static void startGeolocator(GeolocatorResource geolocator)
    {
        geolocator.start();
    }

    private static GeolocatorFeatureQuery createGeolocator(ProjectSession authorization, GEOLOCATOR_Config config)
    {
        GeolocatorFeatureQuery query = new GeolocatorFeatureQuery(config);
        // The session finds the user query from the freshly built query, so the query must be
        // constructed before the lookup.
        query.setUserQuery(authorization.findQuery(query));
        return query;
    }

    private static void applyConfig(GeolocatorResource geolocator, GEOLOCATOR_Config config)
    {
        geolocator.getServiceSettings().addReference(config);
    }

    public List<GeolocatorFeatureQuery> getGeolocators()
    {
        // Returns the internal list itself, so changes made by the caller alter the registry.
        return geolocators;
    }

    /**
     * With no arguments this returns a copy of all geolocators, and with one argument it returns
     * those whose parameter identifier equals that argument. With two or more arguments, such as
     * findGeolocators(x, y), it returns an empty list whatever x and y are.
     */
    public List<GeolocatorFeatureQuery> findGeolocators(Object... args)
    {
        if (args.length == 0)
        {
            return copyGeolocators();
        }

        if (args.length == 1)
        {
            return findGeolocatorsByIdentifier(args[0]);
        }

        return new ArrayList<>();
    }

    private List<GeolocatorFeatureQuery> findGeolocatorsByIdentifier(Object identifier)
    {
        List<GeolocatorFeatureQuery> list = new ArrayList<>();
        for (GeolocatorFeatureQuery locator : geolocators)
        {
            // The comparison calls equals on the stored identifier, and every match is collected
            // rather than only the first.
            if (locator.getParameterWrapper().getIdentifier().equals(identifier))
            {
                list.add(locator);
            }
        }
        return list;
    }

    private List<GeolocatorFeatureQuery> copyGeolocators()
    {
        return new ArrayList<>(geolocators);
    }
}
