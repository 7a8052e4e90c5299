package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper of the FindKundenByKriterien_03_04 operation; carries the criteria of the search.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"kriterien"})
@XmlRootElement(name = "FindKundenByKriterien_03_04")
public class FindKundenByKriterien0304 {

  // Optional criteria. Null omits the element, and a nil JAXBElement sends an explicit nil.
  @XmlElementRef(
      name = "kriterien",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienRequest0223> kriterien;

  // The criteria are of the 02_23 request type, the same type that FindLieferantenByKriterien0223
  // and FindLieferantenByKriterien0304 carry, while the response of this operation is of the 03_04
  // type.
  public JAXBElement<FindPersonenByKriterienRequest0223> getKriterien() {
    return kriterien;
  }

  // The given JAXBElement is kept as is, so a later change to its value also changes the request.
  public void setKriterien(JAXBElement<FindPersonenByKriterienRequest0223> kriterien) {
    this.kriterien = kriterien;
  }
}
