package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With FIELD access JAXB binds the fields themselves, not the getters. Each propOrder entry must
 * therefore match a field name exactly, and the list fixes the order of the child elements when
 * this group is written out. Renaming a field without updating propOrder makes the JAXB context
 * fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tool_IDENTIFY_LAYER", "tool_RASTERINFO",
	"tool_CUSTOM_IDENTIFIES" })
@XmlRootElement(name = "TOOLGROUP_IDENTIFY")
public class TOOLGROUP_IDENTIFY_Config extends LocalizedConfigParameter
	implements Serializable {

    // Changing this value makes previously serialized instances of this class fail to deserialize
    // with an InvalidClassException.
    private static final long serialVersionUID = 44441L;
    @XmlElement(name = "TOOL_IDENTIFY_LAYER")
    protected TOOL_IDENTIFY_LAYER_Config tool_IDENTIFY_LAYER;
    @XmlElement(name = "TOOL_RASTERINFO")
    protected TOOL_RASTERINFO_Config tool_RASTERINFO;
    // Repeated TOOL_CUSTOM_IDENTIFY elements are collected into this list in document order.
    // Because there is no setter, JAXB fills the list through the field itself.
    @XmlElement(name = "TOOL_CUSTOM_IDENTIFY")
    protected List<Tool_Web_Integration_Customtool_> tool_CUSTOM_IDENTIFIES;
    // This attribute is typed as Object and converted through AnySimpleTypeAdapter, so any simple
    // XML value is accepted. Callers must check the runtime type before casting it.
    @XmlAttribute(name = "ref_tool_base")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Tool_Base;
    // This is a boxed Long, so null means the attribute is absent; JAXB leaves it out when
    // marshalling a null value.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public TOOLGROUP_IDENTIFY_Config() {
	// The list is created eagerly so that a freshly constructed group already exposes an empty
	// list. Code that reads the field directly, not through the getter, then does not have to
	// handle null.
	tool_CUSTOM_IDENTIFIES = new FixedList<Tool_Web_Integration_Customtool_>();
    }

    /**
     * Gets the value of the TOOLIDENTIFYLAYER property.
     * 
     * @return possible object is {@link TOOL_IDENTIFY_LAYER_Config }
     * 
     */
    public TOOL_IDENTIFY_LAYER_Config getTOOL_IDENTIFY_LAYER() {
	return tool_IDENTIFY_LAYER;
    }

    /**
     * Sets the value of the TOOLIDENTIFYLAYER property.
     * 
     * @param value
     *            allowed object is {@link TOOL_IDENTIFY_LAYER_Config }
     * 
     */
    public void setTOOL_IDENTIFY_LAYER(TOOL_IDENTIFY_LAYER_Config value) {
	this.tool_IDENTIFY_LAYER = value;
    }

    /**
     * Gets the value of the TOOLRASTERINFO property.
     * 
     * @return possible object is {@link TOOL_RASTERINFO_Config }
     * 
     */
    public TOOL_RASTERINFO_Config getTOOL_RASTERINFO() {
	return tool_RASTERINFO;
    }

    /**
     * Sets the value of the TOOLRASTERINFO property.
     * 
     * @param value
     *            allowed object is {@link TOOL_RASTERINFO_Config }
     * 
     */
    public void setTOOL_RASTERINFO(TOOL_RASTERINFO_Config value) {
	this.tool_RASTERINFO = value;
    }

    /**
     * Gets the value of the TOOLCUSTOMIDENTIFY property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside JAXB object. This is why
     * there is not a <CODE>set</CODE> method for the TOOLCUSTOMIDENTIFY property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTOOL_CUSTOM_IDENTIFIES().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Tool_Web_Integration_Customtool_ }
     * 
     * 
     */
    public List<Tool_Web_Integration_Customtool_> getTOOL_CUSTOM_IDENTIFIES() {
	// This null check still matters despite the constructor, because subclasses can reassign the
	// protected field to null. It keeps the promise that this getter never returns null.
	if (tool_CUSTOM_IDENTIFIES == null) {
	    tool_CUSTOM_IDENTIFIES = new FixedList<Tool_Web_Integration_Customtool_>();
	}
	return this.tool_CUSTOM_IDENTIFIES;
    }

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
    public void setRef_Tool_Base(Object value) {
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
    public void setRowID(Long value) {
	this.rowID = value;
    }

}
