package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the DATA_SHARE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "DATA_SHARE")
public class DATA_SHARE_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Plain text, null when absent. Nothing here checks that server_share is unique across
    // DATA_SHARE elements.
    @XmlAttribute(name = "server_share")
    protected String server_Share;
    // The share's folder as the GIS server addresses it and as this application does.
    @XmlAttribute(name = "gis_server_path")
    protected String gis_Server_Path;
    // Both paths are kept as written. Nothing here checks that either is set or that they match
    // each other.
    @XmlAttribute(name = "app_server_path")
    protected String app_Server_Path;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getServer_Share() {
        return server_Share;
    }

    public void setServer_Share(String value) {
        this.server_Share = value;
    }

    // Null when absent. No separator or case conversion is applied.
    public String getGis_Server_Path() {
        return gis_Server_Path;
    }

    public void setGis_Server_Path(String value) {
        this.gis_Server_Path = value;
    }

    public String getApp_Server_Path() {
        return app_Server_Path;
    }

    public void setApp_Server_Path(String value) {
        this.app_Server_Path = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
