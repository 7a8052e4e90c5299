/*
 * Produces the single selection-layer image entry for a display by rendering the collected
 * selection, trace and optional debug graphics into an overlay image and keeping its URL.
 * getImageInfos recomputes the URL through selectionUrl. getCachedImageInfos only returns the URL
 * kept from the last computation, so its URL is null until getImageInfos has run once. Both paths
 * return an empty list when no display is given.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.ImageData;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.image.OverlayImageSource;
import com.tormerel.functions.impl.decoration.frame.FrameOverlays;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;
import com.tormerel.functions.region.MapExtent;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

final class SelectionImageProvider extends AbstractImageProvider<IMAGE_INFO_Client>
{
	/**
	 * URL from the latest render, or null before any render; read by getCachedImageInfos.
	 */
	private String cachedUrl;
	/**
	 * Graphic count seen on the previous selectionUrl call, used in the reuse check.
	 */
	private int lastListSize;

	SelectionImageProvider(DisplayManager ctx)
	{
		super(ctx);
	}

	@Override
	public List<IMAGE_INFO_Client> getImageInfos(UserTocSession aSession, ServiceCollection aServices, ServiceCollectionFlags aTypes, MapExtent aDisplay)
	{
		if (aDisplay == null)
		{
			return Collections.emptyList();
		}
		IMAGE_INFO_Client s = new IMAGE_INFO_Client();
		s.setUrl(selectionUrl(aDisplay));
		s.setLayer(Imagelayer_Type_List.SELECTION);
		return Collections.singletonList(s);
	}

	@Override
	public List<IMAGE_INFO_Client> getCachedImageInfos(UserTocSession aSession, ServiceCollection aServices, ServiceCollectionFlags aTypes, MapExtent aDisplay)
	{
		if (aDisplay == null)
		{
			return Collections.emptyList();
		}
		final IMAGE_INFO_Client s = new IMAGE_INFO_Client();
		s.setUrl(cachedUrl);
		s.setLayer(Imagelayer_Type_List.SELECTION);
		return Collections.singletonList(s);
	}

	private String selectionUrl(MapExtent aDisplay)
	{
		// The returned list is extended in place with trace graphics, and with frame overlays in
		// debug mode.
		final List<Feature2<?>> g = ImageZoomResolver.collectAllGraphics();
		g.addAll(NetTraceSession.getInstance().toGraphics());
		g.addAll(TraceSessionRegistry.getInstance().activeGraphics());
		// Debug overlays are optional, so any exception while building them is only logged as a
		// warning, and the graphics gathered so far are still rendered.
		try
		{
			final DisplayManager ctx = DisplayManager.getInstance();
			if (ctx.isDebugMode())
			{
				g.addAll(FrameOverlays.mapOverlays(ctx));
				g.addAll(FrameOverlays.extentOverlays(ProjectSession.getCurrent()));
			}
		}
		catch (final Exception e)
		{
			ThrowableUtil
					.logWarning(Logs.UTIL, "error occured while attempting to create some debug information, execution will continue without that information", e); //$NON-NLS-1$
		}
		// the image is only kept when the display is unchanged and there are still no graphics
		final boolean unchanged = !needsUpdate(aDisplay, DisplayComparison.DISPLAY_CENTER, DisplayComparison.DISPLAY_SCALE,
				DisplayComparison.DISPLAY_ROTATION, DisplayComparison.DISPLAY_DIMENSION) && g.isEmpty()
				&& g.size() == lastListSize;
		// The reuse check also requires an empty list, so the cached URL is kept only when this
		// call and the previous one both found zero graphics and all four comparisons match. With
		// three graphics, for example, every call renders again. The count is stored before the
		// render decision.
		lastListSize = g.size();
		if (!unchanged)
		{
			cachedUrl = renderUrl(aDisplay, g);
			setMapView(aDisplay);
		}
		return cachedUrl;
	}

	private static String renderUrl(MapExtent aDisplay, List<Feature2<?>> aGraphics)
	{
		// With no graphics, no image is rendered and the session name is returned as the URL. An
		// image creation that gives null returns the same name.
		if (CollectionUtils.isEmpty(aGraphics))
		{
			return getSessionName();
		}
		final ImageData result = new OverlayImageSource(aDisplay, aGraphics).createImage();
		return result != null ? result.getName() : getSessionName();
	}
}
