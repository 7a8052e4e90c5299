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
 * Pairs one layerid_removed attribute with any number of RECORDSET_REMOVED elements.
 * REMOVE_WMS_Client uses the same element name and type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "remove_layer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REMOVE_LAYER_Client extends AGui5Bean {

    @XmlAttribute(name = "layerid_removed")
    protected String layerid_Removed;
    @XmlElement(name = "RECORDSET_REMOVED")
    protected List<RECORDSET_REMOVED_Client> RECORDSET_REMOVEDS;

    public String getLayerid_Removed() {
        return layerid_Removed;
    }

    public void setLayerid_Removed(String value) {
        this.layerid_Removed = value;
    }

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

}
