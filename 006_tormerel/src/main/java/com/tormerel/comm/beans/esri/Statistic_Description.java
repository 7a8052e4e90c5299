package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "statistic_description", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "statisticType",
    "onStatisticField",
    "outStatisticFieldName"
})
public class Statistic_Description
    extends AJAXBBean
{

    // required = true only affects a generated schema. Without schema validation, unmarshalling a
    // document that lacks this element leaves the field null, and marshalling a null value omits
    // the element.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    @XmlSchemaType(name = "string")
    protected Enum_Statistic_Function statisticType;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String onStatisticField;
    // This element is optional: a null value is left out when the bean is written.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected String outStatisticFieldName;

    /**
     * Gets the value of the statisticType property.
     *
     * @return
     *     possible object is
     *     {@link Enum_Statistic_Function }
     *
     */
    public Enum_Statistic_Function getStatisticType() {
        return statisticType;
    }

    /**
     * Sets the value of the statisticType property.
     *
     * @param value
     *     allowed object is
     *     {@link Enum_Statistic_Function }
     *
     */
    public void setStatisticType(Enum_Statistic_Function value) {
        this.statisticType = value;
    }

    /**
     * Gets the value of the onStatisticField property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOnStatisticField() {
        return onStatisticField;
    }

    /**
     * Sets the value of the onStatisticField property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOnStatisticField(String value) {
        this.onStatisticField = value;
    }

    /**
     * Gets the value of the outStatisticFieldName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOutStatisticFieldName() {
        return outStatisticFieldName;
    }

    /**
     * Sets the value of the outStatisticFieldName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOutStatisticFieldName(String value) {
        this.outStatisticFieldName = value;
    }

}
