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
 * Java class for the CLEANUP_AGS_SERVICES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"cleanup_ags_services", "content"})
@XmlRootElement(name = "CLEANUP_AGS_SERVICES")
public class CLEANUP_AGS_SERVICES_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // propOrder names this field, so a rename must update both. CLEANUP_AGS_SERVICE elements are
    // written ahead of the content children.
    @XmlElement(name = "CLEANUP_AGS_SERVICE")
    protected List<CLEANUP_AGS_SERVICE_Config> cleanup_ags_services = new FixedList<CLEANUP_AGS_SERVICE_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // A null field is replaced by an empty list, so this never returns null. Callers get the field
    // itself, so their edits show up in this element.
    public List<CLEANUP_AGS_SERVICE_Config> getCLEANUP_AGS_SERVICES() {
        if (cleanup_ags_services == null) {
            cleanup_ags_services = new FixedList<CLEANUP_AGS_SERVICE_Config>();
        }
        return this.cleanup_ags_services;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
