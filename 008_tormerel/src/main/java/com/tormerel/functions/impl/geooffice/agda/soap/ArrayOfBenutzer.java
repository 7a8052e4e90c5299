package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequence of Benutzer elements: the user list of BenutzerlisteRes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfBenutzer", propOrder = {
    "benutzer"
})
public class ArrayOfBenutzer {

    // Each user is written as its own Benutzer element, without an extra wrapper element.
    @XmlElement(name = "Benutzer")
    protected List<Benutzer> benutzer;

    /**
     * Gets the value of the benutzer property: the live list, not a snapshot.
     */
    public List<Benutzer> getBenutzer() {
        // Created on first access. There is no setter, so callers fill the returned list.
        if (benutzer == null) {
            benutzer = new ArrayList<Benutzer>();
        }
        return this.benutzer;
    }

}
