package com.tormerel.functions.geoserver.agsrest.map.output.epaper;

import com.tormerel.comm.beans.epaper.EPAPER;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapItem;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskInfo;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * ePaper template of a map service. The server lists each ePaper as a printpage
 * "&lt;template&gt;.&lt;layer&gt;": the template name identifies the template, the last part names
 * the layer whose features the template reports on. ePaper templates have no page size in pixels
 * and offer no fields of their own.
 */
public class EpaperTemplate extends AbstractMapItem<EpaperTask> implements EpaperTaskInfo {

    private final EPAPER epaper;

    private final String layerName;

    public EpaperTemplate(final EPAPER epaper, final String templateName) {
        super(templateName, null);
        this.epaper = epaper;
        // the part of the printpage behind the template name and its dot
        final String printpage = epaper.getPrintpage();
        // For template "Report" and printpage "Report.Parcels" this gives "Parcels". A printpage
        // of "Report." or shorter gives null. The prefix itself is not compared with the template
        // name.
        this.layerName = printpage != null && printpage.length() > templateName.length() + 1
                ? printpage.substring(templateName.length() + 1)
                : null;
    }

    /**
     * The printpage as the server lists it.
     */
    public String getPrintpage() {
        return this.epaper.getPrintpage();
    }

    /**
     * The layer whose features the template reports on.
     */
    public String getLayerName() {
        return this.layerName;
    }

    @Override
    public List<? extends EpaperTask> getItems() {
        // ePaper templates have no fields, so findLayer always returns null for them.
        return Collections.emptyList();
    }

    /**
     * True if the template reports on the layer of the given name.
     */
    @Override
    public boolean isSupported(final String pFmt) {
        // Compared ignoring case. A template without a layer part supports no layer.
        return this.layerName != null && StringUtils.equalsIgnoreCase(this.layerName, pFmt);
    }

    @Override
    public String toString() {
        return getName() + " (" + getPrintpage() + ")";
    }
}
