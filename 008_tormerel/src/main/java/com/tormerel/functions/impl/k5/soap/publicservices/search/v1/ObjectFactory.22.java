package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName grab = new QName("http://www.k-5.at/publicservices/search", "Grab");
    private final static QName steuerobjektResultListName = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
    private final static QName abgabenName = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
    private final static QName namensErgaenzungName = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
    private final static QName objektAdresseName = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
    private final static QName objektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
    private final static QName zustellbevollmaechtigterName = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
    private final static QName kundeName = new QName("http://www.k-5.at/publicservices/search", "Kunde");
    private final static QName steuerobjekteName = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
    private final static QName grabDatenName = new QName("http://www.k-5.at/publicservices/search", "GrabDaten");
    private final static QName adressenName = new QName("http://www.k-5.at/publicservices/search", "Adressen");
    private final static QName akademischerGradHintenName = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradHinten");
    private final static QName akademischerGradVorneName = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradVorne");
    private final static QName ansicht1Name = new QName("http://www.k-5.at/publicservices/search", "Ansicht1");
    private final static QName ansicht2Name = new QName("http://www.k-5.at/publicservices/search", "Ansicht2");
    private final static QName duZuMailadresseName = new QName("http://www.k-5.at/publicservices/search", "DuZuMailadresse");
    private final static QName duZuRegIdName = new QName("http://www.k-5.at/publicservices/search", "DuZuRegId");
    private final static QName firmenBuchNrName = new QName("http://www.k-5.at/publicservices/search", "FirmenBuchNr");
    private final static QName geburtsDatumName = new QName("http://www.k-5.at/publicservices/search", "GeburtsDatum");
    private final static QName nachnameName = new QName("http://www.k-5.at/publicservices/search", "Nachname");
    private final static QName personenArtName = new QName("http://www.k-5.at/publicservices/search", "PersonenArt");
    private final static QName uidNummerName = new QName("http://www.k-5.at/publicservices/search", "UIDNummer");
    private final static QName vornameName = new QName("http://www.k-5.at/publicservices/search", "Vorname");
    private final static QName personenName = new QName("http://www.k-5.at/publicservices/search", "Personen");
    private final static QName abgabenBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AbgabenBezeichnung");
    private final static QName abrechnungskennzifferName = new QName("http://www.k-5.at/publicservices/search", "Abrechnungskennziffer");
    private final static QName betriebNummerName = new QName("http://www.k-5.at/publicservices/search", "BetriebNummer");
    private final static QName grabDetailsName = new QName("http://www.k-5.at/publicservices/search", "GrabDetails");
    private final static QName grundsteuerDetailsName = new QName("http://www.k-5.at/publicservices/search", "GrundsteuerDetails");
    private final static QName tarifBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "TarifBezeichnung");
    private final static QName tarifNummerName = new QName("http://www.k-5.at/publicservices/search", "TarifNummer");
    private final static QName bemerkungName = new QName("http://www.k-5.at/publicservices/search", "Bemerkung");
    private final static QName bezeichnungName = new QName("http://www.k-5.at/publicservices/search", "Bezeichnung");
    private final static QName mengeneinheitName = new QName("http://www.k-5.at/publicservices/search", "Mengeneinheit");
    private final static QName friedhofName = new QName("http://www.k-5.at/publicservices/search", "Friedhof");
    private final static QName gruppeName = new QName("http://www.k-5.at/publicservices/search", "Gruppe");
    private final static QName reiheName = new QName("http://www.k-5.at/publicservices/search", "Reihe");
    private final static QName gruppenBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "GruppenBezeichnung");
    private final static QName politischerReferentName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferent");
    private final static QName koreDatenName = new QName("http://www.k-5.at/publicservices/search", "KoreDaten");
    private final static QName grabartName = new QName("http://www.k-5.at/publicservices/search", "Grabart");
    private final static QName verstorbeneName = new QName("http://www.k-5.at/publicservices/search", "Verstorbene");
    private final static QName ablaufDatumName = new QName("http://www.k-5.at/publicservices/search", "AblaufDatum");
    private final static QName grabNummernName = new QName("http://www.k-5.at/publicservices/search", "GrabNummern");
    private final static QName grabStatusName = new QName("http://www.k-5.at/publicservices/search", "GrabStatus");
    private final static QName buchungsAbschlussNummerName = new QName("http://www.k-5.at/publicservices/search", "BuchungsAbschlussNummer");
    private final static QName datumName = new QName("http://www.k-5.at/publicservices/search", "Datum");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bemerkung", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Bemerkung(String value) {
        return new JAXBElement<String>(bemerkungName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Bezeichnung(String value) {
        return new JAXBElement<String>(bezeichnungName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gruppe", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Gruppe(String value) {
        return new JAXBElement<String>(gruppeName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GruppenBezeichnung", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110GruppenBezeichnung(String value) {
        return new JAXBElement<String>(gruppenBezeichnungName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Mengeneinheit", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Mengeneinheit(String value) {
        return new JAXBElement<String>(mengeneinheitName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110PolitischerReferent(String value) {
        return new JAXBElement<String>(politischerReferentName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KoreDaten", scope = FindKoreDatenByKriterienResp0110.class)
    public JAXBElement<ArrayOfKoreDaten0110> createFindKoreDatenByKriterienResp0110KoreDaten(ArrayOfKoreDaten0110 value) {
        return new JAXBElement<ArrayOfKoreDaten0110>(koreDatenName, ArrayOfKoreDaten0110.class, FindKoreDatenByKriterienResp0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp0109.class)
    public JAXBElement<SteuerobjektResult0109> createFindGraeberByKriterienResp0109GrabDaten(SteuerobjektResult0109 value) {
        return new JAXBElement<SteuerobjektResult0109>(grabDatenName, SteuerobjektResult0109.class, FindGraeberByKriterienResp0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Friedhof", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerFriedhof(String value) {
        return new JAXBElement<String>(friedhofName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Grab", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGrab(String value) {
        return new JAXBElement<String>(grab, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Grabart", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGrabart(String value) {
        return new JAXBElement<String>(grabartName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gruppe", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGruppe(String value) {
        return new JAXBElement<String>(gruppeName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Reihe", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerReihe(String value) {
        return new JAXBElement<String>(reiheName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Verstorbene", scope = GrabNummer.class)
    public JAXBElement<ArrayOfVerstorbener> createGrabNummerVerstorbene(ArrayOfVerstorbener value) {
        return new JAXBElement<ArrayOfVerstorbener>(verstorbeneName, ArrayOfVerstorbener.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AblaufDatum", scope = Grab0109.class)
    public JAXBElement<XMLGregorianCalendar> createGrab0109AblaufDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(ablaufDatumName, XMLGregorianCalendar.class, Grab0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabNummern", scope = Grab0109.class)
    public JAXBElement<ArrayOfGrabNummer0109> createGrab0109GrabNummern(ArrayOfGrabNummer0109 value) {
        return new JAXBElement<ArrayOfGrabNummer0109>(grabNummernName, ArrayOfGrabNummer0109 .class, Grab0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabStatus", scope = Grab0109.class)
    public JAXBElement<String> createGrab0109GrabStatus(String value) {
        return new JAXBElement<String>(grabStatusName, String.class, Grab0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0109.class)
    public JAXBElement<ArrayOfAbgabe0109> createSteuerobjekt0109Abgaben(ArrayOfAbgabe0109 value) {
        return new JAXBElement<ArrayOfAbgabe0109>(abgabenName, ArrayOfAbgabe0109 .class, Steuerobjekt0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0109.class)
    public JAXBElement<Person0109> createSteuerobjektResult0109Kunde(Person0109 value) {
        return new JAXBElement<Person0109>(kundeName, Person0109 .class, SteuerobjektResult0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0109.class)
    public JAXBElement<ArrayOfSteuerobjekt0109> createSteuerobjektResult0109Steuerobjekte(ArrayOfSteuerobjekt0109 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0109>(steuerobjekteName, ArrayOfSteuerobjekt0109 .class, SteuerobjektResult0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0109.class)
    public JAXBElement<ArrayOfSteuerobjektResult0109> createFindSteuerobjektAbgabenByKriterienResp0109SteuerobjektResultList(ArrayOfSteuerobjektResult0109 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0109>(steuerobjektResultListName, ArrayOfSteuerobjektResult0109 .class, FindSteuerobjektAbgabenByKriterienResp0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Adressen", scope = Person0109.class)
    public JAXBElement<ArrayOfAdresse0109> createPerson0109Adressen(ArrayOfAdresse0109 value) {
        return new JAXBElement<ArrayOfAdresse0109>(adressenName, ArrayOfAdresse0109 .class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradHinten", scope = Person0109.class)
    public JAXBElement<String> createPerson0109AkademischerGradHinten(String value) {
        return new JAXBElement<String>(akademischerGradHintenName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradVorne", scope = Person0109.class)
    public JAXBElement<String> createPerson0109AkademischerGradVorne(String value) {
        return new JAXBElement<String>(akademischerGradVorneName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht1", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Ansicht1(String value) {
        return new JAXBElement<String>(ansicht1Name, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht2", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Ansicht2(String value) {
        return new JAXBElement<String>(ansicht2Name, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuMailadresse", scope = Person0109.class)
    public JAXBElement<String> createPerson0109DuZuMailadresse(String value) {
        return new JAXBElement<String>(duZuMailadresseName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuRegId", scope = Person0109.class)
    public JAXBElement<String> createPerson0109DuZuRegId(String value) {
        return new JAXBElement<String>(duZuRegIdName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenBuchNr", scope = Person0109.class)
    public JAXBElement<String> createPerson0109FirmenBuchNr(String value) {
        return new JAXBElement<String>(firmenBuchNrName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GeburtsDatum", scope = Person0109.class)
    public JAXBElement<XMLGregorianCalendar> createPerson0109GeburtsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(geburtsDatumName, XMLGregorianCalendar.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nachname", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Nachname(String value) {
        return new JAXBElement<String>(nachnameName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PersonenArt", scope = Person0109.class)
    public JAXBElement<String> createPerson0109PersonenArt(String value) {
        return new JAXBElement<String>(personenArtName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = Person0109.class)
    public JAXBElement<String> createPerson0109UIDNummer(String value) {
        return new JAXBElement<String>(uidNummerName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorname", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Vorname(String value) {
        return new JAXBElement<String>(vornameName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResp0109.class)
    public JAXBElement<ArrayOfPerson0109> createFindPersonenByKriterienResp0109Personen(ArrayOfPerson0109 value) {
        return new JAXBElement<ArrayOfPerson0109>(personenName, ArrayOfPerson0109 .class, FindPersonenByKriterienResp0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsAbschlussNummer", scope = FindZWSummenAktuellOrByBuAbschlussReq.class)
    public JAXBElement<Integer> createFindZWSummenAktuellOrByBuAbschlussReqBuchungsAbschlussNummer(Integer value) {
        return new JAXBElement<Integer>(buchungsAbschlussNummerName, Integer.class, FindZWSummenAktuellOrByBuAbschlussReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Datum", scope = FindZWSummenAktuellOrByBuAbschlussReq.class)
    public JAXBElement<XMLGregorianCalendar> createFindZWSummenAktuellOrByBuAbschlussReqDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(datumName, XMLGregorianCalendar.class, FindZWSummenAktuellOrByBuAbschlussReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienWithBetrNrTarifNrResp.class)
    public JAXBElement<SteuerobjektResult1> createFindGraeberByKriterienWithBetrNrTarifNrRespGrabDaten(SteuerobjektResult1 value) {
        return new JAXBElement<SteuerobjektResult1>(grabDatenName, SteuerobjektResult1 .class, FindGraeberByKriterienWithBetrNrTarifNrResp.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbgabenBezeichnung", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeAbgabenBezeichnung(String value) {
        return new JAXBElement<String>(abgabenBezeichnungName, String.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abrechnungskennziffer", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeAbrechnungskennziffer(String value) {
        return new JAXBElement<String>(abrechnungskennzifferName, String.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDetails", scope = Abgabe.class)
    public JAXBElement<Grab> createAbgabeGrabDetails(Grab value) {
        return new JAXBElement<Grab>(grabDetailsName, Grab.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrundsteuerDetails", scope = Abgabe.class)
    public JAXBElement<Grundsteuer> createAbgabeGrundsteuerDetails(Grundsteuer value) {
        return new JAXBElement<Grundsteuer>(grundsteuerDetailsName, Grundsteuer.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifBezeichnung", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeTarifBezeichnung(String value) {
        return new JAXBElement<String>(tarifBezeichnungName, String.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetriebNummer", scope = Abgabe1 .class)
    public JAXBElement<Short> createAbgabe1BetriebNummer(Short value) {
        return new JAXBElement<Short>(betriebNummerName, Short.class, Abgabe1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifNummer", scope = Abgabe1 .class)
    public JAXBElement<Short> createAbgabe1TarifNummer(Short value) {
        return new JAXBElement<Short>(tarifNummerName, Short.class, Abgabe1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt1 .class)
    public JAXBElement<ArrayOfAbgabe1> createSteuerobjekt1Abgaben(ArrayOfAbgabe1 value) {
        return new JAXBElement<ArrayOfAbgabe1>(abgabenName, ArrayOfAbgabe1 .class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt1 .class)
    public JAXBElement<String> createSteuerobjekt1NamensErgaenzung(String value) {
        return new JAXBElement<String>(namensErgaenzungName, String.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt1 .class)
    public JAXBElement<Adresse> createSteuerobjekt1ObjektAdresse(Adresse value) {
        return new JAXBElement<Adresse>(objektAdresseName, Adresse.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt1 .class)
    public JAXBElement<String> createSteuerobjekt1ObjektBezeichnung(String value) {
        return new JAXBElement<String>(objektBezeichnungName, String.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt1 .class)
    public JAXBElement<Person> createSteuerobjekt1Zustellbevollmaechtigter(Person value) {
        return new JAXBElement<Person>(zustellbevollmaechtigterName, Person.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult1 .class)
    public JAXBElement<Person> createSteuerobjektResult1Kunde(Person value) {
        return new JAXBElement<Person>(kundeName, Person.class, SteuerobjektResult1 .class, value);
    }

}
