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
 * propOrder lists field names, as required by FIELD access. It sets the element order rectangle,
 * line, polygon, periphery, then custom selects, and renaming a field without updating this breaks
 * the JAXB context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tool_SELECT_RECTANGLE",
	"tool_SELECT_LINE", "tool_SELECT_POLYGON",
	"tool_SELECT_PERIPHERY", "tool_CUSTOM_SELECTS" })
@XmlRootElement(name = "TOOLGROUP_SELECT")
public class TOOLGROUP_SELECT_Config extends LocalizedConfigParameter
	implements Serializable {

    // This value is shared with the other toolgroup classes. Changing it makes previously
    // serialized select groups unreadable.
    private static final long serialVersionUID = 44441L;
    @XmlElement(name = "TOOL_SELECT_RECTANGLE")
    protected TOOL_SELECT_RECTANGLE_Config tool_SELECT_RECTANGLE;
    @XmlElement(name = "TOOL_SELECT_LINE")
    protected TOOL_SELECT_LINE_Config tool_SELECT_LINE;
    @XmlElement(name = "TOOL_SELECT_POLYGON")
    protected TOOL_SELECT_POLYGON_Config tool_SELECT_POLYGON;
    @XmlElement(name = "TOOL_SELECT_PERIPHERY")
    protected TOOL_SELECT_PERIPHERY_Config tool_SELECT_PERIPHERY;
    // Each TOOL_CUSTOM_SELECT element adds one entry in document order. With no setter, JAXB
    // writes into this field directly.
    @XmlElement(name = "TOOL_CUSTOM_SELECT")
    protected List<Tool_Web_Integration_Customtool_> tool_CUSTOM_SELECTS;
    // The attribute is untyped and adapted by AnySimpleTypeAdapter. Callers get an Object and must
    // not assume it is a String.
    @XmlAttribute(name = "ref_tool_base")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Tool_Base;
    // A null value means the RowID attribute is absent, and null is also omitted on output.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public TOOLGROUP_SELECT_Config() {
	// Initializing the list here makes a freshly constructed group carry an empty custom list
	// instead of null.
	tool_CUSTOM_SELECTS = new FixedList<Tool_Web_Integration_Customtool_>();
    }

    /**
     * Gets the value of the TOOLSELECTRECTANGLE property.
     * 
     * @return possible object is {@link TOOL_SELECT_RECTANGLE_Config }
     * 
     */
    public TOOL_SELECT_RECTANGLE_Config getTOOL_SELECT_RECTANGLE() {
	return tool_SELECT_RECTANGLE;
    }

    /**
     * Sets the value of the TOOLSELECTRECTANGLE property.
     * 
     * @param value
     *            allowed object is {@link TOOL_SELECT_RECTANGLE_Config }
     * 
     */
    public void setTOOL_SELECT_RECTANGLE(TOOL_SELECT_RECTANGLE_Config value) {
	this.tool_SELECT_RECTANGLE = value;
    }

    /**
     * Gets the value of the TOOLSELECTLINE property.
     * 
     * @return possible object is {@link TOOL_SELECT_LINE_Config }
     * 
     */
    public TOOL_SELECT_LINE_Config getTOOL_SELECT_LINE() {
	return tool_SELECT_LINE;
    }

    /**
     * Sets the value of the TOOLSELECTLINE property.
     * 
     * @param value
     *            allowed object is {@link TOOL_SELECT_LINE_Config }
     * 
     */
    public void setTOOL_SELECT_LINE(TOOL_SELECT_LINE_Config value) {
	this.tool_SELECT_LINE = value;
    }

    /**
     * Gets the value of the TOOLSELECTPOLYGON property.
     * 
     * @return possible object is {@link TOOL_SELECT_POLYGON_Config }
     * 
     */
    public TOOL_SELECT_POLYGON_Config getTOOL_SELECT_POLYGON() {
	return tool_SELECT_POLYGON;
    }

    /**
     * Sets the value of the TOOLSELECTPOLYGON property.
     * 
     * @param value
     *            allowed object is {@link TOOL_SELECT_POLYGON_Config }
     * 
     */
    public void setTOOL_SELECT_POLYGON(TOOL_SELECT_POLYGON_Config value) {
	this.tool_SELECT_POLYGON = value;
    }

    /**
     * Gets the value of the TOOLSELECTPERIPHERY property.
     * 
     * @return possible object is {@link TOOL_SELECT_PERIPHERY_Config }
     * 
     */
    public TOOL_SELECT_PERIPHERY_Config getTOOL_SELECT_PERIPHERY() {
	return tool_SELECT_PERIPHERY;
    }

    /**
     * Sets the value of the TOOLSELECTPERIPHERY property.
     * 
     * @param value
     *            allowed object is {@link TOOL_SELECT_PERIPHERY_Config }
     * 
     */
    public void setTOOL_SELECT_PERIPHERY(TOOL_SELECT_PERIPHERY_Config value) {
	this.tool_SELECT_PERIPHERY = value;
    }

    /**
     * Gets the value of the TOOLCUSTOMSELECT property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside JAXB object. This is why
     * there is not a <CODE>set</CODE> method for the TOOLCUSTOMSELECT property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTOOL_CUSTOM_SELECTS().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Tool_Web_Integration_Customtool_ }
     * 
     * 
     */
    public List<Tool_Web_Integration_Customtool_> getTOOL_CUSTOM_SELECTS() {
	// The protected field can be nulled by a subclass. Recreating the list here keeps the
	// guarantee that callers always receive a non-null list they can add to.
	if (tool_CUSTOM_SELECTS == null) {
	    tool_CUSTOM_SELECTS = new FixedList<Tool_Web_Integration_Customtool_>();
	}
	return this.tool_CUSTOM_SELECTS;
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
