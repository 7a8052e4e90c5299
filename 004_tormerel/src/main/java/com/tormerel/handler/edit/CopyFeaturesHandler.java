/*
 * Creates new features by copying one existing feature. The first feature in the request names the
 * base row by its object id, and each later feature becomes one insert. Each insert takes its
 * geometry from the request. Each field value comes from the request when given and otherwise from
 * the base row. All inserts are first prepared into the actions list, then run together with an
 * immediate executor, and then read back to report the new object ids. Any failure aborts the
 * whole copy, and the edit session is released on every path.
 */
package com.tormerel.handler.edit;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.feat.Array_Of_Edit_Results;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Copy_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Copy_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;
import com.tormerel.e.table.FeatureRow;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.RowBufferBuilder;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.InsertFeaturesAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.HandlerAction;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CopyFeaturesHandler extends LayerEditHandler {

    /**
     * Holds only InsertFeaturesAction instances, one per copy in request order; the response loop
     * casts each element to that type.
     */
    private final List actions = new ArrayList();

    public CopyFeaturesHandler(Type_Subrequest_Edit_Copy_Features subrequest, ISoeContext context) {
        super(subrequest, context, subrequest.getLayer_Info_Remote());
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.EDIT_COPY_FEATURES;
    }

    /**
     * Walks every field of the edit session and uses the loop index both as the field position and
     * as the column index into the base row, so the two field orders must line up. The OID, length
     * and area fields are skipped. For every other field, a value from the request wins; otherwise
     * a copyable field takes the base row's value, and a non-copyable field missing from the
     * request is left unset. Request keys must match field names exactly, as stored by
     * getAttributeMap.
     */
    private void setCopiedFields(FeatureRow targetFeature, Feature itemToCopy, RowBufferBuilder rowBuilder) {
        // get attribute map
        final Map itemToCopyValues = getAttributeMap(itemToCopy);
        for (int idx = 0; idx < editSession.getAllFields().size(); idx++) {
            final FieldInfo field = (FieldInfo) editSession.getAllFields().get(idx);
            // ignore the OID field and the shape length and area fields
            final boolean include = !(field.isObjectId()
                    || field.isLength()
                    || field.isArea());

            // copy value if instructed
            if (include) {
                // new value is provided in the REST call
                if (itemToCopyValues.containsKey(field.getName())) {
                    rowBuilder.setValue(field, itemToCopyValues.get(field.getName()), getContext());
                } else {
                    // copy old value unless instructed not to do so
                    if (field.getType().isCopyable()) {
                        // A field whose index lies past the end of the base row is logged and
                        // skipped rather than read.
                        if (!targetFeature.hasIndex(idx)) {
                            getContext().getLog().info(ELogCategory.MAP, "Field %s not found in the base feature; its index %d is greater than count of the fields in the base feature. This may be a joined field. Will be ignored", field.getName(), idx);
                        } else
                            rowBuilder.setValue(field, targetFeature.getValue(idx), getContext());
                    }
                }
            }
        }
    }

    /**
     * Finds the OID attribute by a case-insensitive name match, and the first match wins. If none
     * is present, id stays -1 and checkFeatureId rejects it. A matching value must parse to an
     * Integer, or the cast throws.
     */
    private int resolveFeatureId(Feature feature) {
        int id = -1;
        if (null == feature.getAttributes())
            throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS
                    , "there are no attributes in the REST request. Feature identifier is missing. Edit (copy) operation can not be executed");
        final String idFieldName = editSession.getOidField().getName();
        for (Type_Kv kv : (List<Type_Kv>) (List) feature.getAttributes().getKvs()) {
            final String key = kv.getKey();
            final Object value = JsonFieldKeyValuesUtil.parseValue(kv.getValue());
            if (idFieldName.equalsIgnoreCase(key)) {
                id = (Integer) value;
                break;
            }
        }
        checkFeatureId(id, getContext());
        return id;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Edit_Copy_Features();
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc _in, Type_Subresponse_Ssc _out) {
        final Type_Subrequest_Edit_Copy_Features request = (Type_Subrequest_Edit_Copy_Features) _in;
        final Type_Subresponse_Edit_Copy_Features response = (Type_Subresponse_Edit_Copy_Features) _out;

        getContext().getLog().fine(ELogCategory.HANDLER, "copying features...");
        final Array_Of_Edit_Results editResults = new Array_Of_Edit_Results();
        FeatureRow targetFeature;
        try {
            // the first feature in the request is the base one; resolve its object id
            if (request.getFeatures().getFeatures().size() < 2) {
                throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS
                        , "Copy operation with less than 2 features in the request is not supported");
            }

            int id = resolveFeatureId(request.getFeatures().getFeatures().get(0));
            getContext().getLog().fine(ELogCategory.HANDLER, "resolved feature identifier: " + id);
            // get base feature
            getContext().getLog().fine(ELogCategory.HANDLER, "getting base feature...");
            // The base row is read before any action is prepared, so a missing base aborts the
            // copy with nothing inserted.
            targetFeature = editSession.getRow(id, getContext());
            if (targetFeature == null) {
                throw getContext().getUncheckedException(null, ELogCode.ERROR_EDIT
                        , "Base feature, which should be copied, with identifier %d, can not be found. Copy operation will be abandoned", id);
            }
            getContext().getLog().fine(ELogCategory.HANDLER, "getting base feature, done!");
            // for each item in the request, copy the base one and save
            getContext().getLog().fine(ELogCategory.HANDLER, "preparing edit actions...");
            // Starts at 1 because index 0 is the base feature, which is never inserted itself.
            for (int f = 1; f < request.getFeatures().getFeatures().size(); ++f) {
                final Feature feature = request.getFeatures().getFeatures().get(f);
                getContext().getLog().fine(ELogCategory.HANDLER, "preparing (copy) edit action for the feature %s", feature.toString());
                try {
                    final RowBufferBuilder rowBuilder = editSession.createRowBuilder();
                    final Type_Geometry geometry = feature.getGeometry();
                    // geometry is required for the `Add features` operation
                    if (geometry == null)
                        throw getContext().getUncheckedException(null, ELogCode.ERROR_GEOMETRY_INPUT
                                , "REST geometry is missing. cannot copy feature)");
                    rowBuilder.setProjection(workspace);
                    rowBuilder.setGeometry2(geometry);
                    // set all fields in the row builder as per base feature
                    setCopiedFields(targetFeature, feature, rowBuilder);
                    actions.add(new InsertFeaturesAction(Collections.singletonList(rowBuilder)));
                } catch (Exception e) {
                    // Any per-feature failure ends the whole copy. The message names the feature
                    // and the cause, and the outer catch wraps it once more under ERROR_EDIT.
                    throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT
                            , "failed to prepare edit (copy) actions for the feature '%s'; %s"
                            , feature.toString(), (e.getMessage() != null ? e.getMessage() : e));
                }
            }

            getContext().getLog().fine(ELogCategory.HANDLER, "preparing edit actions, done!.");
            // apply edit pool
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (copy) actions...");
            // Copies always run with the immediate executor; there is no tolerant mode in this
            // handler.
            editSession.applyEdit(new ImmediateEditExecutor(), actions, getContext());
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (copy) actions, done!");
            // build response
            for (Object _feat : actions) {
                // put success result into the response
                final InsertFeaturesAction action = (InsertFeaturesAction) _feat;
                final Type_Edit_Result er = new Type_Edit_Result();
                // Each action wraps one row builder, so its first inserted object is taken as the
                // new row's id and the result is marked successful.
                er.setObjectId((Integer) action.getInsertedObjects().get(0));
                er.setSuccess(Boolean.TRUE);
                editResults.getEdit_Results().add(er);
            }
            response.setAddResults(editResults);
        } catch (Exception e) {
            throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT
                    , "failed to copy (add) features");
        } finally {
            // Releases the edit session whether the copy succeeded or threw.
            closeEditSession();
            getContext().getLog().fine(ELogCategory.HANDLER, "copying features, done!");
        }
    }
}
