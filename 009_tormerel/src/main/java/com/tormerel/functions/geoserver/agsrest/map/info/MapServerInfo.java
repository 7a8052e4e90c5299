package com.tormerel.functions.geoserver.agsrest.map.info;

import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Type_Tile_Info;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Range;
import com.tormerel.functions.geoserver.agsrest.map.MapDocumentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * What the description of a map service (GET (service)/MapServer) tells; read by the operation
 * that fetches it.
 */
public class MapServerInfo {

	/**
	 * Null until the operation's execute stores a description; every getter except getServiceInfo
	 * reads it, so calling one before execute throws a NullPointerException.
	 */
	private Type_Response_Mapserver serviceInfo;

	protected void setServiceInfo(final Type_Response_Mapserver serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	/** The description as the service sends it. */
	public Type_Response_Mapserver getServiceInfo() {
		return serviceInfo;
	}

	public String getName() {
		return serviceInfo.getMapName();
	}

	public boolean hasSingleFusedMapCache() {
		// A missing flag (null) counts as not cached, so getTileInfo and getTileServers then
		// return null.
		return BooleanUtils.isTrue(serviceInfo.isSingleFusedMapCache());
	}

	/** The tiling scheme; only a cached (single fused) service has one. */
	public Type_Tile_Info getTileInfo() {
		return hasSingleFusedMapCache() ? serviceInfo.getTileInfo() : null;
	}

	public List<String> getTileServers() {
		// Null, not an empty list, for a service without a single fused cache; callers must check.
		return hasSingleFusedMapCache() ? serviceInfo.getTileServers() : null;
	}

	public Integer getMaxImageWidth() {
		return serviceInfo.getMaxImageWidth();
	}

	public Integer getMaxImageHeight() {
		return serviceInfo.getMaxImageHeight();
	}

	public String getVersion() {
		return serviceInfo.getCurrentVersion();
	}

	/** The export formats the service names that the program knows. */
	public List<EImageFormat> getSupportedExportFormats() {
		final List<EImageFormat> formats = new ArrayList<>();
		if (serviceInfo.getSupportedImageFormatTypes() != null) {
			for (final Enum_Image_Format restFormat : serviceInfo.getSupportedImageFormatTypes()) {
				// A format that fromRestFormat maps to null is dropped, so the list can be shorter
				// than the service's; it is empty, never null.
				final EImageFormat format = EImageFormat.fromRestFormat(restFormat);
				if (format != null) {
					formats.add(format);
				}
			}
		}
		return formats;
	}

	/** The server object extensions of the service, e.g. "SynSOEGateway". */
	public List<String> getSupportedExtensions() {
		final String extensions = serviceInfo.getSupportedExtensions();
		if (StringUtils.isBlank(extensions)) {
			return Collections.emptyList();
		}
		final List<String> result = new ArrayList<>();
		// Blank entries are skipped and the rest trimmed, e.g. "A, ,B " gives ["A", "B"].
		for (final String extension : extensions.split(",")) {
			if (StringUtils.isNotBlank(extension)) {
				result.add(extension.trim());
			}
		}
		return result;
	}

	public Range<Double> getScaleRange() {
		return Range.fromDouble(serviceInfo.getMinScale(), serviceInfo.getMaxScale());
	}

	/** A service with a CIM version is published from ArcGIS Pro, any other from an MXD. */
	public MapDocumentType getPublicationType() {
		// Null and blank both count as having no CIM version and give MXD.
		return StringUtils.isNotBlank(serviceInfo.getCimVersion()) ? MapDocumentType.CIM : MapDocumentType.MXD;
	}

	public List<Enum_Capability> getCapabilities() {
		return serviceInfo.getCapabilities();
	}
}
