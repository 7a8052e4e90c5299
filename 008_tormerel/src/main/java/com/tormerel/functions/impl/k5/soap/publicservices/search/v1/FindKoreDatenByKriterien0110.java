/*
 * Request wrapper for the FindKoreDatenByKriterien_01_10 operation: the root element holds one
 * optional kriterien child whose content is a FindKoreDatenByKriterienRequest0110, read and
 * written by JAXB through the field.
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
@XmlRootElement(name = "FindKoreDatenByKriterien_01_10")
public class FindKoreDatenByKriterien0110 {

  // A null field leaves kriterien out of the message; because the declared value type is the 01_10
  // request, the wrapper can also hold its subclass FindKoreDatenByKriterienRequest0201.
  @XmlElementRef(
      name = "kriterien",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindKoreDatenByKriterienRequest0110> kriterien;

  public JAXBElement<FindKoreDatenByKriterienRequest0110> getKriterien() {
    return kriterien;
  }

  public void setKriterien(JAXBElement<FindKoreDatenByKriterienRequest0110> kriterien) {
    this.kriterien = kriterien;
  }
}
