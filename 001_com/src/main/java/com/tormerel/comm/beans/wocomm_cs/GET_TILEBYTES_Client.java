package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_tilebytes_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_TILEBYTES_Client extends AGui5Bean {

    /**
     * These boxed Integers stay null when an attribute is absent. Unboxing one directly then
     * throws NullPointerException.
     */
    @XmlAttribute(name = "column")
    protected Integer column;
    @XmlAttribute(name = "id_cache")
    protected String id_Cache;
    @XmlAttribute(name = "level")
    protected Integer level;
    @XmlAttribute(name = "row")
    protected Integer row;

    public Integer getColumn() {
        return column;
    }

    public void setColumn(Integer value) {
        this.column = value;
    }

    public String getId_Cache() {
        return id_Cache;
    }

    public void setId_Cache(String value) {
        this.id_Cache = value;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer value) {
        this.level = value;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer value) {
        this.row = value;
    }

}
