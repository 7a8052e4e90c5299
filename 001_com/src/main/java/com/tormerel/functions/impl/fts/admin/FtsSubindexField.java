/*
 * Describes one field of a subindex: its name, concrete type, searchable and external-only flags,
 * numeric sort order and optional lookup. Equality and hashCode use the name only, so list
 * operations such as contains and indexOf in FtsSubindex merge fields of the same name. compareTo
 * orders fields by sort order. createFields turns search field configs, result field configs or
 * data columns into fields, taking the name, type and hidden flag from the layer and the lookup
 * from the column domain. The four type predicates sort concrete types into usable and unusable
 * ones and fail on any other type.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.lookup.ConfigLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Field of a subindex with its type, sort order and lookup. Equality is based on the {@link #fieldName} only, ordering on the sort order.
 *
 */
public class FtsSubindexField implements Comparable {

    /**
     * FtsSubindex treats this value as "no explicit sort order" for result fields, and toString
     * prints it as an empty string.
     */
    public static final int DEFAULT_SORT_ORDER = 99;
    private String fieldName;
    private EConcreteType concreteType;
    private boolean searchable;
    private boolean externalOnly;
    private int sortOrder;
    private ConfigLookup lookup;

    public FtsSubindexField(String fieldName, String sortOrderObject, EConcreteType concreteType, boolean searchable, boolean externalOnly,
            ConfigLookup lookup) {
        this.fieldName = fieldName;
        this.concreteType = concreteType;
        this.searchable = searchable;
        this.externalOnly = externalOnly;
        this.lookup = lookup;

        // a sort order which is no number falls back to the default
        int sortOrderTemp = DEFAULT_SORT_ORDER;
        // A null or non-numeric text makes parseInt throw NumberFormatException, which leaves the
        // default. For example, "5" gives 5, while "x" or null gives 99.
        try {
            sortOrderTemp = Integer.parseInt(sortOrderObject);
        } catch (NumberFormatException nfe) {
        }
        this.sortOrder = sortOrderTemp;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public boolean isSearchable() {
        return this.searchable;
    }

    public boolean isExternalOnly() {
        return this.externalOnly;
    }

    public EConcreteType getConcreteType() {
        return this.concreteType;
    }

    /**
     * Returns false for names that ParameterColumn treats as reserved. FtsSubindex drops such
     * fields from both field lists.
     */
    public boolean hasValidName() {
        return !ParameterColumn.isReservedField(fieldName);
    }

    public ConfigLookup getLookup() {
        return lookup;
    }

    /**
     * Like equals, hashCode uses the field name only, so fields of the same name with different
     * orders hash alike in hash-based collections.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends only on the name. A null name gives 31, and any other name gives 31 +
        // name.hashCode().
        result = prime * result + ((this.fieldName == null) ? 0 : this.fieldName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so an instance of a subclass is never equal to an
        // FtsSubindexField.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FtsSubindexField other = (FtsSubindexField) obj;
        if (fieldName == null) {
            if (other.fieldName != null) {
                return false;
            }
        } else if (!fieldName.equals(other.fieldName)) {
            return false;
        }
        return true;
    }

    /**
     * Two fields with the same name compare as 0 whatever their orders. Two fields with different
     * names and equal orders also give 0. For example, A(1) vs B(3) gives -1, and A(1) vs A(3)
     * gives 0.
     */
    public int compareSortOrder(FtsSubindexField ftsSubindexField) {
        int result = 0; //equal names and equal sort orders
        if (this.equals(ftsSubindexField)) {
            result = 0;
        } else if (sortOrder < ftsSubindexField.sortOrder) {
            result = -1;
        } else if (sortOrder > ftsSubindexField.sortOrder) {
            result = +1; // the other is greater
        }
        return result;
    }

    @Override
    public String toString() {
        // The default order 99 is left out of the text, so only explicit orders show up.
        String sortOrderString = "";
        if (this.sortOrder != DEFAULT_SORT_ORDER) {
            sortOrderString = String.valueOf(this.sortOrder);
        }
        return "FtsSubindexField [name=" + this.fieldName + ", sortorder=" + sortOrderString + ", lookup=" + lookup + "]";
    }

    /**
     * Converts the configured search fields, result fields or columns into {@link FtsSubindexField}s of the given layer.<br>
     * A field which does not exist in the layer gets a warning on its configuration and is only kept, as not searchable field, if
     * showAllSelectfields is set.
     * @param fields a list of {@link SEARCHFIELD_Config}, {@link RESULTFIELD_Config} or {@link DataColumn} objects
     * @param userQueryLayer the layer containing the fields
     * @param showAllSelectfields whether hidden and missing fields are kept as well
     * @return the created fields
     */
    public static List<FtsSubindexField> createFields(List<?> fields, UserQueryContainer userQueryLayer, boolean showAllSelectfields) {
        List<FtsSubindexField> result = new ArrayList<FtsSubindexField>();
        if (fields != null) {
            for (Object object : fields) {
                LocalizedConfigParameter localConfig = null;
                String fieldName = null;
                String sortOrder = String.valueOf(DEFAULT_SORT_ORDER);
                boolean exclusivelyForExternalSource = false;
                // Search field configs keep the default order 99 and carry the external-only flag.
                // Result field configs bring their own order text and are never external-only.
                if (object instanceof SEARCHFIELD_Config) {
                    SEARCHFIELD_Config searchField = (SEARCHFIELD_Config) object;
                    localConfig = searchField;
                    fieldName = searchField.getSelfield();
                    exclusivelyForExternalSource = searchField.isExternalcall_Only();
                } else if (object instanceof RESULTFIELD_Config) {
                    RESULTFIELD_Config resultField = (RESULTFIELD_Config) object;
                    localConfig = resultField;
                    fieldName = resultField.getSelfield();
                    sortOrder = resultField.getSortorder();
                } else if (object instanceof DataColumn) {
                    // A plain column has no config object, so a failure for it below records no
                    // warning.
                    DataColumn column = (DataColumn) object;
                    fieldName = column.getName();
                } else {
                    throw UncheckedException.ni("unexpected type " + object.getClass().getName() + ". "
                            + "Only 'SEARCHFIELD_Config', 'RESULTFIELD_Config' or 'Column' is supported.");
                }

                try {
                    // Any exception while resolving the column, its domain or the layer field is
                    // handled by the catch below as a field that no longer exists.
                    CodedValueDomain codedValueDomain = userQueryLayer.getColumn(fieldName).getDomain();
                    ConfigLookup lookup = null;
                    if (codedValueDomain instanceof ConfigLookup) {
                        lookup = (ConfigLookup) codedValueDomain;
                    }
                    // Reserved names are skipped without a warning, even when showAllSelectfields
                    // is set.
                    if (!ParameterColumn.isReservedField(fieldName)) {
                        MapLayer mapLayer = (MapLayer) userQueryLayer.getApplicationLayer();
                        LayerField serviceLayerField = mapLayer.getColumn(fieldName);
                        if (showAllSelectfields || !serviceLayerField.isHidden()) {
                            // The name and type are taken from the layer field rather than from
                            // the config. Such fields are always created as searchable.
                            FtsSubindexField field = new FtsSubindexField(serviceLayerField.getName(), sortOrder, serviceLayerField.getFieldType(), true,
                                    exclusivelyForExternalSource, lookup);
                            result.add(field);
                        }
                    }
                } catch (Exception e) {
                    //the field is no longer available
                    String message = "The configured field (" + fieldName + ") does not exist in the layer ("
                            + FtsUtil.getSubindexIdentifier(userQueryLayer.getApplicationLayer())
                            + "). It will therefore be neglected for the full-text search.";
                    if (localConfig != null) {
                        // Checked so that a config object that already carries an FTS warning
                        // doesn't get it again.
                        if (!localConfig.hasWarning(LOG_ERROR_CODE.FTS_WARNING)) {
                            //add the warning just once
                            localConfig.addWarning(message, e, LOG_ERROR_CODE.FTS_WARNING);
                        }
                    }
                    if (showAllSelectfields) {
                        // The placeholder has no type, isn't searchable and has no lookup. Because
                        // its type is null, calling the is...Type methods on it would throw a
                        // NullPointerException from the switch.
                        FtsSubindexField field = new FtsSubindexField(fieldName, String.valueOf(DEFAULT_SORT_ORDER), null, false, false, null);
                        result.add(field);
                    }
                }
            }
        }
        return result;
    }

    public boolean isSearchableType() {
        boolean searchable = true;
        // GLOBALID, GUID, OID and DATE give false, and SINGLE, DOUBLE, INTEGER, SMALL_INTEGER and
        // STRING give true. The other three predicates below use the same split.
        switch (concreteType) {
            case GLOBALID:
            case GUID:
            case OID:
            case DATE:
                searchable = false;
                break;
            case SINGLE:
            case DOUBLE:
            case INTEGER:
            case SMALL_INTEGER:
            case STRING:
                break;
            default:
                // Any other concrete type is reported as an unchecked error instead of returning a
                // result.
                throw UncheckedException
                        .ns("unexpected type for concreteType: field '" + getFieldName() + "', concreteType '" + concreteType + "'");
        }
        return searchable;
    }

    public boolean isIndexableType() {
        boolean indexable = true;
        switch (concreteType) {
            case GLOBALID:
            case GUID:
            case OID:
            case DATE:
                indexable = false;
                break;
            case SINGLE:
            case DOUBLE:
            case INTEGER:
            case SMALL_INTEGER:
            case STRING:
                break;
            default:
                throw UncheckedException
                        .ns("unexpected type for concreteType: field '" + getFieldName() + "', concreteType '" + concreteType + "'");
        }
        return indexable;
    }

    public boolean isFilterableType() {
        boolean filterable = true;
        switch (concreteType) {
            case GLOBALID:
            case GUID:
            case OID:
            case DATE:
                filterable = false;
                break;
            case SINGLE:
            case DOUBLE:
            case INTEGER:
            case SMALL_INTEGER:
            case STRING:
                break;
            default:
                throw UncheckedException
                        .ns("unexpected type for concreteType: field '" + getFieldName() + "', concreteType '" + concreteType + "'");
        }
        return filterable;
    }

    public boolean isComparableType() {
        boolean comparable = true;
        switch (concreteType) {
            case GLOBALID:
            case GUID:
            case OID:
            case DATE:
                comparable = false;
                break;
            case SINGLE:
            case DOUBLE:
            case INTEGER:
            case SMALL_INTEGER:
            case STRING:
                break;
            default:
                throw UncheckedException
                        .ns("unexpected type for concreteType: field '" + getFieldName() + "', concreteType '" + concreteType + "'");
        }
        return comparable;
    }

    @Override
    public int compareTo(Object o) {
        // Casts its argument, so comparing with anything other than an FtsSubindexField throws a
        // ClassCastException.
        return this.compareSortOrder((FtsSubindexField) o);
    }

}
