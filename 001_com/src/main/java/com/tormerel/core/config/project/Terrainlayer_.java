/*
 * Holds a JAXB type, with no root element of its own, for a terrain layer. It names its layer
 * through a required untyped mapping reference and has a band index. The band index getter returns
 * a primitive int and falls back to 0 when unset, while the reference and the row id are returned
 * as stored.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terrainlayer_")
public class Terrainlayer_ extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    /**
     * Required attribute converted by AnySimpleTypeAdapter; nothing checks it here, so it may
     * still be null if the XML leaves it out.
     */
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(value = AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;

    @XmlAttribute(name = "band_index")
    protected Integer band_Index;

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Object getRef_Layerid_Mapping()
    {
        return ref_Layerid_Mapping;
    }

    public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping)
    {
        this.ref_Layerid_Mapping = ref_Layerid_Mapping;
    }

    /**
     * Unboxes the stored Integer, and a missing or null index becomes 0. As a result, callers
     * cannot tell an explicit band 0 from an unset one.
     */
    public int getBand_Index()
    {
        if (band_Index == null)
        {
            return 0;
        }
        else
        {
            return band_Index;
        }
    }

    public void setBand_Index(Integer band_Index)
    {
        this.band_Index = band_Index;
    }

    public Long getRowID()
    {
        return rowID;
    }

    public void setRowID(Long rowID)
    {
        this.rowID = rowID;
    }
}
