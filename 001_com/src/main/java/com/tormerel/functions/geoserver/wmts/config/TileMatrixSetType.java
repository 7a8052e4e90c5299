package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;
import net.opengis.ows._1.BoundingBoxType;
import net.opengis.ows._1.CodeType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A tile matrix set: its reference system, optional bounds and the tile matrices (levels), from the
 * smallest scale on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "identifier", "boundingBox", "supportedCRS", "wellKnownScaleSet", "tileMatrix" })
public class TileMatrixSetType extends CacheBase {

    @XmlElement(name = "Identifier", namespace = "http://www.opengis.net/ows/1.1")
    protected CodeType identifier;
    // Optional; null when the set gives no bounds.
    @XmlElement(name = "BoundingBox", namespace = "http://www.opengis.net/ows/1.1")
    protected BoundingBoxType boundingBox;
    // SupportedCRS binds only in the OWS 1.1 namespace and is kept as a plain string. The code is
    // not parsed here.
    @XmlElement(name = "SupportedCRS", namespace = "http://www.opengis.net/ows/1.1")
    protected String supportedCRS;
    // Null when the set names no well-known scale set.
    @XmlElement(name = "WellKnownScaleSet")
    protected String wellKnownScaleSet;
    @XmlElement(name = "TileMatrix")
    protected List<TileMatrix> tileMatrix;

    public CodeType getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final CodeType value) {
        this.identifier = value;
    }

    public BoundingBoxType getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(final BoundingBoxType value) {
        this.boundingBox = value;
    }

    public String getSupportedCRS() {
        return supportedCRS;
    }

    public void setSupportedCRS(final String value) {
        this.supportedCRS = value;
    }

    public String getWellKnownScaleSet() {
        return wellKnownScaleSet;
    }

    public void setWellKnownScaleSet(final String value) {
        this.wellKnownScaleSet = value;
    }

    // The list keeps document order. The class comment says levels run from the smallest scale on,
    // but nothing here sorts or checks that. The list is never null.
    public List<TileMatrix> getTileMatrix() {
        if (tileMatrix == null) {
            tileMatrix = new ArrayList<TileMatrix>();
        }
        return tileMatrix;
    }
}
