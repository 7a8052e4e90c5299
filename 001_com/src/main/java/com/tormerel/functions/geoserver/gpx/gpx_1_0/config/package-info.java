/**
 * Elements of GPX 1.0 documents bind in the GPX 1.0 namespace, qualified by default.
 */
@XmlSchema(namespace = "http://www.topografix.com/GPX/1/0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.geoserver.gpx.gpx_1_0.config;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
