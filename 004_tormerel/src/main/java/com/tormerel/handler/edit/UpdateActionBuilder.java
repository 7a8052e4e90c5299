/*
 * Turns the update part of an edit request into UpdateFeatureAction instances, one per feature,
 * built eagerly in the constructor. Each action carries a row builder with the new geometry and
 * attribute values, plus a where clause that selects the row by its object id. A bad feature makes
 * the immediate executor throw at once, while any other executor records the failure on an action
 * and continues.
 */
package com.tormerel.handler.edit;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.RowBufferBuilder;
import com.tormerel.edit.action.EditExecutor;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.UpdateFeatureAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.layer.MapWrapper;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.List;

public final class UpdateActionBuilder extends EditRequestContext {

    private final List actions = new ArrayList();

    public UpdateActionBuilder(ISoeContext context
            , MapWrapper workspace, FeatureTable editSession, List work, EditExecutor mode) {

        super(context, workspace, editSession, mode);

        for (Feature feature : (List<Feature>) work) {
            prepareUpdate(feature);
        }
    }

    /**
     * Geometry is optional, but attributes are required because they carry the object id. The OID
     * attribute is matched case-insensitively and used only for the where clause. Other attributes
     * are set on known fields, and unknown ones are logged and skipped. Returns the validated id,
     * or -1 when the id was never validated.
     */
    private int prepareUpdate(final Feature feature) {
        getContext().getLog().fine(ELogCategory.HANDLER, "preparing (update) edit action for the feature");
        int id = -1;
        // Created before the try so that the failure branch can wrap the same builder.
        final RowBufferBuilder rowBuilder = getEditSession().createRowBuilder();
        // prepare update feature instance
        final String idFieldName = getEditSession().getOidField().getName();
        try {
            final Type_Geometry geometry = feature.getGeometry();

            if (geometry != null) {
                rowBuilder.setProjection(getWorkspace());
                rowBuilder.setGeometry2(geometry);
            }
            if (null == feature.getAttributes())
                throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS
                        , "there are no attributes in the REST request. Feature identifier is missing. Edit (update) operation can not be executed");
            int parsedId = -1;
            for (Type_Kv kv : (List<Type_Kv>) (List) feature.getAttributes().getKvs()) {
                final String key = kv.getKey();
                final Object value = JsonFieldKeyValuesUtil.parseValue(kv.getValue());
                if (idFieldName.equalsIgnoreCase(key)) {
                    // The value must parse to an Integer, or the cast throws, which is handled
                    // like any other failure of this feature.
                    parsedId = (Integer) value;
                    continue;
                }

                final FieldInfo fieldInfo;
                if ((fieldInfo = getEditSession().getField(key)) == null) {
                    getContext().getLog().info(ELogCategory.HANDLER, "Field %s not found in the feature class, hence the field value cannot be saved when creating new feature.", key);
                    continue;
                }

                rowBuilder.setValue(fieldInfo, value, getContext());
            }
            getContext().getLog().fine(ELogCategory.HANDLER, "validating feature identifier: " + parsedId);
            LayerEditHandler.checkFeatureId(parsedId, getContext());
            // the identifier is taken over only once it has been validated
            id = parsedId;
            actions.add(new UpdateFeatureAction(rowBuilder, idFieldName + " = " + id, Integer.valueOf(id)));
        } catch (Exception e) {
            // immediate executor: fail at once; otherwise record the error and continue
            if (getEditMode() instanceof ImmediateEditExecutor) {
                throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT
                        , "failed to prepare edit (update) actions for the feature '%d'; %s", id
                        , (e.getMessage() != null ? e.getMessage() : e));
            }

            // With no OID attribute or a negative one, id is still -1 here. The failed action then
            // selects "F = -1" for an OID field F and reports -1 as its feature id.
            final UpdateFeatureAction a = new UpdateFeatureAction(rowBuilder, idFieldName + " = " + id, Integer.valueOf(id));
            a.recordFailure(e);
            actions.add(a);
        }
        return id;
    }

    public final List getActions() {
        return actions;
    }
}
