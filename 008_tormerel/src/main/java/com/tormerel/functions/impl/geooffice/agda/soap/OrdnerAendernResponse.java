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
 *         &lt;element name="OrdnerAendernResult" type="{http://tempuri.org/}ResultStatus"/&gt;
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
    "ordnerAendernResult"
})
@XmlRootElement(name = "OrdnerAendernResponse")
public class OrdnerAendernResponse {

    // The element name must match the schema exactly. ResultStatus is declared required but is not
    // validated on read, so it can be null.
    @XmlElement(name = "OrdnerAendernResult", required = true)
    protected ResultStatus ordnerAendernResult;

    /**
     * Gets the value of the ordnerAendernResult property.
     * 
     * @return
     *     possible object is
     *     {@link ResultStatus }
     *     
     */
    public ResultStatus getOrdnerAendernResult() {
        return ordnerAendernResult;
    }

    /**
     * Sets the value of the ordnerAendernResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultStatus }
     *     
     */
    public void setOrdnerAendernResult(ResultStatus value) {
        this.ordnerAendernResult = value;
    }

}
