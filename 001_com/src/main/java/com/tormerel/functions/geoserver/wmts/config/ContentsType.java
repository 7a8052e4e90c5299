package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The layers and tile matrix sets a WMTS offers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "layer", "tileMatrixSet" })
public class ContentsType extends CacheBase {

    @XmlElement(name = "Layer")
    protected List<LayerType> layer;
    @XmlElement(name = "TileMatrixSet")
    protected List<TileMatrixSetType> tileMatrixSet;

    // Returns the live list, created on first call. It is empty, not null, when the document lists
    // no layers.
    public List<LayerType> getLayer() {
        if (layer == null) {
            layer = new ArrayList<LayerType>();
        }
        return layer;
    }

    // Same lazy list. It is empty, not null, when no tile matrix sets are listed.
    public List<TileMatrixSetType> getTileMatrixSet() {
        if (tileMatrixSet == null) {
            tileMatrixSet = new ArrayList<TileMatrixSetType>();
        }
        return tileMatrixSet;
    }
}
