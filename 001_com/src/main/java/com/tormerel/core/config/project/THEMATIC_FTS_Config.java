/*
 * Binds a THEMATIC_FTS element with an optional thematic_fts_name child and attributes for showing
 * detailed results, the search operator and a RowID. When absent, the two behavior attributes fall
 * back to defaults in their getters.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "thematic_Fts_Name"
})
@XmlRootElement(name = "THEMATIC_FTS")
public class THEMATIC_FTS_Config
 extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "thematic_fts_name")
    protected Thematic_Fts_Name_Config thematic_Fts_Name;
    // Nullable so that an absent attribute can be told apart from an explicit false;
    // isShow_Detailed_Result maps null to true.
    @XmlAttribute(name = "show_detailed_result")
    protected Boolean show_Detailed_Result;
    @XmlAttribute(name = "search_operator")
    protected Boolean_Operator_List search_Operator;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Thematic_Fts_Name_Config getThematic_Fts_Name() {
        return thematic_Fts_Name;
    }

    public void setThematic_Fts_Name(Thematic_Fts_Name_Config value) {
        this.thematic_Fts_Name = value;
    }

    // Defaults to true, unlike use_joined_layer and use_mapview, which default to false. Setting
    // null restores true.
    public boolean isShow_Detailed_Result() {
        if (show_Detailed_Result == null) {
            return true;
        } else {
            return show_Detailed_Result;
        }
    }

    public void setShow_Detailed_Result(Boolean value) {
        this.show_Detailed_Result = value;
    }

    // An absent operator reads as Boolean_Operator_List.OR. The field stays null, so the default
    // is computed again on each call.
    public Boolean_Operator_List getSearch_Operator() {
        if (search_Operator == null) {
            return Boolean_Operator_List.OR;
        } else {
            return search_Operator;
        }
    }

    public void setSearch_Operator(Boolean_Operator_List value) {
        this.search_Operator = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
