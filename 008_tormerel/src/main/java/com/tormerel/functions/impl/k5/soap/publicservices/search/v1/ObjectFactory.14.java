package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.namespace.QName;

/**
 * Factory for the search service types. Holds the qualified element names and the
 * element factory methods, among them those for the Vorhaben, FindVorhabenByKriterienResp
 * and Haushaltskonto elements.
 */
@XmlRegistry
public class ObjectFactory {
    private static final QName bezeichnungName = new QName("http://www.k-5.at/publicservices/search", "Bezeichnung");
    private static final QName erlauterungBuName = new QName("http://www.k-5.at/publicservices/search", "ErlauterungBu");
    private static final QName erlauterungRaName = new QName("http://www.k-5.at/publicservices/search", "ErlauterungRa");
    private static final QName vorhabenName = new QName("http://www.k-5.at/publicservices/search", "Vorhaben");
    private static final QName vorhabensCodeName = new QName("http://www.k-5.at/publicservices/search", "VorhabensCode");
    private static final QName wirksamAbJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamAbJahr");
    private static final QName wirksamBisJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisJahr");
    private static final QName abteilungBezName = new QName("http://www.k-5.at/publicservices/search", "AbteilungBez");
    private static final QName abteilungKzName = new QName("http://www.k-5.at/publicservices/search", "AbteilungKz");
    private static final QName anfangsstandBruttoName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandBrutto");
    private static final QName anfangsstandNettoName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandNetto");
    private static final QName anfangsstandUstName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandUst");
    private static final QName anordnungsBefugterBezName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterBez");
    private static final QName anordnungsBefugterKzName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterKz");
    private static final QName ansatzName = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
    private static final QName ansatzBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
    private static final QName bestellungenName = new QName("http://www.k-5.at/publicservices/search", "Bestellungen");
    private static final QName buchungenName = new QName("http://www.k-5.at/publicservices/search", "Buchungen");
    private static final QName deckungsKreisName = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
    private static final QName ehGenehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "EHGenehmigterVoranschlag");
    private static final QName ehVerfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "EHVerfuegbarerVoranschlag");
    private static final QName ehVoranschlagsUebertragungenName = new QName("http://www.k-5.at/publicservices/search", "EHVoranschlagsUebertragungen");
    private static final QName fhGenehmigteUeberschreitungenName = new QName("http://www.k-5.at/publicservices/search", "FHGenehmigteUeberschreitungen");
    private static final QName fhGenehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "FHGenehmigterVoranschlag");
    private static final QName fhVerfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "FHVerfuegbarerVoranschlag");
    private static final QName fhVoranschlagsUebertragungenName = new QName("http://www.k-5.at/publicservices/search", "FHVoranschlagsUebertragungen");
    private static final QName genehmigteUeberschreitungenName = new QName("http://www.k-5.at/publicservices/search", "GenehmigteUeberschreitungen");
    private static final QName genehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "GenehmigterVoranschlag");
    private static final QName habenName = new QName("http://www.k-5.at/publicservices/search", "Haben");
    private static final QName haushaltskontoName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto");
    private static final QName hinweisName = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
    private static final QName kreditRestName = new QName("http://www.k-5.at/publicservices/search", "KreditRest");
    private static final QName mvagFinanzierungKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGFinanzierungKz");
    private static final QName mvagVermoegenErgebnisKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGVermoegenErgebnisKz");
    private static final QName politischerReferentBezName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentBez");
    private static final QName politischerReferentKzName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentKz");
    private static final QName postName = new QName("http://www.k-5.at/publicservices/search", "Post");
    private static final QName postBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
    private static final QName projektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ProjektBezeichnung");
    private static final QName projektNummerName = new QName("http://www.k-5.at/publicservices/search", "ProjektNummer");
    private static final QName rechnungName = new QName("http://www.k-5.at/publicservices/search", "Rechnung");
    private static final QName rechnungenName = new QName("http://www.k-5.at/publicservices/search", "Rechnungen");
    private static final QName saldovortragName = new QName("http://www.k-5.at/publicservices/search", "Saldovortrag");
    private static final QName sollName = new QName("http://www.k-5.at/publicservices/search", "Soll");
    private static final QName summeHabenName = new QName("http://www.k-5.at/publicservices/search", "SummeHaben");
    private static final QName summeIstName = new QName("http://www.k-5.at/publicservices/search", "SummeIst");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ErlauterungBu", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224ErlauterungBu(String value) {
        return new JAXBElement<>(erlauterungBuName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ErlauterungRa", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224ErlauterungRa(String value) {
        return new JAXBElement<>(erlauterungRaName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224Vorhaben(String value) {
        return new JAXBElement<>(vorhabenName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VorhabensCode", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224VorhabensCode(String value) {
        return new JAXBElement<>(vorhabensCodeName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamAbJahr", scope = Vorhaben0224.class)
    public JAXBElement<Integer> createVorhaben0224WirksamAbJahr(Integer value) {
        return new JAXBElement<>(wirksamAbJahrName, Integer.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisJahr", scope = Vorhaben0224.class)
    public JAXBElement<Integer> createVorhaben0224WirksamBisJahr(Integer value) {
        return new JAXBElement<>(wirksamBisJahrName, Integer.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = FindVorhabenByKriterienResp0224.class)
    public JAXBElement<ArrayOfVorhaben0224> createFindVorhabenByKriterienResp0224Vorhaben(ArrayOfVorhaben0224 value) {
        return new JAXBElement<>(vorhabenName, ArrayOfVorhaben0224.class, FindVorhabenByKriterienResp0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungBez", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AbteilungBez(String value) {
        return new JAXBElement<>(abteilungBezName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AbteilungKz(String value) {
        return new JAXBElement<>(abteilungKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandBrutto", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205AnfangsstandBrutto(BigDecimal value) {
        return new JAXBElement<>(anfangsstandBruttoName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandNetto", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205AnfangsstandNetto(BigDecimal value) {
        return new JAXBElement<>(anfangsstandNettoName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandUst", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205AnfangsstandUst(BigDecimal value) {
        return new JAXBElement<>(anfangsstandUstName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterBez", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AnordnungsBefugterBez(String value) {
        return new JAXBElement<>(anordnungsBefugterBezName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AnordnungsBefugterKz(String value) {
        return new JAXBElement<>(anordnungsBefugterKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Ansatz(String value) {
        return new JAXBElement<>(ansatzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AnsatzBezeichnung(String value) {
        return new JAXBElement<>(ansatzBezeichnungName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestellungen", scope = Haushaltskonto0205.class)
    public JAXBElement<ArrayOfHaushaltBestellung0112> createHaushaltskonto0205Bestellungen(ArrayOfHaushaltBestellung0112 value) {
        return new JAXBElement<>(bestellungenName, ArrayOfHaushaltBestellung0112.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungen", scope = Haushaltskonto0205.class)
    public JAXBElement<ArrayOfHaushaltsBuchung0205> createHaushaltskonto0205Buchungen(ArrayOfHaushaltsBuchung0205 value) {
        return new JAXBElement<>(buchungenName, ArrayOfHaushaltsBuchung0205.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205DeckungsKreis(String value) {
        return new JAXBElement<>(deckungsKreisName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EHGenehmigterVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205EHGenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<>(ehGenehmigterVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EHVerfuegbarerVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205EHVerfuegbarerVoranschlag(BigDecimal value) {
        return new JAXBElement<>(ehVerfuegbarerVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EHVoranschlagsUebertragungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205EHVoranschlagsUebertragungen(BigDecimal value) {
        return new JAXBElement<>(ehVoranschlagsUebertragungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHGenehmigteUeberschreitungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHGenehmigteUeberschreitungen(BigDecimal value) {
        return new JAXBElement<>(fhGenehmigteUeberschreitungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHGenehmigterVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHGenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<>(fhGenehmigterVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHVerfuegbarerVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHVerfuegbarerVoranschlag(BigDecimal value) {
        return new JAXBElement<>(fhVerfuegbarerVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHVoranschlagsUebertragungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHVoranschlagsUebertragungen(BigDecimal value) {
        return new JAXBElement<>(fhVoranschlagsUebertragungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigteUeberschreitungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205GenehmigteUeberschreitungen(BigDecimal value) {
        return new JAXBElement<>(genehmigteUeberschreitungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigterVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205GenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<>(genehmigterVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haben", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Haben(BigDecimal value) {
        return new JAXBElement<>(habenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Haushaltskonto(String value) {
        return new JAXBElement<>(haushaltskontoName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Hinweis(String value) {
        return new JAXBElement<>(hinweisName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KreditRest", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205KreditRest(BigDecimal value) {
        return new JAXBElement<>(kreditRestName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGFinanzierungKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205MVAGFinanzierungKz(String value) {
        return new JAXBElement<>(mvagFinanzierungKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGVermoegenErgebnisKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205MVAGVermoegenErgebnisKz(String value) {
        return new JAXBElement<>(mvagVermoegenErgebnisKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentBez", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205PolitischerReferentBez(String value) {
        return new JAXBElement<>(politischerReferentBezName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205PolitischerReferentKz(String value) {
        return new JAXBElement<>(politischerReferentKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Post(String value) {
        return new JAXBElement<>(postName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205PostBezeichnung(String value) {
        return new JAXBElement<>(postBezeichnungName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ProjektBezeichnung", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205ProjektBezeichnung(String value) {
        return new JAXBElement<>(projektBezeichnungName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ProjektNummer", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205ProjektNummer(String value) {
        return new JAXBElement<>(projektNummerName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnung", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Rechnung(BigDecimal value) {
        return new JAXBElement<>(rechnungName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnungen", scope = Haushaltskonto0205.class)
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> createHaushaltskonto0205Rechnungen(ArrayOfHaushaltEingangsRechnung0112 value) {
        return new JAXBElement<>(rechnungenName, ArrayOfHaushaltEingangsRechnung0112.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Saldovortrag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Saldovortrag(BigDecimal value) {
        return new JAXBElement<>(saldovortragName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Soll", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Soll(BigDecimal value) {
        return new JAXBElement<>(sollName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeHaben", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205SummeHaben(BigDecimal value) {
        return new JAXBElement<>(summeHabenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeIst", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205SummeIst(BigDecimal value) {
        return new JAXBElement<>(summeIstName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

}
