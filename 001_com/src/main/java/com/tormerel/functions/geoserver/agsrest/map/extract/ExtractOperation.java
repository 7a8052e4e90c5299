/*
 * Turns an extract request into an image source for a map service. It picks a vector export or a
 * raster export by the runtime type of the output description. A caller builds the operation with
 * the map, the description and a layer data source, then calls execute, which sends control to one
 * of two private builders. The vector path hands everything to an export task and returns that
 * task's output reference. The raster path reads the current project session and display state,
 * builds a map export request for the current extent, and wraps the resulting URL as a tile image
 * anchored at the extent's upper-left corner. It then passes that image, with an image format, to
 * the raster extractor.
 */
package com.tormerel.functions.geoserver.agsrest.map.extract;

import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.MapExportController;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geometry.ExtentCorner;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ExtractExportTask;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ExtractRasterTask;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.extract.AbstractExtract;
import com.tormerel.functions.impl.extract.RasterExtract;
import com.tormerel.functions.impl.extract.VectorExtract;
import com.tormerel.functions.impl.serviceraster.TileImage;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.math.BigInteger;

/**
 * The class declares no getTocService or newLayerNode of its own, so the raster path gets both
 * through the two implemented interfaces.
 */
public class ExtractOperation implements TocNodeFactory, UserTocServiceAccess {

	/**
	 * Decides which path execute takes; only VectorExtract and RasterExtract instances are
	 * handled.
	 */
	private final AbstractExtract<?, ?> outputDescription;

	/**
	 * Used only by the vector path, which casts it to MapReferenceResult, so a provider of any
	 * other type fails there with a ClassCastException.
	 */
	private final LayerInfoProvider<LocalServiceType> dataSource;

	private MapServiceRest map;

	public ExtractOperation(final MapServiceRest map, final AbstractExtract<?, ?> description,
			final LayerInfoProvider<LocalServiceType> dataSource) {
		this.map = map;
		this.outputDescription = description;
		this.dataSource = dataSource;
	}

	/**
	 * A null description fails both instanceof checks and ends in the thrown exception, like any
	 * other unsupported type.
	 */
	public IdentifiedSource<LocalServiceType> execute() {
		if (this.outputDescription instanceof VectorExtract) {
			return buildImageResult();
		} else if (this.outputDescription instanceof RasterExtract) {
			return buildRasterResult();
		} else {
			throw ThrowableUtil.create(
					"failed to get output Result for extract operation - invalid output description: "
							+ this.outputDescription,
					null);
		}
	}

	private IdentifiedSource<LocalServiceType> buildImageResult() {
		final ExtractExportTask task = new ExtractExportTask(this.map,
				(VectorExtract) this.outputDescription, (MapReferenceResult) this.dataSource);
		task.execute();
		return task.getOutputReference();
	}

	private IdentifiedSource<LocalServiceType> buildRasterResult() {
		final RasterExtract raster = (RasterExtract) this.outputDescription;
		final UserTocSession ts = getTocService().getSession();
		// The extent is read from the shared display state at call time, so the raster covers
		// whatever map content is current rather than an extent stored in this object.
		final MapExtent me = DisplayManager.getInstance().getCurrentMapContent();
		final ISpatialReference sr = ProjectSession.getCurrent().getProject().getMapServiceContext().getPrimarySpatialReference();

		final ExtractRasterTask task = new ExtractRasterTask(this.map, me, raster);
		final MapStackOptions options = ServiceCollection.defaultRequest(true, false);
		final MAP_EXPORT_Client mapExport = MapExportController.createMapExport(options,
				newLayerNode(options, ts, me), raster.getMarkup(), me, OutputFormat2.URL);
		// The pixel size is written into the request from the extent before width and height are
		// read back below, so the tile image gets the same size as the current map content.
		mapExport.setOrig_Width_Px(BigInteger.valueOf(me.getWidth2()));
		mapExport.setOrig_Height_Px(BigInteger.valueOf(me.getHeight2()));

		final String path = mapExport.getUrl();
		final int width = mapExport.getOrig_Width_Px().intValue();
		final int height = mapExport.getOrig_Height_Px().intValue();

		// The tile is anchored at the extent's upper-left corner and carries the extent's scale
		// and resolution and the project's primary spatial reference.
		final ICoordinate tile = MapViewGeometry.getCornerCoordinate(ExtentCorner.UPPER_LEFT, me);
		final TileImage image = new TileImage(tile, path, width, height, me.getScale2(), me.getResolution(), sr);
		// The format comes from the URL's file extension; if no format matches, the null result
		// triggers a logged warning and the configured image blending output type is used instead.
		EImageFormat imageType  = EImageFormat.fromExtension(FileOps.getFileExtension(path));
		if (imageType == null) {
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                    String.format(
                            "FAILED :: get image format for raster extract from path string: %s - using image blending configuration instead.",
                            path),
                    null);
		    final IMAGE_BLENDING imageBlendingConfig =
	                ApplicationContext2
	                .getInstance()
	                .getConfigParameter(IMAGE_BLENDING.class);

		    imageType = EImageFormat.fromValue(imageBlendingConfig
		            .getImagefile_Output_Type()
		            .value());
		}

		return MapImageExporter.extractRaster(this.map, task, image, imageType);
	}
}
