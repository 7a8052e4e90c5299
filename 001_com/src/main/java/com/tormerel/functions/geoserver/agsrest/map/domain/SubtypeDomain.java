package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Array_Of_Domain_Values;
import com.tormerel.comm.beans.esri.Type_Bean_Value_Domain;
import com.tormerel.comm.beans.esri.Type_Subtype;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSection;
import com.tormerel.core.data.DomainType;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Caches the values of an AGS {@link MapServiceRest MapServiceRest}'s subtype domain, holding one coded values domain
 * per subtype.
 *
 * @see AbstractDomain
 */
public class SubtypeDomain extends AbstractDomain {
    private final String fieldName;
    private final MapLayer<?> table;
    private final Map<String, CodedValueDomain> subtypeDomains;

    /**
     * Create a subtype coded values domain for a field, caching a domain per subtype of the table.
     *
     * @param layer       The layer this domain belongs to.
     * @param field       The field this domain is assigned to.
     * @param subtypes    The subtypes of the table with their domains.
     * @param fieldName   The name of the subtype column of the table.
     * @param anyCase     The domain used when the subtype's domain for this field has no coded values.
     */
    private SubtypeDomain(MapServiceRest layer, AbstractRestField field, List<Type_Subtype> subtypes, String fieldName, CodedValueDomain anyCase) {
        super(layer, field);
        Map<String, CodedValueDomain> myLoadCodedValues = new HashMap<>();
        for (Type_Subtype subtype : subtypes) { // search subtype for field domain
            for (Type_Kv tKv : subtype.getDomains().getKvs()) {
                String name = tKv.getKey();
                // Only the domain that the subtype assigns to this field is kept, keyed by subtype
                // id.
                if (name != null && name.equals(field.getName())) { // get domain and create CodedValuesDomain
                    Type_Bean_Value_Domain domainValue = (Type_Bean_Value_Domain) tKv.getValue();
                    CodedValueDomain subtypeDomain;
                    Array_Of_Domain_Values domain = domainValue.getCodedValues();
                    if (domain != null) {
                        subtypeDomain = new CodedValueDomain(field, layer, domainValue.getName(), domain.getCodedValues());
                    } else {
                        // A domain without coded values falls back to anyCase, which may itself be
                        // null.
                        subtypeDomain = anyCase;
                    }
                    myLoadCodedValues.put(subtype.getId(), subtypeDomain);
                }
            }
        }
        this.subtypeDomains = myLoadCodedValues;

        this.fieldName = fieldName;
        this.table = field.getLayer();
    }

    public static SubtypeDomain create(MapServiceRest layer, AbstractRestField field, List<Type_Subtype> subtypes, String fieldName, CodedValueDomain anyCase) {
        SubtypeDomain domain = new SubtypeDomain(layer, field, subtypes, fieldName, anyCase);

        // Returns null instead of a domain with no values at all.
        if (domain.loadCodedValues().size() > 0) return domain;

        return null;
    }

    public AbstractDomain getDomainForFilter(Filter2 filter) {
        if (filter.isEmpty()) return null;

        // The filter is narrowed to the subtype column; only a single comparison there picks one
        // subtype.
        LayerField column = table.getColumn(fieldName);
        Condition condition = filter.getCondition().restrictToField(column);
        if (condition == null) return null;

        // Only a single comparison on the subtype field selects the domain of that subtype
        if (condition instanceof CompOneParam) {
            // Returns null when the compared value is not a known subtype id.
            return getSubtypeDomain(String.valueOf(((CompOneParam) condition).getValue()));
        }

        return null;
    }

    public SubtypeDomainValuesIterator subtypeIterator(final DataSection section) {
        HashMap<String, ArrayList<String>> tByValue = new HashMap<>();

        // the original ArcGIS domain values exist in the CV-Maps of the subtype Domains
        for (Map.Entry<String, CodedValueDomain> tSubEntry : this.subtypeDomains.entrySet()) {
            String subtypeId;
            AbstractDomain tDomain;

            subtypeId = tSubEntry.getKey();
            tDomain = tSubEntry.getValue();

            // A subtype whose fallback domain is null cannot be listed, so the whole iteration
            // fails.
            if (tDomain == null) {
                throw ThrowableUtil.create("No CodedValues available for subtype " + subtypeId + ". Mixing CodedValues and ValueRange in a single field is currently not supported.", null);
            }

            for (String codedValuesName : tDomain.getValues().values()) {
                // Collects, for each name, every subtype id in which that name appears.
                ArrayList<String> allCodes = tByValue.computeIfAbsent(codedValuesName, name -> new ArrayList<>());
                allCodes.add(subtypeId);
            }
        }

        return new SubtypeDomainValuesIterator(this, tByValue, section != DataSection.FILTER);
    }

    public LayerField<?>[] getSubtypeField2() {
        return new LayerField[]{getField().getLayer().getSubtypeField()};
    }

    /**
     * The set of all values of all domains in all subtypes.
     *
     * @return The coded values of all subtype domains at once.
     */
    @Override
    public Map<String, String> loadCodedValues() {
        // Merges the maps of all subtypes; for a code that appears in several subtypes, the name
        // from the last one iterated wins.
        Map<String, String> flat = new HashMap<>();
        for (AbstractDomain domain : subtypeDomains.values()) {
            if (domain != null) {
                Map<String, String> values = domain.loadCodedValues();
                flat.putAll(values);
            }
        }
        return flat;
    }

    /**
     * Return the AGS code for a name, i.e. the value to be saved into the database, for example `26`.
     */
    @Override
    public String getCodeByName(final String name) {
        // search all subtypes for the code and check if it is unique
        String collected = null;
        for (AbstractDomain subtypeDomain : subtypeDomains.values()) {
            if (subtypeDomain == null) {
                continue;
            }

            String acc = subtypeDomain.getCodeByName(name);
            if (acc == null) {
                continue;
            }

            // The same name must map to the same code in every subtype; otherwise an exception is
            // thrown.
            if (collected != null && !acc.equals(collected)) {
                UncheckedException us = new UncheckedException("The value '" + name + "' from " + getIdentifier() + " has distinct codes " + "depending on the subtype value.", null, LOG_ERROR_CODE.SUBTYPE_VALUE_HAS_DIFFERENT_CODES);
                throw us;
            }

            collected = acc;
        }

        return collected;
    }

    public AbstractDomain getSubtypeDomain(String key) {
        return this.subtypeDomains.get(key);
    }

    public String getCodeForSubtype(String codedValuesName, String subTypeName) {
        // Throws NullPointerException when the subtype id is unknown.
        return this.subtypeDomains.get(subTypeName).getCodeByName(codedValuesName);
    }

    /**
     * Returns the non-blank codes which the value translates to in the domains of all subtypes.
     *
     * @param name    Is not null.
     * @return Does not contain nulls. Is not null.
     */
    @Override
    public String[] getCodesForValue(Object name) {
        List<String> codes = new ArrayList<String>();
        // Subtypes without a domain are skipped, as in the other loops.
        for (CodedValueDomain subtypeDomain : subtypeDomains.values()) {
            if (subtypeDomain == null) {
                continue;
            }

            String code = (name == null) ? null : subtypeDomain.getCodeByName(name.toString());
            if (StringUtils.isNotBlank(code)) {
                codes.add(code);
            }
        }

        return codes.toArray(new String[0]);
    }

    @Override
    public String toString() {
        LogBuffer out = new LogBuffer("Subtype Domain for " + getIdentifier());

        subtypeDomains.forEach((s, abstractRestDomain) -> out.append(String.valueOf(s), String.valueOf(abstractRestDomain)));

        return out.toString();
    }

    @Override
    public String getIdentifier() {
        return getField().getName();
    }

    @Override
    public DomainType getDomainType() {
        return DomainType.ESRI_SUBTYPE_DOMAIN;
    }

    // Mark as subtype based

    @Override
    public boolean isSubtypeBased() {
        return true;
    }

    @Override
    public DataColumn[] getDependentFields() {
        return getSubtypeField2();
    }

    @Override
    public CodedValueIterator iterator2(DataSection section) {
        return subtypeIterator(section);
    }

    @Override
    public ValueList iterator(DataSection section) {
        return subtypeIterator(section);
    }
}
