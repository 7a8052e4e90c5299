/*
 * Builds the overview-map state for one map service context and one user. The constructor reads
 * the overview config and its display extent. It then decides whether the configured overview
 * service may be used, and hides the top-level layers the current user may not display. mapService
 * is set only when the permission check passes, and every getter returns a default while it or the
 * config is null. getMapDescription creates and caches the view and also fills fullExtent, which
 * getEffectiveExtent requires, so setFullExtent or getMapDescription must run before
 * getEffectiveExtent.
 */
package com.tormerel.functions.impl.overview;

import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.OVERVIEW_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OverviewMap<T extends ServiceType>
{
    /**
     * Bounds for the configured size, applied by getWidth and getHeight; the defaults apply
     * whenever the overview cannot be used.
     */
    private static final int MIN_WIDTH = 80;
    private static final int MIN_HEIGHT = 80;
    private static final int MAX_WIDTH = 320;
    private static final int MAX_HEIGHT = 320;
    private static final int DEFAULT_WIDTH = 160;
    private static final int DEFAULT_HEIGHT = 100;

    /**
     * Stays null when the context has no overview config, which leaves every other field null too.
     */
    private OVERVIEW_Config overviewConfig;
    /**
     * Set only by checkPermissions after the user passes, so it doubles as the "overview usable"
     * flag for the getters.
     */
    private ServiceSource<T> mapService;
    private MapDocument<T> mapDescription;

    private EnvelopeSyn fullExtent;
    private EnvelopeSyn extent;

    public OverviewMap(MapServiceContext<T> context, IUserToken userToken)
    {
        // Without an overview config nothing is set up, and all getters return their defaults.
        if (context.getOverviewConfig() == null) { return; }

        // The order matters: readExtent and checkPermissions read overviewConfig, and
        // excludeUnauthorizedLayers needs mapService already set, or getMapDescription returns
        // null and no layer is hidden.
        readConfig(context);
        readExtent(context);
        checkPermissions(userToken);
        excludeUnauthorizedLayers(userToken);
    }

    private void readConfig(MapServiceContext<T> context)
    {
        this.overviewConfig = context.getOverviewConfig();
    }

    private void readExtent(MapServiceContext<T> context)
    {
        // Converts the configured display extent into an envelope in the context's spatial
        // reference; getEffectiveExtent later checks it against the full extent.
        this.extent = MapViewGeometry.toEnvelope(overviewConfig.getOV_DISPLAY_EXTENT(), context.resolveSpatialReference());
    }

    private void excludeUnauthorizedLayers(final IUserToken userToken)
    {
        // A missing token hides nothing, matching checkPermissions, which treats a missing token
        // as allowed.
        if (userToken == null) { return; }

        ServiceSource<T> source = findMapServiceConfig();
        if (source == null) { return; }

        final MapDocument<T> document = getMapDescription();
        if (document == null) { return; }

        // Throws if there is no current session user; the result holds only the query layers this
        // user may DISPLAY for the overview service.
        List<UserQueryLayer> allowedLayers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY, findMapServiceConfig());

        // Only top-level entries are checked, and a hidden entry stays in the document.
        for (Iterator<? extends TocEntry<T>> iterator = document.getTopLayerIterator(); iterator.hasNext();)
        {
            TocEntry toc = iterator.next();
            boolean isAllowed = false;

            // Keep the layer if it is among the allowed layers
            if (CollectionUtils.isNotEmpty(allowedLayers))
            {
                for (UserQueryLayer layer : allowedLayers)
                {
                    // A layer is allowed when some allowed layer's identifier equals its config
                    // ID; an empty or null allowed list hides every top layer.
                    if (layer.getIdentifier().equals(toc.getLayerInfo().getConfigID()))
                    {
                        isAllowed = true;
                        break;
                    }
                }
            }

            if (!isAllowed)
            {
                // The document is the cached mapDescription, so this visibility change stays for
                // the life of this object.
                toc.getDisplayInfo().setVisible(false);
                Logs.USER.trace("The user can not see the layer " + toc.getIdentifier() + ". Excluding the layer from the the overview map.");
            }
        }
    }

    private void checkPermissions(IUserToken userToken)
    {
        ServiceSource<T> overviewService = findMapServiceConfig();
        if (overviewService == null) return;
        String serviceName = overviewService.getFolder();
        try
        {
            // A null token is allowed outright; otherwise the service must appear in the token's
            // services.
            boolean isAllowed = (userToken == null);

            if (!isAllowed)
            {
                for (IGeoService geoService : userToken.getServices())
                {
                    // Service names are matched against the service folder, ignoring case.
                    if (StringUtils.equalsIgnoreCase(geoService.getName(), serviceName))
                    {
                        isAllowed = true;
                        break;
                    }
                }

                if (!isAllowed)
                {
                    Logs.USER.debug(String.format("The User Group '%s' is not allowed to use the Overview Map Service: %s", getActiveUserGroupName(), serviceName));
                }
            }

            if (isAllowed)
            {
                GeoService<T> geoService = ServiceDispatcher.INSTANCE.getService(overviewService);

                if (!geoService.getRequestBuilder().isAvailable())
                {
                    // An unavailable service is only logged here; mapService is still set below,
                    // and getMapDescription later tries a reload.
                    new UncheckedException(String.format("The Overview Map Service '%s' is not available: %s", overviewService.toString(), geoService.getRequestBuilder()), null, CLIENT_ERROR_CODE.MISSING_OVERVIEW_SERVICE).log();
                }

                // Allow to be usable
                mapService = overviewService;
            }
        }
        catch (Exception e)
        {
            // Any failure in the check, including from the dispatcher, is wrapped with the service
            // name and rethrown.
            throw ThrowableUtil.create("Failed to check the Permissions for the Overview Map Service: " + serviceName, e);
        }
    }

    public int getWidth()
    {
        if (overviewConfig == null || mapService == null)
        {
            return DEFAULT_WIDTH;
        }

        // Clamps the configured width into [80, 320]; for example, 500 gives min(max(500, 80),
        // 320) = 320, and 50 gives 80.
        return Math.min(Math.max(this.overviewConfig.getOverview_Width(), MIN_WIDTH), MAX_WIDTH);
    }

    public int getHeight()
    {
        if (overviewConfig == null || mapService == null)
        {
            return DEFAULT_HEIGHT;
        }

        // Same clamping for height: a configured 40 becomes 80, and 200 stays 200.
        return Math.min(Math.max(this.overviewConfig.getOverview_Height(), MIN_HEIGHT), MAX_HEIGHT);
    }

    public double getExtentFactor()
    {
        if (overviewConfig == null || mapService == null)
        {
            // -1 means the overview cannot be used.
            return -1;
        }

        return this.overviewConfig.getExtentfactor();
    }

    public boolean isDynamicOverview()
    {
        if (overviewConfig == null || mapService == null)
        {
            return false;
        }

        return this.overviewConfig.isDynamicoverview();
    }

    public void setFullExtent(EnvelopeSyn fullExtent)
    {
        this.fullExtent = fullExtent;
    }

    public EnvelopeSyn getEffectiveExtent()
    {
        if (fullExtent == null)
        {
            // Without a full extent, from setFullExtent or a loaded map description, there is
            // nothing to fall back on, so this throws.
            throw new RuntimeException(String.format("No full Extent available for exporting the Overview Image.", mapService));
        }
        else if (isDynamicOverview() || extent == null)
        {
            return fullExtent;
        }
        else if (!fullExtent.contains(extent))
        {
            // The warning is added only once per config, however often this is called.
            if (!overviewConfig.hasWarning(LOG_ERROR_CODE.OV_DISPLAY_EXTENT_OUT_OF_BOUNDS))
            {
                String message = "The OV_DISPLAY_EXTENT (" + extent + ") that is defined for the overview map is not within the FULL_EXTENT (" + fullExtent + ") of the main map."
                                + " The OV_DISPLAY_EXTENT will therefore be ignored and the main map full extent is used as substitute.";
                overviewConfig.addWarning(message, null, LOG_ERROR_CODE.OV_DISPLAY_EXTENT_OUT_OF_BOUNDS);
            }

            return fullExtent;
        }
        else
        {
            // The configured display extent is used only when the overview is static and the
            // extent lies inside the full extent.
            return extent;
        }
    }

    public MapDocument<T> getMapDescription()
    {
        if (mapService == null) { return null; }

        // Cached after the first successful load; while loading fails, each call tries again.
        if (this.mapDescription != null)
        {
            return mapDescription;
        }

        GeoService<T> geoService = resolveMapServiceHandle();

        // Refresh the service if it is not available, then re-check the status
        if (!geoService.getRequestBuilder().isAvailable())
        {
            // A reload is tried once, then the same handle is checked again below.
            this.mapService.reload();
        }

        if (geoService.getRequestBuilder().isAvailable())
        {
            mapDescription = resolveMapServiceHandle().createView(this.mapService);
            // fullExtent is overwritten on each successful load, using the default envelope when
            // the service reports none.
            fullExtent = resolveMapServiceHandle().getFullExtent().orElseGet(new Supplier<EnvelopeSyn>()
            {
                @Override
                public EnvelopeSyn get()
                {
                    return MapViewGeometry.getDefaultEnvelope();
                }
            });
        }

        return mapDescription;
    }

    public boolean isAvailable()
    {
        // Calling this triggers the lazy load as a side effect.
        return getMapDescription() != null;
    }

    public GeoService<T> resolveMapServiceHandle()
    {
        // Null when the user was not allowed or no service is configured.
        if (mapService == null) { return null; }

        return ServiceDispatcher.INSTANCE.getService(this.mapService);
    }

    private ServiceSource<T> findMapServiceConfig()
    {
        // Resolved again from the config on every call; the result is not cached.
        return OverviewServiceResolver.resolveMapService(overviewConfig);
    }

    /**
     * Used only to name the group in the permission log message; errors are logged and yield an
     * empty name.
     */
    private static String getActiveUserGroupName()
    {
        try
        {
            UserGroup activeUserGroup = UserGroup.getInstanceFromSession();
            if (activeUserGroup == null)
            {
                return "";
            }
            return activeUserGroup.getActiveUserGroup().getName();
        }
        catch (Exception e)
        {
            Logs.AUTHORIZATION.error(e.toString());
        }
        return "";
    }

    @Override
    public String toString()
    {
        final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.append("overviewConfig", overviewConfig);
        tsb.append("mapServiceConfig", mapService);
        tsb.append("mapDescription", mapDescription);
        tsb.append("fullExtent", fullExtent);
        tsb.append("extent", extent);
        return tsb.toString();
    }
}
