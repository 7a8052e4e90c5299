/*
 * Combines a tax object number with the person and address criteria and maps them onto a
 * FindSteuerobjekteByKriterienReq through the given ObjectFactory. The tax object number has its
 * own setter and its own factory method. The other fields reuse the person-request factory
 * methods. State lives in boxed fields that stay null until set, and buildRequest reads them when
 * it is called, by way of createTaxObjectRequest.
 */
package com.tormerel.functions.impl.k5.soap.criteria;

import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterienReq;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ObjectFactory;

import java.math.BigDecimal;
import java.util.function.Supplier;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TaxObjectSearch implements PersonSearchCriteria {
    /**
     * Null until setTaxObjectNr runs; if it is never set, it goes into the request as null.
     */
    private Integer taxObjectNr;

    private Integer personNr;

    private Integer addressNr;

    private Short effectiveAreaNr;

    private Short addressSubCode;

    private Long addressCode;

    private String firstName;

    private String lastName;

    private String addressZipCode;

    private String addressCity;

    private String addressStreet;

    /**
     * Returns the supplier's instance as is; the supplier sets the fields.
     */
    public static TaxObjectSearch create(Supplier<TaxObjectSearch> dataProvider) {
        return dataProvider.get();
    }

    /**
     * Sets every request property on each call and hands null to the factory methods for criteria
     * that were not set.
     */
    public FindSteuerobjekteByKriterienReq createTaxObjectRequest(ObjectFactory factory) {
        FindSteuerobjekteByKriterienReq request = factory.createFindSteuerobjekteByKriterienReq();
        // Only this property uses the tax-object factory method; the rest go through the
        // person-request factory methods.
        request.setObjektnummer(factory.createFindSteuerobjekteByKriterienReqObjektnummer(taxObjectNr));
        request.setPersnr(factory.createFindPersonenByKriterienReqPersnr(personNr));
        request.setVorname(factory.createFindPersonenByKriterienReqVorname(firstName));
        request.setNachname(factory.createFindPersonenByKriterienReqNachname(lastName));
        request.setNtzLfdNr(factory.createFindPersonenByKriterienReqNtzLfdNr(effectiveAreaNr));
        // Guarded because building a BigDecimal from a null Long would unbox it and throw
        // NullPointerException; a set value such as 98765L becomes BigDecimal 98765.
        request.setAdrCd(factory.createFindPersonenByKriterienReqAdrCd(addressCode != null ? new BigDecimal(addressCode) : null));
        request.setAdrSubCd(factory.createFindPersonenByKriterienReqAdrSubCd(addressSubCode));
        request.setPlz(factory.createFindPersonenByKriterienReqPlz(addressZipCode));
        request.setOrt(factory.createFindPersonenByKriterienReqOrt(addressCity));
        request.setStrasse(factory.createFindPersonenByKriterienReqStrasse(addressStreet));
        request.setHausnummer(factory.createFindPersonenByKriterienReqHausnummer(addressNr));
        return request;
    }

    /**
     * Takes a primitive int, autoboxed into the Integer field; once set, the number cannot be
     * cleared through this method.
     */
    public void setTaxObjectNr(int taxObjectNr) {
        this.taxObjectNr = taxObjectNr;
    }

    @Override
    public void setPersonNr(int personNr) {
        this.personNr = personNr;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setEffectiveAreaNr(short effectiveAreaNr) {
        this.effectiveAreaNr = effectiveAreaNr;
    }

    @Override
    public void setAddressCode(long addressCode) {
        this.addressCode = addressCode;
    }

    @Override
    public void setAddressSubCode(short addressSubCode) {
        this.addressSubCode = addressSubCode;
    }

    @Override
    public void setAddressZipCode(String addressZipCode) {
        this.addressZipCode = addressZipCode;
    }

    @Override
    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    @Override
    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    @Override
    public void setAddressNr(int addressNr) {
        this.addressNr = addressNr;
    }

    /**
     * Reflective one-line form covering all declared fields, null ones included.
     */
    @Override
    public String toShortString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).toString();
    }

    /**
     * Fields are appended by hand with taxObjectNr first; a new field must be added here before it
     * is shown.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("taxObjectNr", taxObjectNr);
        toStringBuilder.append("personNr", personNr);
        toStringBuilder.append("firstName", firstName);
        toStringBuilder.append("lastName", lastName);
        toStringBuilder.append("effectiveAreaNr", effectiveAreaNr);
        toStringBuilder.append("addressCode", addressCode);
        toStringBuilder.append("addressSubCode", addressSubCode);
        toStringBuilder.append("addressZipCode", addressZipCode);
        toStringBuilder.append("addressCity", addressCity);
        toStringBuilder.append("addressStreet", addressStreet);
        toStringBuilder.append("addressNr", addressNr);
        return toStringBuilder.toString();
    }

    /**
     * Delegates to createTaxObjectRequest, returning the typed request as Object.
     */
    @Override
    public Object buildRequest(ObjectFactory factory) {
        return createTaxObjectRequest(factory);
    }
}
