package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EXTERNALAPP_PARAMETERIZED element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXTERNALAPP_PARAMETERIZED")
public class EXTERNALAPP_PARAMETERIZED_Config extends Externalapp_ implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "call_mode")
    protected Externalapp_Call_Mode_List call_Mode;
    @XmlAttribute(name = "delimiter")
    protected String delimiter;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "externappurl_encoding")
    protected Url_Encoding_List externappurl_Encoding;
    @XmlAttribute(name = "provide_coordinates")
    protected Boolean provide_Coordinates;
    @XmlAttribute(name = "use_delimiter_at_end")
    protected Boolean use_Delimiter_At_End;

    public Externalapp_Call_Mode_List getCall_Mode() {
        return call_Mode;
    }

    public void setCall_Mode(Externalapp_Call_Mode_List value) {
        this.call_Mode = value;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String value) {
        this.delimiter = value;
    }

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    public Url_Encoding_List getExternappurl_Encoding() {
        return externappurl_Encoding;
    }

    public void setExternappurl_Encoding(Url_Encoding_List value) {
        this.externappurl_Encoding = value;
    }

    public boolean isProvide_Coordinates() {
        if (provide_Coordinates == null) {
            return false;
        } else {
            return provide_Coordinates;
        }
    }

    public void setProvide_Coordinates(Boolean value) {
        this.provide_Coordinates = value;
    }

    public boolean isUse_Delimiter_At_End() {
        if (use_Delimiter_At_End == null) {
            return false;
        } else {
            return use_Delimiter_At_End;
        }
    }

    public void setUse_Delimiter_At_End(Boolean value) {
        this.use_Delimiter_At_End = value;
    }

}
