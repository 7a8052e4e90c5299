package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Network analyst summary information 
 * 
 * <p>Java class for type_na_summary complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_na_summary", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "envelope"
})
public class Type_Na_Summary
    extends AJAXBBean
{

    // envelope is required in the schema, but it is omitted without an error when null.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Envelope envelope;
    // The totals are boxed, so null means not reported, which is not the same as 0.0. No unit is
    // stored with them.
    @XmlAttribute(name = "totalLength")
    protected Double totalLength;
    // totalTime and totalDriveTime are independent values. Nothing here checks their relation to
    // each other.
    @XmlAttribute(name = "totalTime")
    protected Double totalTime;
    @XmlAttribute(name = "totalDriveTime")
    protected Double totalDriveTime;

    /**
     * Gets the value of the envelope property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Envelope }
     *     
     */
    public Type_Envelope getEnvelope() {
        // May return null despite the required flag.
        return envelope;
    }

    /**
     * Sets the value of the envelope property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Envelope }
     *     
     */
    public void setEnvelope(Type_Envelope value) {
        this.envelope = value;
    }

    /**
     * Gets the value of the totalLength property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getTotalLength() {
        // Unboxing an unset total throws a NullPointerException.
        return totalLength;
    }

    /**
     * Sets the value of the totalLength property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setTotalLength(Double value) {
        this.totalLength = value;
    }

    /**
     * Gets the value of the totalTime property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getTotalTime() {
        // May be null when the attribute was absent.
        return totalTime;
    }

    /**
     * Sets the value of the totalTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setTotalTime(Double value) {
        this.totalTime = value;
    }

    /**
     * Gets the value of the totalDriveTime property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getTotalDriveTime() {
        // May be null independently of totalTime.
        return totalDriveTime;
    }

    /**
     * Sets the value of the totalDriveTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setTotalDriveTime(Double value) {
        this.totalDriveTime = value;
    }

}
