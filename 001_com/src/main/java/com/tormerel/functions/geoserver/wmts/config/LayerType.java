package com.tormerel.functions.geoserver.wmts.config;

import com.tormerel.functions.geoserver.cache.CacheBase;
import net.opengis.ows._1.BoundingBoxType;
import net.opengis.ows._1.CodeType;
import net.opengis.ows._1.LanguageStringType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A layer of a WMTS: its titles, identifier, bounds, styles, image formats, dimensions, the tile matrix
 * sets it is cached in and, for RESTful access, its URL templates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "title", "identifier", "boundingBox", "style", "format", "dimension", "tileMatrixSetLink", "resourceURL" })
public class LayerType extends CacheBase {

    // Title, Identifier and BoundingBox bind only in the OWS 1.1 namespace. Title is a list
    // because several titles, such as one per language, may appear.
    @XmlElement(name = "Title", namespace = "http://www.opengis.net/ows/1.1")
    protected List<LanguageStringType> title;
    @XmlElement(name = "Identifier", namespace = "http://www.opengis.net/ows/1.1")
    protected CodeType identifier;
    // A single optional bounding box, null when absent.
    @XmlElement(name = "BoundingBox", namespace = "http://www.opengis.net/ows/1.1")
    protected BoundingBoxType boundingBox;
    @XmlElement(name = "Style")
    protected List<StyleType> style;
    @XmlElement(name = "Format")
    protected List<String> format;
    @XmlElement(name = "Dimension")
    protected List<Dimension> dimension;
    // Each link names one tile matrix set by a string. The sets themselves are listed in
    // ContentsType.
    @XmlElement(name = "TileMatrixSetLink")
    protected List<TileMatrixSetLinkType> tileMatrixSetLink;
    // Empty when the document gives no URL templates.
    @XmlElement(name = "ResourceURL")
    protected List<URLTemplateType> resourceURL;

    // Every list getter here returns the live list, created on first call and never null. There
    // are no setters, so add to the returned list.
    public List<LanguageStringType> getTitle() {
        if (title == null) {
            title = new ArrayList<LanguageStringType>();
        }
        return title;
    }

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

    public List<StyleType> getStyle() {
        if (style == null) {
            style = new ArrayList<StyleType>();
        }
        return style;
    }

    public List<String> getFormat() {
        if (format == null) {
            format = new ArrayList<String>();
        }
        return format;
    }

    public List<Dimension> getDimension() {
        if (dimension == null) {
            dimension = new ArrayList<Dimension>();
        }
        return dimension;
    }

    public List<TileMatrixSetLinkType> getTileMatrixSetLink() {
        if (tileMatrixSetLink == null) {
            tileMatrixSetLink = new ArrayList<TileMatrixSetLinkType>();
        }
        return tileMatrixSetLink;
    }

    public List<URLTemplateType> getResourceURL() {
        if (resourceURL == null) {
            resourceURL = new ArrayList<URLTemplateType>();
        }
        return resourceURL;
    }
}
