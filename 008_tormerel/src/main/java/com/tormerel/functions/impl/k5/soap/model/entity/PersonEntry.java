package com.tormerel.functions.impl.k5.soap.model.entity;

import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Adresse;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ArrayOfAdresse;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Person;

import jakarta.xml.bind.JAXBElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A person of a k-5 search result, with the values of the service's Person type unwrapped.
 */
public class PersonEntry {

    private Integer personNr;

    private String firstName;

    private String lastName;

    private String academicDegreeBefore;

    private String academicDegreeAfter;

    private String personType;

    private String companyRegisterNr;

    private String uidNr;

    private Collection<String> addresses = new ArrayList<>();

    /**
     * Fills the supplier's instance from the person; a null person leaves it empty.
     */
    public static PersonEntry create(Supplier<PersonEntry> supplier, Person person) {
        // The instance comes from the supplier so that subclasses can be filled. Addresses are
        // appended to its list, so the supplier should hand out a fresh instance.
        PersonEntry entry = supplier.get();
        // A null person yields an entry whose fields are all null and whose address list is empty.
        if (person == null) {
            return entry;
        }
        entry.personNr = person.getPersnr();
        entry.firstName = value(person.getVorname());
        entry.lastName = value(person.getNachname());
        entry.academicDegreeBefore = value(person.getAkademischerGradVorne());
        entry.academicDegreeAfter = value(person.getAkademischerGradHinten());
        entry.personType = value(person.getPersonenArt());
        entry.companyRegisterNr = value(person.getFirmenBuchNr());
        entry.uidNr = value(person.getUIDNummer());
        // A missing address list leaves addresses empty, and null entries inside the list are
        // skipped.
        ArrayOfAdresse addressList = value(person.getAdressen());
        if (addressList != null) {
            for (Adresse address : addressList.getAdresse()) {
                if (address != null) {
                    entry.addresses.add(format(address));
                }
            }
        }
        return entry;
    }

    /**
     * This is a null-safe unwrap: both an absent element and a nil element give null.
     */
    static <T> T value(JAXBElement<T> element) {
        return element != null ? element.getValue() : null;
    }

    /**
     * One line per address: street, house number, post code and place, as far as they are given.
     */
    static String format(Adresse address) {
        // StringUtils.join treats null parts as empty. Missing pieces therefore leave only stray
        // spaces, which are trimmed below or make the whole part blank.
        String street = StringUtils.join(new Object[] {value(address.getStrasse()), value(address.getHausNummer())}, ' ');
        String place = StringUtils.join(new Object[] {value(address.getPlz()), value(address.getOrtsbezeichnung())}, ' ');
        String rest = value(address.getRestAdresse());
        // For example, street A, number 1, rest B, post code 1000 and place C give "A 1 B, 1000
        // C". With only the place given, the result is "1000 C" without a leading comma.
        StringBuilder text = new StringBuilder(StringUtils.trimToEmpty(street));
        if (StringUtils.isNotBlank(rest)) {
            text.append(text.length() > 0 ? " " : "").append(rest.trim());
        }
        if (StringUtils.isNotBlank(place)) {
            text.append(text.length() > 0 ? ", " : "").append(place.trim());
        }
        return text.toString();
    }

    public Integer getPersonNr() {
        return personNr;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAcademicDegreeBefore() {
        return academicDegreeBefore;
    }

    public String getAcademicDegreeAfter() {
        return academicDegreeAfter;
    }

    public String getPersonType() {
        return personType;
    }

    public String getCompanyRegisterNr() {
        return companyRegisterNr;
    }

    public String getUidNr() {
        return uidNr;
    }

    public Collection<String> getAddresses() {
        // This is a read-only view, so callers cannot add or remove addresses through it.
        return Collections.unmodifiableCollection(addresses);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("personNr", personNr);
        builder.append("firstName", firstName);
        builder.append("lastName", lastName);
        builder.append("academicDegreeBefore", academicDegreeBefore);
        builder.append("academicDegreeAfter", academicDegreeAfter);
        builder.append("personType", personType);
        builder.append("companyRegisterNr", companyRegisterNr);
        builder.append("uidNr", uidNr);
        builder.append("addresses", addresses);
        return builder.toString();
    }

}
