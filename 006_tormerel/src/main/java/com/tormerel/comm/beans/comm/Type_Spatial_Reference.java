package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_spatial_reference complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="type_spatial_reference"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/common_types}aJAXBBean"&gt;
 *       &lt;attribute name="wkt" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="wkid" type="{http://www.w3.org/2001/XMLSchema}int" /&gt;
 *       &lt;attribute name="syn_id" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
@XmlSeeAlso({
// Fully qualified because the esri subclass has the same simple name as this class. Listing it
// lets a context built from this class handle that subtype.
com.tormerel.comm.beans.esri.Type_Spatial_Reference.class
})
public class Type_Spatial_Reference
    extends AJAXBBean
{

    // wkt and wkid are both optional and independent; nothing here requires either one or checks
    // that they agree.
    @XmlAttribute(name = "wkt")
    protected String wkt;
    // Integer rather than int, so an absent wkid stays null instead of reading as 0.
    @XmlAttribute(name = "wkid")
    protected Integer wkid;
    // The XML name is syn_id; the Java field name does not affect the attribute.
    @XmlAttribute(name = "syn_id")
    protected String syn_Id;

    /**
     * Gets the value of the wkt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWkt() {
        return wkt;
    }

    /**
     * Sets the value of the wkt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWkt(String value) {
        this.wkt = value;
    }

    /**
     * Gets the value of the wkid property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getWkid() {
        return wkid;
    }

    /**
     * Sets the value of the wkid property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setWkid(Integer value) {
        this.wkid = value;
    }

    /**
     * Gets the value of the syn_Id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSyn_Id() {
        return syn_Id;
    }

    /**
     * Sets the value of the syn_Id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSyn_Id(String value) {
        this.syn_Id = value;
    }

}
