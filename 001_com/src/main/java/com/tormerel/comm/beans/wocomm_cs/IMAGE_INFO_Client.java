package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "image_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class IMAGE_INFO_Client extends Simple_Image_Info {

    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    /**
     * The pixel sizes are BigInteger, so any integer in the attribute fits. intValue() keeps only
     * the low 32 bits, so a value above Integer.MAX_VALUE comes out wrong.
     */
    @XmlAttribute(name = "height_px")
    protected BigInteger height_Px;
    @XmlAttribute(name = "layer")
    protected Imagelayer_Type_List layer;
    /**
     * transparency and layer are null when absent. No range is enforced on transparency here.
     */
    @XmlAttribute(name = "transparency")
    protected Integer transparency;
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "width_px")
    protected BigInteger width_Px;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public BigInteger getHeight_Px() {
        return height_Px;
    }

    public void setHeight_Px(BigInteger value) {
        this.height_Px = value;
    }

    public Imagelayer_Type_List getLayer() {
        return layer;
    }

    public void setLayer(Imagelayer_Type_List value) {
        this.layer = value;
    }

    public Integer getTransparency() {
        return transparency;
    }

    public void setTransparency(Integer value) {
        this.transparency = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public BigInteger getWidth_Px() {
        return width_Px;
    }

    public void setWidth_Px(BigInteger value) {
        this.width_Px = value;
    }

}
