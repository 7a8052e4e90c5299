/*
 * Binds a time zone name and a daylight-saving flag as two optional XML attributes through JAXB
 * field access, with no child elements.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_time_reference", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Time_Reference extends AJAXBBean
{
	@XmlAttribute(name = "timeZone")
	protected String timeZone;
	@XmlAttribute(name = "respectsDaylightSaving")
	protected Boolean respectsDaylightSaving;

	public String getTimeZone()
	{
		return timeZone;
	}

	public void setTimeZone(String value)
	{
		timeZone = value;
	}

	/**
	 * Returns the boxed flag, so null means the attribute was absent rather than false.
	 */
	public Boolean isRespectsDaylightSaving()
	{
		return respectsDaylightSaving;
	}

	public void setRespectsDaylightSaving(Boolean value)
	{
		respectsDaylightSaving = value;
	}
}
