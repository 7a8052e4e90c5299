package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Port type of the service's HTTP POST binding. The program talks to the service through the SOAP
 * port ({@link AGDAX0020X0028Web2X0029X0020WebserviceSoap}); this port is only offered by the
 * service class.
 */
@WebService(targetNamespace = "http://www.myagda1.at/", name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpPost")
@XmlSeeAlso({
    // Lets JAXB know the generated types through ObjectFactory, although this port declares no
    // operations.
    ObjectFactory.class
})
public interface AGDAX0020X0028Web2X0029X0020WebserviceHttpPost {
}
