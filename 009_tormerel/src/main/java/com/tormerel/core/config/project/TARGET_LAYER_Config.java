package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * Root TARGET_LAYER element holding only attributes, with no child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TARGET_LAYER")
public class TARGET_LAYER_Config
    extends ProjectConfigParameter
    implements Serializable
{

    private final static long serialVersionUID = 44441L;
    /**
     * Required reference of any simple type through AnySimpleTypeAdapter; callers must not assume
     * its Java class.
     */
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    @XmlAttribute(name = "use_mapview")
    protected Boolean use_Mapview;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der ref_Layerid_Mapping-Eigenschaft ab.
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
     * Legt den Wert der ref_Layerid_Mapping-Eigenschaft fest.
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
     * Ruft den Wert der use_Mapview-Eigenschaft ab.
     * 
     */
    public boolean isUse_Mapview() {
        // A missing use_mapview attribute reads as false; the field stays null, so the attribute
        // is still omitted on output.
        if (use_Mapview == null) {
            return false;
        } else {
            return use_Mapview;
        }
    }

    /**
     * Legt den Wert der use_Mapview-Eigenschaft fest.
     * 
     */
    public void setUse_Mapview(Boolean value) {
        this.use_Mapview = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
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
     * Legt den Wert der rowID-Eigenschaft fest.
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
