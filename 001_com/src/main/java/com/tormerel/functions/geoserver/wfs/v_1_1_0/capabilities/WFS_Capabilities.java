/*
 * JAXB root binding for the WFS capabilities document. It extends the common capabilities base
 * type with four children in fixed order: the feature type list, two GML object type lists and the
 * filter capabilities. Both GML object type lists are typed as Object, so callers must check the
 * runtime type of whatever the unmarshaller produced. Every member is a plain getter and setter
 * pair with no defaults, so an element missing from the XML reads as null.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import net.opengis.ogc_wfs.Filter_Capabilities;
import net.opengis.ows.CapabilitiesBaseType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WFS_CapabilitiesType", propOrder = {"featureTypeList", "servesGMLObjectTypeList", "supportsGMLObjectTypeList", "filter_Capabilities"})
@XmlRootElement(name = "WFS_Capabilities")
public class WFS_Capabilities extends CapabilitiesBaseType {
	@XmlElement(name = "FeatureTypeList")
	protected FeatureTypeList featureTypeList;
	// Kept as Object, so the unmarshaller is free to supply whatever representation it builds for
	// this element.
	@XmlElement(name = "ServesGMLObjectTypeList")
	protected Object servesGMLObjectTypeList;
	@XmlElement(name = "SupportsGMLObjectTypeList")
	protected Object supportsGMLObjectTypeList;
	// This element comes from the OGC namespace and is marked required, unlike the other three,
	// which may be absent.
	@XmlElement(name = "Filter_Capabilities", namespace = "http://www.opengis.net/ogc", required = true)
	protected Filter_Capabilities filter_Capabilities;
	
	// Returns null when the document had no FeatureTypeList element.
	public FeatureTypeList getFeatureTypeList() {
		return this.featureTypeList;
	}
	/**
	 * sets the FeatureTypeList property of the object
	 * @param featureTypeList
	*/
	public void setFeatureTypeList(FeatureTypeList featureTypeList) {
		this.featureTypeList = featureTypeList;
	}
	
	public Object getServesGMLObjectTypeList() {
		return this.servesGMLObjectTypeList;
	}
	/**
	 * sets the ServesGMLObjectTypeList property of the object
	 * @param servesGMLObjectTypeList
	*/
	public void setServesGMLObjectTypeList(Object servesGMLObjectTypeList) {
		this.servesGMLObjectTypeList = servesGMLObjectTypeList;
	}
	
	public Object getSupportsGMLObjectTypeList() {
		return this.supportsGMLObjectTypeList;
	}
	/**
	 * sets the SupportsGMLObjectTypeList property of the object
	 * @param supportsGMLObjectTypeList
	*/
	public void setSupportsGMLObjectTypeList(Object supportsGMLObjectTypeList) {
		this.supportsGMLObjectTypeList = supportsGMLObjectTypeList;
	}
	
	public Filter_Capabilities getFilter_Capabilities() {
		return this.filter_Capabilities;
	}
	/**
	 * sets the Filter_Capabilities property of the object
	 * @param filter_Capabilities
	*/
	public void setFilter_Capabilities(Filter_Capabilities filter_Capabilities) {
		this.filter_Capabilities = filter_Capabilities;
	}
}
