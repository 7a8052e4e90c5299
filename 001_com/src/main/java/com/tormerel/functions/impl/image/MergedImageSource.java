/*
 * Runs a set of map export tasks and blends their images into one output image. Callers first add
 * layers with addLayer, each bound to the current subsession and the shared map view. mergeLayers
 * then runs all tasks through ExportMapExecutor, records failed secure services in layerStatuses
 * and hands successful images to an ImageLayerMerger. createMergedImage and getResource encode the
 * merged canvas in the format chosen at construction, so getLayerStatus only reflects failures
 * after a merge has run.
 */
package com.tormerel.functions.impl.image;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.client.ImageFormatResolver;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageLayerMerger;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.LayerValidator.ValidationStatus;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.RestUserService;
import com.tormerel.functions.impl.batch.ExportMapExecutor;
import com.tormerel.functions.impl.result.MapImageResult;
import com.tormerel.functions.impl.task.MapExportTask;
import com.tormerel.functions.region.MapExtent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

/**
 * Represents a source for a merged map image.
 */
public final class MergedImageSource extends AbstractImageSource implements LayerValidator {

	/** the logger */
	private static final Logger logger = Logs.GEOSERVER;
	
	/** the list of layers to be merged */
	private final List<MapExportTask> layers;
	/** the validation status per service */
	private final Map<ServiceSource<?>, ValidationStatus> layerStatuses;
	/** the output image format */
	private final EImageFormat format;
	/** whether to produce a transparent output image */
	private final boolean transparentBackground;

	/**
	 * Creates a new instance.
	 * @param mapView the map view
	 * @param transparentBackground whether to produce an image with transparent background
	 */
	public MergedImageSource(MapExtent mapView, boolean transparentBackground) {
		// There is no single backing service, so getService returns null for this class; a null
		// mapView makes the base constructor throw.
		super(null, mapView);
		
		this.layers = new ArrayList<MapExportTask>();
		this.layerStatuses = new HashMap<ServiceSource<?>, ValidationStatus>();
		
		// The configured blending output type is passed through ImageFormatResolver together with
		// the transparency flag, so the chosen format can depend on whether a transparent image
		// was requested.
		this.format = ImageFormatResolver.resolve(EImageFormat.fromValue(ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class).getImagefile_Output_Type().value()), transparentBackground);  
		this.transparentBackground = transparentBackground;
	}
	
	/** @return the created merged image */
	public ImageResource createMergedImage() {
		// The configured JPEG quality is a percent, so 85 becomes 0.85 here.
		float quality_0_1 = ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class).getJpg_Quality() / 100.0f;
		// Each call runs mergeLayers again, which re-executes every export task.
		return OutputManager.createNamedImage(mergeLayers(), format, quality_0_1, 
				3600000L, OutputFolder.OUTPUT, "merged_");
	}

	@Override
	public Map<ServiceSource<?>, ValidationStatus> getLayerStatus() {
		// Returns the live map, not a copy, and it stays empty until mergeLayers has processed a
		// failed secure layer.
		return layerStatuses;
	}
	
	
	/**
	 * Adds a new layer to the merge operation.
	 * @param description the map definition
	 * @param imageFormat the image format of the layer
	 */
	public void addLayer(MapDocument<?> description, EImageFormat imageFormat) {
		// For RestUserService layers the opacity is overwritten on the caller's description object
		// itself, before the task captures it.
		if (description.getService() instanceof RestUserService) {
			description.setOpacity(20000);
		}
		// The task is bound to the subsession current at add time, not at merge time.
		this.layers.add(new MapExportTask(Subsessions.getCurrentSession(), getMapView(), description, imageFormat));
	}

	/**
	 * @return the merged image
	 */
	public ImageCanvas mergeLayers() {
		// first we get images using the server's imageservice
		try(final TimedAction t = new TimedAction("merged map export", Logs.UTIL) ) {
			t.record("start exporting merged map image...");
			// Every queued task runs here, and the results are not guaranteed to come back in add
			// order.
			Collection<MapImageResult> mapImages = ExportMapExecutor.INSTANCE.execute(layers);
			t.record("image creation completed, setting up merge operation...");

			ImageLayerMerger m = new ImageLayerMerger(getMapView(), transparentBackground);
			for (MapImageResult mapImage : mapImages) {
				MapDocument<?> description = mapImage.getMapDescription();
				// A result with an exception is never merged; it is recorded only when its service
				// reports itself secure, otherwise it is dropped without a log.
				if (mapImage.hasException()) {
					// store the exception and add to failed layerNames
					if (description.getService().isSecure()) {
						String mapUrl = description.getService().getUrl();
						ThrowableUtil.logWarning(logger,
								String.format("WARN :: create image layer (server: %s, service: %s)", mapUrl, "NA"),
								mapImage.getException());
						layerStatuses.put(description.getService(), ValidationStatus.INVALID_UNAVAILABLE);
					}
				} else if (mapImage.isSuccess()) {
					Logs.trackBatchTaskExecution(mapImage);
					t.record("adding merge layer");
					final StringBuilder lName = new StringBuilder().append("layer_").append(description.getService().getIdentifier());
					// If the result carries no image, the layer is skipped; otherwise it is added
					// under the name "layer_" plus the service identifier, with the opacity from
					// its render options.
					mapImage.getImage().getFunction().ifPresent(i -> m.addLayer(i, description.getRenderOptions().getOpacity(), lName.toString()));
				}
			}
			t.record("images added to merge op, continue with actual merging ...");
			// Merging must follow the loop so that every added layer is part of the result.
			m.mergeLayers();
			ImageCanvas img = m.getImage();
			t.record("merging complete");
			t.report();
			return img;
		} 
	}

	@Override
	public String toString() {
		// Only format and transparency are printed; queued layers and statuses are left out.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("format", format);
		builder.append("requireTransparentBackground", transparentBackground);
		return builder.toString();
	}

	@Override
	public ImageData getResource() {
		return createMergedImage();
	}

}
