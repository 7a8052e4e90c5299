package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Mapinfo and nests itself twice, as a detail list and as a buffer, so one instance can
 * carry a tree of further Extcallid_Info entries. The tree must stay acyclic, because an entry
 * that reaches itself cannot be written as nested XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extcallid_info", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Extcallid_Info extends Mapinfo {

    @XmlElement(name = "EXTCALLID_DETAIL")
    protected List<Extcallid_Info> EXTCALLID_DETAILS;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "extcallid_basemapview")
    protected String extcallid_Basemapview;
    @XmlElement(name = "Extcallid_Buffer")
    protected Extcallid_Info extcallid_Buffer;
    @XmlAttribute(name = "extcallid_filtered")
    protected Boolean extcallid_Filtered;
    @XmlAttribute(name = "extcallid_mapview")
    protected String extcallid_Mapview;
    @XmlAttribute(name = "extcallid_route")
    protected Boolean extcallid_Route;
    /**
     * Stored as the enum. An attribute string is matched to a constant by its XmlEnumValue, not by
     * the Java constant name.
     */
    @XmlAttribute(name = "extcallid_type")
    protected Extcallid_Type_List extcallid_Type;
    /**
     * Free text, unlike gp_param_type, which is limited to Gp_Param_Type_List.
     */
    @XmlAttribute(name = "gp_param_direction")
    protected String gp_Param_Direction;
    /**
     * Boolean attributes here are null when absent. isGp_Param_Mandatory, isExtcallid_Filtered and
     * isExtcallid_Route can therefore return null and must be checked before unboxing.
     */
    @XmlAttribute(name = "gp_param_mandatory")
    protected Boolean gp_Param_Mandatory;
    @XmlAttribute(name = "gp_param_type")
    protected Gp_Param_Type_List gp_Param_Type;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Extcallid_Info> getEXTCALLID_DETAILS() {
        if (EXTCALLID_DETAILS == null) {
            EXTCALLID_DETAILS = new ArrayList<Extcallid_Info>();
        }
        return this.EXTCALLID_DETAILS;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getExtcallid_Basemapview() {
        return extcallid_Basemapview;
    }

    public void setExtcallid_Basemapview(String value) {
        this.extcallid_Basemapview = value;
    }

    public Extcallid_Info getExtcallid_Buffer() {
        return extcallid_Buffer;
    }

    public void setExtcallid_Buffer(Extcallid_Info value) {
        this.extcallid_Buffer = value;
    }

    public Boolean isExtcallid_Filtered() {
        return extcallid_Filtered;
    }

    public void setExtcallid_Filtered(Boolean value) {
        this.extcallid_Filtered = value;
    }

    public String getExtcallid_Mapview() {
        return extcallid_Mapview;
    }

    public void setExtcallid_Mapview(String value) {
        this.extcallid_Mapview = value;
    }

    public Boolean isExtcallid_Route() {
        return extcallid_Route;
    }

    public void setExtcallid_Route(Boolean value) {
        this.extcallid_Route = value;
    }

    public Extcallid_Type_List getExtcallid_Type() {
        return extcallid_Type;
    }

    public void setExtcallid_Type(Extcallid_Type_List value) {
        this.extcallid_Type = value;
    }

    public String getGp_Param_Direction() {
        return gp_Param_Direction;
    }

    public void setGp_Param_Direction(String value) {
        this.gp_Param_Direction = value;
    }

    public Boolean isGp_Param_Mandatory() {
        return gp_Param_Mandatory;
    }

    public void setGp_Param_Mandatory(Boolean value) {
        this.gp_Param_Mandatory = value;
    }

    public Gp_Param_Type_List getGp_Param_Type() {
        return gp_Param_Type;
    }

    public void setGp_Param_Type(Gp_Param_Type_List value) {
        this.gp_Param_Type = value;
    }

}
