package com.tormerel.functions.geoserver.gpx.gpx_1_1.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a GPX 1.1 document: its waypoints, routes and tracks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "wpt", "rte", "trk" })
@XmlRootElement(name = "gpx")
public class Gpx {

    // These are attributes of the root element; null leaves them out.
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "creator")
    protected String creator;
    // propOrder writes all wpt elements, then all rte, then all trk, whatever order entries were
    // added in.
    @XmlElement(name = "wpt")
    protected List<WptType> wpt;
    @XmlElement(name = "rte")
    protected List<RteType> rte;
    @XmlElement(name = "trk")
    protected List<TrkType> trk;

    public String getVersion() {
        return version;
    }

    public void setVersion(final String value) {
        this.version = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(final String value) {
        this.creator = value;
    }

    // The three list getters create their list empty on first access and return it live, so they
    // never return null.
    public List<WptType> getWpt() {
        if (wpt == null) {
            wpt = new ArrayList<WptType>();
        }
        return wpt;
    }

    public List<RteType> getRte() {
        if (rte == null) {
            rte = new ArrayList<RteType>();
        }
        return rte;
    }

    public List<TrkType> getTrk() {
        if (trk == null) {
            trk = new ArrayList<TrkType>();
        }
        return trk;
    }
}
