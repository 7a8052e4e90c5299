/*
 * Adapts basemap model config objects to the BasemapEntry contract. The two overloaded create
 * factories choose the implementation from the static type of the argument: a regular model gives
 * this class and a blank model gives the private nested class. Both implementations read the same
 * config fields and differ only in the key prefix used when resolving the name. The item
 * collection is handed unchanged to the shared base class.
 */
package com.tormerel.functions.impl.toc.basemap.entry;

import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_CATEGORY_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.toc.project.TocGroupNode;

import java.util.Collection;

public class BasemapModelEntry extends AbstractBasemapEntry {

    private final BASEMAP_MODEL_Config model;

    /**
     * Chosen at compile time when the argument's static type is BASEMAP_MODEL_Config.
     */
    public static BasemapEntry create( BASEMAP_MODEL_Config model, Collection<TocGroupNode<?>> items ) {
        return new BasemapModelEntry( model, items );
    }

    public static BasemapEntry create( BASEMAP_MODEL_BLANK_Config model, Collection<TocGroupNode<?>> items ) {
        return new BlankBasemapModelEntry( model, items );
    }

    private BasemapModelEntry( BASEMAP_MODEL_Config model, Collection<TocGroupNode<?>> items ) {
        super( items );
        this.model = model;
    }

    @Override
    public String getId() {
        // Text form of the model id from String.valueOf; it also feeds the name key below.
        return String.valueOf( model.getId_Basemap_Model() );
    }

    @Override
    public String getExtCallId() {
        return model.getExtcallid();
    }

    @Override
    public String getName() {
        // Resolves the configured i18n name together with a key formatted from the id, e.g. id 7
        // gives basemap_7.
        return TextUtil.getI18nString( model.getBasemapname(), String.format("basemap_%s", getId()) );
    }

    @Override
    public String getThumbnailUrl() {
        return model.getThumbnail_Url();
    }

    @Override
    public String getCategoryAlias() {
        // Null when no category is referenced; otherwise the reference is cast to the category
        // config type, so a reference of any other type throws ClassCastException, and the
        // category alias is localized.
        return model.getRef_Basemap_Model_Category() != null ? TextUtil2.localize( ((BASEMAP_MODEL_CATEGORY_Config)model.getRef_Basemap_Model_Category()).getBasemap_Model_Category_Alias() ) : null;
    }

    /**
     * Blank-model counterpart that mirrors the outer class but reads a BASEMAP_MODEL_BLANK_Config.
     */
    private static class BlankBasemapModelEntry extends AbstractBasemapEntry {

        private final BASEMAP_MODEL_BLANK_Config model;

        BlankBasemapModelEntry( BASEMAP_MODEL_BLANK_Config model, Collection<TocGroupNode<?>> items ) {
            super( items );
            this.model = model;
        }

        @Override
        public String getId() {
            return String.valueOf( model.getId_Basemap_Model() );
        }

        @Override
        public String getExtCallId() {
            return model.getExtcallid();
        }

        @Override
        public String getName() {
            // Same lookup as the regular entry but with the prefix blank_basemap_, e.g. id 7 gives
            // blank_basemap_7, so the keys of the two kinds stay apart.
            return TextUtil.getI18nString( model.getBasemapname(), String.format("blank_basemap_%s", getId()) );
        }

        @Override
        public String getThumbnailUrl() {
            return model.getThumbnail_Url();
        }

        @Override
        public String getCategoryAlias() {
            return model.getRef_Basemap_Model_Category() != null ? TextUtil2.localize( ((BASEMAP_MODEL_CATEGORY_Config)model.getRef_Basemap_Model_Category()).getBasemap_Model_Category_Alias() ) : null;
        }
    }
}
