package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "request_multipart", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "REQUEST_MULTIPART", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Request_Multipart extends Request {

    /**
     * Each allowed_mime element becomes one entry. Duplicates are kept as given.
     */
    @XmlElement(name = "allowed_mime")
    protected List<Upload_Mime_List> ALLOWED_MIMES;
    /**
     * JAXB writes byte[] as base64 text, so every 3 bytes become 4 characters. A 300 KB file
     * becomes roughly 400 KB of XML.
     */
    @XmlElement(name = "file_content")
    protected byte[] file_Content;
    @XmlAttribute(name = "file_mime")
    protected Upload_Mime_List file_Mime;
    @XmlAttribute(name = "file_name")
    protected String file_Name;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Upload_Mime_List> getALLOWED_MIMES() {
        if (ALLOWED_MIMES == null) {
            ALLOWED_MIMES = new ArrayList<Upload_Mime_List>();
        }
        return this.ALLOWED_MIMES;
    }

    public byte[] getFile_Content() {
        return file_Content;
    }

    /**
     * The setter keeps the caller's array without copying it, so later writes to that array change
     * this request.
     */
    public void setFile_Content(byte[] value) {
        this.file_Content = value;
    }

    public Upload_Mime_List getFile_Mime() {
        return file_Mime;
    }

    public void setFile_Mime(Upload_Mime_List value) {
        this.file_Mime = value;
    }

    public String getFile_Name() {
        return file_Name;
    }

    public void setFile_Name(String value) {
        this.file_Name = value;
    }

}
