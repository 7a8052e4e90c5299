package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field binding with wrapper types: every attribute may be absent and arrive as null, and no
 * defaults are filled in here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defaults_common_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class DEFAULTS_COMMON_Client extends AGui5Bean {

    /**
     * Stored as given, with no address format check.
     */
    @XmlAttribute(name = "adminemail")
    protected String adminemail;
    /**
     * Null, not false, when absent. Unboxing it straight into a boolean throws
     * NullPointerException.
     */
    @XmlAttribute(name = "compactsearch")
    protected Boolean compactsearch;
    /**
     * Date and time formats are opaque Strings, and they are not checked against any pattern
     * syntax here.
     */
    @XmlAttribute(name = "dateformat")
    protected String dateformat;
    /**
     * Separators are free Strings. Nothing here limits them to one character or keeps them
     * different from each other.
     */
    @XmlAttribute(name = "decimal_separator")
    protected String decimal_Separator;
    @XmlAttribute(name = "group_separator")
    protected String group_Separator;
    @XmlAttribute(name = "hide_docking_menu")
    protected Boolean hide_Docking_Menu;
    /**
     * An unbounded BigInteger. Convert with intValueExact so an oversize value throws instead of
     * wrapping.
     */
    @XmlAttribute(name = "list_advanced_min_length")
    protected BigInteger list_Advanced_Min_Length;
    /**
     * No unit is attached, and the number is kept as read.
     */
    @XmlAttribute(name = "list_advanced_timeout")
    protected BigInteger list_Advanced_Timeout;
    @XmlAttribute(name = "project_choice_tabbed")
    protected Boolean project_Choice_Tabbed;
    @XmlAttribute(name = "ref_storedquery")
    protected String ref_Storedquery;
    /**
     * These are three separate precision attributes, and none falls back to another when null.
     */
    @XmlAttribute(name = "resultprecision")
    protected BigInteger resultprecision;
    @XmlAttribute(name = "resultprecision_mainproj")
    protected BigInteger resultprecision_Mainproj;
    @XmlAttribute(name = "resultprecision_measure")
    protected BigInteger resultprecision_Measure;
    @XmlAttribute(name = "searchresult_event")
    protected String searchresult_Event;
    @XmlAttribute(name = "show_search")
    protected Boolean show_Search;
    @XmlAttribute(name = "target_in")
    protected String target_In;
    @XmlAttribute(name = "timeformat")
    protected String timeformat;
    @XmlAttribute(name = "use_relatebrowser")
    protected Boolean use_Relatebrowser;
    /**
     * Kept as text, so comparing versions needs parsing by the caller. String order is not numeric
     * order; for example, "10" sorts before "9".
     */
    @XmlAttribute(name = "version")
    protected String version;

    public String getAdminemail() {
        return adminemail;
    }

    public void setAdminemail(String value) {
        this.adminemail = value;
    }

    public Boolean getCompactsearch() {
        return compactsearch;
    }

    public void setCompactsearch(Boolean value) {
        this.compactsearch = value;
    }

    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String value) {
        this.dateformat = value;
    }

    public String getDecimal_Separator() {
        return decimal_Separator;
    }

    public void setDecimal_Separator(String value) {
        this.decimal_Separator = value;
    }

    public String getGroup_Separator() {
        return group_Separator;
    }

    public void setGroup_Separator(String value) {
        this.group_Separator = value;
    }

    public Boolean getHide_Docking_Menu() {
        return hide_Docking_Menu;
    }

    public void setHide_Docking_Menu(Boolean value) {
        this.hide_Docking_Menu = value;
    }

    public BigInteger getList_Advanced_Min_Length() {
        return list_Advanced_Min_Length;
    }

    public void setList_Advanced_Min_Length(BigInteger value) {
        this.list_Advanced_Min_Length = value;
    }

    public BigInteger getList_Advanced_Timeout() {
        return list_Advanced_Timeout;
    }

    public void setList_Advanced_Timeout(BigInteger value) {
        this.list_Advanced_Timeout = value;
    }

    public Boolean getProject_Choice_Tabbed() {
        return project_Choice_Tabbed;
    }

    public void setProject_Choice_Tabbed(Boolean value) {
        this.project_Choice_Tabbed = value;
    }

    public String getRef_Storedquery() {
        return ref_Storedquery;
    }

    public void setRef_Storedquery(String value) {
        this.ref_Storedquery = value;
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

    public String getSearchresult_Event() {
        return searchresult_Event;
    }

    public void setSearchresult_Event(String value) {
        this.searchresult_Event = value;
    }

    public Boolean getShow_Search() {
        return show_Search;
    }

    public void setShow_Search(Boolean value) {
        this.show_Search = value;
    }

    public String getTarget_In() {
        return target_In;
    }

    public void setTarget_In(String value) {
        this.target_In = value;
    }

    public String getTimeformat() {
        return timeformat;
    }

    public void setTimeformat(String value) {
        this.timeformat = value;
    }

    public Boolean getUse_Relatebrowser() {
        return use_Relatebrowser;
    }

    public void setUse_Relatebrowser(Boolean value) {
        this.use_Relatebrowser = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
