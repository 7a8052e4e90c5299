package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_FEATURES_Client extends Edit_Response {

    @XmlElement(name = "Edit_Features")
    protected EDIT_FEATURES_Client edit_Features;
    @XmlAttribute(name = "edit_field_groups")
    protected String edit_Field_Groups;
    @XmlAttribute(name = "edit_fields")
    protected String edit_Fields;
    @XmlAttribute(name = "featurecount")
    protected Integer featurecount;

    public EDIT_FEATURES_Client getEdit_Features() {
        return edit_Features;
    }

    public void setEdit_Features(EDIT_FEATURES_Client value) {
        this.edit_Features = value;
    }

    public String getEdit_Field_Groups() {
        return edit_Field_Groups;
    }

    public void setEdit_Field_Groups(String value) {
        this.edit_Field_Groups = value;
    }

    public String getEdit_Fields() {
        return edit_Fields;
    }

    public void setEdit_Fields(String value) {
        this.edit_Fields = value;
    }

    public Integer getFeaturecount() {
        return featurecount;
    }

    public void setFeaturecount(Integer value) {
        this.featurecount = value;
    }

}
