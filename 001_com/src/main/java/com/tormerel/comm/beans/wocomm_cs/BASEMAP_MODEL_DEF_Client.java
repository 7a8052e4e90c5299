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
@XmlType(name = "basemap_model_def_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class BASEMAP_MODEL_DEF_Client extends AGui5Bean {

    /**
     * Repeated BASEMAP_MODEL_MAPSERVICE elements with no wrapper. An empty list marshals to no
     * child elements at all.
     */
    @XmlElement(name = "BASEMAP_MODEL_MAPSERVICE")
    protected List<Basemap_Model_Mapservice> BASEMAP_MODEL_MAPSERVICES;
    @XmlAttribute(name = "basemap_model_info")
    protected String basemap_Model_Info;
    @XmlAttribute(name = "basemap_model_name")
    protected String basemap_Model_Name;
    /**
     * Stored as given. Nothing here validates or resolves the URL.
     */
    @XmlAttribute(name = "basemap_thumbnail_url")
    protected String basemap_Thumbnail_Url;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    /**
     * The id is kept as text, and nothing here checks its format.
     */
    @XmlAttribute(name = "id_basemap_model")
    protected String id_Basemap_Model;
    @XmlAttribute(name = "metadata_baseurl")
    protected String metadata_Baseurl;
    @XmlAttribute(name = "metadata_shortinfo")
    protected String metadata_Shortinfo;
    /**
     * Null when absent. Nothing here enforces how many sibling entries are selected.
     */
    @XmlAttribute(name = "selected")
    protected Boolean selected;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Basemap_Model_Mapservice> getBASEMAP_MODEL_MAPSERVICES() {
        if (BASEMAP_MODEL_MAPSERVICES == null) {
            BASEMAP_MODEL_MAPSERVICES = new ArrayList<Basemap_Model_Mapservice>();
        }
        return this.BASEMAP_MODEL_MAPSERVICES;
    }

    public String getBasemap_Model_Info() {
        return basemap_Model_Info;
    }

    public void setBasemap_Model_Info(String value) {
        this.basemap_Model_Info = value;
    }

    public String getBasemap_Model_Name() {
        return basemap_Model_Name;
    }

    public void setBasemap_Model_Name(String value) {
        this.basemap_Model_Name = value;
    }

    public String getBasemap_Thumbnail_Url() {
        return basemap_Thumbnail_Url;
    }

    public void setBasemap_Thumbnail_Url(String value) {
        this.basemap_Thumbnail_Url = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getId_Basemap_Model() {
        return id_Basemap_Model;
    }

    public void setId_Basemap_Model(String value) {
        this.id_Basemap_Model = value;
    }

    public String getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    public void setMetadata_Baseurl(String value) {
        this.metadata_Baseurl = value;
    }

    public String getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    public void setMetadata_Shortinfo(String value) {
        this.metadata_Shortinfo = value;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean value) {
        this.selected = value;
    }

}
