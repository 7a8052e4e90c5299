package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extra data carried by a TOC_5_NODE. base_Url_Is_Uuid is stored next to base_Url, but nothing
 * here checks that the two agree.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toc_5_meta", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOC_5_META extends AGui5Bean {

    @XmlAttribute(name = "base_url")
    protected String base_Url;
    /**
     * Null when the attribute is absent, which differs from an explicit false.
     */
    @XmlAttribute(name = "base_url_is_uuid")
    protected Boolean base_Url_Is_Uuid;
    @XmlAttribute(name = "short_info")
    protected String short_Info;

    public String getBase_Url() {
        return base_Url;
    }

    public void setBase_Url(String value) {
        this.base_Url = value;
    }

    public Boolean getBase_Url_Is_Uuid() {
        return base_Url_Is_Uuid;
    }

    public void setBase_Url_Is_Uuid(Boolean value) {
        this.base_Url_Is_Uuid = value;
    }

    public String getShort_Info() {
        return short_Info;
    }

    public void setShort_Info(String value) {
        this.short_Info = value;
    }

}
