/*
 * Wraps a single SteuerobjektResult as one Tax, built from its customer Person and Steuerobjekt
 * array, on an instance obtained from a caller-supplied factory.
 */
package com.tormerel.functions.impl.k5.soap.tax;

import com.tormerel.functions.impl.k5.soap.model.entity.Tax;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ArrayOfSteuerobjekt;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Person;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.SteuerobjektResult;

import java.util.function.Supplier;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TaxResult implements Emptiable {

    /**
     * Stays null when create received a null result, and isEmpty checks exactly that.
     */
    private Tax tax;

    public static TaxResult create(Supplier<TaxResult> supplier,
            SteuerobjektResult steuerobjektResult) {

        TaxResult taxResult = supplier.get();
        if (steuerobjektResult == null) {
            return taxResult;
        }

        Person owner = steuerobjektResult.getKunde() != null
                ? steuerobjektResult.getKunde().getValue()
                : null;
        // Missing optional elements unwrap to null, so Tax.create may get a null owner, a null
        // list or both.
        ArrayOfSteuerobjekt taxList = steuerobjektResult.getSteuerobjekte() != null
                ? steuerobjektResult.getSteuerobjekte().getValue()
                : null;
        taxResult.tax = Tax.create(Tax::new, owner, taxList);
        return taxResult;
    }

    public Tax getTax() {
        return tax;
    }

    @Override
    public boolean isEmpty() {
        // Tests only the field. A non-null result always assigns it, so emptiness does not depend
        // on whether owner or objects were present, unless Tax.create itself returns null.
        return tax == null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("tax", tax);
        return builder.toString();
    }

}
