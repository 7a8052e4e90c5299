package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds fields directly, so JAXB reads and writes the fields and bypasses these accessors. The
 * wire names come from the annotations, not from the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapinfo", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Mapinfo extends AGui5Bean {

    @XmlAttribute(name = "map_id")
    protected String map_Id;
    @XmlElement(name = "TILEINFOS")
    protected Tileinfos TILEINFOS;
    /**
     * The size and offset attributes are BigInteger with no range check. Narrowing with intValue
     * keeps only the low 32 bits, so 4294967301 (2^32 + 5) silently becomes 5.
     */
    @XmlAttribute(name = "tile_height")
    protected BigInteger tile_Height;
    @XmlAttribute(name = "tile_width")
    protected BigInteger tile_Width;
    /**
     * Wrapper types hold null when the attribute is absent, and unboxing that null throws
     * NullPointerException.
     */
    @XmlAttribute(name = "tiled")
    protected Boolean tiled;
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    @XmlAttribute(name = "xoff_px")
    protected BigInteger xoff_Px;
    @XmlAttribute(name = "yoff_px")
    protected BigInteger yoff_Px;
    @XmlAttribute(name = "z_index")
    protected BigInteger z_Index;

    public String getMap_Id() {
        return map_Id;
    }

    public void setMap_Id(String value) {
        this.map_Id = value;
    }

    public Tileinfos getTILEINFOS() {
        return TILEINFOS;
    }

    public void setTILEINFOS(Tileinfos value) {
        this.TILEINFOS = value;
    }

    public BigInteger getTile_Height() {
        return tile_Height;
    }

    public void setTile_Height(BigInteger value) {
        this.tile_Height = value;
    }

    public BigInteger getTile_Width() {
        return tile_Width;
    }

    public void setTile_Width(BigInteger value) {
        this.tile_Width = value;
    }

    public Boolean getTiled() {
        return tiled;
    }

    public void setTiled(Boolean value) {
        this.tiled = value;
    }

    public BigInteger getTransparency() {
        return transparency;
    }

    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

    public BigInteger getXoff_Px() {
        return xoff_Px;
    }

    public void setXoff_Px(BigInteger value) {
        this.xoff_Px = value;
    }

    public BigInteger getYoff_Px() {
        return yoff_Px;
    }

    public void setYoff_Px(BigInteger value) {
        this.yoff_Px = value;
    }

    public BigInteger getZ_Index() {
        return z_Index;
    }

    public void setZ_Index(BigInteger value) {
        this.z_Index = value;
    }

}
