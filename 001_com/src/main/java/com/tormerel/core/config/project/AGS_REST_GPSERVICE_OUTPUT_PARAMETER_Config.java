/*
 * Binds one output parameter of a geoprocessing service and extends LocalizedConfigParameter. It
 * holds a required alias element, a required name attribute, and optional flags, a column list and
 * a row id. The two boolean getters turn an absent attribute into a fixed default; the other
 * getters return null when their value is missing.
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
@XmlType(name = "ags_rest_gpservice_output_parameter", propOrder = {
        "gp_Output_Parameter_Alias"
        }
)
@XmlRootElement(name = "AGS_REST_GPSERVICE_OUTPUT_PARAMETER")
public class AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config extends LocalizedConfigParameter implements Serializable{

    private static final long serialVersionUID = 44441L;
    
    // The getter does not check the required flag itself and returns whatever was bound, null
    // included.
    @XmlElement(name = "gp_output_parameter_alias", required = true)
    protected Gp_Output_Parameter_Alias_Config gp_Output_Parameter_Alias;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "user_changeable")
    protected Boolean user_Changeable;
    @XmlAttribute(name = "search_result_for_hyperlinks")
    protected Boolean search_Result_For_Hyperlinks;
    // Kept as the raw attribute text; nothing in this class splits it into columns.
    @XmlAttribute(name = "comma_separated_column_list")
    protected String comma_Separated_Column_List;
    // Boxed Long, so an absent RowID attribute stays null rather than becoming 0.
    @XmlAttribute(name = "RowID")
    protected Long rowID;


  
    public Gp_Output_Parameter_Alias_Config getGp_Output_Parameter_Alias() {
        return gp_Output_Parameter_Alias;
    }


    public void setGp_Output_Parameter_Alias(Gp_Output_Parameter_Alias_Config value) {
        this.gp_Output_Parameter_Alias = value;
    }

    
    public String getName() {
        return name;
    }

    
    public void setName(String value) {
        this.name = value;
    }

  
    // Defaults to true when the attribute is absent, unlike search_result_for_hyperlinks, which
    // defaults to false; only an explicit false turns this off.
    public boolean isUser_Changeable() {
        if (user_Changeable == null) {
            return true;
        } else {
            return user_Changeable;
        }
    }


    public void setUser_Changeable(Boolean value) {
        this.user_Changeable = value;
    }


    public boolean isSearch_Result_For_Hyperlinks() {
        if (search_Result_For_Hyperlinks == null) {
            return false;
        } else {
            return search_Result_For_Hyperlinks;
        }
    }


    public void setSearch_Result_For_Hyperlinks(Boolean value) {
        this.search_Result_For_Hyperlinks = value;
    }


    public String getComma_Separated_Column_List() {
        return comma_Separated_Column_List;
    }


    public void setComma_Separated_Column_List(String value) {
        this.comma_Separated_Column_List = value;
    }


    public Long getRowID() {
        return rowID;
    }

    
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
