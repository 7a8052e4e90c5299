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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the WFS_SERVICE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"mapservice_properties", "content"})
@XmlRootElement(name = "WFS_SERVICE")
public class WFS_SERVICE_Config extends LocalizedConfigParameter implements Serializable {

    // The same value appears in the other configuration classes. Serialization checks it per
    // class.
    private static final long serialVersionUID = 44441L;

    // propOrder writes this element before the elements of content. When it is null, the element
    // is left out.
    @XmlElement(name = "MAPSERVICE_PROPERTIES")
    protected MAPSERVICE_PROPERTIES_Config mapservice_properties;
    @XmlAttribute(name = "orientation_axis")
    protected Orientation_Axis_List orientation_Axis;
    // The field is typed Object because the schema type is anySimpleType. AnySimpleTypeAdapter
    // decides the runtime type, so callers should not assume a String.
    @XmlAttribute(name = "ref_mapservice")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Mapservice;
    @XmlAttribute(name = "server")
    protected String server;
    // This is plain text, not a Url_Encoding_List, so any attribute value is kept exactly as
    // given.
    @XmlAttribute(name = "encoding_of_parameters")
    protected String encoding_Of_Parameters;
    @XmlAttribute(name = "header_referer")
    protected String header_Referer;
    @XmlAttribute(name = "header_user_agent")
    protected String header_User_Agent;
    // UserCryptoAdapter converts this value on both read and write. The field holds the adapter's
    // Java-side value, and the XML holds its marshalled form.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "username")
    protected String username;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Null when the RowID attribute is absent. It is left out on output when null.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public MAPSERVICE_PROPERTIES_Config getMAPSERVICE_PROPERTIES() {
        return mapservice_properties;
    }

    public void setMAPSERVICE_PROPERTIES(MAPSERVICE_PROPERTIES_Config value) {
        this.mapservice_properties = value;
    }

    public Orientation_Axis_List getOrientation_Axis() {
        return orientation_Axis;
    }

    public void setOrientation_Axis(Orientation_Axis_List value) {
        this.orientation_Axis = value;
    }

    public Object getRef_Mapservice() {
        return ref_Mapservice;
    }

    public void setRef_Mapservice(Object value) {
        this.ref_Mapservice = value;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        this.server = value;
    }

    public String getEncoding_Of_Parameters() {
        return encoding_Of_Parameters;
    }

    public void setEncoding_Of_Parameters(String value) {
        this.encoding_Of_Parameters = value;
    }

    public String getHeader_Referer() {
        return header_Referer;
    }

    public void setHeader_Referer(String value) {
        this.header_Referer = value;
    }

    public String getHeader_User_Agent() {
        return header_User_Agent;
    }

    public void setHeader_User_Agent(String value) {
        this.header_User_Agent = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
