/*
 * Supplies the overview map image for the current project session and reuses it while the view
 * keeps its center, scale, rotation and size. When one of them changes, a snapshot of the
 * session's overview map description is rendered by OverviewImageSource, the resulting URL goes
 * into an info with the overview layer type, and the new view is stored for the next comparison.
 * Null views are refused with IllegalArgumentException.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.image.OverviewImageSource;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

final class OverviewImageProvider extends AbstractImageProvider<IMAGE_INFO_Client>
{
    private static final String MAP_VIEW_NULL_MESSAGE = "mapView must not be null";

    /**
     * Overview info from the last render; null before the first one, in which case
     * getCachedImageInfos returns a list holding null.
     */
    private IMAGE_INFO_Client cachedImage;

    OverviewImageProvider(final DisplayManager displayManager)
    {
        super(displayManager);
    }

    @Override
    public List<IMAGE_INFO_Client> getImageInfos(final UserTocSession session, final ServiceCollection collection,
                                                 final ServiceCollectionFlags layerCollectionFlags,
                                                 final MapExtent targetViewValue)
    {
        if (targetViewValue == null)
        {
            throw new IllegalArgumentException(MAP_VIEW_NULL_MESSAGE);
        }

        // The view is only stored after rendering succeeds, so a failed render is retried on the
        // next call with the same view.
        if (needsUpdate(targetViewValue, DisplayComparison.DISPLAY_CENTER, DisplayComparison.DISPLAY_SCALE,
                        DisplayComparison.DISPLAY_ROTATION, DisplayComparison.DISPLAY_DIMENSION))
        {
            cachedImage = createOverviewImage(targetViewValue);
            setMapView(targetViewValue);
        }

        return Collections.singletonList(cachedImage);
    }

    @Override
    public List<IMAGE_INFO_Client> getCachedImageInfos(final UserTocSession session,
                                                       final ServiceCollection collection,
                                                       final ServiceCollectionFlags layerCollectionFlags,
                                                       final MapExtent targetViewValue)
    {
        // Returns the last render without checking targetViewValue.
        return Collections.singletonList(cachedImage);
    }

    private static IMAGE_INFO_Client createOverviewImage(final MapExtent view)
    {
        if (view == null)
        {
            throw new IllegalArgumentException(MAP_VIEW_NULL_MESSAGE);
        }
        final ProjectSession session = ProjectSession.getCurrent();
        final MapDocument<?> overview = session.getOverview().getMapDescription();
        // The session's overview is marked dirty before fetching and the snapshot after it.
        final MapDocument<?> copy = overview.snapshot();
        overview.setDirty(true);
        // The client loads the service's image by its URL, as for the map images (MapImageProvider).
        final String imageUrl = fetchImageUrl(copy, view, true);
        final IMAGE_INFO_Client overviewInfo = new IMAGE_INFO_Client();
        overviewInfo.setUrl(imageUrl);
        overviewInfo.setLayer(Imagelayer_Type_List.OVERVIEW);
        copy.setDirty(true);
        return overviewInfo;
    }

    /**
     * Fails fast on null input and throws when the source yields no resource or one with a blank
     * name, so callers always get a non-blank URL.
     */
    private static String fetchImageUrl(final MapDocument<?> mapDescription, final MapExtent view, final boolean useUrl)
    {
        if (mapDescription == null)
        {
            throw new IllegalArgumentException("mapDescription must not be null");
        }

        if (view == null)
        {
            throw new IllegalArgumentException(MAP_VIEW_NULL_MESSAGE);
        }

        final OverviewImageSource src = new OverviewImageSource(mapDescription, view, useUrl);
        final ImageData ir = src.getResource();
        if (ir == null || StringUtils.isBlank(ir.getName()))
        {
            throw ThrowableUtil.create("invalid image resource returned");
        }
        else
        {
            return ir.getName();
        }

    }
}
