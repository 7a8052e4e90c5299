package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is given, so the XML order of the four marker elements is not pinned by this class
 * and should not be relied on. Each marker is left out when null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_markup_markers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Markup_Markers extends AJAXBBean {

    /**
     * Only the name in the annotation decides the XML element name, not the capitalised field
     * name.
     */
    @XmlElement(name = "marker_overall_end", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
    protected Type_Symbol_Arrow marker_Overall_End;
    @XmlElement(name = "marker_overall_start", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
    protected Type_Symbol_Arrow marker_Overall_Start;
    @XmlElement(name = "marker_segment_end", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
    protected Type_Symbol_Arrow marker_Segment_End;
    @XmlElement(name = "marker_segment_start", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
    protected Type_Symbol_Arrow marker_Segment_Start;

    public Type_Symbol_Arrow getMarker_Overall_End() {
        return marker_Overall_End;
    }

    public void setMarker_Overall_End(Type_Symbol_Arrow value) {
        this.marker_Overall_End = value;
    }

    public Type_Symbol_Arrow getMarker_Overall_Start() {
        return marker_Overall_Start;
    }

    public void setMarker_Overall_Start(Type_Symbol_Arrow value) {
        this.marker_Overall_Start = value;
    }

    public Type_Symbol_Arrow getMarker_Segment_End() {
        return marker_Segment_End;
    }

    public void setMarker_Segment_End(Type_Symbol_Arrow value) {
        this.marker_Segment_End = value;
    }

    public Type_Symbol_Arrow getMarker_Segment_Start() {
        return marker_Segment_Start;
    }

    public void setMarker_Segment_Start(Type_Symbol_Arrow value) {
        this.marker_Segment_Start = value;
    }
}
