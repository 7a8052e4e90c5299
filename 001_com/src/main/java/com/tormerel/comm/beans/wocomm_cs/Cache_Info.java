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
 * Field binding with wrapper types throughout, so null marks an absent attribute or element. No
 * propOrder is given, so the JAXB provider decides the order in which LOD and SUBDOMAINS are
 * written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cache_info", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Cache_Info extends AGui5Bean {

    @XmlAttribute(name = "basis_url")
    protected String basis_Url;
    @XmlAttribute(name = "cache_pattern")
    protected Cache_Pattern_List cache_Pattern;
    @XmlAttribute(name = "cache_type")
    protected Cache_Type_List cache_Type;
    /**
     * Null when absent. As a Double it is best compared with a tolerance rather than ==.
     */
    @XmlAttribute(name = "dpi")
    protected Double dpi;
    @XmlAttribute(name = "format")
    protected String format;
    @XmlAttribute(name = "id_mapservice")
    protected String id_Mapservice;
    /**
     * Null, not false, when absent, so unbox only after a null check.
     */
    @XmlAttribute(name = "is_high_dpi_resolution")
    protected Boolean is_High_Dpi_Resolution;
    /**
     * Each repeated LOD element becomes one entry. There is no setter, so callers fill the list
     * returned by getLODS(), while JAXB writes the field directly.
     */
    @XmlElement(name = "LOD")
    protected List<Lod_Info> LODS;
    /**
     * A single SUBDOMAINS child element, not an attribute, and null when the element is missing.
     */
    @XmlElement(name = "SUBDOMAINS")
    protected Subdomains SUBDOMAINS;
    @XmlAttribute(name = "substitution_pattern")
    protected String substitution_Pattern;
    /**
     * Tile sizes are unbounded BigInteger. Convert with intValueExact so an oversize value throws
     * rather than wraps.
     */
    @XmlAttribute(name = "tile_size_height_px")
    protected BigInteger tile_Size_Height_Px;
    @XmlAttribute(name = "tile_size_width_px")
    protected BigInteger tile_Size_Width_Px;
    @XmlAttribute(name = "update_transparency_level")
    protected Long update_Transparency_Level;
    @XmlAttribute(name = "url_pattern")
    protected String url_Pattern;
    @XmlAttribute(name = "x_origin")
    protected Double x_Origin;
    @XmlAttribute(name = "y_origin")
    protected Double y_Origin;

    public String getBasis_Url() {
        return basis_Url;
    }

    public void setBasis_Url(String value) {
        this.basis_Url = value;
    }

    public Cache_Pattern_List getCache_Pattern() {
        return cache_Pattern;
    }

    public void setCache_Pattern(Cache_Pattern_List value) {
        this.cache_Pattern = value;
    }

    public Cache_Type_List getCache_Type() {
        return cache_Type;
    }

    public void setCache_Type(Cache_Type_List value) {
        this.cache_Type = value;
    }

    public Double getDpi() {
        return dpi;
    }

    public void setDpi(Double value) {
        this.dpi = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public String getId_Mapservice() {
        return id_Mapservice;
    }

    public void setId_Mapservice(String value) {
        this.id_Mapservice = value;
    }

    public Boolean getIs_High_Dpi_Resolution() {
        return is_High_Dpi_Resolution;
    }

    public void setIs_High_Dpi_Resolution(Boolean value) {
        this.is_High_Dpi_Resolution = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Lod_Info> getLODS() {
        if (LODS == null) {
            LODS = new ArrayList<Lod_Info>();
        }
        return this.LODS;
    }

    public Subdomains getSUBDOMAINS() {
        return SUBDOMAINS;
    }

    public void setSUBDOMAINS(Subdomains value) {
        this.SUBDOMAINS = value;
    }

    public String getSubstitution_Pattern() {
        return substitution_Pattern;
    }

    public void setSubstitution_Pattern(String value) {
        this.substitution_Pattern = value;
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

    public Long getUpdate_Transparency_Level() {
        return update_Transparency_Level;
    }

    public void setUpdate_Transparency_Level(Long value) {
        this.update_Transparency_Level = value;
    }

    public String getUrl_Pattern() {
        return url_Pattern;
    }

    public void setUrl_Pattern(String value) {
        this.url_Pattern = value;
    }

    public Double getX_Origin() {
        return x_Origin;
    }

    public void setX_Origin(Double value) {
        this.x_Origin = value;
    }

    public Double getY_Origin() {
        return y_Origin;
    }

    public void setY_Origin(Double value) {
        this.y_Origin = value;
    }

}
