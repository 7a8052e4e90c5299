/*
 * Fixes the order of an edit request for subclasses. execute builds the create, update and delete
 * queries through three abstract hooks. It then merges them into one EditBatch using the editor
 * that the export service resolves for the layer. Finally it passes the batch to sendResult. An
 * InvalidValueException from a builder ends the request with a user message, a warning log and
 * sendFailure. A setup error coded EDITING_ON_JOIN_FIELDS is only recorded as a layer warning, and
 * processing goes on. Every other setup or merge failure is rethrown unchecked. Because execute is
 * final, subclasses supply only the hooks.
 */
package com.tormerel.functions.controller.editing;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

public abstract class EditProcessor
        <Q extends Edit_Request,
        P extends Edit_Response>
        extends EditProcessorBase<Q, P> {

    /** serialization version */
    private static final long serialVersionUID = 8999472155818715259L;
    
    /**
     * The three query variables start as null so they stay null for every builder that has not run
     * when an exception leaves the try block.
     */
    @Override
    public final <T extends ServiceType> void execute(final Q request, final RES_Client client, final EditLayer<T> layer) {
        UserLayerEditQuery<EditDimensionQuery> createValues = null;
        UserLayerEditQuery<EditDimensionQuery> updateValues = null;
        UserLayerEditQuery<EditDimensionQuery> deleteValues = null;
        try {
            // The builders run in this order. If one throws, the values after it stay null. In the
            // join-field case below, those nulls are still handed on to mergeFeatures.
            createValues = buildCreateValues(request, layer);
            updateValues = buildUpdateValues(request, layer);
            deleteValues = buildDeleteValues(request, layer);
        } catch (final InvalidValueException invalid) {
            // The exception's error code and the alias of its record are placed on the session's
            // status tracker, so the user message names the record that held the invalid value.
            StatusTracker.getInstanceFromSession().setUserMessage(invalid.getErrorCode(), invalid.getRecord().getAlias());
            ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", invalid);
            // Return right after sendFailure, so no merge runs on partly built values.
            sendFailure(client);
            return;
        } catch (final Exception ex) {
            /* Fehler bei der Erstellung der Werte, welche in GS editiert werden sollen */
            final UncheckedException error = ThrowableUtil.create("failed to set up the values for editing", ex);
            // Only this error code is tolerated. The problem is stored as a warning on the layer
            // config, and control falls through to the merge with whatever values were built.
            if (error.isCode(LOG_ERROR_CODE.EDITING_ON_JOIN_FIELDS)) {
                layer.getEditLayerConfig().addWarning("can not set the attribute values by creating a feature on " + layer.toString(), error, null);
            } else {
                throw error;
            }
        }

        try {
            // resolveUserMessage is unboxed with booleanValue. If a subclass returns null, this
            // line throws a NullPointerException, which the catch below wraps like any other
            // failure.
            final EditBatch batch = MapServiceContext.getCurrent().getExportService().resolveEditor(layer).mergeFeatures(
                            createValues,
                            updateValues,
                            deleteValues,
                            layer.getExternalApp(),
                            resolveUserMessage().booleanValue());
            // Only reached when the merge succeeded; the batch and the original request go to the
            // subclass to build the response.
            sendResult(batch, request, client, layer);

        } catch (final Exception ex) {
            // Wraps any failure here in an unchecked exception. That covers resolving the editor,
            // merging and runtime exceptions thrown by sendResult.
            throw ThrowableUtil.create("failed to process the edit operation", ex);
        }
    }

    protected abstract <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCreateValues(final Q request, final EditLayer<T> layer);

    protected abstract <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildUpdateValues(final Q request, final EditLayer<T> layer);

    protected abstract <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildDeleteValues(final Q request, final EditLayer<T> layer);

    protected abstract <T extends ServiceType> void sendResult(final EditBatch batch, final Q request, final RES_Client client, final EditLayer<T> layer);

    protected abstract <T extends ServiceType> void sendFailure(final RES_Client client);

    /**
     *  @return flag handed to the creation of the edit batch
     */
    protected abstract Boolean resolveUserMessage();

    /**
     * True when the layer has no audit fields or when its editability reports it as not editable;
     * either condition alone is enough.
     */
    public static boolean isNothingToEdit(final EditLayer<?> layer) {
        // there is no editable attribute or the table is read only
        return layer.getAuditFields().isEmpty() || !layer.getEditability().isEditable();
    }
}
