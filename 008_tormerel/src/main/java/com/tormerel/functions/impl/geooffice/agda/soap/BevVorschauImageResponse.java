/*
 * Maps the BevVorschauImageResponse root element, which has no child content, to an empty class so
 * JAXB can still recognise it.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "BevVorschauImageResponse")
public class BevVorschauImageResponse {

}
