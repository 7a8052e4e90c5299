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
 * Maps one RIBBON_TOOL element, which has only attributes and no child elements, hence no
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RIBBON_TOOL")
public class RIBBON_TOOL_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;
    /**
     * Kept as Object through AnySimpleTypeAdapter, so its runtime type depends on that adapter,
     * not on this class.
     */
    @XmlAttribute(name = "ref_tool_base", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Tool_Base;

    /**
     * Static, so JAXB does not bind it and it stays the same for every instance.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the refToolBase property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getRef_Tool_Base() {
        return ref_Tool_Base;
    }

    /**
     * Sets the value of the refToolBase property.
     * 
     * @param value
     *            allowed object is {@link Object }
     * 
     */
    public void setRef_Tool_Base(final Object value) {
        this.ref_Tool_Base = value;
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
