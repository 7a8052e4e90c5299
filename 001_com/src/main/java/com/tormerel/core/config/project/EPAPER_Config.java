package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EPAPER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"epaper_protocol", "epaperpage_Alias", "epaper_mapviews", "epaper_title", "epaper_creator", "epaper_orgname", "epaper_orgadr", "epaper_disclaimer", "epaper_scale", "epaper_createdat", "dynamic_fields", "content"})
@XmlRootElement(name = "EPAPER")
public class EPAPER_Config extends LocalizedConfigParameter implements Serializable {

    // Shared serialVersionUID. Changing it breaks deserializing instances stored with this value.
    private static final long serialVersionUID = 44441L;

    // propOrder lists field names such as "epaper_protocol" and "epaperpage_Alias", not element
    // names. Renaming any field means updating propOrder, or JAXBContext creation fails. Elements
    // are written in that order, with content last.
    @XmlElement(name = "EPAPER_PROTOCOL")
    protected EPAPER_PROTOCOL_Config epaper_protocol;
    // This element name is lower-case while its siblings are upper-case. XML names are
    // case-sensitive, so an EPAPERPAGE_ALIAS element would not bind to this field.
    @XmlElement(name = "epaperpage_alias")
    protected Epaperpage_Alias_Config epaperpage_Alias;
    @XmlElement(name = "EPAPER_MAPVIEWS")
    protected EPAPER_MAPVIEWS_Config epaper_mapviews;
    @XmlElement(name = "EPAPER_TITLE")
    protected EPAPER_TITLE_Config epaper_title;
    @XmlElement(name = "EPAPER_CREATOR")
    protected EPAPER_CREATOR_Config epaper_creator;
    @XmlElement(name = "EPAPER_ORGNAME")
    protected EPAPER_ORGNAME_Config epaper_orgname;
    @XmlElement(name = "EPAPER_ORGADR")
    protected EPAPER_ORGADR_Config epaper_orgadr;
    @XmlElement(name = "EPAPER_DISCLAIMER")
    protected EPAPER_DISCLAIMER_Config epaper_disclaimer;
    @XmlElement(name = "EPAPER_SCALE")
    protected EPAPER_SCALE_Config epaper_scale;
    @XmlElement(name = "EPAPER_CREATEDAT")
    protected EPAPER_CREATEDAT_Config epaper_createdat;
    @XmlElement(name = "DYNAMIC_FIELDS")
    protected DYNAMIC_FIELDS_Config dynamic_fields;
    // Both ids are kept as raw strings, and nothing here checks their format or whether they
    // agree.
    @XmlAttribute(name = "epaperpage_id")
    protected String epaperpage_Id;
    @XmlAttribute(name = "id_epaper")
    protected String id_Epaper;
    @XmlAttribute(name = "suppress_copyright")
    protected Boolean suppress_Copyright;
    // Null when epaperoutput is absent. No default file type is substituted.
    @XmlAttribute(name = "epaperoutput")
    protected Epaper_Output_Filetype_List epaperoutput;
    // Null when absent, and the value is unbounded. Narrowing with intValue keeps only the low 32
    // bits, so 4294967596 (2^32 + 300) reads as 300, whereas intValueExact throws instead.
    @XmlAttribute(name = "dpi")
    protected BigInteger dpi;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Accessor names differ from the field names. With field access they play no part in binding,
    // so renaming them changes no XML.
    public EPAPER_PROTOCOL_Config getEPAPER_PROTOCOL() {
        return epaper_protocol;
    }

    public void setEPAPER_PROTOCOL(EPAPER_PROTOCOL_Config value) {
        this.epaper_protocol = value;
    }

    public Epaperpage_Alias_Config getEpaperpage_Alias() {
        return epaperpage_Alias;
    }

    public void setEpaperpage_Alias(Epaperpage_Alias_Config value) {
        this.epaperpage_Alias = value;
    }

    public EPAPER_MAPVIEWS_Config getEPAPER_MAPVIEWS() {
        return epaper_mapviews;
    }

    public void setEPAPER_MAPVIEWS(EPAPER_MAPVIEWS_Config value) {
        this.epaper_mapviews = value;
    }

    public EPAPER_TITLE_Config getEPAPER_TITLE() {
        return epaper_title;
    }

    public void setEPAPER_TITLE(EPAPER_TITLE_Config value) {
        this.epaper_title = value;
    }

    public EPAPER_CREATOR_Config getEPAPER_CREATOR() {
        return epaper_creator;
    }

    public void setEPAPER_CREATOR(EPAPER_CREATOR_Config value) {
        this.epaper_creator = value;
    }

    public EPAPER_ORGNAME_Config getEPAPER_ORGNAME() {
        return epaper_orgname;
    }

    public void setEPAPER_ORGNAME(EPAPER_ORGNAME_Config value) {
        this.epaper_orgname = value;
    }

    public EPAPER_ORGADR_Config getEPAPER_ORGADR() {
        return epaper_orgadr;
    }

    public void setEPAPER_ORGADR(EPAPER_ORGADR_Config value) {
        this.epaper_orgadr = value;
    }

    public EPAPER_DISCLAIMER_Config getEPAPER_DISCLAIMER() {
        return epaper_disclaimer;
    }

    public void setEPAPER_DISCLAIMER(EPAPER_DISCLAIMER_Config value) {
        this.epaper_disclaimer = value;
    }

    public EPAPER_SCALE_Config getEPAPER_SCALE() {
        return epaper_scale;
    }

    public void setEPAPER_SCALE(EPAPER_SCALE_Config value) {
        this.epaper_scale = value;
    }

    public EPAPER_CREATEDAT_Config getEPAPER_CREATEDAT() {
        return epaper_createdat;
    }

    public void setEPAPER_CREATEDAT(EPAPER_CREATEDAT_Config value) {
        this.epaper_createdat = value;
    }

    public DYNAMIC_FIELDS_Config getDYNAMIC_FIELDS() {
        return dynamic_fields;
    }

    public void setDYNAMIC_FIELDS(DYNAMIC_FIELDS_Config value) {
        this.dynamic_fields = value;
    }

    public String getEpaperpage_Id() {
        return epaperpage_Id;
    }

    public void setEpaperpage_Id(String value) {
        this.epaperpage_Id = value;
    }

    public String getId_Epaper() {
        return id_Epaper;
    }

    public void setId_Epaper(String value) {
        this.id_Epaper = value;
    }

    // An absent suppress_copyright reads as false, the same as an explicit false.
    public boolean isSuppress_Copyright() {
        if (suppress_Copyright == null) {
            return false;
        } else {
            return suppress_Copyright;
        }
    }

    public void setSuppress_Copyright(Boolean value) {
        this.suppress_Copyright = value;
    }

    public Epaper_Output_Filetype_List getEpaperoutput() {
        return epaperoutput;
    }

    public void setEpaperoutput(Epaper_Output_Filetype_List value) {
        this.epaperoutput = value;
    }

    public BigInteger getDpi() {
        return dpi;
    }

    public void setDpi(BigInteger value) {
        this.dpi = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
