/*
 * Contract for a GIS service that builds print, export and analysis tasks, computes printable and
 * e-paper extents, creates analysis and dynamic layers, and produces upload results. Each task
 * builder takes an output function object and a LayerInfoProvider typed to the service, and
 * returns an IdentifiedSource of the same service type. createDataSource builds such a provider
 * from an OutputJob. It is also a RenderPipeline parameterised with the four task factory types
 * and ProjectKey named in its extends clause.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.functions.controller.upload.UploadEntryState;
import com.tormerel.functions.controller.upload.UploadResult;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.RenderPipeline;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ProjectKey;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.impl.extract.AbstractExtract;
import com.tormerel.functions.impl.print.elements.PlotPrintJob;
import com.tormerel.functions.impl.upload.GeoDataPackage;

import java.util.List;

public interface PrintService<T extends ServiceType>
        extends GisService<T>,
        RenderPipeline<PrintTaskFactory<?>, EsriPrintTaskFactory<?>, EpaperTaskFactory<?>, ProjectKey, ExtractTaskFactory<?>> {
    /**
     * Builds a task for a PlotPrintJob. buildExportTask and buildAnalysisTask follow the same
     * shape but take an EpaperFunction and an AbstractExtract instead.
     */
    IdentifiedSource<T> buildPrintTask(PlotPrintJob function,
                                       LayerInfoProvider<T> aschUrl);

    IdentifiedSource<T> buildExportTask(EpaperFunction aschUrl,
                              LayerInfoProvider<T> taskSource);

    IdentifiedSource<T> buildAnalysisTask(AbstractExtract<?, ?> function,
                                LayerInfoProvider<T> asString);

    /**
     * Takes the same EpaperFunction and provider pair as buildExportTask, but returns
     * EXPORT_EPAPER_EXTENTS instead of a task.
     */
    EXPORT_EPAPER_EXTENTS computeEpaperExtents(EpaperFunction function,
                                               LayerInfoProvider<T> taskSource);

    /**
     * Answers a GET_PRINTABLE_EXTENT query against a MapReferenceResult, which is the type
     * getMapLayerInfo returns, plus an int argument.
     */
    PRINTABLE_EXTENT computePrintableExtent(GET_PRINTABLE_EXTENT query, MapReferenceResult mapLayerInfo, int i);

    MapReferenceResult getMapLayerInfo(ISpatialReference spatialReference);

    LayerInfoProvider<T> createDataSource(OutputJob<?, ?, ?, ?, ?> wocommCs);

    /**
     * The result is typed to the service type T, whereas createDynamicLayer always returns a layer
     * typed to LocalServiceType.
     */
    DynamicLayer<T> createAnalysisLayer(GeoDataPackage<?> geoDataPackage,
                                        ISpatialReference mapReference,
                                        String[] visibleServiceLayers,
                                        List<ANALYSIS_STYLE_Config> style_analysis_list);

    DynamicLayer<LocalServiceType> createDynamicLayer(Type_Layer_Info_Syn dc,
                                                      List<Type_Dynamic_Layer_Syn> files,
                                                      List<ANALYSIS_STYLE_Config> style_analysis_list,
                                                      AbstractRestLayer sourceLayer);

    /**
     * describeLayers, buildWorkflowResponse and buildWorkflowStatus each map an UploadEntryState
     * to an UploadResult.
     */
    UploadResult describeLayers(UploadEntryState entryFormat);

    UploadResult buildWorkflowResponse(UploadEntryState remainingEntries);

    UploadResult buildWorkflowStatus(UploadEntryState errorEntryLabel);
}
