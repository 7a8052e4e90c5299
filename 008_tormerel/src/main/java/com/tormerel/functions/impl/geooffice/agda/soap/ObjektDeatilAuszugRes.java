package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für ObjektDeatilAuszugRes complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType name="ObjektDeatilAuszugRes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="ResultStatus"/>
 *         &lt;element name="ObjektDetail" type="ObjektDB"/>
 *         &lt;element name="Dokument" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektDeatilAuszugRes", propOrder = {"status", "objektDetail", "dokument"})
public class ObjektDeatilAuszugRes {
    // Status and ObjektDetail are marked required. This shapes the schema and output, but
    // unmarshalling does not reject a missing element, so either field can still be null.
    @XmlElement(required = true)
    protected ResultStatus status;
    @XmlElement(name = "ObjektDetail", required = true)
    protected ObjektDB objektDetail;
    // This holds the document decoded from base64Binary. If the element is absent, it is null
    // rather than an empty array. The array is stored and returned by reference, so changes made
    // by the caller show through.
    @XmlElement(name = "Dokument")
    protected byte[] dokument;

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
     * byte[]
     */
    public byte[] getDokument() {
        return dokument;
    }

    /**
     * Legt den Wert der dokument-Eigenschaft fest.
     *
     * @param value allowed object is
     *              byte[]
     */
    public void setDokument(byte[] value) {
        this.dokument = value;
    }

}
