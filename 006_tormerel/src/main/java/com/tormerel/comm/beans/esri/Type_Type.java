/*
 * Binds an entry with an id and a name to XML with JAXB field access. It holds a required
 * key-value domains element followed by any number of template elements, plus id and name
 * attributes.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "domains",
    "templates"
})
public class Type_Type extends AJAXBBean
{
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Kvs domains;
	// No element name is given, so each list item is written as a repeated templates element after
	// domains.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Feature_Template> templates;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "name")
	protected String name;

	public Type_Kvs getDomains()
	{
		return domains;
	}

	public void setDomains(Type_Kvs value)
	{
		domains = value;
	}

	// Creates the list on first call and returns it live, so templates are added through it
	// because there is no setter.
	public List<Feature_Template> getTemplates()
	{
		if (templates == null)
		{
			templates = new ArrayList<>();
		}
		return templates;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String value)
	{
		id = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}
}
