/*
 * JAXB root-element binding for a layout template description: a required options element and
 * template string, plus two repeating lists of doubles. Being a root element, it can be marshalled
 * to or unmarshalled from a complete document on its own.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("unused")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layout_template_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
	"layoutOptions",
	"pageSizes",
	"layoutTemplate",
	"activeDataFrameSizes"
})
@XmlRootElement(name = "layout_template_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Layout_Template_Info extends AJAXBBean {
	
	// required=true marks the element as mandatory in a schema generated from these classes, but
	// the field itself can still hold null.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Layout_Template_Options layoutOptions;
	
	// The element name is singular, so each list entry becomes one pageSize element; a list of 8.5
	// and 11.0 writes two pageSize elements in that order.
	@XmlElement(name = "pageSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> pageSizes;
	
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected String layoutTemplate;
	
	@XmlElement(name = "activeDataFrameSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> activeDataFrameSizes;
	
	public Layout_Template_Info() { }
	
	public Type_Layout_Template_Options getLayoutOptions ()
	{ return layoutOptions; }
	public void setLayoutOptions (Type_Layout_Template_Options layoutOptions)
	{ this.layoutOptions = layoutOptions; }
	
	// Lazily created live list with no setter; sizes are added through the returned list.
	public List<Double> getPageSizes ()
	{ if(pageSizes == null) { pageSizes = new ArrayList<Double>(); } return pageSizes; }
	
	public String getLayoutTemplate ()
	{ return layoutTemplate; }
	public void setLayoutTemplate (String layoutTemplate)
	{ this.layoutTemplate = layoutTemplate; }
	
	// Same lazy pattern; an empty list writes no activeDataFrameSize elements.
	public List<Double> getActiveDataFrameSizes ()
	{ if(activeDataFrameSizes == null) { activeDataFrameSizes = new ArrayList<Double>(); } return activeDataFrameSizes; }
}
