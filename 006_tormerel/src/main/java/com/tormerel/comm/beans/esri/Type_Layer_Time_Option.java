package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_layer_time_option complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_time_option", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Layer_Time_Option
    extends AJAXBBean
{

    /**
     * The Boolean fields are boxed so that null can mean the attribute is absent. Callers that
     * unbox isUseTime() or isTimeDataCumulative() directly get a NullPointerException when it is
     * unset.
     */
    @XmlAttribute(name = "useTime")
    protected Boolean useTime;
    @XmlAttribute(name = "timeDataCumulative")
    protected Boolean timeDataCumulative;
    /**
     * timeOffset is read together with timeOffsetUnits. Either can be null on its own, so a
     * consumer must handle an offset with no unit and a unit with no offset.
     */
    @XmlAttribute(name = "timeOffset")
    protected Long timeOffset;
    /**
     * The enum is written by its XML value. An attribute value that no constant matches is read as
     * null, not rejected.
     */
    @XmlAttribute(name = "timeOffsetUnits")
    protected Enum_Time_Interval_Units timeOffsetUnits;

    /**
     * Gets the value of the useTime property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseTime() {
        // May return null, so test it with Boolean.TRUE.equals(...) rather than unboxing it.
        return useTime;
    }

    /**
     * Sets the value of the useTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseTime(Boolean value) {
        this.useTime = value;
    }

    /**
     * Gets the value of the timeDataCumulative property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTimeDataCumulative() {
        return timeDataCumulative;
    }

    /**
     * Sets the value of the timeDataCumulative property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTimeDataCumulative(Boolean value) {
        this.timeDataCumulative = value;
    }

    /**
     * Gets the value of the timeOffset property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Sets the value of the timeOffset property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setTimeOffset(Long value) {
        this.timeOffset = value;
    }

    /**
     * Gets the value of the timeOffsetUnits property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Time_Interval_Units }
     *     
     */
    public Enum_Time_Interval_Units getTimeOffsetUnits() {
        return timeOffsetUnits;
    }

    /**
     * Sets the value of the timeOffsetUnits property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Time_Interval_Units }
     *     
     */
    public void setTimeOffsetUnits(Enum_Time_Interval_Units value) {
        this.timeOffsetUnits = value;
    }

}
