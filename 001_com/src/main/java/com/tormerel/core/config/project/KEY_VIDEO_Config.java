package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * KEY_VIDEO element: same attributes and defaults as KEY_IMAGE_Config, differing only in element
 * and type names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key_extapp_video")
@XmlRootElement(name = "KEY_VIDEO")
public class KEY_VIDEO_Config extends Key implements Serializable {

    private final static long serialVersionUID = 44441L;
    @XmlAttribute(name = "externappurl")
    protected String          externappurl;
    @XmlAttribute(name = "postfix")
    protected String          postfix;
    /**
     * Nullable so an absent attribute can fall back to the getter's default.
     */
    @XmlAttribute(name = "externappurl_encoding")
    protected Url_Encoding_List           externappurl_Encoding;

    /**
     * Gets the value of the externappurl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExternappurl() {
        return externappurl;
    }

    /**
     * Sets the value of the externappurl property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    /**
     * Gets the value of the postfix property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPostfix() {
        return postfix;
    }

    /**
     * Sets the value of the postfix property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPostfix(String value) {
        this.postfix = value;
    }

    /**
     * Gets the value of the externappurl_Encoding property.
     * 
     * @return possible object is {@link Url_Encoding_List }
     * 
     */
    public Url_Encoding_List getExternappurl_Encoding() {
        // An absent encoding defaults to ISO 8859-1, not UTF-8.
        if (externappurl_Encoding == null) {
            return Url_Encoding_List.ISO___8859___1;
        } else {
            return externappurl_Encoding;
        }
    }

    /**
     * Sets the value of the externappurl_Encoding property.
     * 
     * @param value allowed object is {@link Url_Encoding_List }
     * 
     */
    public void setExternappurl_Encoding(Url_Encoding_List value) {
        this.externappurl_Encoding = value;
    }

}
