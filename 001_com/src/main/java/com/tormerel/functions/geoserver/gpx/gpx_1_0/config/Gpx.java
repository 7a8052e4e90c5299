package com.tormerel.functions.geoserver.gpx.gpx_1_0.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Root of a GPX 1.0 document: its waypoints, routes and tracks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "desc", "time", "wpt", "rte", "trk" })
@XmlRootElement(name = "gpx")
public class Gpx {

    // Version and creator are attributes. The other fields are elements, marshalled in propOrder:
    // name, desc, time, wpt, rte, trk.
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "creator")
    protected String creator;
    @XmlElement(name = "name")
    protected String name;
    @XmlElement(name = "desc")
    protected String desc;
    // May be null when the document has no time element; the time zone is kept as written.
    @XmlElement(name = "time")
    protected XMLGregorianCalendar time;
    // One list entry per wpt element, in document order. JAXB fills the field directly through
    // field access.
    @XmlElement(name = "wpt")
    protected List<Wpt> wpt;
    @XmlElement(name = "rte")
    protected List<Rte> rte;
    @XmlElement(name = "trk")
    protected List<Trk> trk;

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

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(final String value) {
        this.desc = value;
    }

    public XMLGregorianCalendar getTime() {
        return time;
    }

    public void setTime(final XMLGregorianCalendar value) {
        this.time = value;
    }

    // Created on first access and never null. The returned list is the field itself, so adding to
    // it adds to the document.
    public List<Wpt> getWpt() {
        if (wpt == null) {
            wpt = new ArrayList<Wpt>();
        }
        return wpt;
    }

    public List<Rte> getRte() {
        if (rte == null) {
            rte = new ArrayList<Rte>();
        }
        return rte;
    }

    public List<Trk> getTrk() {
        if (trk == null) {
            trk = new ArrayList<Trk>();
        }
        return trk;
    }
}
