package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Attributes and elements are bound by field (XmlAccessType.FIELD), so the XML names come from the
 * annotations and getters and setters play no part in reading or writing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "map_export_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MAP_EXPORT_Client extends AGui5Bean {

    @XmlAttribute(name = "active_repmodel_ext_call_id")
    protected String active_Repmodel_Ext_Call_Id;
    @XmlAttribute(name = "bm_model_ext_call_id")
    protected String bm_Model_Ext_Call_Id;
    /**
     * Width and height are BigInteger (xs:integer) while scale, upp, x and y are Double;
     * converting a pixel value with intValue() keeps only the low 32 bits.
     */
    @XmlAttribute(name = "height_px")
    protected BigInteger height_Px;
    @XmlAttribute(name = "imagefile_output_type")
    protected Export_Imageformat_List imagefile_Output_Type;
    /**
     * A list of MAPINFO children, created lazily in the getter; there is no setter, so replace
     * entries through the returned list.
     */
    @XmlElement(name = "MAPINFO")
    protected List<Mapinfo> MAPINFOS;
    /**
     * A byte[] element is carried as base64 text in the XML; the getter hands out the stored array
     * itself, so changes to it change this bean.
     */
    @XmlElement(name = "mime_data")
    protected byte[] mime_Data;
    @XmlAttribute(name = "orig_height_px")
    protected BigInteger orig_Height_Px;
    @XmlAttribute(name = "orig_width_px")
    protected BigInteger orig_Width_Px;
    @XmlAttribute(name = "scale")
    protected Double scale;
    @XmlAttribute(name = "transparency")
    protected Integer transparency;
    @XmlAttribute(name = "upp")
    protected Double upp;
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "url_assets")
    protected String url_Assets;
    @XmlAttribute(name = "width_px")
    protected BigInteger width_Px;
    /**
     * Field names X and Y differ from the attribute names "x" and "y"; only the annotation decides
     * the wire name.
     */
    @XmlAttribute(name = "x")
    protected Double X;
    @XmlAttribute(name = "y")
    protected Double Y;

    public String getActive_Repmodel_Ext_Call_Id() {
        return active_Repmodel_Ext_Call_Id;
    }

    public void setActive_Repmodel_Ext_Call_Id(String value) {
        this.active_Repmodel_Ext_Call_Id = value;
    }

    public String getBm_Model_Ext_Call_Id() {
        return bm_Model_Ext_Call_Id;
    }

    public void setBm_Model_Ext_Call_Id(String value) {
        this.bm_Model_Ext_Call_Id = value;
    }

    public BigInteger getHeight_Px() {
        return height_Px;
    }

    public void setHeight_Px(BigInteger value) {
        this.height_Px = value;
    }

    public Export_Imageformat_List getImagefile_Output_Type() {
        return imagefile_Output_Type;
    }

    public void setImagefile_Output_Type(Export_Imageformat_List value) {
        this.imagefile_Output_Type = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Mapinfo> getMAPINFOS() {
        if (MAPINFOS == null) {
            MAPINFOS = new ArrayList<Mapinfo>();
        }
        return this.MAPINFOS;
    }

    public byte[] getMime_Data() {
        return mime_Data;
    }

    public void setMime_Data(byte[] value) {
        this.mime_Data = value;
    }

    public BigInteger getOrig_Height_Px() {
        return orig_Height_Px;
    }

    public void setOrig_Height_Px(BigInteger value) {
        this.orig_Height_Px = value;
    }

    public BigInteger getOrig_Width_Px() {
        return orig_Width_Px;
    }

    public void setOrig_Width_Px(BigInteger value) {
        this.orig_Width_Px = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public Integer getTransparency() {
        return transparency;
    }

    public void setTransparency(Integer value) {
        this.transparency = value;
    }

    public Double getUpp() {
        return upp;
    }

    public void setUpp(Double value) {
        this.upp = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getUrl_Assets() {
        return url_Assets;
    }

    public void setUrl_Assets(String value) {
        this.url_Assets = value;
    }

    public BigInteger getWidth_Px() {
        return width_Px;
    }

    public void setWidth_Px(BigInteger value) {
        this.width_Px = value;
    }

    public Double getX() {
        return X;
    }

    public void setX(Double value) {
        this.X = value;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double value) {
        this.Y = value;
    }

}
