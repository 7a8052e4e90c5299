package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geometry_Service;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Primary_Service;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Quicktools;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Collects optional configuration sections. Every element is independent, and a missing one leaves
 * its field null. SHAPES is the exception: its getter gives an empty list instead. Null-check each
 * section before use.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "init_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class INIT_Client extends AGui5Bean {

    /**
     * No propOrder is declared, so the JAXB specification leaves element order undefined.
     * Reordering these fields may change the element order in the marshalled output.
     */
    @XmlElement(name = "EXTCALL")
    protected EXTCALL_Client EXTCALL;
    /**
     * EXTEDIT is typed ExtEdit, without the _Client suffix that the neighbouring sections use.
     */
    @XmlElement(name = "EXTEDIT")
    protected ExtEdit EXTEDIT;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    /**
     * QUERY_LIST, UPLOAD_QUERY_LIST and USER_QUERY_LIST share the Query_List type. Only the
     * element name tells them apart, so swapping a field's annotation moves data between them.
     */
    @XmlElement(name = "QUERY_LIST")
    protected Query_List QUERY_LIST;
    /**
     * SHAPE elements repeat, one per entry, with no wrapper. The element type comes from the
     * wogui_5 package rather than this one.
     */
    @XmlElement(name = "SHAPE")
    protected List<Type_Gui5_Shape> SHAPES;
    @XmlElement(name = "UPLOAD_QUERY_LIST")
    protected Query_List UPLOAD_QUERY_LIST;
    @XmlElement(name = "USER_QUERY_LIST")
    protected Query_List USER_QUERY_LIST;
    @XmlElement(name = "WEBGIS_PROJECTCONFIG")
    protected WEBGIS_PROJECTCONFIG_Client WEBGIS_PROJECTCONFIG;
    /**
     * From here the fields restart alphabetical order (CUSTOM, EXTERNAL_MODULES, and so on), and
     * LEGEND comes last. Keep this sequence where output order matters.
     */
    @XmlElement(name = "CUSTOM")
    protected CUSTOM_Client CUSTOM;
    @XmlElement(name = "EXTERNAL_MODULES")
    protected EXTERNAL_MODULES_Client EXTERNAL_MODULES;
    /**
     * GEOMETRY_SERVICE, PRIMARY_SERVICE and QUICKTOOLS use wogui_5 types, while the other sections
     * use the _Client classes of this package.
     */
    @XmlElement(name = "GEOMETRY_SERVICE")
    protected Type_Gui5_Geometry_Service GEOMETRY_SERVICE;
    @XmlElement(name = "LOGIN")
    protected LOGIN_Client LOGIN;
    @XmlElement(name = "PRIMARY_SERVICE")
    protected Type_Gui5_Primary_Service PRIMARY_SERVICE;
    @XmlElement(name = "QUERY_FULL_TEXT")
    protected QUERY_FULL_TEXT_Client QUERY_FULL_TEXT;
    @XmlElement(name = "QUICKTOOLS")
    protected Type_Gui5_Quicktools QUICKTOOLS;
    @XmlElement(name = "ROUTING")
    protected ROUTING_Client ROUTING;
    @XmlElement(name = "RSS")
    protected RSS_Client RSS;
    @XmlElement(name = "STATE_RESOLVES")
    protected STATE_RESOLVES_Client STATE_RESOLVES;
    @XmlElement(name = "STATIC_THEMATIC_MAPPING")
    protected STATIC_THEMATIC_MAPPING_Client STATIC_THEMATIC_MAPPING;
    @XmlElement(name = "TIMEOUTS")
    protected TIMEOUTS_Client TIMEOUTS;
    @XmlElement(name = "TIME_AWARENESS")
    protected TIME_AWARENESS_Client TIME_AWARENESS;
    @XmlElement(name = "TOOLBARS")
    protected TOOLBARS_Client TOOLBARS;
    @XmlElement(name = "TOOL_LIST")
    protected TOOL_LIST_Client TOOL_LIST;
    @XmlElement(name = "TRACKVIEW_INIT")
    protected TRACKVIEW_INIT_Client TRACKVIEW_INIT;
    @XmlElement(name = "LEGEND")
    protected LEGEND_Client LEGEND;

    public EXTCALL_Client getEXTCALL() {
        return EXTCALL;
    }

    public void setEXTCALL(EXTCALL_Client value) {
        this.EXTCALL = value;
    }

    public ExtEdit getEXTEDIT() {
        return EXTEDIT;
    }

    public void setEXTEDIT(ExtEdit value) {
        this.EXTEDIT = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public Query_List getQUERY_LIST() {
        return QUERY_LIST;
    }

    public void setQUERY_LIST(Query_List value) {
        this.QUERY_LIST = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Type_Gui5_Shape> getSHAPES() {
        if (SHAPES == null) {
            SHAPES = new ArrayList<Type_Gui5_Shape>();
        }
        return this.SHAPES;
    }

    public Query_List getUPLOAD_QUERY_LIST() {
        return UPLOAD_QUERY_LIST;
    }

    public void setUPLOAD_QUERY_LIST(Query_List value) {
        this.UPLOAD_QUERY_LIST = value;
    }

    public Query_List getUSER_QUERY_LIST() {
        return USER_QUERY_LIST;
    }

    public void setUSER_QUERY_LIST(Query_List value) {
        this.USER_QUERY_LIST = value;
    }

    public WEBGIS_PROJECTCONFIG_Client getWEBGIS_PROJECTCONFIG() {
        return WEBGIS_PROJECTCONFIG;
    }

    public void setWEBGIS_PROJECTCONFIG(WEBGIS_PROJECTCONFIG_Client value) {
        this.WEBGIS_PROJECTCONFIG = value;
    }

    public CUSTOM_Client getCUSTOM() {
        return CUSTOM;
    }

    public void setCUSTOM(CUSTOM_Client value) {
        this.CUSTOM = value;
    }

    public EXTERNAL_MODULES_Client getEXTERNAL_MODULES() {
        return EXTERNAL_MODULES;
    }

    public void setEXTERNAL_MODULES(EXTERNAL_MODULES_Client value) {
        this.EXTERNAL_MODULES = value;
    }

    public Type_Gui5_Geometry_Service getGEOMETRY_SERVICE() {
        return GEOMETRY_SERVICE;
    }

    public void setGEOMETRY_SERVICE(Type_Gui5_Geometry_Service value) {
        this.GEOMETRY_SERVICE = value;
    }

    public LOGIN_Client getLOGIN() {
        return LOGIN;
    }

    public void setLOGIN(LOGIN_Client value) {
        this.LOGIN = value;
    }

    public Type_Gui5_Primary_Service getPRIMARY_SERVICE() {
        return PRIMARY_SERVICE;
    }

    public void setPRIMARY_SERVICE(Type_Gui5_Primary_Service value) {
        this.PRIMARY_SERVICE = value;
    }

    public QUERY_FULL_TEXT_Client getQUERY_FULL_TEXT() {
        return QUERY_FULL_TEXT;
    }

    public void setQUERY_FULL_TEXT(QUERY_FULL_TEXT_Client value) {
        this.QUERY_FULL_TEXT = value;
    }

    public Type_Gui5_Quicktools getQUICKTOOLS() {
        return QUICKTOOLS;
    }

    public void setQUICKTOOLS(Type_Gui5_Quicktools value) {
        this.QUICKTOOLS = value;
    }

    public ROUTING_Client getROUTING() {
        return ROUTING;
    }

    public void setROUTING(ROUTING_Client value) {
        this.ROUTING = value;
    }

    public RSS_Client getRSS() {
        return RSS;
    }

    public void setRSS(RSS_Client value) {
        this.RSS = value;
    }

    public STATE_RESOLVES_Client getSTATE_RESOLVES() {
        return STATE_RESOLVES;
    }

    public void setSTATE_RESOLVES(STATE_RESOLVES_Client value) {
        this.STATE_RESOLVES = value;
    }

    public STATIC_THEMATIC_MAPPING_Client getSTATIC_THEMATIC_MAPPING() {
        return STATIC_THEMATIC_MAPPING;
    }

    public void setSTATIC_THEMATIC_MAPPING(STATIC_THEMATIC_MAPPING_Client value) {
        this.STATIC_THEMATIC_MAPPING = value;
    }

    public TIMEOUTS_Client getTIMEOUTS() {
        return TIMEOUTS;
    }

    public void setTIMEOUTS(TIMEOUTS_Client value) {
        this.TIMEOUTS = value;
    }

    public TIME_AWARENESS_Client getTIME_AWARENESS() {
        return TIME_AWARENESS;
    }

    public void setTIME_AWARENESS(TIME_AWARENESS_Client value) {
        this.TIME_AWARENESS = value;
    }

    public TOOLBARS_Client getTOOLBARS() {
        return TOOLBARS;
    }

    public void setTOOLBARS(TOOLBARS_Client value) {
        this.TOOLBARS = value;
    }

    public TOOL_LIST_Client getTOOL_LIST() {
        return TOOL_LIST;
    }

    public void setTOOL_LIST(TOOL_LIST_Client value) {
        this.TOOL_LIST = value;
    }

    public TRACKVIEW_INIT_Client getTRACKVIEW_INIT() {
        return TRACKVIEW_INIT;
    }

    public void setTRACKVIEW_INIT(TRACKVIEW_INIT_Client value) {
        this.TRACKVIEW_INIT = value;
    }

    public LEGEND_Client getLEGEND() {
        return LEGEND;
    }

    public void setLEGEND(LEGEND_Client value) {
        this.LEGEND = value;
    }
}
