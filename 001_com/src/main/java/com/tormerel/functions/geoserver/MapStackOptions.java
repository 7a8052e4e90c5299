/*
 * Holds the settings for building a map stack, all fixed at construction: whether images are
 * merged, whether the scale must match, a map margin, and which layer categories the stack
 * contains.
 */
package com.tormerel.functions.geoserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapStackOptions {

	/**
	 * Default settings: no image merge, scale match required, margin -1, and the dynamic, tile,
	 * selection, markup and asset categories.
	 */
	public static final MapStackOptions DEFAULT = new MapStackOptions(false, true, -1,
			new HashSet<>(Arrays.asList(LayerCategory.MAP_DYNAMIC,
					LayerCategory.MAP_TILES,
					LayerCategory.MAP_SELECTION,
					LayerCategory.MARKUP,
					LayerCategory.ASSETS)));

	private final boolean imageMerge;
	private final boolean requireScaleMatch;
	private final int mapMargin;
	private final Set<LayerCategory> stackContents;

	public MapStackOptions(boolean imageMerge, boolean requireScaleMatch, int mapMargin, Set<LayerCategory> stackContents) {
		this.imageMerge = imageMerge;
		this.requireScaleMatch = requireScaleMatch;
		this.mapMargin = mapMargin;
		// The set is kept by reference, so hasStackContent sees any later change the caller makes
		// to it.
		this.stackContents = stackContents;
	}

	public boolean hasStackContent(LayerCategory stackCat) {
		return stackContents.contains(stackCat);
	}

	public boolean isImageMerge() {
		return imageMerge;
	}

	public boolean isRequireScaleMatch() {
		return requireScaleMatch;
	}

	public int getMapMargin() {
		return mapMargin;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("stackContents", stackContents);
		builder.append("imageMerge", imageMerge);
		builder.append("requireScaleMatch", requireScaleMatch);
		builder.append("mapMargin", mapMargin);
		return builder.toString();
	}
}
