/**
 * Puts the XML elements of this package's JAXB types in the WMS namespace, namespace-qualified.
 */
@XmlSchema(namespace = "http://www.opengis.net/wms", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
