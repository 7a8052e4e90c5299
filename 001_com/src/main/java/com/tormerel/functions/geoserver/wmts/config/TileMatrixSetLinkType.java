package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Names a tile matrix set a layer is cached in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tileMatrixSet" })
public class TileMatrixSetLinkType extends CacheBase {

    // A plain string, not a CodeType. It names a set by the identifier value of a
    // TileMatrixSetType and is null when absent.
    @XmlElement(name = "TileMatrixSet")
    protected String tileMatrixSet;

    public String getTileMatrixSet() {
        return tileMatrixSet;
    }

    public void setTileMatrixSet(final String value) {
        this.tileMatrixSet = value;
    }
}
