/**
 * Makes every element of the JAXB types in this package namespace-qualified within the shared
 * search namespace.
 */
@XmlSchema(namespace = "http://www.k-5.at/publicservices/search", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
