package com.tormerel.comm.beans.image;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Tile_Info;
import com.tormerel.comm.beans.esri.Type_Time_Info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order: capabilities, tileInfo, timeInfo, extent, initialExtent,
 * fullExtent, spatialReference. Every mapped element must be listed there; an element field left
 * out makes JAXB reject the class. Attributes are not listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_imageserver", namespace = "http://www.tormerel.com/schemas/image",
		propOrder = {"capabilities", "tileInfo", "timeInfo", "extent", "initialExtent", "fullExtent", "spatialReference"})
public class Type_Response_Imageserver extends Type_Response_Base {

	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	@XmlAttribute(name = "serviceDescription")
	protected String serviceDescription;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "copyrightText")
	protected String copyrightText;
	// A repeated element, one per capability.
	@XmlElement(name = "capabilities", namespace = "http://www.tormerel.com/schemas/image")
	protected List<Enum_Capability> capabilities;
	// Wrapper types keep absent attributes null rather than 0 or false.
	@XmlAttribute(name = "maxImageHeight")
	protected Integer maxImageHeight;
	@XmlAttribute(name = "maxImageWidth")
	protected Integer maxImageWidth;
	@XmlAttribute(name = "singleFusedMapCache")
	protected Boolean singleFusedMapCache;
	@XmlElement(name = "tileInfo", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Tile_Info tileInfo;
	@XmlElement(name = "timeInfo", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Time_Info timeInfo;
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Envelope extent;
	@XmlElement(name = "initialExtent", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Envelope initialExtent;
	@XmlElement(name = "fullExtent", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Envelope fullExtent;
	// Scales are kept as strings. Comparing them as strings orders lexically, so "500" sorts after
	// "1000"; parse them before comparing.
	@XmlAttribute(name = "minScale")
	protected String minScale;
	@XmlAttribute(name = "maxScale")
	protected String maxScale;
	// This is esri.Type_Spatial_Reference, a different class from the comm.Type_Spatial_Reference
	// used by the export requests.
	@XmlElement(name = "spatialReference", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Spatial_Reference spatialReference;

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(final String value) {
		this.serviceDescription = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getCopyrightText() {
		return copyrightText;
	}

	public void setCopyrightText(final String value) {
		this.copyrightText = value;
	}

	// Never null. There is no setter, so add capabilities to the returned list.
	public List<Enum_Capability> getCapabilities() {
		if (capabilities == null) {
			capabilities = new ArrayList<Enum_Capability>();
		}
		return capabilities;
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

	// Returns Boolean, which is null when the attribute was absent. Test it with
	// Boolean.TRUE.equals rather than unboxing it.
	public Boolean isSingleFusedMapCache() {
		return singleFusedMapCache;
	}

	public void setSingleFusedMapCache(final Boolean value) {
		this.singleFusedMapCache = value;
	}

	public Type_Tile_Info getTileInfo() {
		return tileInfo;
	}

	public void setTileInfo(final Type_Tile_Info value) {
		this.tileInfo = value;
	}

	public Type_Time_Info getTimeInfo() {
		return timeInfo;
	}

	public void setTimeInfo(final Type_Time_Info value) {
		this.timeInfo = value;
	}

	public Type_Envelope getExtent() {
		return extent;
	}

	public void setExtent(final Type_Envelope value) {
		this.extent = value;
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

	public Type_Spatial_Reference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(final Type_Spatial_Reference value) {
		this.spatialReference = value;
	}
}
