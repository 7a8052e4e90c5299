package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Numeric-sounding settings here are typed String: they are stored as raw text and only fail where
 * a caller parses them. The flags are wrapper Booleans that read null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_geolocation_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_GEOLOCATION_Client extends AGui5Bean {

    /**
     * Stored as text. Compared as strings, "200" sorts after "1000", so parse before comparing.
     */
    @XmlAttribute(name = "accuracy_threshold")
    protected String accuracy_Threshold;
    @XmlAttribute(name = "init_location")
    protected Boolean init_Location;
    @XmlAttribute(name = "init_scale")
    protected String init_Scale;
    /**
     * Raw text; this bean attaches no unit to it.
     */
    @XmlAttribute(name = "max_init_delay")
    protected String max_Init_Delay;
    /**
     * Nested element, null when NEIGHBOURS_GEO is missing; its contents are bound by its own
     * class.
     */
    @XmlElement(name = "NEIGHBOURS_GEO")
    protected NEIGHBOURS_GEO_Client NEIGHBOURS_GEO;
    /**
     * polling_interval, polling_max_time and polling_target_accuracy are independent strings.
     * Nothing here checks that they agree with each other.
     */
    @XmlAttribute(name = "polling_interval")
    protected String polling_Interval;
    @XmlAttribute(name = "polling_max_time")
    protected String polling_Max_Time;
    @XmlAttribute(name = "polling_target_accuracy")
    protected String polling_Target_Accuracy;
    @XmlAttribute(name = "show_accuracy_circle")
    protected Boolean show_Accuracy_Circle;
    @XmlAttribute(name = "show_marker")
    protected Boolean show_Marker;
    /**
     * Wrapper Boolean; null differs from an explicit false.
     */
    @XmlAttribute(name = "use_position_caching")
    protected Boolean use_Position_Caching;
    @XmlAttribute(name = "write_accuracy_text")
    protected Boolean write_Accuracy_Text;

    public String getAccuracy_Threshold() {
        return accuracy_Threshold;
    }

    public void setAccuracy_Threshold(String value) {
        this.accuracy_Threshold = value;
    }

    public Boolean getInit_Location() {
        return init_Location;
    }

    public void setInit_Location(Boolean value) {
        this.init_Location = value;
    }

    public String getInit_Scale() {
        return init_Scale;
    }

    public void setInit_Scale(String value) {
        this.init_Scale = value;
    }

    public String getMax_Init_Delay() {
        return max_Init_Delay;
    }

    public void setMax_Init_Delay(String value) {
        this.max_Init_Delay = value;
    }

    public NEIGHBOURS_GEO_Client getNEIGHBOURS_GEO() {
        return NEIGHBOURS_GEO;
    }

    public void setNEIGHBOURS_GEO(NEIGHBOURS_GEO_Client value) {
        this.NEIGHBOURS_GEO = value;
    }

    public String getPolling_Interval() {
        return polling_Interval;
    }

    public void setPolling_Interval(String value) {
        this.polling_Interval = value;
    }

    public String getPolling_Max_Time() {
        return polling_Max_Time;
    }

    public void setPolling_Max_Time(String value) {
        this.polling_Max_Time = value;
    }

    public String getPolling_Target_Accuracy() {
        return polling_Target_Accuracy;
    }

    public void setPolling_Target_Accuracy(String value) {
        this.polling_Target_Accuracy = value;
    }

    public Boolean getShow_Accuracy_Circle() {
        return show_Accuracy_Circle;
    }

    public void setShow_Accuracy_Circle(Boolean value) {
        this.show_Accuracy_Circle = value;
    }

    public Boolean getShow_Marker() {
        return show_Marker;
    }

    public void setShow_Marker(Boolean value) {
        this.show_Marker = value;
    }

    public Boolean getUse_Position_Caching() {
        return use_Position_Caching;
    }

    public void setUse_Position_Caching(Boolean value) {
        this.use_Position_Caching = value;
    }

    public Boolean getWrite_Accuracy_Text() {
        return write_Accuracy_Text;
    }

    public void setWrite_Accuracy_Text(Boolean value) {
        this.write_Accuracy_Text = value;
    }

}
