package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSection;
import com.tormerel.core.data.Domain;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.FakeField;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Caches the values of an AGS {@link com.tormerel.functions.geoserver.agsrest.map.MapServiceRest MapServiceRest}'s coded value domain or subtype domain.
 * <p>
 * An abstract base implementation of a Coded Values domain for an AGS layer.
 * </p>
 * <h2>Bidirectional Translation</h2>
 * <p>The coded value domain of a layer translates a "code", the value which is stored in the database records,
 * into a "name", human readable text which is presented to the user in the client application.
 * </p>
 *
 * @see AbstractRestField
 */
public abstract class AbstractDomain extends Domain {
    /**
     * At most this many values are inspected when guessing the value type; scanning stops earlier
     * once a non-numeric value is seen.
     */
    private static final int MAX_SCANNED_VALUES = 200;
    private final MapServiceRest layer;

    private final AbstractRestField field;

    /**
     * Loaded lazily by getValues; stays unset when the loaded map is empty, so every later call
     * tries to load again.
     */
    private Map<String, String> valueMap;
    private EGenericType valueType;

    /**
     * True while scanValueType still inspects values; cleared for good once a string is seen or
     * the limit is reached.
     */
    private boolean scanning;
    private int valueCount;

    private FakeField fakeField;

    private UncheckedException loadError;

    /**
     * Establish a coded values domain for a field.
     *
     * @param field The field this CodedValues is assigned to.
     */
    protected AbstractDomain(MapServiceRest layer, AbstractRestField field) {
        this.layer = layer;
        this.field = field;

        // Type detection starts fresh; valueCount counts only values scanned so far.
        scanning = true;
        valueCount = 0;

        // Until we could have seen actual values, we treat it as String
        valueType = EGenericType.STRING;
    }

    /**
     * Supplies the code-to-name map; may return an empty map, which getValues logs and replaces by
     * an empty map on each call.
     */
    public abstract Map<String, String> loadCodedValues();

    public final AbstractRestField getField() {
        return this.field;
    }

    /**
     * Returns an iterator over the names of the coded values, sorted unless it is used for the filter section.
     *
     * @return The coded values.
     */
    public CodedValueIterator iterator2(final DataSection section) {
        // The filter section gets the values unsorted; every other section gets them sorted.
        return new CodedValueIterator(this, getValues().values(), section != DataSection.FILTER);
    }

    public final CodedValueIterator filteredIterator(final Filter2 filter, final boolean sorted) {
        CodedValueIterator valueIterator = this.iterator2(DataSection.VALUELIST);
        // An empty filter, or a domain without values, returns the full iterator untouched.
        if (!filter.isEmpty() && valueIterator.size2() > 0) {
            valueIterator.reset();
            do {
                // With sorted set, the row checked against the condition holds the code looked up
                // for the current name; otherwise it is the name row itself.
                DataRow cv = sorted ? valueIterator.sortAndDedupe() : valueIterator.getCurrent();
                if (!filter.getCondition().evaluate(cv)) {
                    // The cursor position is dropped before the row is removed, so both stay
                    // aligned for the next step.
                    valueIterator.throwIfError();
                    valueIterator.removeCurrent();
                }
            } while (valueIterator.next2());

            if (Logs.CLIENT.isTraceEnabled()) Logs.CLIENT.trace("CodedValuesAGS filtered with " + filter.toString() + ": " + valueIterator.toString());
        }
        return valueIterator;
    }

    protected final MapServiceRest getLayer() {
        return layer;
    }

    /**
     * Return the AGS code for a name, i.e. the value to be saved into the database, for example `26`.
     *
     * @param name The human readable text of the entry, e.g. <code>"Hydrant"</code>.
     * @return The code of the Coded Value.
     */
    @Override
    public String getCodeByName(final String name) {
        // Linear search that returns the first matching entry; if two codes share a name, which
        // one comes back depends on map iteration order.
        for (Entry<String, String> tEntry : getValues().entrySet()) {
            if (tEntry.getValue().equals(name)) {
                return tEntry.getKey();
            }
        }

        return null;
    }

    /**
     * Returns an array with exactly the string representation of the code for a string based name. Returns null IFF the
     * name passed is null.
     *
     * @param name Some string representation of the code.
     * @return The string representation of the code.
     */
    @Override
    public final String[] getCodesForName(final String name) {
        // Null in gives null out; any other name gives a one-element array, whose element is null
        // when the name is unknown.
        if (name == null) {
            return null;
        }

        String code = getCodeByName(name);
        return new String[]{code};
    }

    /**
     * Return the name for the AGS coded value corresponding to key.
     *
     * @param codedValue The key of the Coded Value.
     * @return The name.
     */
    @Override
    public final String getNameByCode(final String codedValue) {
        return getValues().get(codedValue);
    }

    @Override
    public String[] getCodesForValue(Object value) {
        String code = (value == null) ? null : getCodeByName(value.toString());
        return code == null ? null : new String[]{code};
    }

    @Override
    public final EGenericType getValueType() {
        return valueType;
    }

    @Override
    public final int getMaxLength() {
        // Stays -1 when every name is void or the map is empty.
        int max = -1;
        for (String value : getValues().values()) {
            if (!Objects.isVoid(value) && value.length() > max) {
                max = value.length();
            }
        }
        return max;
    }

    // LAZY LOOKUP

    public Map<String, String> getValues() {
        // A load error is rethrown only when it is not recoverable; a recoverable one lets loading
        // be tried again.
        if (loadError != null && !loadError.isRecoverable()) {
            throw loadError;
        }
        if (Objects.isVoid(valueMap)) {
            valueMap = loadCodedValues();

            if (Objects.isVoid(valueMap)) {
                ThrowableUtil.create("Ignore the ArcGIS CodedValues " + this.toString() +
                        " defined on the field " + field.toString() + ", layer " + (field.getLayer() != null ? field.getLayer().toString() : "---") +
                        ", service " + (getLayer() != null ? getLayer().toString() : "---") + " because it does not contain any data.", null, LOG_ERROR_CODE.EMPTY_AGS_DOMAIN_OR_SUBTYPE_VALUES).log();

                // Callers iterate the result directly, so an empty map keeps them free of null
                // checks; nothing is cached, so the next call loads again.
                return new HashMap<>(); // important not to return null
            }

            // Only the names are scanned to detect the type, never the codes.
            for (String value : valueMap.values()) {
                scanValueType(value);
            }
        }
        return valueMap;
    }

    @Override
    public final void load() {
        getValues();
    }

    @Override
    public final ValueList iteratorStartingWith(final String text, final boolean caseSensitive) {
        // The text is upper-cased only for case-insensitive matching; otherwise it is compared
        // unchanged.
        final String upperCaseText = caseSensitive ? text : text.toUpperCase();
        List<String> possibleValues = new ArrayList<String>();
        for (String tValue : getValues().values()) {
            // Prefix match against names, not codes; the matches are returned sorted.
            if ((caseSensitive && tValue.startsWith(upperCaseText))
                    || (!caseSensitive && tValue.toUpperCase().startsWith(upperCaseText))) {
                possibleValues.add(tValue);
            }
        }

        return new CodedValueIterator(this, possibleValues, true);
    }

    /**
     * Return all keys associated with cv values which match the given text.
     */
    @Override
    public final Set<String> keysStartingWith(final String text, final boolean caseSensitive) {
        final String upperCaseText = caseSensitive ? text : text.toUpperCase();
        Set<String> possibleKeys = new HashSet<String>();
        for (Entry<String, String> tEntry : getValues().entrySet()) {
            // compare ignoring case if desired
            String key = caseSensitive ? tEntry.getValue() : tEntry.getValue().toUpperCase();

            // Prefix match on the name; the set holds the matching codes.
            if (key.startsWith(upperCaseText)) {
                possibleKeys.add(tEntry.getKey());
            }
        }
        return possibleKeys;
    }

    /**
     * Return all keys associated with cv values which match the given text.
     */
    @Override
    public final Set<String> keysContaining(final String text, final boolean caseSensitive) {
        final String upperCaseText = caseSensitive ? text : text.toUpperCase();
        Set<String> possibleKeys = new HashSet<String>();
        for (Entry<String, String> tEntry : getValues().entrySet()) {
            // compare ignoring case if desired
            String key = caseSensitive ? tEntry.getValue() : tEntry.getValue().toUpperCase();

            // Substring match on the name; the set holds the matching codes.
            if (key.contains(upperCaseText)) {
                possibleKeys.add(tEntry.getKey());
            }
        }
        return possibleKeys;
    }

    public final void scanValueType(String value) {
        if (scanning) {
            // For example, "3" gives NUMBER_FIXED, "3.5" gives NUMBER_FLOATING and "abc" gives
            // STRING.
            EGenericType valueType = detectValueType(value);

            // Scan a limited amount of names to detect their type
            if (valueType == EGenericType.STRING) {
                // We certainly are going to use the String default
                this.valueType = EGenericType.STRING;
                scanning = false;
                return;
            } else if (valueType == EGenericType.NUMBER_FLOATING) {
                // Once a floating value is seen, a later whole number does not switch back,
                // because NUMBER_FIXED is set only when valueCount is 0.
                this.valueType = EGenericType.NUMBER_FLOATING; // always stay with the latest valid type
            } else if (valueType == EGenericType.NUMBER_FIXED) {
                // Very nice, but if the first occurence was different, don't switch to int
                if (valueCount == 0) {
                    // Only the first scanned value can set NUMBER_FIXED; for example, "1","2"
                    // stays fixed, while "1.5","2" stays floating.
                    this.valueType = EGenericType.NUMBER_FIXED;
                }
            } else {
                throw ThrowableUtil.create("unhandled domain value type", null);
            }

            valueCount++;

            // With the limit of 200, scanning stops after the 200th numeric value.
            scanning = valueCount < MAX_SCANNED_VALUES;
        }
    }

    private static EGenericType detectValueType(String text) {
        try {
            double d = Double.parseDouble(text);
            // A whole number such as "26.0" counts as fixed, since 26.0 % 1 is 0.
            return (d % 1) == 0 ? EGenericType.NUMBER_FIXED : EGenericType.NUMBER_FLOATING;
        } catch (NumberFormatException e) {
        }

        return EGenericType.STRING;
    }

    @Override
    public DataColumn[] getDependentFields() {
        return null;
    }

    final synchronized FakeField getFakeField() {
        if (fakeField == null) {
            // Built once on first use with the value type known at that moment; later changes to
            // the type do not reach the cached field.
            fakeField = new FakeField(getIdentifier(), null, getValueType());
        }

        return fakeField;
    }

    @Override
    public String toString() {
        return String.valueOf(getIdentifier());
    }

    // Mark as a coded domain type

    @Override
    public final boolean isCoded() {
        return true;
    }

    @Override
    public boolean isSubtypeBased() {
        return false;
    }

    @Override
    public DataColumn asField() {
        return getField();
    }

    @Override
    public ValueList iteratorFiltered(Filter2 filter, boolean sorted) {
        return filteredIterator(filter, sorted);
    }

    @Override
    public ValueList iterator(DataSection section) {
        return iterator2(section);
    }
}
