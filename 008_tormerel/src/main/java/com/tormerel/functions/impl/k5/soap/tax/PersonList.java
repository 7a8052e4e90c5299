/*
 * Turns a SOAP person array into PersonEntry objects, one per Person, on an instance that a
 * caller-supplied factory provides. A null array returns that instance with no entries, so isEmpty
 * reports true.
 */
package com.tormerel.functions.impl.k5.soap.tax;

import com.tormerel.functions.impl.k5.soap.model.entity.PersonEntry;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ArrayOfPerson;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Person;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Supplier;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PersonList implements Emptiable {

    private Collection<PersonEntry> persons = new ArrayList<>();

    public static PersonList create(Supplier<PersonList> supplier,
            ArrayOfPerson headPeople) {

        // The supplier picks the instance, so a caller can hand in a subclass or a prepared
        // object; the entries are then added to that object's list.
        PersonList personList = supplier.get();
        if (headPeople == null) {
            return personList;
        }

        for (Person person : headPeople.getPerson()) {
            personList.persons.add(PersonEntry.create(PersonEntry::new, person));
        }
        return personList;
    }

    public Collection<PersonEntry> getPersons() {
        // Read-only view over the live list: callers see entries in insertion order but cannot add
        // or remove any.
        return Collections.unmodifiableCollection(persons);
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(persons);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("persons", persons);
        return builder.toString();
    }

}
