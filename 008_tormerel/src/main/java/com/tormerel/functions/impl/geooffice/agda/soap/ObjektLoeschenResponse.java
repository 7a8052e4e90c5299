package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ObjektLoeschenResult" type="{http://tempuri.org/}ResultStatus"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objektLoeschenResult"
})
@XmlRootElement(name = "ObjektLoeschenResponse")
public class ObjektLoeschenResponse {

    // The element name keeps the schema's capital letter while the field starts lower case.
    // Changing this name breaks binding to the service response, and required is not checked on
    // read, so null stays possible.
    @XmlElement(name = "ObjektLoeschenResult", required = true)
    protected ResultStatus objektLoeschenResult;

    /**
     * Gets the value of the objektLoeschenResult property.
     * 
     * @return
     *     possible object is
     *     {@link ResultStatus }
     *     
     */
    public ResultStatus getObjektLoeschenResult() {
        return objektLoeschenResult;
    }

    /**
     * Sets the value of the objektLoeschenResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultStatus }
     *     
     */
    public void setObjektLoeschenResult(ResultStatus value) {
        this.objektLoeschenResult = value;
    }

}
