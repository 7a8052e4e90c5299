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
 * Mostly string and Boolean attributes, plus one LEGEND element and a REPMODEL_MAPSERVICE list.
 * Every absent value stays null, and a null field is left out on marshal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repmodel_def_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REPMODEL_DEF_Client extends AGui5Bean {

    /**
     * Boolean wrapper: null means the attribute was absent, which is not the same as false. The
     * same holds for selected.
     */
    @XmlAttribute(name = "baseurl_is_uuid")
    protected Boolean baseurl_Is_Uuid;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;
    /**
     * A single element, not a list. It is null when no LEGEND element is present.
     */
    @XmlElement(name = "LEGEND")
    protected LEGEND_Client LEGEND;
    @XmlAttribute(name = "metadata_baseurl")
    protected String metadata_Baseurl;
    @XmlAttribute(name = "metadata_shortinfo")
    protected String metadata_Shortinfo;
    @XmlElement(name = "REPMODEL_MAPSERVICE")
    protected List<Repmodel_Mapservice> REPMODEL_MAPSERVICES;
    @XmlAttribute(name = "ref_basemap_model")
    protected String ref_Basemap_Model;
    @XmlAttribute(name = "repmodel_thumbnail_url")
    protected String repmodel_Thumbnail_Url;
    @XmlAttribute(name = "repmodelinfo")
    protected String repmodelinfo;
    @XmlAttribute(name = "repmodelname")
    protected String repmodelname;
    @XmlAttribute(name = "selected")
    protected Boolean selected;

    /**
     * Unboxing a null result into boolean throws NullPointerException.
     */
    public Boolean getBaseurl_Is_Uuid() {
        return baseurl_Is_Uuid;
    }

    public void setBaseurl_Is_Uuid(Boolean value) {
        this.baseurl_Is_Uuid = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

    public LEGEND_Client getLEGEND() {
        return LEGEND;
    }

    public void setLEGEND(LEGEND_Client value) {
        this.LEGEND = value;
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

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Repmodel_Mapservice> getREPMODEL_MAPSERVICES() {
        // JAXB leaves the field null when no REPMODEL_MAPSERVICE element is present. This check
        // makes the getter never return null.
        if (REPMODEL_MAPSERVICES == null) {
            REPMODEL_MAPSERVICES = new ArrayList<Repmodel_Mapservice>();
        }
        return this.REPMODEL_MAPSERVICES;
    }

    public String getRef_Basemap_Model() {
        return ref_Basemap_Model;
    }

    public void setRef_Basemap_Model(String value) {
        this.ref_Basemap_Model = value;
    }

    public String getRepmodel_Thumbnail_Url() {
        return repmodel_Thumbnail_Url;
    }

    public void setRepmodel_Thumbnail_Url(String value) {
        this.repmodel_Thumbnail_Url = value;
    }

    public String getRepmodelinfo() {
        return repmodelinfo;
    }

    public void setRepmodelinfo(String value) {
        this.repmodelinfo = value;
    }

    public String getRepmodelname() {
        return repmodelname;
    }

    public void setRepmodelname(String value) {
        this.repmodelname = value;
    }

    /**
     * Unboxing a null result into boolean throws NullPointerException, so test for null before
     * treating the model as unselected.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean value) {
        this.selected = value;
    }

}
