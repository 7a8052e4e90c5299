package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basemap_model_cat_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class BASEMAP_MODEL_CAT_Client extends AGui5Bean {

    /**
     * Repeated BASEMAP_MODEL_DEVE elements with no wrapper. The list has no setter, so callers
     * fill it through the getter.
     */
    @XmlElement(name = "BASEMAP_MODEL_DEVE")
    protected List<BASEMAP_MODEL_DEF_Client> BASEMAP_MODEL_DEVES;
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<BASEMAP_MODEL_DEF_Client> getBASEMAP_MODEL_DEVES() {
        if (BASEMAP_MODEL_DEVES == null) {
            BASEMAP_MODEL_DEVES = new ArrayList<BASEMAP_MODEL_DEF_Client>();
        }
        return this.BASEMAP_MODEL_DEVES;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
