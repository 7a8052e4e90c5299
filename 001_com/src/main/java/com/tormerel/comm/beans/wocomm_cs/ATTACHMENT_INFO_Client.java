package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachment_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ATTACHMENT_INFO_Client extends AGui5Bean {

    /**
     * Entries are declared as Attachment_File_Info, and each is written as its own Attachment
     * element with no wrapper. There is no setter, so add entries through the getter.
     */
    @XmlElement(name = "Attachment")
    protected List<Attachment_File_Info> attachments;
    @XmlAttribute(name = "feature_id")
    protected String feature_Id;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Attachment_File_Info> getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList<Attachment_File_Info>();
        }
        return this.attachments;
    }

    public String getFeature_Id() {
        return feature_Id;
    }

    public void setFeature_Id(String value) {
        this.feature_Id = value;
    }

}
