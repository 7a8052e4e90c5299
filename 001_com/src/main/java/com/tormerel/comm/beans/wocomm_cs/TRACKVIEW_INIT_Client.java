package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Initial track view settings: display mode, popup options and size, axis, and image and video
 * flags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackview_init_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TRACKVIEW_INIT_Client extends AGui5Bean {

    @XmlAttribute(name = "axis")
    protected Angle_Axis_List axis;
    @XmlAttribute(name = "display_mode")
    protected String display_Mode;
    /**
     * These flags are independent of whether TRACKVIEW_Client actually carries an image or a
     * video. Nothing here keeps them in line.
     */
    @XmlAttribute(name = "has_image")
    protected Boolean has_Image;
    @XmlAttribute(name = "has_video")
    protected Boolean has_Video;
    /**
     * BigInteger sizes accept any integer, including zero or negative values. Convert with care,
     * since intValue() drops the high bits of values beyond the int range.
     */
    @XmlAttribute(name = "height")
    protected BigInteger height;
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;
    @XmlAttribute(name = "width")
    protected BigInteger width;

    public Angle_Axis_List getAxis() {
        return axis;
    }

    public void setAxis(Angle_Axis_List value) {
        this.axis = value;
    }

    public String getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(String value) {
        this.display_Mode = value;
    }

    public Boolean getHas_Image() {
        return has_Image;
    }

    public void setHas_Image(Boolean value) {
        this.has_Image = value;
    }

    public Boolean getHas_Video() {
        return has_Video;
    }

    public void setHas_Video(Boolean value) {
        this.has_Video = value;
    }

    public BigInteger getHeight() {
        return height;
    }

    public void setHeight(BigInteger value) {
        this.height = value;
    }

    public String getPopup_Options() {
        return popup_Options;
    }

    public void setPopup_Options(String value) {
        this.popup_Options = value;
    }

    public BigInteger getWidth() {
        return width;
    }

    public void setWidth(BigInteger value) {
        this.width = value;
    }

}
