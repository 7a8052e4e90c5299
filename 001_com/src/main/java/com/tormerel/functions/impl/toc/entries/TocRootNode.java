/*
 * Represents the overall table of contents as one entry, built either from the TOC configuration
 * or from a single service. Its identifier and name are both the fixed TOC key. It offers no
 * metadata, legend or thumbnail, and is shown only to desktop users.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.Metadata_Baseurl_Config;
import com.tormerel.core.config.project.Metadata_Shortinfo_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.config.project.Standardmodelname_Config;
import com.tormerel.core.config.project.TOC_CONFIG_Config;
import com.tormerel.functions.geoserver.ServiceSource;

import java.util.List;

// BELONGS TO: TocEntryBase TOC_CONFIG_Config
public class TocRootNode extends TocEntryBase<TOC_CONFIG_Config> {

	public TocRootNode(final TOC_CONFIG_Config config, final List<BASEMAP_MODEL_REFERENCE_Config> basemapReferences, final Standardmodelname_Config standardName) {
		// A null config passes a null reference element to the base.
		super(
				config,
				config != null ? config.getMapservice_Reference_Element() : null,
						standardName,
						basemapReferences);
	}

	public TocRootNode(final ServiceSource<?> service, final List<BASEMAP_MODEL_REFERENCE_Config> basemapReferences, final Standardmodelname_Config standardName) {
		super( service, standardName, basemapReferences);
	}

	@Override
	public String getIdentifier() {
		return TocConfigView.getTocKey();
	}

	@Override
	public String getName6() {
		return TocConfigView.getTocKey();
	}

	@Override
	public boolean isVisibleInToc(final boolean userIsDesktopUser) {
		// Visible only with a resource bundle that translates to a non-null title, at least one
		// layer, and a desktop user. For example, a desktop user with layers but no bundle does
		// not see it.
		final boolean hasTitle = this.getResourceBundle() != null && com.tormerel.core.util.language.TextUtil2.translate(this.getResourceBundle()) != null;
		final boolean fields = hasTitle && this.hasLayers();
		return fields && userIsDesktopUser;
	}

	@Override
	public REPMODEL_CATEGORY_Config getCategory() {
		// No category can be read without a config.
		if (this.getConfig() == null) {
			return null;
		}
		return (REPMODEL_CATEGORY_Config)this.getConfig().getRef_Repmodel_Category();
	}

	@Override
	public Metadata_Baseurl_Config getMetadataBaseurl() {
		return null;
	}

	@Override
	public Metadata_Shortinfo_Config getMetadataShortinfo() {
		return null;
	}

	@Override
	public LEGEND_Config getLegend() {
		return null;
	}

	@Override
	public String getThumbnailUrl() {
		// Empty string here but null from getThumbnailUrl3, so callers see two different empty
		// forms.
		return "";
	}

	@Override
	public String getThumbnailUrl3() {
		return null;
	}

}
