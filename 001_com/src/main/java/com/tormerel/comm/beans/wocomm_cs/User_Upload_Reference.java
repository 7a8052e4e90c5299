package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the single attribute id_upload_container. The field stays null when that attribute is
 * absent from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user_upload_reference", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class User_Upload_Reference extends AGui5Bean {

    @XmlAttribute(name = "id_upload_container")
    protected String id_Upload_Container;

    public String getId_Upload_Container() {
        return id_Upload_Container;
    }

    public void setId_Upload_Container(String value) {
        this.id_Upload_Container = value;
    }

}
