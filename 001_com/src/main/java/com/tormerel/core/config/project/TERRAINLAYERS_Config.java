/*
 * Binds the TERRAINLAYERS element: an optional alias, a required elevation layer, optional slope,
 * exposition and DSM elevation layers, an optional TERRAINELEVATION_POLYLINE_SYMBOL, and any
 * number of TERRAINLAYER_GROUP children. propOrder fixes the order of these child elements in the
 * XML. The single layers are plain get/set pairs with no defaults; only the group list is created
 * eagerly and recreated lazily. Each group repeats the same single-element set, so it holds its
 * own layers alongside the top-level ones.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "terrainlayergroup_Alias",
    "elevationlayer",
    "slopelayer",
    "expositionlayer",
    "elevationlayer_DSM",
    "terrainelevation_POLYLINE_SYMBOL",
    "terrainlayer_GROUPS"
})
@XmlRootElement(name = "TERRAINLAYERS")
public class TERRAINLAYERS_Config
 extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "terrainlayergroup_alias")
    protected Terrainlayergroup_Alias_Config terrainlayergroup_Alias;
    // Required in the binding, but getELEVATIONLAYER does no check and returns null when the
    // element is missing.
    @XmlElement(name = "ELEVATIONLAYER", required = true)
    protected Terrainlayer_ elevationlayer;
    @XmlElement(name = "SLOPELAYER")
    protected Terrainlayer_ slopelayer;
    @XmlElement(name = "EXPOSITIONLAYER")
    protected Terrainlayer_ expositionlayer;
    @XmlElement(name = "ELEVATIONLAYER_DSM")
    protected Terrainlayer_ elevationlayer_DSM;
    // Optional here, though required in TERRAINLAYER_GROUP_Config. A null return means the element
    // is absent, and the symbol's defaults apply only once an instance exists.
    @XmlElement(name = "TERRAINELEVATION_POLYLINE_SYMBOL")
    protected TERRAINELEVATION_POLYLINE_SYMBOL_Config terrainelevation_POLYLINE_SYMBOL;
    // Each TERRAINLAYER_GROUP element becomes one entry, in document order. There is no setter, so
    // groups are added through the list returned by getTERRAINLAYER_GROUPS.
    @XmlElement(name = "TERRAINLAYER_GROUP")
    protected List<TERRAINLAYER_GROUP_Config> terrainlayer_GROUPS = new FixedList<TERRAINLAYER_GROUP_Config>();
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Terrainlayergroup_Alias_Config getTerrainlayergroup_Alias() {
        return terrainlayergroup_Alias;
    }

    public void setTerrainlayergroup_Alias(Terrainlayergroup_Alias_Config value) {
        this.terrainlayergroup_Alias = value;
    }

    public Terrainlayer_ getELEVATIONLAYER() {
        return elevationlayer;
    }

    public void setELEVATIONLAYER(Terrainlayer_ value) {
        this.elevationlayer = value;
    }

    public Terrainlayer_ getSLOPELAYER() {
        return slopelayer;
    }

    public void setSLOPELAYER(Terrainlayer_ value) {
        this.slopelayer = value;
    }

    public Terrainlayer_ getEXPOSITIONLAYER() {
        return expositionlayer;
    }

    public void setEXPOSITIONLAYER(Terrainlayer_ value) {
        this.expositionlayer = value;
    }

    public Terrainlayer_ getELEVATIONLAYER_DSM() {
        return elevationlayer_DSM;
    }

    public void setELEVATIONLAYER_DSM(Terrainlayer_ value) {
        this.elevationlayer_DSM = value;
    }

    public TERRAINELEVATION_POLYLINE_SYMBOL_Config getTERRAINELEVATION_POLYLINE_SYMBOL() {
        return terrainelevation_POLYLINE_SYMBOL;
    }

    public void setTERRAINELEVATION_POLYLINE_SYMBOL(TERRAINELEVATION_POLYLINE_SYMBOL_Config value) {
        this.terrainelevation_POLYLINE_SYMBOL = value;
    }

    // Replaces a null field with a new list so callers never get null. It returns the field
    // itself, so edits to the result change this object.
    public List<TERRAINLAYER_GROUP_Config> getTERRAINLAYER_GROUPS() {
        if (terrainlayer_GROUPS == null) {
            terrainlayer_GROUPS = new FixedList<TERRAINLAYER_GROUP_Config>();
        }
        return this.terrainlayer_GROUPS;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
