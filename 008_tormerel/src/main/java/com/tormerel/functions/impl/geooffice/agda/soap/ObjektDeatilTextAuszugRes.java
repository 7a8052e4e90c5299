package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für ObjektDeatilTextAuszugRes complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType name="ObjektDeatilTextAuszugRes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="ResultStatus"/>
 *         &lt;element name="ObjektDetail" type="ObjektDB"/>
 *         &lt;element name="Dokument" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektDeatilTextAuszugRes", propOrder = {"status", "objektDetail", "dokument"})
public class ObjektDeatilTextAuszugRes {
    // The schema matches ObjektDeatilAuszugRes except that Dokument is typed as a string rather
    // than base64 bytes.
    @XmlElement(required = true)
    protected ResultStatus status;
    @XmlElement(name = "ObjektDetail", required = true)
    protected ObjektDB objektDetail;
    // This stays null when the optional Dokument element is absent.
    @XmlElement(name = "Dokument")
    protected String dokument;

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
     * {@link ObjektDB }
     */
    public ObjektDB getObjektDetail() {
        return objektDetail;
    }

    /**
     * Legt den Wert der objektDetail-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektDB }
     */
    public void setObjektDetail(ObjektDB value) {
        this.objektDetail = value;
    }

    /**
     * Ruft den Wert der dokument-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDokument() {
        return dokument;
    }

    /**
     * Legt den Wert der dokument-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDokument(String value) {
        this.dokument = value;
    }

}
