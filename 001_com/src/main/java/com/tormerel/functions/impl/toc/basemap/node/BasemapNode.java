/*
 * Toggleable table-of-contents node backed by a regular basemap model config. On construction the
 * base class turns the model's map service references into child nodes through the shared node
 * factory. The getters map model fields onto the TocEntry names in their own way: the id is the
 * localized basemap name, the name is the category alias, and getThumbnailUrl returns the
 * localized basemap info.
 */
package com.tormerel.functions.impl.toc.basemap.node;

import com.tormerel.core.config.project.BASEMAP_MODEL_CATEGORY_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.Metadata_Baseurl_Config;
import com.tormerel.core.config.project.Metadata_Shortinfo_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.tasks.TimedAction;

public class BasemapNode extends TocNodeBase {

    private final BASEMAP_MODEL_Config model;

    public BasemapNode( BASEMAP_MODEL_Config basemap, TimedAction action ) {
        // The base constructor builds the child nodes before this.model is assigned, so model is
        // still null while the factory runs and getters that read it cannot be used then.
        super( basemap.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS(), action );
        this.model = basemap;
    }

    @Override
    public String getIdentifier() {
        return model.getIdentifier();
    }

    @Override
    public String getExternalCallId() {
        return model.getExtcallid();
    }

    @Override
    public String getId() {
        return TextUtil2.localize( model.getBasemapname() );
    }

    @Override
    public String getThumbnailImageUrl() {
        return model.getThumbnail_Url();
    }

    /**
     * Category identifier, or null when the model references no category.
     */
    @Override
    public final String getExtCallId() {
        final BASEMAP_MODEL_CATEGORY_Config category = getCategory();
        return category != null ? category.getIdentifier() : null;
    }

    /**
     * Localized category alias, or null without a category; declared final, so subclasses keep
     * this category-based naming.
     */
    @Override
    public final String getName() {
        final BASEMAP_MODEL_CATEGORY_Config category = getCategory();
        return category != null ? TextUtil2.localize( category.getBasemap_Model_Category_Alias() ) : null;
    }

    @Override
    public String getThumbnailUrl() {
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
        // Regular models are never blank; BlankBasemapNode returns true here.
        return false;
    }
}
