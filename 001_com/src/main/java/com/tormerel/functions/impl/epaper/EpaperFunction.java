/*
 * Represents one epaper output job. The constructor hands the client request, template, plot
 * contents, extension text, resolution and unit to OutputJob along with ExportFormat.EPAPER. The
 * file format comes from the request's format when one is set and from the template otherwise.
 * Rendering builds the export request through EpaperExportBuilder, while extents requests go
 * through EpaperExtentsBuilder.
 */
package com.tormerel.functions.impl.epaper;

import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER;
import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Epaper_Output_Filetype_List;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;

import java.util.Set;

public class EpaperFunction extends OutputJob<GET_EPAPER_Client, GET_EXPORT_EPAPER, EpaperTask, EpaperFieldSet, Epaper_Output_Filetype_List> {

    public EpaperFunction(
        GET_EPAPER_Client printingConf,
        EpaperFieldSet template,
        Set<PlotContent> layers,
        String extensionText,
        Resolution resolution,
        LengthUnit unit
    ) {
        super(
            printingConf,
            template,
            layers,
            extensionText,
            resolution,
            unit,
            ExportFormat.EPAPER
        );
    }

    protected Epaper_Output_Filetype_List getFileType(
            GET_EPAPER_Client printingConf,
            EpaperFieldSet template
    ) {
        // The request's format is mapped to the configuration enum by constant name, so an
        // unmatched name throws IllegalArgumentException. Without a request format, the template's
        // configured output file type is used.
        if (printingConf.getFormat() != null) {
            return Epaper_Output_Filetype_List.valueOf(printingConf.getFormat().name());
        }
        return  template.getOutputFiletypes();
    }

    @Override
    public PlotContent getPosition() {
        // Both builders use this EPAPER-kind content for the centre point and for layer
        // selections.
        return findContent(OutputKind.EPAPER);
    }

    public GET_EXPORT_EPAPER_EXTENTS buildExtents(LayerInfoProvider<?> context) {
        // A new builder is made for each call, so requests share no builder state.
        return new EpaperExtentsBuilder()
            .setFunction(this)
            .setContext(context)
            .build();
    }

    public GET_EXPORT_EPAPER buildExport(LayerInfoProvider<?> context) {
        return new EpaperExportBuilder()
            .setFunction(this)
            .setContext(context)
            .build();
    }

    @Override
    public GET_EXPORT_EPAPER renderContent(LayerInfoProvider context) {
        return buildExport(context);
    }

    @Override
    protected Epaper_Output_Filetype_List createFileFormat(GET_EPAPER_Client request, EpaperFieldSet template) {
        return getFileType(request, template);
    }
}
