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
 * A tree record whose children are nested Record elements of this same type. The jsx attributes
 * are all kept as plain strings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toc_element", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOC_ELEMENT extends AGui5Bean {

    /**
     * inscale is a String here, not a Boolean. Any text is accepted, and no parsing happens in
     * this class.
     */
    @XmlAttribute(name = "inscale")
    protected String inscale;
    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlAttribute(name = "jsximg")
    protected String jsximg;
    /**
     * jsxopen is likewise free text with no check on its value.
     */
    @XmlAttribute(name = "jsxopen")
    protected String jsxopen;
    @XmlAttribute(name = "jsxstyle")
    protected String jsxstyle;
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;
    @XmlAttribute(name = "jsxtip")
    protected String jsxtip;
    /**
     * The XML element name is Record while the Java name is records. Renaming the field does not
     * change the XML, but changing the annotation does.
     */
    @XmlElement(name = "Record")
    protected List<TOC_ELEMENT> records;
    @XmlAttribute(name = "service_name")
    protected String service_Name;
    @XmlAttribute(name = "service_source_url")
    protected String service_Source_Url;
    @XmlAttribute(name = "syn_thematic_mapping_id")
    protected String syn_Thematic_Mapping_Id;
    /**
     * syn_Timeout and syn_Transparency are optional Integer values. Null means the attribute was
     * absent, and no range is checked.
     */
    @XmlAttribute(name = "syn_timeout")
    protected Integer syn_Timeout;
    @XmlAttribute(name = "syn_transparency")
    protected Integer syn_Transparency;
    @XmlAttribute(name = "syn_type")
    protected String syn_Type;
    @XmlAttribute(name = "syn_wms_legend")
    protected Boolean syn_Wms_Legend;

    public String getInscale() {
        return inscale;
    }

    public void setInscale(String value) {
        this.inscale = value;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    public String getJsximg() {
        return jsximg;
    }

    public void setJsximg(String value) {
        this.jsximg = value;
    }

    public String getJsxopen() {
        return jsxopen;
    }

    public void setJsxopen(String value) {
        this.jsxopen = value;
    }

    public String getJsxstyle() {
        return jsxstyle;
    }

    public void setJsxstyle(String value) {
        this.jsxstyle = value;
    }

    public String getJsxtext() {
        return jsxtext;
    }

    public void setJsxtext(String value) {
        this.jsxtext = value;
    }

    public String getJsxtip() {
        return jsxtip;
    }

    public void setJsxtip(String value) {
        this.jsxtip = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TOC_ELEMENT> getRecords() {
        // There is no setter. JAXB fills the field directly on reading, and an empty list writes
        // no Record elements at all.
        if (records == null) {
            records = new ArrayList<TOC_ELEMENT>();
        }
        return this.records;
    }

    public String getService_Name() {
        return service_Name;
    }

    public void setService_Name(String value) {
        this.service_Name = value;
    }

    public String getService_Source_Url() {
        return service_Source_Url;
    }

    public void setService_Source_Url(String value) {
        this.service_Source_Url = value;
    }

    public String getSyn_Thematic_Mapping_Id() {
        return syn_Thematic_Mapping_Id;
    }

    public void setSyn_Thematic_Mapping_Id(String value) {
        this.syn_Thematic_Mapping_Id = value;
    }

    public Integer getSyn_Timeout() {
        return syn_Timeout;
    }

    public void setSyn_Timeout(Integer value) {
        this.syn_Timeout = value;
    }

    public Integer getSyn_Transparency() {
        return syn_Transparency;
    }

    public void setSyn_Transparency(Integer value) {
        this.syn_Transparency = value;
    }

    public String getSyn_Type() {
        return syn_Type;
    }

    public void setSyn_Type(String value) {
        this.syn_Type = value;
    }

    public Boolean getSyn_Wms_Legend() {
        return syn_Wms_Legend;
    }

    public void setSyn_Wms_Legend(Boolean value) {
        this.syn_Wms_Legend = value;
    }

}
