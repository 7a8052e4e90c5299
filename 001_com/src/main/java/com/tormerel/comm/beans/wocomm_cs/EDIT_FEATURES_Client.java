package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_FEATURES_Client extends Edit_Response {

    @XmlAttribute(name = "edit_features")
    protected String edit_Features;
    @XmlAttribute(name = "edit_field_groups")
    protected String edit_Field_Groups;
    @XmlElement(name = "edit_field")
    protected List<String> edit_Fields;
    @XmlAttribute(name = "featurecount")
    protected Integer featurecount;

    public String getEdit_Features() {
        return edit_Features;
    }

    public void setEdit_Features(String value) {
        this.edit_Features = value;
    }

    public String getEdit_Field_Groups() {
        return edit_Field_Groups;
    }

    public void setEdit_Field_Groups(String value) {
        this.edit_Field_Groups = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getEdit_Fields() {
        if (edit_Fields == null) {
            edit_Fields = new ArrayList<String>();
        }
        return this.edit_Fields;
    }

    public Integer getFeaturecount() {
        return featurecount;
    }

    public void setFeaturecount(Integer value) {
        this.featurecount = value;
    }

}
