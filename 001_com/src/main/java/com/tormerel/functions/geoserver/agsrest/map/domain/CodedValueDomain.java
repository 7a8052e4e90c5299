/*
 * Builds a code-to-name map from a list of coded value pairs at construction, and returns it as
 * this domain's values, so the code and name lookups inherited from AbstractDomain all work on
 * that one map. A reverse name-to-code map is filled in the same pass. Conflicting pairs are only
 * logged at debug level, and the later pair wins in each map. toString reports the name, the
 * domain type and the code map.
 */
package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.comm.beans.esri.Type_Coded_Value;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DomainType;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * An easy implementation of a coded values domain based on an java {@link Map} object.
 */
public class CodedValueDomain extends AbstractDomain {
    private final String name;
    private HashMap<String, String> byCode;
    private HashMap<String, String> byName;

    /**
     * Create the domain.
     *
     * @param field The target field of this domain creation.
     * @param layer The layer in which this target field belongs to, or null.
     * @param name The domain's name.
     * @param codedValuesList The list of key-value pairs of the domain.
     */
    public CodedValueDomain(AbstractRestField field, MapServiceRest layer, String name, List<Type_Coded_Value> codedValuesList) {
        super(layer, field);
        this.name = name;

        // Both maps are filled here, before anything can reach getValues, because the base class
        // loads its values lazily through loadCodedValues on first use.
        indexCodedValues(codedValuesList);
    }

    public CodedValueDomain(AbstractRestField field, String name, List<Type_Coded_Value> codedValuesList) {
        this(field, null, name, codedValuesList);
    }

    private void indexCodedValues(List<Type_Coded_Value> codedValuesList) {
        byCode = new HashMap<>();
        byName = new HashMap<>();

        for (Type_Coded_Value codedValue : codedValuesList) {
            String code = codedValue.getCode();
            String name = codedValue.getName();

            // put returns the name already stored for this code, so a repeated code keeps the last
            // name: the pairs ("1","A") then ("1","B") leave "1" mapped to "B" and log both names,
            // while an identical repeat logs nothing.
            String currentName = byCode.put(code, name);
            if (currentName != null && !currentName.equals(name)) {
                if (Logs.GEOSERVER.isDebugEnabled()) {
                    Logs.GEOSERVER.debug("The rest coded value '" + this.name + "' associates two distinct names '" + name + "' and '" + currentName + "' for the same code '" + code + "'");
                }
            }

            // The same last-wins rule holds per name: ("1","A") then ("2","A") maps "A" to "2".
            String currentCode = byName.put(name, code);
            if (currentCode != null && !currentCode.equals(code)) {
                if (Logs.GEOSERVER.isDebugEnabled()) {
                    Logs.GEOSERVER.debug("The rest coded value '" + this.name + "' associates two distinct codes '" + code + "' and '" + currentCode + "' for the same name '" + name + "'");
                }
            }
        }
    }

    @Override
    public DataColumn[] getDependentFields() {
        // The only field this domain depends on is the one it is assigned to.
        return new AbstractRestField[]{getField()};
    }

    @Override
    public String getIdentifier() {
        return this.name;
    }

    @Override
    public Map<String, String> loadCodedValues() {
        // The map is returned as is, and the base class keeps and scans it; an empty list gives an
        // empty map, which getValues logs as an empty domain.
        return this.byCode;
    }

    @Override
    public DomainType getDomainType() {
        return DomainType.ESRI_DOMAIN;
    }

    // marks as a domain for subtypes

    @Override
    public final boolean isSubtypeBased() {
        return true;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        sb.append("name", this.name);
        sb.append("type", getDomainType());
        sb.append("byCode", this.byCode);

        return sb.toString();
    }
}
