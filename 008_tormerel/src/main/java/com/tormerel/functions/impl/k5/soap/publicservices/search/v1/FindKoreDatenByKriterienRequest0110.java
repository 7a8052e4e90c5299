/*
 * Holds the search criteria for the FindKoreDatenByKriterien 01_10 request, bound to the named XML
 * type FindKoreDatenByKriterienRequest_01_10. Eight text criteria are optional JAXBElement<String>
 * references, and the year is a plain Integer. JAXB reads and writes each of them through the
 * field, so the accessors only pass references through. The subclass
 * FindKoreDatenByKriterienRequest0201 reuses every field under a different type name, and the
 * XmlSeeAlso entry makes that subclass known to any context built from this class.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements on output to the list below. Every bound field
 * must appear in that list, or JAXB rejects the class when the context is built, so a new
 * criterion has to be added there as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "FindKoreDatenByKriterienRequest_01_10",
    propOrder = {
      "abteilung",
      "anordnungsBefugter",
      "art",
      "bezeichnung",
      "gruppe",
      "gruppenBezeichnung",
      "jahr",
      "nummer",
      "politischerReferent"
    })
@XmlSeeAlso({FindKoreDatenByKriterienRequest0201.class})
public class FindKoreDatenByKriterienRequest0110 {

  // Each string criterion uses a JAXBElement, so three states can be told apart: a null field
  // means the element is absent, a wrapper marked nil sends an explicit nil, and a wrapper with a
  // string sends that text.
  @XmlElementRef(
      name = "Abteilung",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> abteilung;

  @XmlElementRef(
      name = "AnordnungsBefugter",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> anordnungsBefugter;

  @XmlElementRef(
      name = "Art",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> art;

  @XmlElementRef(
      name = "Bezeichnung",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> bezeichnung;

  @XmlElementRef(
      name = "Gruppe",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> gruppe;

  @XmlElementRef(
      name = "GruppenBezeichnung",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> gruppenBezeichnung;

  // Jahr is a bare Integer, unlike the other criteria: null simply leaves the element out, and the
  // nil case cannot be expressed.
  @XmlElement(name = "Jahr")
  protected Integer jahr;

  // Nummer is typed as String, so its value is passed through as text without numeric parsing.
  @XmlElementRef(
      name = "Nummer",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> nummer;

  @XmlElementRef(
      name = "PolitischerReferent",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<String> politischerReferent;

  // Returns the wrapper, not the string; callers read getValue() only after a null check.
  public JAXBElement<String> getAbteilung() {
    return abteilung;
  }

  // The marshaller writes the element under the name that the wrapper carries, so it should be
  // built with the element name Abteilung in the search namespace.
  public void setAbteilung(JAXBElement<String> abteilung) {
    this.abteilung = abteilung;
  }

  public JAXBElement<String> getAnordnungsBefugter() {
    return anordnungsBefugter;
  }

  public void setAnordnungsBefugter(JAXBElement<String> anordnungsBefugter) {
    this.anordnungsBefugter = anordnungsBefugter;
  }

  public JAXBElement<String> getArt() {
    return art;
  }

  public void setArt(JAXBElement<String> art) {
    this.art = art;
  }

  public JAXBElement<String> getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(JAXBElement<String> bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public JAXBElement<String> getGruppe() {
    return gruppe;
  }

  public void setGruppe(JAXBElement<String> gruppe) {
    this.gruppe = gruppe;
  }

  public JAXBElement<String> getGruppenBezeichnung() {
    return gruppenBezeichnung;
  }

  public void setGruppenBezeichnung(JAXBElement<String> gruppenBezeichnung) {
    this.gruppenBezeichnung = gruppenBezeichnung;
  }

  // Unboxing the result into an int throws a NullPointerException when no year was set.
  public Integer getJahr() {
    return jahr;
  }

  public void setJahr(Integer jahr) {
    this.jahr = jahr;
  }

  public JAXBElement<String> getNummer() {
    return nummer;
  }

  public void setNummer(JAXBElement<String> nummer) {
    this.nummer = nummer;
  }

  public JAXBElement<String> getPolitischerReferent() {
    return politischerReferent;
  }

  public void setPolitischerReferent(JAXBElement<String> politischerReferent) {
    this.politischerReferent = politischerReferent;
  }
}
