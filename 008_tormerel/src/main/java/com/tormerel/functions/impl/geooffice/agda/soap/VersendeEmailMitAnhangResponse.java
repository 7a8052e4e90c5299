package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="VersendeEmailMitAnhangResult" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "versendeEmailMitAnhangResult"
})
@XmlRootElement(name = "VersendeEmailMitAnhangResponse")
public class VersendeEmailMitAnhangResponse {

    // The explicit name keeps the capitalised element name; without it JAXB would use the
    // lower-case field name and the response would not bind, leaving 0.
    @XmlElement(name = "VersendeEmailMitAnhangResult")
    protected long versendeEmailMitAnhangResult;

    /**
     * Ruft den Wert der versendeEmailMitAnhangResult-Eigenschaft ab.
     * 
     */
    public long getVersendeEmailMitAnhangResult() {
        return versendeEmailMitAnhangResult;
    }

    /**
     * Legt den Wert der versendeEmailMitAnhangResult-Eigenschaft fest.
     * 
     */
    public void setVersendeEmailMitAnhangResult(long value) {
        this.versendeEmailMitAnhangResult = value;
    }

}
