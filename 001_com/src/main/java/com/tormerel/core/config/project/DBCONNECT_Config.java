package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.UmdbCryptoAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the DBCONNECT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "DBCONNECT")
public class DBCONNECT_Config extends LocalizedConfigParameter implements Serializable {

    // Changing this value makes instances serialized with the old value fail to deserialize.
    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "usrname")
    protected String usrname;
    // The field holds the value after UmdbCryptoAdapter has converted it on unmarshal. Marshalling
    // passes it back through the adapter, so getPwd and setPwd work on the converted form, not on
    // the text in the file.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UmdbCryptoAdapter.class)
    protected String pwd;
    // The pool attributes are nullable Integers with no range check here. A zero or negative value
    // is stored as given.
    @XmlAttribute(name = "connpool_max_size")
    protected Integer connpool_Max_Size;
    @XmlAttribute(name = "connpool_idle_time")
    protected Integer connpool_Idle_Time;
    @XmlAttribute(name = "connpool_max_stmts")
    protected Integer connpool_Max_Stmts;
    @XmlAttribute(name = "connpool_class")
    protected String connpool_Class;
    // Kept as a String. It is not parsed or checked here.
    @XmlAttribute(name = "id_dbconnect")
    protected String id_Dbconnect;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String value) {
        this.usrname = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public Integer getConnpool_Max_Size() {
        return connpool_Max_Size;
    }

    public void setConnpool_Max_Size(Integer value) {
        this.connpool_Max_Size = value;
    }

    // Unlike the other pool getters, this one returns a primitive. An absent connpool_idle_time
    // reads as 0, so callers cannot tell it from an explicit 0.
    public int getConnpool_Idle_Time() {
        if (connpool_Idle_Time == null) {
            return 0;
        } else {
            return connpool_Idle_Time;
        }
    }

    public void setConnpool_Idle_Time(Integer value) {
        this.connpool_Idle_Time = value;
    }

    // Null when the attribute is absent. Check before unboxing.
    public Integer getConnpool_Max_Stmts() {
        return connpool_Max_Stmts;
    }

    public void setConnpool_Max_Stmts(Integer value) {
        this.connpool_Max_Stmts = value;
    }

    public String getConnpool_Class() {
        return connpool_Class;
    }

    public void setConnpool_Class(String value) {
        this.connpool_Class = value;
    }

    public String getId_Dbconnect() {
        return id_Dbconnect;
    }

    public void setId_Dbconnect(String value) {
        this.id_Dbconnect = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
