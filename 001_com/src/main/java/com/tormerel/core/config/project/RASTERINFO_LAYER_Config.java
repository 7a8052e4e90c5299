package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for rasterinfo_layer complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RASTERINFO_LAYER")
@SuppressWarnings("all")
public class RASTERINFO_LAYER_Config extends LocalizedConfigParameter implements Serializable {
    /**
     * The serialVersionUID must stay fixed while serialized instances may still be read back.
     */
    private final static long serialVersionUID = 44441L;
    /**
     * Kept as Object through AnySimpleTypeAdapter, and required only for schema generation, so it
     * can be null or of a type other than String.
     */
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    /**
     * No default is applied; an absent unit reads as null.
     */
    @XmlAttribute(name = "unit")
    protected String unit;
    /**
     * Static and final, so JAXB does not bind it; the value comes from this declaration, not from
     * any document.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the ref_Layerid_Mapping property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    /**
     * Sets the value of the ref_Layerid_Mapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
