/*
 * Exposes a map view configuration as a table-of-contents entry. Most getters read straight from
 * the config, isVisibleInToc decides whether a user sees the view, and toMapViewText renames
 * configuration terms in text.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.Metadata_Baseurl_Config;
import com.tormerel.core.config.project.Metadata_Shortinfo_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.Repmodelinfo_Config;

// BELONGS TO: TocEntryBase REPMODEL_Config
public class MapViewNode extends TocEntryBase<REPMODEL_Config> {

	public MapViewNode(final REPMODEL_Config config) {
		// With a null config, null reference, name and basemap values are passed to the base.
		super(
				config,
				config != null ? config.getMapservice_Reference_Element() : null,
				config != null ? config.getRepmodelname() : null,
						config != null ? config.getBASEMAP_MODEL_REFERENCES() : null);
	}

	@Override
	public boolean isVisibleInToc(final boolean userIsDesktopUser) {
		final boolean usableWithoutToc = this.getConfig().isUse_In_Clients_Without_TOC();
		final boolean userView2 = this.getConfig().isVisible_In_UI();
		// Example: a non-desktop user sees a view that has layers only when
		// Use_In_Clients_Without_TOC is true, and then only if Visible_In_UI is also true. Desktop
		// users skip the first setting but still need layers and Visible_In_UI.
		final boolean usable = this.hasLayers() && (userIsDesktopUser || usableWithoutToc);
		return usable && userView2;
	}

	@Override
	public String getIdentifier() {
		return this.getConfig().getIdentifier();
	}

	@Override
	public String getName6() {
		return this.getConfig().getExtcallid();
	}

	@Override
	public String getThumbnailUrl3() {
		return this.getConfig().getThumbnail_Url();
	}

	@Override
	public REPMODEL_CATEGORY_Config getCategory() {
		return (REPMODEL_CATEGORY_Config)this.getConfig().getRef_Repmodel_Category();
	}

	@Override
	public Metadata_Baseurl_Config getMetadataBaseurl() {
		return this.getConfig().getMetadata_Baseurl();
	}

	@Override
	public Metadata_Shortinfo_Config getMetadataShortinfo() {
		return this.getConfig().getMetadata_Shortinfo();
	}

	@Override
	public LEGEND_Config getLegend() {
		return this.getConfig().getLEGEND();
	}

	/**
	 * Gets the text resolved from the view info.
	 *
	 * @return The resolved text, or an empty string if no view info is configured.
	 */
	@Override
	public String getThumbnailUrl() {
		final Repmodelinfo_Config relativeUrl = this.getConfig().getRepmodelinfo();
		if (relativeUrl == null) {
			return "";
		}
		return com.tormerel.core.util.language.TextUtil2.translate(relativeUrl);
	}

	public static String toMapViewText(final String text) {
		// Null and empty input come back unchanged.
		if (org.apache.commons.lang3.StringUtils.isEmpty(text)) {
			return text;
		}
		// Replacements are literal and case-sensitive and run left to right. For example, "Select
		// a Repmodel" becomes "Select a Map View" and "REPMODEL_Config" becomes "MAP_VIEW_Config".
		return text.replace("REPMODELS_Client", "MAP_VIEWS_Client")
				.replace("REPMODEL_Config", "MAP_VIEW_Config")
				.replace("Repmodel", "Map View")
				.replace("repmodel", "repmodel");
	}

}
