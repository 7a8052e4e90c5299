/*
 * Request wrapper for the FindKundenByKriterien_01_09 operation: the root element holds one
 * optional kriterien element typed as FindPersonenByKriterienReq, bound by JAXB through the field.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"kriterien"})
@XmlRootElement(name = "FindKundenByKriterien_01_09")
public class FindKundenByKriterien0109 {

  // A null field leaves kriterien out; the payload type is the same one the unversioned
  // FindKundenByKriterien wrapper uses.
  @XmlElementRef(
      name = "kriterien",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienReq> kriterien;

  public JAXBElement<FindPersonenByKriterienReq> getKriterien() {
    return kriterien;
  }

  public void setKriterien(JAXBElement<FindPersonenByKriterienReq> kriterien) {
    this.kriterien = kriterien;
  }
}
