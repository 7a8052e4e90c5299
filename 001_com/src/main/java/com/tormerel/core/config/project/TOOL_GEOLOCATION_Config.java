package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_GEOLOCATION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"neighbours_geo"})
@XmlRootElement(name = "TOOL_GEOLOCATION")
public class TOOL_GEOLOCATION_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    // This is the only element in propOrder. Every other field here is an attribute and stays out
    // of it. Null when absent.
    @XmlElement(name = "NEIGHBOURS_GEO")
    protected NEIGHBOURS_GEO_Config neighbours_geo;
    // These six numeric-looking settings are kept as raw Strings. No parsing, range or unit check
    // happens here. An absent attribute gives null, and a non-numeric value passes through
    // unchanged, so consumers must parse the value and handle both cases.
    @XmlAttribute(name = "init_scale")
    protected String init_Scale;
    @XmlAttribute(name = "polling_max_time")
    protected String polling_Max_Time;
    @XmlAttribute(name = "polling_target_accuracy")
    protected String polling_Target_Accuracy;
    @XmlAttribute(name = "polling_interval")
    protected String polling_Interval;
    @XmlAttribute(name = "accuracy_threshold")
    protected String accuracy_Threshold;
    @XmlAttribute(name = "max_init_delay")
    protected String max_Init_Delay;
    // The seven flags below all read as false when their attribute is absent. The Boolean fields
    // keep "not set" apart from an explicit false, and passing null to a setter drops the
    // attribute on marshal.
    @XmlAttribute(name = "disable_core_client")
    protected Boolean disable_Core_Client;
    @XmlAttribute(name = "disable_tibco_client")
    protected Boolean disable_Tibco_Client;
    @XmlAttribute(name = "init_location")
    protected Boolean init_Location;
    @XmlAttribute(name = "show_accuracy_circle")
    protected Boolean show_Accuracy_Circle;
    @XmlAttribute(name = "show_marker")
    protected Boolean show_Marker;
    @XmlAttribute(name = "use_position_caching")
    protected Boolean use_Position_Caching;
    @XmlAttribute(name = "write_accuracy_text")
    protected Boolean write_Accuracy_Text;

    public NEIGHBOURS_GEO_Config getNEIGHBOURS_GEO() {
        return neighbours_geo;
    }

    public void setNEIGHBOURS_GEO(NEIGHBOURS_GEO_Config value) {
        this.neighbours_geo = value;
    }

    // Returns null, not a default, when init_scale is absent. The other String getters behave the
    // same way.
    public String getInit_Scale() {
        return init_Scale;
    }

    public void setInit_Scale(String value) {
        this.init_Scale = value;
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

    public String getPolling_Interval() {
        return polling_Interval;
    }

    public void setPolling_Interval(String value) {
        this.polling_Interval = value;
    }

    public String getAccuracy_Threshold() {
        return accuracy_Threshold;
    }

    public void setAccuracy_Threshold(String value) {
        this.accuracy_Threshold = value;
    }

    public String getMax_Init_Delay() {
        return max_Init_Delay;
    }

    public void setMax_Init_Delay(String value) {
        this.max_Init_Delay = value;
    }

    // Both client-disable flags default to false, so neither takes effect unless the configuration
    // sets it to true.
    public boolean isDisable_Core_Client() {
        if (disable_Core_Client == null) {
            return false;
        } else {
            return disable_Core_Client;
        }
    }

    public void setDisable_Core_Client(Boolean value) {
        this.disable_Core_Client = value;
    }

    public boolean isDisable_Tibco_Client() {
        if (disable_Tibco_Client == null) {
            return false;
        } else {
            return disable_Tibco_Client;
        }
    }

    public void setDisable_Tibco_Client(Boolean value) {
        this.disable_Tibco_Client = value;
    }

    public boolean isInit_Location() {
        if (init_Location == null) {
            return false;
        } else {
            return init_Location;
        }
    }

    public void setInit_Location(Boolean value) {
        this.init_Location = value;
    }

    public boolean isShow_Accuracy_Circle() {
        if (show_Accuracy_Circle == null) {
            return false;
        } else {
            return show_Accuracy_Circle;
        }
    }

    public void setShow_Accuracy_Circle(Boolean value) {
        this.show_Accuracy_Circle = value;
    }

    public boolean isShow_Marker() {
        if (show_Marker == null) {
            return false;
        } else {
            return show_Marker;
        }
    }

    public void setShow_Marker(Boolean value) {
        this.show_Marker = value;
    }

    public boolean isUse_Position_Caching() {
        if (use_Position_Caching == null) {
            return false;
        } else {
            return use_Position_Caching;
        }
    }

    public void setUse_Position_Caching(Boolean value) {
        this.use_Position_Caching = value;
    }

    public boolean isWrite_Accuracy_Text() {
        if (write_Accuracy_Text == null) {
            return false;
        } else {
            return write_Accuracy_Text;
        }
    }

    public void setWrite_Accuracy_Text(Boolean value) {
        this.write_Accuracy_Text = value;
    }

}
