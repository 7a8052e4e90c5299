/*
 * Splits one multipart feature into separate features. The request must select exactly one id, and
 * that feature's geometry is loaded. If the geometry is a multipart collection, the geometry
 * service explodes it according to the layer's configured mode. EditorFactory then builds one
 * editor per part, and the query plus those editors go to the layer's editor from the export
 * service. The list it returns feeds the search index update and the entry edit task. Geometry
 * that is not multipart, and invalid edit values, are reported to the user as success false
 * instead of being thrown.
 */
package com.tormerel.functions.controller.e.explodemp;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EXPLODE_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EXPLODE_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.project.Explode_Multipart_Mode_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExplodeMultipartController
        extends EditProcessorBase<EDIT_EXPLODE_MP_FEATURE_Client, EXPLODE_MP_FEATURE_Client> {

    private static final long serialVersionUID = 4913987623771755457L;

    @Override
    public <T extends ServiceType> void execute(EDIT_EXPLODE_MP_FEATURE_Client request, RES_Client res,
            EditLayer<T> layer) {
        try {
            SELECTION_Client sel = request.getSELECTION();
            List<String> fids = Arrays.asList(ImageZoomResolver.splitFidset(sel));
            // Exactly one id is accepted; a fid set that yields two ids fails with a message
            // quoting the count 2 and the raw fid set.
            if (fids.size() != 1) {
                throw ThrowableUtil.create("invalid number of FIDs in request" +
                        "(expected: 1, received: " + fids.size() + ", fidset: " + sel.getFidset() + ")", null);
            }
            EditDimensionQuery query = new EditDimensionQuery(layer, fids);

            // The feature is looked up by its single id. Its geometry is read inside the inner
            // try, so an InvalidValueException from reading it is handled there.
            FeatureDescription feature = layer.getFeatureLayer().getFeatureDescription(fids.get(0));

            EXPLODE_MP_FEATURE_Client resExplode = new EXPLODE_MP_FEATURE_Client();
            // The result is attached before the geometry work so that both non-throwing failure
            // branches below can mark it as unsuccessful.
            res.setEXPLODE_MP_FEATURE(resExplode);
            IPointColl points;
            try {
                points = feature.getPoints();

                // Only multipart point collections can be exploded; every other geometry goes to
                // the else branch.
                if (points instanceof IPartCollMulti) {
                    Explode_Multipart_Mode_List explodeMode = layer.getEditLayerConfig().getExplode_Multipart_Mode();
                    List parts = MapServiceContext.getCurrent().getVectorService().getGeometryService()
                            .explodeMultipart(points, explodeMode).getGeometries();
                    List<FeatureEdit<?>> editorList = new ArrayList<>();
                    // One editor is created per resulting part, so a multipart with three parts
                    // yields three editors, all sharing the same topology assignment and the
                    // EXPLODE___MULTI_PART action. Each part is cast to IPointColl, so a part of
                    // any other type fails and is wrapped by the catch below.
                    for (int i = 0; i < parts.size(); i++) {
                        editorList.add(ApplicationLifecycle.getInjector().getInstance(EditorFactory.class)
                                .createForGeometry(layer,
                                        (IPointColl) parts.get(i),
                                        layer.getTopologyAssignment(request), EditAction.EXPLODE___MULTI_PART));
                    }

                    UserLayerEditQuery<EditDimensionQuery> edit = new UserLayerEditQuery<>(query, layer, editorList);
                    // The returned list is treated as the updated records and is passed both to
                    // the search index update and to the entry edit task.
                    List updates = MapServiceContext.getCurrent().getExportService().resolveEditor(layer)
                            .queryFeaturesByGeometry(edit,
                                    layer.getExternalApp());
                    GetImageController.requestImage(res, true);
                    resExplode.setSuccess(true);
                    updateFtsIndex(layer, updates);
                    EntryEditTask.create(EditAction.EXPLODE___MULTI_PART, layer, request,
                            resExplode, updates).run();
                } else {
                    // The user gets a message that the operation applies to multipart geometry
                    // only. The case is logged as a warning rather than thrown, so the request
                    // ends normally with success false.
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EDIT_OPERATION_MP_ONLY);
                    ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING,
                            "invalid input geometry (" + points + ")", null);
                    resExplode.setSuccess(false);
                }
            } catch (InvalidValueException e1) {
                // The user message uses the exception's error code and the layer of its record.
                // Nothing is rethrown, so the response carries success false.
                StatusTracker.getInstanceFromSession().setUserMessage(e1.getErrorCode(),
                        e1.getRecord().getLayer());
                ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", e1);
                resExplode.setSuccess(false);
            } catch (Throwable e) {
                // This wrapped exception is caught again by the outer catch and wrapped a second
                // time.
                throw ThrowableUtil.create("failed to set up the values for editing", e);
            }
        } catch (Throwable e) {
            // Also wraps the exception from the fid count check, so every failure leaves this
            // method under this message.
            throw ThrowableUtil.create("failed to process the edit operation", e);

        }
    }
}
