/*
 * Builds the smaller GET_EXPORT_EPAPER_EXTENTS request for an EpaperFunction, with the same fluent
 * setters and the same empty-bean fallback as the export builder. It fills the centre point, an
 * empty overview extent box, the template identifier, the DPI and the primary content's layer
 * selections. It sets no file format, project, user, language or dynamic elements, so no protocol
 * calls are made.
 */
package com.tormerel.functions.impl.epaper;

import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.epaper.LAYER_SELECTION;
import com.tormerel.comm.beans.epaper.OV_EXTENT_BOX;
import com.tormerel.comm.beans.epaper.SELECTION;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.geometry.MapViewGeometry;

import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

class EpaperExtentsBuilder {
    private EpaperFunction function;
    private LayerInfoProvider<?> context;

    EpaperExtentsBuilder setFunction(EpaperFunction function) {
        this.function = function;
        return this;
    }

    EpaperExtentsBuilder setContext(LayerInfoProvider<?> context) {
        this.context = context;
        return this;
    }

    GET_EXPORT_EPAPER_EXTENTS build() {
        // A missing function or context yields an empty bean rather than an exception.
        if (isIncomplete()) return new GET_EXPORT_EPAPER_EXTENTS();

        final GET_EXPORT_EPAPER_EXTENTS epaperExtents = new GET_EXPORT_EPAPER_EXTENTS();

        setCenterPoint(epaperExtents);
        epaperExtents.setOV_EXTENT_BOX(new OV_EXTENT_BOX());
        epaperExtents.setPrintpage(this.getTemplate().getIdentifier());
        epaperExtents.setDpi((long) this.getResolution().getDPI());
        addLayerSelections(epaperExtents);
        
        return epaperExtents;
    }

    private void setCenterPoint(GET_EXPORT_EPAPER_EXTENTS epaperExtents) {
        final PlotContent plotContent = this.getPrimaryLayer();
        // Falls back to the display's current centre when there is no EPAPER content or that
        // content has no map views. Otherwise only the first map view counts.
        if (plotContent == null || plotContent.getMapViews().isEmpty()) {
            epaperExtents.setCENTERPOINT_SCALE(
                MapViewGeometry.toCenterOfInterestScale(
                    DisplayManager.getInstance().getCurrentCenter()
                )
            );
            return;
        }

        epaperExtents.setCENTERPOINT_SCALE(
            MapViewGeometry.toCenterOfInterestScale(
                plotContent.getMapViews().get(0).getCenter2()
            )
        );
    }

    /**
     * Unlike the export builder, only the primary content's selections are included. A null
     * primary content adds no selections, as setCenterPoint also tolerates it.
     */
    private void addLayerSelections(GET_EXPORT_EPAPER_EXTENTS epaperExtents) {
        if (this.getPrimaryLayer() == null) return;
        final SELECTION selection = new SELECTION();

        // Each entry maps a layer id to its fid set. All selections carry the primary content's
        // target map label.
        for (final Map.Entry<String, String> entry : this.getPrimaryLayer().mapLayerSelections(this.context).entrySet()) {
            final LAYER_SELECTION layerSelection = new LAYER_SELECTION();

            layerSelection.setLayerid(entry.getKey());
            layerSelection.setFidset(entry.getValue());
            layerSelection.setEpaper_Mapid(this.getPrimaryLayer().getOutputTargetMap().getLabel());

            selection.getLAYER_SELECTIONS().add(layerSelection);
        }

        // Left unset when the primary content yields no selections.
        if (CollectionUtils.isNotEmpty(selection.getLAYER_SELECTIONS())) {
            epaperExtents.setSELECTION(selection);
        }
    }

    private boolean isIncomplete() {
        return function == null || context == null;
    }

    private Resolution getResolution() {
        return function.getResolution();
    }

    private EpaperFieldSet getTemplate() {
        return function.getElementType();
    }

    /**
     * Public, unlike the other getters. Each call asks the function anew through getPosition.
     */
    public PlotContent getPrimaryLayer() {
        return function.getPosition();
    }
}
