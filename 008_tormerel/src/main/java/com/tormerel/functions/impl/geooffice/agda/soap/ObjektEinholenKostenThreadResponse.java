package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für anonymous complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjektEinholenKostenThreadResult" type="ResultStatus"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objektEinholenKostenThreadResult"})
@XmlRootElement(name = "ObjektEinholenKostenThreadResponse")
public class ObjektEinholenKostenThreadResponse {
    // The thread variant returns only a ResultStatus, with no object detail.
    @XmlElement(name = "ObjektEinholenKostenThreadResult", required = true)
    protected ResultStatus objektEinholenKostenThreadResult;

    /**
     * Ruft den Wert der objektEinholenKostenThreadResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ResultStatus }
     */
    public ResultStatus getObjektEinholenKostenThreadResult() {
        // This is null if the Result element was absent.
        return objektEinholenKostenThreadResult;
    }

    /**
     * Legt den Wert der objektEinholenKostenThreadResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ResultStatus }
     */
    public void setObjektEinholenKostenThreadResult(ResultStatus value) {
        this.objektEinholenKostenThreadResult = value;
    }

}
