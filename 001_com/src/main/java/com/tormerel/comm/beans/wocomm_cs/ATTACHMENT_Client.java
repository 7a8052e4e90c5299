package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds download_url to the inherited attachment data, and a null value omits the attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachment_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ATTACHMENT_Client extends Attachment_File_Info {

    @XmlAttribute(name = "download_url")
    protected String download_Url;

    public String getDownload_Url() {
        return download_Url;
    }

    public void setDownload_Url(String value) {
        this.download_Url = value;
    }

}
