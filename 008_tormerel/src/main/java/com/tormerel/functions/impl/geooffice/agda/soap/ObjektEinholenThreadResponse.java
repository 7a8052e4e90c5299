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
 *         &lt;element name="ObjektEinholenThreadResult" type="ResultStatus"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objektEinholenThreadResult"})
@XmlRootElement(name = "ObjektEinholenThreadResponse")
public class ObjektEinholenThreadResponse {
    // Like the Kosten thread variant, this carries only a ResultStatus.
    @XmlElement(name = "ObjektEinholenThreadResult", required = true)
    protected ResultStatus objektEinholenThreadResult;

    /**
     * Ruft den Wert der objektEinholenThreadResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ResultStatus }
     */
    public ResultStatus getObjektEinholenThreadResult() {
        // This is null if the element was absent.
        return objektEinholenThreadResult;
    }

    /**
     * Legt den Wert der objektEinholenThreadResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ResultStatus }
     */
    public void setObjektEinholenThreadResult(ResultStatus value) {
        this.objektEinholenThreadResult = value;
    }

}
