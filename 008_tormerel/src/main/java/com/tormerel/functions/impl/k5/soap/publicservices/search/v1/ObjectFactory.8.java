package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

// Builds JAXB element wrappers for the search service's response, request and value types
// and for the Microsoft serialization types.
@XmlRegistry
public class ObjectFactory {
    private final static QName findVermoegenskontenByKriterienResp0212 = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterienResp_02_12");

    private final static QName findHaushaltskontenByKriterienResp0224 = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp_02_24");
    private final static QName arrayOfHaushaltskonto0224 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltskonto_02_24");
    private final static QName haushaltskonto0224 = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto_02_24");
    private final static QName findVorhabenByKriterienResp0224 = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterienResp_02_24");
    private final static QName arrayOfVorhaben0224 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfVorhaben_02_24");
    private final static QName vorhaben0224 = new QName("http://www.k-5.at/publicservices/search", "Vorhaben_02_24");


    private final static QName findAbgabenByKriterienRequest0300 = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienRequest_03_00");

    private final static QName findSteuerobjektAbgabenByKriterienResp0301 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_01");
    private final static QName arrayOfSteuerobjektResult0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_01");
    private final static QName steuerobjektResult0301 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_01");
    private final static QName arrayOfSteuerobjekt0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_01");
    private final static QName steuerobjekt0301 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_01");
    private final static QName arrayOfAbgabe0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_03_01");
    private final static QName abgabe0301 = new QName("http://www.k-5.at/publicservices/search", "Abgabe_03_01");
    private final static QName muellAbfuhrDetails0301 = new QName("http://www.k-5.at/publicservices/search", "MuellAbfuhrDetails_03_01");
    private final static QName arrayOfMuellKuebel0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfMuellKuebel_03_01");
    private final static QName muellKuebel0301 = new QName("http://www.k-5.at/publicservices/search", "MuellKuebel_03_01");

    private final static QName findGraeberByKriterienResp0303 = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_03_03");
    private final static QName steuerobjektResult0303 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_03");
    private final static QName arrayOfSteuerobjekt0303 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_03");
    private final static QName steuerobjekt0303 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_03");

    private final static QName findSteuerobjekteByKriterienRequest0303 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienRequest_03_03");
    private final static QName findSteuerobjektAbgabenByKriterienResp0303 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_03");
    private final static QName arrayOfSteuerobjektResult0303 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_03");

    private final static QName findPersonenByKriterienResponse0304 = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResponse_03_04");
    private final static QName arrayOfPerson0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_03_04");
    private final static QName person0304 = new QName("http://www.k-5.at/publicservices/search", "Person_03_04");
    private final static QName arrayOfGisaZahlen0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfGisaZahlen_03_04");
    private final static QName findGraeberByKriterienResp0304 = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_03_04");
    private final static QName steuerobjektResult0304 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_04");
    private final static QName arrayOfSteuerobjekt0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_04");
    private final static QName steuerobjekt0304 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_04");
    private final static QName findSteuerobjektAbgabenByKriterienResp0304 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_04");
    private final static QName arrayOfSteuerobjektResult0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_04");

    private final static QName anyTypeName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "anyType");
    private final static QName anyUriName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "anyURI");
    private final static QName base64BinaryName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "base64Binary");
    private final static QName booleanName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "boolean");
    private final static QName byteName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "byte");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp_02_24")
    public JAXBElement<FindHaushaltskontenByKriterienResp0224> createFindHaushaltskontenByKriterienResp0224(FindHaushaltskontenByKriterienResp0224 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0224>(findHaushaltskontenByKriterienResp0224, FindHaushaltskontenByKriterienResp0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltskonto_02_24")
    public JAXBElement<ArrayOfHaushaltskonto0224> createArrayOfHaushaltskonto0224(ArrayOfHaushaltskonto0224 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0224>(arrayOfHaushaltskonto0224, ArrayOfHaushaltskonto0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto_02_24")
    public JAXBElement<Haushaltskonto0224> createHaushaltskonto0224(Haushaltskonto0224 value) {
        return new JAXBElement<Haushaltskonto0224>(haushaltskonto0224, Haushaltskonto0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterienResp_02_24")
    public JAXBElement<FindVorhabenByKriterienResp0224> createFindVorhabenByKriterienResp0224(FindVorhabenByKriterienResp0224 value) {
        return new JAXBElement<FindVorhabenByKriterienResp0224>(findVorhabenByKriterienResp0224, FindVorhabenByKriterienResp0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfVorhaben_02_24")
    public JAXBElement<ArrayOfVorhaben0224> createArrayOfVorhaben0224(ArrayOfVorhaben0224 value) {
        return new JAXBElement<ArrayOfVorhaben0224>(arrayOfVorhaben0224, ArrayOfVorhaben0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben_02_24")
    public JAXBElement<Vorhaben0224> createVorhaben0224(Vorhaben0224 value) {
        return new JAXBElement<Vorhaben0224>(vorhaben0224, Vorhaben0224.class, null, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienRequest_03_00")
    public JAXBElement<FindAbgabenByKriterienRequest0300> createFindAbgabenByKriterienRequest0300(FindAbgabenByKriterienRequest0300 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0300>(findAbgabenByKriterienRequest0300, FindAbgabenByKriterienRequest0300.class, null, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_03_01")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301> createFindSteuerobjektAbgabenByKriterienResp0301(FindSteuerobjektAbgabenByKriterienResp0301 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301>(findSteuerobjektAbgabenByKriterienResp0301, FindSteuerobjektAbgabenByKriterienResp0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_03_01")
    public JAXBElement<ArrayOfSteuerobjektResult0301> createArrayOfSteuerobjektResult0301(ArrayOfSteuerobjektResult0301 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0301>(arrayOfSteuerobjektResult0301, ArrayOfSteuerobjektResult0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_03_01")
    public JAXBElement<SteuerobjektResult0301> createSteuerobjektResult0301(SteuerobjektResult0301 value) {
        return new JAXBElement<SteuerobjektResult0301>(steuerobjektResult0301, SteuerobjektResult0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_03_01")
    public JAXBElement<ArrayOfSteuerobjekt0301> createArrayOfSteuerobjekt0301(ArrayOfSteuerobjekt0301 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0301>(arrayOfSteuerobjekt0301, ArrayOfSteuerobjekt0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_03_01")
    public JAXBElement<Steuerobjekt0301> createSteuerobjekt0301(Steuerobjekt0301 value) {
        return new JAXBElement<Steuerobjekt0301>(steuerobjekt0301, Steuerobjekt0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe_03_01")
    public JAXBElement<ArrayOfAbgabe0301> createArrayOfAbgabe0301(ArrayOfAbgabe0301 value) {
        return new JAXBElement<ArrayOfAbgabe0301>(arrayOfAbgabe0301, ArrayOfAbgabe0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe_03_01")
    public JAXBElement<Abgabe0301> createAbgabe0301(Abgabe0301 value) {
        return new JAXBElement<Abgabe0301>(abgabe0301, Abgabe0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MuellAbfuhrDetails_03_01")
    public JAXBElement<MuellAbfuhrDetails0301> createMuellAbfuhrDetails0301(MuellAbfuhrDetails0301 value) {
        return new JAXBElement<MuellAbfuhrDetails0301>(muellAbfuhrDetails0301, MuellAbfuhrDetails0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfMuellKuebel_03_01")
    public JAXBElement<ArrayOfMuellKuebel0301> createArrayOfMuellKuebel0301(ArrayOfMuellKuebel0301 value) {
        return new JAXBElement<ArrayOfMuellKuebel0301>(arrayOfMuellKuebel0301, ArrayOfMuellKuebel0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MuellKuebel_03_01")
    public JAXBElement<MuellKuebel0301> createMuellKuebel0301(MuellKuebel0301 value) {
        return new JAXBElement<MuellKuebel0301>(muellKuebel0301, MuellKuebel0301.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_03_03")
    public JAXBElement<FindGraeberByKriterienResp0303> createFindGraeberByKriterienResp0303(FindGraeberByKriterienResp0303 value) {
        return new JAXBElement<FindGraeberByKriterienResp0303>(findGraeberByKriterienResp0303, FindGraeberByKriterienResp0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_03_03")
    public JAXBElement<SteuerobjektResult0303> createSteuerobjektResult0303(SteuerobjektResult0303 value) {
        return new JAXBElement<SteuerobjektResult0303>(steuerobjektResult0303, SteuerobjektResult0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_03_03")
    public JAXBElement<ArrayOfSteuerobjekt0303> createArrayOfSteuerobjekt0303(ArrayOfSteuerobjekt0303 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0303>(arrayOfSteuerobjekt0303, ArrayOfSteuerobjekt0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_03_03")
    public JAXBElement<Steuerobjekt0303> createSteuerobjekt0303(Steuerobjekt0303 value) {
        return new JAXBElement<Steuerobjekt0303>(steuerobjekt0303, Steuerobjekt0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterienRequest_03_03")
    public JAXBElement<FindSteuerobjekteByKriterienRequest0303> createFindSteuerobjekteByKriterienRequest0303(FindSteuerobjekteByKriterienRequest0303 value) {
        return new JAXBElement<FindSteuerobjekteByKriterienRequest0303>(findSteuerobjekteByKriterienRequest0303, FindSteuerobjekteByKriterienRequest0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_03_03")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> createFindSteuerobjektAbgabenByKriterienResp0303(FindSteuerobjektAbgabenByKriterienResp0303 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303>(findSteuerobjektAbgabenByKriterienResp0303, FindSteuerobjektAbgabenByKriterienResp0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_03_03")
    public JAXBElement<ArrayOfSteuerobjektResult0303> createArrayOfSteuerobjektResult0303(ArrayOfSteuerobjektResult0303 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0303>(arrayOfSteuerobjektResult0303, ArrayOfSteuerobjektResult0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResponse_03_04")
    public JAXBElement<FindPersonenByKriterienResponse0304> createFindPersonenByKriterienResponse0304(FindPersonenByKriterienResponse0304 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0304>(findPersonenByKriterienResponse0304, FindPersonenByKriterienResponse0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_03_04")
    public JAXBElement<ArrayOfPerson0304> createArrayOfPerson0304(ArrayOfPerson0304 value) {
        return new JAXBElement<ArrayOfPerson0304>(arrayOfPerson0304, ArrayOfPerson0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_03_04")
    public JAXBElement<Person0304> createPerson0304(Person0304 value) {
        return new JAXBElement<Person0304>(person0304, Person0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfGisaZahlen_03_04")
    public JAXBElement<ArrayOfGisaZahlen0304> createArrayOfGisaZahlen0304(ArrayOfGisaZahlen0304 value) {
        return new JAXBElement<ArrayOfGisaZahlen0304>(arrayOfGisaZahlen0304, ArrayOfGisaZahlen0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_03_04")
    public JAXBElement<FindGraeberByKriterienResp0304> createFindGraeberByKriterienResp0304(FindGraeberByKriterienResp0304 value) {
        return new JAXBElement<FindGraeberByKriterienResp0304>(findGraeberByKriterienResp0304, FindGraeberByKriterienResp0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_03_04")
    public JAXBElement<SteuerobjektResult0304> createSteuerobjektResult0304(SteuerobjektResult0304 value) {
        return new JAXBElement<SteuerobjektResult0304>(steuerobjektResult0304, SteuerobjektResult0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_03_04")
    public JAXBElement<ArrayOfSteuerobjekt0304> createArrayOfSteuerobjekt0304(ArrayOfSteuerobjekt0304 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0304>(arrayOfSteuerobjekt0304, ArrayOfSteuerobjekt0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_03_04")
    public JAXBElement<Steuerobjekt0304> createSteuerobjekt0304(Steuerobjekt0304 value) {
        return new JAXBElement<Steuerobjekt0304>(steuerobjekt0304, Steuerobjekt0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_03_04")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> createFindSteuerobjektAbgabenByKriterienResp0304(FindSteuerobjektAbgabenByKriterienResp0304 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304>(findSteuerobjektAbgabenByKriterienResp0304, FindSteuerobjektAbgabenByKriterienResp0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_03_04")
    public JAXBElement<ArrayOfSteuerobjektResult0304> createArrayOfSteuerobjektResult0304(ArrayOfSteuerobjektResult0304 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0304>(arrayOfSteuerobjektResult0304, ArrayOfSteuerobjektResult0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "anyType")
    public JAXBElement<Object> createAnyType(Object value) {
        return new JAXBElement<Object>(anyTypeName, Object.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "anyURI")
    public JAXBElement<String> createAnyURI(String value) {
        return new JAXBElement<String>(anyUriName, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "base64Binary")
    public JAXBElement<byte[]> createBase64Binary(byte[] value) {
        return new JAXBElement<byte[]>(base64BinaryName, byte[].class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "boolean")
    public JAXBElement<Boolean> createBoolean(Boolean value) {
        return new JAXBElement<Boolean>(booleanName, Boolean.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "byte")
    public JAXBElement<Byte> createByte(Byte value) {
        return new JAXBElement<Byte>(byteName, Byte.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "dateTime")
    public JAXBElement<XMLGregorianCalendar> createDateTime(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(dateTimeName, XMLGregorianCalendar.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "decimal")
    public JAXBElement<BigDecimal> createDecimal(BigDecimal value) {
        return new JAXBElement<BigDecimal>(decimalName, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "double")
    public JAXBElement<Double> createDouble(Double value) {
        return new JAXBElement<Double>(doubleName, Double.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "float")
    public JAXBElement<Float> createFloat(Float value) {
        return new JAXBElement<Float>(floatName, Float.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "int")
    public JAXBElement<Integer> createInt(Integer value) {
        return new JAXBElement<Integer>(intName, Integer.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "long")
    public JAXBElement<Long> createLong(Long value) {
        return new JAXBElement<Long>(longName, Long.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "QName")
    public JAXBElement<QName> createQName(QName value) {
        return new JAXBElement<QName>(qNameTypeName, QName.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "short")
    public JAXBElement<Short> createShort(Short value) {
        return new JAXBElement<Short>(shortName, Short.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "string")
    public JAXBElement<String> createString(String value) {
        return new JAXBElement<String>(stringName, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "unsignedByte")
    public JAXBElement<Short> createUnsignedByte(Short value) {
        return new JAXBElement<Short>(unsignedByteName, Short.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "unsignedInt")
    public JAXBElement<Long> createUnsignedInt(Long value) {
        return new JAXBElement<Long>(unsignedIntName, Long.class, null, value);
    }

}
