package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repmodel_mapservice", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Repmodel_Mapservice extends AGui5Bean {

    /**
     * Host, service and dataframe are stored as given. Nothing here joins or validates them.
     */
    @XmlAttribute(name = "dataframe")
    protected String dataframe;
    @XmlAttribute(name = "host")
    protected String host;
    @XmlAttribute(name = "id_mapservice")
    protected String id_Mapservice;
    /**
     * Scales are unbounded BigIntegers and either may be null. Nothing checks that minscale and
     * maxscale are in order.
     */
    @XmlAttribute(name = "maxscale")
    protected BigInteger maxscale;
    @XmlAttribute(name = "minscale")
    protected BigInteger minscale;
    @XmlAttribute(name = "projection_unit")
    protected String projection_Unit;
    @XmlAttribute(name = "service")
    protected String service;
    /**
     * Transparency is an Integer with no range check. Unlike the BigInteger scales, it cannot hold
     * a value beyond int range.
     */
    @XmlAttribute(name = "transparency")
    protected Integer transparency;
    /**
     * The type must be one of the Repmodel_Mapservice_Type wire values, matched case-sensitively.
     */
    @XmlAttribute(name = "type")
    protected Repmodel_Mapservice_Type type;
    @XmlAttribute(name = "visibility")
    protected String visibility;
    /**
     * Visibility and wkid are plain strings. Nothing here checks them against a list of allowed
     * values.
     */
    @XmlAttribute(name = "wkid")
    protected String wkid;

    public String getDataframe() {
        return dataframe;
    }

    public void setDataframe(String value) {
        this.dataframe = value;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public String getId_Mapservice() {
        return id_Mapservice;
    }

    public void setId_Mapservice(String value) {
        this.id_Mapservice = value;
    }

    public BigInteger getMaxscale() {
        return maxscale;
    }

    public void setMaxscale(BigInteger value) {
        this.maxscale = value;
    }

    public BigInteger getMinscale() {
        return minscale;
    }

    public void setMinscale(BigInteger value) {
        this.minscale = value;
    }

    public String getProjection_Unit() {
        return projection_Unit;
    }

    public void setProjection_Unit(String value) {
        this.projection_Unit = value;
    }

    public String getService() {
        return service;
    }

    public void setService(String value) {
        this.service = value;
    }

    public Integer getTransparency() {
        return transparency;
    }

    public void setTransparency(Integer value) {
        this.transparency = value;
    }

    public Repmodel_Mapservice_Type getType() {
        return type;
    }

    public void setType(Repmodel_Mapservice_Type value) {
        this.type = value;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String value) {
        this.visibility = value;
    }

    public String getWkid() {
        return wkid;
    }

    public void setWkid(String value) {
        this.wkid = value;
    }

}
