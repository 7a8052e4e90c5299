/*
 * Groups a layer's rendering settings for JAXB binding. These are up to three renderers, an
 * observation ager, a list of labelling entries and a symbol-layer drawing, all written as child
 * elements in propOrder sequence. They are followed by transparency, scaleSymbols and showLabels
 * attributes. The three renderer fields share one type and are told apart only by their element
 * names, which default to the field names. Boolean and Double wrappers let an unset attribute stay
 * null and be left out of the output.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists field names, so any element field that is renamed or added must also be updated
 * here, or JAXB rejects the class when building its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_drawing_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "renderer",
    "latestOnservationRenderer",
    "trackLinesRenderer",
    "observationAger",
    "labelingInfos",
    "symbolLayerDrawing"
})
public class Type_Drawing_Info
    extends AJAXBBean
{

    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Renderer renderer;
    // With no name given, this element is written as latestOnservationRenderer, spelled exactly as
    // the field is.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Renderer latestOnservationRenderer;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Renderer trackLinesRenderer;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Observation_Ager observationAger;
    // Each entry is a separate labelingInfo element, with no wrapper element around the group.
    @XmlElement(name = "labelingInfo", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Labelling_Info> labelingInfos;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Symbol_Layer_Drawing symbolLayerDrawing;
    @XmlAttribute(name = "transparency")
    protected Double transparency;
    @XmlAttribute(name = "scaleSymbols")
    protected Boolean scaleSymbols;
    @XmlAttribute(name = "showLabels")
    protected Boolean showLabels;

    public Type_Renderer getRenderer() {
        return renderer;
    }

    public void setRenderer(Type_Renderer renderer) {
        this.renderer = renderer;
    }

    public Type_Renderer getLatestOnservationRenderer() {
        return latestOnservationRenderer;
    }

    public void setLatestOnservationRenderer(Type_Renderer latestOnservationRenderer) {
        this.latestOnservationRenderer = latestOnservationRenderer;
    }

    public Type_Renderer getTrackLinesRenderer() {
        return trackLinesRenderer;
    }

    public void setTrackLinesRenderer(Type_Renderer trackLinesRenderer) {
        this.trackLinesRenderer = trackLinesRenderer;
    }

    public Type_Observation_Ager getObservationAger() {
        return observationAger;
    }

    public void setObservationAger(Type_Observation_Ager observationAger) {
        this.observationAger = observationAger;
    }

    // Created on the first call and returned live; callers add label entries to this list because
    // no setter exists.
    public List<Type_Labelling_Info> getLabelingInfos() {
        if (labelingInfos == null) {
            labelingInfos = new ArrayList<Type_Labelling_Info>();
        }
        return this.labelingInfos;
    }

    public Type_Symbol_Layer_Drawing getSymbolLayerDrawing() {
        return symbolLayerDrawing;
    }

    public void setSymbolLayerDrawing(Type_Symbol_Layer_Drawing symbolLayerDrawing) {
        this.symbolLayerDrawing = symbolLayerDrawing;
    }

    public Double getTransparency() {
        return transparency;
    }

    public void setTransparency(Double transparency) {
        this.transparency = transparency;
    }

    // Returns the Boolean wrapper, so a null result means the attribute was absent, and callers
    // must check for null before unboxing.
    public Boolean isScaleSymbols() {
        return scaleSymbols;
    }

    public void setScaleSymbols(Boolean scaleSymbols) {
        this.scaleSymbols = scaleSymbols;
    }

    public Boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLabels(Boolean showLabels) {
        this.showLabels = showLabels;
    }

}
