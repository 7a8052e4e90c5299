package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Feature;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field_Group;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response with three independent lists. No propOrder is given, so these annotations do not fix
 * the order of the element groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_FEATURES_Client extends Edit_Response {

    /**
     * These element names are lowercase, unlike the uppercase request elements, and must match the
     * XML exactly.
     */
    @XmlElement(name = "edit_feature")
    protected List<Type_Gui5_Edit_Feature> edit_Features;
    @XmlElement(name = "edit_field_group")
    protected List<Type_Gui5_Edit_Field_Group> edit_Field_Groups;
    @XmlElement(name = "edit_field")
    protected List<Type_Gui5_Edit_Field> edit_Fields;
    /**
     * Set separately: nothing here keeps featurecount equal to the size of edit_Features, and null
     * omits the attribute.
     */
    @XmlAttribute(name = "featurecount")
    protected Integer featurecount;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Type_Gui5_Edit_Feature> getEdit_Features() {
        if (edit_Features == null) {
            edit_Features = new ArrayList<Type_Gui5_Edit_Feature>();
        }
        return this.edit_Features;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Type_Gui5_Edit_Field_Group> getEdit_Field_Groups() {
        if (edit_Field_Groups == null) {
            edit_Field_Groups = new ArrayList<Type_Gui5_Edit_Field_Group>();
        }
        return this.edit_Field_Groups;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Type_Gui5_Edit_Field> getEdit_Fields() {
        if (edit_Fields == null) {
            edit_Fields = new ArrayList<Type_Gui5_Edit_Field>();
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
