/*
 * Suggest response bean that adds a list of geocode suggestions to the base response, each written
 * as a suggestions element.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Response holding geocode suggestions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_geocodeSuggest", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "suggestions"
})
public class Type_Response_GeocodeSuggest extends Type_Response_Base {
    
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Suggestion> suggestions;
    
    /**
     * List of Suggestion objects.
     */
    public List<Type_Suggestion> getSuggestions() {
        // The list is created on first access, so callers need no null check. With no setter, the
        // returned list is the only way to add entries.
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
        return this.suggestions;
    }
}
