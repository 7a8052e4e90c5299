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
 * With FIELD access, propOrder must name the fields exactly. The order shown here is the order of
 * the child elements in the marshalled TOOLGROUP_MEASURE, and a rename that is not mirrored here
 * breaks creation of the JAXB context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tool_MEASURE_POINT", "tool_MEASURE_LINE",
	"tool_MEASURE_AREA", "tool_MEASURE_PERPENDICULAR",
	"tool_MEASURE_ARCLENGTH", "tool_MARKUP", "tool_MEETINGPOINT",
	"tool_CUSTOM_MEASURES" })
@XmlRootElement(name = "TOOLGROUP_MEASURE")
public class TOOLGROUP_MEASURE_Config extends LocalizedConfigParameter
	implements Serializable {

    // This is the same serialVersionUID as the other toolgroup classes. Changing it invalidates
    // existing serialized instances of this class only.
    private static final long serialVersionUID = 44441L;
    @XmlElement(name = "TOOL_MEASURE_POINT")
    protected TOOL_MEASURE_POINT_Config tool_MEASURE_POINT;
    @XmlElement(name = "TOOL_MEASURE_LINE")
    protected TOOL_MEASURE_LINE_Config tool_MEASURE_LINE;
    @XmlElement(name = "TOOL_MEASURE_AREA")
    protected TOOL_MEASURE_AREA_Config tool_MEASURE_AREA;
    @XmlElement(name = "TOOL_MEASURE_PERPENDICULAR")
    protected TOOL_MEASURE_PERPENDICULAR_Config tool_MEASURE_PERPENDICULAR;
    @XmlElement(name = "TOOL_MEASURE_ARCLENGTH")
    protected TOOL_MEASURE_ARCLENGTH_Config tool_MEASURE_ARCLENGTH;
    // TOOL_MARKUP and TOOL_MEETINGPOINT belong to this measure group, so they are written between
    // the arc length tool and the custom measures, as propOrder dictates.
    @XmlElement(name = "TOOL_MARKUP")
    protected TOOL_MARKUP_Config tool_MARKUP;
    @XmlElement(name = "TOOL_MEETINGPOINT")
    protected TOOL_MEETINGPOINT_Config tool_MEETINGPOINT;
    // Each TOOL_CUSTOM_MEASURE element becomes one entry here, in document order. JAXB adds
    // entries through the field because no setter exists.
    @XmlElement(name = "TOOL_CUSTOM_MEASURE")
    protected List<Tool_Web_Integration_Customtool_> tool_CUSTOM_MEASURES;
    // This is an untyped simple attribute handled by AnySimpleTypeAdapter. Readers receive an
    // Object and must check its type themselves.
    @XmlAttribute(name = "ref_tool_base")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Tool_Base;
    // Null means no RowID attribute was present; JAXB omits the attribute for null on output.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public TOOLGROUP_MEASURE_Config() {
	// Creating the list here means a new group starts with an empty, non-null custom list before
	// any unmarshalling or getter call.
	tool_CUSTOM_MEASURES = new FixedList<Tool_Web_Integration_Customtool_>();
    }

    /**
     * Gets the value of the TOOLMEASUREPOINT property.
     * 
     * @return possible object is {@link TOOL_MEASURE_POINT_Config }
     * 
     */
    public TOOL_MEASURE_POINT_Config getTOOL_MEASURE_POINT() {
	return tool_MEASURE_POINT;
    }

    /**
     * Sets the value of the TOOLMEASUREPOINT property.
     * 
     * @param value
     *            allowed object is {@link TOOL_MEASURE_POINT_Config }
     * 
     */
    public void setTOOL_MEASURE_POINT(TOOL_MEASURE_POINT_Config value) {
	this.tool_MEASURE_POINT = value;
    }

    /**
     * Gets the value of the TOOLMEASURELINE property.
     * 
     * @return possible object is {@link TOOL_MEASURE_LINE_Config }
     * 
     */
    public TOOL_MEASURE_LINE_Config getTOOL_MEASURE_LINE() {
	return tool_MEASURE_LINE;
    }

    /**
     * Sets the value of the TOOLMEASURELINE property.
     * 
     * @param value
     *            allowed object is {@link TOOL_MEASURE_LINE_Config }
     * 
     */
    public void setTOOL_MEASURE_LINE(TOOL_MEASURE_LINE_Config value) {
	this.tool_MEASURE_LINE = value;
    }

    /**
     * Gets the value of the TOOLMEASUREAREA property.
     * 
     * @return possible object is {@link TOOL_MEASURE_AREA_Config }
     * 
     */
    public TOOL_MEASURE_AREA_Config getTOOL_MEASURE_AREA() {
	return tool_MEASURE_AREA;
    }

    /**
     * Sets the value of the TOOLMEASUREAREA property.
     * 
     * @param value
     *            allowed object is {@link TOOL_MEASURE_AREA_Config }
     * 
     */
    public void setTOOL_MEASURE_AREA(TOOL_MEASURE_AREA_Config value) {
	this.tool_MEASURE_AREA = value;
    }

    /**
     * Gets the value of the TOOLMEASUREPERPENDICULAR property.
     * 
     * @return possible object is {@link TOOL_MEASURE_PERPENDICULAR_Config }
     * 
     */
    public TOOL_MEASURE_PERPENDICULAR_Config getTOOL_MEASURE_PERPENDICULAR() {
	return tool_MEASURE_PERPENDICULAR;
    }

    /**
     * Sets the value of the TOOLMEASUREPERPENDICULAR property.
     * 
     * @param value
     *            allowed object is {@link TOOL_MEASURE_PERPENDICULAR_Config }
     * 
     */
    public void setTOOL_MEASURE_PERPENDICULAR(
	    TOOL_MEASURE_PERPENDICULAR_Config value) {
	this.tool_MEASURE_PERPENDICULAR = value;
    }

    /**
     * Gets the value of the TOOLMEASUREARCLENGTH property.
     * 
     * @return possible object is {@link TOOL_MEASURE_ARCLENGTH_Config }
     * 
     */
    public TOOL_MEASURE_ARCLENGTH_Config getTOOL_MEASURE_ARCLENGTH() {
	return tool_MEASURE_ARCLENGTH;
    }

    /**
     * Sets the value of the TOOLMEASUREARCLENGTH property.
     * 
     * @param value
     *            allowed object is {@link TOOL_MEASURE_ARCLENGTH_Config }
     * 
     */
    public void setTOOL_MEASURE_ARCLENGTH(TOOL_MEASURE_ARCLENGTH_Config value) {
	this.tool_MEASURE_ARCLENGTH = value;
    }

    /**
     * Gets the value of the TOOLMARKUP property.
     * 
     * @return possible object is {@link TOOL_MARKUP_Config }
     * 
     */
    public TOOL_MARKUP_Config getTOOL_MARKUP() {
	return tool_MARKUP;
    }

    /**
     * Sets the value of the TOOLMARKUP property.
     * 
     * @param value
     *            allowed object is {@link TOOL_MARKUP_Config }
     * 
     */
    public void setTOOL_MARKUP(TOOL_MARKUP_Config value) {
	this.tool_MARKUP = value;
    }

    /**
     * Gets the value of the TOOLMEETINGPOINT property.
     * 
     * @return possible object is {@link TOOL_MEETINGPOINT_Config }
     * 
     */
    public TOOL_MEETINGPOINT_Config getTOOL_MEETINGPOINT() {
	return tool_MEETINGPOINT;
    }

    /**
     * Sets the value of the TOOLMEETINGPOINT property.
     * 
     * @param value
     *            allowed object is {@link TOOL_MEETINGPOINT_Config }
     * 
     */
    public void setTOOL_MEETINGPOINT(TOOL_MEETINGPOINT_Config value) {
	this.tool_MEETINGPOINT = value;
    }

    /**
     * Gets the value of the TOOLCUSTOMMEASURE property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside JAXB object. This is why
     * there is not a <CODE>set</CODE> method for the TOOLCUSTOMMEASURE property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTOOL_CUSTOM_MEASURES().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Tool_Web_Integration_Customtool_ }
     * 
     * 
     */
    public List<Tool_Web_Integration_Customtool_> getTOOL_CUSTOM_MEASURES() {
	// The protected field may be reset to null by a subclass. Lazily recreating the list here
	// guarantees callers can add to the result without a null check.
	if (tool_CUSTOM_MEASURES == null) {
	    tool_CUSTOM_MEASURES = new FixedList<Tool_Web_Integration_Customtool_>();
	}
	return this.tool_CUSTOM_MEASURES;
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
