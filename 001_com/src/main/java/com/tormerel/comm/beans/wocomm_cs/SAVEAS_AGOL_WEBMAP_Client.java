package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlRootElement lets this bean be marshalled and unmarshalled as a document on its own. Its
 * element name is SAVEAS_AGOL_WEBMAP, not the class name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saveas_agol_webmap_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SAVEAS_AGOL_WEBMAP", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SAVEAS_AGOL_WEBMAP_Client extends Request {

    /**
     * All seven attributes are optional strings and none are checked here. An absent attribute
     * leaves null and an empty one leaves an empty string.
     */
    @XmlAttribute(name = "folder")
    protected String folder;
    @XmlAttribute(name = "portal_password")
    protected String portal_Password;
    /**
     * Wire names are all lower case, so portal_url maps to portal_Url. Renaming a field keeps the
     * wire name; editing the name string changes it.
     */
    @XmlAttribute(name = "portal_url")
    protected String portal_Url;
    @XmlAttribute(name = "portal_username")
    protected String portal_Username;
    @XmlAttribute(name = "summary")
    protected String summary;
    @XmlAttribute(name = "tags")
    protected String tags;
    @XmlAttribute(name = "title")
    protected String title;

    public String getFolder() {
        return folder;
    }

    public void setFolder(String value) {
        this.folder = value;
    }

    public String getPortal_Password() {
        return portal_Password;
    }

    public void setPortal_Password(String value) {
        this.portal_Password = value;
    }

    public String getPortal_Url() {
        return portal_Url;
    }

    public void setPortal_Url(String value) {
        this.portal_Url = value;
    }

    public String getPortal_Username() {
        return portal_Username;
    }

    public void setPortal_Username(String value) {
        this.portal_Username = value;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String value) {
        this.tags = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

}
