/**
 * Sets the CSW 2.0.2 namespace as the qualified default for this package's elements.
 */
@XmlSchema(namespace = "http://www.opengis.net/cat/csw/2.0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.geoserver.csw.config;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
