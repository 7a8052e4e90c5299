/*
 * Extends the layer binding with map-service details. It adds four child elements: a parent entry,
 * a repeated list of sub-layer entries, an ownership element and a source spatial reference. It
 * also adds further scalar attributes. When marshalling, these elements follow the inherited ones,
 * because JAXB writes base-type content before the content of a derived type. Only the sub-layer
 * list is created lazily and has no setter; every other field is read and replaced through plain
 * accessors.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only the four element fields declared in this class. The inherited elements keep
 * the order set by Layer's own propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer_mapserver", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
				propOrder = {"parentLayer","subLayers","ownershipBasedAccessControlForFeatures","sourceSpatialReference"})
public class Layer_Mapserver extends Layer
{
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Table_Info parentLayer;
	// Each entry marshals as its own subLayers element with no wrapper, so an empty or null list
	// writes nothing. On unmarshal, JAXB adds one entry per element in document order.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Table_Info> subLayers;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Ownership ownershipBasedAccessControlForFeatures;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Spatial_Reference sourceSpatialReference;
	// Remaining fields are attributes. The Boolean ones are null when absent, so unboxing them
	// needs a null check.
	@XmlAttribute(name = "definitionExpression")
	protected String definitionExpression;
	@XmlAttribute(name = "canModifyLayer")
	protected Boolean canModifyLayer;
	@XmlAttribute(name = "hasLabels")
	protected Boolean hasLabels;
	@XmlAttribute(name = "canScaleSymbols")
	protected Boolean canScaleSymbols;
	@XmlAttribute(name = "hasLiveData")
	protected Boolean hasLiveData;
	@XmlAttribute(name = "supportsDatumTransformation")
	protected Boolean supportsDatumTransformation;
	@XmlAttribute(name = "subtypeFieldName")
	protected String subtypeFieldName;
	public Type_Table_Info getParentLayer()
	{
		return parentLayer;
	}
	public void setParentLayer(Type_Table_Info parentLayer)
	{
		this.parentLayer = parentLayer;
	}
	// Creates the list on the first call and returns that same instance afterwards, so callers
	// add, remove or clear entries on it directly instead of using a setter. Calling it on a layer
	// with no sub-layers turns a null field into an empty list, which still marshals to no
	// elements.
	public List<Type_Table_Info> getSubLayers()
	{
		if(subLayers == null)
			subLayers = new ArrayList<Type_Table_Info>();
		return subLayers;
	}
	public Type_Ownership getOwnershipBasedAccessControlForFeatures()
	{
		return ownershipBasedAccessControlForFeatures;
	}
	public void setOwnershipBasedAccessControlForFeatures(Type_Ownership ownershipBasedAccessControlForFeatures)
	{
		this.ownershipBasedAccessControlForFeatures = ownershipBasedAccessControlForFeatures;
	}
	public Type_Spatial_Reference getSourceSpatialReference()
	{
		return sourceSpatialReference;
	}
	public void setSourceSpatialReference(Type_Spatial_Reference sourceSpatialReference)
	{
		this.sourceSpatialReference = sourceSpatialReference;
	}
	public String getDefinitionExpression()
	{
		return definitionExpression;
	}
	public void setDefinitionExpression(String definitionExpression)
	{
		this.definitionExpression = definitionExpression;
	}
	public Boolean isCanModifyLayer()
	{
		return canModifyLayer;
	}
	public void setCanModifyLayer(Boolean canModifyLayer)
	{
		this.canModifyLayer = canModifyLayer;
	}
	public Boolean isHasLabels()
	{
		return hasLabels;
	}
	public void setHasLabels(Boolean hasLabels)
	{
		this.hasLabels = hasLabels;
	}
	public Boolean isCanScaleSymbols()
	{
		return canScaleSymbols;
	}
	public void setCanScaleSymbols(Boolean canScaleSymbols)
	{
		this.canScaleSymbols = canScaleSymbols;
	}
	public Boolean isHasLiveData()
	{
		return hasLiveData;
	}
	public void setHasLiveData(Boolean hasLiveData)
	{
		this.hasLiveData = hasLiveData;
	}
	public Boolean isSupportsDatumTransformation()
	{
		return supportsDatumTransformation;
	}
	public void setSupportsDatumTransformation(Boolean supportsDatumTransformation)
	{
		this.supportsDatumTransformation = supportsDatumTransformation;
	}
	public String getSubtypeFieldName()
	{
		return subtypeFieldName;
	}
	public void setSubtypeFieldName(String subtypeFieldName)
	{
		this.subtypeFieldName = subtypeFieldName;
	}
}
