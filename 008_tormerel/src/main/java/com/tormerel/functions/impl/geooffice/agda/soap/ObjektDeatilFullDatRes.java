package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für ObjektDeatilFullDatRes complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType name="ObjektDeatilFullDatRes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="ResultStatus"/>
 *         &lt;element name="ObjektDetail" type="ArrayOfObjektDBD" minOccurs="0"/>
 *         &lt;element name="sAuszug" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektDeatilFullDatRes", propOrder = {"status", "objektDetail", "sAuszug"})
public class ObjektDeatilFullDatRes {
    // Status is the only required element. The other two are optional and may be null.
    @XmlElement(required = true)
    protected ResultStatus status;
    // A wrapper for the DBD variant of the detail list. When no details are sent, it is null, not
    // an empty wrapper.
    @XmlElement(name = "ObjektDetail")
    protected ArrayOfObjektDBD objektDetail;
    // Without @XmlElement, the element name defaults to the field name, sAuszug. Renaming the
    // field would change the XML name.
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
     * {@link ArrayOfObjektDBD }
     */
    public ArrayOfObjektDBD getObjektDetail() {
        return objektDetail;
    }

    /**
     * Legt den Wert der objektDetail-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ArrayOfObjektDBD }
     */
    public void setObjektDetail(ArrayOfObjektDBD value) {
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
