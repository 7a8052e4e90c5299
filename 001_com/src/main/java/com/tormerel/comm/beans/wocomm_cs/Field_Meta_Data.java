package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field_meta_data", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Field_Meta_Data {

    @XmlAttribute(name = "alias")
    protected String alias;
    @XmlAttribute(name = "columnsize")
    protected Integer columnsize;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "sortorder")
    protected Integer sortorder;
    @XmlAttribute(name = "type")
    protected User_Service_List type;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public Integer getColumnsize() {
        return columnsize;
    }

    public void setColumnsize(Integer value) {
        this.columnsize = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Integer getSortorder() {
        return sortorder;
    }

    public void setSortorder(Integer value) {
        this.sortorder = value;
    }

    public User_Service_List getType() {
        return type;
    }

    public void setType(User_Service_List value) {
        this.type = value;
    }

}
