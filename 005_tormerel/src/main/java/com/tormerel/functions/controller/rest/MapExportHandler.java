/*
 * Fills the map-export part of a REST response. buildExportOptions turns the request type and
 * connection settings into layer kinds, a margin and extent flags. exportMap then resolves the
 * image format (request parameter first, configured default otherwise), derives JPEG quality and
 * builds the export through MapExportController; for image and tile requests it also attaches
 * model call ids from the user's table of contents. A DATA_ONLY format skips the export entirely,
 * while setMapExport builds an export around a center point instead.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.connectivity.ExtCallId;
import com.tormerel.core.connectivity.MwmRequestType;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.functions.map.area.MapExtent;
import com.tormerel.functions.map.export.ImageSize;
import com.tormerel.functions.map.export.MapExportOptions;
import com.tormerel.functions.controller.MapExportController;
import com.tormerel.functions.geoserver.ExportLayerOptions;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.ExportLayerKind;
import com.tormerel.functions.impl.toc.user.UserTocContext;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public final class MapExportHandler {

	/**
	 * Margin sizes chosen by sizeForLevel for levels 1, 2, 3 and 4 or more.
	 */
	protected static final int SIZE_256 = 256;

	protected static final int SIZE_512 = 512;

	protected static final int SIZE_768 = 768;

	protected static final int SIZE_1024 = 1024;

	/**
	 * The configured JPEG quality is a percentage; dividing by this yields a 0–1 fraction.
	 */
	private static final float PERCENT_SCALE = 100.0f;

	
	private MapExportHandler() {
		
	}
	
	/**
	 * Sets MAP_EXPORT from the size's width, height and resolution around the given center.
	 */
	static void setMapExport(REST_Client response, ImageSize exportSize, LengthUnit unit, Center windowMapCenter) {
		MAP_EXPORT_Client mapExport = MapExportController.fromCenter(
				windowMapCenter,
				exportSize.getWidth(),
				exportSize.getHeight(),
				exportSize.getResolution(),
				unit);
		
		response.setMAP_EXPORT(mapExport);
	}

	static void exportMap(REST_Client response, UserTocContext userToc, ExtendedLayerSet layers, ExportLayerOptions exportOptions, MapExtent extent, MwmRequestType requestType, MapExportOptions options, StringBuilder sb) {
		// Settings of the current connection, read again in buildExportOptions.
		CallParameters configParams = ConnectionHolder.getInstance().get();
		EImageFormat requestedImageFormat = resolveImageFormat(sb, configParams.getImageFormat());
		// Returns before any configuration is read, leaving MAP_EXPORT unset on the response.
		if (EImageFormat.DATA_ONLY.equals(requestedImageFormat)) {
			return;
		}
		
		IMAGE_BLENDING imageBlender = ApplicationManager.getInstance().getRequiredConfig(IMAGE_BLENDING.class);
		
		// Null means the request named no format or an unusable one; the configured output type is
		// mapped by its value.
		if (requestedImageFormat==null) {
			requestedImageFormat = EImageFormat.fromValue(imageBlender.getImagefile_Output_Type().value());
		}

		// Integer divided by float, so a configured 75 becomes 0.75f rather than truncating to 0.
		float jpgQuality = imageBlender.getJpg_Quality()/PERCENT_SCALE;
		
		MAP_EXPORT_Client mapExport = MapExportController.buildMapExportWithFormat(exportOptions, layers, configParams.buildMarkupClient(), extent, options, requestedImageFormat, jpgQuality);
		
		// Only image and tile requests carry model ids; a missing or non-ExtCallId value leaves
		// the field unset.
		if (requestType==MwmRequestType.IMAGE_MWM || requestType==MwmRequestType.TILE_MWM) {
			findBmModelCallId(userToc).ifPresent(mapExport::setBm_Model_Ext_Call_Id);
			findActiveRepmodelCallId(userToc).ifPresent(mapExport::setActive_Repmodel_Ext_Call_Id);
		}
		
		response.setMAP_EXPORT(mapExport);	
	}
	
	/**
	 * Any request type other than the four named ones, null included, falls to the else branch.
	 * That branch asks for all layers, skips ASSETS when north arrow and scale are excluded, and
	 * is the only place fullLayers can become false. Example: FEATURE_MWM keeps ignoreExtent true
	 * and, with map margin level 2, gets margin 512 and standardSize false.
	 */
	static ExportLayerOptions buildExportOptions(MwmRequestType requestType) {
		CallParameters configParams = ConnectionHolder.getInstance().get();
		boolean ignoreExtent = true;
		Set<ExportLayerKind> requestedLayers = new HashSet<>();
		boolean fullLayers = true;
		if (requestType==MwmRequestType.IMAGE_MWM) {
			
			
			requestedLayers.add(ExportLayerKind.MAP_DYNAMIC);
			ignoreExtent = false;
		} else if (requestType==MwmRequestType.TILE_MWM) {
			
			requestedLayers.add(ExportLayerKind.MAP_TILES);
			ignoreExtent = false;
		} else if (requestType==MwmRequestType.FEATURE_MWM) {
			requestedLayers.add(ExportLayerKind.MAP_SELECTION);
			requestedLayers.add(ExportLayerKind.MARKUP);
			
		} else if (requestType==MwmRequestType.ASSETS_MWM) {
			requestedLayers.add(ExportLayerKind.ASSETS);
		} else {
			fullLayers = configParams.isMapAdv();
			requestedLayers.add(ExportLayerKind.MAP_DYNAMIC);
			requestedLayers.add(ExportLayerKind.MAP_TILES);
			
			requestedLayers.add(ExportLayerKind.MAP_SELECTION);
			requestedLayers.add(ExportLayerKind.MARKUP);
			if (!configParams.isExcludeNorthAndScale()) {
				requestedLayers.add(ExportLayerKind.ASSETS);
			}
		}
		
		// -1 and standardSize true survive only when fullLayers is false.
		int marginSize = -1;
		boolean standardSize = true;
		if (fullLayers) {
			standardSize = false;
			marginSize = sizeForLevel(configParams.getMapMargin());
		} else {
			// A standard-size export always honours the extent.
			ignoreExtent = false;
		}
		
		return new ExportLayerOptions(standardSize, ignoreExtent, marginSize, requestedLayers);
	}
	
	/**
	 * Zero or negative means no margin; every level above 3 gives 1024.
	 */
	protected static int sizeForLevel(int level) {
		if (level<=0) {
			return 0;
		} else if (level==1) {
			return SIZE_256;
		} else  if (level==2) {
			return SIZE_512;
		} else  if (level==3) {
			return SIZE_768;
		} else {
			return SIZE_1024;
		}
	}

	/**
	 * The id is used only when the stored value is an ExtCallId; null or any other type gives
	 * empty.
	 */
	private static Optional<String> findBmModelCallId(UserTocContext userToc) {
		return Optional.ofNullable(userToc.getBmModelExtCallId())
			.filter(ExtCallId.class::isInstance)
			.map(ExtCallId.class::cast)
			.map(ExtCallId::getId);
	}
	
	private static Optional<String> findActiveRepmodelCallId(UserTocContext userToc) {
		return Optional.ofNullable(userToc.getActiveRepmodelExtCallId())
			.filter(ExtCallId.class::isInstance)
			.map(ExtCallId.class::cast)
			.map(ExtCallId::getId);
	}

	// Returns DATA_ONLY, a writable format named by the request, or null to use the configured default.
	private static EImageFormat resolveImageFormat(StringBuilder sb, String requestFormat) {
		// The fromValue result is checked only for DATA_ONLY; other formats are looked up again by
		// name, so abbreviated names are accepted.
		EImageFormat format = EImageFormat.fromValue(requestFormat);
		if (EImageFormat.DATA_ONLY.equals(format)) {
			return format;
		}
		
		if (requestFormat!=null) {
			format = findImageFormat(requestFormat);
			// A format that is found but not creatable is logged and falls through to null, like
			// an unresolved one.
			if (format!=null && format.isCreatable()) {
				sb.append("HandlerRest, got image format from parameter (" + requestFormat + "), using for image export").append(ErrorMessages.NEWLINE);
				return format;
			} else if (format!=null && !format.isCreatable()) {
				sb.append("HandlerRest, image format specified in parameter (" + requestFormat + ") is not supported for writing, ignoring format").append(ErrorMessages.NEWLINE);
			} else {
				sb.append("HandlerRest, failed to resolve image format from parameter (" + requestFormat + ")").append(ErrorMessages.NEWLINE);
			}
		}
		
		return null;
	}
	
	// An exact name match wins; otherwise the first format whose name starts with the given text.
	private static EImageFormat findImageFormat(String formatName) {
		EImageFormat result = null;
		for (EImageFormat format : EImageFormat.values()) {
		if (format.name().equalsIgnoreCase(formatName)) {
				result = format;
				break;
			} else if(format.name().toLowerCase().startsWith(formatName.toLowerCase()) && result == null) {
				result = format;
			}
		}
		return result;
	}

	

	
}
