package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    private static final QName statusName = new QName("http://www.k-5.at/publicservices/search", "Status");
    private static final QName steuerobjektResultListName = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
    private static final QName abgabenName = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
    private static final QName namensErgaenzungName = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
    private static final QName objektAdresseName = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
    private static final QName objektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
    private static final QName zustellbevollmaechtigterName = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
    private static final QName kundeName = new QName("http://www.k-5.at/publicservices/search", "Kunde");
    private static final QName steuerobjekteName = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
    private static final QName grabDatenName = new QName("http://www.k-5.at/publicservices/search", "GrabDaten");
    private static final QName uidNummerName = new QName("http://www.k-5.at/publicservices/search", "UIDNummer");
    private static final QName k5PersonenIdName = new QName("http://www.k-5.at/publicservices/search", "K5PersonenId");
    private static final QName personenName = new QName("http://www.k-5.at/publicservices/search", "Personen");
    private static final QName firmenbuchNrName = new QName("http://www.k-5.at/publicservices/search", "FirmenbuchNr");
    private static final QName ibanName = new QName("http://www.k-5.at/publicservices/search", "IBAN");

    private static final QName tarifBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "TarifBezeichnung");
    private static final QName referenzInfoName = new QName("http://www.k-5.at/publicservices/search", "ReferenzInfo");
    private static final QName bezeichnungName = new QName("http://www.k-5.at/publicservices/search", "Bezeichnung");
    private static final QName vorhabenName = new QName("http://www.k-5.at/publicservices/search", "Vorhaben");
    private static final QName vorhabensCodeName = new QName("http://www.k-5.at/publicservices/search", "VorhabensCode");
    private static final QName wirksamAbJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamAbJahr");
    private static final QName wirksamBisJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisJahr");

    private static final QName sachlicherPrueferDMSBezQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSBez");
    private static final QName sachlicherPrueferDMSKzQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSKz");

    private static final QName bezeichnungMehrzweckfeldName = new QName("http://www.k-5.at/publicservices/search","BezeichnungMehrzweckfeld");
    private static final QName bezeichnungSuchfeldName = new QName("http://www.k-5.at/publicservices/search","BezeichnungSuchfeld");
    private static final QName mengenEinheitName = new QName("http://www.k-5.at/publicservices/search","MengenEinheit");

    private static final QName mengeneinheitName = new QName("http://www.k-5.at/publicservices/search", "Mengeneinheit");
    private static final QName tarifZeilenName = new QName("http://www.k-5.at/publicservices/search","TarifZeilen");

    private static final QName bestandskontoName = new QName("http://www.k-5.at/publicservices/search", "Bestandskonto");
    private static final QName categoryName = new QName("http://www.k-5.at/publicservices/search", "Kategorie");
    private static final QName lfdNrName = new QName("http://www.k-5.at/publicservices/search", "LfdNr");
    private static final QName vermoegensartName = new QName("http://www.k-5.at/publicservices/search", "Vermoegensart");

    private static final QName erlauterungName = new QName("http://www.k-5.at/publicservices/search", "Erlauterung");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSBez", scope = FindHaushaltskontenByKriterienReq0224.class)
    public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224SachlicherPrueferDMSBez(String value) {
        return new JAXBElement<>(sachlicherPrueferDMSBezQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSKz", scope = FindHaushaltskontenByKriterienReq0224.class)
    public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224SachlicherPrueferDMSKz(String value) {
        return new JAXBElement<>(sachlicherPrueferDMSKzQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResponse0223.class)
    public JAXBElement<ArrayOfPerson0223> createFindPersonenByKriterienResponse0223Personen(ArrayOfPerson0223 value) {
        return new JAXBElement<>(personenName, ArrayOfPerson0223.class, FindPersonenByKriterienResponse0223.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Status", scope = FindPersonenByKriterienRequest0202.class)
    public JAXBElement<Status> createFindPersonenByKriterienRequest0202Status(Status value) {
        return new JAXBElement<>(statusName, Status.class, FindPersonenByKriterienRequest0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenbuchNr", scope = FindPersonenByKriterienRequest0220.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0220FirmenbuchNr(String value) {
        return new JAXBElement<>(firmenbuchNrName, String.class, FindPersonenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IBAN", scope = FindPersonenByKriterienRequest0220.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0220IBAN(String value) {
        return new JAXBElement<>(ibanName, String.class, FindPersonenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = FindPersonenByKriterienRequest0220.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0220UIDNummer(String value) {
        return new JAXBElement<>(uidNummerName, String.class, FindPersonenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "K5PersonenId", scope = FindPersonenByKriterienRequest0223.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0223K5PersonenId(String value) {
        return new JAXBElement<>(k5PersonenIdName, String.class, FindPersonenByKriterienRequest0223.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BezeichnungMehrzweckfeld", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221BezeichnungMehrzweckfeld(String value) {
        return new JAXBElement<>(bezeichnungMehrzweckfeldName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BezeichnungSuchfeld", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221BezeichnungSuchfeld(String value) {
        return new JAXBElement<>(bezeichnungSuchfeldName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MengenEinheit", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221MengenEinheit(String value) {
        return new JAXBElement<>(mengenEinheitName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ReferenzInfo", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221ReferenzInfo(String value) {
        return new JAXBElement<>(referenzInfoName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifBezeichnung", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221TarifBezeichnung(String value) {
        return new JAXBElement<>(tarifBezeichnungName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Mengeneinheit", scope = MTAbgabe0221.class)
    public JAXBElement<String> createMTAbgabe0221Mengeneinheit(String value) {
        return new JAXBElement<>(mengeneinheitName, String.class, MTAbgabe0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifBezeichnung", scope = MTAbgabe0221.class)
    public JAXBElement<String> createMTAbgabe0221TarifBezeichnung(String value) {
        return new JAXBElement<>(tarifBezeichnungName, String.class, MTAbgabe0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifZeilen", scope = MTAbgabe0221.class)
    public JAXBElement<ArrayOfAbg22TarifZeile0221> createMTAbgabe0221TarifZeilen(ArrayOfAbg22TarifZeile0221 value) {
        return new JAXBElement<>(tarifZeilenName, ArrayOfAbg22TarifZeile0221.class, MTAbgabe0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0221.class)
    public JAXBElement<ArrayOfAbgabe0221> createSteuerobjekt0221Abgaben(ArrayOfAbgabe0221 value) {
        return new JAXBElement<>(abgabenName, ArrayOfAbgabe0221.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0221.class)
    public JAXBElement<String> createSteuerobjekt0221NamensErgaenzung(String value) {
        return new JAXBElement<>(namensErgaenzungName, String.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0221.class)
    public JAXBElement<Adresse0202> createSteuerobjekt0221ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<>(objektAdresseName, Adresse0202.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0221.class)
    public JAXBElement<String> createSteuerobjekt0221ObjektBezeichnung(String value) {
        return new JAXBElement<>(objektBezeichnungName, String.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0221.class)
    public JAXBElement<Person0220> createSteuerobjekt0221Zustellbevollmaechtigter(Person0220 value) {
        return new JAXBElement<>(zustellbevollmaechtigterName, Person0220.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0221.class)
    public JAXBElement<Person0220> createSteuerobjektResult0221Kunde(Person0220 value) {
        return new JAXBElement<>(kundeName, Person0220.class, SteuerobjektResult0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0221.class)
    public JAXBElement<ArrayOfSteuerobjekt0221> createSteuerobjektResult0221Steuerobjekte(ArrayOfSteuerobjekt0221 value) {
        return new JAXBElement<>(steuerobjekteName, ArrayOfSteuerobjekt0221.class, SteuerobjektResult0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0221.class)
    public JAXBElement<ArrayOfSteuerobjektResult0221> createFindSteuerobjektAbgabenByKriterienResp0221SteuerobjektResultList(ArrayOfSteuerobjektResult0221 value) {
        return new JAXBElement<>(steuerobjektResultListName, ArrayOfSteuerobjektResult0221.class, FindSteuerobjektAbgabenByKriterienResp0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestandskonto", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212Bestandskonto(String value) {
        return new JAXBElement<>(bestandskontoName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212Kategorie(String value) {
        return new JAXBElement<>(categoryName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LfdNr", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212LfdNr(String value) {
        return new JAXBElement<>(lfdNrName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegensart", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212Vermoegensart(String value) {
        return new JAXBElement<>(vermoegensartName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FindVermoegenskontenByKriterienReq0220.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0220Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, FindVermoegenskontenByKriterienReq0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp0220.class)
    public JAXBElement<SteuerobjektResult0220> createFindGraeberByKriterienResp0220GrabDaten(SteuerobjektResult0220 value) {
        return new JAXBElement<>(grabDatenName, SteuerobjektResult0220.class, FindGraeberByKriterienResp0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0220.class)
    public JAXBElement<ArrayOfAbgabe0202> createSteuerobjekt0220Abgaben(ArrayOfAbgabe0202 value) {
        return new JAXBElement<>(abgabenName, ArrayOfAbgabe0202.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0220.class)
    public JAXBElement<String> createSteuerobjekt0220NamensErgaenzung(String value) {
        return new JAXBElement<>(namensErgaenzungName, String.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0220.class)
    public JAXBElement<Adresse0202> createSteuerobjekt0220ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<>(objektAdresseName, Adresse0202.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0220.class)
    public JAXBElement<String> createSteuerobjekt0220ObjektBezeichnung(String value) {
        return new JAXBElement<>(objektBezeichnungName, String.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0220.class)
    public JAXBElement<Person0220> createSteuerobjekt0220Zustellbevollmaechtigter(Person0220 value) {
        return new JAXBElement<>(zustellbevollmaechtigterName, Person0220.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0220.class)
    public JAXBElement<Person0220> createSteuerobjektResult0220Kunde(Person0220 value) {
        return new JAXBElement<>(kundeName, Person0220.class, SteuerobjektResult0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0220.class)
    public JAXBElement<ArrayOfSteuerobjekt0220> createSteuerobjektResult0220Steuerobjekte(ArrayOfSteuerobjekt0220 value) {
        return new JAXBElement<>(steuerobjekteName, ArrayOfSteuerobjekt0220.class, SteuerobjektResult0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0220.class)
    public JAXBElement<ArrayOfSteuerobjektResult0220> createFindSteuerobjektAbgabenByKriterienResp0220SteuerobjektResultList(ArrayOfSteuerobjektResult0220 value) {
        return new JAXBElement<>(steuerobjektResultListName, ArrayOfSteuerobjektResult0220.class, FindSteuerobjektAbgabenByKriterienResp0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResponse0220.class)
    public JAXBElement<ArrayOfPerson0220> createFindPersonenByKriterienResponse0220Personen(ArrayOfPerson0220 value) {
        return new JAXBElement<>(personenName, ArrayOfPerson0220.class, FindPersonenByKriterienResponse0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Erlauterung", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212Erlauterung(String value) {
        return new JAXBElement<>(erlauterungName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212Vorhaben(String value) {
        return new JAXBElement<>(vorhabenName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VorhabensCode", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212VorhabensCode(String value) {
        return new JAXBElement<>(vorhabensCodeName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamAbJahr", scope = Vorhaben0212.class)
    public JAXBElement<Integer> createVorhaben0212WirksamAbJahr(Integer value) {
        return new JAXBElement<>(wirksamAbJahrName, Integer.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisJahr", scope = Vorhaben0212.class)
    public JAXBElement<Integer> createVorhaben0212WirksamBisJahr(Integer value) {
        return new JAXBElement<>(wirksamBisJahrName, Integer.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = FindVorhabenByKriterienResp0212.class)
    public JAXBElement<ArrayOfVorhaben0212> createFindVorhabenByKriterienResp0212Vorhaben(ArrayOfVorhaben0212 value) {
        return new JAXBElement<>(vorhabenName, ArrayOfVorhaben0212.class, FindVorhabenByKriterienResp0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FindVorhabenByKriterienReq0212.class)
    public JAXBElement<String> createFindVorhabenByKriterienReq0212Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, FindVorhabenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = FindVorhabenByKriterienReq0212.class)
    public JAXBElement<String> createFindVorhabenByKriterienReq0212Vorhaben(String value) {
        return new JAXBElement<>(vorhabenName, String.class, FindVorhabenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VorhabensCode", scope = FindVorhabenByKriterienReq0212.class)
    public JAXBElement<String> createFindVorhabenByKriterienReq0212VorhabensCode(String value) {
        return new JAXBElement<>(vorhabensCodeName, String.class, FindVorhabenByKriterienReq0212.class, value);
    }
}
