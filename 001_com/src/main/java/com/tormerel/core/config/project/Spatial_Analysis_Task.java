package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Fields stay boxed to tell an absent attribute from an explicit false; the getters supply the
 * defaults.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spatial_analysis_task")
public class Spatial_Analysis_Task
    extends Tool_Base_Advanced
    implements Serializable
{

    private static final long serialVersionUID = 44441L;
    /**
     * Both string attributes have no default and read as null when absent.
     */
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "show_in_toolbar")
    protected Boolean show_In_Toolbar;
    @XmlAttribute(name = "always_show_gpmessages")
    protected Boolean always_Show_Gpmessages;

    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    /**
     * Returns true when the attribute is not set.
     */
    public boolean isShow_In_Toolbar() {
        // Defaults to true, the opposite of always_show_gpmessages. Setting null restores this
        // default and drops the attribute from output.
        if (show_In_Toolbar == null) {
            return true;
        } else {
            return show_In_Toolbar;
        }
    }

    /**
     * Null is accepted and means the getter's default of true applies.
     */
    public void setShow_In_Toolbar(Boolean value) {
        this.show_In_Toolbar = value;
    }

    /**
     * Returns false when the attribute is not set.
     */
    public boolean isAlways_Show_Gpmessages() {
        // Defaults to false; only an explicit true attribute turns this on.
        if (always_Show_Gpmessages == null) {
            return false;
        } else {
            return always_Show_Gpmessages;
        }
    }

    public void setAlways_Show_Gpmessages(Boolean always_Show_Gpmessages) {
        this.always_Show_Gpmessages = always_Show_Gpmessages;
    }

}
