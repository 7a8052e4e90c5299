package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_query_full_text_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_QUERY_FULL_TEXT_Client extends Request {

    @XmlAttribute(name = "subindex_id")
    protected String subindex_Id;
    @XmlAttribute(name = "value")
    protected String value;

    public String getSubindex_Id() {
        return subindex_Id;
    }

    public void setSubindex_Id(String value) {
        this.subindex_Id = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
