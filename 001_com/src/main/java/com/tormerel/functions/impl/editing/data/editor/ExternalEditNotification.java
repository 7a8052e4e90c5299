/*
 * Collects, for each object id in a list of edit results, the current values of the configured
 * input fields read from the edited layer, rendered as strings. Instances come only from the
 * Builder, whose build step calls load. buildColumns narrows the layer's columns to those named by
 * the input fields, then queryValues selects each feature by id and reads those columns. Any
 * exception during loading is logged and leaves an empty value map. Callers then read values per
 * id, check or change success flags on the results, or clear the value maps.
 */
package com.tormerel.functions.impl.editing.data.editor;

import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ExternalEditNotification {
    private UserLayerEditQuery<EditDimensionQuery> editor;
    private List<Type_Edit_Result> results;
    private ExternalappEditingFunction inputFields;

    /**
     * Object id string to input-field values; an id maps to null when no input fields were set.
     */
    private Map<String, Map<INPUTFIELD_Config, String>> values;

    private ExternalEditNotification() {

    }

    /**
     * With nothing set, buildColumns returns null and queryValues sees no results, so this yields
     * an instance with an empty mutable value map.
     */
    public static ExternalEditNotification build() {
        return new Builder().build();
    }

    public void putValues(final String featureId, final Map<INPUTFIELD_Config, String> valueMap) {
        getValues().put(featureId, valueMap);
    }

    /**
     * Returns the live map, so putValues and callers share the same entries.
     */
    public Map<String, Map<INPUTFIELD_Config, String>> getValues() {
        return values;
    }

    public Set<String> getObjectIds() {
        return getValues().keySet();
    }

    public Map<INPUTFIELD_Config, String> getValuesFor(final String objectId) {
        return getValues().get(objectId);
    }

    public boolean isSuccess(String objectId) {
        // Uses the first result whose id string matches; a null success flag or no match gives
        // false.
        for (Type_Edit_Result result : this.results) {
            if (objectId.equals(String.valueOf(result.getObjectId()))) {
                return Boolean.TRUE.equals(result.isSuccess());
            }
        }
        return false;
    }

    public void setSuccess(String objectId, Boolean success) {
        // Unlike isSuccess, this updates every matching result, not just the first.
        for (Type_Edit_Result result : this.results) {
            if (objectId.equals(String.valueOf(result.getObjectId()))) {
                result.setSuccess(success);
            }
        }
    }

    public boolean isEmpty() {
        return getValues().isEmpty();
    }

    public List<Type_Edit_Result> getResults() {
        return results;
    }

    public void clearValues() {
        // Empties each inner map but keeps its key, so getObjectIds still lists the ids and
        // isEmpty stays false when ids exist.
        for (final Map.Entry<String, Map<INPUTFIELD_Config, String>> entry : getValues().entrySet()) {
            if (null != entry.getValue()) {
                entry.getValue().clear();
            }
        }
    }

    private void onError(final Exception t) {
        Logs.FUNCTIONS_EDITING.error(t.getMessage());
        this.values = Collections.emptyMap();
    }

    void load() {
        try {
            // Columns are resolved before querying because queryValues needs them for every
            // feature select.
            this.values = queryValues(buildColumns());
        } catch (Exception e) {
            onError(e);
        }
    }

    private DataColumn[] buildColumns() {
        // Without input fields no columns are needed, and queryValues then maps each id to null.
        if (null == this.inputFields) {
            return null;
        }

        final List<? extends DataColumn> fields = this.editor.getUserLayer().getColumns();

        removeUnmatchedColumns(fields);

        // Every input field must match exactly one kept column. For example, three input fields
        // against a layer where only two column names match gives 2 versus 3 and throws, which
        // load turns into an empty value map.
        if (this.inputFields.getParameters().size() != fields.size()) {
            throw ThrowableUtil.create("failed to get values of some fields for external app editing notification, because the fields are missing in the feature layer: " + this.editor.getUserLayer().getIdentifier(), null);
        }

        return fields.toArray(new DataColumn[fields.size()]);
    }

    private void removeUnmatchedColumns(List<? extends DataColumn> fields) {
        final Iterator<? extends DataColumn> iterator = fields.iterator();
        while (iterator.hasNext()) {
            if (!containsField(this.inputFields.getParameters(),
                               iterator.next().getName())) {
                iterator.remove();
            }
        }
    }

    private static boolean containsField(final List<INPUTFIELD_Config> list, final String fieldName) {
        // A null list logs a warning and matches nothing, so every column would be removed.
        if (null == list) {
            ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "There are no (input) fields passed as argument. Field names can not be resolved here", null);
            return false;
        }

        for (INPUTFIELD_Config field : list) {
            if ((field).getInputfield().equals(fieldName)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Map<INPUTFIELD_Config, String>> queryValues(final DataColumn[] columns) {
        // A null or empty result list yields a new empty map without touching the layer.
        if (CollectionUtils.isEmpty(this.results)) {
            return new HashMap<>();
        }

        final Map<String, Map<INPUTFIELD_Config, String>> result = new HashMap<>();

        for (Type_Edit_Result typeEditResult : this.results) {
            // Results without an object id are skipped; duplicate ids overwrite the earlier entry.
            if (typeEditResult.getObjectId() == null) {
                continue;
            }

            final String objectId = String.valueOf(typeEditResult.getObjectId());
            if (null == this.inputFields) {
                result.put(objectId, null);
            } else {
                // Queries a single id with only the matched columns.
                ResultFieldsQueryConfig query = new ResultFieldsQueryConfig((MapLayer) this.editor.getUserLayer().getLayerObject(), this.editor.getUserLayer().getSource(), Collections.singletonList(objectId), Boolean.FALSE, columns);
                final Cursor cursor = this.editor.getUserLayer().getFeatureLayer().select(query);
                // A missing feature aborts the whole load, not just this id.
                if (cursor.isEmpty2()) {
                    throw ThrowableUtil.create(String.format(
                            "failed to get values for external application, because a feature with identifier %s was not found in the layer %s using query %s.",
                            new Object[]{objectId, this.editor.getUserLayer().getDisplayName(), query.getQueryOptions().toString()}));
                }

                // Only the current row of the cursor is read, since the query targets one id.
                final FeatureGeometryProvider feature = (FeatureGeometryProvider) cursor.getCurrent();
                final Map<INPUTFIELD_Config, String> valueMap = new HashMap<>();
                for (INPUTFIELD_Config field : this.inputFields.getParameters()) {
                    valueMap.put(field, getColumnValue(feature, this.editor.getUserLayer().getColumn(field.getInputfield())));
                }
                result.put(objectId, valueMap);
            }
        }
        return result;
    }

    private static String getColumnValue(final FeatureGeometryProvider feature, final DataColumn column) {
        final Object value = feature.getValue(column);
        // Null becomes an empty string. A string that Objects.isVoid reports as void also becomes
        // empty, except the literal text null in any letter case, which is returned as is.
        if (value == null) {
            return "";
        }

        final String stringValue = String.valueOf(value);
        if (Objects.isVoid(stringValue) && !"null".equalsIgnoreCase(stringValue)) {
            return "";
        }

        return stringValue;
    }

    public static class Builder {
        /**
         * The notification under construction; each setter writes into it and build returns this
         * same instance.
         */
        private final ExternalEditNotification editor = new ExternalEditNotification();

        public Builder setEditor(UserLayerEditQuery<EditDimensionQuery> editor) {
            this.editor.editor = editor;
            return this;
        }

        public Builder setResults(List<Type_Edit_Result> results) {
            // Copies the given list, so later changes to the caller's list do not reach the
            // notification.
            this.editor.results = new ArrayList<>(results);
            return this;
        }

        public Builder setInputFields(ExternalappEditingFunction inputFields) {
            this.editor.inputFields = inputFields;
            return this;
        }

        public ExternalEditNotification build() {
            // Runs load on every call, so building twice reloads the values into the same object.
            this.editor.load();
            return this.editor;
        }
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
