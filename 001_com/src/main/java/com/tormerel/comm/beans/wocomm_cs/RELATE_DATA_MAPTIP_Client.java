package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The two lists are independent. Nothing here ties an entry in field_Meta_Datas to one in
 * related_Objects by position or count.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relate_data_maptip_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RELATE_DATA_MAPTIP_Client extends AGui5Bean {

    @XmlElement(name = "Field_Meta_Data")
    protected List<Field_Meta_Data> field_Meta_Datas;
    @XmlAttribute(name = "relate_name")
    protected String relate_Name;
    @XmlElement(name = "Related_Object")
    protected List<Related_Object> related_Objects;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Field_Meta_Data> getField_Meta_Datas() {
        // Null until the first call or until a Field_Meta_Data element is read. This check makes
        // the getter never return null.
        if (field_Meta_Datas == null) {
            field_Meta_Datas = new ArrayList<Field_Meta_Data>();
        }
        return this.field_Meta_Datas;
    }

    public String getRelate_Name() {
        return relate_Name;
    }

    public void setRelate_Name(String value) {
        this.relate_Name = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Related_Object> getRelated_Objects() {
        // Null until the first call or until a Related_Object element is read. This check makes
        // the getter never return null.
        if (related_Objects == null) {
            related_Objects = new ArrayList<Related_Object>();
        }
        return this.related_Objects;
    }

}
