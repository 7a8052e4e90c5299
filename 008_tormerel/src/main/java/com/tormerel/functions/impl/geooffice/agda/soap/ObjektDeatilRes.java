package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für ObjektDeatilRes complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType name="ObjektDeatilRes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="ResultStatus"/>
 *         &lt;element name="ObjektDetail" type="ObjektDB"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektDeatilRes", propOrder = {"status", "objektDetail"})
public class ObjektDeatilRes {
    // Both elements are required, but unmarshalling still leaves a field null if its element is
    // missing, so check before dereferencing.
    @XmlElement(required = true)
    protected ResultStatus status;
    // This is a single ObjektDB, not a list, unlike the Full response types.
    @XmlElement(name = "ObjektDetail", required = true)
    protected ObjektDB objektDetail;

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

}
