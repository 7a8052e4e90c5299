/**
 * The OWS 1.1 common types that WMTS capabilities use; every element here is qualified with the
 * OWS 1.1 namespace.
 */
@XmlSchema(namespace = "http://www.opengis.net/ows/1.1", elementFormDefault = XmlNsForm.QUALIFIED)
package net.opengis.ows._1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
