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
 * Java class for the TIMEOUT_SET_PROJECTION_GEODATA element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "TIMEOUT_SET_PROJECTION_GEODATA")
public class TIMEOUT_SET_PROJECTION_GEODATA_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // An absent timeout attribute gives 0, the same as timeout="0", so callers cannot tell the two
    // apart.
    public int getTimeout() {
        if (timeout == null) {
            return 0;
        } else {
            return timeout;
        }
    }

    // Null removes the attribute when written and makes getTimeout return 0 again.
    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    // Null when the element carried no RowID attribute; unlike getTimeout there is no default.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
