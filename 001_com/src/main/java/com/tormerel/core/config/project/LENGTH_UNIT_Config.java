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
 * Java class for the LENGTH_UNIT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "LENGTH_UNIT")
public class LENGTH_UNIT_Config extends LocalizedConfigParameter implements Serializable {

    // The same value as the other configuration classes; changing it makes previously serialized
    // instances fail to deserialize with InvalidClassException.
    private static final long serialVersionUID = 44441L;

    // Null when the attribute is absent; the getter gives no default, so callers must handle null.
    @XmlAttribute(name = "length_unit")
    protected Length_Unit_List length_Unit;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Stays null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Length_Unit_List getLength_Unit() {
        return length_Unit;
    }

    public void setLength_Unit(Length_Unit_List value) {
        this.length_Unit = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
