package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "markup_image_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MARKUP_IMAGE_Client extends AGui5Bean {

    /**
     * Same name as its type; inside this class GEOMETRY in an expression is the field, not the
     * class.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlAttribute(name = "id_image")
    protected String id_Image;
    /**
     * Carried as base64 text; the getter returns the stored array itself, not a copy.
     */
    @XmlElement(name = "image_content")
    protected byte[] image_Content;
    @XmlAttribute(name = "meetingptsymimage")
    protected String meetingptsymimage;
    /**
     * BigInteger offsets map to xs:integer and are unbounded; intValue() keeps only the low 32
     * bits.
     */
    @XmlAttribute(name = "mp_offset_x_px")
    protected BigInteger mp_Offset_X_Px;
    @XmlAttribute(name = "mp_offset_y_px")
    protected BigInteger mp_Offset_Y_Px;
    @XmlAttribute(name = "rotate_with_display")
    protected Boolean rotate_With_Display;

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public String getId_Image() {
        return id_Image;
    }

    public void setId_Image(String value) {
        this.id_Image = value;
    }

    public byte[] getImage_Content() {
        return image_Content;
    }

    public void setImage_Content(byte[] value) {
        this.image_Content = value;
    }

    public String getMeetingptsymimage() {
        return meetingptsymimage;
    }

    public void setMeetingptsymimage(String value) {
        this.meetingptsymimage = value;
    }

    public BigInteger getMp_Offset_X_Px() {
        return mp_Offset_X_Px;
    }

    public void setMp_Offset_X_Px(BigInteger value) {
        this.mp_Offset_X_Px = value;
    }

    public BigInteger getMp_Offset_Y_Px() {
        return mp_Offset_Y_Px;
    }

    public void setMp_Offset_Y_Px(BigInteger value) {
        this.mp_Offset_Y_Px = value;
    }

    /**
     * May return null when the attribute was absent; unboxing it without a check throws
     * NullPointerException.
     */
    public Boolean isRotate_With_Display() {
        return rotate_With_Display;
    }

    public void setRotate_With_Display(Boolean value) {
        this.rotate_With_Display = value;
    }

}
