package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "maptip_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MAPTIP_INFO_Client extends AGui5Bean {

    /**
     * BigInteger maps to xs:integer, so the offsets are unbounded here; intValue() keeps only the
     * low 32 bits of a larger value.
     */
    @XmlAttribute(name = "maptip_offset_x_px")
    protected BigInteger maptip_Offset_X_Px;
    @XmlAttribute(name = "maptip_offset_y_px")
    protected BigInteger maptip_Offset_Y_Px;
    @XmlAttribute(name = "transparency")
    protected Integer transparency;
    /**
     * Transparency and url are optional like the offsets: null fields are left out of the written
     * XML.
     */
    @XmlAttribute(name = "url")
    protected String url;

    public BigInteger getMaptip_Offset_X_Px() {
        return maptip_Offset_X_Px;
    }

    public void setMaptip_Offset_X_Px(BigInteger value) {
        this.maptip_Offset_X_Px = value;
    }

    public BigInteger getMaptip_Offset_Y_Px() {
        return maptip_Offset_Y_Px;
    }

    public void setMaptip_Offset_Y_Px(BigInteger value) {
        this.maptip_Offset_Y_Px = value;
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

}
