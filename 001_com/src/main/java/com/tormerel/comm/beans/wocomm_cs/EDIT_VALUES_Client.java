package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response with two independent payloads, Data and Data_Core. Either or both may be absent, and
 * then they read back as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_values_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_VALUES_Client extends Edit_Response {

    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlElement(name = "Data_Core")
    protected Type_Gui5_Edit_Field data_Core;
    @XmlAttribute(name = "fieldid")
    protected String fieldid;
    /**
     * Boxed Boolean, so null means the attribute was absent, which is distinct from an explicit
     * false.
     */
    @XmlAttribute(name = "has_too_many_values")
    protected Boolean has_Too_Many_Values;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public Type_Gui5_Edit_Field getData_Core() {
        return data_Core;
    }

    public void setData_Core(Type_Gui5_Edit_Field value) {
        this.data_Core = value;
    }

    public String getFieldid() {
        return fieldid;
    }

    public void setFieldid(String value) {
        this.fieldid = value;
    }

    public Boolean getHas_Too_Many_Values() {
        return has_Too_Many_Values;
    }

    public void setHas_Too_Many_Values(Boolean value) {
        this.has_Too_Many_Values = value;
    }

}
