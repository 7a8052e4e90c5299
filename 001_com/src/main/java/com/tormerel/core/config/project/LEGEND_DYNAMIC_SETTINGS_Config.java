package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LEGEND_DYNAMIC_SETTINGS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "LEGEND_DYNAMIC_SETTINGS")
public class LEGEND_DYNAMIC_SETTINGS_Config extends LocalizedConfigParameter implements Serializable {

    // Same value as the other config classes. Changing it makes earlier serialized instances fail
    // to deserialize.
    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "is_minimal")
    protected Boolean is_Minimal;
    // label_size and max_trim_percentage are stored as raw strings, without parsing.
    @XmlAttribute(name = "label_size")
    protected String label_Size;
    @XmlAttribute(name = "max_trim_percentage")
    protected String max_Trim_Percentage;
    @XmlAttribute(name = "force_geometry_type_order")
    protected Boolean force_Geometry_Type_Order;
    @XmlAttribute(name = "force_toc_order")
    protected Boolean force_Toc_Order;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Unlike the other flags, this returns the Boolean itself, which is null when the attribute is
    // absent. Unboxing it directly can throw NullPointerException.
    public Boolean isIs_Minimal() {
        return is_Minimal;
    }

    public void setIs_Minimal(Boolean value) {
        this.is_Minimal = value;
    }

    public String getLabel_Size() {
        return label_Size;
    }

    public void setLabel_Size(String value) {
        this.label_Size = value;
    }

    public String getMax_Trim_Percentage() {
        return max_Trim_Percentage;
    }

    public void setMax_Trim_Percentage(String value) {
        this.max_Trim_Percentage = value;
    }

    // Absent reads as false. Use isSetForce_Geometry_Type_Order to tell that apart from an
    // explicit false.
    public boolean isForce_Geometry_Type_Order() {
        if (force_Geometry_Type_Order == null) {
            return false;
        } else {
            return force_Geometry_Type_Order;
        }
    }

    public void setForce_Geometry_Type_Order(Boolean value) {
        this.force_Geometry_Type_Order = value;
    }

    public boolean isForce_Toc_Order() {
        if (force_Toc_Order == null) {
            return false;
        } else {
            return force_Toc_Order;
        }
    }

    public void setForce_Toc_Order(Boolean value) {
        this.force_Toc_Order = value;
    }

    // The isSet methods report whether the attribute was present. Calling the matching setter with
    // null makes them return false again.
    public boolean isSetIs_Minimal() {
        return (this.is_Minimal != null);
    }

    public boolean isSetLabel_Size() {
        return (this.label_Size != null);
    }

    public boolean isSetMax_Trim_Percentage() {
        return (this.max_Trim_Percentage != null);
    }

    public boolean isSetForce_Geometry_Type_Order() {
        return (this.force_Geometry_Type_Order != null);
    }

    public boolean isSetForce_Toc_Order() {
        return (this.force_Toc_Order != null);
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
