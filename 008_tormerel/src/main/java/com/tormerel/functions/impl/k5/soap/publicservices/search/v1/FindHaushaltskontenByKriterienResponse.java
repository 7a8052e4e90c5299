/*
 * Wraps the result of the FindHaushaltskontenByKriterien operation in a root XML element, so a
 * JAXB context can marshal or unmarshal the SOAP response body. Field access binds the single
 * field directly, and the getter and setter only pass the same JAXBElement reference through.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findHaushaltskontenByKriterienResult"})
@XmlRootElement(name = "FindHaushaltskontenByKriterienResponse")
public class FindHaushaltskontenByKriterienResponse {

  // Optional element reference: a null field leaves the element out, while a JAXBElement wrapper
  // carries its own element name and can mark the value as nil.
  @XmlElementRef(
      name = "FindHaushaltskontenByKriterienResult",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindHaushaltskontenByKriterienResp> findHaushaltskontenByKriterienResult;

  public JAXBElement<FindHaushaltskontenByKriterienResp> getFindHaushaltskontenByKriterienResult() {
    return findHaushaltskontenByKriterienResult;
  }

  public void setFindHaushaltskontenByKriterienResult(
      JAXBElement<FindHaushaltskontenByKriterienResp> findHaushaltskontenByKriterienResult) {
    this.findHaushaltskontenByKriterienResult = findHaushaltskontenByKriterienResult;
  }
}
