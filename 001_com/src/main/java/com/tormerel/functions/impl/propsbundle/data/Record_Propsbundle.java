package com.tormerel.functions.impl.propsbundle.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * Java class for anonymous complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="jsxid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="jsxtext" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 *&lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "record")
public class Record_Propsbundle {

    /**
     * The record id is used as the map key in MultiLanguageLegend. Both attributes are optional
     * and may be null.
     */
    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    /**
     * The text that is shown for the id in the legend.
     */
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;

    /**
     * Gets the value of the jsxid property.
     *
     * @return possible object is {@link String }
     */
    public String getJsxid() {
        return jsxid;
    }

    /**
     * Sets the value of the jsxid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJsxid(String value) {
        this.jsxid = value;
    }

    /**
     * Gets the value of the jsxtext property.
     *
     * @return possible object is {@link String }
     */
    public String getJsxtext() {
        return jsxtext;
    }

    /**
     * Sets the value of the jsxtext property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJsxtext(String value) {
        this.jsxtext = value;
    }

}
