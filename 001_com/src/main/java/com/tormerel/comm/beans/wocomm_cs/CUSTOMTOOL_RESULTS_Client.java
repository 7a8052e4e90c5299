package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All five values are flat string attributes. geometry and values arrive as text and are not
 * parsed here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customtool_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CUSTOMTOOL_RESULTS_Client extends AGui5Bean {

    /**
     * Kept as an opaque string; this class neither checks nor interprets it.
     */
    @XmlAttribute(name = "extern_appkey")
    protected String extern_Appkey;
    @XmlAttribute(name = "geometry")
    protected String geometry;
    /**
     * The same id_tool attribute name is used in CUSTOMTOOL_IDENTIFY_Client; nothing here links
     * the two.
     */
    @XmlAttribute(name = "id_tool")
    protected String id_Tool;
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "values")
    protected String values;

    public String getExtern_Appkey() {
        return extern_Appkey;
    }

    public void setExtern_Appkey(String value) {
        this.extern_Appkey = value;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

    public String getId_Tool() {
        return id_Tool;
    }

    public void setId_Tool(String value) {
        this.id_Tool = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String value) {
        this.values = value;
    }

}
