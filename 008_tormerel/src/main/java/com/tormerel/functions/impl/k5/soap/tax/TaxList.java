/*
 * Builds a list of Tax objects from a SOAP result array, one Tax per SteuerobjektResult, pairing
 * each result's customer Person with its array of tax objects. The instance comes from a
 * caller-supplied factory. A null result array returns it with no entries, so isEmpty reports
 * true.
 */
package com.tormerel.functions.impl.k5.soap.tax;

import com.tormerel.functions.impl.k5.soap.model.entity.Tax;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ArrayOfSteuerobjekt;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ArrayOfSteuerobjektResult;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Person;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.SteuerobjektResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Supplier;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TaxList implements Emptiable {

    private Collection<Tax> taxes = new ArrayList<>();

    public static TaxList create(Supplier<TaxList> supplier, ArrayOfSteuerobjektResult result) {
        TaxList taxList = supplier.get();
        if (result == null) {
            return taxList;
        }

        for (SteuerobjektResult r : result.getSteuerobjektResult()) {
            // Both JAXB wrappers are optional elements, so an absent Kunde or Steuerobjekte
            // becomes null here instead of throwing. Tax.create receives those nulls as they are.
            Person owner = r.getKunde() != null ? r.getKunde().getValue() : null;
            ArrayOfSteuerobjekt tax = r.getSteuerobjekte() != null
                    ? r.getSteuerobjekte().getValue()
                    : null;
            // Every result adds one entry, even one with neither owner nor objects, so three
            // results give three taxes.
            taxList.taxes.add(Tax.create(Tax::new, owner, tax));
        }
        return taxList;
    }

    public Collection<Tax> getTaxes() {
        return Collections.unmodifiableCollection(taxes);
    }

    @Override
    public boolean isEmpty() {
        // True for a null or empty collection, following Apache Commons CollectionUtils.
        return CollectionUtils.isEmpty(taxes);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("taxes", taxes);
        return builder.toString();
    }

}
