package com.tormerel.functions.impl.k5.soap.model.entity;

import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Abgabe;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Adresse;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ArrayOfAbgabe;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ArrayOfSteuerobjekt;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Person;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.Steuerobjekt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Supplier;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One entry of a tax object search: the owner (the service's Kunde) and the tax objects with the
 * charges levied on them.
 */
public class Tax {

    /**
     * Stays null when create receives no Person, so callers must check it before use.
     */
    private PersonEntry owner;

    /**
     * Created with the object, so getTaxObjects never returns null. create only appends to this
     * list.
     */
    private Collection<TaxObject> taxObjects = new ArrayList<>();

    /**
     * Fills the supplier's instance; a null owner leaves the owner null and a null list leaves
     * the tax objects empty.
     */
    public static Tax create(Supplier<Tax> supplier, Person owner, ArrayOfSteuerobjekt taxObjects) {
        // If the supplier hands back an instance that is already filled, its tax objects are
        // appended to and a null owner leaves its old owner in place.
        Tax tax = supplier.get();
        if (owner != null) {
            tax.owner = PersonEntry.create(PersonEntry::new, owner);
        }
        if (taxObjects != null) {
            for (Steuerobjekt taxObject : taxObjects.getSteuerobjekt()) {
                // Nil Steuerobjekt elements are skipped, so the list holds only mapped objects, in
                // input order.
                if (taxObject != null) {
                    tax.taxObjects.add(TaxObject.create(taxObject));
                }
            }
        }
        return tax;
    }

    public PersonEntry getOwner() {
        return owner;
    }

    public Collection<TaxObject> getTaxObjects() {
        // This is a read-only view, so callers cannot add to it, but later additions made through
        // create still show through.
        return Collections.unmodifiableCollection(taxObjects);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("owner", owner);
        builder.append("taxObjects", taxObjects);
        return builder.toString();
    }

    /**
     * A tax object (Steuerobjekt): its number, designation, address and charges.
     */
    public static class TaxObject {

        private Short objectNr;

        private String designation;

        private String nameSuffix;

        private String address;

        private Collection<Charge> charges = new ArrayList<>();

        /**
         * Package-private because instances are built only while a Tax is being created.
         */
        static TaxObject create(Steuerobjekt source) {
            TaxObject taxObject = new TaxObject();
            taxObject.objectNr = source.getObjektNummer();
            taxObject.designation = PersonEntry.value(source.getObjektBezeichnung());
            taxObject.nameSuffix = PersonEntry.value(source.getNamensErgaenzung());
            Adresse address = PersonEntry.value(source.getObjektAdresse());
            // The address is formatted into one string only when present. A missing address stays
            // null rather than becoming an empty string.
            taxObject.address = address != null ? PersonEntry.format(address) : null;
            ArrayOfAbgabe charges = PersonEntry.value(source.getAbgaben());
            if (charges != null) {
                for (Abgabe charge : charges.getAbgabe()) {
                    // Nil Abgabe elements are skipped, so a charge list never holds null.
                    if (charge != null) {
                        taxObject.charges.add(Charge.create(charge));
                    }
                }
            }
            return taxObject;
        }

        public Short getObjectNr() {
            return objectNr;
        }

        public String getDesignation() {
            return designation;
        }

        public String getNameSuffix() {
            return nameSuffix;
        }

        public String getAddress() {
            return address;
        }

        public Collection<Charge> getCharges() {
            return Collections.unmodifiableCollection(charges);
        }

        @Override
        public String toString() {
            ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
            builder.append("objectNr", objectNr);
            builder.append("designation", designation);
            builder.append("nameSuffix", nameSuffix);
            builder.append("address", address);
            builder.append("charges", charges);
            return builder.toString();
        }
    }

    /**
     * A charge (Abgabe) on a tax object: number, designation, tariff and quantity.
     */
    public static class Charge {

        private Short chargeNr;

        private String designation;

        private String tariff;

        private BigDecimal quantity;

        static Charge create(Abgabe source) {
            Charge charge = new Charge();
            charge.chargeNr = source.getAbgabeNr();
            charge.designation = PersonEntry.value(source.getAbgabenBezeichnung());
            charge.tariff = PersonEntry.value(source.getTarifBezeichnung());
            // Taken as received, so it may be null and keeps the scale the service sent.
            charge.quantity = source.getAnzahl();
            return charge;
        }

        public Short getChargeNr() {
            return chargeNr;
        }

        public String getDesignation() {
            return designation;
        }

        public String getTariff() {
            return tariff;
        }

        public BigDecimal getQuantity() {
            return quantity;
        }

        @Override
        public String toString() {
            // Single-line style, so each charge prints as one line inside the multi-line tax
            // object output.
            ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
            builder.append("chargeNr", chargeNr);
            builder.append("designation", designation);
            builder.append("tariff", tariff);
            builder.append("quantity", quantity);
            return builder.toString();
        }
    }

}
