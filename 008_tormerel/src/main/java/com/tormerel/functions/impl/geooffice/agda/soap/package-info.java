/**
 * Puts the JAXB-mapped elements of this package into one XML namespace, with nested elements
 * namespace-qualified as well.
 */
@XmlSchema(namespace = "http://www.myagda1.at/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
