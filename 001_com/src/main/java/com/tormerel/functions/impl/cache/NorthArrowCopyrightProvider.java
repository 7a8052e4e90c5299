package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.CopyrightText;
import com.tormerel.functions.impl.NorthArrowConfig;
import com.tormerel.functions.impl.image.CopyrightedMapImageSource;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Caches and provides image info containing an url for an image displaying a north arrow as well as copyrights.
 */
public class NorthArrowCopyrightProvider extends AbstractImageProvider<IMAGE_INFO_Client>
{
    private NorthArrowConfig service;
    private CopyrightText mapDescription;

    /**
     * State captured by regenerate and compared by needsRefresh; lastFlagOne mirrors the
     * collection's cacheable flag and lastFlagTwo its dynamic flag.
     */
    private double lastRotation;
    private ImageResource image;
    private boolean lastFlagOne;
    private boolean lastFlagTwo;
    /**
     * Resolution of the current image; starts at LOW and is replaced by resolveImage just before a
     * regeneration.
     */
    private Resolution resolution = Resolution.LOW;
    private Set<Service_Copyright_Config> copyrightConfigs;

    public NorthArrowCopyrightProvider(final NorthArrowConfig nas, final CopyrightText mapDescription)
    {
        // Uses the shared DisplayManager instance as source.
        this(DisplayManager.getInstance());
        this.service = nas;
        this.mapDescription = mapDescription;
        this.copyrightConfigs = new HashSet<Service_Copyright_Config>();
    }

    private NorthArrowCopyrightProvider(final DisplayManager source)
    {
        super(source);
    }

    public CopyrightText getMapDescription()
    {
        return mapDescription;
    }

    public NorthArrowConfig getService()
    {
        return service;
    }

    @Override
    public List<IMAGE_INFO_Client> getImageInfos(final UserTocSession session, final ServiceCollection collection,
                                                 final ServiceCollectionFlags layerCollectionFlags,
                                                 final MapExtent targetViewValue)
    {
        // Missing flags or view yield an empty list rather than an error.
        if (layerCollectionFlags == null || targetViewValue == null)
        {
            return Collections.emptyList();
        }

        // Always low resolution here; other resolutions only come from direct callers of
        // resolveImage, and switching changes the DPI and so forces a regeneration.
        final ImageResource imageResource = resolveImage(layerCollectionFlags, targetViewValue.getCenter2(),
                                                         Resolution.LOW);
        if (imageResource == null)
        {
            return Collections.emptyList();
        }

        final String imageUrl = imageResource.getKey();
        // A blank key means no usable image, so nothing is returned instead of an info with an
        // empty URL.
        if (StringUtils.isBlank(imageUrl))
        {
            return Collections.emptyList();
        }
        final IMAGE_INFO_Client image = new IMAGE_INFO_Client();
        image.setUrl(imageUrl);
        image.setLayer(Imagelayer_Type_List.NORTHARROW___COPYRIGHT);

        return Collections.singletonList(image);
    }

    @Override
    public List<IMAGE_INFO_Client> getCachedImageInfos(final UserTocSession session,
                                                       final ServiceCollection collection,
                                                       final ServiceCollectionFlags layerCollectionFlags,
                                                       final MapExtent targetViewValue)
    {
        // Delegates to getImageInfos, so a cached request can still regenerate the image.
        return getImageInfos(session, collection, layerCollectionFlags, targetViewValue);
    }

    public synchronized ImageResource resolveImage(final ServiceCollectionFlags serviceCollectionFlags,
                                                   final Center center,
                                                   final Resolution resolutionValue)
    {
        // Any null argument returns null without touching the cached image.
        if (serviceCollectionFlags == null || center == null || resolutionValue == null)
        {
            return null;
        }

        // With no north arrow config, no description and neither cacheable nor dynamic flags there
        // is nothing to draw, so null is returned.
        if (service == null && mapDescription == null
            && !serviceCollectionFlags.isCacheable() && !serviceCollectionFlags.isDynamic())
        {
            return null;
        }

        if (needsRefresh(center, serviceCollectionFlags, resolutionValue))
        {
            // The resolution must be stored before regenerate, which reads this field rather than
            // taking it as an argument.
            this.resolution = resolutionValue;
            regenerate(center, serviceCollectionFlags);
        }

        return this.image;
    }

    private boolean needsRefresh(final Center center, final ServiceCollection collection,
                                 final Resolution resolutionValue)
    {
        // Any single condition triggers a rebuild; a description that has a timestamp makes every
        // call rebuild.
        boolean needsUpdate = this.image == null || lastRotation != center.getRotation()
                              || mapDescription != null && mapDescription.hasTimestamp()
                              || collection.isCacheable() != lastFlagOne || collection.isDynamic() != lastFlagTwo
                              || copyrightChanged(collection.getCopyrights())
                              || this.resolution.getDPI() != resolutionValue.getDPI();
        // An image whose file has vanished is rebuilt and a warning with the expected path is
        // logged.
        if (this.image != null && !this.image.exists())
        {
            needsUpdate = true;
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                                     "The created image (from ClientInfoNortharrowCopyright.java) is not available at"
                                         + " expected path: " + this.image.getFile().toPath(), null);
        }
        return needsUpdate;
    }

    /**
     * Sets of different size count as changed; otherwise both are walked in their own iteration
     * order and the first unequal pair counts as changed, so two empty sets count as unchanged.
     */
    private boolean copyrightChanged(final Set<Service_Copyright_Config> copyrights)
    {
        if (this.copyrightConfigs.size() != copyrights.size())
        {
            return true;
        }
        final Iterator<Service_Copyright_Config> iter1 = this.copyrightConfigs.iterator();
        final Iterator<Service_Copyright_Config> iter2 = copyrights.iterator();
        while (iter1.hasNext() && iter2.hasNext())
        {
            if (!iter1.next().equals(iter2.next()))
            {
                return true;
            }
        }
        return false;
    }

    private synchronized void regenerate(final Center center, final ServiceCollection services)
    {
        // Draws with the stored resolution and the center's rotation, then saves the inputs that
        // needsRefresh compares against next time.
        final CopyrightedMapImageSource src = new CopyrightedMapImageSource(service, mapDescription,
                                                                            services.getCopyrights(),
                                                                            resolution, center.getRotation(),
                                                                            services.isDynamic(),
                                                                            services.isCacheable());
        this.image = src.createImage();
        lastRotation = center.getRotation();
        lastFlagOne = services.isCacheable();
        lastFlagTwo = services.isDynamic();
        // Keeps the set returned by getCopyrights for the next comparison.
        this.copyrightConfigs = services.getCopyrights();
    }
}
