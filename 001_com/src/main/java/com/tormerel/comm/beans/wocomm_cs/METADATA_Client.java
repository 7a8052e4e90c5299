package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metadata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class METADATA_Client extends AGui5Bean {

    /**
     * This Boolean is null when the attribute is absent, which differs from false. Unboxing it
     * directly throws NullPointerException. Nothing here checks metadata_baseurl against the flag.
     */
    @XmlAttribute(name = "baseurl_is_uuid")
    protected Boolean baseurl_Is_Uuid;
    @XmlAttribute(name = "metadata_baseurl")
    protected String metadata_Baseurl;
    @XmlAttribute(name = "metadata_shortinfo")
    protected String metadata_Shortinfo;

    public Boolean getBaseurl_Is_Uuid() {
        return baseurl_Is_Uuid;
    }

    public void setBaseurl_Is_Uuid(Boolean value) {
        this.baseurl_Is_Uuid = value;
    }

    public String getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    public void setMetadata_Baseurl(String value) {
        this.metadata_Baseurl = value;
    }

    public String getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    public void setMetadata_Shortinfo(String value) {
        this.metadata_Shortinfo = value;
    }

}
