package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The id_ct attribute also appears on CT_LAYER_Client; nothing here checks that the two match.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ct_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CT_FEATURE_Client extends AGui5Bean {

    @XmlAttribute(name = "id_ct")
    protected String id_Ct;
    @XmlAttribute(name = "title")
    protected String title;
    /**
     * An unparsed string that is neither resolved nor checked here.
     */
    @XmlAttribute(name = "url")
    protected String url;

    public String getId_Ct() {
        return id_Ct;
    }

    public void setId_Ct(String value) {
        this.id_Ct = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
