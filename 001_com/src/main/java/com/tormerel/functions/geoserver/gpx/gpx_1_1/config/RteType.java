package com.tormerel.functions.geoserver.gpx.gpx_1_1.config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A route of a GPX 1.1 document: its points in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "cmt", "desc", "src", "number", "type", "rtept" })
public class RteType {

    @XmlElement(name = "name")
    protected String name;
    @XmlElement(name = "cmt")
    protected String cmt;
    @XmlElement(name = "desc")
    protected String desc;
    @XmlElement(name = "src")
    protected String src;
    @XmlElement(name = "number")
    protected BigInteger number;
    // type follows number, as propOrder fixes; reordering the fields does not change the output.
    @XmlElement(name = "type")
    protected String type;
    // Route points use the waypoint type, so a field added to WptType also appears on every rtept.
    @XmlElement(name = "rtept")
    protected List<WptType> rtept;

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

    public BigInteger getNumber() {
        return number;
    }

    public void setNumber(final BigInteger value) {
        this.number = value;
    }

    public String getType() {
        return type;
    }

    public void setType(final String value) {
        this.type = value;
    }

    // There is no setter. Callers add to the live list returned here. It is created empty on first
    // access, so this never returns null.
    public List<WptType> getRtept() {
        if (rtept == null) {
            rtept = new ArrayList<WptType>();
        }
        return rtept;
    }
}
