/*
 * Static converters from server info objects into ArcGisServiceDto. Each sets the type from
 * Enum_Server and copies the fields its server kind provides. Extents are copied only when all
 * four coordinates are non-null and not NaN, so invalid ones stay null in the DTO. Map layers and
 * tables are added in a separate call that also nulls invalid layer extents in place. The private
 * constructor keeps the class from being instantiated.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service.dto;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Layer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.functions.geoserver.agsrest.feature.info.FeatureServerInfo;
import com.tormerel.functions.geoserver.agsrest.image.info.ImageServerInfo;
import com.tormerel.functions.geoserver.agsrest.map.info.MapServerLayersInfo;
import com.tormerel.functions.geoserver.agsrest.map.info.MapServerInfo;
import com.tormerel.functions.geoserver.agsrest.vectortile.info.VectorTileServerInfo;

import java.util.List;

public class ArcGisServiceDtoAdapter {
	private ArcGisServiceDtoAdapter() {
	}

	/**
	 * Copies the widest set of fields of all conversions, but leaves layers and tables empty;
	 * fillLayersAndTablesFromOpMapServer must be called afterwards to add them.
	 */
	public static ArcGisServiceDto fromOpMapServer(MapServerInfo map) {
		ArcGisServiceDto s = new ArcGisServiceDto();
		s.setType(Enum_Server.MAP_SERVER.value());

		s.setName(map.getName());

		// Checked before assignment so an envelope holding NaN or null coordinates leaves the DTO
		// field null.
		Type_Envelope initialExtent = map.getServiceInfo().getInitialExtent();
		if (isValidExtent(initialExtent)) {
			s.setInitialExtent(initialExtent);
		}

		Type_Envelope fullExtent = map.getServiceInfo().getFullExtent();
		if (isValidExtent(fullExtent)) {
			s.setFullExtent(fullExtent);
		}

		s.setLengthUnit(map.getServiceInfo().getUnits());

		s.setHasSingleFusedMapCache(map.hasSingleFusedMapCache());
		s.setTileInfo(map.getTileInfo());
		s.setJsonTileServers(map.getTileServers());
		s.setMaxImageWidth(map.getMaxImageWidth());
		s.setMaxImageHeight(map.getMaxImageHeight());
		s.setVersion(map.getVersion());
		s.setSupportedExportFormats(map.getSupportedExportFormats());
		s.setSupportedExtensions(map.getSupportedExtensions());

		s.setScaleRange(map.getScaleRange());

		s.setSpatialReference(map.getServiceInfo().getSpatialReference());

		s.setPublicationType(map.getPublicationType());
		s.setSupportedCapabilities(map.getCapabilities());
		s.setServiceDescription(map.getServiceInfo().getServiceDescription());
		s.setDescription(map.getServiceInfo().getDescription());
		return s;
	}

	/**
	 * Leaves name unset, and is the only conversion that fills maxRecordCount.
	 */
	public static ArcGisServiceDto fromOpFeatureServer(FeatureServerInfo feature) {
		ArcGisServiceDto s = new ArcGisServiceDto();
		s.setType(Enum_Server.FEATURE_SERVER.value());
		Type_Envelope initialExtent = feature.getServiceInfo().getInitialExtent();
		if (isValidExtent(initialExtent)) {
			s.setInitialExtent(initialExtent);
		}
		Type_Envelope fullExtent = feature.getServiceInfo().getFullExtent();
		if (isValidExtent(fullExtent)) {
			s.setFullExtent(fullExtent);
		}
		s.setLengthUnit(feature.getServiceInfo().getUnits());
		s.setVersion(feature.getVersion());
		s.setSpatialReference(feature.getServiceInfo().getSpatialReference());
		s.setSupportedCapabilities(feature.getCapabilities());

		s.setServiceDescription(feature.getServiceInfo().getServiceDescription());
		s.setDescription(feature.getServiceInfo().getDescription());
		s.setMaxRecordCount(feature.getServiceInfo().getMaxRecordCount());
		s.setSpatialReference(feature.getServiceInfo().getSpatialReference());
		return s;
	}

	/**
	 * Reads name, description and serviceDescription directly from the image info rather than from
	 * its service info.
	 */
	public static ArcGisServiceDto fromOpImageServer(ImageServerInfo image) {
		ArcGisServiceDto s = new ArcGisServiceDto();
		s.setType(Enum_Server.IMAGE_SERVER.value());
		s.setName(image.getName());
		s.setDescription(image.getDescription());
		Type_Envelope initialExtent = image.getServiceInfo().getInitialExtent();
		if (isValidExtent(initialExtent)) {
			s.setInitialExtent(initialExtent);
		}
		Type_Envelope fullExtent = image.getServiceInfo().getFullExtent();
		if (isValidExtent(fullExtent)) {
			s.setFullExtent(fullExtent);
		}
		s.setHasSingleFusedMapCache(image.hasSingleFusedMapCache());
		s.setSupportedCapabilities(image.getCapabilities());
		s.setMaxImageWidth(image.getMaxImageWidth());
		s.setMaxImageHeight(image.getMaxImageHeight());
		s.setScaleRange(image.getScaleRange());
		s.setSpatialReference(image.getServiceInfo().getSpatialReference());
		s.setTileInfo(image.getTileInfo());
		s.setVersion(image.getVersion());
		s.setServiceDescription(image.getServiceDescription());
		return s;

	}

	public static ArcGisServiceDto fromOpVectortileServer(VectorTileServerInfo vector) {
		ArcGisServiceDto s = new ArcGisServiceDto();
		s.setType(Enum_Server.VECTOR_TILE_SERVER.value());
		return s;

	}

	/**
	 * Mutates the given DTO instead of returning a new one, replacing any layers and tables it
	 * already held.
	 */
	public static void fillLayersAndTablesFromOpMapServer(ArcGisServiceDto s, MapServerLayersInfo layersInfo) {
		List<Layer_Mapserver> layersWithRemovedExtentNaN = layersInfo.getLayers();
		// Must run before the list is stored, so that layers with NaN extents are serialized
		// without an extent.
		removeExtentInLayerIfNaN(layersWithRemovedExtentNaN);
		s.setLayers(layersWithRemovedExtentNaN);
		s.setTables(layersInfo.getTables());
	}

	/**
	 * Changes the layer objects in the list itself instead of copying them; for example a layer
	 * whose ymax is NaN gets a null extent. An empty list does nothing.
	 */
	public static void removeExtentInLayerIfNaN(List<? extends Layer> layers) {
		for (Layer l : layers) {
			if (!isValidExtent(l.getExtent())) {
				l.setExtent(null);
			}
		}
	}

	/**
	 * Null-checked first, because hasAllValidCoordinates dereferences the envelope.
	 */
	public static boolean isValidExtent(Type_Envelope extent) {
		return extent != null && hasAllValidCoordinates(extent);
	}

	private static boolean hasAllValidCoordinates(Type_Envelope extent) {
		return isValidCoordinate(extent.getXmin())
				&& isValidCoordinate(extent.getYmin())
				&& isValidCoordinate(extent.getXmax())
				&& isValidCoordinate(extent.getYmax());
	}

	/**
	 * A coordinate counts as valid when it is present and a number; infinities pass this check
	 * because only NaN is rejected.
	 */
	protected static boolean isValidCoordinate(Double x) {
		return x != null && !x.isNaN();
	}

}
