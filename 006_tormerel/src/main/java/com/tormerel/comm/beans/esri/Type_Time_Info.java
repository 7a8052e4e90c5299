/*
 * Binds time-related settings to XML with JAXB field access. The child elements are written in
 * propOrder sequence: long values each as a timeExtent element, then an optional time reference
 * and an optional export-options object. Everything else is an optional attribute, including
 * interval lengths with their unit enums, a default window, a live-data flag and three field-name
 * strings. No getter supplies a default, so each boxed getter returns null for a missing
 * attribute, and only the extent list is built on demand.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_time_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "timeExtents",
    "timeReference",
    "exportOptions"
})
public class Type_Time_Info extends AJAXBBean
{
	// Each long becomes a repeated timeExtent element. The mapping sets no count, so the list may
	// hold any number of values, including none.
	@XmlElement(name = "timeExtent", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Long.class)
	protected List<Long> timeExtents;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Time_Reference timeReference;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Layer_Time_Option exportOptions;
	@XmlAttribute(name = "timeRelation")
	protected Enum_Time_Relation timeRelation;
	// Paired with defaultTimeIntervalUnits, but the two are stored independently, so setting one
	// does not set the other.
	@XmlAttribute(name = "defaultTimeInterval")
	protected Double defaultTimeInterval;
	@XmlAttribute(name = "defaultTimeIntervalUnits")
	protected Enum_Time_Interval_Units defaultTimeIntervalUnits;
	// Kept apart from the default interval above, with its own units field, and nothing here
	// relates the two.
	@XmlAttribute(name = "timeInterval")
	protected Double timeInterval;
	@XmlAttribute(name = "timeIntervalUnits")
	protected Enum_Time_Interval_Units timeIntervalUnits;
	@XmlAttribute(name = "defaultTimeWindow")
	protected Long defaultTimeWindow;
	@XmlAttribute(name = "hasLiveData")
	protected Boolean hasLiveData;
	@XmlAttribute(name = "startTimeField")
	protected String startTimeField;
	@XmlAttribute(name = "endTimeField")
	protected String endTimeField;
	@XmlAttribute(name = "trackIdField")
	protected String trackIdField;

	// The list is created lazily and returned live, so extents are added through it because there
	// is no setter.
	public List<Long> getTimeExtents()
	{
		if (timeExtents == null)
		{
			timeExtents = new ArrayList<>();
		}
		return timeExtents;
	}

	public Type_Time_Reference getTimeReference()
	{
		return timeReference;
	}

	public void setTimeReference(Type_Time_Reference value)
	{
		timeReference = value;
	}

	public Type_Layer_Time_Option getExportOptions()
	{
		return exportOptions;
	}

	public void setExportOptions(Type_Layer_Time_Option value)
	{
		exportOptions = value;
	}

	public Enum_Time_Relation getTimeRelation()
	{
		return timeRelation;
	}

	public void setTimeRelation(Enum_Time_Relation value)
	{
		timeRelation = value;
	}

	public Double getDefaultTimeInterval()
	{
		return defaultTimeInterval;
	}

	public void setDefaultTimeInterval(Double value)
	{
		defaultTimeInterval = value;
	}

	public Enum_Time_Interval_Units getDefaultTimeIntervalUnits()
	{
		return defaultTimeIntervalUnits;
	}

	public void setDefaultTimeIntervalUnits(Enum_Time_Interval_Units value)
	{
		defaultTimeIntervalUnits = value;
	}

	public Double getTimeInterval()
	{
		return timeInterval;
	}

	public void setTimeInterval(Double value)
	{
		timeInterval = value;
	}

	public Enum_Time_Interval_Units getTimeIntervalUnits()
	{
		return timeIntervalUnits;
	}

	public void setTimeIntervalUnits(Enum_Time_Interval_Units value)
	{
		timeIntervalUnits = value;
	}

	public Long getDefaultTimeWindow()
	{
		return defaultTimeWindow;
	}

	public void setDefaultTimeWindow(Long value)
	{
		defaultTimeWindow = value;
	}

	// Under field access this is-prefixed name has no effect on the XML, since the attribute name
	// comes from the field annotation.
	public Boolean isHasLiveData()
	{
		return hasLiveData;
	}

	public void setHasLiveData(Boolean value)
	{
		hasLiveData = value;
	}

	public String getStartTimeField()
	{
		return startTimeField;
	}

	public void setStartTimeField(String value)
	{
		startTimeField = value;
	}

	public String getEndTimeField()
	{
		return endTimeField;
	}

	public void setEndTimeField(String value)
	{
		endTimeField = value;
	}

	public String getTrackIdField()
	{
		return trackIdField;
	}

	public void setTrackIdField(String value)
	{
		trackIdField = value;
	}
}
