package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label_image_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LABEL_IMAGE_Client extends AGui5Bean {

    /**
     * Height and width are bound as text, not numbers. Callers parse them and must handle null or
     * non-numeric values themselves.
     */
    @XmlAttribute(name = "height")
    protected String height;
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "width")
    protected String width;

    public String getHeight() {
        return height;
    }

    public void setHeight(String value) {
        this.height = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String value) {
        this.width = value;
    }

}
