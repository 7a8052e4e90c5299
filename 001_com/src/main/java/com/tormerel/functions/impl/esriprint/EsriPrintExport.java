/*
 * Describes one Esri print job built from a client request and a template, with the export format
 * fixed to ESRIPRINT. Map scale and center are read from the job's ESRIPRINT content: getScale
 * prefers the selected map view's center, falls back to the first map view's, and returns 0 when
 * neither exists. The output file type is taken from the request's printoutput value.
 */
package com.tormerel.functions.impl.esriprint;

import com.tormerel.comm.beans.plot.GET_EXPORT_LAYOUT;
import com.tormerel.comm.beans.wocomm_cs.GET_ESRI_PRINT_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Esriprint_Output_Filetype_List;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.region.SelectablePointColl;

import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public final class EsriPrintExport extends OutputJob<GET_ESRI_PRINT_Client, GET_EXPORT_LAYOUT, EsriPrintTask, EsriPrintTemplate, Esriprint_Output_Filetype_List> {

    public EsriPrintExport(GET_ESRI_PRINT_Client parent, EsriPrintTemplate template,
                           Set<PlotContent> plotConfigs, String crsId, Resolution resolution, LengthUnit unit) {
        super(parent, template, plotConfigs, crsId, resolution, unit, ExportFormat.ESRIPRINT);
    }

    public GET_EXPORT_LAYOUT getExportNode(LayerInfoProvider<?> provider) {
        throw UncheckedException
                .ni("The method 'getExportNode' is not implemented for the esri-print export. So far it never was required.");
    }

    protected Esriprint_Output_Filetype_List getFiletype(GET_ESRI_PRINT_Client parent, EsriPrintTemplate template) {
        return Esriprint_Output_Filetype_List.fromValue(parent.getPrintoutput());
    }

    @Override
    public PlotContent getPosition() {
        return findContent(OutputKind.ESRIPRINT);
    }

    /**
     * Center of the first map view, whether or not it is selected; null when there is no ESRIPRINT
     * content or no map view.
     */
    public Center getCenter() {
        SelectablePointColl item = getLayerItem();
        if (item != null) {
            return item.getCenter2();
        }
        return null;
    }

    /**
     * Example: with views A and B where only B is selected, B's center scale is used; with none
     * selected, A's; with no views, 0.
     */
    public double getScale() {
        Center item = getVisibleCenter();
        if (item == null) {
            item = getCenter();
        }
        if (item != null) {
            return item.getScale();
        }
        return 0;
    }

    private SelectablePointColl getLayerItem() {
        PlotContent position = getPosition();
        if (position != null) {
            if (CollectionUtils.isNotEmpty(position.getMapViews())) {
                return position.getMapViews().get(0);
            }
        }
        return null;
    }

    /**
     * The earliest selected view in the list wins when several are selected; null when none is
     * selected.
     */
    private Center getVisibleCenter() {
        PlotContent position = getPosition();
        if (position == null) {
            return null;
        }
        for (SelectablePointColl item : position.getMapViews()) {
            if (item.isSelected()) {
                return item.getCenter2();
            }
        }
        return null;
    }

    @Override
    public GET_EXPORT_LAYOUT renderContent(LayerInfoProvider provider) {
        return getExportNode(provider);
    }

    @Override
    protected Esriprint_Output_Filetype_List createFileFormat(GET_ESRI_PRINT_Client parent, EsriPrintTemplate outTmpl) {
        return getFiletype(parent, outTmpl);
    }

}
