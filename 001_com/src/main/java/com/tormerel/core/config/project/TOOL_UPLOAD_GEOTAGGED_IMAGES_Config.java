package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_UPLOAD_GEOTAGGED_IMAGES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"geotagged_attributelist", "editlayer"})
@XmlRootElement(name = "TOOL_UPLOAD_GEOTAGGED_IMAGES")
public class TOOL_UPLOAD_GEOTAGGED_IMAGES_Config extends Tool_Base_Advanced implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Only elements appear in propOrder. quota and save_path are attributes, so they are not
    // listed there.
    @XmlAttribute(name = "quota")
    protected Integer quota;
    // Marshalled before EDITLAYER, as propOrder sets. Both stay null when their elements are
    // absent.
    @XmlElement(name = "GEOTAGGED_ATTRIBUTELIST")
    protected GEOTAGGED_ATTRIBUTELIST_Config geotagged_attributelist;
    @XmlElement(name = "EDITLAYER")
    protected EDITLAYER_Config editlayer;
    @XmlAttribute(name = "save_path")
    protected String save_Path;

    // Returns null when unset, so unboxing without a check throws.
    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer value) {
        this.quota = value;
    }

    public GEOTAGGED_ATTRIBUTELIST_Config getGEOTAGGED_ATTRIBUTELIST() {
        return geotagged_attributelist;
    }

    public void setGEOTAGGED_ATTRIBUTELIST(GEOTAGGED_ATTRIBUTELIST_Config value) {
        this.geotagged_attributelist = value;
    }

    public EDITLAYER_Config getEDITLAYER() {
        return editlayer;
    }

    public void setEDITLAYER(EDITLAYER_Config value) {
        this.editlayer = value;
    }

    // Null when the save_path attribute is absent; no default path is supplied here.
    public String getSave_Path() {
        return save_Path;
    }

    public void setSave_Path(String value) {
        this.save_Path = value;
    }

}
