/*
 * Gathers person and address criteria and maps them onto a FindPersonenByKriterienReq through the
 * given ObjectFactory. The criteria are the person number, names, effective area number, address
 * code and sub code, zip, city, street and house number. The setters come from the implemented
 * interface and store values into boxed fields, which stay null for anything not set. buildRequest
 * delegates to createPersonRequest, which copies the current state into the request, so all
 * setters must run before it.
 */
package com.tormerel.functions.impl.k5.soap.criteria;

import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterienReq;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ObjectFactory;

import java.math.BigDecimal;
import java.util.function.Supplier;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PersonSearch implements PersonSearchCriteria {
    /**
     * Boxed so that null can mean the criterion was not given; the setters take primitives and
     * cannot restore null.
     */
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
     * Hands back the supplier's result unchanged; filling the fields is up to the supplier.
     */
    public static PersonSearch create(Supplier<PersonSearch> dataProvider) {
        return dataProvider.get();
    }

    /**
     * Passes every field to its factory method even when null, so each request property is set on
     * every call.
     */
    public FindPersonenByKriterienReq createPersonRequest(ObjectFactory factory) {
        FindPersonenByKriterienReq request = factory.createFindPersonenByKriterienReq();
        request.setPersnr(factory.createFindPersonenByKriterienReqPersnr(personNr));
        request.setVorname(factory.createFindPersonenByKriterienReqVorname(firstName));
        request.setNachname(factory.createFindPersonenByKriterienReqNachname(lastName));
        request.setNtzLfdNr(factory.createFindPersonenByKriterienReqNtzLfdNr(effectiveAreaNr));
        // The check keeps an unset code from being unboxed, which would throw
        // NullPointerException; a set code such as 1234567890123L converts exactly to BigDecimal
        // 1234567890123.
        request.setAdrCd(factory.createFindPersonenByKriterienReqAdrCd(addressCode != null ? new BigDecimal(addressCode) : null));
        request.setAdrSubCd(factory.createFindPersonenByKriterienReqAdrSubCd(addressSubCode));
        request.setPlz(factory.createFindPersonenByKriterienReqPlz(addressZipCode));
        request.setOrt(factory.createFindPersonenByKriterienReqOrt(addressCity));
        request.setStrasse(factory.createFindPersonenByKriterienReqStrasse(addressStreet));
        request.setHausnummer(factory.createFindPersonenByKriterienReqHausnummer(addressNr));
        return request;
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

    /**
     * Stored as a Long here and converted to BigDecimal only when the request is built.
     */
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
     * Reflection covers every declared field, null ones included, in a short PersonSearch[...]
     * form.
     */
    @Override
    public String toShortString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).toString();
    }

    /**
     * Hand-written multi-line output; keep it in step with the fields whenever one is added.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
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
     * Delegates to createPersonRequest and returns the typed request as Object.
     */
    @Override
    public Object buildRequest(ObjectFactory factory) {
        return createPersonRequest(factory);
    }

}
