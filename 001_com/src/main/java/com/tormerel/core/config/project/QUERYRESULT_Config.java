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
 * Java class for the QUERYRESULT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"neighbours", "resultfields", "queryresult_Name", "externalapps", "integratorclientconfig", "relates", "joins", "print_reports", "spatial_analysis_tool_refs", "content"})
@XmlRootElement(name = "QUERYRESULT")
public class QUERYRESULT_Config extends LocalizedConfigParameter implements Serializable {

    // This ID is shared with the other config classes in this package. Changing it makes
    // previously serialized instances unreadable.
    private static final long serialVersionUID = 44441L;

    // A single child element stays null when it is absent from the XML, and its getter returns
    // that null unchanged.
    @XmlElement(name = "NEIGHBOURS")
    protected NEIGHBOURS_Config neighbours;
    @XmlElement(name = "RESULTFIELDS")
    protected RESULTFIELDS_Config resultfields;
    @XmlElement(name = "queryresult_name")
    protected Queryresult_Name_Config queryresult_Name;
    @XmlElement(name = "EXTERNALAPPS")
    protected EXTERNALAPPS_Config externalapps;
    @XmlElement(name = "INTEGRATORCLIENTCONFIG")
    protected INTEGRATORCLIENTCONFIG_Config integratorclientconfig;
    // Repeated RELATE and JOIN elements are collected directly, without a wrapper element, in the
    // order they appear.
    @XmlElement(name = "RELATE")
    protected List<RELATE_Config> relates = new FixedList<RELATE_Config>();
    @XmlElement(name = "JOIN")
    protected List<JOIN_Config> joins = new FixedList<JOIN_Config>();
    @XmlAttribute(name = "id_queryresult")
    protected String id_Queryresult;
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    // Boolean attributes stay null when absent. Each is* getter turns that null into false, so
    // from outside an absent attribute looks the same as an explicit false.
    @XmlAttribute(name = "fts_show_layername")
    protected Boolean fts_Show_Layername;
    // Null when absent. Unlike the Boolean attributes, this one has no getter-side default.
    @XmlAttribute(name = "restricted_for")
    protected Queryresult_Restriction_Type_List restricted_For;
    @XmlAttribute(name = "suppress_fieldnames_for_relates")
    protected Boolean suppress_Fieldnames_For_Relates;
    @XmlAttribute(name = "provide_copy_centroid_to_clipboard")
    protected Boolean provide_Copy_Centroid_To_Clipboard;
    @XmlAttribute(name = "show_object_name")
    protected Boolean show_Object_Name;
    @XmlAttribute(name = "use_for_routing")
    protected Boolean use_For_Routing;
    @XmlAttribute(name = "show_queryresult_name")
    protected Boolean show_Queryresult_Name;
    @XmlAttribute(name = "numbered_selection")
    protected Boolean numbered_Selection;
    @XmlAttribute(name = "show_filter_control")
    protected Boolean show_Filter_Control;
    // Kept as the raw attribute text. Nothing here converts it to a number, so a malformed value
    // passes through unchanged.
    @XmlAttribute(name = "searchresult_rowcount")
    protected String searchresult_Rowcount;
    @XmlAttribute(name = "minimize")
    protected Boolean minimize;
    @XmlAttribute(name = "provide_csv_export")
    protected Boolean provide_Csv_Export;
    @XmlAttribute(name = "provide_stat_func")
    protected Boolean provide_Stat_Func;
    @XmlAttribute(name = "provide_xlsx_export")
    protected Boolean provide_Xlsx_Export;
    @XmlAttribute(name = "show_relates_as_columns")
    protected Boolean show_Relates_As_Columns;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Null when the attribute is absent. Unboxing getRowID() into a long then throws
    // NullPointerException.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    // Declared after content, but propOrder places it before content. Only propOrder decides
    // element order when marshalling.
    @XmlElement(name = "PRINT_REPORTS")
    protected PRINT_REPORTS_Config print_reports;
    @XmlElement(name = "SPATIAL_ANALYSIS_TOOL_REFS")
    protected SPATIAL_ANALYSIS_TOOL_REFS_Config spatial_analysis_tool_refs;
    @XmlAttribute(name = "provide_extract")
    protected Boolean provide_Extract;

    // Returns null when NEIGHBOURS is absent, so callers must check before use.
    public NEIGHBOURS_Config getNEIGHBOURS() {
        return neighbours;
    }

    public void setNEIGHBOURS(NEIGHBOURS_Config value) {
        this.neighbours = value;
    }

    public RESULTFIELDS_Config getRESULTFIELDS() {
        return resultfields;
    }

    public void setRESULTFIELDS(RESULTFIELDS_Config value) {
        this.resultfields = value;
    }

    public Queryresult_Name_Config getQueryresult_Name() {
        return queryresult_Name;
    }

    public void setQueryresult_Name(Queryresult_Name_Config value) {
        this.queryresult_Name = value;
    }

    public EXTERNALAPPS_Config getEXTERNALAPPS() {
        return externalapps;
    }

    public void setEXTERNALAPPS(EXTERNALAPPS_Config value) {
        this.externalapps = value;
    }

    public INTEGRATORCLIENTCONFIG_Config getINTEGRATORCLIENTCONFIG() {
        return integratorclientconfig;
    }

    public void setINTEGRATORCLIENTCONFIG(INTEGRATORCLIENTCONFIG_Config value) {
        this.integratorclientconfig = value;
    }

    // Never returns null. It hands out the live list, so additions go straight into this element.
    public List<RELATE_Config> getRELATES() {
        if (relates == null) {
            relates = new FixedList<RELATE_Config>();
        }
        return this.relates;
    }

    // Same null guard as getRELATES.
    public List<JOIN_Config> getJOINS() {
        if (joins == null) {
            joins = new FixedList<JOIN_Config>();
        }
        return this.joins;
    }

    public String getId_Queryresult() {
        return id_Queryresult;
    }

    public void setId_Queryresult(String value) {
        this.id_Queryresult = value;
    }

    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    // An absent attribute reads as false. Read the field directly to tell an absent value from an
    // explicit false.
    public boolean isFts_Show_Layername() {
        if (fts_Show_Layername == null) {
            return false;
        } else {
            return fts_Show_Layername;
        }
    }

    // Passing null drops the attribute on marshalling and makes the getter report false again.
    public void setFts_Show_Layername(Boolean value) {
        this.fts_Show_Layername = value;
    }

    public Queryresult_Restriction_Type_List getRestricted_For() {
        return restricted_For;
    }

    public void setRestricted_For(Queryresult_Restriction_Type_List value) {
        this.restricted_For = value;
    }

    public boolean isSuppress_Fieldnames_For_Relates() {
        if (suppress_Fieldnames_For_Relates == null) {
            return false;
        } else {
            return suppress_Fieldnames_For_Relates;
        }
    }

    public void setSuppress_Fieldnames_For_Relates(Boolean value) {
        this.suppress_Fieldnames_For_Relates = value;
    }

    public boolean isProvide_Copy_Centroid_To_Clipboard() {
        if (provide_Copy_Centroid_To_Clipboard == null) {
            return false;
        } else {
            return provide_Copy_Centroid_To_Clipboard;
        }
    }

    public void setProvide_Copy_Centroid_To_Clipboard(Boolean value) {
        this.provide_Copy_Centroid_To_Clipboard = value;
    }

    public boolean isShow_Object_Name() {
        if (show_Object_Name == null) {
            return false;
        } else {
            return show_Object_Name;
        }
    }

    public void setShow_Object_Name(Boolean value) {
        this.show_Object_Name = value;
    }

    public boolean isUse_For_Routing() {
        if (use_For_Routing == null) {
            return false;
        } else {
            return use_For_Routing;
        }
    }

    public void setUse_For_Routing(Boolean value) {
        this.use_For_Routing = value;
    }

    public boolean isShow_Queryresult_Name() {
        if (show_Queryresult_Name == null) {
            return false;
        } else {
            return show_Queryresult_Name;
        }
    }

    public void setShow_Queryresult_Name(Boolean value) {
        this.show_Queryresult_Name = value;
    }

    public boolean isNumbered_Selection() {
        if (numbered_Selection == null) {
            return false;
        } else {
            return numbered_Selection;
        }
    }

    public void setNumbered_Selection(Boolean value) {
        this.numbered_Selection = value;
    }

    public boolean isShow_Filter_Control() {
        if (show_Filter_Control == null) {
            return false;
        } else {
            return show_Filter_Control;
        }
    }

    public void setShow_Filter_Control(Boolean value) {
        this.show_Filter_Control = value;
    }

    public String getSearchresult_Rowcount() {
        return searchresult_Rowcount;
    }

    public void setSearchresult_Rowcount(String value) {
        this.searchresult_Rowcount = value;
    }

    public boolean isMinimize() {
        if (minimize == null) {
            return false;
        } else {
            return minimize;
        }
    }

    public void setMinimize(Boolean value) {
        this.minimize = value;
    }

    public boolean isProvide_Csv_Export() {
        if (provide_Csv_Export == null) {
            return false;
        } else {
            return provide_Csv_Export;
        }
    }

    public void setProvide_Csv_Export(Boolean value) {
        this.provide_Csv_Export = value;
    }

    public boolean isProvide_Stat_Func() {
        if (provide_Stat_Func == null) {
            return false;
        } else {
            return provide_Stat_Func;
        }
    }

    public void setProvide_Stat_Func(Boolean value) {
        this.provide_Stat_Func = value;
    }

    public boolean isProvide_Xlsx_Export() {
        if (provide_Xlsx_Export == null) {
            return false;
        } else {
            return provide_Xlsx_Export;
        }
    }

    public void setProvide_Xlsx_Export(Boolean value) {
        this.provide_Xlsx_Export = value;
    }

    public boolean isShow_Relates_As_Columns() {
        if (show_Relates_As_Columns == null) {
            return false;
        } else {
            return show_Relates_As_Columns;
        }
    }

    public void setShow_Relates_As_Columns(Boolean value) {
        this.show_Relates_As_Columns = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

    public PRINT_REPORTS_Config getPRINT_REPORTS() {
        return print_reports;
    }

    public void setPRINT_REPORTS(final PRINT_REPORTS_Config value) {
        this.print_reports = value;
    }

    public SPATIAL_ANALYSIS_TOOL_REFS_Config getSPATIAL_ANALYSIS_TOOL_REFS() {
        return spatial_analysis_tool_refs;
    }

    public void setSPATIAL_ANALYSIS_TOOL_REFS(final SPATIAL_ANALYSIS_TOOL_REFS_Config value) {
        this.spatial_analysis_tool_refs = value;
    }

    // Declared last, but as an attribute its position has no effect on output order.
    public boolean isProvide_Extract() {
        if (provide_Extract == null) {
            return false;
        } else {
            return provide_Extract;
        }
    }

    public void setProvide_Extract(final Boolean value) {
        this.provide_Extract = value;
    }
}
