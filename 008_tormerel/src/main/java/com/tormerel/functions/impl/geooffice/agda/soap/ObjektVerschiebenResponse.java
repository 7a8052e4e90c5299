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
 *         &lt;element name="ObjektVerschiebenResult" type="{http://tempuri.org/}ResultStatus"/&gt;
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
    "objektVerschiebenResult"
})
@XmlRootElement(name = "ObjektVerschiebenResponse")
public class ObjektVerschiebenResponse {

    // The capitalised element name follows the schema. ResultStatus is declared required, but it
    // can still unmarshal as null.
    @XmlElement(name = "ObjektVerschiebenResult", required = true)
    protected ResultStatus objektVerschiebenResult;

    /**
     * Gets the value of the objektVerschiebenResult property.
     * 
     * @return
     *     possible object is
     *     {@link ResultStatus }
     *     
     */
    public ResultStatus getObjektVerschiebenResult() {
        return objektVerschiebenResult;
    }

    /**
     * Sets the value of the objektVerschiebenResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultStatus }
     *     
     */
    public void setObjektVerschiebenResult(ResultStatus value) {
        this.objektVerschiebenResult = value;
    }

}
