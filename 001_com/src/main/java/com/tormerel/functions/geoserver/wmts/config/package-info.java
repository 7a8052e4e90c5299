/**
 * Elements of WMTS 1.0.0 capabilities bind in the WMTS namespace, qualified by default; the OWS
 * elements they hold name their own namespace.
 */
@XmlSchema(namespace = "http://www.opengis.net/wmts/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.geoserver.wmts.config;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
