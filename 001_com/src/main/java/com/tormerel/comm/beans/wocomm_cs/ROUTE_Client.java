package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes these fields directly. Logic added to a getter or
 * setter never runs during marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "route_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ROUTE_Client extends AGui5Bean {

    /**
     * Data, Path and ROUTE_EXTENT are child elements. Every other field here is an attribute of
     * the route element.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;
    /**
     * Start, end and drive times and the total length are kept as the raw attribute text. Nothing
     * here parses them or checks their format or unit.
     */
    @XmlAttribute(name = "endtime")
    protected String endTime;
    /**
     * The Boolean wrappers stay null when the attribute is absent, so unboxing one without a null
     * check throws NullPointerException.
     */
    @XmlAttribute(name = "includedrivetime")
    protected Boolean includeDriveTime;
    @XmlAttribute(name = "lengthunit")
    protected String lengthUnit;
    @XmlAttribute(name = "offerpdfexport")
    protected Boolean offerPdfExport;
    @XmlElement(name = "Path")
    protected GEOMETRY path;
    @XmlAttribute(name = "profileid")
    protected String profileId;
    @XmlElement(name = "ROUTE_EXTENT")
    protected Extent ROUTE_EXTENT;
    @XmlAttribute(name = "starttime")
    protected String startTime;
    @XmlAttribute(name = "totaldrivetime")
    protected String totalDriveTime;
    @XmlAttribute(name = "totallength")
    protected String totalLength;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String value) {
        this.endTime = value;
    }

    public Boolean getIncludeDriveTime() {
        return includeDriveTime;
    }

    public void setIncludeDriveTime(Boolean value) {
        this.includeDriveTime = value;
    }

    public String getLengthUnit() {
        return lengthUnit;
    }

    public void setLengthUnit(String value) {
        this.lengthUnit = value;
    }

    public Boolean getOfferPdfExport() {
        return offerPdfExport;
    }

    public void setOfferPdfExport(Boolean value) {
        this.offerPdfExport = value;
    }

    public GEOMETRY getPath() {
        return path;
    }

    public void setPath(GEOMETRY value) {
        this.path = value;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String value) {
        this.profileId = value;
    }

    public Extent getROUTE_EXTENT() {
        return ROUTE_EXTENT;
    }

    public void setROUTE_EXTENT(Extent value) {
        this.ROUTE_EXTENT = value;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String value) {
        this.startTime = value;
    }

    public String getTotalDriveTime() {
        return totalDriveTime;
    }

    public void setTotalDriveTime(String value) {
        this.totalDriveTime = value;
    }

    public String getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(String value) {
        this.totalLength = value;
    }

}
