/*
 * Groups the coded-value domains of one column by subtype id, read from the service's type list. A
 * subtype without its own coded values falls back to the default domain, which may be null. A
 * domain can be found by subtype id, either given directly or taken from a single-parameter filter
 * condition on the subtype field. Other lookups span all subtypes: merging code-to-name maps,
 * resolving a code that all subtypes must agree on, or collecting codes. buildCursor inverts the
 * mapping into value name → subtype ids and passes it to SubtypeCursor.
 */
package com.tormerel.functions.geoserver.agsrest.codeddomain;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Array_Of_Domain_Values;
import com.tormerel.comm.beans.esri.Type_Bean_Value_Domain;
import com.tormerel.comm.beans.esri.Type_Type;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.CursorMode;
import com.tormerel.core.data.DomainKind;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerColumn;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.domains.ServiceBase;
import com.tormerel.functions.geoserver.agsrest.domains.ValueCursor;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SubtypeDomain extends ServiceBase {
    /**
     * Name of the subtype column. lookupDomain looks for a condition on this column.
     */
    private final String subtypeField;
    private final GeoserverLayer<?> field;
    /**
     * Subtype id to coded domain. Values are null for subtypes that fell back to a null default
     * domain, so every loop below skips or rejects null.
     */
    private final Map<String, CodedValueDomain> valuesBySubtype;

    public SubtypeDomain(MapService service, ArcGisColumn field, List<Type_Type> types,
            String subtypeField, CodedValueDomain defaultDomain) {
        super(service, field);
        Map<String, CodedValueDomain> byId = new HashMap<String, CodedValueDomain>();

        for (Type_Type type : types) {
            for (Type_Kv kv : type.getDomains().getKvs()) {
                String key = kv.getKey();
                // Only domain entries keyed by this column's name are used. Entries for other
                // columns of the same type are ignored.
                if (key == null || !key.equals(field.getName()))
                    continue;

                // The entry value is expected to be a Type_Bean_Value_Domain; any other class
                // fails this cast.
                Type_Bean_Value_Domain bean = (Type_Bean_Value_Domain) kv.getValue();
                Array_Of_Domain_Values list = bean.getCodedValues();
                CodedValueDomain domain = list != null
                        ? new CodedValueDomain(field, service, bean.getName(), list.getCodedValues())
                        : defaultDomain;

                // If several entries for the same type id match, the last one overwrites the
                // earlier ones.
                byId.put(type.getId(), domain);
            }
        }

        valuesBySubtype = byId;
        this.subtypeField = subtypeField;
        this.field = field.toDomain();
    }

    public Set<CodedValueDomain> getSubtypeValues() {
        // Copies the values into a new set. A default domain shared by several subtypes therefore
        // appears once, and so does null.
        return new HashSet<CodedValueDomain>(valuesBySubtype.values());
    }

    public CodedValueDomain lookupDomain(FilterExpression filter) {
        // An empty filter cannot name a subtype, so no domain is chosen.
        if (filter.isEmpty())
            return null;

        LayerColumn<?> column = field.getColumn(subtypeField);
        Condition condition = filter.getCondition().findFor(column);

        // Only a single-parameter comparison fixes one subtype. Other condition kinds, or no
        // condition on the subtype column, give null.
        if (condition == null || !(condition instanceof CompOneParam))
            return null;

        // The value is turned into a string because the map keys are strings. For example, a
        // condition SUBTYPE = 3 looks up key "3".
        return getDomainBySubtype(String.valueOf(((CompOneParam) condition).getValue()));
    }

    public CodedValueDomain getDomainBySubtype(String id) {
        return valuesBySubtype.get(id);
    }

    public SubtypeCursor buildCursor(CursorMode connection) {
        // Maps each value name to the subtype ids that list it. For example, subtype "1" with
        // {A,B} and subtype "2" with {A} give A→[1,2] and B→[1].
        Map<String, ArrayList<String>> assignment = new HashMap<String, ArrayList<String>>();
        for (Entry<String, CodedValueDomain> entry : valuesBySubtype.entrySet()) {
            String id = entry.getKey();
            CodedValueDomain domain = entry.getValue();
            // Building the cursor needs a coded domain for every subtype, so a subtype without one
            // fails here.
            if (domain == null)
                throw ThrowableUtil
                        .create("No CodedValues available for subtype " + id + ". Mixing CodedValues and ValueRange in a single field is currently not supported.", null);
            for (String value : domain.getValueMap().values()) {
                ArrayList<String> list = assignment.computeIfAbsent(value,
                        key -> new ArrayList<String>());
                list.add(id);
            }
        }

        // Values are sorted unless the cursor is opened in FILTER mode.
        return new SubtypeCursor(this, assignment, connection != CursorMode.FILTER);
    }

    public LayerColumn<?>[] getSubtypeFields() {
        // The subtype column is taken from the owning column's layer, not from subtypeField.
        LayerColumn<?> subtypeUsage = getField().toDomain().getSubtypeField();

        return new LayerColumn[] {
                subtypeUsage
        };
    }

    @Override
    public Map<String, String> getCodeToNameMap() {
        // Merges the maps of all subtypes. When several subtypes share a code, whichever domain is
        // copied last decides that code's name.
        Map<String, String> result = new HashMap<String, String>();
        for (CodedValueDomain domain : valuesBySubtype.values()) {
            if (domain == null)
                continue;

            result.putAll(domain.getCodeToNameMap());
        }

        return result;
    }

    @Override
    public String resolveCode(String value) {
        // Returns the one code that all subtypes agree on for value, or null when no subtype
        // resolves it. For example, A→"10" in two subtypes gives "10", while "10" in one and "11"
        // in another throws.
        String result = null;
        for (CodedValueDomain domain : valuesBySubtype.values()) {
            if (domain == null)
                continue;

            String code = domain.resolveCode(value);
            if (code == null)
                continue;
            if (result == null || code.equals(result)) {
                result = code;
            } else {
                throw new UncheckedException(String.format(
                        "The value '%s' from '%s' has distinct codes depending on the subtype value.",
                        value,
                        this.toString()),
                        null,
                        LOG_ERROR_CODE.SUBTYPE_VALUE_HAS_DIFFERENT_CODES);
            }

        }
        return result;

    }

    public String resolveCodeForSubtype(String value, String subtypeId) {
        // Resolves the value within the given subtype's domain only.
        CodedValueDomain domain = valuesBySubtype.get(subtypeId);
        return domain.resolveCode(value);
    }

    @Override
    public String[] getCodesFor(Object name) {
        List<String> result = new ArrayList<String>();
        for (CodedValueDomain domain : valuesBySubtype.values()) {
            // A null domain entry is skipped. Blank codes are dropped, and duplicate codes across
            // subtypes are kept.
            if (domain == null)
                continue;
            String code = domain.getCodeFor(name);
            if (StringUtils.isNotBlank(code))
                result.add(code);
        }
        return result.toArray(new String[0]);
    }

    @Override
    public DomainKind getDomainKind() {
        return DomainKind.ESRI_SUBTYPE_DOMAIN;
    }

    @Override
    public boolean isCoded() {
        return true;
    }

    @Override
    public String toString() {
        // Lists each subtype id next to its domain, using String.valueOf so that null domains
        // print as well.
        LogBuffer log = new LogBuffer(
                String.format("Coded value domains on field %s by subtype field %s",
                        getField().getName(), subtypeField));
        valuesBySubtype.forEach((k, v) -> {
            log.append(String.valueOf(k), String.valueOf(v));
        });

        return log.toString();
    }

    @Override
    public Column[] getDependencies() {
        // A subtype domain depends on the subtype column, whereas a CodedValueDomain depends on
        // its own column.
        return getSubtypeFields();
    }

    @Override
    public ValueCursor createCursor(CursorMode connection) {
        // Each call builds a new cursor from the current mapping.
        return buildCursor(connection);
    }

    @Override
    public QueryResult createBaseCursor(CursorMode connection) {
        // Returns the same kind of cursor as createCursor.
        return buildCursor(connection);
    }
}
