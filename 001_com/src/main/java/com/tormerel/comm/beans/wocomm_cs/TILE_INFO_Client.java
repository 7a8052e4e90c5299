package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tile_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TILE_INFO_Client extends Simple_Image_Info {

    @XmlAttribute(name = "tile_offset_x_px")
    protected BigInteger tile_Offset_X_Px;
    @XmlAttribute(name = "tile_offset_y_px")
    protected BigInteger tile_Offset_Y_Px;
    @XmlAttribute(name = "tile_size_height_px")
    protected BigInteger tile_Size_Height_Px;
    @XmlAttribute(name = "tile_size_width_px")
    protected BigInteger tile_Size_Width_Px;
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    @XmlAttribute(name = "transparency")
    protected Integer transparency;
    @XmlAttribute(name = "z_index")
    protected Integer z_Index;

    public BigInteger getTile_Offset_X_Px() {
        return tile_Offset_X_Px;
    }

    public void setTile_Offset_X_Px(BigInteger value) {
        this.tile_Offset_X_Px = value;
    }

    public BigInteger getTile_Offset_Y_Px() {
        return tile_Offset_Y_Px;
    }

    public void setTile_Offset_Y_Px(BigInteger value) {
        this.tile_Offset_Y_Px = value;
    }

    public BigInteger getTile_Size_Height_Px() {
        return tile_Size_Height_Px;
    }

    public void setTile_Size_Height_Px(BigInteger value) {
        this.tile_Size_Height_Px = value;
    }

    public BigInteger getTile_Size_Width_Px() {
        return tile_Size_Width_Px;
    }

    public void setTile_Size_Width_Px(BigInteger value) {
        this.tile_Size_Width_Px = value;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    public Integer getTransparency() {
        return transparency;
    }

    public void setTransparency(Integer value) {
        this.transparency = value;
    }

    public Integer getZ_Index() {
        return z_Index;
    }

    public void setZ_Index(Integer value) {
        this.z_Index = value;
    }

}
