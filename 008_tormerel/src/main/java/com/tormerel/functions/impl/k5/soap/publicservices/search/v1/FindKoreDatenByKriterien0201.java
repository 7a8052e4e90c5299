/*
 * Request wrapper for the FindKoreDatenByKriterien_02_01 operation: the root element holds one
 * optional kriterien child whose content is a FindKoreDatenByKriterienRequest0201, bound by JAXB
 * through the field.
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
@XmlRootElement(name = "FindKoreDatenByKriterien_02_01")
public class FindKoreDatenByKriterien0201 {

  // A null field leaves kriterien out of the message; the element name matches the 01_10 wrapper,
  // so the root element name is what tells the two operations apart.
  @XmlElementRef(
      name = "kriterien",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindKoreDatenByKriterienRequest0201> kriterien;

  public JAXBElement<FindKoreDatenByKriterienRequest0201> getKriterien() {
    return kriterien;
  }

  public void setKriterien(JAXBElement<FindKoreDatenByKriterienRequest0201> kriterien) {
    this.kriterien = kriterien;
  }
}
