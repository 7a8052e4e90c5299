/*
 * Shared base for edit request handlers. process casts the incoming request to Q and calls handle.
 * handle resets the EditRecordManager instance first, then resolves the edit layer from the
 * request's selection and calls the subclass's execute. The class also provides helpers for
 * building and applying edits. They schedule full-text index delta updates for edited object ids
 * and pick a snap query or an id-based feature query. They also find the query layer the user may
 * display, join hierarchy child identifiers, check a value against its domain range and wrap a
 * single edit in a list.
 */
package com.tormerel.functions.controller.editing;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.FieldDomain;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.filter.HierarchyType;
import com.tormerel.functions.impl.editing.data.fields.type.EditField;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.EditSnapQuery;
import com.tormerel.functions.impl.fts.FtsQueries;
import com.tormerel.functions.impl.fts.admin.SubindexManager;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.EditRecordManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/** Request handler needs the same edit context.
  */
public abstract class EditProcessorBase
        <Q extends Edit_Request,
        P extends Edit_Response>
        extends AbstractRequestHandler {

    /** serialization version */
    private static final long serialVersionUID = -7267869484982124916L;

    /**
     * Placed between child identifiers in joinIdentifiers; with only one child, no separator
     * appears.
     */
    private static final String SEPARATOR = ";";

    /** {@inheritDoc} */
    @Override
    public void process(final Request request, final RES_Client client) {
        // The cast is unchecked because Q is erased at runtime, so a request of the wrong type is
        // not detected at this point.
        handle((Q) request, client);
    }

    public final void handle(final Q request, final RES_Client client) {
        // The reset comes before both layer resolution and execute, so the subclass always starts
        // on a freshly reset context.
        prepareContext(EditRecordManager.getInstance());
        execute(request, client, resolveLayer(request));
    }

    public abstract <T extends ServiceType> void execute(Q request, RES_Client client, EditLayer<T> layer);

    /**
     * Prepares the edit context before the request is executed.
     * @param context edit context to reset
     */
    protected void prepareContext(final EditRecordManager context) {
        context.reset();
    }

    protected EditLayer<?> resolveLayer(final Q request) {
        final SELECTION_Client selection;
        // Create requests carry a list of creations, and only the selection of the first entry
        // decides the layer. An empty list makes get(0) throw IndexOutOfBoundsException.
        if (request instanceof EDIT_CREATE_FEATURES_Client) {
            selection = ((EDIT_CREATE_FEATURES_Client) request).getEDIT_CREATE_FEATURES().get(0).getSELECTION();
        } else {
            selection = request.getSELECTION();
        }
        // The layer id from the selection is wrapped as a text identifier before the lookup of an
        // allowed edit layer.
        return EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(selection.getLayerid()));
    }

    /**
     * Update FtsIndex (delete, create and modify entries)
     * 
     * @param userLayerEdit
     *            edited layer
     * @param resultOfEditItems
     *            results of the edit actions
     */
    protected void updateFtsIndex(final EditLayer<?> userLayerEdit, final List<EditItem> resultOfEditItems) {
        // Null or empty results return here, before a timed action is created or the status
        // tracker is touched.
        if (resultOfEditItems==null || resultOfEditItems.isEmpty()){
        	// nothing was edited
        	return;
        }
        TimedAction timedAction=new TimedAction("FTS-Index delta change", Logs.FTS_INDEX);
        StatusTracker status=null;
        boolean quiet=false;
        try{
            // The tracker's quiet flag is saved and then forced on for the update. The finally
            // block puts the saved value back, whether the update succeeds or fails.
            status=StatusTracker.getInstanceFromSession();
            if (status!=null){
                quiet = status.isQuiet();
                status.setQuiet(true);
            }
            // Both a global and a thematic index name are looked up for the layer. Each non-void
            // name receives the same changes, so one edit can be scheduled in up to two indexes.
            if (FtsSettings.isEnabled()) {
                String name=FtsQueries.findGlobalName(userLayerEdit.getFeatureLayer());
                if (!Objects.isVoid(name)){    
                    applyIndexChanges(resultOfEditItems, name);
                }
                name=FtsQueries.findThematicName(userLayerEdit.getFeatureLayer());
                if (!Objects.isVoid(name)){
                    applyIndexChanges(resultOfEditItems, name);
                }
            } else {
                timedAction.record("No update to FTS-Index possible, because full text search is not configured in the application");
            }
        }catch (Exception e){
            // Any failure is logged with the FTS_WARNING code and recorded on the timed action at
            // info level instead of being rethrown, so an index problem does not fail the edit
            // itself.
            final UncheckedException cause=ThrowableUtil.create(
                    "Failed to perform a delta update on the full-text search index upon record changes by webediting." 
                    + " (userLayerEdit='" + userLayerEdit.getIdentifier()+"'", e, LOG_ERROR_CODE.FTS_WARNING);
            cause.log();
            timedAction.setInfoLevel();
            timedAction.record(cause.getLocalizedMessage());
        }finally{
            if (status!=null){
                status.setQuiet(quiet);
            }
            // report runs on every path, including the case where full-text search is disabled.
            timedAction.report();
        }
    }

    /**
     * Executes the delta index update for each {@link EditItem} in the given {@link List}
     * 
     * @param resultOfEditItems
     * @param indexName
     */
    private static void applyIndexChanges(final List<EditItem> resultOfEditItems, final String indexName) {
        // Changes are scheduled item by item. If an item lacks a notification, the method throws
        // at that point, and the changes already scheduled for earlier items stay scheduled.
        for (EditItem aBatch: resultOfEditItems){
            if (aBatch.getNotification()!=null){
                for (String objectId : aBatch.getNotification().getObjectIds()) {
                    // Object ids must be integer text. For example, "42" becomes 42, while a
                    // non-numeric id throws NumberFormatException and ends the loop.
                    final int oid = Integer.parseInt(objectId);
                    // DELETE schedules a delta delete. CREATE and UPDATE share a single delta
                    // edit. Any other action throws.
                    switch (aBatch.getAction()) {
                        case DELETE:
                            SubindexManager.getInstance().scheduleDeltaDelete(indexName, oid);
                            break;
                        case CREATE:
                        case UPDATE:
                            SubindexManager.getInstance().scheduleDeltaEdit(indexName, oid);
                            break;
                        default:
                            throw UncheckedException.ni("resultOfEditAction code could not be recognized");
                    }
                }
            }else{
                throw UncheckedException.ni("objectId not found in the resultOfEditAction");
            }
        }  
    }

    protected <T extends ServiceType> AbstractQueryFunction<EditField> createFeatureSet(final EditLayer<T> layer, final SELECTION_Client client) {
        final IPointColl geometry = ImageZoomResolver.parseGeometry(client);
        final String[] tokens = ImageZoomResolver.splitFidset(client);
        // Geometry takes precedence. When both a geometry and fid tokens are present, a snap query
        // is built and the tokens are ignored.
        if (geometry != null) {
            return new EditSnapQuery(layer);
        } else if (!Objects.isVoid(tokens)) {
            final List<String> oids = new ArrayList<String>();
            for (String token : tokens) {
                // Example: the token "12_CRK_34_CRK_56" splits into three parts, and 56 is kept as
                // the oid; a token without the marker is kept whole.
                final String[] values = token.split("_CRK_");
                // the oid is the last part of each token
                oids.add(values[values.length - 1]);
            }
            return new EditDimensionQuery(layer, oids);
        }
        // Reached only when there is no geometry and the token array is void, so the request
        // cannot name any features.
        throw ThrowableUtil.create("one of geometry or fidset must be set in a get feature request", null);
    }

    public static UserQueryLayer findAllowedQuery(final TextIdentifier layerId) {
        // The layer config is found from the current project session and compared with equals
        // against each allowed query layer's config.
        final LAYER_Config layerConfig = ProjectSession.getCurrent().getProject().findLayerConfig(layerId);

        // Only query layers the current user may DISPLAY are considered, and the first one whose
        // config matches is taken.
        final List<UserQueryLayer> editableLayers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY);
        UserQueryLayer userLayer = null;
        for (final UserQueryLayer each : editableLayers) {
                if (layerConfig.equals(each.getConfig4())) {
                        userLayer = each;
                        break;
                }
        }

        if (userLayer != null) {
                return userLayer;
        } else {
                // With no match this throws, so callers never receive null from this method.
                throw ThrowableUtil.create("user is not allowed to see the layer (" + layerId + ")", null);
        }
    }

    /**
     * Gathers the value-identifiers of all {@link EditField}s, which depend of the passed field
     * @param superiorField relations to children to find
     * @param layer container of children fields
     * @return hierarchy separated by semicolons
     */
    public static <T extends ServiceType> String joinIdentifiers(
            final EditLayer<T> layer, 
            final EditInputField<T> superiorField, 
            final HierarchyType type) {
        // Children a, b and c give "a;b;c". A null or empty children list gives null, not an empty
        // string.
        final List<EditInputField<T>> children = layer.getHierarchyChildren(superiorField, type);
        if (CollectionUtils.isNotEmpty(children)) {
            final StringBuilder b = new StringBuilder();
            for (final EditInputField each : children) {
                if (b.length() > 0) {
                    b.append(SEPARATOR);
                }
                b.append(each.getIdentifier());
            }
            return b.toString();
        }
        return null;
    }

    /**
     * Checks the value of the given field against the range of its domain.
     * The range may depend on the value of a super type field.
     * @param va
     * @param field
     * @param layer
     * @param oids
     */
    protected static void checkRange(final FeatureEdit<?> va, final EditInputField<?> field, final EditLayer<?> layer, final List<String> oids) {
        // limits stays null when the field has no range domain, and then no value is checked.
        Range limits = null;
        final FieldDomain domain = field.getRangeDomain();
        // the domain range might depend on a super type
        if (domain != null) {
            if (!domain.isDependent()) {
                limits = domain.getRange();
            } else { // restrict the range by the dependent value
                // For a dependent domain, the range is chosen by the label of a super type field's
                // value, looked up through that column's domain.
                final DataColumn supertypeColumn = layer.getFeatureLayer().getColumn(domain.getFieldName());
                String supertypeValue = null;

                final EditInputField<?> superField = va.getField(domain.getFieldName());
                // Prefer the super value already present in the edit. Only if the edit lacks that
                // column is the stored record read from the given oids.
                if (va.hasColumn(superField.getName())) {
                    // use the key from the record visualized on the client
                    final String superCode = String.valueOf(va.getValue((DataColumn) superField));
                    supertypeValue = supertypeColumn.getDomain().getLabel(superCode);
                } else if (oids != null && !oids.isEmpty()) {
                    // the super type value was not available on the client, search the requested record
                    try {
                        // The record is loaded from oids; when there are several, only the row
                        // returned by getCurrent is used.
                        final ResultFieldsQueryConfig query = new ResultFieldsQueryConfig(layer.getFeatureLayer(), layer.getSource(), oids, false, supertypeColumn);
                        supertypeValue = supertypeColumn.getDomain().getLabel(String.valueOf(layer.getFeatureLayer().select(query).getCurrent().getValue(supertypeColumn)));
                    } catch (final Exception ex) {
                        // The original exception is passed to ErrorHandler2 before the new error
                        // is thrown. The new error carries no cause.
                        ErrorHandler2.handleThrowable(ex);
                        throw ThrowableUtil.create("Failed to retrieve the record with oid '" + oids + "' to get the suptype value (field '" + domain.getFieldName()
                                + "') for checking the range ", null);
                    }
                }
                // If neither source supplied a value, supertypeValue is null and String.valueOf
                // turns it into the text "null", which then becomes the key passed to getRange.
                limits = domain.getRange(String.valueOf(supertypeValue));
            }
        }

        if (limits != null) {
            final Object value = va.getValue((DataColumn) field);
            // A null value is not checked. A value outside the limits throws InvalidValueException
            // carrying the range text. EditProcessor.execute turns that exception into a user
            // message and a failure response.
            if (value != null && !limits.containsNumber(value)) {
                // provide a way to the exception to access the locals of the range-resolving - for user friendly msgs
                final String ranges = limits.toString();
                throw new InvalidValueException(field, value, CLIENT_ERROR_CODE.INVALID_OUT_OF_RANGE, ranges);
            }
        }
    }

    /**
     * Returns a new mutable list holding just the given edit; a null argument is added as a null
     * element.
     */
    public static List<FeatureEdit<?>> wrapInList(final FeatureEdit<?> toWrap) {
        final List<FeatureEdit<?>> result = new ArrayList<FeatureEdit<?>>();
        result.add(toWrap);
        return result;
    }
}
