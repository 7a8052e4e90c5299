package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für ObjektDeatilFullRes complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType name="ObjektDeatilFullRes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="ResultStatus"/>
 *         &lt;element name="ObjektDetail" type="ArrayOfObjektDB" minOccurs="0"/>
 *         &lt;element name="sAuszug" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektDeatilFullRes", propOrder = {"status", "objektDetail", "sAuszug"})
public class ObjektDeatilFullRes {
    // This has the same layout as ObjektDeatilFullDatRes, but its list holds ObjektDB rather than
    // ObjektDBD entries.
    @XmlElement(required = true)
    protected ResultStatus status;
    // This is null when the optional ObjektDetail element is missing.
    @XmlElement(name = "ObjektDetail")
    protected ArrayOfObjektDB objektDetail;
    // The element name comes from the field name, so renaming the field changes the wire format.
    protected String sAuszug;

    /**
     * Ruft den Wert der status-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ResultStatus }
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
     * Legt den Wert der status-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ResultStatus }
     */
    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    /**
     * Ruft den Wert der objektDetail-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ArrayOfObjektDB }
     */
    public ArrayOfObjektDB getObjektDetail() {
        return objektDetail;
    }

    /**
     * Legt den Wert der objektDetail-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ArrayOfObjektDB }
     */
    public void setObjektDetail(ArrayOfObjektDB value) {
        this.objektDetail = value;
    }

    /**
     * Ruft den Wert der sAuszug-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSAuszug() {
        return sAuszug;
    }

    /**
     * Legt den Wert der sAuszug-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSAuszug(String value) {
        this.sAuszug = value;
    }

}
