/*
 * Builds and caches the main map image description for a session view. getImageInfos renders only
 * when the view changed in center, scale, rotation or size, a refresh was forced, or the session
 * asked for one; otherwise the image from the last render is reused. Rendering either fetches one
 * service image directly or merges several layers into one image, and records each layer's
 * validation status for getLayerStatus. Readers of the view may block in waitForSession until
 * setMapView stores the first real view, which is why setMapView notifies waiting threads.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.client.ImageFormatResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.L;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.LayerValidator.ValidationStatus;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.imageservice.AbstractImageService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.impl.image.MergedImageSource;
import com.tormerel.functions.impl.image.ServiceImageSource;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

final class MapImageProvider extends AbstractImageProvider<IMAGE_INFO_Client> implements LayerValidator
{
    /**
     * Upper bound, in milliseconds, on how long waitForSession blocks for the first view; after
     * it, callers go on with whatever view is stored.
     */
    private static final int WAIT_TIMEOUT_MS = 60000;
    /**
     * Transparency given to the image info when no image URL could be obtained and the session id
     * is used instead.
     */
    private static final int FALLBACK_TRANSPARENCY = 100;

    /**
     * Image from the last render of the plain collection; null until the first render, so
     * getCachedImageInfos then returns a list holding null.
     */
    private IMAGE_INFO_Client cachedImage;

    /**
     * Validation status per service, filled from the collection's layer styles and from merged
     * renders and never cleared here; getLayerStatus hands out this map itself.
     */
    private Map<ServiceSource<?>, ValidationStatus> layerCache = new HashMap<ServiceSource<?>, ValidationStatus>(0);
    /**
     * When true the next render happens even if the view is unchanged; setMapView resets it
     * outside the FlexJs path.
     */
    private boolean forceRefresh;

    MapImageProvider(final DisplayManager displayManager)
    {
        super(displayManager);
    }

    @Override
    public List<IMAGE_INFO_Client> getImageInfos(final UserTocSession session, final ServiceCollection collection,
                                                 final ServiceCollectionFlags collectionFlags,
                                                 final MapExtent targetViewValue)
    {
        final IMAGE_INFO_Client image = renderImage(session, collection, collectionFlags, targetViewValue);
        return Collections.singletonList(image);
    }

    @Override
    public List<IMAGE_INFO_Client> getCachedImageInfos(final UserTocSession session,
                                                       final ServiceCollection collection,
                                                       final ServiceCollectionFlags collectionFlags,
                                                       final MapExtent targetViewValue)
    {
        // Does not render; returns whatever the last render stored, even if targetViewValue
        // differs.
        return Collections.singletonList(cachedImage);
    }

    @Override
    public Map<ServiceSource<?>, ValidationStatus> getLayerStatus()
    {
        return layerCache;
    }

    /**
     * Force refresh on next call.
     */
    public void setForceRefresh(final boolean forceRefreshValue)
    {
        this.forceRefresh = forceRefreshValue;
    }

    /**
     * Indicates whether or not the view has been set.
     * @return true if a view has been set
     */
    boolean isViewNotReady()
    {
        // True once a view other than the null extent has been stored; the waiting logic treats
        // false as no view yet.
        return !super.getMapView().isNullExtent();
    }

    Center getCenter()
    {
        waitForSession();
        return super.getMapView().getCenter2();
    }

    @Override
    MapExtent getMapView()
    {
        waitForSession();
        return super.getMapView();
    }

    @Override
    void setMapView(final MapExtent mapViewValue)
    {
        // On FlexJs clients the view is stored directly, without notifying waiters or resetting
        // forceRefresh.
        if (ClientFacade.isFlexJs())
        {
            super.setMapView(mapViewValue);
        }
        else
        {
            try
            {
                // Double-checked: only the first change away from the null extent takes the lock
                // and wakes threads blocked in waitForSession; later updates are plain volatile
                // writes.
                if (!isViewNotReady())
                {
                    synchronized (this)
                    {
                        if (!isViewNotReady())
                        {
                            super.setMapView(mapViewValue);
                            this.notifyAll();
                        }
                    }
                }
                else
                {
                    super.setMapView(mapViewValue);
                }
            }
            finally
            {
                // Runs even if storing the view fails, so a forced refresh is consumed by the
                // render that called this.
                forceRefresh = false;
            }
        }
    }

    private IMAGE_INFO_Client renderImage(final UserTocSession session, final ServiceCollection collection,
                                          final ServiceCollectionFlags collectionFlags,
                                          final MapExtent targetViewValue)
    {
        // The comparisons check the stored view against the target in center, scale, rotation and
        // dimension; forceRefresh short-circuits them.
        final boolean hasChanged = forceRefresh || needsUpdate(targetViewValue, DisplayComparison.DISPLAY_CENTER,
                                                               DisplayComparison.DISPLAY_SCALE,
                                                               DisplayComparison.DISPLAY_ROTATION,
                                                               DisplayComparison.DISPLAY_DIMENSION);
        final boolean needsUpdate = hasChanged || session.isRefreshRequested();
        IMAGE_INFO_Client image = cachedImage;
        if (needsUpdate)
        {
            try
            {
                // Printable output forces an image format with alpha; a null flags object means
                // neither printable nor exportable.
                final boolean forceAlpha = collectionFlags != null && collectionFlags.isPrintable();
                cachedImage = buildImage(collection, targetViewValue, forceAlpha);
                // For exportable flags the caller gets an image built from the flags' own
                // collection, while cachedImage still holds the image of the regular collection.
                if (collectionFlags != null && collectionFlags.isExportable())
                {
                    image = buildImage(collectionFlags, targetViewValue, forceAlpha);
                }
                else
                {
                    image = cachedImage;
                }
            }
            finally
            {
                // Records the target view even when building failed, so the same view will not
                // trigger another render until it changes or a refresh is requested.
                setMapView(targetViewValue);
            }
        }

        return image;
    }

    private IMAGE_INFO_Client buildImage(final ServiceCollection collection, final MapExtent targetViewValue,
                                         final boolean forceAlpha)
    {
        for (final Map.Entry<MapDocument<?>, ValidationStatus> entry : collection.getLayerStyles().entrySet())
        {
            layerCache.put(entry.getKey().getService(), entry.getValue());
        }

        final List<MapDocument<?>> layers = collection.getLayers();
        String imageUrl = null;
        int transparency = 0;

        // Alpha is needed when any layer is selectable or the caller forces it.
        final boolean useAlpha = CollectionUtils.isNotEmpty(collection.getSelectableLayers()) || forceAlpha;
        if (CollectionUtils.isNotEmpty(layers))
        {
            final ServiceSource<?> service = layers.get(0).getService();
            // A single REST map layer or image service is fetched directly by URL instead of going
            // through the merger.
            if (layers.size() == 1
                && (service instanceof AbstractRestLayer || service instanceof AbstractImageService))
            {
                final MapDocument<?> layer = layers.get(0);
                // Works on a snapshot so settings changed for this render do not touch the layer
                // itself; the original is only marked dirty.
                final MapDocument<?> copy = layer.snapshot();
                copy.setOpacity(layer.getDrawOrder());
                // A layer not compatible with the target view leaves imageUrl null, which leads to
                // the fallback below.
                if (copy.isCompatible(Collections.singletonList(targetViewValue)))
                {
                    layer.setDirty(true);
                    EImageFormat formatValue = copy.getImageFormat();
                    if (useAlpha)
                    {
                        formatValue = ImageFormatResolver.resolve(formatValue, true);
                    }
                    final ServiceImageSource src = new ServiceImageSource(copy, targetViewValue, OutputFormat2.URL,
                        formatValue);
                    imageUrl = fetchUrl(src);
                    // Opacity is scaled to a percentage and truncated, for example 0.255 gives 25.
                    transparency = (int) (layer.getRenderOptions().getOpacity() * 100.0F);
                }
            }
            else
            {
                final MergedImageSource merge = new MergedImageSource(targetViewValue, useAlpha);
                int index = 0;
                final Map<MapDocument<?>, ServiceSource<?>> lookupService =
                    new HashMap<MapDocument<?>, ServiceSource<?>>();
                for (final MapDocument<?> layer : layers)
                {
                    // Only the first layer keeps its format as is; every later layer is resolved
                    // with alpha, so with three layers only index 0 is resolved with false.
                    final EImageFormat formatValue = ImageFormatResolver.resolve(layer.getImageFormat(), index > 0);
                    final MapDocument<?> copy = layer.snapshot();
                    copy.setOpacity(layer.getDrawOrder());
                    if (copy.isCompatible(Collections.singletonList(targetViewValue)))
                    {
                        layer.setDirty(true);
                        merge.addLayer(copy, formatValue);
                        // Remembers which snapshots were added so they can be reloaded or marked
                        // dirty after merging.
                        lookupService.put(copy, layer.getService());
                    }
                    index++;
                }
                imageUrl = merge.createMergedImage().getName();
                layerCache.putAll(merge.getLayerStatus());
                // Snapshots whose service reported a status from the merge are reloaded; the
                // others are just marked dirty.
                for (final MapDocument<?> copy : lookupService.keySet())
                {
                    if (merge.getLayerStatus().containsKey(copy.getService()))
                    {
                        copy.reload();
                    }
                    else
                    {
                        copy.setDirty(true);
                    }
                }
                // Merged images are always reported with transparency 0.
                transparency = 0;
            }
        }

        // Reached when there are no layers, the single layer did not fit the view, or fetching
        // failed without a timeout; the current subsession id is then used as the URL.
        if (imageUrl == null)
        {
            imageUrl = getSessionName();
            transparency = FALLBACK_TRANSPARENCY;
        }

        // Core clients additionally get the center, scale and main map layer type; width and
        // height are set for every client.
        return buildImageInfo(targetViewValue, imageUrl, transparency, ClientFacade.isCore());

    }

    /**
     * Returns the resource's name, the URL of the shared ImageResource when the source yields no
     * resource or times out, and null on any other unchecked failure, which the caller turns into
     * the session fallback.
     */
    private static String fetchUrl(final ServiceImageSource src)
    {
        String imageUrl = null;
        try
        {
            final ImageData resource = src.getResource();
            imageUrl = resource != null ? resource.getName() : OutputManager.getUrl(ImageResource.getInstance());
        }
        catch (final UncheckedException ex)
        {
            // Logged in every case before the timeout check decides whether a fallback URL is
            // used.
            L.handleThrowable((Throwable) ex);
            if (ex.isCode(CLIENT_ERROR_CODE.URL_TIMEOUT))
            {
                imageUrl = OutputManager.getUrl(ImageResource.getInstance());
            }
        }
        return imageUrl;
    }

    private static IMAGE_INFO_Client buildImageInfo(final MapExtent view, final String imageUrl,
                                                    final int transparencyValue, final boolean isCore)
    {
        final IMAGE_INFO_Client image = new IMAGE_INFO_Client();
        if (isCore)
        {
            image.setCENTERPOINT_SCALE(buildCenterPoint(view));
            image.setLayer(Imagelayer_Type_List.MAINMAP);
        }
        image.setWidth_Px(BigInteger.valueOf(view.getWidth2()));
        image.setHeight_Px(BigInteger.valueOf(view.getHeight2()));
        image.setUrl(imageUrl);
        image.setTransparency(transparencyValue);
        return image;
    }

    private static CENTERPOINT_SCALE_Client buildCenterPoint(final MapExtent view)
    {
        final CENTERPOINT_SCALE_Client center = new CENTERPOINT_SCALE_Client();
        center.setX(view.getCenterCoordinate().getX());
        center.setY(view.getCenterCoordinate().getY());
        center.setScale(view.getScale2());
        return center;
    }

    /**
     * Only blocks while the display manager still waits for its first image request and no view is
     * stored; the check is repeated under the lock so a view set in between avoids the wait.
     */
    private void waitForSession()
    {
        if (!getSource().isWaitingForFirstImageRequest())
        {
            return;
        }

        if (!isViewNotReady())
        {
            synchronized (this)
            {
                if (!isViewNotReady())
                {
                    try
                    {
                        // Ends on a notify from setMapView or when the time runs out; a timeout
                        // returns normally even if no view arrived.
                        this.wait(WAIT_TIMEOUT_MS);
                    }
                    catch (final InterruptedException ex)
                    {
                        // Restores the interrupt flag before turning the interruption into an
                        // unchecked exception.
                        Thread.currentThread().interrupt();
                        throw ThrowableUtil.create("Thread interrupted during the session initialization", ex);
                    }
                }
            }
        }
    }
}
