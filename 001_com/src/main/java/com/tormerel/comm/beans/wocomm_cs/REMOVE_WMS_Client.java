package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same shape as REMOVE_LAYER_Client, except the single attribute is serviceid_removed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "remove_wms_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REMOVE_WMS_Client extends AGui5Bean {

    @XmlElement(name = "RECORDSET_REMOVED")
    protected List<RECORDSET_REMOVED_Client> RECORDSET_REMOVEDS;
    @XmlAttribute(name = "serviceid_removed")
    protected String serviceid_Removed;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<RECORDSET_REMOVED_Client> getRECORDSET_REMOVEDS() {
        // JAXB leaves the field null when no RECORDSET_REMOVED element is present. This check
        // makes the getter never return null.
        if (RECORDSET_REMOVEDS == null) {
            RECORDSET_REMOVEDS = new ArrayList<RECORDSET_REMOVED_Client>();
        }
        return this.RECORDSET_REMOVEDS;
    }

    public String getServiceid_Removed() {
        return serviceid_Removed;
    }

    public void setServiceid_Removed(String value) {
        this.serviceid_Removed = value;
    }

}
