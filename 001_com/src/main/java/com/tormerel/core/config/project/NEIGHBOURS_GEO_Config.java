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
 * Java class for the NEIGHBOURS_GEO element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"target_layer_geos", "content"})
@XmlRootElement(name = "NEIGHBOURS_GEO")
public class NEIGHBOURS_GEO_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "TARGET_LAYER_GEO")
    protected List<TARGET_LAYER_GEO_Config> target_layer_geos = new FixedList<TARGET_LAYER_GEO_Config>();
    @XmlAttribute(name = "use")
    protected Boolean use;
    @XmlAttribute(name = "max_distance")
    protected Double max_Distance;
    @XmlAttribute(name = "result_count")
    protected Integer result_Count;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns the live list, not a copy, and never null. Callers add target layers by changing it.
    public List<TARGET_LAYER_GEO_Config> getTARGET_LAYER_GEOS() {
        if (target_layer_geos == null) {
            target_layer_geos = new FixedList<TARGET_LAYER_GEO_Config>();
        }
        return this.target_layer_geos;
    }

    // An absent use attribute reads as false. Passing null to the setter restores that.
    public boolean isUse() {
        if (use == null) {
            return false;
        } else {
            return use;
        }
    }

    public void setUse(Boolean value) {
        this.use = value;
    }

    // An absent max_distance reads as 0.0, which cannot be told apart from an explicit 0.
    public double getMax_Distance() {
        if (max_Distance == null) {
            return 0.0;
        } else {
            return max_Distance;
        }
    }

    public void setMax_Distance(Double value) {
        this.max_Distance = value;
    }

    // Unlike NEIGHBOURS_Config, no default applies here: this returns null when result_count is
    // absent. Unboxing that into an int throws NullPointerException.
    public Integer getResult_Count() {
        return result_Count;
    }

    public void setResult_Count(Integer value) {
        this.result_Count = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
