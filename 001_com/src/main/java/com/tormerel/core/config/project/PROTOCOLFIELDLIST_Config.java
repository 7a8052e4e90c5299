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
 * Java class for the PROTOCOLFIELDLIST element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"protocolfields", "protocolfield_date", "protocolfield_epaper", "protocolfield_fidset", "protocolfield_user", "content"})
@XmlRootElement(name = "PROTOCOLFIELDLIST")
public class PROTOCOLFIELDLIST_Config extends LocalizedConfigParameter implements Serializable {

    // propOrder writes PROTOCOLFIELD entries first, then DATE, EPAPER, FIDSET and USER, then
    // content. Renaming any of these fields requires the same change in propOrder.
    private static final long serialVersionUID = 44441L;

    // Repeated PROTOCOLFIELD elements collect here in document order.
    @XmlElement(name = "PROTOCOLFIELD")
    protected List<PROTOCOLFIELD_Config> protocolfields = new FixedList<PROTOCOLFIELD_Config>();
    // These four fields share Type_Protocolfield but are told apart by element name. Each takes at
    // most one element, and a missing one leaves its field null.
    @XmlElement(name = "PROTOCOLFIELD_DATE")
    protected Type_Protocolfield protocolfield_date;
    @XmlElement(name = "PROTOCOLFIELD_EPAPER")
    protected Type_Protocolfield protocolfield_epaper;
    @XmlElement(name = "PROTOCOLFIELD_FIDSET")
    protected Type_Protocolfield protocolfield_fidset;
    @XmlElement(name = "PROTOCOLFIELD_USER")
    protected Type_Protocolfield protocolfield_user;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // No setter exists, so callers change the returned live list. A null field is replaced by an
    // empty list first, so this never returns null.
    public List<PROTOCOLFIELD_Config> getPROTOCOLFIELDS() {
        if (protocolfields == null) {
            protocolfields = new FixedList<PROTOCOLFIELD_Config>();
        }
        return this.protocolfields;
    }

    public Type_Protocolfield getPROTOCOLFIELD_DATE() {
        return protocolfield_date;
    }

    public void setPROTOCOLFIELD_DATE(Type_Protocolfield value) {
        this.protocolfield_date = value;
    }

    public Type_Protocolfield getPROTOCOLFIELD_EPAPER() {
        return protocolfield_epaper;
    }

    public void setPROTOCOLFIELD_EPAPER(Type_Protocolfield value) {
        this.protocolfield_epaper = value;
    }

    public Type_Protocolfield getPROTOCOLFIELD_FIDSET() {
        return protocolfield_fidset;
    }

    public void setPROTOCOLFIELD_FIDSET(Type_Protocolfield value) {
        this.protocolfield_fidset = value;
    }

    public Type_Protocolfield getPROTOCOLFIELD_USER() {
        return protocolfield_user;
    }

    public void setPROTOCOLFIELD_USER(Type_Protocolfield value) {
        this.protocolfield_user = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
