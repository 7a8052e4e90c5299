package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_ROUTE. PARAMETERS has no setter, so callers fill or clear it only through
 * getPARAMETERS().
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_route_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ROUTE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ROUTE_Client extends Request {

    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;
    @XmlAttribute(name = "profile")
    protected String profile;
    /**
     * Held as a single attribute string; this bean does not split it.
     */
    @XmlAttribute(name = "stop_labels")
    protected String stop_Labels;
    /**
     * The child element is named Stops but typed GEOMETRY. A null value leaves the element out
     * entirely.
     */
    @XmlElement(name = "Stops")
    protected GEOMETRY stops;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PARAMETER_Client> getPARAMETERS() {
        if (PARAMETERS == null) {
            PARAMETERS = new ArrayList<PARAMETER_Client>();
        }
        return this.PARAMETERS;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String value) {
        this.profile = value;
    }

    public String getStop_Labels() {
        return stop_Labels;
    }

    public void setStop_Labels(String value) {
        this.stop_Labels = value;
    }

    public GEOMETRY getStops() {
        return stops;
    }

    public void setStops(GEOMETRY value) {
        this.stops = value;
    }

}
