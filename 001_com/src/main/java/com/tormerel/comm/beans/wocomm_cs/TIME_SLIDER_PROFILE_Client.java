package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One time slider setup: extent, interval, tick marks and lock flags. All are optional attributes
 * except the repeated TIME_TIC children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "time_slider_profile_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TIME_SLIDER_PROFILE_Client extends AGui5Bean {

    /**
     * Lockable and locked are independent fields. Nothing here stops locked being true while
     * lockable is false or null.
     */
    @XmlAttribute(name = "end_time_lockable")
    protected Boolean end_Time_Lockable;
    @XmlAttribute(name = "end_time_locked")
    protected Boolean end_Time_Locked;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;
    @XmlAttribute(name = "input_fields_granularity")
    protected Time_Slider_Input_Fields_Granularity_List input_Fields_Granularity;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "show_input_fields")
    protected Boolean show_Input_Fields;
    @XmlAttribute(name = "start_time_lockable")
    protected Boolean start_Time_Lockable;
    @XmlAttribute(name = "start_time_locked")
    protected Boolean start_Time_Locked;
    /**
     * Ticks are repeated TIME_TIC elements kept in list order. JAXB writes them back in that order
     * and does not sort them by value.
     */
    @XmlElement(name = "TIME_TIC")
    protected List<TIME_TIC_Client> TIME_TICS;
    /**
     * Nothing here checks that time_Extent_Start is not after time_Extent_End, or that
     * time_Interval is positive.
     */
    @XmlAttribute(name = "time_extent_end")
    protected Long time_Extent_End;
    @XmlAttribute(name = "time_extent_start")
    protected Long time_Extent_Start;
    @XmlAttribute(name = "time_interval")
    protected Long time_Interval;
    /**
     * time_Interval and time_Interval_Unit are separate attributes. Either may be absent while the
     * other is set.
     */
    @XmlAttribute(name = "time_interval_unit")
    protected Time_Interval_Units_List time_Interval_Unit;
    @XmlAttribute(name = "time_slider_type")
    protected Time_Slider_Type_List time_Slider_Type;

    public Boolean getEnd_Time_Lockable() {
        return end_Time_Lockable;
    }

    public void setEnd_Time_Lockable(Boolean value) {
        this.end_Time_Lockable = value;
    }

    public Boolean getEnd_Time_Locked() {
        return end_Time_Locked;
    }

    public void setEnd_Time_Locked(Boolean value) {
        this.end_Time_Locked = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

    public Time_Slider_Input_Fields_Granularity_List getInput_Fields_Granularity() {
        return input_Fields_Granularity;
    }

    public void setInput_Fields_Granularity(Time_Slider_Input_Fields_Granularity_List value) {
        this.input_Fields_Granularity = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns null, not false, when show_input_fields is absent, like every Boolean getter in this
     * class.
     */
    public Boolean isShow_Input_Fields() {
        return show_Input_Fields;
    }

    public void setShow_Input_Fields(Boolean value) {
        this.show_Input_Fields = value;
    }

    public Boolean getStart_Time_Lockable() {
        return start_Time_Lockable;
    }

    public void setStart_Time_Lockable(Boolean value) {
        this.start_Time_Lockable = value;
    }

    public Boolean getStart_Time_Locked() {
        return start_Time_Locked;
    }

    public void setStart_Time_Locked(Boolean value) {
        this.start_Time_Locked = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TIME_TIC_Client> getTIME_TICS() {
        // There is no setter. JAXB fills the field directly on reading, and callers replace
        // contents by clearing and adding through the returned list.
        if (TIME_TICS == null) {
            TIME_TICS = new ArrayList<TIME_TIC_Client>();
        }
        return this.TIME_TICS;
    }

    public Long getTime_Extent_End() {
        return time_Extent_End;
    }

    public void setTime_Extent_End(Long value) {
        this.time_Extent_End = value;
    }

    public Long getTime_Extent_Start() {
        return time_Extent_Start;
    }

    public void setTime_Extent_Start(Long value) {
        this.time_Extent_Start = value;
    }

    public Long getTime_Interval() {
        return time_Interval;
    }

    public void setTime_Interval(Long value) {
        this.time_Interval = value;
    }

    public Time_Interval_Units_List getTime_Interval_Unit() {
        return time_Interval_Unit;
    }

    public void setTime_Interval_Unit(Time_Interval_Units_List value) {
        this.time_Interval_Unit = value;
    }

    public Time_Slider_Type_List getTime_Slider_Type() {
        return time_Slider_Type;
    }

    public void setTime_Slider_Type(Time_Slider_Type_List value) {
        this.time_Slider_Type = value;
    }

}
