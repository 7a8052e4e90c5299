/*
 * Combines TocModel and TocViewBase with the view-level queries that AbstractTocEntry partly
 * implements. It also supplies fixed message and lookup keys through static methods.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.impl.toc.TocModel;
import com.tormerel.functions.impl.toc.TocViewBase;

public interface TocViewNode extends TocModel, TocViewBase {

    public static String getTocKey() {
        return "trtootoc";
    }

    public static String getOtherMapViewKey() {
        return "othermapview";
    }

    /**
     * AbstractTocEntry.getDisplayName uses this key as the caption when an entry has no resource
     * bundle.
     */
    public static String getUserViewCaptionKey() {
        return "VIEWS.CAPTION.USER";
    }

    public static String getUngroupedCategoryKey() {
        return ungroupedCategoryKey;
    }

    /**
     * Interface fields are implicitly public, static and final, so this constant is the value
     * getUngroupedCategoryKey returns.
     */
    public static String ungroupedCategoryKey = "REPMODELS.CATEGORY.UNGROUPED";

    REPMODEL_CATEGORY_Config getCategoryConfig();
    LEGEND_Config getLegendConfig();
    RESOURCE_BUNDLE getResourceBundle();
    boolean isAllowed(boolean isSecondRep);
    BASEMAP_MODEL_REFERENCE_Config getBasemapConfig();
    String getThumbnailUrl();
    boolean hasBasemap();

}
