package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Null fields are left out of the XML; an absent expanded flag is not the same as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state_basemap_model", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class State_Basemap_Model extends AGui5Bean {

    @XmlAttribute(name = "expandable")
    protected Boolean expandable;
    @XmlAttribute(name = "expanded")
    protected Boolean expanded;
    @XmlAttribute(name = "id_basemap_model")
    protected String id_Basemap_Model;
    /**
     * Held as free text rather than a Boolean or enum, so any string round-trips unchanged.
     */
    @XmlAttribute(name = "switcher_active")
    protected String switcher_Active;

    public Boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(Boolean value) {
        this.expandable = value;
    }

    public Boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(Boolean value) {
        this.expanded = value;
    }

    public String getId_Basemap_Model() {
        return id_Basemap_Model;
    }

    public void setId_Basemap_Model(String value) {
        this.id_Basemap_Model = value;
    }

    public String getSwitcher_Active() {
        return switcher_Active;
    }

    public void setSwitcher_Active(String value) {
        this.switcher_Active = value;
    }

}
