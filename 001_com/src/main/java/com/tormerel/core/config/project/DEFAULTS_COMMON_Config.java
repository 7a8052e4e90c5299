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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the DEFAULTS_COMMON element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"categories", "pdf_credentials", "content"})
@XmlRootElement(name = "DEFAULTS_COMMON")
public class DEFAULTS_COMMON_Config extends LocalizedConfigParameter implements Serializable {

    // Changing this value makes instances serialized with the old value fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // propOrder is categories, pdf_credentials, content, so marshalling writes these elements in
    // that order. Renaming one of these fields without also renaming it in propOrder stops the
    // JAXB context from building.
    @XmlElement(name = "CATEGORIES")
    protected CATEGORIES_Config categories;
    @XmlElement(name = "PDF_CREDENTIALS")
    protected PDF_CREDENTIALS_Config pdf_credentials;
    // The Boolean attributes in this class are nullable, so the field still records whether the
    // attribute was present. Their is-getters collapse absent to false.
    @XmlAttribute(name = "demand_http_compression")
    protected Boolean demand_Http_Compression;
    // Typed as Object. The value held is whatever AnySimpleTypeAdapter produces, so callers should
    // check the type before casting.
    @XmlAttribute(name = "ref_storedquery")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Storedquery;
    @XmlAttribute(name = "can_store_queries")
    protected Boolean can_Store_Queries;
    @XmlAttribute(name = "compactsearch")
    protected Boolean compactsearch;
    // The BigInteger attributes here have no bounds check. A negative or very large value is
    // stored exactly as read.
    @XmlAttribute(name = "maxfeaturesreturned")
    protected BigInteger maxfeaturesreturned;
    @XmlAttribute(name = "adminemail")
    protected String adminemail;
    @XmlAttribute(name = "dateformat")
    protected String dateformat;
    @XmlAttribute(name = "default_userprofile")
    protected String default_Userprofile;
    @XmlAttribute(name = "max_suggestions")
    protected BigInteger max_Suggestions;
    @XmlAttribute(name = "resultprecision")
    protected BigInteger resultprecision;
    @XmlAttribute(name = "resultprecision_mainproj")
    protected BigInteger resultprecision_Mainproj;
    @XmlAttribute(name = "resultprecision_measure")
    protected BigInteger resultprecision_Measure;
    // Enum-typed attribute. It is null when absent, and no default constant is substituted.
    @XmlAttribute(name = "searchresult_event")
    protected Searchresult_Event_List searchresult_Event;
    @XmlAttribute(name = "timeformat")
    protected Timeformat_List timeformat;
    @XmlAttribute(name = "do_archive_epaper_output")
    protected Boolean do_Archive_Epaper_Output;
    // The XML attribute name is matched character for character. Changing its spelling here drops
    // the value from existing files on load.
    @XmlAttribute(name = "do_archive_print_ouput")
    protected Boolean do_Archive_Print_Ouput;
    @XmlAttribute(name = "do_secure_pdf")
    protected Boolean do_Secure_Pdf;
    @XmlAttribute(name = "export_filename_projectname")
    protected Boolean export_Filename_Projectname;
    @XmlAttribute(name = "hide_docking_menu")
    protected Boolean hide_Docking_Menu;
    @XmlAttribute(name = "hide_time_on_audit_fields")
    protected Boolean hide_Time_On_Audit_Fields;
    @XmlAttribute(name = "show_search")
    protected Boolean show_Search;
    @XmlAttribute(name = "use_esri_precision")
    protected Boolean use_Esri_Precision;
    @XmlAttribute(name = "use_group_numbers")
    protected Boolean use_Group_Numbers;
    @XmlAttribute(name = "use_relatebrowser")
    protected Boolean use_Relatebrowser;
    // Null when absent. Unlike the boolean getters, no default is applied.
    @XmlAttribute(name = "vertex_snap_tolerance")
    protected Long vertex_Snap_Tolerance;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Named after the element, not the field. It returns null when the CATEGORIES element is
    // absent.
    public CATEGORIES_Config getCATEGORIES() {
        return categories;
    }

    public void setCATEGORIES(CATEGORIES_Config value) {
        this.categories = value;
    }

    public PDF_CREDENTIALS_Config getPDF_CREDENTIALS() {
        return pdf_credentials;
    }

    public void setPDF_CREDENTIALS(PDF_CREDENTIALS_Config value) {
        this.pdf_credentials = value;
    }

    // An absent attribute reads as false, so a file that omits it behaves the same as one that
    // sets it to false.
    public boolean isDemand_Http_Compression() {
        if (demand_Http_Compression == null) {
            return false;
        } else {
            return demand_Http_Compression;
        }
    }

    // Passing null drops the attribute on the next marshal, rather than writing false.
    public void setDemand_Http_Compression(Boolean value) {
        this.demand_Http_Compression = value;
    }

    // May be null. The runtime type depends on AnySimpleTypeAdapter.
    public Object getRef_Storedquery() {
        return ref_Storedquery;
    }

    public void setRef_Storedquery(Object value) {
        this.ref_Storedquery = value;
    }

    public boolean isCan_Store_Queries() {
        if (can_Store_Queries == null) {
            return false;
        } else {
            return can_Store_Queries;
        }
    }

    public void setCan_Store_Queries(Boolean value) {
        this.can_Store_Queries = value;
    }

    public boolean isCompactsearch() {
        if (compactsearch == null) {
            return false;
        } else {
            return compactsearch;
        }
    }

    public void setCompactsearch(Boolean value) {
        this.compactsearch = value;
    }

    // Null when absent. Callers must supply their own default limit.
    public BigInteger getMaxfeaturesreturned() {
        return maxfeaturesreturned;
    }

    public void setMaxfeaturesreturned(BigInteger value) {
        this.maxfeaturesreturned = value;
    }

    public String getAdminemail() {
        return adminemail;
    }

    public void setAdminemail(String value) {
        this.adminemail = value;
    }

    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String value) {
        this.dateformat = value;
    }

    public String getDefault_Userprofile() {
        return default_Userprofile;
    }

    public void setDefault_Userprofile(String value) {
        this.default_Userprofile = value;
    }

    public BigInteger getMax_Suggestions() {
        return max_Suggestions;
    }

    public void setMax_Suggestions(BigInteger value) {
        this.max_Suggestions = value;
    }

    public BigInteger getResultprecision() {
        return resultprecision;
    }

    public void setResultprecision(BigInteger value) {
        this.resultprecision = value;
    }

    public BigInteger getResultprecision_Mainproj() {
        return resultprecision_Mainproj;
    }

    public void setResultprecision_Mainproj(BigInteger value) {
        this.resultprecision_Mainproj = value;
    }

    public BigInteger getResultprecision_Measure() {
        return resultprecision_Measure;
    }

    public void setResultprecision_Measure(BigInteger value) {
        this.resultprecision_Measure = value;
    }

    public Searchresult_Event_List getSearchresult_Event() {
        return searchresult_Event;
    }

    public void setSearchresult_Event(Searchresult_Event_List value) {
        this.searchresult_Event = value;
    }

    public Timeformat_List getTimeformat() {
        return timeformat;
    }

    public void setTimeformat(Timeformat_List value) {
        this.timeformat = value;
    }

    public boolean isDo_Archive_Epaper_Output() {
        if (do_Archive_Epaper_Output == null) {
            return false;
        } else {
            return do_Archive_Epaper_Output;
        }
    }

    public void setDo_Archive_Epaper_Output(Boolean value) {
        this.do_Archive_Epaper_Output = value;
    }

    // The name follows the attribute spelling, so the getter and the attribute stay paired.
    public boolean isDo_Archive_Print_Ouput() {
        if (do_Archive_Print_Ouput == null) {
            return false;
        } else {
            return do_Archive_Print_Ouput;
        }
    }

    public void setDo_Archive_Print_Ouput(Boolean value) {
        this.do_Archive_Print_Ouput = value;
    }

    public boolean isDo_Secure_Pdf() {
        if (do_Secure_Pdf == null) {
            return false;
        } else {
            return do_Secure_Pdf;
        }
    }

    public void setDo_Secure_Pdf(Boolean value) {
        this.do_Secure_Pdf = value;
    }

    public boolean isExport_Filename_Projectname() {
        if (export_Filename_Projectname == null) {
            return false;
        } else {
            return export_Filename_Projectname;
        }
    }

    public void setExport_Filename_Projectname(Boolean value) {
        this.export_Filename_Projectname = value;
    }

    public boolean isHide_Docking_Menu() {
        if (hide_Docking_Menu == null) {
            return false;
        } else {
            return hide_Docking_Menu;
        }
    }

    public void setHide_Docking_Menu(Boolean value) {
        this.hide_Docking_Menu = value;
    }

    public boolean isHide_Time_On_Audit_Fields() {
        if (hide_Time_On_Audit_Fields == null) {
            return false;
        } else {
            return hide_Time_On_Audit_Fields;
        }
    }

    public void setHide_Time_On_Audit_Fields(Boolean value) {
        this.hide_Time_On_Audit_Fields = value;
    }

    public boolean isShow_Search() {
        if (show_Search == null) {
            return false;
        } else {
            return show_Search;
        }
    }

    public void setShow_Search(Boolean value) {
        this.show_Search = value;
    }

    public boolean isUse_Esri_Precision() {
        if (use_Esri_Precision == null) {
            return false;
        } else {
            return use_Esri_Precision;
        }
    }

    public void setUse_Esri_Precision(Boolean value) {
        this.use_Esri_Precision = value;
    }

    public boolean isUse_Group_Numbers() {
        if (use_Group_Numbers == null) {
            return false;
        } else {
            return use_Group_Numbers;
        }
    }

    public void setUse_Group_Numbers(Boolean value) {
        this.use_Group_Numbers = value;
    }

    public boolean isUse_Relatebrowser() {
        if (use_Relatebrowser == null) {
            return false;
        } else {
            return use_Relatebrowser;
        }
    }

    public void setUse_Relatebrowser(Boolean value) {
        this.use_Relatebrowser = value;
    }

    // Returns null when absent. Check it before unboxing into a long.
    public Long getVertex_Snap_Tolerance() {
        return vertex_Snap_Tolerance;
    }

    public void setVertex_Snap_Tolerance(Long value) {
        this.vertex_Snap_Tolerance = value;
    }

    // Null unless RowID was present in the XML or set here.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
