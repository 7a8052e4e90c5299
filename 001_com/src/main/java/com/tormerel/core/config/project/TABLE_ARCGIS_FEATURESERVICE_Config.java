package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * Feature service table; shares its base fields with the map service variant through
 * Table_Arcgis_Type and differs only in its XML type and element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "table_arcgis_featureservice")
@XmlRootElement(name = "TABLE_ARCGIS_FEATURESERVICE")
public class TABLE_ARCGIS_FEATURESERVICE_Config
    extends Table_Arcgis_Type
    implements Serializable
{

    /**
     * Every class here shares serialVersionUID 44441L. Changing it makes Java serialization reject
     * streams written with the old value, throwing InvalidClassException.
     */
    private final static long serialVersionUID = 44441L;
    /**
     * Required attribute bound through AnySimpleTypeAdapter, so the Java type of the value depends
     * on that adapter and callers should not cast it blindly.
     */
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;

    /**
     * Ruft den Wert der ref_Layerid_Mapping-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Layerid_Mapping() {
        // Null until XML supplies the attribute or the setter runs, because the field has no
        // initial value.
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
        // Accepts any object, including null. Nothing here enforces required = true; that rule
        // only comes from the schema.
        this.ref_Layerid_Mapping = value;
    }

}
