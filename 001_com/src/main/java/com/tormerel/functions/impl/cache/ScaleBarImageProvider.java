/*
 * Supplies the scale bar image URL for a view, reusing the last one until the view's scale or size
 * changes, and for Mercator views also its center. An absent scale bar config in the project, a
 * null view or a blank URL yields an empty list. getCachedImageInfos skips rendering and returns
 * the stored URL as is.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.SCALEBAR_Config;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.image.ScaleBarImageSource;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides URL information for the scale bar.
 */
final class ScaleBarImageProvider extends AbstractImageProvider<IMAGE_INFO_Client>
{
    /**
     * URL of the last scale bar; null before the first render or when the last render produced no
     * image.
     */
    private String scaleBarUrl;

    ScaleBarImageProvider(final DisplayManager displayManager)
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
            return Collections.emptyList();
        }

        if (getScaleBarConfig() == null)
        {
            return Collections.emptyList();
        }

        final String url = buildScaleBarUrl(targetViewValue);
        // A blank or null URL returns an empty list instead of an info without a usable URL.
        if (StringUtils.isBlank(url))
        {
            return Collections.emptyList();
        }
        final IMAGE_INFO_Client result = new IMAGE_INFO_Client();
        result.setUrl(url);
        result.setLayer(Imagelayer_Type_List.SCALEBAR);
        return Collections.singletonList(result);
    }

    @Override
    public List<IMAGE_INFO_Client> getCachedImageInfos(final UserTocSession session,
                                                       final ServiceCollection collection,
                                                       final ServiceCollectionFlags layerCollectionFlags,
                                                       final MapExtent targetViewValue)
    {
        if (targetViewValue == null)
        {
            return Collections.emptyList();
        }

        if (getScaleBarConfig() == null)
        {
            return Collections.emptyList();
        }

        final IMAGE_INFO_Client result = new IMAGE_INFO_Client();
        // Unlike getImageInfos this does not check the URL, so the info may carry null before the
        // first render.
        result.setUrl(scaleBarUrl);
        result.setLayer(Imagelayer_Type_List.SCALEBAR);
        return Collections.singletonList(result);
    }

    private String buildScaleBarUrl(final MapExtent view)
    {
        // Mercator scale varies with latitude, so in that projection moving the center can change
        // the bar; other projections only redraw on scale or size changes.
        if (!SpatialReferenceCompatibilityUtil.isProjectedMercator(view.getSpatialReference()))
        {
            if (needsUpdate(view, DisplayComparison.DISPLAY_SCALE, DisplayComparison.DISPLAY_DIMENSION))
            {
                this.scaleBarUrl = renderScaleBar(view);
                // The view is stored even when rendering gave null, so a view whose scale bar
                // failed is not rendered again until a compared property changes.
                setMapView(view);
            }
        }
        else
        {
            if (needsUpdate(view, DisplayComparison.DISPLAY_SCALE, DisplayComparison.DISPLAY_DIMENSION,
                            DisplayComparison.DISPLAY_CENTER))
            {
                this.scaleBarUrl = renderScaleBar(view);
                setMapView(view);
            }
        }
        return this.scaleBarUrl;
    }

    private static SCALEBAR_Config getScaleBarConfig()
    {
        return ProjectSession.getCurrent().getProject().getScalebar();
    }

    private static String renderScaleBar(final MapExtent view)
    {
        // Always drawn at low resolution from the project's scale bar config; the key of the
        // created image serves as the URL.
        final ImageResource image = new ScaleBarImageSource(getScaleBarConfig(), view.withResolution(Resolution.LOW),
                                                            true).createImage();

        return image == null ? null : image.getKey();
    }
}
