/*
 * Turns the create part of an edit request into insert actions, doing all the work in the
 * constructor so the list is complete once the builder exists. Each feature yields one
 * InsertFeaturesAction over a single row builder that holds its geometry and known attribute
 * values. A bad feature is handled according to the executor passed in: the immediate executor
 * throws at once, and any other executor records the failure on an action and continues.
 */
package com.tormerel.handler.edit;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.RowBufferBuilder;
import com.tormerel.edit.action.EditExecutor;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.InsertFeaturesAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.layer.MapWrapper;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CreateActionBuilder extends EditRequestContext {

    /**
     * One entry per feature in input order, whether it succeeded or failed, unless preparation
     * threw.
     */
    private final List actions = new ArrayList();

    public CreateActionBuilder(ISoeContext context, MapWrapper workspace, FeatureTable editSession, List work, EditExecutor mode) {
        super(context, workspace, editSession, mode);
        // for each feature, prepare edit action
        for (Feature feature : (List<Feature>) work) {
            getContext().getLog().fine(ELogCategory.HANDLER, "preparing edit action for the feature");
            // Created outside the try so that a failed action can still wrap this builder.
            final RowBufferBuilder rowBuilder = getEditSession().createRowBuilder();
            try {
                final Type_Geometry geometry = feature.getGeometry();
                /// geometry is required for the `Add features` operation
                if (geometry == null)
                    throw getContext().getUncheckedException(null, ELogCode.ERROR_GEOMETRY_INPUT
                            , "REST geometry is missing. cannot create new feature)");

                rowBuilder.setProjection(getWorkspace());
                rowBuilder.setGeometry2(geometry);
                // set the attribute values, skipping fields missing from the feature class
                addFieldValues(feature, rowBuilder);
                actions.add(new InsertFeaturesAction(Collections.singletonList(rowBuilder)));
            } catch (Exception e) {
                // immediate executor: fail at once; otherwise record the failure and continue
                if (getEditMode() instanceof ImmediateEditExecutor) {
                    throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT
                            , "failed to prepare edit (create) actions for the feature '%s'; %s"
                            , feature.toString(), (e.getMessage() != null ? e.getMessage() : e));
                }

                // The failed action keeps the partly filled row builder, so the feature still gets
                // an entry in the same position in the response.
                final InsertFeaturesAction a = new InsertFeaturesAction(Collections.singletonList(rowBuilder));
                a.recordFailure(e);
                actions.add(a);
            }
        }
    }

    /**
     * Attribute names with no matching field are logged and skipped. The OID attribute is skipped
     * as well, so a client-supplied id is never written to a new row.
     */
    private void addFieldValues(final Feature feature, final RowBufferBuilder rowBuilder) {
        for (Map.Entry<?, ?> e : (Set<Map.Entry<?, ?>>) LayerEditHandler.getAttributeMap(feature).entrySet()) {
            final FieldInfo fieldInfo;
            if ((fieldInfo = getEditSession().getField((String) e.getKey())) == null) {
                getContext().getLog().info(ELogCategory.HANDLER, "Field %s not found in the feature class, hence the field value cannot be saved when creating new feature.", e.getKey());
                continue;
            }

            // set the field value, but only if the field is not the OID field
            if (!fieldInfo.isObjectId()) {
                rowBuilder.setValue(fieldInfo, e.getValue(), getContext());
            }
        }
    }

    public final List getActions() {
        return actions;
    }
}
