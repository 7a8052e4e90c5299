/*
 * Runs one extract request and picks its path from the runtime type of the output description.
 * Feature descriptions go to a FeatureExtractor built from the map service and the data source.
 * Raster descriptions are turned into a map export of the current view, and the export's URL and
 * pixel size describe a georeferenced RasterImage. The raster path reads shared session state: the
 * TOC user, the MapContext singleton's extent and the spatial reference of the current group
 * project's map. Any other description type raises an exception.
 */
package com.tormerel.functions.geoserver.agsrest.map.export.extract;

import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.misc.FileUtil;
import com.tormerel.functions.controller.MapExportController;
import com.tormerel.functions.geoserver.ExportLayerOptions;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.geoserver.RequestHandler;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.export.AgsMapLayerSpec;
import com.tormerel.functions.geoserver.agsrest.map.operation.extract.FeatureExtractor;
import com.tormerel.functions.geoserver.agsrest.map.operation.extract.RasterExtractor;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.geoserver.output.DataSource;
import com.tormerel.functions.geoserver.output.ExtractResult;
import com.tormerel.functions.geoserver.output.ExtractResultFactory;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.plot.output.FeatureOutputDescription;
import com.tormerel.functions.impl.plot.output.OutputDescription;
import com.tormerel.functions.impl.plot.output.RasterOutputDescription;
import com.tormerel.functions.impl.raster.RasterImage;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.export.MapExportOptions;
import com.tormerel.functions.mapping.extent.CenterCalculator;
import com.tormerel.functions.mapping.extent.ExtentCorner;
import com.tormerel.functions.mapping.view.MapExtent;

import java.math.BigInteger;

public class ExtractOperation implements RequestHandler, TocUserAware {

    /**
     * Kept for the life of the operation and passed unchanged to whichever extractor runs.
     */
    private MapService mapService;

    private final OutputDescription<?, ?> outputDescription;
    private final DataSource<PlainKind> dataSource;

    public ExtractOperation( MapService mapService, OutputDescription<?, ?> outputDescription, DataSource<PlainKind> dataSource ) {
	this.mapService = mapService;
	this.outputDescription = outputDescription;
	this.dataSource = dataSource;
    }

    /**
     * A null description fails both instanceof tests, so it reaches the throw below, as does any
     * other description class.
     */
    public ExtractResult<PlainKind> execute() {

	if( outputDescription instanceof FeatureOutputDescription ) {
	    return extractFeatures();
	} else if( outputDescription instanceof RasterOutputDescription ) {
	    return extractRaster();
	}

	// The exception is thrown rather than returned, so execute never yields null; the message
	// embeds the description's toString, or "null".
	throw ThrowableUtil.createException("failed to get output Result for extract operation - invalid output description: " + outputDescription, null);
    }

    private ExtractResult<PlainKind> extractFeatures() {
	// The data source must be an AgsMapLayerSpec here, otherwise the cast throws
	// ClassCastException before any extraction starts.
	FeatureExtractor featureExtractor = new FeatureExtractor(mapService, (FeatureOutputDescription) outputDescription, (AgsMapLayerSpec) dataSource);
	// The result is read only after run() has completed on the same extractor instance.
	featureExtractor.run();
	return featureExtractor.getResult();
    }

    private ExtractResult<PlainKind> extractRaster() {
	RasterOutputDescription description = (RasterOutputDescription) outputDescription;
	// The TOC user supplies the layer list for the export below.
	UserToc2 user = getTocUser().getUserToc();
	MapExtent mapExtent = MapContext.getInstance().getMapExtent();
	ISpatialReference spatialReference = GroupProjectSession.requireGroupProject().getProject().getMap().getSpatialReference();

	RasterExtractor extractor = new RasterExtractor(mapService, mapExtent, description);

	ExportLayerOptions layerOptions = MapLayers.buildRequestOptions(true, false);
	// The export layers are built from the same options object passed as the first argument, so
	// both describe one request; the export covers the current map extent and is delivered as a
	// URL.
	MAP_EXPORT_Client mapExport = MapExportController.buildMapExport(layerOptions, buildExportLayers(layerOptions, user, mapExtent),
		description.getMarkup(), mapExtent, MapExportOptions.URL);
	// Copying the extent's pixel size onto the export makes the width and height read back below
	// equal that extent, e.g. an 800 by 600 px view gives an 800 by 600 raster.
	mapExport.setOrig_Width_Px(BigInteger.valueOf(mapExtent.getWidthPx()));
	mapExport.setOrig_Height_Px(BigInteger.valueOf(mapExtent.getHeightPx()));

	String exportPath = mapExport.getUrl();
	int width = mapExport.getOrig_Width_Px().intValue();
	int height = mapExport.getOrig_Height_Px().intValue();

	// The upper-left corner, together with the X and Y resolution, places the raster image in map
	// coordinates.
	ICoordinate<Double> upperLeft = CenterCalculator.calculateCorner(ExtentCorner.UPPER_LEFT, mapExtent);

	RasterImage rasterImage = new RasterImage(upperLeft, exportPath, width, height, mapExtent.getResolutionX(), mapExtent.getResolutionY(),
		spatialReference);

	// The image format is inferred from the export URL, e.g. a path ending in ".png" yields the
	// extension used to look up the format.
	String extension = FileUtil.getExtension(exportPath);
	EImageFormat imageFormat = EImageFormat.fromExtension(extension);
	if( imageFormat == null ) {
	    // the export URL has no known image extension, so fall back to the configured output type
	    ThrowableUtil.logError(Logs.GEOSERVER,
		    String.format("FAILED :: get image format for raster extract from path string: %s - using image blending configuration instead.",
			    exportPath),
		    null);
	    // The fallback comes from the required IMAGE_BLENDING configuration, so extraction still
	    // gets a format when the URL carries no recognised extension.
	    imageFormat = EImageFormat.fromValue(ApplicationManager.getInstance().getRequiredConfig(IMAGE_BLENDING.class).getImagefile_Output_Type().value());
	}

	// The same extractor built at the start is handed to the factory along with the image and
	// format.
	return ExtractResultFactory.create(mapService, extractor, rasterImage, imageFormat);
    }
}
