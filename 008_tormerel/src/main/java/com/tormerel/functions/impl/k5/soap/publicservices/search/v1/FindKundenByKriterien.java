/*
 * Request wrapper for the FindKundenByKriterien operation: the root element holds one optional
 * kriterien element of type FindPersonenByKriterienReq, bound through the field.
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
@XmlRootElement(name = "FindKundenByKriterien")
public class FindKundenByKriterien {

  // FindKundenByKriterien0109 carries the same payload type, so one criteria object can fill
  // either wrapper, and only the root element name differs.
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
