package com.tormerel.functions.controller.assignfeature;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.ASSIGN_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_ASSIGN_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.dataset.Dataset;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.UserSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.AbstractEditController;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.data.layer.user.UserLayers;
import com.tormerel.functions.geoserver.GeoServer;
import com.tormerel.functions.geoserver.MapQuery;
import com.tormerel.functions.geoserver.MapQueryProvider;
import com.tormerel.functions.geoserver.MapServerConnection;
import com.tormerel.functions.geoserver.agsrest.layer.id.LayerId;
import com.tormerel.functions.geoserver.agsrest.layer.id.LayerIdParser;
import com.tormerel.functions.geoserver.model.FeatureType;
import com.tormerel.functions.impl.RetrievalInfo;
import com.tormerel.functions.impl.editing.action.coordinator.CoordinatorEntry;
import com.tormerel.functions.impl.editing.data.EditManager;
import com.tormerel.functions.impl.editing.data.editor.FeatureEditor;
import com.tormerel.functions.impl.editing.data.editor.FeatureEditorFactory;
import com.tormerel.functions.impl.editing.data.editor.InvalidEditException;
import com.tormerel.functions.impl.editing.data.fields.EditColumn;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.selection.fid.FidSelection;
import com.tormerel.functions.impl.querying.builder.QueryBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

/**
 * This class handles the assign edit.
 * <p>
 * The assign configuration of the source user layer names a reference search field and a target
 * field. The value of the reference search field of the selected source feature is written into
 * the target field of the selected target feature.
 * </p>
 */
public class AssignFeatureController extends AbstractEditController<EDIT_ASSIGN_FEATURE_Client, ASSIGN_FEATURE_Client> {

	/**
	 * Used to resolve the source user layer with DISPLAY authorization.
	 */
	private final UserLayers userLayers;

    /**
     * @param editor should not be <code>null</code>
     * @param userLayers should not be <code>null</code>
     */
    @Inject
    public AssignFeatureController(EditManager editor, UserLayers userLayers) {
        super(editor);
        this.userLayers = userLayers;
    }

    @Override
    protected LayerId getTargetLayerId(EDIT_ASSIGN_FEATURE_Client request) {
        return LayerIdParser.parse(request.getTarget_Layerid());
    }

    /**
     * The source layer id comes from the request, separate from the target layer id used for
     * editing.
     */
    private static LayerId getSourceLayer(EDIT_ASSIGN_FEATURE_Client request) {
        return LayerIdParser.parse(request.getSource_Layerid());
    }

    @Override
    public void processEdit(EDIT_ASSIGN_FEATURE_Client request, RES_Client response) {
        // retrieve the target layer whose features are maybe edited
        EditLayer targetLayer = getTargetLayer(request);

        // container to store the current actions result
        ASSIGN_FEATURE_Client actionResponse = new ASSIGN_FEATURE_Client();
        // The response container is attached before any work, so the response carries an
        // ASSIGN_FEATURE entry even when the edit later fails as invalid.
        response.setASSIGN_FEATURE(actionResponse);

        try {
            // retrieve the user layer which is the 'selection' for the assign edit
            // and has the search field configured
        	UserLayer sourceLayer = userLayers.getUserLayer(getSourceLayer(request), EAuthorizableAction.DISPLAY);

            // retrieve the required values for the assign action from the configuration
            String refSearchFieldName = getSearchFieldName(sourceLayer);
            String targetFcFieldName = getTargetFcFieldName(sourceLayer);

            // retrieve the columns for the names
            Column refSearchFieldCol = (sourceLayer == null) ? null : sourceLayer.getColumn(refSearchFieldName);
            // Both column lookups tolerate a null layer so that every missing piece can be
            // reported together in the single exception below instead of failing on the first
            // null.
            Column targetFcFieldCol = (targetLayer == null) ? null : targetLayer.getColumn(targetFcFieldName);

            // check if the configuration and retrieved elements can be found within the selected layers
            if (null == sourceLayer || null == targetLayer || null == refSearchFieldName
                    || null == refSearchFieldCol || null == targetFcFieldName || null == targetFcFieldCol) {

                // one of the required configuration elements does not exist, maybe a configuration is broken
                throw new UncheckedException("failed to complete the assign action, " +
                    "some configuration elements are invalid: " +
                    "sourceLayer=" + sourceLayer + ", " +
                    "targetLayer=" + targetLayer + ", " +
                    "refSearchFieldName=" + refSearchFieldName + ", " +
                    "refSearchFieldCol=" + refSearchFieldCol + ", " +
                    "targetFcFieldName=" + targetFcFieldName + ", " +
                    "targetFcFieldCol=" + targetFcFieldCol, null, LOG_ERROR_CODE.ASSIGN_ACTION_FAILED);
            }

            // The source query is restricted to the one requested object id and to the reference
            // search field column only.
            RetrievalInfo sourceRetrievalInfo = new RetrievalInfo(
            		sourceLayer.getLayerName(),
            		sourceLayer.getConnection(),
                    Collections.singletonList(request.getSource_Objectid()),
                    false,
                    Arrays.asList(refSearchFieldCol));

            // read the value of the reference search field from the source feature
            MapQuery sourceQuery = (MapQuery) MapQueryProvider.INSTANCE.getMapQuery((MapServerConnection) sourceLayer.getConnection());
            // The result map is keyed by the same RetrievalInfo instance that built the query, so
            // the lookup depends on passing that instance back.
            Dataset sourceFeatureData = (Dataset) sourceQuery.query(QueryBuilder.build(sourceRetrievalInfo)).get(sourceRetrievalInfo);
            // Only the first row is read, as the query names a single object id. A null cell
            // stays a null value, so the non nullable check in createEditor sees it as missing.
            String newFieldValue = Objects.toString(sourceFeatureData.getFirstRow().getValue(refSearchFieldCol), null);

            // select the target feature which receives the value
            FidSelection dataSelection = new FidSelection(
                    targetLayer, Collections.singletonList(request.getTarget_Objectid()));

            // prepare the assign editor
            FeatureEditor editor = createEditor(targetLayer, targetFcFieldName, newFieldValue);

            // create the edit coordinator entry for the editor and the selection
            CoordinatorEntry coordinatorEntry = new CoordinatorEntry<>(dataSelection, targetLayer, AbstractEditController.toEditOperation(editor));

            // hand over the editor to the editing module
            GeoServer.getInstance().getEditCoordinators().getCoordinator(targetLayer).update(
                    coordinatorEntry, targetLayer.getContext());

            // Success is reported only after the coordinator update returned without an exception.
            actionResponse.setSuccess(true);
        } catch (InvalidEditException ex) {
            // An invalid edit is not rethrown; the user receives its message in the session of the
            // edit and the response reports failure.
            UserSession.getInstanceFromSession().setUserMessage(ex.getUserMessage(), ex.getEditSession().getContext());
            ThrowableUtil.log(Logs.FUNCTIONS_EDITING,
            		"failed to complete the assign action due to invalid edit", ex);
            actionResponse.setSuccess(false);
        } catch (Exception ex) {
            // Any other failure, including the configuration exception thrown above, is wrapped
            // again here with the same error code.
            throw new UncheckedException("failed to complete the assign action",
                ex, LOG_ERROR_CODE.ASSIGN_ACTION_FAILED);
        }
    }

    /**
     * Creates the {@link FeatureEditor} which is needed to perform
     * the edit operation on {@code targetLayer}.
     *
     * @param <T> see {@link FeatureType}
     *
     * @param targetLayer should not be <code>null</code>
     * @param targetFcFieldName should not be <code>null</code>
     * @param newFieldValue should not be <code>null</code>
     *
     * @return the filled assign editor
     */
    private static <T extends FeatureType> FeatureEditor<T> createEditor(
            EditLayer<T> targetLayer,
            String targetFcFieldName,
            String newFieldValue) {

        // create the editor which writes the new value into the target field
        FeatureEditor<T> editor = ((FeatureEditorFactory) ApplicationContext.getInjector()
                .getInstance(FeatureEditorFactory.class)).createAssignEditor(
                targetLayer, targetFcFieldName, newFieldValue);

        // check that every non nullable column receives a value
        for (EditColumn column : editor.getColumns()) {

            // no value could be retrieved for a non nullable column
            // so the operation will not succeed
            if (!column.isNullable() && editor.getValue((Column) column) == null) {

                // the column contains an invalid value
                throw new InvalidEditException(column, null, CLIENT_ERROR_CODE.INVALID_NOTNULLABLE);
            }
        }

        // The editor is returned only when every non nullable column of it holds a value;
        // otherwise InvalidEditException is thrown, which processEdit reports to the user.
        return editor;
    }

    /**
     * @see OBJECT_ASSIGNMENT_Config#getRef_Searchfield()
     * @see SEARCHFIELD_Config#getSelfield()
     * @return the value or <code>null</code>
     */
    public static String getSearchFieldName(UserLayer selectionLayer) {

        // Each level of the configuration may be absent; any missing level yields null, which
        // processEdit treats as a broken configuration.
        String searchFieldName = null;
        if (null != selectionLayer) {
            OBJECT_ASSIGNMENT_Config assignmentConfig = selectionLayer
                .getAssignmentConfig();
            if (null != assignmentConfig) {

                SEARCHFIELD_Config searchField = (SEARCHFIELD_Config) assignmentConfig
                    .getRef_Searchfield();

                if (null != searchField) {
                    searchFieldName = searchField.getSelfield();
                }
            }
        }
        return searchFieldName;
    }

    /**
     * @see OBJECT_ASSIGNMENT_Config#getTarget_Fc_Field()
     * @return the value or <code>null</code>
     */
    public static String getTargetFcFieldName(UserLayer selectionLayer) {

        // Returns null when the layer or its assignment configuration is absent, never throws for
        // either case.
        if (null != selectionLayer) {
            OBJECT_ASSIGNMENT_Config assignmentConfig = selectionLayer.getAssignmentConfig();
            if (null != assignmentConfig) {

                return assignmentConfig.getTarget_Fc_Field();
            }
        }
        return null;
    }
}
