package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MAGNIFY_IMAGE_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.MapExtent;

import org.apache.commons.lang3.StringUtils;

/**
 * Resolves the map extent that a request asks for from the map the user sees.
 */
public class MapExtentResolver {

	/**
	 * The magnified view keeps the center, rotation and pixel size of the current map and shows it
	 * at the request's target scale. A blank target scale keeps the current scale; a target scale
	 * that is no number fails with NumberFormatException, as in Center.
	 */
	public MapExtent resolve(final GET_MAGNIFY_IMAGE_Client request) {
		final MapExtent current = DisplayManager.getInstance().getCurrentMapContent();
		// A null or null extent is rejected first, because the center, width and height below are
		// all read from it.
		if (current == null || current.isNullExtent()) {
			throw ThrowableUtil.create("GET_MAGNIFY_IMAGE :: no current map view to magnify", null);
		}
		final Center center = new Center(current.getCenter2());
		if (StringUtils.isNotBlank(request.getTarget_Scale())) {
			// Only a non-blank target scale replaces the scale. Surrounding whitespace is stripped
			// before parsing.
			center.setScale(Double.parseDouble(request.getTarget_Scale().trim()));
		}
		return MapExtent.fromSize(center, current.getWidth2(), current.getHeight2());
	}
}
