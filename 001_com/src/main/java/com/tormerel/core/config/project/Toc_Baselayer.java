package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Toc_Baselayer element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"lyname", "metadata_Baseurl", "metadata_Shortinfo", "content"})
@XmlRootElement(name = "Toc_Baselayer")
public class Toc_Baselayer extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // The propOrder writes lyname, metadata_baseurl and metadata_shortinfo in that order before
    // the remaining child elements in content.
    @XmlElement(name = "lyname")
    protected Lyname_Config lyname;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    // Optional. A missing legend_visible reads as false.
    @XmlAttribute(name = "legend_visible")
    protected Boolean legend_Visible;
    // The three on/off attributes stay null when absent, and their getters return AUTO in that
    // case.
    @XmlAttribute(name = "lyvis")
    protected Status_On_Off_List lyvis;
    @XmlAttribute(name = "toc_visible")
    protected Status_On_Off_List toc_Visible;
    @XmlAttribute(name = "toc_switchable")
    protected Status_On_Off_List toc_Switchable;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Optional. getRowID returns null when RowID is absent, so a caller that unboxes it must check
    // first.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Lyname_Config getLyname() {
        return lyname;
    }

    public void setLyname(Lyname_Config value) {
        this.lyname = value;
    }

    public Metadata_Baseurl_Config getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    public void setMetadata_Baseurl(Metadata_Baseurl_Config value) {
        this.metadata_Baseurl = value;
    }

    public Metadata_Shortinfo_Config getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    public void setMetadata_Shortinfo(Metadata_Shortinfo_Config value) {
        this.metadata_Shortinfo = value;
    }

    // Returns the primitive, so a missing attribute gives false instead of an unboxing
    // NullPointerException.
    public boolean isLegend_Visible() {
        if (legend_Visible == null) {
            return false;
        } else {
            return legend_Visible;
        }
    }

    // Setting null brings back the false reading and leaves the attribute out of the next output.
    public void setLegend_Visible(Boolean value) {
        this.legend_Visible = value;
    }

    /** Unset: AUTO, the layer keeps its own state. */
    public Status_On_Off_List getLyvis() {
        return lyvis == null ? Status_On_Off_List.AUTO : lyvis;
    }

    public void setLyvis(Status_On_Off_List value) {
        this.lyvis = value;
    }

    // A missing toc_visible reads as AUTO, but the field stays null, so marshalling again omits
    // the attribute.
    public Status_On_Off_List getToc_Visible() {
        return toc_Visible == null ? Status_On_Off_List.AUTO : toc_Visible;
    }

    public void setToc_Visible(Status_On_Off_List value) {
        this.toc_Visible = value;
    }

    // Same rule as toc_visible: null reads as AUTO and is not written back.
    public Status_On_Off_List getToc_Switchable() {
        return toc_Switchable == null ? Status_On_Off_List.AUTO : toc_Switchable;
    }

    // Setting null restores the AUTO reading and removes the attribute from the output.
    public void setToc_Switchable(Status_On_Off_List value) {
        this.toc_Switchable = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
