package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_base complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_base")
@XmlSeeAlso({
	// Every licence tier class is listed so JAXB can bind a field typed as Tool_Base to the right
	// subtype.
	Tool_Base_Advanced.class,
    Tool_Base_Nettrace.class,
    Tool_Base_Export.class,
    Tool_Base_Epaper.class,
    Tool_Base_Standard.class,
    Tool_Base_Basic.class
})
public class Tool_Base
    extends LocalizedConfigParameter
    implements Serializable
{

    // This is the same number, 44441L, as in every tier subclass. Serialization checks the UID per
    // class, so sharing it causes no clash.
    private final static long serialVersionUID = 44441L;
    // Kept as a Boolean so that a missing attribute (null) can be told apart from an explicit
    // false.
    @XmlAttribute(name = "use")
    protected Boolean use;
    // The id is required and of anySimpleType, so the adapter brings it in as an Object whose
    // concrete type callers must not assume.
    @XmlAttribute(name = "id_tool_base", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Tool_Base;
    // RowID has no default. It stays null when the attribute is absent, and getRowID passes that
    // null on.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the use property.
     *
     * @return possible object is
     * {@link Boolean }
     *
     */
    public boolean isUse() {
        // A tool with no use attribute is on by default; only an explicit false turns it off.
        if (use == null) {
            return true;
        } else {
            return use;
        }
    }

    /**
     * Sets the value of the use property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     *
     */
    public void setUse(Boolean value) {
        // Passing null brings back the default, so isUse then reports true again.
        this.use = value;
    }

    /**
     * Gets the value of the id_Tool_Base property.
     *
     * @return possible object is
     * {@link Object }
     *
     */
    public Object getId_Tool_Base() {
        return id_Tool_Base;
    }

    /**
     * Sets the value of the id_Tool_Base property.
     *
     * @param value allowed object is
     *              {@link Object }
     *
     */
    public void setId_Tool_Base(Object value) {
        this.id_Tool_Base = value;
    }

    /**
     * Gets the value of the rowID property.
     *
     * @return possible object is
     * {@link Long }
     *
     */
    public Long getRowID() {
        // Callers unboxing this to long must check for null first.
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     *
     * @param value allowed object is
     *              {@link Long }
     *
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
