package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps to the tile_info_client XML type. With field access, JAXB reads and writes the fields
 * directly, so the XML names come from the annotations, not from the Java field or accessor names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tile_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TILE_INFO_Client extends Simple_Image_Info {

    /**
     * Offsets and sizes are BigInteger, so any integer text parses without overflow. Narrowing one
     * with intValue keeps only the low 32 bits.
     */
    @XmlAttribute(name = "tile_offset_x_px")
    protected BigInteger tile_Offset_X_Px;
    @XmlAttribute(name = "tile_offset_y_px")
    protected BigInteger tile_Offset_Y_Px;
    @XmlAttribute(name = "tile_size_height_px")
    protected BigInteger tile_Size_Height_Px;
    @XmlAttribute(name = "tile_size_width_px")
    protected BigInteger tile_Size_Width_Px;
    /**
     * Every attribute uses a wrapper type. An absent attribute stays null and a null field is left
     * out on output, so unboxing a missing value throws NullPointerException.
     */
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    /**
     * Stored as read. No range is enforced here for transparency or timeout.
     */
    @XmlAttribute(name = "transparency")
    protected Integer transparency;
    @XmlAttribute(name = "z_index")
    protected Integer z_Index;
    @XmlAttribute(name = "id_mapservice")
    protected String id_Mapservice;
    @XmlAttribute(name = "l_index")
    protected Integer l_Index;
    @XmlAttribute(name = "url")
    protected String url;
    /**
     * Nothing here checks that x_Index lies between x_Index_Min and x_Index_Max. The same holds
     * for the y attributes.
     */
    @XmlAttribute(name = "x_index")
    protected Integer x_Index;
    @XmlAttribute(name = "x_index_max")
    protected Integer x_Index_Max;
    @XmlAttribute(name = "x_index_min")
    protected Integer x_Index_Min;
    @XmlAttribute(name = "y_index")
    protected Integer y_Index;
    @XmlAttribute(name = "y_index_max")
    protected Integer y_Index_Max;
    @XmlAttribute(name = "y_index_min")
    protected Integer y_Index_Min;
    /**
     * Kept as a plain string. Nothing in this class applies or validates it.
     */
    @XmlAttribute(name = "substitution_pattern")
    protected String substitution_Pattern;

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

    public String getId_Mapservice() {
        return id_Mapservice;
    }

    public void setId_Mapservice(String value) {
        this.id_Mapservice = value;
    }

    public Integer getL_Index() {
        return l_Index;
    }

    public void setL_Index(Integer value) {
        this.l_Index = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public Integer getX_Index() {
        return x_Index;
    }

    public void setX_Index(Integer value) {
        this.x_Index = value;
    }

    public Integer getX_Index_Max() {
        return x_Index_Max;
    }

    public void setX_Index_Max(Integer value) {
        this.x_Index_Max = value;
    }

    public Integer getX_Index_Min() {
        return x_Index_Min;
    }

    public void setX_Index_Min(Integer value) {
        this.x_Index_Min = value;
    }

    public Integer getY_Index() {
        return y_Index;
    }

    public void setY_Index(Integer value) {
        this.y_Index = value;
    }

    public Integer getY_Index_Max() {
        return y_Index_Max;
    }

    public void setY_Index_Max(Integer value) {
        this.y_Index_Max = value;
    }

    public Integer getY_Index_Min() {
        return y_Index_Min;
    }

    public void setY_Index_Min(Integer value) {
        this.y_Index_Min = value;
    }

    public String getSubstitution_Pattern() {
        return substitution_Pattern;
    }

    public void setSubstitution_Pattern(String value) {
        this.substitution_Pattern = value;
    }
}
