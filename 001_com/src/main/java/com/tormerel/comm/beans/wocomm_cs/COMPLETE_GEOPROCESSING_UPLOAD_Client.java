package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four fields are attributes; id_tool and itemid arrive as plain strings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "complete_geoprocessing_upload_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COMPLETE_GEOPROCESSING_UPLOAD_Client extends AGui5Bean {

    @XmlAttribute(name = "id_tool")
    protected String id_Tool;
    /**
     * The field is itemID but the XML attribute is lower-case itemid. Attribute names are
     * case-sensitive, so the annotation, not the field name, decides the spelling.
     */
    @XmlAttribute(name = "itemid")
    protected String itemID;
    @XmlAttribute(name = "keyname")
    protected String keyname;
    /**
     * A boxed Boolean: a missing success attribute gives null.
     */
    @XmlAttribute(name = "success")
    protected Boolean success;

    public String getId_Tool() {
        return id_Tool;
    }

    public void setId_Tool(String value) {
        this.id_Tool = value;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String value) {
        this.itemID = value;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String value) {
        this.keyname = value;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}
