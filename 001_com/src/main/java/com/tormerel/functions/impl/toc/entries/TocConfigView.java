package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.Identifiable;

// BELONGS TO: TocEntry
public interface TocConfigView extends TocEntry, Identifiable {

	REPMODEL_CATEGORY_Config getCategory();

	LEGEND_Config getLegend();

	RESOURCE_BUNDLE getResourceBundle();

	/**
	 * Returns true only for entries that may be listed for the given kind of user.
	 */
	boolean isVisibleInToc(boolean userIsDesktopUser);

	BASEMAP_MODEL_REFERENCE_Config getBasemapReference();

	String getThumbnailUrl3();

	/**
	 * The view as text for the logs: its label, then the client id of each top node.
	 */
	default String toTreeString() {
		StringBuilder tree = new StringBuilder(String.valueOf(getLabel()));
		for (TocNode node : getNodes()) {
			tree.append(System.lineSeparator()).append("  ").append(node.getJsxId());
		}
		return tree.toString();
	}

	/**
	 * Gets the key representing to overall 'view'.
	 */
	public static String getTocKey() {
		// Fixed key shared by the root node as both its identifier and its name.
		return TocConfigView.TOC_KEY;
	}

	/**
	 * Gets the key of the other map view.
	 */
	public static String getOtherMapViewKey() {
		return "othermapview";
	}

	/**
	 * Gets the caption key used for user views.
	 */
	public static String getUserCaptionKey() {
		return "VIEWS.CAPTION.USER";
	}

	public static String getUngroupedCategoryKey() {
		return "REPMODELS.CATEGORY.UNGROUPED";
	}

	// -------------------------------------------------------------------------
	// FIELDS
	// -------------------------------------------------------------------------

	static final String TOC_KEY = "trtootoc";

}
