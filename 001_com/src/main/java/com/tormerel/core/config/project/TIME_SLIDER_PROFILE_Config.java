/*
 * Holds one TIME_SLIDER_PROFILE element from the profile list of TIME_AWARENESS_Config. It has a
 * required name child element, an interval with its unit, a start and end extent, a slider type,
 * lock flags and a model reference. Most optional attributes are nullable wrappers whose getters
 * supply defaults: the interval defaults to 1, the slider type to TIME___RANGE, the lockable flags
 * to true, and the other flags to false. The unit, the name, extcallid and ref_repmodel have no
 * defaults and can be null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "time_Slider_Profile_Name" })
@XmlRootElement(name = "TIME_SLIDER_PROFILE")
public class TIME_SLIDER_PROFILE_Config
	extends LocalizedConfigParameter
	implements Serializable
{
	private static final long serialVersionUID = 44441L;
	
	// This is the one child element in propOrder; all other settings are attributes.
	@XmlElement(name="time_slider_profile_name", required=true)
	protected Time_Slider_Profile_Name_Config time_Slider_Profile_Name;
	@XmlAttribute(name="extcallid")
	protected String extcallid;
	// The interval is stored as an Integer so that an absent attribute stays null and
	// getTime_Interval can supply 1.
	@XmlAttribute(name="time_interval")
	protected Integer time_Interval;
	// The unit has no default here, so a profile without it returns null from
	// getTime_Interval_Unit, even though getTime_Interval falls back to 1.
	@XmlAttribute(name="time_interval_unit", required=true)
	protected Time_Interval_Units_List time_Interval_Unit;
	// Both extents are primitive longs, so an absent attribute leaves 0, which cannot be told
	// apart from an explicit 0; nothing here checks that the start is not after the end.
	@XmlAttribute(name="time_extent_start", required=true)
	protected long time_Extent_Start;
	@XmlAttribute(name="time_extent_end", required=true)
	protected long time_Extent_End;
	@XmlAttribute(name="time_slider_type")
	protected Time_Slider_Type_List time_Slider_Type;
	@XmlAttribute(name="show_input_fields")
	protected Boolean show_Input_Fields;
	@XmlAttribute(name="start_time_lockable")
	protected Boolean start_Time_Lockable;
	@XmlAttribute(name="start_time_locked")
	protected Boolean start_Time_Locked;
	@XmlAttribute(name="end_time_lockable")
	protected Boolean end_Time_Lockable;
	@XmlAttribute(name="end_time_locked")
	protected Boolean end_Time_Locked;
	@XmlAttribute(name="use_as_default")
	protected Boolean use_As_Default;
	@XmlAttribute(name="ref_repmodel")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name="anySimpleType")
	protected Object ref_Repmodel;
	@XmlAttribute(name="lic")
	public final static String LIC = "WebOffice Basic";
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	public Time_Slider_Profile_Name_Config getTime_Slider_Profile_Name() { return time_Slider_Profile_Name; }
	
	public void setTime_Slider_Profile_Name(Time_Slider_Profile_Name_Config value) { time_Slider_Profile_Name = value; }
	
	public String getExtcallid() { return extcallid; }
	
	public void setExtcallid(String value) { extcallid = value; }
	
	// If the attribute is absent, this returns 1. For example, a profile with time_interval_unit
	// set but no time_interval yields an interval of 1 in that unit.
	public int getTime_Interval() {
		if (time_Interval == null) {
			return 1;
		}
		return time_Interval;
	}
	
	public void setTime_Interval(Integer value) { time_Interval = value; }
	
	public Time_Interval_Units_List getTime_Interval_Unit() { return time_Interval_Unit; }
	
	public void setTime_Interval_Unit(Time_Interval_Units_List value) { time_Interval_Unit = value; }
	
	public long getTime_Extent_Start() { return time_Extent_Start; }
	
	public void setTime_Extent_Start(long value) { time_Extent_Start = value; }
	
	public long getTime_Extent_End() { return time_Extent_End; }
	
	public void setTime_Extent_End(long value) { time_Extent_End = value; }
	
	// If the attribute is absent, this returns TIME___RANGE, but the field stays null, so
	// marshalling this object again leaves the attribute out.
	public Time_Slider_Type_List getTime_Slider_Type() {
		if (time_Slider_Type == null) {
			return Time_Slider_Type_List.TIME___RANGE;
		}
		return time_Slider_Type;
	}
	
	public void setTime_Slider_Type(Time_Slider_Type_List value) { time_Slider_Type = value; }
	
	// If the attribute is absent, this returns false.
	public boolean isShow_Input_Fields() {
		if (show_Input_Fields == null) {
			return false;
		}
		return show_Input_Fields;
	}
	
	public void setShow_Input_Fields(Boolean value) { show_Input_Fields = value; }
	
	// If the attribute is absent, this returns true, which lets the user lock the start time
	// unless the XML forbids it.
	public boolean isStart_Time_Lockable() {
		if (start_Time_Lockable == null) {
			return true;
		}
		return start_Time_Lockable;
	}
	
	public void setStart_Time_Lockable(Boolean value) { start_Time_Lockable = value; }
	
	// If the attribute is absent, this returns false, so the start time begins unlocked,
	// independent of isStart_Time_Lockable.
	public boolean isStart_Time_Locked() {
		if (start_Time_Locked == null) {
			return false;
		}
		return start_Time_Locked;
	}
	
	public void setStart_Time_Locked(Boolean value) { start_Time_Locked = value; }
	
	// If the attribute is absent, this returns true, mirroring isStart_Time_Lockable.
	public boolean isEnd_Time_Lockable() {
		if (end_Time_Lockable == null) {
			return true;
		}
		return end_Time_Lockable;
	}
	
	public void setEnd_Time_Lockable(Boolean value) { end_Time_Lockable = value; }
	
	// If the attribute is absent, this returns false, mirroring isStart_Time_Locked.
	public boolean isEnd_Time_Locked() {
		if (end_Time_Locked == null) {
			return false;
		}
		return end_Time_Locked;
	}
	
	public void setEnd_Time_Locked(Boolean value) { end_Time_Locked = value; }
	
	// If the attribute is absent, this returns false; nothing in this class stops more than one
	// profile from setting use_as_default.
	public boolean isUse_As_Default() {
		if (use_As_Default == null) {
			return false;
		}
		return use_As_Default;
	}
	
	public void setUse_As_Default(Boolean value) { use_As_Default = value; }
	
	// This returns the raw adapter output, or null when ref_repmodel is absent, since the
	// attribute is optional.
	public Object getRef_Repmodel() { return ref_Repmodel; }
	
	public void setRef_Repmodel(Object value) { ref_Repmodel = value; }
	
	public Long getRowID() { return rowID; }
	
	public void setRowID(Long value) { rowID = value; }
}
