/*
 * Binds a layout template description as a root XML element, so instances can be marshalled or
 * unmarshalled on their own rather than only nested inside another type. Two single-valued
 * elements, the options and the template text, sit alongside three lists of doubles. Each list
 * repeats one named element per value. The lists are created lazily by their getters and edited in
 * place, while the other two fields use plain accessors.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layout_template_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
				propOrder = {"layoutOptions","pageSizes","layoutTemplate","activeDataFrameSizes","webMapFrameSizes"})
@XmlRootElement(name = "layout_template_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Layout_Template_Info extends AJAXBBean
{
	// required = true marks layoutOptions and layoutTemplate as mandatory in a generated schema.
	// The shown code never checks them, so either can still be null.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Layout_Template_Options layoutOptions;
	// The name attribute gives the singular element written for each value. For example, a
	// pageSizes list holding 8.5 and 11.0 marshals as two pageSize elements in that order, with no
	// wrapper element.
	@XmlElement(name = "pageSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> pageSizes;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected String layoutTemplate;
	@XmlElement(name = "activeDataFrameSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> activeDataFrameSizes;
	@XmlElement(name = "webMapFrameSize", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> webMapFrameSizes;
	public Type_Layout_Template_Options getLayoutOptions()
	{
		return layoutOptions;
	}
	public void setLayoutOptions(Type_Layout_Template_Options layoutOptions)
	{
		this.layoutOptions = layoutOptions;
	}
	// Same lazy pattern for all three lists: the first call stores a new empty list and later
	// calls return it. Changes therefore go straight into the field that JAXB marshals.
	public List<Double> getPageSizes()
	{
		if(pageSizes == null)
			pageSizes = new ArrayList<Double>();
		return pageSizes;
	}
	public String getLayoutTemplate()
	{
		return layoutTemplate;
	}
	public void setLayoutTemplate(String layoutTemplate)
	{
		this.layoutTemplate = layoutTemplate;
	}
	public List<Double> getActiveDataFrameSizes()
	{
		if(activeDataFrameSizes == null)
			activeDataFrameSizes = new ArrayList<Double>();
		return activeDataFrameSizes;
	}
	public List<Double> getWebMapFrameSizes()
	{
		if(webMapFrameSizes == null)
			webMapFrameSizes = new ArrayList<Double>();
		return webMapFrameSizes;
	}
}
