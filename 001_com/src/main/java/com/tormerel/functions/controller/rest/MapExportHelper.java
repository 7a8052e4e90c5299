package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.connectivity.Named;
import com.tormerel.core.connectivity.ViewerAction;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.controller.MapExportController;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geoserver.LayerCategory;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * The Class MapExportHelper.
 */
public final class MapExportHelper {

    /** The Constant BLEND_256. */
    private static final int BLEND_256 = 256;

    /** The Constant BLEND_512. */
    private static final int BLEND_512 = 512;

    /** The Constant BLEND_768. */
    private static final int BLEND_768 = 768;

    /** The Constant BLEND_1024. */
    private static final int BLEND_1024 = 1024;

    /** The Constant PERCENT_DIVISOR. */
    private static final float PERCENT_DIVISOR = 100f;

    /**
     * Instantiates a new map export helper.
     */
    private MapExportHelper() {
    }

    /**
     * Apply pdf export.
     *
     * @param restClient the rest client
     * @param dimensions the dimensions
     * @param units the units
     * @param centerPoint the center point
     */
    static void applyPdfExport(final REST_Client restClient, final ImageDimensions dimensions, final LengthUnit units, final Center centerPoint) {
	// The PDF path only records the export layout. Layers and format are not resolved here.
	restClient.setMAP_EXPORT(MapExportController.createExportClient(centerPoint, dimensions.getWidth2(), dimensions.getHeight2(), dimensions.getResolution(), units));
    }

    /**
     * Apply image export.
     *
     * @param restClient the rest client
     * @param session the session
     * @param userLayers the user layers
     * @param layerOptions the layer options
     * @param mapExtent the map extent
     * @param viewer the viewer
     * @param outputFormat the output format
     * @param sb the sb
     */
    static void applyImageExport(final REST_Client restClient, final UserTocSession session, final ServiceCollectionFlags userLayers, final MapStackOptions layerOptions,
	    final MapExtent mapExtent, final ViewerAction viewer, final OutputFormat2 outputFormat, final StringBuilder sb) {
	final EImageFormat format = resolveImageFormat(sb);
	// The configured JPEG quality is a percentage and is scaled to the range 0 to 1; for example,
	// 85 becomes 0.85.
	final float quality = ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class).getJpg_Quality() / PERCENT_DIVISOR;
	final CallParameters callParams = ExternalCallSession.getCurrent();
	final MAP_EXPORT_Client mapExport = MapExportController.buildMapExport(layerOptions, userLayers, callParams.getMarkup(), mapExtent, outputFormat, format, quality);
	// model ids are only passed on for image and tile viewers
	if (viewer == ViewerAction.IMAGE_MWM || viewer == ViewerAction.TILE_MWM) {
	    // Model ids are set only when the session model is Named; any other model type is skipped
	    // without a message.
	    findBmModelId(session).ifPresent(mapExport::setBm_Model_Ext_Call_Id);
	    findRepModelId(session).ifPresent(mapExport::setActive_Repmodel_Ext_Call_Id);
	}
	restClient.setMAP_EXPORT(mapExport);
    }

    /**
     * Builds the layer options based on viewer action and external call config
     *
     * @param viewerAction        the action
     * @return                    the layer options
     */
    static MapStackOptions buildLayerOptions(final ViewerAction viewerAction) {
	final CallParameters callParameters = ExternalCallSession.getCurrent();
	// These defaults apply whenever mapAdv stays true. Only the generic viewer branch reads mapAdv
	// from the call parameters.
	boolean useAllLayers = true;
	boolean allowScaleDeviation = true;
	int blendImage = -1;
	final Set<LayerCategory> toc = new HashSet<>();
	boolean mapAdv = true;
	if (viewerAction == ViewerAction.IMAGE_MWM) {
	    toc.add(LayerCategory.MAP_DYNAMIC);
	} else if (viewerAction == ViewerAction.TILE_MWM) {
	    toc.add(LayerCategory.MAP_TILES);
	    // Tile layers render only at fixed scales, so deviating from the requested scale is not
	    // allowed for them.
	    allowScaleDeviation = false;
	} else if (viewerAction == ViewerAction.FEATURE_MWM) {
	    toc.add(LayerCategory.MAP_SELECTION);
	    toc.add(LayerCategory.MARKUP);
	} else if (viewerAction == ViewerAction.ASSETS_MWM) {
	    toc.add(LayerCategory.ASSETS);
	} else {
	    // The full map stack is used for any other viewer action. North arrow and scale assets are
	    // added unless the call excludes them.
	    mapAdv = callParameters.isMapAdv();
	    toc.add(LayerCategory.MAP_DYNAMIC);
	    toc.add(LayerCategory.MAP_TILES);
	    toc.add(LayerCategory.MAP_SELECTION);
	    toc.add(LayerCategory.MARKUP);
	    if (!callParameters.isExcludeNorthAndScale()) {
		toc.add(LayerCategory.ASSETS);
	    }
	}
	// The map margin selects the blending size: 0 or less gives 0, 1 gives 256, 2 gives 512, 3
	// gives 768, and 4 or more gives 1024. Without mapAdv, blendImage stays -1, all layers are
	// used, and scale deviation is turned off.
	if (mapAdv) {
	    useAllLayers = false;
	    final int mapMargin = callParameters.getMapMargin();
	    if (mapMargin <= 0) {
		blendImage = 0;
	    } else if (mapMargin == 1) {
		blendImage = BLEND_256;
	    } else if (mapMargin == 2) {
		blendImage = BLEND_512;
	    } else if (mapMargin == 3) {
		blendImage = BLEND_768;
	    } else {
		blendImage = BLEND_1024;
	    }
	} else {
	    allowScaleDeviation = false;
	}
	return new MapStackOptions(useAllLayers, allowScaleDeviation, blendImage, toc);
    }

    /**
     * Find bm model id.
     *
     * @param userSession the user session
     * @return the optional
     */
    private static Optional<String> findBmModelId(final UserTocSession userSession) {
	return Optional.ofNullable(userSession.getBasemapModel()).filter(Named.class::isInstance).map(Named.class::cast).map(Named::getName);
    }

    /**
     * Find rep model id.
     *
     * @param userSession the user session
     * @return the optional
     */
    private static Optional<String> findRepModelId(final UserTocSession userSession) {
	return Optional.ofNullable(userSession.getConfigView()).filter(Named.class::isInstance).map(Named.class::cast).map(Named::getName);
    }

    /**
     * Resolve image format.
     * 
     * Uses the image format passed as call parameter if it resolves to a
     * format that can be written, otherwise the output file format defined in
     * configuration.
     *
     * @param sb the sb
     * @return the e image format
     */
    private static EImageFormat resolveImageFormat(final StringBuilder sb) {
	EImageFormat format;
	final CallParameters callParams = ExternalCallSession.getCurrent();

	// The configured output type is the fallback. It is kept whenever the parameter is missing,
	// ambiguous, unknown, or names a format that cannot be written.
	format = EImageFormat.fromValue(ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class).getImagefile_Output_Type().value());
	if (callParams.getImageFormat() != null) {
	    EImageFormat candidate = null;
	    // An exact match that ignores case wins at once. Otherwise, the first format whose name
	    // starts with the parameter is kept; for example, a parameter of "jp" picks the first
	    // format in declaration order whose name starts with those letters.
	    for (EImageFormat value : EImageFormat.values()) {
		if (value.name().equalsIgnoreCase(callParams.getImageFormat())) {
		    candidate = value;
		    break;
		} else if (candidate == null) {
		    if (value.name().toLowerCase().startsWith(callParams.getImageFormat().toLowerCase())) {
			candidate = value;
		    }
		}
	    }
	    if (candidate != null && candidate.isCreatable()) {
		format = candidate;
		sb.append("HandlerRest, got image format from parameter (" + callParams.getImageFormat() + "), using for image export").append(FileUtil.LINE_SEPARATOR);
	    } else if (candidate != null && !candidate.isCreatable()) {
		sb.append("HandlerRest, image format specified in parameter (" + callParams.getImageFormat() + ") is not supported for writing, ignoring format")
			.append(FileUtil.LINE_SEPARATOR);
	    } else {
		sb.append("HandlerRest, failed to resolve image format from parameter (" + callParams.getImageFormat() + ")").append(FileUtil.LINE_SEPARATOR);
	    }
	}
	return format;
    }
}
