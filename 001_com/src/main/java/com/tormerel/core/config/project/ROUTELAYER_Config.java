package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Unlike its siblings this type carries a named schema type, routelayer_, so renaming it changes
 * the generated schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "routelayer_", propOrder = { "routeidfield" })
@XmlRootElement(name = "ROUTELAYER")
public class ROUTELAYER_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    // One required ROUTEIDFIELD child; the getter still returns null if the element is missing.
    @XmlElement(name = "ROUTEIDFIELD", required = true)
    protected ROUTEIDFIELD_Config routeidfield;
    // Held as Object through AnySimpleTypeAdapter, so its Java type comes from that adapter.
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;

    // Static, so it is a code constant and is not written to the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the routeidfield property.
     * 
     * @return possible object is {@link ROUTEIDFIELD_Config }
     * 
     */
    public ROUTEIDFIELD_Config getROUTEIDFIELD() {
        return routeidfield;
    }

    /**
     * Sets the value of the routeidfield property.
     * 
     * @param value
     *            allowed object is {@link ROUTEIDFIELD_Config }
     * 
     */
    public void setROUTEIDFIELD(final ROUTEIDFIELD_Config value) {
        this.routeidfield = value;
    }

    /**
     * Gets the value of the refLayeridMapping property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    /**
     * Sets the value of the refLayeridMapping property.
     * 
     * @param value
     *            allowed object is {@link Object }
     * 
     */
    public void setRef_Layerid_Mapping(final Object value) {
        this.ref_Layerid_Mapping = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setRowID(final Long value) {
        this.rowID = value;
    }

}
