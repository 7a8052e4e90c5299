package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "related_object", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Related_Object extends AGui5Bean {

    @XmlAttribute(name = "id")
    protected String id;
    /**
     * Each repeated Value element becomes one entry, kept in document order. An empty list
     * marshals no Value elements at all.
     */
    @XmlElement(name = "Value")
    protected List<Field_Value> values;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Field_Value> getValues() {
        if (values == null) {
            values = new ArrayList<Field_Value>();
        }
        return this.values;
    }

}
