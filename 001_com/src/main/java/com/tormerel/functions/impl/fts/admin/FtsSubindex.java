/*
 * Gathers the parts of one full-text subindex and derives from them the merged search fields,
 * result fields, sorted filter field names and a lookup summary. Every addPart call recomputes all
 * derived lists from every part collected so far, so the getters reflect the parts added through
 * addPart. Fields of different parts are merged by name, because FtsSubindexField equality
 * compares names only. Lookups that conflict between parts are logged and marked in the lookup
 * info. The subindex type, fixed by the factory methods, decides how the short name and layer name
 * are derived, and a FAKE subindex never gets search or result fields.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.fts.FtsStatisticsSource;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.ConfigLookup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Helperclass to collect the {@link FtsSubindexField}s of the parts of a subindex.
 *
 */
public class FtsSubindex {

    /**
     * Full name as passed to the factory. It may be null, which getSubindexName and
     * getEncodedSubindexName render as "<null>".
     */
    private final String subindexName;
    private final String encodedSubindexName;
    /**
     * Derived once in the constructor from the subindex type and never changed afterwards.
     */
    private final String shortSubindexName;
    private final String layerName;
    /**
     * Parts in the order they were added. The field lists, lookups and filter names below are
     * derived from all of them and rebuilt on each addPart.
     */
    private List<SubindexInfo> subindexParts;
    /**
     * Both field lists are replaced by new lists on each rebuild rather than changed in place, so
     * a list obtained earlier keeps its old content.
     */
    private List<FtsSubindexField> searchFields;
    private List<FtsSubindexField> resultFields;
    /**
     * Starts empty. After a rebuild it is "" when no merged field has a lookup and no
     * inconsistency was found.
     */
    private String lookupInfo;
    private List<ConfigLookup> lookups;
    /**
     * A TreeSet, so the names are unique and kept in natural string order, which
     * getFilterFieldNamesJoined relies on.
     */
    private Set<String> filterFieldNames;
    private final SubindexType subindexType;

    private FtsSubindex(final SubindexType subindexType, final String subindexName, String layerName, String subindexNamePrefix) {
        this.subindexName = subindexName;
        this.encodedSubindexName = FtsUtil.encodeSubindexName(subindexName);
        this.subindexParts = new ArrayList<>();
        this.searchFields = new ArrayList<>();
        this.resultFields = new ArrayList<>();
        this.lookupInfo = "";
        this.lookups = new ArrayList<>();
        this.filterFieldNames = new TreeSet<>();
        this.subindexType = subindexType;
        this.layerName = layerName;

        // GLOBAL names lose their type prefix, THEMATIC names lose the prefix passed to
        // forThematicLayer, and FAKE names are kept unchanged.
        if (subindexType == SubindexType.GLOBAL) {
            this.shortSubindexName = FieldListFormatter.stripTypePrefix(subindexName);
        } else if (subindexType == SubindexType.THEMATIC) {
            this.shortSubindexName = FieldListFormatter.stripPrefix(subindexName, subindexNamePrefix);
        } else {
            this.shortSubindexName = subindexName;
        }
    }

    public static FtsSubindex forGlobalLayer(final String subindexName) {
        // For a global subindex, the layer name is the last segment of the subindex name itself.
        final String layerName = FieldListFormatter.lastSegment(subindexName);
        return new FtsSubindex(SubindexType.GLOBAL, subindexName, layerName, null);
    }

    public static FtsSubindex forThematicLayer(final String subindexName, final String sourceLayer, final String prefix) {
        // For a thematic subindex, the layer name comes from the source layer, not from the
        // subindex name.
        final String layerName = FieldListFormatter.lastSegment(sourceLayer);
        return new FtsSubindex(SubindexType.THEMATIC, subindexName, layerName, prefix);
    }

    public static FtsSubindex forFakeLayer(final String subindexName) {
        // A FAKE subindex has an empty layer name, and its search and result fields always stay
        // empty.
        return new FtsSubindex(SubindexType.FAKE, subindexName, "", null);
    }

    /**
     * Each call redoes the full merge over all parts, so adding n parts runs the merge n times.
     * Parts added directly to the list from getSubindexParts skip this rebuild.
     */
    public void addPart(final SubindexInfo part) {
        this.subindexParts.add(part);
        collectFilterFieldNames(); //build list of filter field names
        rebuildFieldLists(); //Resultfields and searchfields 
    }

    private void collectFilterFieldNames() {
        Set<String> filterNames = new TreeSet<>();
        // Union of the filter fields of all parts. The same name coming from several parts appears
        // only once.
        for (SubindexInfo part : getSubindexParts()) {
            filterNames.addAll(part.getFilterFields());
        }
        this.filterFieldNames = filterNames;
    }

    private void rebuildFieldLists() {
        this.searchFields = new ArrayList<>();
        ArrayList<FtsSubindexField> inconsistentFields = new ArrayList<>();
        // One list collects the lookup conflicts of both the search and the result fields, so
        // buildLookupInfo can warn about both together.
        collectSearchFields(inconsistentFields);
        collectResultFields(inconsistentFields);
        // Must run last, because it reads the searchFields and resultFields that the two calls
        // above have just replaced.
        buildLookupInfo(inconsistentFields);
    }

    private void collectSearchFields(ArrayList<FtsSubindexField> inconsistentFields) {
        List<FtsSubindexField> searchFieldsLocal = new ArrayList<>();
        // A FAKE subindex skips the loop and ends with an empty search field list.
        if (this.subindexType != SubindexType.FAKE) {
            for (SubindexInfo part : getSubindexParts()) {
                List<FtsSubindexField> partFields = part.buildSearchFields(false, false);
                if (partFields != null) {
                    for (FtsSubindexField searchField : partFields) {
                        // A field is kept only if its concrete type is indexable, its name isn't
                        // reserved, and it is marked searchable.
                        if (FtsUtil.getIndexableTypes().contains(searchField.getConcreteType())) {
                            if (searchField.hasValidName()) {
                                if (searchField.isSearchable()) {
                                    if (!searchFieldsLocal.contains(searchField)) {
                                        searchFieldsLocal.add(searchField);
                                    } else { //FtsSubindexField 'equals' method compares only field names
                                        FtsSubindexField existingField = searchFieldsLocal.get(searchFieldsLocal.indexOf(searchField));
                                        // If the field kept so far has no lookup and the new one
                                        // has, the new one replaces it and moves to the end of the
                                        // list. The new one is also recorded as inconsistent,
                                        // because parts disagree on the lookup.
                                        if (existingField.getLookup() == null) {
                                            if (searchField.getLookup() != null) {
                                                searchFieldsLocal.remove(existingField);
                                                searchFieldsLocal.add(searchField);
                                                inconsistentFields.add(searchField);
                                            }
                                        } else {
                                            // If both have lookups and they differ by
                                            // ConfigLookup.equals, the first field stays in place
                                            // and only the conflict is recorded.
                                            if (!existingField.getLookup().equals(searchField.getLookup())) {
                                                inconsistentFields.add(searchField);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        this.searchFields = searchFieldsLocal;
    }

    private void collectResultFields(ArrayList<FtsSubindexField> inconsistentFields) {
        List<FtsSubindexField> resultFieldsLocal = new ArrayList<>();
        if (this.subindexType != SubindexType.FAKE) {
            // Every eligible result field goes in here, including those with the default sort
            // order. It serves only as a fallback below.
            List<FtsSubindexField> alternativeFieldsLocal = new ArrayList<>();
            for (SubindexInfo part : getSubindexParts()) {
                List<FtsSubindexField> partFields = part.buildResultFields(false);
                if (partFields != null) {
                    for (FtsSubindexField resultField : partFields) {
                        // Result fields are filtered by the searchable types, while search fields
                        // above are filtered by the indexable types.
                        if (FtsUtil.getSearchableTypes().contains(resultField.getConcreteType())) {
                            if (resultField.hasValidName()) {
                                if (resultField.isSearchable()) {
                                    alternativeFieldsLocal.add(resultField);
                                    // Only fields with an explicit sort order, meaning not 99,
                                    // become result fields. They are merged by name with the same
                                    // lookup rule as the search fields.
                                    if (resultField.getSortOrder() != FtsSubindexField.DEFAULT_SORT_ORDER) {
                                        if (!resultFieldsLocal.contains(resultField)) {
                                            resultFieldsLocal.add(resultField);
                                        } else { //FtsSubindexField 'equals' method compares only field names
                                            FtsSubindexField existingField = resultFieldsLocal.get(resultFieldsLocal.indexOf(resultField));
                                            if (existingField.getLookup() == null) {
                                                if (resultField.getLookup() != null) {
                                                    resultFieldsLocal.remove(existingField);
                                                    resultFieldsLocal.add(resultField);
                                                    inconsistentFields.add(resultField);
                                                }
                                            } else {
                                                if (!existingField.getLookup().equals(resultField.getLookup())) {
                                                    inconsistentFields.add(resultField);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If no part gives an explicit sort order, the first eligible field of the first part
            // is used. Example: A(99), B(99) gives [A]. A(99), B(3), C(1) gives [C, B] after
            // sorting.
            if (resultFieldsLocal.isEmpty() && !alternativeFieldsLocal.isEmpty()) {
                resultFieldsLocal.add(alternativeFieldsLocal.iterator().next());
            }
            // Sorts by sort order through compareTo. Collections.sort is stable, so fields with
            // equal sort orders keep their first-seen order.
            Collections.sort(resultFieldsLocal);
        }
        this.resultFields = resultFieldsLocal;
    }

    private void buildLookupInfo(ArrayList<FtsSubindexField> inconsistentFields) {
        ArrayList<FtsSubindexField> lookupFields = new ArrayList<>();
        // Search fields come first, then result fields. A field present in both lists is taken
        // once.
        for (FtsSubindexField searchField : searchFields) {
            if (searchField.getLookup() != null) {
                if (!lookupFields.contains(searchField)) {
                    lookupFields.add(searchField);
                }
            }
        }
        for (FtsSubindexField resultField : resultFields) {
            if (resultField.getLookup() != null) {
                if (!lookupFields.contains(resultField)) {
                    lookupFields.add(resultField);
                }
            }
        }
        List<ConfigLookup> theLookups = new ArrayList<>();
        StringBuilder theLookupInfo = new StringBuilder();
        for (FtsSubindexField field : lookupFields) {
            theLookups.add(field.getLookup());
            if (theLookupInfo.length() > 0) {
                theLookupInfo.append("; ");
            }
            ConfigLookup lookup = field.getLookup();
            // Each entry reads like "TOWN(-->Towns#CODE)", and entries are joined with "; ".
            theLookupInfo
                    .append(field.getFieldName() + "(-->" + lookup.getLookupSource().getDisplayName() + "#" + lookup.getValueField().getIdentifier()
                            + ")");
        }
        this.lookups = theLookups;
        // One warning is logged per recorded conflict, so a field that conflicts in several parts
        // or in both lists is warned about more than once. The marker is appended only once.
        if (!inconsistentFields.isEmpty()) {
            for (FtsSubindexField field : inconsistentFields) {
                Logs.FTS_INDEX.warn("The Lookup definitions of the field '" + field.getFieldName() + "' on the layer '" + getLayerName()
                        + "' are not consistent in all project configurations. Please compare the search configurations of the following projects: "
                        + getLayerNamesJoined());
            }
            theLookupInfo.append(" [WARNING: lookup-definitions not consistent in all projects!]");
        }
        this.lookupInfo = theLookupInfo.toString();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<SubindexInfo> getSubindexParts() {
        return this.subindexParts;
    }

    public boolean hasParts() {
        return !this.subindexParts.isEmpty();
    }

    /**
     * Reorders the parts in place but doesn't rebuild the derived lists, so field order still
     * follows the order in which parts were added.
     */
    public void sortParts() {
        Collections.sort(this.subindexParts);
    }

    public String getSubindexName() {
        if (this.subindexName == null) {
            return "<null>";
        }
        return subindexName;
    }

    public String getEncodedSubindexName() {
        if (this.encodedSubindexName == null) {
            return "<null>";
        }
        return encodedSubindexName;
    }

    public String getShortSubindexName() {
        return shortSubindexName;
    }

    public String getLayerName() {
        return layerName;
    }

    /**
     * Unique part identifiers joined by ";" with no spaces. They come from a HashSet, so their
     * order is unspecified.
     */
    public String getLayerNamesJoined() {
        Set<String> uniqueLayerNames = new HashSet<>();
        for (SubindexInfo part : getSubindexParts()) {
            uniqueLayerNames.add(part.getIdentifier());
        }
        StringBuilder layerNames = new StringBuilder();
        for (String name : uniqueLayerNames) {
            if (layerNames.length() > 0) {
                layerNames.append(";");
            }
            layerNames.append(name);
        }
        return layerNames.toString();
    }

    /**
     * Only the first part is looked at. The result is "" when there are no parts or when its
     * getDefinitionExpression2 is null.
     */
    public String getFirstPartValue() {
        String firstPartValue = "";
        for (SubindexInfo part : getSubindexParts()) {
            if (null != part.getDefinitionExpression2()) {
                firstPartValue = part.getDefinitionExpression2();
            }
            break;
        }
        return firstPartValue;
    }

    public String getLookupInfo() {
        return lookupInfo;
    }

    public List<ConfigLookup> getLookups() {
        return lookups;
    }

    public List<FtsSubindexField> getResultFields() {
        return resultFields;
    }

    public List<FtsSubindexField> getSearchFields() {
        return searchFields;
    }

    public String getResultFieldList() {
        return FieldListFormatter.format(getResultFields(), FieldListType.RESULTFIELD_LIST);
    }

    public String getSearchFieldList() {
        return FieldListFormatter.format(getSearchFields(), FieldListType.SEARCHFIELD_LIST);
    }

    public String getResultFieldNames() {
        return FieldListFormatter.formatLabels(getResultFields());
    }

    public String getSearchFieldNames() {
        return FieldListFormatter.formatLabels(getSearchFields());
    }

    /**
     * Maximum score weight of the parts, starting from 0.0, so weights of 1.5 and 2.0 give "2.0".
     * Only negative weights give "0.0", and no parts gives "".
     */
    public String getMaxVersion() {
        boolean emptyPartList = true;
        double maxVersion = 0.0D;
        for (SubindexInfo part : getSubindexParts()) {
            maxVersion = Math.max(maxVersion, part.getScoreWeight());
            emptyPartList = false;
        }
        return emptyPartList ? "" : String.valueOf(maxVersion);
    }

    public Collection<String> getFilterFieldNames() {
        return filterFieldNames;
    }

    /**
     * Returns the first part's getConcatenator2, or a single space when there are no parts.
     */
    public String getFirstPartLabel() {
        String firstPartLabel = " ";
        for (SubindexInfo part : getSubindexParts()) {
            firstPartLabel = part.getConcatenator2();
            break;
        }
        return firstPartLabel;
    }

    /**
     * Filter names joined by "," in TreeSet order, for example "AREA,CODE,TYPE". Returns "" when
     * there are none.
     */
    public String getFilterFieldNamesJoined() {
        StringBuilder filterFieldNamesJoined = new StringBuilder();
        for (String name : this.filterFieldNames) {
            if (filterFieldNamesJoined.length() > 0) {
                filterFieldNamesJoined.append(",");
            }
            filterFieldNamesJoined.append(name);
        }
        return filterFieldNamesJoined.toString();
    }

    public UserQueryLayer getTableLayer() {
        // Returns the source of the first part whose source is a UserQueryLayer. Returns null when
        // there are no parts or no part has such a source.
        for (SubindexInfo part : getSubindexParts()) {
            final UserQueryContainer container = part.getSource();
            if (container instanceof UserQueryLayer) {
                return (UserQueryLayer) container;
            } else {
                UncheckedException.ni("Creating a FTS subindex based on a table is not yet supported. Please use feature classes only.");
            }
        }
        return null;
    }

    public FtsStatisticsSource getFtsLayer() {
        UserQueryLayer layerQuery = getTableLayer();
        if (layerQuery != null) {
            ServiceSource serviceSource = layerQuery.getServiceSource();
            if (serviceSource != null) {
                // The service source is cast to ServiceDefinition. If the resolved service isn't
                // an FtsStatisticsSource, null is returned, just as when no layer or service
                // source exists.
                GisService serviceLayer = ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) serviceSource);
                if (serviceLayer != null && serviceLayer instanceof FtsStatisticsSource) {
                    return (FtsStatisticsSource) serviceLayer;
                }
            }
        }
        return null;
    }

    public SubindexType getSubindexType() {
        return subindexType;
    }

    @Override
    public String toString() {
        return "FtsSubindex [subindexName=" + subindexName + ", encodedSubindexName=" + encodedSubindexName + ", shortSubindexName=" + shortSubindexName
                + ", layerName=" + layerName + ", subindexParts=" + subindexParts + ", filterFieldNames=" + filterFieldNames + ", subindexType="
                + subindexType + "]";
    }

}
