/*
 * Exports a raster fragment layer to an image file for an export subrequest. The constructor fixes
 * the pixel size from the request. handle delegates to a subclass's renderExport and copies its
 * result into the response. exportMap is the shared drawing step that subclasses can call: it
 * builds a fresh map, applies the requested spatial reference and geographic transformations, and
 * centres an extent of width by height pixels on the requested extent at the requested scale and
 * DPI. It then writes the drawing through a JPEG, BMP or TIFF exporter into the fragment layer's
 * output directory.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IActiveView;
import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMapGeographicTransformations;
import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.display.IDisplayTransformation;
import com.esri.arcgis.display.IOutputRasterSettings;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.GeographicCoordinateSystem;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeoTransformation;
import com.esri.arcgis.geometry.IGeoTransformationOperationSet;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.IUnit;
import com.esri.arcgis.geometry.ProjectedCoordinateSystem;
import com.esri.arcgis.output.ExportBMP;
import com.esri.arcgis.output.ExportJPEG;
import com.esri.arcgis.output.ExportTIFF;
import com.esri.arcgis.output.IExport;
import com.esri.arcgis.output.IExportTIFF;
import com.esri.arcgis.output.IWorldFileSettings;
import com.esri.arcgis.system.tagRECT;
import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.comm.beans.esri.Type_Map_Options;
import com.tormerel.comm.beans.extract.Export_Compression_List;
import com.tormerel.comm.beans.maps.Type_Response_Export;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc_Export;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.esri.convert.Converters;
import com.tormerel.esri.convert.Extents;
import com.tormerel.e.table.OutputPaths;
import com.tormerel.mxd.NewMxdAssembler;
import com.tormerel.e.geoprocessing.RasterFragmentLayer;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.log.ELogCode;
import com.tormerel.measure.UnitUtil;
import com.tormerel.unit.IResolution;
import com.tormerel.unit.length.LengthUnits;
import com.tormerel.unit.resolution.Resolutions;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * Subclasses implement renderExport and may call exportMap; both read the same width and height,
 * which are fixed once at construction.
 */
public abstract class BaseExportHandler extends BaseHandler {
    /**
     * Output width in pixels; it is -1 when the request has no export options or its output sizes
     * list does not hold exactly two entries.
     */
    private final int width;
    private final int height;

    protected BaseExportHandler(Type_Subrequest_Ssc_Export request, ISoeContext soeContext) {
        super(request, soeContext);

        // The sizes list is read as [width, height]; a list of one or three entries falls back to
        // -1 for both dimensions.
        if (request.getExportOptions() != null && request.getExportOptions().getOutputSizes().size() == 2) {
            this.width = request.getExportOptions().getOutputSizes().get(0);
            this.height = request.getExportOptions().getOutputSizes().get(1);
        } else {
            width = -1;
            height = -1;
        }
    }

    protected final int getWidth() {
        return width;
    }

    protected final int getHeight() {
        return height;
    }

    /**
     * Called only from handle, inside its try block, so anything it throws is rewrapped there; its
     * result is copied field by field onto the subresponse.
     */
    abstract Type_Response_Export renderExport(Type_Subrequest_Ssc_Export request, Type_Subresponse_Ssc_Export response);
    
    /**
     * Draws the layer and returns the absolute, normalized path of the written file. Width and
     * height come from the constructor, not from exportOptions. DPI, raster name, compression and
     * the world-file and geo flags come from exportOptions; spatial reference, scale and extent
     * come from mapOptions. Each call builds its own map through NewMxdAssembler.
     */
    final Path exportMap(RasterFragmentLayer fragmentLayer,
                         Type_Export_Options_Syn exportOptions,
                         Type_Map_Options mapOptions,
                         List<IGeoTransformation> transformations,
                         EImageFormat format,
                         boolean rectangle) throws IOException {
        final OutputPaths settings = fragmentLayer.getSettings();
        IRasterLayer layer = fragmentLayer.createLayer2(this.getContext());
        IResolution resolution = Resolutions.fromDpiValue(exportOptions.getDpi());
        final ISpatialReference spatialReference = Converters.toSpatialReference(mapOptions.getSpatialReference(), this.getContext());

        // map units per output pixel, derived from the unit of the output spatial reference
        final double unitsPerDot = UnitUtil.getUnitsPerDot(resolution,
                spatialReference instanceof ProjectedCoordinateSystem
                        ? LengthUnits.create(
                                ((IUnit) ((ProjectedCoordinateSystem) spatialReference).getCoordinateUnit()).getConversionFactor(),
                                "export_map_units",
                                "emu",
                                0,
                                -1,
                                Enum_Length_Unit.ESRI_UNKNOWN_UNITS)
                        : spatialReference instanceof GeographicCoordinateSystem ? LengthUnits.DECIMAL_DEGREE : null,
                mapOptions.getScale());
        final int width = this.width;
        final int height = this.height;
        final Export_Compression_List extractCompression = exportOptions.getExtractCompression();
        // A null flag in the options counts as false, for both the world file and the geo image.
        final boolean outputWorldfile = exportOptions.isCreateWorldfile() == null ? false : exportOptions.isCreateWorldfile();
        final boolean outputGeoTiff = exportOptions.isCreateGeoImage() == null ? false : exportOptions.isCreateGeoImage();
        final String rasterName = exportOptions.getRasterName();
        NewMxdAssembler mapGen = new NewMxdAssembler(this.getContext());
        IMap map = mapGen.getMap2();
        IActiveView ap = (IActiveView)map;

        // Apply geographic transformations
        if (transformations.size() > 0) {
            IMapGeographicTransformations geoTArray = (IMapGeographicTransformations)map;
            IGeoTransformationOperationSet transOpSet = geoTArray.getGeographicTransformations();

            for (int i = 0; i < transformations.size(); i++) {
                IGeoTransformation geoT = transformations.get(i);
                transOpSet.set(0, geoT);
                transOpSet.set(1, geoT);
            }

            transOpSet.reset();
            ap.refresh();
        }

        // The reference is set and locked before the layer is added, so the map keeps the
        // requested reference rather than adopting the layer's.
        map.setSpatialReferenceByRef(spatialReference);
        map.setSpatialReferenceLocked(true);
        map.addLayer(layer);

        // extent centered on the requested extent, sized to the output pixels
        final ICoordinate center = Extents.getCenter(mapOptions.getExtent());
        // Example: centre (1000, 2000), width 800, height 600 and 0.5 units per dot give X from
        // 800 to 1200 and Y from 1850 to 2150. The result is the requested centre with the extent
        // size driven by pixels and scale, not by the requested extent's own size.
        final IEnvelope extent = getContext().createObject(IEnvelope.class, Envelope.class);
        extent.setXMin((Double) center.getX() - width * unitsPerDot / 2.0);
        extent.setYMin((Double) center.getY() - height * unitsPerDot / 2.0);
        extent.setXMax((Double) center.getX() + width * unitsPerDot / 2.0);
        extent.setYMax((Double) center.getY() + height * unitsPerDot / 2.0);
        extent.setSpatialReferenceByRef(spatialReference);
        ap.setExtent(extent);
        IDisplayTransformation dt = ap.getScreenDisplay().getDisplayTransformation();
        ((IOutputRasterSettings)dt).setResampleRatio(1);

        IEnvelope envelope2;
        IExport export;

        // JPEG and JPG both create an ExportJPEG. TIFF also receives the geo flag and an optional
        // compression. Any other format is rejected with ERROR_INVALID_ARGUMENTS before a file
        // name is built.
        switch (format) {
            case JPEG:
                export = getContext().createObject(IExport.class, ExportJPEG.class);
                break;
            case JPG:
                export = getContext().createObject(IExport.class, ExportJPEG.class);
                break;
            case BMP:
                export = getContext().createObject(IExport.class, ExportBMP.class);
                break;
            case TIFF:
                final IExportTIFF tiffExporter = getContext().createObject(IExportTIFF.class, ExportTIFF.class);
                tiffExporter.setGeoTiff(outputGeoTiff);

                // A null compression leaves setCompressionType uncalled. NONE, LZW and JPG each
                // map to the integer the TIFF exporter takes, and any other list value is rejected
                // as an invalid argument.
                if (extractCompression != null) {
                    switch (extractCompression) {
                        case NONE:
                            tiffExporter.setCompressionType(0);
                            break;
                        case LZW:
                            tiffExporter.setCompressionType(3);
                            break;
                        case JPG:
                            tiffExporter.setCompressionType(2);
                            break;
                        default:
                            throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "invalid compression for tif raster: " + extractCompression);
                    }
                }

                export = (IExport) tiffExporter;
                break;
            default:
                throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "unsupported export format: " + format);
        }

        ((IWorldFileSettings)export).setMapExtent(extent);

        // The map extent is set on every exporter, while world-file output is switched on only
        // when the options ask for it.
        if (outputWorldfile) {
            ((IWorldFileSettings)export).setOutputWorldFile(true);
        }

        final String exportFilename;

        // A null or blank name gives "syn_<uid>.<ext>"; otherwise the name becomes
        // "<uid>_<name>.<ext>", with the extension taken from the format.
        if (rasterName == null || rasterName.trim().isEmpty()) {
            exportFilename = String.format("syn_%s.%s", StringUtil.createUID(), format.getFileFormat());
        } else {
            exportFilename = String.format("%s_%s.%s", StringUtil.createUID(), rasterName, format.getFileFormat());
        }

        final Path exportDir = Paths.get(settings.getPhysicalDir()).toAbsolutePath().normalize();
        final Path exportDestination = exportDir.resolve(exportFilename).normalize();

        // The raster name is request text joined into a path, so the normalized result must lie
        // strictly inside the output directory. Example: a name of "/../../x" yields
        // "<uid>_/../../x.tif", which normalizes to the directory's parent and is rejected.
        if (!exportDestination.startsWith(exportDir) || exportDestination.equals(exportDir)) {
            throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "invalid raster name: " + rasterName);
        }

        (envelope2 = getContext().createObject(IEnvelope.class, Envelope.class)).setXMin(0.0D);
        // Pixel bounds run from 0,0 to width,height, the same box as the device rectangle below,
        // so the map extent is drawn onto exactly the requested pixel grid.
        envelope2.setYMin(0.0D);
        envelope2.setXMax((double)width);
        envelope2.setYMax((double)height);
        envelope2.setSpatialReferenceByRef(spatialReference);
        export.setExportFileName(exportDestination.toString());
        export.setPixelBounds(envelope2);
        export.setResolution(resolution.getDpiValue());
        tagRECT rect = new tagRECT();
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        // startExporting supplies the device handle that the view draws into at the requested DPI.
        // finishExporting then completes the file, and cleanup and clear release the exporter and
        // the view before the path is returned.
        ap.output(export.startExporting(), (int)resolution.getDpiValue(), rect, extent, null);
        export.finishExporting();
        export.cleanup();
        ap.clear();

        return exportDestination;
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
        // A request or response of another type fails here with ClassCastException, outside the
        // try, so it is not wrapped as ERROR_HANDLER.
        final Type_Subrequest_Ssc_Export exportRequest = (Type_Subrequest_Ssc_Export) request;
        final Type_Subresponse_Ssc_Export exportResponse = (Type_Subresponse_Ssc_Export) (Object) response;

        // Any exception from renderExport, checked or unchecked, is passed to
        // getUncheckedException with ERROR_HANDLER and thrown. On success, href, size, scale and
        // extent are copied onto the response stored in BaseHandler.
        try {
            final Type_Response_Export result = renderExport(exportRequest, exportResponse);
            exportResponse.setHref(result.getHref());
            exportResponse.setWidth(result.getWidth());
            exportResponse.setHeight(result.getHeight());
            exportResponse.setScale(result.getScale());
            exportResponse.setExtent(result.getExtent());
        } catch (Exception e) {
            throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER, "failed to handle export");
        }
    }
}
