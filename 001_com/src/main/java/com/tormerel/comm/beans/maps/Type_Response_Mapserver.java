package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.comm.beans.esri.Type_Document_Info;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Layer_Info;
import com.tormerel.comm.beans.esri.Type_Tile_Info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the map service resource. propOrder names only the element fields; the rest are
 * attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_mapserver", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"layers", "documentInfo", "supportedQueryFormats", "initialExtent", "fullExtent", "tileInfo", "tileServers", "spatialReference"})
public class Type_Response_Mapserver extends Type_Response_Base {

	// comma-separated lists in the service description: attributes, as the JSON binder splits those
	@XmlAttribute(name = "supportedImageFormatTypes")
	protected List<Enum_Image_Format> supportedImageFormatTypes;
	// Bound to Enum_Length_Unit, so a unit name outside that enum cannot be read into this field.
	@XmlAttribute(name = "units")
	protected Enum_Length_Unit units;
	@XmlAttribute(name = "singleFusedMapCache")
	protected Boolean singleFusedMapCache;
	@XmlAttribute(name = "supportsDynamicLayers")
	protected Boolean supportsDynamicLayers;
	// A plain String. Unlike the list attributes, it is not split into entries.
	@XmlAttribute(name = "supportedExtensions")
	protected String supportedExtensions;
	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Type_Layer_Info> layers;
	@XmlElement(name = "documentInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Document_Info documentInfo;
	@XmlAttribute(name = "copyrightText")
	protected String copyrightText;
	@XmlAttribute(name = "capabilities")
	protected List<Enum_Capability> capabilities;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "maxImageHeight")
	protected Integer maxImageHeight;
	@XmlAttribute(name = "maxImageWidth")
	protected Integer maxImageWidth;
	@XmlAttribute(name = "serviceDescription")
	protected String serviceDescription;
	// Repeated String elements, while Type_Response_Layer holds supportedQueryFormats as one
	// String attribute.
	@XmlElement(name = "supportedQueryFormats", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<String> supportedQueryFormats;
	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	@XmlAttribute(name = "cimVersion")
	protected String cimVersion;
	@XmlAttribute(name = "mapName")
	protected String mapName;
	@XmlElement(name = "initialExtent", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Envelope initialExtent;
	@XmlElement(name = "fullExtent", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Envelope fullExtent;
	@XmlElement(name = "tileInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Tile_Info tileInfo;
	@XmlElement(name = "tileServers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<String> tileServers;
	@XmlElement(name = "spatialReference", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Spatial_Reference spatialReference;
	// An Integer here, while Type_Response_Layer holds maxRecordCount as a String.
	@XmlAttribute(name = "maxRecordCount")
	protected Integer maxRecordCount;
	// Both scales are kept as Strings; Type_Response_Layer binds them as Double.
	@XmlAttribute(name = "minScale")
	protected String minScale;
	@XmlAttribute(name = "maxScale")
	protected String maxScale;

	// Never returns null. When the attribute is absent, the result is an empty list created on
	// first call.
	public List<Enum_Image_Format> getSupportedImageFormatTypes() {
		if (supportedImageFormatTypes == null) {
			supportedImageFormatTypes = new ArrayList<Enum_Image_Format>();
		}
		return supportedImageFormatTypes;
	}

	public Enum_Length_Unit getUnits() {
		return units;
	}

	public void setUnits(final Enum_Length_Unit value) {
		this.units = value;
	}

	public Boolean isSingleFusedMapCache() {
		return singleFusedMapCache;
	}

	public void setSingleFusedMapCache(final Boolean value) {
		this.singleFusedMapCache = value;
	}

	public Boolean isSupportsDynamicLayers() {
		return supportsDynamicLayers;
	}

	public void setSupportsDynamicLayers(final Boolean value) {
		this.supportsDynamicLayers = value;
	}

	public String getSupportedExtensions() {
		return supportedExtensions;
	}

	public void setSupportedExtensions(final String value) {
		this.supportedExtensions = value;
	}

	public List<Type_Layer_Info> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer_Info>();
		}
		return layers;
	}

	public Type_Document_Info getDocumentInfo() {
		return documentInfo;
	}

	public void setDocumentInfo(final Type_Document_Info value) {
		this.documentInfo = value;
	}

	public String getCopyrightText() {
		return copyrightText;
	}

	public void setCopyrightText(final String value) {
		this.copyrightText = value;
	}

	// Never returns null. An absent capabilities attribute reads as an empty list.
	public List<Enum_Capability> getCapabilities() {
		if (capabilities == null) {
			capabilities = new ArrayList<Enum_Capability>();
		}
		return capabilities;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public Integer getMaxImageHeight() {
		return maxImageHeight;
	}

	public void setMaxImageHeight(final Integer value) {
		this.maxImageHeight = value;
	}

	public Integer getMaxImageWidth() {
		return maxImageWidth;
	}

	public void setMaxImageWidth(final Integer value) {
		this.maxImageWidth = value;
	}

	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(final String value) {
		this.serviceDescription = value;
	}

	public List<String> getSupportedQueryFormats() {
		if (supportedQueryFormats == null) {
			supportedQueryFormats = new ArrayList<String>();
		}
		return supportedQueryFormats;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public String getCimVersion() {
		return cimVersion;
	}

	public void setCimVersion(final String value) {
		this.cimVersion = value;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(final String value) {
		this.mapName = value;
	}

	public Type_Envelope getInitialExtent() {
		return initialExtent;
	}

	public void setInitialExtent(final Type_Envelope value) {
		this.initialExtent = value;
	}

	public Type_Envelope getFullExtent() {
		return fullExtent;
	}

	public void setFullExtent(final Type_Envelope value) {
		this.fullExtent = value;
	}

	public Type_Tile_Info getTileInfo() {
		return tileInfo;
	}

	public void setTileInfo(final Type_Tile_Info value) {
		this.tileInfo = value;
	}

	// Never returns null. A service without tile servers reads as an empty list.
	public List<String> getTileServers() {
		if (tileServers == null) {
			tileServers = new ArrayList<String>();
		}
		return tileServers;
	}

	public Type_Spatial_Reference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(final Type_Spatial_Reference value) {
		this.spatialReference = value;
	}

	public Integer getMaxRecordCount() {
		return maxRecordCount;
	}

	public void setMaxRecordCount(final Integer value) {
		this.maxRecordCount = value;
	}

	public String getMinScale() {
		return minScale;
	}

	public void setMinScale(final String value) {
		this.minScale = value;
	}

	public String getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(final String value) {
		this.maxScale = value;
	}
}
