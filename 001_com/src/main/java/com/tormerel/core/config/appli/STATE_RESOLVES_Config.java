package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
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
 * Java class for the STATE_RESOLVES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"state_resolves", "content"})
@XmlRootElement(name = "STATE_RESOLVES")
public class STATE_RESOLVES_Config extends NamedParameter implements Serializable {

    // Changing this value makes instances serialized with the old one fail to deserialize.
    private static final long serialVersionUID = 44442L;

    // STATE_RESOLVE children bind here, not into content; propOrder writes them before the other
    // children.
    @XmlElement(name = "STATE_RESOLVE")
    protected List<STATE_RESOLVE_Config> state_resolves = new FixedList<STATE_RESOLVE_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Recreates the list if null, so callers always get one to add to. It returns the field
    // itself, so changes to it change this element.
    public List<STATE_RESOLVE_Config> getSTATE_RESOLVES() {
        if (state_resolves == null) {
            state_resolves = new FixedList<STATE_RESOLVE_Config>();
        }
        return this.state_resolves;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
