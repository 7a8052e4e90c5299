package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.tormerel.functions.impl.k5.soap.publicservices.search.v1 package.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName verguetungsKennzeichenQName = new QName("http://www.k-5.at/publicservices/search", "VerguetungsKennzeichen");
    private static final QName voranschlagsUebertragungenQName = new QName("http://www.k-5.at/publicservices/search", "VoranschlagsUebertragungen");
    private static final QName wirksamBisDatumName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisDatum");
    private static final QName zahlungQName = new QName("http://www.k-5.at/publicservices/search", "Zahlung");
    private static final QName anordnungsBefugterDMSBezQName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterDMSBez");
    private static final QName anordnungsBefugterDMSKzQName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterDMSKz");
    private static final QName rechnungskategorieBezQName = new QName("http://www.k-5.at/publicservices/search", "RechnungskategorieBez");
    private static final QName rechnungskategorieKzQName = new QName("http://www.k-5.at/publicservices/search", "RechnungskategorieKz");
    private static final QName sachlicherPrueferDMSBezQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSBez");
    private static final QName sachlicherPrueferDMSKzQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSKz");
    private static final QName haushaltskontenName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
    private static final QName betragBisQName = new QName("http://www.k-5.at/publicservices/search", "BetragBis");
    private static final QName betragVonQName = new QName("http://www.k-5.at/publicservices/search", "BetragVon");
    private static final QName buchungsDatumBisQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumBis");
    private static final QName buchungsDatumVonQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumVon");
    private static final QName buchungstextQName = new QName("http://www.k-5.at/publicservices/search", "Buchungstext");
    private static final QName haushaltQName = new QName("http://www.k-5.at/publicservices/search", "Haushalt");
    private static final QName projektNrQName = new QName("http://www.k-5.at/publicservices/search", "ProjektNr");
    private static final QName bezeichnungMehrzweckfeldName = new QName("http://www.k-5.at/publicservices/search", "BezeichnungMehrzweckfeld");
    private static final QName bezeichnungSuchfeldName = new QName("http://www.k-5.at/publicservices/search", "BezeichnungSuchfeld");
    private static final QName mengenEinheitName = new QName("http://www.k-5.at/publicservices/search", "MengenEinheit");
    private static final QName mengeneinheitName = new QName("http://www.k-5.at/publicservices/search", "Mengeneinheit");
    private static final QName tarifZeilenName = new QName("http://www.k-5.at/publicservices/search", "TarifZeilen");
    private static final QName bestandskontoName = new QName("http://www.k-5.at/publicservices/search", "Bestandskonto");
    private static final QName categoryName = new QName("http://www.k-5.at/publicservices/search", "Kategorie");
    private static final QName lfdNrName = new QName("http://www.k-5.at/publicservices/search", "LfdNr");
    private static final QName vermoegensartName = new QName("http://www.k-5.at/publicservices/search", "Vermoegensart");
    private static final QName erlauterungName = new QName("http://www.k-5.at/publicservices/search", "Erlauterung");
    private static final QName afaArtQName = new QName("http://www.k-5.at/publicservices/search", "AfaArt");
    private static final QName acquisitionName = new QName("http://www.k-5.at/publicservices/search", "Anschaffung");
    private static final QName artRueckstellungQName = new QName("http://www.k-5.at/publicservices/search", "ArtRueckstellung");
    private static final QName ausgeschiedenQName = new QName("http://www.k-5.at/publicservices/search", "Ausgeschieden");
    private static final QName begruendungIndivNutzungsdauerQName = new QName("http://www.k-5.at/publicservices/search", "BegruendungIndivNutzungsdauer");
    private static final QName bewertungsansatzQName = new QName("http://www.k-5.at/publicservices/search", "Bewertungsansatz");
    private static final QName commissioningName = new QName("http://www.k-5.at/publicservices/search", "Inbetriebnahme");
    private static final QName indivNutzungsdauerQName = new QName("http://www.k-5.at/publicservices/search", "IndivNutzungsdauer");
    private static final QName informationBewertungQName = new QName("http://www.k-5.at/publicservices/search", "InformationBewertung");
    private static final QName calcDepreciationTypeName = new QName("http://www.k-5.at/publicservices/search", "KalkAfaArt");
    private static final QName capitalTransferName = new QName("http://www.k-5.at/publicservices/search", "Kapitaltransfer");
    private static final QName capitalTransferForName = new QName("http://www.k-5.at/publicservices/search", "KapitaltransferFuer");
    private static final QName categoryDesignationName = new QName("http://www.k-5.at/publicservices/search", "KategorieBezeichnung");
    private static final QName accountDissolutionName = new QName("http://www.k-5.at/publicservices/search", "KontoAufloesung");
    private static final QName accountAllocationName = new QName("http://www.k-5.at/publicservices/search", "KontoDotierung");
    private static final QName lastInspectionName = new QName("http://www.k-5.at/publicservices/search", "LetzteKontrolle");
    private static final QName sectorEsvgName = new QName("http://www.k-5.at/publicservices/search", "SektorESVG");
    private static final QName staatSchuldnerQName = new QName("http://www.k-5.at/publicservices/search", "StaatSchuldner");
    private static final QName locationName = new QName("http://www.k-5.at/publicservices/search", "Standort");
    private static final QName statisticsValueName = new QName("http://www.k-5.at/publicservices/search", "StatistikAnsatz");
    private static final QName alienableName = new QName("http://www.k-5.at/publicservices/search", "Veraeusserbar");
    private static final QName assetSubTypeName = new QName("http://www.k-5.at/publicservices/search", "VermoegensSubTyp");
    private static final QName assetGroupName = new QName("http://www.k-5.at/publicservices/search", "Vermoegensgruppe");
    private static final QName assetAccountName = new QName("http://www.k-5.at/publicservices/search", "Vermoegenskonto");
    private static final QName currencyName = new QName("http://www.k-5.at/publicservices/search", "Waehrung");
    private static final QName liquidityReserveName = new QName("http://www.k-5.at/publicservices/search", "Zahlungsmittelreserve");
    private static final QName roomsName = new QName("http://www.k-5.at/publicservices/search", "Zimmer");
    private static final QName aggregatedFixedAssetsName = new QName("http://www.k-5.at/publicservices/search", "ZusammengefassteSachanlage");
    private static final QName assetAccountsName = new QName("http://www.k-5.at/publicservices/search", "Vermoegenskonten");
    private static final QName identifierName = new QName("http://www.k-5.at/publicservices/search", "Kennzeichen");
    private static final QName fibuIdentifierName = new QName("http://www.k-5.at/publicservices/search", "FibuKennzeichen");
    private static final QName nurAktiveQName = new QName("http://www.k-5.at/publicservices/search", "NurAktive");
    private static final QName belegQName = new QName("http://www.k-5.at/publicservices/search", "Beleg");
    private static final QName benutzerQName = new QName("http://www.k-5.at/publicservices/search", "Benutzer");
    private static final QName buchungsTextQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsText");
    private static final QName buchungsartQName = new QName("http://www.k-5.at/publicservices/search", "Buchungsart");
    private static final QName faelligkeitsDatumQName = new QName("http://www.k-5.at/publicservices/search", "FaelligkeitsDatum");
    private static final QName habenBruttoQName = new QName("http://www.k-5.at/publicservices/search", "HabenBrutto");
    private static final QName habenNettoQName = new QName("http://www.k-5.at/publicservices/search", "HabenNetto");
    private static final QName habenUstQName = new QName("http://www.k-5.at/publicservices/search", "HabenUst");
    private static final QName istBruttoQName = new QName("http://www.k-5.at/publicservices/search", "IstBrutto");
    private static final QName istNettoQName = new QName("http://www.k-5.at/publicservices/search", "IstNetto");
    private static final QName istUstQName = new QName("http://www.k-5.at/publicservices/search", "IstUst");
    private static final QName lieferantNameQName = new QName("http://www.k-5.at/publicservices/search", "LieferantName");
    private static final QName rechnungBruttoName = new QName("http://www.k-5.at/publicservices/search", "RechnungBrutto");
    private static final QName rechnungNettoName = new QName("http://www.k-5.at/publicservices/search", "RechnungNetto");
    private static final QName rechnungUstName = new QName("http://www.k-5.at/publicservices/search", "RechnungUst");
    private static final QName saldoVortragBruttoName = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragBrutto");
    private static final QName saldoVortragNettoName = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragNetto");
    private static final QName saldoVortragUstName = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragUst");
    private static final QName sollBruttoName = new QName("http://www.k-5.at/publicservices/search", "SollBrutto");
    private static final QName sollNettoName = new QName("http://www.k-5.at/publicservices/search", "SollNetto");
    private static final QName sollUstName = new QName("http://www.k-5.at/publicservices/search", "SollUst");
    private static final QName ustArtQName = new QName("http://www.k-5.at/publicservices/search", "UstArt");
    private static final QName ustProzentQName = new QName("http://www.k-5.at/publicservices/search", "UstProzent");
    private static final QName zahlungBruttoName = new QName("http://www.k-5.at/publicservices/search", "ZahlungBrutto");
    private static final QName zahlungNettoName = new QName("http://www.k-5.at/publicservices/search", "ZahlungNetto");
    private static final QName zahlungUstName = new QName("http://www.k-5.at/publicservices/search", "ZahlungUst");
    private static final QName zahlungswegName = new QName("http://www.k-5.at/publicservices/search", "Zahlungsweg");
    private static final QName friedhofName = new QName("http://www.k-5.at/publicservices/search", "Friedhof");
    private static final QName grabNrName = new QName("http://www.k-5.at/publicservices/search", "GrabNr");
    private static final QName gruppeName = new QName("http://www.k-5.at/publicservices/search", "Gruppe");
    private static final QName reiheName = new QName("http://www.k-5.at/publicservices/search", "Reihe");
    private static final QName kommentarName = new QName("http://www.k-5.at/publicservices/search", "Kommentar");
    private static final QName kontaktName = new QName("http://www.k-5.at/publicservices/search", "Kontakt");
    private static final QName kontaktArtBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "KontaktArtBezeichnung");
    private static final QName hausNummerName = new QName("http://www.k-5.at/publicservices/search", "HausNummer");
    private static final QName nutzungsEinheitName = new QName("http://www.k-5.at/publicservices/search", "NutzungsEinheit");
    private static final QName orientierungsNrName = new QName("http://www.k-5.at/publicservices/search", "OrientierungsNr");
    private static final QName ortsbezeichnungName = new QName("http://www.k-5.at/publicservices/search", "Ortsbezeichnung");
    private static final QName restAdresseName = new QName("http://www.k-5.at/publicservices/search", "RestAdresse");
    private static final QName staatKzName = new QName("http://www.k-5.at/publicservices/search", "StaatKz");
    private static final QName staatKzISO2QName = new QName("http://www.k-5.at/publicservices/search", "StaatKzISO2");
    private static final QName skzName = new QName("http://www.k-5.at/publicservices/search", "Skz");
    private static final QName gebaeudeName = new QName("http://www.k-5.at/publicservices/search", "Gebaeude");
    private static final QName abteilungName = new QName("http://www.k-5.at/publicservices/search", "Abteilung");
    private static final QName anordnungsBefugterName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugter");
    private static final QName artName = new QName("http://www.k-5.at/publicservices/search", "Art");
    private static final QName gruppenBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "GruppenBezeichnung");
    private static final QName politischerReferentName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferent");
    private static final QName koreDatenName = new QName("http://www.k-5.at/publicservices/search", "KoreDaten");
    private static final QName nummerQName = new QName("http://www.k-5.at/publicservices/search", "Nummer");
    private static final QName positionsTextQName = new QName("http://www.k-5.at/publicservices/search", "PositionsText");
    private static final QName rechnungsNrQName = new QName("http://www.k-5.at/publicservices/search", "RechnungsNr");
    private static final QName vstAbzugProzentQName = new QName("http://www.k-5.at/publicservices/search", "VstAbzugProzent");
    private static final QName fuerQName = new QName("http://www.k-5.at/publicservices/search", "Fuer");
    private static final QName lieferantNrQName = new QName("http://www.k-5.at/publicservices/search", "LieferantNr");
    private static final QName ablesekennzeichenName = new QName("http://www.k-5.at/publicservices/search", "Ablesekennzeichen");
    private static final QName endstandsDatumName = new QName("http://www.k-5.at/publicservices/search", "EndstandsDatum");
    private static final QName zeitraumName = new QName("http://www.k-5.at/publicservices/search", "Zeitraum");
    private static final QName zwischenAblesungName = new QName("http://www.k-5.at/publicservices/search", "ZwischenAblesung");
    private static final QName fabrikatName = new QName("http://www.k-5.at/publicservices/search", "Fabrikat");
    private static final QName versorgerkreisName = new QName("http://www.k-5.at/publicservices/search", "Versorgerkreis");
    private static final QName wasseranschlussDatumName = new QName("http://www.k-5.at/publicservices/search", "WasseranschlussDatum");
    private static final QName wassergenossenschaftName = new QName("http://www.k-5.at/publicservices/search", "Wassergenossenschaft");
    private static final QName zaehlerverbraeucheName = new QName("http://www.k-5.at/publicservices/search", "Zaehlerverbraeuche");
    private static final QName zahlerEinbauDatumName = new QName("http://www.k-5.at/publicservices/search", "ZahlerEinbauDatum");
    private static final QName grabartName = new QName("http://www.k-5.at/publicservices/search", "Grabart");
    private static final QName verstorbeneName = new QName("http://www.k-5.at/publicservices/search", "Verstorbene");
    private static final QName ablaufDatumName = new QName("http://www.k-5.at/publicservices/search", "AblaufDatum");
    private static final QName grabNummernName = new QName("http://www.k-5.at/publicservices/search", "GrabNummern");
    private static final QName grabStatusName = new QName("http://www.k-5.at/publicservices/search", "GrabStatus");
    private static final QName buchungsAbschlussNummerName = new QName("http://www.k-5.at/publicservices/search", "BuchungsAbschlussNummer");
    private static final QName datumName = new QName("http://www.k-5.at/publicservices/search", "Datum");
    private static final QName endstandVorjahrName = new QName("http://www.k-5.at/publicservices/search", "EndstandVorjahr");
    private static final QName gesamtName = new QName("http://www.k-5.at/publicservices/search", "Gesamt");
    private static final QName zahlungswegArtName = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegArt");
    private static final QName zahlungswegBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegBezeichnung");
    private static final QName zahlungswegSummenName = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegSummen");
    private static final QName aktenZahlName = new QName("http://www.k-5.at/publicservices/search", "AktenZahl");
    private static final QName datumLetzterEinheitsbescheidName = new QName("http://www.k-5.at/publicservices/search", "DatumLetzterEinheitsbescheid");
    private static final QName einheitsWertName = new QName("http://www.k-5.at/publicservices/search", "EinheitsWert");
    private static final QName einlageZahlName = new QName("http://www.k-5.at/publicservices/search", "EinlageZahl");
    private static final QName grundstuecksArtName = new QName("http://www.k-5.at/publicservices/search", "GrundstuecksArt");
    private static final QName grundstuecksNummerName = new QName("http://www.k-5.at/publicservices/search", "GrundstuecksNummer");
    private static final QName katastralGemeindeName = new QName("http://www.k-5.at/publicservices/search", "KatastralGemeinde");
    private static final QName beerdigungsdatumName = new QName("http://www.k-5.at/publicservices/search", "Beerdigungsdatum");
    private static final QName exhumierungsdatumName = new QName("http://www.k-5.at/publicservices/search", "Exhumierungsdatum");
    private static final QName lageName = new QName("http://www.k-5.at/publicservices/search", "Lage");
    private static final QName todesDatumName = new QName("http://www.k-5.at/publicservices/search", "TodesDatum");

    /**
     * Create an instance of {@link FindPersonenByKriterien }
     *
     */
    public FindPersonenByKriterien createFindPersonenByKriterien() {
        return new FindPersonenByKriterien();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienReq }
     *
     */
    public FindPersonenByKriterienReq createFindPersonenByKriterienReq() {
        return new FindPersonenByKriterienReq();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienResponse }
     *
     */
    public FindPersonenByKriterienResponse createFindPersonenByKriterienResponse() {
        return new FindPersonenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienResp }
     *
     */
    public FindPersonenByKriterienResp createFindPersonenByKriterienResp() {
        return new FindPersonenByKriterienResp();
    }

    /**
     * Create an instance of {@link FindByKriterienRespBase }
     *
     */
    public FindByKriterienRespBase createFindByKriterienRespBase() {
        return new FindByKriterienRespBase();
    }

    /**
     * Create an instance of {@link ArrayOfPerson }
     *
     */
    public ArrayOfPerson createArrayOfPerson() {
        return new ArrayOfPerson();
    }

    /**
     * Create an instance of {@link Person }
     *
     */
    public Person createPerson() {
        return new Person();
    }

    /**
     * Create an instance of {@link ArrayOfAdresse }
     *
     */
    public ArrayOfAdresse createArrayOfAdresse() {
        return new ArrayOfAdresse();
    }

    /**
     * Create an instance of {@link Adresse }
     *
     */
    public Adresse createAdresse() {
        return new Adresse();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterien }
     *
     */
    public FindLieferantenByKriterien createFindLieferantenByKriterien() {
        return new FindLieferantenByKriterien();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterienResponse }
     *
     */
    public FindLieferantenByKriterienResponse createFindLieferantenByKriterienResponse() {
        return new FindLieferantenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindKundenByKriterien }
     *
     */
    public FindKundenByKriterien createFindKundenByKriterien() {
        return new FindKundenByKriterien();
    }

    /**
     * Create an instance of {@link FindKundenByKriterienResponse }
     *
     */
    public FindKundenByKriterienResponse createFindKundenByKriterienResponse() {
        return new FindKundenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterien }
     *
     */
    public FindSteuerobjekteByKriterien createFindSteuerobjekteByKriterien() {
        return new FindSteuerobjekteByKriterien();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterienReq }
     *
     */
    public FindSteuerobjekteByKriterienReq createFindSteuerobjekteByKriterienReq() {
        return new FindSteuerobjekteByKriterienReq();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterienResponse }
     *
     */
    public FindSteuerobjekteByKriterienResponse createFindSteuerobjekteByKriterienResponse() {
        return new FindSteuerobjekteByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienResp }
     *
     */
    public FindSteuerobjektAbgabenByKriterienResp createFindSteuerobjektAbgabenByKriterienResp() {
        return new FindSteuerobjektAbgabenByKriterienResp();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult }
     *
     */
    public ArrayOfSteuerobjektResult createArrayOfSteuerobjektResult() {
        return new ArrayOfSteuerobjektResult();
    }

    /**
     * Create an instance of {@link SteuerobjektResult }
     *
     */
    public SteuerobjektResult createSteuerobjektResult() {
        return new SteuerobjektResult();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt }
     *
     */
    public ArrayOfSteuerobjekt createArrayOfSteuerobjekt() {
        return new ArrayOfSteuerobjekt();
    }

    /**
     * Create an instance of {@link Steuerobjekt }
     *
     */
    public Steuerobjekt createSteuerobjekt() {
        return new Steuerobjekt();
    }

    /**
     * Create an instance of {@link ArrayOfAbgabe }
     *
     */
    public ArrayOfAbgabe createArrayOfAbgabe() {
        return new ArrayOfAbgabe();
    }

    /**
     * Create an instance of {@link Abgabe }
     *
     */
    public Abgabe createAbgabe() {
        return new Abgabe();
    }

    /**
     * Create an instance of {@link Grab }
     *
     */
    public Grab createGrab() {
        return new Grab();
    }

    /**
     * Create an instance of {@link ArrayOfGrabNummer }
     *
     */
    public ArrayOfGrabNummer createArrayOfGrabNummer() {
        return new ArrayOfGrabNummer();
    }

    /**
     * Create an instance of {@link GrabNummer }
     *
     */
    public GrabNummer createGrabNummer() {
        return new GrabNummer();
    }

    /**
     * Create an instance of {@link ArrayOfVerstorbener }
     *
     */
    public ArrayOfVerstorbener createArrayOfVerstorbener() {
        return new ArrayOfVerstorbener();
    }

    /**
     * Create an instance of {@link Verstorbener }
     *
     */
    public Verstorbener createVerstorbener() {
        return new Verstorbener();
    }

    /**
     * Create an instance of {@link Grundsteuer }
     *
     */
    public Grundsteuer createGrundsteuer() {
        return new Grundsteuer();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien }
     *
     */
    public FindAbgabenByKriterien createFindAbgabenByKriterien() {
        return new FindAbgabenByKriterien();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienReq }
     *
     */
    public FindAbgabenByKriterienReq createFindAbgabenByKriterienReq() {
        return new FindAbgabenByKriterienReq();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienResponse }
     *
     */
    public FindAbgabenByKriterienResponse createFindAbgabenByKriterienResponse() {
        return new FindAbgabenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien }
     *
     */
    public FindGraeberByKriterien createFindGraeberByKriterien() {
        return new FindGraeberByKriterien();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienReq }
     *
     */
    public FindGraeberByKriterienReq createFindGraeberByKriterienReq() {
        return new FindGraeberByKriterienReq();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienResponse }
     *
     */
    public FindGraeberByKriterienResponse createFindGraeberByKriterienResponse() {
        return new FindGraeberByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienResp }
     *
     */
    public FindGraeberByKriterienResp createFindGraeberByKriterienResp() {
        return new FindGraeberByKriterienResp();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterien }
     *
     */
    public FindHaushaltskontenByKriterien createFindHaushaltskontenByKriterien() {
        return new FindHaushaltskontenByKriterien();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienReq }
     *
     */
    public FindHaushaltskontenByKriterienReq createFindHaushaltskontenByKriterienReq() {
        return new FindHaushaltskontenByKriterienReq();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienResponse }
     *
     */
    public FindHaushaltskontenByKriterienResponse createFindHaushaltskontenByKriterienResponse() {
        return new FindHaushaltskontenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienResp }
     *
     */
    public FindHaushaltskontenByKriterienResp createFindHaushaltskontenByKriterienResp() {
        return new FindHaushaltskontenByKriterienResp();
    }

    /**
     * Create an instance of {@link ArrayOfHaushaltsKonto }
     *
     */
    public ArrayOfHaushaltsKonto createArrayOfHaushaltsKonto() {
        return new ArrayOfHaushaltsKonto();
    }

    /**
     * Create an instance of {@link HaushaltsKonto }
     *
     */
    public HaushaltsKonto createHaushaltsKonto() {
        return new HaushaltsKonto();
    }

    /**
     * Create an instance of {@link FindZahlungswegSummenByBuchungsAbschlussKriterien }
     *
     */
    public FindZahlungswegSummenByBuchungsAbschlussKriterien createFindZahlungswegSummenByBuchungsAbschlussKriterien() {
        return new FindZahlungswegSummenByBuchungsAbschlussKriterien();
    }

    /**
     * Create an instance of {@link FindZWSummenByBuAbschlussKritReq }
     *
     */
    public FindZWSummenByBuAbschlussKritReq createFindZWSummenByBuAbschlussKritReq() {
        return new FindZWSummenByBuAbschlussKritReq();
    }

    /**
     * Create an instance of {@link FindZahlungswegSummenByBuchungsAbschlussKriterienResponse }
     *
     */
    public FindZahlungswegSummenByBuchungsAbschlussKriterienResponse createFindZahlungswegSummenByBuchungsAbschlussKriterienResponse() {
        return new FindZahlungswegSummenByBuchungsAbschlussKriterienResponse();
    }

    /**
     * Create an instance of {@link FindZWSummenByBuAbschlussKritResp }
     *
     */
    public FindZWSummenByBuAbschlussKritResp createFindZWSummenByBuAbschlussKritResp() {
        return new FindZWSummenByBuAbschlussKritResp();
    }

    /**
     * Create an instance of {@link ArrayOfZahlungswegSumme }
     *
     */
    public ArrayOfZahlungswegSumme createArrayOfZahlungswegSumme() {
        return new ArrayOfZahlungswegSumme();
    }

    /**
     * Create an instance of {@link ZahlungswegSumme }
     *
     */
    public ZahlungswegSumme createZahlungswegSumme() {
        return new ZahlungswegSumme();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienWithBetrNrTarifNr }
     *
     */
    public FindAbgabenByKriterienWithBetrNrTarifNr createFindAbgabenByKriterienWithBetrNrTarifNr() {
        return new FindAbgabenByKriterienWithBetrNrTarifNr();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienWithBetrNrTarifNrResponse }
     *
     */
    public FindAbgabenByKriterienWithBetrNrTarifNrResponse createFindAbgabenByKriterienWithBetrNrTarifNrResponse() {
        return new FindAbgabenByKriterienWithBetrNrTarifNrResponse();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp }
     *
     */
    public FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp createFindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp() {
        return new FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult1 }
     *
     */
    public ArrayOfSteuerobjektResult1 createArrayOfSteuerobjektResult1() {
        return new ArrayOfSteuerobjektResult1();
    }

    /**
     * Create an instance of {@link SteuerobjektResult1 }
     *
     */
    public SteuerobjektResult1 createSteuerobjektResult1() {
        return new SteuerobjektResult1();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt1 }
     *
     */
    public ArrayOfSteuerobjekt1 createArrayOfSteuerobjekt1() {
        return new ArrayOfSteuerobjekt1();
    }

    /**
     * Create an instance of {@link ArrayOfAbgabe1 }
     *
     */
    public ArrayOfAbgabe1 createArrayOfAbgabe1() {
        return new ArrayOfAbgabe1();
    }

}
