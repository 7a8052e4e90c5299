/**
 * Sets the SOAP 1.1 envelope namespace as the default for the JAXB-bound classes in this package.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/soap/envelope/")
package com.tormerel.core.util.soap.v11.config;

import javax.xml.bind.annotation.XmlSchema;
