package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the NEIGHBOURS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"target_layers", "content"})
@XmlRootElement(name = "NEIGHBOURS")
public class NEIGHBOURS_Config extends LocalizedConfigParameter implements Serializable {

    // Changing this serialVersionUID makes previously serialized instances of this class
    // unreadable.
    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "TARGET_LAYER")
    protected List<TARGET_LAYER_Config> target_layers = new FixedList<TARGET_LAYER_Config>();
    @XmlAttribute(name = "max_distance")
    protected Double max_Distance;
    @XmlAttribute(name = "result_count")
    protected Integer result_Count;
    @XmlAttribute(name = "timeout")
    protected BigInteger timeout;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns the live list, not a copy. There is no setter, so callers change target layers by
    // changing this list. A null field is replaced, so callers never get null.
    public List<TARGET_LAYER_Config> getTARGET_LAYERS() {
        if (target_layers == null) {
            target_layers = new FixedList<TARGET_LAYER_Config>();
        }
        return this.target_layers;
    }

    // An absent max_distance reads as 0.0, so callers cannot tell it from an explicit 0.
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

    // Defaults to 1 when result_count is absent. NEIGHBOURS_GEO_Config returns null instead for
    // the same attribute.
    public int getResult_Count() {
        if (result_Count == null) {
            return 1;
        } else {
            return result_Count;
        }
    }

    public void setResult_Count(Integer value) {
        this.result_Count = value;
    }

    // No default applies: returns null when the timeout attribute is absent.
    public BigInteger getTimeout() {
        return timeout;
    }

    public void setTimeout(BigInteger value) {
        this.timeout = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
