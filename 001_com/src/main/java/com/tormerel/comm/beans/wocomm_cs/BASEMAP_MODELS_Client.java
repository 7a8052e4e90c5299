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
@XmlType(name = "basemap_models_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class BASEMAP_MODELS_Client extends AGui5Bean {

    /**
     * Entries are repeated BASEMAP_MODEL_CAT elements directly under this one, with no wrapper
     * element. There is no setter, so entries are added through the getter.
     */
    @XmlElement(name = "BASEMAP_MODEL_CAT")
    protected List<BASEMAP_MODEL_CAT_Client> BASEMAP_MODEL_CATS;
    /**
     * Element name BASEMAP_MODEL_DEVE maps to BASEMAP_MODEL_DEF_Client. The same element and type
     * also appear inside each category.
     */
    @XmlElement(name = "BASEMAP_MODEL_DEVE")
    protected List<BASEMAP_MODEL_DEF_Client> BASEMAP_MODEL_DEVES;
    @XmlAttribute(name = "basemapmodelswitch_type")
    protected Basemapmodelswitch_Type_List basemapmodelswitch_Type;
    @XmlAttribute(name = "has_categories")
    protected Boolean has_Categories;
    @XmlAttribute(name = "show_switcher")
    protected Boolean show_Switcher;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<BASEMAP_MODEL_CAT_Client> getBASEMAP_MODEL_CATS() {
        if (BASEMAP_MODEL_CATS == null) {
            BASEMAP_MODEL_CATS = new ArrayList<BASEMAP_MODEL_CAT_Client>();
        }
        return this.BASEMAP_MODEL_CATS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<BASEMAP_MODEL_DEF_Client> getBASEMAP_MODEL_DEVES() {
        if (BASEMAP_MODEL_DEVES == null) {
            BASEMAP_MODEL_DEVES = new ArrayList<BASEMAP_MODEL_DEF_Client>();
        }
        return this.BASEMAP_MODEL_DEVES;
    }

    public Basemapmodelswitch_Type_List getBasemapmodelswitch_Type() {
        return basemapmodelswitch_Type;
    }

    public void setBasemapmodelswitch_Type(Basemapmodelswitch_Type_List value) {
        this.basemapmodelswitch_Type = value;
    }

    /**
     * Returns the boxed value, so an unset attribute yields null rather than false.
     */
    public Boolean isHas_Categories() {
        return has_Categories;
    }

    public void setHas_Categories(Boolean value) {
        this.has_Categories = value;
    }

    public Boolean getShow_Switcher() {
        return show_Switcher;
    }

    public void setShow_Switcher(Boolean value) {
        this.show_Switcher = value;
    }

}
