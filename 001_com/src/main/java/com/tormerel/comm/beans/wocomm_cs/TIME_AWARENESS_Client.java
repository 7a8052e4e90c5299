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
 * Holds the time slider profiles and the name of the one to start with. Nothing here checks that
 * initial_Profile_Name matches the name of any listed profile.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "time_awareness_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TIME_AWARENESS_Client extends AGui5Bean {

    @XmlAttribute(name = "initial_profile_name")
    protected String initial_Profile_Name;
    @XmlAttribute(name = "start_maximized")
    protected Boolean start_Maximized;
    /**
     * Each profile is a repeated TIME_SLIDER_PROFILE element with no wrapper. An empty list writes
     * none, so empty and absent look the same after a round trip.
     */
    @XmlElement(name = "TIME_SLIDER_PROFILE")
    protected List<TIME_SLIDER_PROFILE_Client> TIME_SLIDER_PROFILES;

    public String getInitial_Profile_Name() {
        return initial_Profile_Name;
    }

    public void setInitial_Profile_Name(String value) {
        this.initial_Profile_Name = value;
    }

    public Boolean getStart_Maximized() {
        return start_Maximized;
    }

    public void setStart_Maximized(Boolean value) {
        this.start_Maximized = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TIME_SLIDER_PROFILE_Client> getTIME_SLIDER_PROFILES() {
        if (TIME_SLIDER_PROFILES == null) {
            TIME_SLIDER_PROFILES = new ArrayList<TIME_SLIDER_PROFILE_Client>();
        }
        return this.TIME_SLIDER_PROFILES;
    }

}
