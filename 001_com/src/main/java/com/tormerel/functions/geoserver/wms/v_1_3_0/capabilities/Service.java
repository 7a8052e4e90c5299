package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Service metadata of a WMS 1.3.0 capabilities document; MaxWidth and MaxHeight are null when the
 * service sets no image size limit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "title", "abstract_", "onlineResource", "fees", "accessConstraints", "layerLimit", "maxWidth", "maxHeight" })
@XmlRootElement(name = "Service")
public class Service extends WmsElement {

    // Elements are written in propOrder, which names fields, so renaming a field means changing
    // propOrder too.
    @XmlElement(name = "Name")
    protected Name name;
    @XmlElement(name = "Title")
    protected Title title;
    // The field is named abstract_ because abstract is a Java keyword. The element name stays
    // Abstract, and the accessors drop the underscore.
    @XmlElement(name = "Abstract")
    protected Abstract abstract_;
    @XmlElement(name = "OnlineResource")
    protected OnlineResource onlineResource;
    @XmlElement(name = "Fees")
    protected String fees;
    @XmlElement(name = "AccessConstraints")
    protected String accessConstraints;
    // LayerLimit, MaxWidth and MaxHeight are BigInteger, so any size binds without overflow. Each
    // is null when its element is missing; for MaxWidth and MaxHeight that means no limit.
    @XmlElement(name = "LayerLimit")
    protected BigInteger layerLimit;
    @XmlElement(name = "MaxWidth")
    protected BigInteger maxWidth;
    @XmlElement(name = "MaxHeight")
    protected BigInteger maxHeight;

    public Name getName() {
        return name;
    }

    public void setName(final Name value) {
        this.name = value;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(final Title value) {
        this.title = value;
    }

    public Abstract getAbstract() {
        return abstract_;
    }

    public void setAbstract(final Abstract value) {
        this.abstract_ = value;
    }

    public OnlineResource getOnlineResource() {
        return onlineResource;
    }

    public void setOnlineResource(final OnlineResource value) {
        this.onlineResource = value;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(final String value) {
        this.fees = value;
    }

    public String getAccessConstraints() {
        return accessConstraints;
    }

    public void setAccessConstraints(final String value) {
        this.accessConstraints = value;
    }

    public BigInteger getLayerLimit() {
        return layerLimit;
    }

    public void setLayerLimit(final BigInteger value) {
        this.layerLimit = value;
    }

    public BigInteger getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(final BigInteger value) {
        this.maxWidth = value;
    }

    public BigInteger getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(final BigInteger value) {
        this.maxHeight = value;
    }
}
