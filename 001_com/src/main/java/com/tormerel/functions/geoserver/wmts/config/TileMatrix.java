package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;
import net.opengis.ows._1.CodeType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * One level of a tile matrix set: its scale, origin, tile size and number of tiles.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "identifier", "scaleDenominator", "topLeftCorner", "tileWidth", "tileHeight", "matrixWidth", "matrixHeight" })
public class TileMatrix extends CacheBase {

    @XmlElement(name = "Identifier", namespace = "http://www.opengis.net/ows/1.1")
    protected CodeType identifier;
    // A primitive double, so a missing ScaleDenominator reads as 0.0 rather than null. A zero here
    // may mean the element was absent.
    @XmlElement(name = "ScaleDenominator")
    protected double scaleDenominator;
    // @XmlList splits the space-separated text into numbers, e.g. "-180 90" gives [-180.0, 90.0].
    // The axis order is kept as written.
    @XmlList
    @XmlElement(name = "TopLeftCorner")
    protected List<Double> topLeftCorner;
    // The sizes are BigInteger and null when absent. intValue() silently truncates values beyond
    // int range. MatrixWidth × TileWidth gives the width in pixels, e.g. 2 × 256 = 512.
    @XmlElement(name = "TileWidth")
    protected BigInteger tileWidth;
    @XmlElement(name = "TileHeight")
    protected BigInteger tileHeight;
    @XmlElement(name = "MatrixWidth")
    protected BigInteger matrixWidth;
    @XmlElement(name = "MatrixHeight")
    protected BigInteger matrixHeight;

    public CodeType getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final CodeType value) {
        this.identifier = value;
    }

    public double getScaleDenominator() {
        return scaleDenominator;
    }

    public void setScaleDenominator(final double value) {
        this.scaleDenominator = value;
    }

    public List<Double> getTopLeftCorner() {
        if (topLeftCorner == null) {
            topLeftCorner = new ArrayList<Double>();
        }
        return topLeftCorner;
    }

    public BigInteger getTileWidth() {
        return tileWidth;
    }

    public void setTileWidth(final BigInteger value) {
        this.tileWidth = value;
    }

    public BigInteger getTileHeight() {
        return tileHeight;
    }

    public void setTileHeight(final BigInteger value) {
        this.tileHeight = value;
    }

    public BigInteger getMatrixWidth() {
        return matrixWidth;
    }

    public void setMatrixWidth(final BigInteger value) {
        this.matrixWidth = value;
    }

    public BigInteger getMatrixHeight() {
        return matrixHeight;
    }

    public void setMatrixHeight(final BigInteger value) {
        this.matrixHeight = value;
    }
}
