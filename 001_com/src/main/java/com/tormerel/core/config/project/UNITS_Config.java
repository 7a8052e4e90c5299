package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the UNITS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"length_units", "area_units", "angle_units", "content"})
@XmlRootElement(name = "UNITS")
public class UNITS_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Each unit block is a single optional child. The field is null when the element is absent.
    @XmlElement(name = "LENGTH_UNITS")
    protected LENGTH_UNITS_Config length_units;
    @XmlElement(name = "AREA_UNITS")
    protected AREA_UNITS_Config area_units;
    @XmlElement(name = "ANGLE_UNITS")
    protected ANGLE_UNITS_Config angle_units;
    // Nothing here checks that a default unit appears among the units listed in the matching
    // *_UNITS block. The two are read independently.
    @XmlAttribute(name = "default_length_unit")
    protected Length_Unit_List default_Length_Unit;
    @XmlAttribute(name = "default_area_unit")
    protected Area_Unit_List default_Area_Unit;
    @XmlAttribute(name = "default_angle_unit")
    protected Angle_Unit_List default_Angle_Unit;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Declaring RowID after content does not change element order, because attributes take no part
    // in propOrder.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // The upper-case getter names mirror the XML element names. propOrder, however, refers to the
    // lower-case field names, so those must be kept in step with it.
    public LENGTH_UNITS_Config getLENGTH_UNITS() {
        return length_units;
    }

    public void setLENGTH_UNITS(LENGTH_UNITS_Config value) {
        this.length_units = value;
    }

    public AREA_UNITS_Config getAREA_UNITS() {
        return area_units;
    }

    public void setAREA_UNITS(AREA_UNITS_Config value) {
        this.area_units = value;
    }

    public ANGLE_UNITS_Config getANGLE_UNITS() {
        return angle_units;
    }

    public void setANGLE_UNITS(ANGLE_UNITS_Config value) {
        this.angle_units = value;
    }

    // Returns null when default_length_unit is absent, with no fallback to the first listed unit.
    public Length_Unit_List getDefault_Length_Unit() {
        return default_Length_Unit;
    }

    public void setDefault_Length_Unit(Length_Unit_List value) {
        this.default_Length_Unit = value;
    }

    public Area_Unit_List getDefault_Area_Unit() {
        return default_Area_Unit;
    }

    public void setDefault_Area_Unit(Area_Unit_List value) {
        this.default_Area_Unit = value;
    }

    public Angle_Unit_List getDefault_Angle_Unit() {
        return default_Angle_Unit;
    }

    public void setDefault_Angle_Unit(Angle_Unit_List value) {
        this.default_Angle_Unit = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
