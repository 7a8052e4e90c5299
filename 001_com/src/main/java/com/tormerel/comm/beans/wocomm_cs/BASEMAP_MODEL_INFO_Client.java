package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basemap_model_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class BASEMAP_MODEL_INFO_Client extends AGui5Bean {

    @XmlAttribute(name = "basemap_switcher_status")
    protected String basemap_Switcher_Status;
    /**
     * Holds the id as a String, the same type as id_Basemap_Model in BASEMAP_MODEL_DEF_Client.
     * Nothing here checks that a model with that id exists.
     */
    @XmlAttribute(name = "id_basemap_model_selected")
    protected String id_Basemap_Model_Selected;

    public String getBasemap_Switcher_Status() {
        return basemap_Switcher_Status;
    }

    public void setBasemap_Switcher_Status(String value) {
        this.basemap_Switcher_Status = value;
    }

    public String getId_Basemap_Model_Selected() {
        return id_Basemap_Model_Selected;
    }

    public void setId_Basemap_Model_Selected(String value) {
        this.id_Basemap_Model_Selected = value;
    }

}
