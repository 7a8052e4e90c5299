/*
 * Renders the response for a single feature on behalf of an EditFeatureRenderer held as delegate.
 * It advances the cursor once, turns the current row into an edit record through the edit service,
 * and puts the record's values into the EditSession singleton. It then adds each edit field that
 * the value source reports as visible to the response builder. Each added field carries the
 * record's value and a value resolved from the raw row, with missing values replaced by a default
 * created for the field's data type.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request_Feature;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.data.recordsets.EditSession;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.record.EditRecord;
import com.tormerel.functions.impl.editing.data.record.ValueFormatter;
import com.tormerel.functions.impl.editing.response.render.builder.FeatureResponseBuilder;
import com.tormerel.functions.impl.editing.response.render.field.DefaultFieldValueSource;
import com.tormerel.functions.impl.editing.response.render.field.FieldValueSource;
import com.tormerel.functions.impl.editing.response.render.field.FieldValueState;
import com.tormerel.functions.impl.filter.ValueMode;

class SingleFeatureRenderer<Q extends Edit_Request_Feature> extends DelegateHolder<EditFeatureRenderer<Q>> {
    protected SingleFeatureRenderer(final EditFeatureRenderer<Q> delegate) {
        super(delegate);
    }

    protected <T extends ServiceMarker> void renderSingleFeature(Cursor cursor, EditableLayer<T> editLayer,
                                                                 FeatureResponseBuilder<Q, EDIT_FEATURES_Client, T> responseBuilder) {
        getDelegate().getRenderLog().trace(() -> "Rendering the 'single feature' response...");
        // Must run before current(); only the row reached by this single advance is rendered, and
        // any further rows are left untouched by this method.
        cursor.advance();

        final Row queryFeature = getDelegate().getFieldValue(cursor.current());
        final EditRecord objectFeature = EditFeatureRenderer.getEditService().createRecord(getDelegate().getLayer(), queryFeature);

        // Puts the record's values into the EditSession singleton, which is shared state outside
        // this renderer.
        EditSession.getInstance().setValues(objectFeature);
        // The read-only flag is derived from the raw row and decides, together with the feature,
        // which state each field reports.
        final FieldValueSource valueSource = new DefaultFieldValueSource<>(getDelegate().getFeature(),
            getDelegate().isReadOnly(queryFeature));

        // Iterates the layer's getEditFields, so a filtering layer such as EditFieldFilteredLayer
        // limits what is rendered; fields reported as not visible are skipped entirely.
        for (EditableField<T> editField : editLayer.getEditFields()) {
            final FieldValueState fieldState = valueSource.getState(editField);
            if (fieldState.isVisible()) {
                getDelegate().getRenderLog().trace(() -> "Adding field " + editField.getFieldName() + "...");
                responseBuilder.addField(editField, fieldState, objectFeature.getValue(editField),
                    resolveFieldValue(queryFeature, editField));
            }
        }
    }

    /**
     * Replace values which could not be found with empty values.
     *
     * @param queryFeature db feature (result of the query)
     * @param editField edit field
     * @param <T> service kind
     * @return resolved value
     */
    private <T extends ServiceMarker> Object resolveFieldValue(final Row queryFeature, EditableField<T> editField) {
        final Object value = getDelegate().readValue(queryFeature, editField);
        // Fields with a default value keep the raw value; only fields without a default get the
        // value formatted for the field.
        final Object resolvedValue = editField.getDefaultValue() == null
            ? ValueFormatter.format(editField, value)
            : value;

        // A null result is replaced by a value created for the field's data type in DEFAULT mode,
        // so the builder gets that value instead of null.
        return resolvedValue == null
            ? editField.createValue(editField.getDataType(), ValueMode.DEFAULT)
            : resolvedValue;
    }
}
