/*
 * Extends TocEntry with visibility, expansion, blank-flag and on/off status accessors, plus two
 * static key strings.
 */
package com.tormerel.functions.impl.toc.basemap.node;

import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.impl.toc.TocEntry;

public interface ToggleableNode extends TocEntry {

    boolean isBlank();

    boolean isVisible();

    boolean isExpanded();

    String getThumbnailImageUrl();

    Status_On_Off_List getStatus();

    void setVisible( boolean visible );

    void setExpanded( boolean expanded );

    void setStatus( Status_On_Off_List status );

    /**
     * Returns a fixed key string; being static, it needs no instance.
     */
    public static String getOtherBasemapViewKey() {
        return "otherbasemapview";
    }

    public static String getUngroupedCategoryKey() {
        return "BASEMAPMODELS.CATEGORY.UNGROUPED";
    }
}
