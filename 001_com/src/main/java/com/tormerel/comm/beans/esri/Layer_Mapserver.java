/*
 * Extends the Layer binding with a parent reference, a repeating list of sub-layer entries, an
 * ownership element, a source spatial reference and several optional attributes. When an instance
 * is marshalled, the elements inherited from Layer come first and this class's elements follow in
 * its own propOrder. Field access means JAXB fills every field directly, including the sub-layer
 * list.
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
 * This type is reachable through Layer's XmlSeeAlso. Where XML declares a Layer, an instance of
 * this class is marked with an xsi:type naming layer_mapserver.
 */
@SuppressWarnings("unused")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer_mapserver", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
	"parentLayer",
	"subLayers",
	"ownershipBasedAccessControlForFeatures",
	"sourceSpatialReference"
})
public class Layer_Mapserver extends Layer {
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Table_Info parentLayer;
	
	// Each list entry is written as its own subLayers element, in list order; a null or empty list
	// writes none.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Table_Info> subLayers;
	
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Ownership ownershipBasedAccessControlForFeatures;
	
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Spatial_Reference sourceSpatialReference;
	
	// These attributes are boxed as well, so null keeps them off the element. definitionExpression
	// is carried as text and not parsed here.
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
	
	public Type_Table_Info getParentLayer ()
	{ return parentLayer; }
	public void setParentLayer (Type_Table_Info parentLayer)
	{ this.parentLayer = parentLayer; }
	
	// Creates the list on first call and returns that live instance, so callers add or remove
	// sub-layers through it; there is no setter. For example, getSubLayers().add(info) on a fresh
	// object leaves a one-element list that marshals as a single subLayers element.
	public List<Type_Table_Info> getSubLayers ()
	{ if(subLayers == null) { subLayers = new ArrayList<Type_Table_Info>(); } return subLayers; }
	
	public Type_Ownership getOwnershipBasedAccessControlForFeatures ()
	{ return ownershipBasedAccessControlForFeatures; }
	public void setOwnershipBasedAccessControlForFeatures (Type_Ownership ownershipBasedAccessControlForFeatures)
	{ this.ownershipBasedAccessControlForFeatures = ownershipBasedAccessControlForFeatures; }
	
	public Type_Spatial_Reference getSourceSpatialReference ()
	{ return sourceSpatialReference; }
	public void setSourceSpatialReference (Type_Spatial_Reference sourceSpatialReference)
	{ this.sourceSpatialReference = sourceSpatialReference; }
	
	public String getDefinitionExpression ()
	{ return definitionExpression; }
	public void setDefinitionExpression (String definitionExpression)
	{ this.definitionExpression = definitionExpression; }
	
	// These getters may return null, so test the result before unboxing it.
	public Boolean isCanModifyLayer ()
	{ return canModifyLayer; }
	public void setCanModifyLayer (Boolean canModifyLayer)
	{ this.canModifyLayer = canModifyLayer; }
	
	public Boolean isHasLabels ()
	{ return hasLabels; }
	public void setHasLabels (Boolean hasLabels)
	{ this.hasLabels = hasLabels; }
	
	public Boolean isCanScaleSymbols ()
	{ return canScaleSymbols; }
	public void setCanScaleSymbols (Boolean canScaleSymbols)
	{ this.canScaleSymbols = canScaleSymbols; }
	
	public Boolean isHasLiveData ()
	{ return hasLiveData; }
	public void setHasLiveData (Boolean hasLiveData)
	{ this.hasLiveData = hasLiveData; }
	
	public Boolean isSupportsDatumTransformation ()
	{ return supportsDatumTransformation; }
	public void setSupportsDatumTransformation (Boolean supportsDatumTransformation)
	{ this.supportsDatumTransformation = supportsDatumTransformation; }
}
