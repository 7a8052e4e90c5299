package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the SESSION_LOCKOUTS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "SESSION_LOCKOUTS")
public class SESSION_LOCKOUTS_Config extends NamedParameter implements Serializable {

    // Changing this value makes instances serialized with the old one fail to deserialize.
    private static final long serialVersionUID = 44442L;

    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * The TEMPORARY_LOCKOUT elements of this element, in their configured order.
     */
    public List<TEMPORARY_LOCKOUT_Config> getTEMPORARY_LOCKOUTS() {
        // Builds a new list on every call, so adding to or removing from the result does not
        // change this element. It holds only the TEMPORARY_LOCKOUT children of content, in
        // document order, and is empty when there are none.
        List<TEMPORARY_LOCKOUT_Config> lockouts = new ArrayList<TEMPORARY_LOCKOUT_Config>();
        for (NamedParameter child : content) {
            if (child instanceof TEMPORARY_LOCKOUT_Config) {
                lockouts.add((TEMPORARY_LOCKOUT_Config) child);
            }
        }
        return lockouts;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
