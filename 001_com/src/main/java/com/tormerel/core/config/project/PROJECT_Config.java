package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.UserCryptoAdapter;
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
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the PROJECT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projectname", "metadata_Baseurl", "metadata_Shortinfo", "content"})
@XmlRootElement(name = "PROJECT")
public class PROJECT_Config extends LocalizedConfigParameter implements Serializable {

    // All attribute fields stay null when absent. propOrder writes projectname, metadata_baseurl
    // and metadata_shortinfo in that order, then content.
    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "projectname")
    protected Projectname_Config projectname;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    @XmlAttribute(name = "username")
    protected String username;
    // The pwd attribute passes through UserCryptoAdapter in both directions when reading and
    // writing XML. The field therefore holds the adapter's converted value, not the raw attribute
    // text.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "tools")
    protected String tools;
    // Plain String attribute; nothing here checks its uniqueness or format.
    @XmlAttribute(name = "id")
    protected String id;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Projectname_Config getProjectname() {
        return projectname;
    }

    public void setProjectname(Projectname_Config value) {
        this.projectname = value;
    }

    public Metadata_Baseurl_Config getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    public void setMetadata_Baseurl(Metadata_Baseurl_Config value) {
        this.metadata_Baseurl = value;
    }

    public Metadata_Shortinfo_Config getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    public void setMetadata_Shortinfo(Metadata_Shortinfo_Config value) {
        this.metadata_Shortinfo = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    // Returns the field as bound; this getter does no conversion of its own.
    public String getPwd() {
        return pwd;
    }

    // Stores the value as given; UserCryptoAdapter applies only when the object is marshalled.
    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getTools() {
        return tools;
    }

    public void setTools(String value) {
        this.tools = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
