package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "legend_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LEGEND_Client extends AGui5Bean {

    /**
     * coords, height and width are all raw strings. No format is checked here, so parsing and null
     * handling belong to whoever reads them.
     */
    @XmlAttribute(name = "coords")
    protected String coords;
    @XmlAttribute(name = "height")
    protected String height;
    /**
     * The Java name capitalises Image, while the XML attribute stays legend_image.
     */
    @XmlAttribute(name = "legend_image")
    protected String legend_Image;
    @XmlAttribute(name = "width")
    protected String width;

    public String getCoords() {
        return coords;
    }

    public void setCoords(String value) {
        this.coords = value;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String value) {
        this.height = value;
    }

    public String getLegend_Image() {
        return legend_Image;
    }

    public void setLegend_Image(String value) {
        this.legend_Image = value;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String value) {
        this.width = value;
    }

}
