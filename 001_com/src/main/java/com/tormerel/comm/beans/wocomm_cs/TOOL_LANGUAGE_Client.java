package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_language_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_LANGUAGE_Client extends AGui5Bean {

    /**
     * Both attributes are single strings. Any list inside them is not split here, so this bean
     * does not pair the two by position.
     */
    @XmlAttribute(name = "language_ids")
    protected String language_Ids;
    @XmlAttribute(name = "project_urls")
    protected String project_Urls;

    public String getLanguage_Ids() {
        return language_Ids;
    }

    public void setLanguage_Ids(String value) {
        this.language_Ids = value;
    }

    public String getProject_Urls() {
        return project_Urls;
    }

    public void setProject_Urls(String value) {
        this.project_Urls = value;
    }

}
