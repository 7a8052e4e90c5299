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
 * propOrder uses field names because access is FIELD. It fixes the output order as zoom in, zoom
 * out, pan, zoom last, zoom full, continuous zoom, then custom tools. Any field rename must be
 * repeated here, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tool_ZOOMIN", "tool_ZOOMOUT", "tool_PAN",
	"tool_ZOOMLAST", "tool_ZOOMFULL", "tool_ZOOMCONTINUOUS",
	"tool_CUSTOM_NAVIGATIONS" })
@XmlRootElement(name = "TOOLGROUP_NAVIGATION")
public class TOOLGROUP_NAVIGATION_Config extends LocalizedConfigParameter
	implements Serializable {

    // This value must stay stable to read back instances serialized earlier. Changing it causes an
    // InvalidClassException on deserialization.
    private static final long serialVersionUID = 44441L;
    // All six navigation tools share the type Tool_Base_Basic; only the element name tells them
    // apart. Swapping the XmlElement names would silently exchange tools without any type error.
    @XmlElement(name = "TOOL_ZOOMIN")
    protected Tool_Base_Basic tool_ZOOMIN;
    @XmlElement(name = "TOOL_ZOOMOUT")
    protected Tool_Base_Basic tool_ZOOMOUT;
    @XmlElement(name = "TOOL_PAN")
    protected Tool_Base_Basic tool_PAN;
    @XmlElement(name = "TOOL_ZOOMLAST")
    protected Tool_Base_Basic tool_ZOOMLAST;
    @XmlElement(name = "TOOL_ZOOMFULL")
    protected Tool_Base_Basic tool_ZOOMFULL;
    @XmlElement(name = "TOOL_ZOOMCONTINUOUS")
    protected Tool_Base_Basic tool_ZOOMCONTINUOUS;
    // Repeated TOOL_CUSTOM_NAVIGATION elements accumulate here in document order. The list is
    // populated through the field since there is no setter.
    @XmlElement(name = "TOOL_CUSTOM_NAVIGATION")
    protected List<Tool_Web_Integration_Customtool_> tool_CUSTOM_NAVIGATIONS;
    // AnySimpleTypeAdapter maps the attribute to a plain Object, so any simple value is accepted.
    // The runtime type is not fixed by this class.
    @XmlAttribute(name = "ref_tool_base")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Tool_Base;
    // This is a boxed Long so that a missing RowID stays null instead of becoming 0. A null value
    // is not written as an attribute.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public TOOLGROUP_NAVIGATION_Config() {
	// Eager creation lets code that reads the field directly see an empty list rather than null on
	// a new instance.
	tool_CUSTOM_NAVIGATIONS = new FixedList<Tool_Web_Integration_Customtool_>();
    }

    /**
     * Gets the value of the TOOLZOOMIN property.
     * 
     * @return possible object is {@link Tool_Base_Basic }
     * 
     */
    public Tool_Base_Basic getTOOL_ZOOMIN() {
	return tool_ZOOMIN;
    }

    /**
     * Sets the value of the TOOLZOOMIN property.
     * 
     * @param value
     *            allowed object is {@link Tool_Base_Basic }
     * 
     */
    public void setTOOL_ZOOMIN(Tool_Base_Basic value) {
	this.tool_ZOOMIN = value;
    }

    /**
     * Gets the value of the TOOLZOOMOUT property.
     * 
     * @return possible object is {@link Tool_Base_Basic }
     * 
     */
    public Tool_Base_Basic getTOOL_ZOOMOUT() {
	return tool_ZOOMOUT;
    }

    /**
     * Sets the value of the TOOLZOOMOUT property.
     * 
     * @param value
     *            allowed object is {@link Tool_Base_Basic }
     * 
     */
    public void setTOOL_ZOOMOUT(Tool_Base_Basic value) {
	this.tool_ZOOMOUT = value;
    }

    /**
     * Gets the value of the TOOLPAN property.
     * 
     * @return possible object is {@link Tool_Base_Basic }
     * 
     */
    public Tool_Base_Basic getTOOL_PAN() {
	return tool_PAN;
    }

    /**
     * Sets the value of the TOOLPAN property.
     * 
     * @param value
     *            allowed object is {@link Tool_Base_Basic }
     * 
     */
    public void setTOOL_PAN(Tool_Base_Basic value) {
	this.tool_PAN = value;
    }

    /**
     * Gets the value of the TOOLZOOMLAST property.
     * 
     * @return possible object is {@link Tool_Base_Basic }
     * 
     */
    public Tool_Base_Basic getTOOL_ZOOMLAST() {
	return tool_ZOOMLAST;
    }

    /**
     * Sets the value of the TOOLZOOMLAST property.
     * 
     * @param value
     *            allowed object is {@link Tool_Base_Basic }
     * 
     */
    public void setTOOL_ZOOMLAST(Tool_Base_Basic value) {
	this.tool_ZOOMLAST = value;
    }

    /**
     * Gets the value of the TOOLZOOMFULL property.
     * 
     * @return possible object is {@link Tool_Base_Basic }
     * 
     */
    public Tool_Base_Basic getTOOL_ZOOMFULL() {
	return tool_ZOOMFULL;
    }

    /**
     * Sets the value of the TOOLZOOMFULL property.
     * 
     * @param value
     *            allowed object is {@link Tool_Base_Basic }
     * 
     */
    public void setTOOL_ZOOMFULL(Tool_Base_Basic value) {
	this.tool_ZOOMFULL = value;
    }

    /**
     * Gets the value of the TOOLZOOMCONTINUOUS property.
     * 
     * @return possible object is {@link Tool_Base_Basic }
     * 
     */
    public Tool_Base_Basic getTOOL_ZOOMCONTINUOUS() {
	return tool_ZOOMCONTINUOUS;
    }

    /**
     * Sets the value of the TOOLZOOMCONTINUOUS property.
     * 
     * @param value
     *            allowed object is {@link Tool_Base_Basic }
     * 
     */
    public void setTOOL_ZOOMCONTINUOUS(Tool_Base_Basic value) {
	this.tool_ZOOMCONTINUOUS = value;
    }

    /**
     * Gets the value of the TOOLCUSTOMNAVIGATION property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside JAXB object. This is why
     * there is not a <CODE>set</CODE> method for the TOOLCUSTOMNAVIGATION property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTOOL_CUSTOM_NAVIGATIONS().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Tool_Web_Integration_Customtool_ }
     * 
     * 
     */
    public List<Tool_Web_Integration_Customtool_> getTOOL_CUSTOM_NAVIGATIONS() {
	// This guards against the protected field having been set to null after construction, so the
	// getter always returns a modifiable, non-null list reference.
	if (tool_CUSTOM_NAVIGATIONS == null) {
	    tool_CUSTOM_NAVIGATIONS = new FixedList<Tool_Web_Integration_Customtool_>();
	}
	return this.tool_CUSTOM_NAVIGATIONS;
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
