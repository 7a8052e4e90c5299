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
 * Java class for the CLEANUP_DATA_SHARES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"cleanup_data_shares", "content"})
@XmlRootElement(name = "CLEANUP_DATA_SHARES")
public class CLEANUP_DATA_SHARES_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // propOrder names this field, so a rename must update both. CLEANUP_DATA_SHARE elements are
    // written before the content children.
    @XmlElement(name = "CLEANUP_DATA_SHARE")
    protected List<CLEANUP_DATA_SHARE_Config> cleanup_data_shares = new FixedList<CLEANUP_DATA_SHARE_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when absent, and then JAXB writes no RowID.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null: a null field becomes an empty list first. The field itself is returned,
    // so changes to the list change this element.
    public List<CLEANUP_DATA_SHARE_Config> getCLEANUP_DATA_SHARES() {
        if (cleanup_data_shares == null) {
            cleanup_data_shares = new FixedList<CLEANUP_DATA_SHARE_Config>();
        }
        return this.cleanup_data_shares;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
