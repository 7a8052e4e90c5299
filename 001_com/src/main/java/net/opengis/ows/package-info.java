/**
 * The OWS 1.0 common types that WFS 1.1 capabilities use; every element here is qualified with
 * the OWS namespace.
 */
@XmlSchema(namespace = "http://www.opengis.net/ows", elementFormDefault = XmlNsForm.QUALIFIED)
package net.opengis.ows;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
