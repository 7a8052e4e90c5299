/*
 * Converts a SOAP result array into Tax entries in the same way as TaxList: each
 * SteuerobjektResult yields one Tax, built from its customer Person and its Steuerobjekt array.
 * The supplier chooses the instance, and a null array leaves that instance without entries.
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

public class TaxRecordList implements Emptiable {

    private Collection<Tax> taxes = new ArrayList<>();

    public static TaxRecordList create(Supplier<TaxRecordList> supplier, ArrayOfSteuerobjektResult result) {
        TaxRecordList taxRecordList = supplier.get();
        if (result == null) {
            return taxRecordList;
        }

        for (SteuerobjektResult r : result.getSteuerobjektResult()) {
            // getKunde and getSteuerobjekte return JAXBElement wrappers that are null when the
            // element was absent. Unwrapping only the non-null ones passes null on instead of
            // failing.
            Person owner = r.getKunde() != null ? r.getKunde().getValue() : null;
            ArrayOfSteuerobjekt tax = r.getSteuerobjekte() != null
                    ? r.getSteuerobjekte().getValue()
                    : null;
            // No result is skipped, so the entry count equals the number of results iterated.
            taxRecordList.taxes.add(Tax.create(Tax::new, owner, tax));
        }
        return taxRecordList;
    }

    public Collection<Tax> getTaxes() {
        // Unmodifiable view of the live backing list; calling add through it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableCollection(taxes);
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(taxes);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("taxes", taxes);
        return builder.toString();
    }

}
