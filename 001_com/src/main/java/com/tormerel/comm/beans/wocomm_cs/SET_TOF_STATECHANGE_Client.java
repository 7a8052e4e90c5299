package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root request with three attributes and a repeated Param child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_tof_statechange_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_TOF_STATECHANGE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_TOF_STATECHANGE_Client extends Request {

    /**
     * Boxed Boolean that is null when the active attribute is absent, so unboxing needs a null
     * check first.
     */
    @XmlAttribute(name = "active")
    protected Boolean active;
    @XmlAttribute(name = "id_domainvalue")
    protected String id_Domainvalue;
    @XmlAttribute(name = "id_filter")
    protected String id_Filter;
    /**
     * Each Param child element becomes one list entry, in document order. There is no setter, so
     * callers add to the list returned by getParams().
     */
    @XmlElement(name = "Param")
    protected List<Tof_Param> params;

    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public String getId_Domainvalue() {
        return id_Domainvalue;
    }

    public void setId_Domainvalue(String value) {
        this.id_Domainvalue = value;
    }

    public String getId_Filter() {
        return id_Filter;
    }

    public void setId_Filter(String value) {
        this.id_Filter = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Tof_Param> getParams() {
        if (params == null) {
            params = new ArrayList<Tof_Param>();
        }
        return this.params;
    }

}
