/*
 * Binds one TERRAINLAYER_GROUP element with the same child set as TERRAINLAYERS_Config minus the
 * nested group list. That set is an optional alias, a required elevation layer, optional slope,
 * exposition and DSM layers, and a required TERRAINELEVATION_POLYLINE_SYMBOL. propOrder fixes the
 * order of child elements in the XML. All accessors are plain get/set pairs with no defaults or
 * lazy creation.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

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
    "terrainelevation_POLYLINE_SYMBOL"
})
@XmlRootElement(name = "TERRAINLAYER_GROUP")
public class TERRAINLAYER_GROUP_Config
    extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "terrainlayergroup_alias")
    protected Terrainlayergroup_Alias_Config terrainlayergroup_Alias;
    // Required in the binding, yet the getter still returns null without complaint if the element
    // is absent.
    @XmlElement(name = "ELEVATIONLAYER", required = true)
    protected Terrainlayer_ elevationlayer;
    @XmlElement(name = "SLOPELAYER")
    protected Terrainlayer_ slopelayer;
    @XmlElement(name = "EXPOSITIONLAYER")
    protected Terrainlayer_ expositionlayer;
    @XmlElement(name = "ELEVATIONLAYER_DSM")
    protected Terrainlayer_ elevationlayer_DSM;
    // Unlike the top-level TERRAINLAYERS element, a group marks its symbol element as required.
    // Callers still need a null check, because nothing here enforces it.
    @XmlElement(name = "TERRAINELEVATION_POLYLINE_SYMBOL", required = true)
    protected TERRAINELEVATION_POLYLINE_SYMBOL_Config terrainelevation_POLYLINE_SYMBOL;
    // A static final constant shared by all instances, with no setter; it holds the same value as
    // in TERRAINLAYERS_Config.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    // A nullable Long with no default; getRowID passes null through.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Terrainlayergroup_Alias_Config getTerrainlayergroup_Alias() {
        return terrainlayergroup_Alias;
    }

    public void setTerrainlayergroup_Alias(Terrainlayergroup_Alias_Config value) {
        this.terrainlayergroup_Alias = value;
    }

    // The layer getters return the bound Terrainlayer_ unchanged, and null means the element was
    // absent.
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

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
