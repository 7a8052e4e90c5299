package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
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
 * Java class for the LIMITS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "LIMITS")
public class LIMITS extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Absence is kept as null so the getter can supply a default. A stored 0 and a missing
    // attribute both read as 0.
    @XmlAttribute(name = "max_row_count")
    protected Long max_Row_Count;
    @XmlAttribute(name = "max_listvalue_count")
    protected Long max_Listvalue_Count;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns 0 when max_row_count is absent. Any meaning of 0 is left to callers.
    public long getMax_Row_Count() {
        if (max_Row_Count == null) {
            return 0L;
        } else {
            return max_Row_Count;
        }
    }

    public void setMax_Row_Count(Long value) {
        this.max_Row_Count = value;
    }

    // Returns 500 when max_listvalue_count is absent. For example, no attribute gives 500, and
    // max_listvalue_count="20" gives 20.
    public long getMax_Listvalue_Count() {
        if (max_Listvalue_Count == null) {
            return 500L;
        } else {
            return max_Listvalue_Count;
        }
    }

    public void setMax_Listvalue_Count(Long value) {
        this.max_Listvalue_Count = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
