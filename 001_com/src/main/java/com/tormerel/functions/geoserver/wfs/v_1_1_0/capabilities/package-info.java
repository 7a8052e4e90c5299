/**
 * Binds every class in this package to the WFS namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://www.opengis.net/wfs", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
