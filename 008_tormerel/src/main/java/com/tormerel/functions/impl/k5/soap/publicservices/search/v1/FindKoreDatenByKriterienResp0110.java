/*
 * Result payload of the 01_10 KoreDaten search: it extends FindByKriterienRespBase and adds one
 * optional KoreDaten element holding an ArrayOfKoreDaten0110.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "FindKoreDatenByKriterienResp_01_10",
    propOrder = {"koreDaten"})
public class FindKoreDatenByKriterienResp0110 extends FindByKriterienRespBase {

  // propOrder names only koreDaten because JAXB writes the inherited base-class elements first and
  // then this one; a null field leaves the list element out.
  @XmlElementRef(
      name = "KoreDaten",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<ArrayOfKoreDaten0110> koreDaten;

  public JAXBElement<ArrayOfKoreDaten0110> getKoreDaten() {
    return koreDaten;
  }

  public void setKoreDaten(JAXBElement<ArrayOfKoreDaten0110> koreDaten) {
    this.koreDaten = koreDaten;
  }
}
