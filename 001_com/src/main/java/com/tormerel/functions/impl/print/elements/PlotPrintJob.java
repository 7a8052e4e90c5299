/*
 * Builds a plot print request from a print client and template. renderContent turns the job's PLOT
 * content into a GET_EXPORT_LAYOUT holding page, file format, dpi, rotation, center and scale,
 * index plot, series and legend pages, selection and dynamic elements. createFileFormat picks the
 * output file type from the client's subaction and switches it to PDF for serial printing or
 * dynamic legends. The layout-kind queries read the output type from PlotPrintController, and the
 * scale and geometry helpers read the first or selected view of the PLOT or OVERVIEW content.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.beans.plot.CENTERPOINT_SCALE;
import com.tormerel.comm.beans.plot.GET_EXPORT_LAYOUT;
import com.tormerel.comm.beans.plot.INDEXPLOT;
import com.tormerel.comm.beans.plot.SERIES;
import com.tormerel.comm.beans.plot.SERIES_PAGE;
import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Print_Output_Filetype_List;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.util.L;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.e.Scale;
import com.tormerel.functions.controller.plot.PlotPrintController;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.LayoutType;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class PlotPrintJob extends OutputJob<GET_PRINT_Client, GET_EXPORT_LAYOUT, PrintTask, PrintTemplate, Print_Output_Filetype_List> {


    public PlotPrintJob(final GET_PRINT_Client printClient, final PrintTemplate printTemplate,
                        final Set<PlotContent> contents, final String printMapServiceId, final Resolution resolution,
                        final LengthUnit unit) {
        super(printClient, printTemplate, contents, printMapServiceId, resolution, unit, ExportFormat.PLOT);
    }

    /**
     * Writes the view's center and scale to the layout and also returns them, so the method can be
     * passed to Optional.map.
     */
    static CENTERPOINT_SCALE applyCenterPointScale(final SelectablePointColl pointColl,
                                                   final GET_EXPORT_LAYOUT plotPrintLayout) {
        final CENTERPOINT_SCALE centerpointScale = MapViewGeometry.toCenterPointScale(pointColl.getCenter2());
        plotPrintLayout.setCENTERPOINT_SCALE(centerpointScale);
        return centerpointScale;
    }

    @Override
    public GET_EXPORT_LAYOUT renderContent(final LayerInfoProvider<?> externalLayerNameInfo) {
        final GET_EXPORT_LAYOUT plotPrintLayout = new GET_EXPORT_LAYOUT();
        plotPrintLayout.setPrintpage(getElementType().getBaseIdentifier());
        plotPrintLayout.setFileformat(toPlotFileFormat(getFileFormat()));
        plotPrintLayout.setDpi((long) getResolution().getDPI());
        // Rotation is forced to 0 for multi index line layouts; otherwise the first view's center
        // rotation is turned into a positive degree angle.
        final double rotation =
                isMultiIndexLine() ? 0 : AngleUnitConverter.getPositiveDegreeAngle(getCenter().getRotation());
        plotPrintLayout.setRotation(rotation);
        final PlotContent plotContent = getPosition();
        final SERIES series = new SERIES();
        final List<SelectablePointColl> unorderedMapViews = plotContent.getMapViews();
        // Selected views are dropped here. The single view branch below reads the first
        // element of the filtered list.
        final List<SelectablePointColl> mapViews = SelectablePointColl.filterUnselected(unorderedMapViews);
        // Legend texts are computed before the branches because their presence decides where a
        // single view's scale is stored.
        final List<?> legendPageTexts =
                LegendPageBuilder.of(this).legendTexts(mapViews);
        final List<SERIES_PAGE> seriesPages = new ArrayList<>();
        // Three cases follow: exactly one view left after filtering, several, or none. With none,
        // only legend pages can produce a series.
        if (mapViews.size() == 1) {
            final SelectablePointColl pointColl = mapViews.get(0);
            final CENTERPOINT_SCALE scale = MapViewGeometry.toCenterPointScale(pointColl.getCenter2());
            // Without legend pages the scale sits on the layout itself; with them, the view
            // becomes series page 1 and the legend pages follow it.
            if (CollectionUtils.isEmpty(legendPageTexts)) {
                plotPrintLayout.setCENTERPOINT_SCALE(scale);
            } else {
                final SERIES_PAGE seriesPage = new SERIES_PAGE();
                seriesPage.setCENTERPOINT_SCALE(scale);
                seriesPages.add(seriesPage);
            }
            // The view's second point collection is used as the index polyline; when present it
            // produces an index plot with coordinates in full format.
            final IPointColl indexPolyline = pointColl.getPointColl2();
            if (indexPolyline != null) {
                final INDEXPLOT indexPlot = new INDEXPLOT();
                indexPlot.setGeometry(indexPolyline.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
                indexPlot.setIndex_Overview_Page(getElementType().isIndexOverviewPage());
                // Border color and seamless merge are copied only when set, so the bean defaults
                // stay otherwise; Boolean.TRUE.equals treats a null seamless flag as false.
                if (StringUtils.isNotBlank(getName().getOverview_Border_Color())) {
                    indexPlot.setIndex_Overview_Page_Border_Color(getName().getOverview_Border_Color());
                }
                indexPlot.setMax_Pages(getElementType().getIndexMaxPages());
                if (Boolean.TRUE.equals(getName().isIndex_Seamless())) {
                    indexPlot.setMerge_To_Seamless(true);
                }
                plotPrintLayout.setINDEXPLOT(indexPlot);
            }
        } else if (!mapViews.isEmpty()) {
            seriesPages.addAll(SeriesPageBuilder.of(this).buildSeriesPages(externalLayerNameInfo, mapViews));
            // Multi series and multi index line layouts fill the same series overview fields from
            // different element type settings; if both held, the index line values would remain
            // because they are set last.
            if (isMultiSeries()) {
                series.setSeries_Overview_Page(getElementType().isSeriesOverviewPage());
                if (StringUtils.isNotBlank(getName().getOverview_Border_Color())) {
                    series.setSeries_Overview_Page_Border_Color(getName().getOverview_Border_Color());
                }
            }
            if (isMultiIndexLine()) {
                series.setSeries_Overview_Page(getElementType().isIndexOverviewPage());
                if (StringUtils.isNotBlank(getName().getOverview_Border_Color())) {
                    series.setSeries_Overview_Page_Border_Color(getName().getOverview_Border_Color());
                }
            }
            // The result of map is discarded; the call is made for its side effect of writing the
            // selected view's center and scale to the layout, found in the unfiltered list.
            SelectablePointColl.findSelected(unorderedMapViews)
                    .map(pointColl -> applyCenterPointScale(pointColl, plotPrintLayout));
        }
        // Legend pages are appended after the map pages in every case.
        seriesPages.addAll(LegendPageBuilder.of(this).createLegendPages(legendPageTexts));
        if (!seriesPages.isEmpty()) {
            // Pages are numbered from 1 in list order, so two map pages and one legend page get 1,
            // 2 and 3. The series is attached only when there is at least one page.
            int seq = 1;
            for (final SERIES_PAGE seriesPage : seriesPages) {
                series.getSERIES_PAGES().add(seriesPage);
                seriesPage.setSeries_Page_Number(String.valueOf(seq++));
            }
            plotPrintLayout.setSERIES(series);
        }
        // The selection is set only when the builder returns one; dynamic elements are set every
        // time.
        LayerSelectionBuilder.of(this).buildSelection(externalLayerNameInfo).ifPresent(plotPrintLayout::setSELECTION);
        plotPrintLayout.setSET_DYNAMIC_ELEMENTS(DynamicElementsBuilder.of(this).createElements());
        return plotPrintLayout;
    }

    @Override
    protected Print_Output_Filetype_List createFileFormat(final GET_PRINT_Client printClient,
                                                             final PrintTemplate printTemplate) {
        // USER and EXTERNAL subactions take the format from the client and FEATURE takes it from
        // the project print config; any other subaction, or a null format, reaches the throw
        // below.
        Print_Output_Filetype_List outputFileType = null;
        if (printClient.getSubaction() == Subaction_List.GET___PRINT___USER
                || printClient.getSubaction() == Subaction_List.GET___PRINT___EXTERNAL) {
            outputFileType = Print_Output_Filetype_List.fromValue(printClient.getPrintoutput().value());
        } else if (printClient.getSubaction() == Subaction_List.GET___PRINT___FEATURE) {
            outputFileType = ProjectSession.getCurrent().getProject().getConfig(TOOL_PRINT_Config.class)
                    .getPrintoutput();
        }
        if (outputFileType != null) {
            final PlotContent position = getPosition();
            // Serial printing with more than one PLOT view forces PDF and logs a warning; two
            // views requested in any other format print as PDF.
            if (position != null && position.getMapViews().size() > 1) {
                if (outputFileType != Print_Output_Filetype_List.PDF) {
                    ThrowableUtil.logWarning(Logs.CLIENT, "output format PDF expected for serial printing " +
                            "(found : " + outputFileType + "), altering format to PDF...", null);
                    outputFileType = Print_Output_Filetype_List.PDF;
                }
            }
            // When the template has a dynamic legend and the option is offered and not FALSE, PDF
            // is returned at once, overriding the earlier choice.
            if (printTemplate.getDynamicLegend() != null && getDynamicLegendOption().isPresent()) {
                final Boolean preference = getDynamicLegendOption().get();
                if (Boolean.FALSE != preference) {
                    return Print_Output_Filetype_List.PDF;
                }
            }
        } else {
            throw ThrowableUtil.throwException("unhandled subaction in print request: " + printClient.getSubaction(),
                    null);
        }
        return outputFileType;
    }

    @Override
    public PlotContent getPosition() {
        return findContent(OutputKind.PLOT);
    }

    public Center getCenter() {
        // Center of the first PLOT view, or null when there is no PLOT content or it has no views.
        final SelectablePointColl pointColl = getFirstPlotItem();
        return pointColl != null ? pointColl.getCenter2() : null;
    }

    public double getPlotScale() {
        // Takes the selected PLOT view's scale if there is one, else the first view's center
        // scale. The orElse argument is evaluated in every case, so a first view must exist.
        return SelectablePointColl
                .findSelected(getPosition().getMapViews())
                .map(Scale::getScale2)
                .orElse(getCenter().getScale());
    }

    /**
     * Scale of the overview map: that of the OVERVIEW content's frame, 0 when the job prints no
     * overview or the overview has no frame.
     */
    public double getScale3() {
        final PlotContent overview = findContent(OutputKind.OVERVIEW);
        if (overview != null && CollectionUtils.isNotEmpty(overview.getMapViews())) {
            return overview.getMapViews().get(0).getScale2();
        }
        return 0;
    }

    public boolean hasGeometry() {
        // True only when the first PLOT view exists and has the second point collection that
        // renderContent uses as its index polyline.
        final SelectablePointColl pointColl = getFirstPlotItem();
        return pointColl != null && pointColl.getPointColl2() != null;
    }

    public boolean isMultiIndexLine() {
        // This check and the two below each ask PlotPrintController for the output type of the
        // job's name object; multi index line also covers its preview variant.
        final LayoutType outputType = PlotPrintController.getOutputType(getName());
        return outputType == LayoutType.MULTI_INDEX_LINE || outputType == LayoutType.MULTI_INDEX_LINE_PREVIEW;
    }

    public boolean isMultiSeries() {
        return PlotPrintController.getOutputType(getName()) == LayoutType.MULTI_SERIES;
    }

    public boolean isSingle() {
        return PlotPrintController.getOutputType(getName()) == LayoutType.SINGLE;
    }

    public Optional<Boolean> getDynamicLegendOption() {
        // Empty when the element type does not allow legend changes; otherwise wraps the checked
        // flag, which is also empty when that flag is null.
        if (getElementType().isLegendModificationAllowed()) {
            return Optional.ofNullable(getName().isDynamic_Legend_Option_Checked());
        } else {
            return Optional.empty();
        }
    }

    public Optional<Boolean> getMinimalLegendOption() {
        // Same rule as the dynamic legend option, gated by the minimal modification setting.
        if (getElementType().isMinimalModificationAllowed()) {
            return Optional.ofNullable(getName().isMinimal_Legend_Option_Checked());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Maps the project format to the plot schema format by its string value, with web-optimized
     * PDF mapped to JPG. A value the plot schema rejects is logged and then reported by the throw,
     * so the method never returns null.
     */
    private static com.tormerel.comm.beans.plot.Print_Output_Filetype_List toPlotFileFormat(final Print_Output_Filetype_List printFileFormat) {
        try {
            if (printFileFormat == Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__) {
                return com.tormerel.comm.beans.plot.Print_Output_Filetype_List.JPG;
            } else {
                return com.tormerel.comm.beans.plot.Print_Output_Filetype_List.fromValue(printFileFormat.value());
            }
        } catch (final RuntimeException e) {
            L.log(e);
        }
        throw ThrowableUtil.throwException("invalid fileFormat: " + printFileFormat.value() +
                ", please synchronize the print output format configuration in the project and communication schemas", null);
    }

    /**
     * Null-tolerant lookup of the first PLOT view, shared by getCenter and hasGeometry.
     */
    private SelectablePointColl getFirstPlotItem() {
        final PlotContent plotContent = getPosition();
        if (plotContent != null && CollectionUtils.isNotEmpty(plotContent.getMapViews())) {
            return plotContent.getMapViews().get(0);
        } else {
            return null;
        }
    }

}
