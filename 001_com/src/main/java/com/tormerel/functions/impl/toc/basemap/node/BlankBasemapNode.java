/*
 * Toggleable node backed by a blank basemap model config that reads the same set of fields as
 * BasemapNode. It uses the no-argument base constructor, so its child list starts empty. The
 * category-based ext call id and name are final and null when no category is referenced.
 */
package com.tormerel.functions.impl.toc.basemap.node;

import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_CATEGORY_Config;
import com.tormerel.core.config.project.Metadata_Baseurl_Config;
import com.tormerel.core.config.project.Metadata_Shortinfo_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.tasks.TimedAction;

public class BlankBasemapNode extends TocNodeBase {

    private final BASEMAP_MODEL_BLANK_Config model;

    public BlankBasemapNode( BASEMAP_MODEL_BLANK_Config blank, TimedAction action ) {
        // No service references are read, so getNodes starts empty and getLayerSources finds
        // nothing until nodes are added to the returned list.
        super();
        this.model = blank;
    }

    @Override
    public String getIdentifier() {
        return model.getIdentifier();
    }

    @Override
    public String getExternalCallId() {
        return model.getExtcallid();
    }

    /**
     * The localized basemap name serves as the id, as in BasemapNode.
     */
    @Override
    public String getId() {
        return TextUtil2.localize( model.getBasemapname() );
    }

    @Override
    public String getThumbnailImageUrl() {
        return model.getThumbnail_Url();
    }

    @Override
    public final String getExtCallId() {
        final BASEMAP_MODEL_CATEGORY_Config category = getCategory();
        return category != null ? category.getIdentifier() : null;
    }

    @Override
    public final String getName() {
        final BASEMAP_MODEL_CATEGORY_Config category = getCategory();
        return category != null ? TextUtil2.localize( category.getBasemap_Model_Category_Alias() ) : null;
    }

    @Override
    public String getThumbnailUrl() {
        // Returns the localized basemap info rather than a URL field; toString prints it under
        // i18nModelInfo.
        return TextUtil2.localize( model.getBasemapinfo() );
    }

    @Override
    public Metadata_Baseurl_Config getMetadataBaseurl() {
        return model.getMetadata_Baseurl();
    }

    @Override
    public Metadata_Shortinfo_Config getMetadataShortinfo() {
        return model.getMetadata_Shortinfo();
    }

    public BASEMAP_MODEL_CATEGORY_Config getCategory() {
        // Null when no category is referenced, otherwise the reference is cast to the category
        // config type.
        return model.getRef_Basemap_Model_Category() != null ? (BASEMAP_MODEL_CATEGORY_Config)model.getRef_Basemap_Model_Category() : null;
    }

    @Override
    public boolean isBlank() {
        // Marks this node as the blank variant for callers that tell the kinds apart.
        return true;
    }
}
