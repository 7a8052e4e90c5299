package com.tormerel.functions.geoserver.gpx.gpx_1_1.config;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A waypoint, route point or track point of a GPX 1.1 document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ele", "time", "name", "cmt", "desc", "src", "sym", "type" })
public class WptType {

    // This type is used for wpt, rtept and trkpt alike, so any change here alters all three. lat
    // and lon are attributes, outside propOrder.
    @XmlAttribute(name = "lat")
    protected BigDecimal lat;
    @XmlAttribute(name = "lon")
    protected BigDecimal lon;
    // BigDecimal keeps the decimal text as written, e.g. 0.1 stays exact rather than being rounded
    // as a double.
    @XmlElement(name = "ele")
    protected BigDecimal ele;
    // The calendar keeps any zone offset the document gave; null leaves the time element out.
    @XmlElement(name = "time")
    protected XMLGregorianCalendar time;
    // The text fields below are optional; each one that is null writes no element.
    @XmlElement(name = "name")
    protected String name;
    @XmlElement(name = "cmt")
    protected String cmt;
    @XmlElement(name = "desc")
    protected String desc;
    @XmlElement(name = "src")
    protected String src;
    @XmlElement(name = "sym")
    protected String sym;
    @XmlElement(name = "type")
    protected String type;

    public BigDecimal getLat() {
        return lat;
    }

    public void setLat(final BigDecimal value) {
        this.lat = value;
    }

    public BigDecimal getLon() {
        return lon;
    }

    public void setLon(final BigDecimal value) {
        this.lon = value;
    }

    public BigDecimal getEle() {
        return ele;
    }

    public void setEle(final BigDecimal value) {
        this.ele = value;
    }

    public XMLGregorianCalendar getTime() {
        return time;
    }

    public void setTime(final XMLGregorianCalendar value) {
        this.time = value;
    }

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public String getCmt() {
        return cmt;
    }

    public void setCmt(final String value) {
        this.cmt = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(final String value) {
        this.desc = value;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(final String value) {
        this.src = value;
    }

    public String getSym() {
        return sym;
    }

    public void setSym(final String value) {
        this.sym = value;
    }

    public String getType() {
        return type;
    }

    public void setType(final String value) {
        this.type = value;
    }
}
