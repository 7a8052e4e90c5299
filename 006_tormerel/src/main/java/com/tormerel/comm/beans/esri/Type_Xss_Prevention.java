/*
 * Binds three optional XML attributes, an enabled flag and two rule strings, through JAXB field
 * access. The class only stores these values and does not act on them.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_xss_prevention", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Xss_Prevention extends AJAXBBean
{
	@XmlAttribute(name = "xssPreventionEnabled")
	protected Boolean xssPreventionEnabled;
	@XmlAttribute(name = "xssPreventionRule")
	protected String xssPreventionRule;
	@XmlAttribute(name = "xssInputRule")
	protected String xssInputRule;

	/**
	 * Returns the boxed flag unchanged, so a missing attribute reads as null rather than false,
	 * and callers must test for null before unboxing.
	 */
	public Boolean isXssPreventionEnabled()
	{
		return xssPreventionEnabled;
	}

	public void setXssPreventionEnabled(Boolean value)
	{
		xssPreventionEnabled = value;
	}

	public String getXssPreventionRule()
	{
		return xssPreventionRule;
	}

	public void setXssPreventionRule(String value)
	{
		xssPreventionRule = value;
	}

	public String getXssInputRule()
	{
		return xssInputRule;
	}

	public void setXssInputRule(String value)
	{
		xssInputRule = value;
	}
}
