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
 * Java class for the MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"mapwidget_customtool_simple", "content"})
@XmlRootElement(name = "MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL")
public class MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config extends LocalizedConfigParameter implements Serializable {

    // Every generated config class shares this value. Changing it stops instances serialized under
    // the old value from deserializing.
    private static final long serialVersionUID = 44441L;

    // Attributes match the name in the annotation, not the field name. An attribute missing from
    // the XML leaves its field null, and a null field is left out when marshalling.
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;
    // Null when the attribute is absent. No call mode is assumed here.
    @XmlAttribute(name = "call_mode")
    protected Externalapp_Call_Mode_List call_Mode;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    // propOrder names this field, so renaming the field means updating propOrder too. That order
    // writes this child before the content elements.
    @XmlElement(name = "MAPWIDGET_CUSTOMTOOL_SIMPLE")
    protected MAPWIDGET_CUSTOMTOOL_SIMPLE_Config mapwidget_customtool_simple;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    public String getJavascript_Function() {
        return javascript_Function;
    }

    public void setJavascript_Function(String value) {
        this.javascript_Function = value;
    }

    public Externalapp_Call_Mode_List getCall_Mode() {
        return call_Mode;
    }

    public void setCall_Mode(Externalapp_Call_Mode_List value) {
        this.call_Mode = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public MAPWIDGET_CUSTOMTOOL_SIMPLE_Config getMAPWIDGET_CUSTOMTOOL_SIMPLE() {
        return mapwidget_customtool_simple;
    }

    public void setMAPWIDGET_CUSTOMTOOL_SIMPLE(MAPWIDGET_CUSTOMTOOL_SIMPLE_Config value) {
        this.mapwidget_customtool_simple = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
