/*
 * Turns an edit "get feature" request into the edit-features part of a response, with subclasses
 * supplying the query, the per-row adjustment, the map overlays and the display-name handling. The
 * public execute stores the request and layer in fields that the other methods read, then obtains
 * rows from the query or from an external edit session. It branches to a "no features" reply, a
 * form for one feature or a multi-feature edit, or a list of several features. Each branch builds
 * a ChoiceEditTask, fills it with field values, edit state and field groups, and runs it.
 */
package com.tormerel.functions.controller.edit.rendering;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request_Feature;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.project.Editfield_Type_List;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.editing.FeatureIndexRef;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.drawing.feature.GraphicPointFeature;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.editability.EditRuleRegistry;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.layers.ChoiceEditTask;
import com.tormerel.functions.impl.editing.layers.EditAction;
import com.tormerel.functions.impl.editing.layers.FieldEditabilityRule;
import com.tormerel.functions.impl.editing.layers.FieldVisibility;
import com.tormerel.functions.impl.editing.layers.RequestFieldEditability;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.lookup.DescriptionBuilder;
import com.tormerel.functions.impl.markup.element.MarkupConverter;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.symbology.RenderedGeometry;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.lookup.EditRecordManager;
import com.tormerel.handler.IContext;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public abstract class EditFeatureRenderer<Q extends Edit_Request_Feature> extends EditProcessorBase {
    private static final long serialVersionUID67 = 692720955955580686L;

    /**
     * Font size of the index label drawn at each feature's label point in the list of several
     * features.
     */
    private static final int DEFAULT_FONT_SIZE = 12;

    /**
     * Created anew by each execute call and closed in its finally block; getLogger returns it, so
     * it is null before the first call.
     */
    private transient TimedAction                                          progressLogger;
    /**
     * Request and layer of the current call; every render step reads these fields, so execute must
     * set them before any step runs.
     */
    private Q                                                              feature;
    private EditLayer<? extends ServiceType>                               layer;

    protected Q resolveUserMessage() {
        return this.feature;
    }

    protected EditLayer<? extends ServiceType> getLayer() {
        return this.layer;
    }

    protected abstract Cursor queryData(Q request);

    protected abstract DataRow adjustRow(Q req, DataRow row);

    protected abstract IPointColl buildPointCollection(Q request, FeatureDescription featureDescription);

    protected abstract GeometryOverlay buildFeature(Q request, ElementNode node);

    protected abstract void applyDisplayNames(Q request, List<String> displayNames);

    /**
     * The fidset value "ExtEdit" marks a request for the feature held by the external edit
     * session, and that session's layer is used. Any other fidset falls through to the base class
     * lookup. Such a request needs an active session, because the result of getEditValues is
     * dereferenced without a check.
     */
    protected EditLayer<?> resolveLayer2(Q req) {
        if ("ExtEdit".equals(req.getSELECTION().getFidset())) {
            return ExternalEditSession.getEditValues().getEditLayer();
        }
        return super.resolveLayer(req);
    }

    /**
     * Picks the rows in two ways: the session cursor for "ExtEdit" requests, otherwise the
     * subclass query, which may then be swapped for the session cursor. The rows are rendered into
     * the response, and any exception, including one from a subclass hook, is rethrown wrapped in
     * one message.
     */
    public <T extends ServiceType> void execute(Q request, RES_Client response, EditLayer<T> layer) {
        this.feature = request;
        this.layer = layer;
        this.progressLogger = new TimedAction("Rendering the edit feature for layer " + this.layer.getDisplayName(), Logs.FUNCTIONS_EDITING);
        try {
            SELECTION_Client selection = this.feature.getSELECTION();
            ExternalEditCall externalSession = ExternalEditSession.getEditValues();
            Cursor cursor;
            if ("ExtEdit".equals(selection.getFidset())) {
                cursor = externalSession.getCursor();
            } else {
                cursor = this.queryData(this.feature);
                // a feature already held by the external edit session of this layer is taken from that session
                if (!(externalSession == null || !externalSession.getEditLayer().equals(this.layer) || cursor.isEmpty2())) {
                    // The negated condition holds only when a session exists, it edits this very
                    // layer, and the query found rows. The fid is then read from the first row's
                    // primary column.
                    cursor.reset();
                    Object fid = cursor.getCurrent().getValue(cursor.getTable().getPrimaryColumn());
                    Cursor externalCursor = externalSession.getCursor();
                    if (!externalCursor.isEmpty2() && fid != null) {
                        // Checked only when assertions are enabled; the scan below compares just
                        // the first queried row.
                        assert isSingleFeature(cursor);
                        DataColumn fidColumn = externalCursor.getTable().getPrimaryColumn();
                        if (fidColumn != null) {
                            externalCursor.reset();
                            // Walks the session rows until one has the same fid, then validates
                            // topology against the queried rows and renders the session's rows
                            // instead. For example, a queried fid 42 that the session holds uses
                            // the session cursor, while no match keeps the queried rows.
                            do {
                                if (fid.equals(externalCursor.getCurrent().getValue(fidColumn))) {
                                    externalSession.validateTopology(cursor);
                                    cursor = externalSession.getCursor();
                                    break;
                                }
                            } while (externalCursor.next2());
                        }
                    }
                }
            }
            response.setEDIT_FEATURES(this.renderResult(this.feature, response, cursor));
        } catch (Exception e) {
            throw ThrowableUtil.create("failed to process the edit operation", e);
        } finally {
            // The logger is closed only when it is enabled.
            if (this.progressLogger.isEnabled()) {
                this.progressLogger.log("Done!");
                this.progressLogger.close();
            }
        }
    }

    private EDIT_FEATURES_Client renderResult(Q request, RES_Client response, Cursor cursor) {
        // A null cursor and a cursor with zero rows both lead to the "no features" reply.
        if (cursor == null || cursor.size2() < 1) {
            return this.renderNoFeatures(cursor);
        } else {
            return this.renderSelection(request, response, cursor);
        }
    }

    private EDIT_FEATURES_Client renderNoFeatures(Cursor gro) {
        if (this.getLogger().isEnabled()) {
            this.getLogger().log("Rendering the 'no features' response...");
        }
        EDIT_FEATURES_Client response = new EDIT_FEATURES_Client();
        response.setFeaturecount(0);
        // The task may receive a null cursor here.
        ChoiceEditTask.create(EditAction.GET_FEATURE_NONE, this.layer, this.feature, response, null, gro).run();
        return response;
    }

    private EDIT_FEATURES_Client renderSelection(Q request, RES_Client response, Cursor cursor) {
        DescriptionBuilder displayNames = new DescriptionBuilder();
        try {
            // Several rows render as a list, unless the request is a multi-feature edit on a layer
            // that allows it. For example, three rows with EDIT___MULTIFEATURE on a multi-edit
            // layer go to renderSingle, which merges their values into one form.
            return !this.isMultiFeatureEdit(request) && !isSingleFeature(cursor) ?
                    this.renderMultiple(response, cursor, displayNames) :
                    this.renderSingle(cursor, displayNames);
        } finally {
            // Runs in finally, so the collected fid-to-label parts are logged even when rendering
            // throws.
            LogKey.OBJECT.put(displayNames.toString());
        }
    }

    private boolean isMultiFeatureEdit(Q request) {
        // Both the subaction and the layer's multi-edit setting are required.
        return request.getSubaction() == Subaction_List.EDIT___MULTIFEATURE && this.layer.isMultiEdit();
    }

    protected static boolean isSingleFeature(Cursor cursor) {
        return cursor.size2() == 1;
    }

    /**
     * Reached only with at least one row. The steps run in order: prepare, display names, field
     * values, edit state, field groups, finish, run.
     */
    protected EDIT_FEATURES_Client renderSingle(Cursor cursor, DescriptionBuilder displayNames) {
        EDIT_FEATURES_Client response = new EDIT_FEATURES_Client();
        response.setFeaturecount(cursor.size2());
        ChoiceEditTask<Q, EDIT_FEATURES_Client, ? extends ServiceType> rc = ChoiceEditTask.create(EditAction.GET_FEATURE_SINGLE, this.layer, this.feature, response, null, cursor);
        try {
            rc.prepare();
            collectFeatureValues(cursor, displayNames);
            // Several rows arrive here only for a multi-feature edit, whose values are merged
            // field by field.
            if (isSingleFeature(cursor)) {
                this.renderSingleFields(cursor, rc);
            } else {
                this.applyMultiEditFields(cursor, rc);
            }
            this.applyEditState(cursor, rc);
            rc.applyFields(this.layer.getFieldGroups());
            rc.finish();
            rc.run();
        } catch (UncheckedException e) {
            // Multipart or nonlinear geometry errors become a user message and a warning. The
            // response is still returned with whatever the task had filled before the error. Any
            // other unchecked exception propagates.
            ErrorCode code = e.getCode();
            if (CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_MULTIPART.equals(code) || CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_NONLINEAR.equals(code)) {
                StatusTracker.getInstanceFromSession().setUserMessage(code);
                ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "could not parse feature geometry (layer: " + this.layer.getDisplayName() + ")", e);
            } else {
                throw e;
            }
        }
        return response;
    }

    private void applyEditState(Cursor cursor, ChoiceEditTask<Q, EDIT_FEATURES_Client, ? extends ServiceType> rc) {
        // Only a single row whose geometry may change, on a layer with a snapping entry and under
        // a modifying subaction, is validated; every other case is applied.
        if (isSingleFeature(cursor) && this.findAllowedQuery(cursor)) {
            rc.validate();
        } else {
            rc.apply();
        }
    }

    /**
     * Reached only with two or more rows. Display names are collected first, since that call also
     * passes the fids to the subclass. Geometries are read from the choices of the task created
     * here, before the image is requested on the response.
     */
    protected EDIT_FEATURES_Client renderMultiple(RES_Client annotation, Cursor cursor, DescriptionBuilder displayNames) {
        if (this.getLogger().isEnabled()) {
            this.getLogger().log("Rendering the 'multiple feature' response...");
        }
        EDIT_FEATURES_Client response = new EDIT_FEATURES_Client();
        response.setFeaturecount(cursor.size2());
        this.collectDisplayNames(cursor, displayNames);
        ChoiceEditTask<Q, EDIT_FEATURES_Client, ? extends ServiceType> rc = ChoiceEditTask.create(EditAction.GET_FEATURE_MULTI, this.layer, this.feature, response, null, cursor);
        this.registerGeometries(rc);
        GetImageController.requestImage(annotation, false);
        rc.applyFields(this.layer.getFieldGroups());
        rc.finish();
        rc.run();
        return response;
    }

    private void collectDisplayNames(Cursor cursor, DescriptionBuilder displayNames) {
        List<String> fids = new ArrayList<>();
        DataColumn fidColumn = getPrimaryKeyColumn(cursor);
        DataColumn labelColumn = getDisplayKeyColumn(cursor);
        cursor.reset();
        do {
            DataRow row = cursor.getCurrent();
            // Each row needs a non-null primary value, since toString is called on it.
            String fid = row.getValue(fidColumn).toString();
            // Unlike collectFeatureValues, there is no fallback to the fid: String.valueOf turns a
            // null label into the text "null".
            displayNames.addPart(fid, String.valueOf(row.getValue(labelColumn)));
            fids.add(fid);
        } while (cursor.next2());
        this.applyDisplayNames(this.feature, fids);
    }

    private void registerGeometries(ChoiceEditTask<Q, EDIT_FEATURES_Client, ? extends ServiceType> rc) {
        List<GeometryOverlay> records = new ArrayList<>();
        // Turns each choice into an overlay, drops nodes for which the subclass returns null, and
        // hands the remaining overlays to the shared record manager.
        for (ElementNode node : rc.getChoices()) {
            GeometryOverlay record = this.buildFeature(this.feature, node);
            if (record != null) {
                records.add(record);
            }
        }
        EditRecordManager.getInstance().setRecords(records);
    }

    /**
     * The display column falls back to the primary column when the table has none. A row with a
     * null label is listed under its fid, so fid 7 with no label adds the pair 7, 7.
     */
    protected static void collectFeatureValues(Cursor cursor, DescriptionBuilder displayNames) {
        DataColumn fidColumn = getPrimaryKeyColumn(cursor);
        DataColumn labelColumn = getDisplayKeyColumn(cursor);
        cursor.reset();
        do {
            DataRow row = cursor.getCurrent();
            Object label = row.getValue(labelColumn);
            if (label == null) {
                label = row.getValue(fidColumn);
            }
            displayNames.addPart(row.getValue(fidColumn).toString(), String.valueOf(label));
        } while (cursor.next2());
    }

    /**
     * Builds one form field per visible edit field from the values of all rows, skipping file
     * upload fields. The rows are rescanned for every field, so adjustRow and editor creation run
     * once per row and field.
     */
    private void applyMultiEditFields(Cursor cursor, ChoiceEditTask<Q, EDIT_FEATURES_Client, ? extends ServiceType> rc) {
        FieldEditabilityRule rule = new RequestFieldEditability<>(this.feature, false);
        for (EditInputField field : this.layer.getEditFields()) {
            // Visibility is first decided with the disabled flag off; the flag gathered from the
            // rows is applied only to the final mode.
            if (rule.resolveMode(field).getVisible()) {
                if (field.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
                    continue;
                }
                boolean ok = true;
                // "empty" turns true once the first row's value is stored, and later rows are
                // compared against it.
                boolean empty = false;
                Object initializer = null;
                EditRecordManager records = EditRecordManager.getInstance();
                boolean disabled = false;
                Filter2 filter = null;
                cursor.reset();
                do {
                    DataRow row = cursor.getCurrent();
                    row = adjustRow(this.feature, row);
                    // The field is disabled if any row does not allow attribute changes. Every row
                    // is scanned, so all rows are counted.
                    disabled |= this.isNotExcluded(row);
                    FeatureEdit edit = getEditFactory().createWithFilter(this.layer, row);
                    records.setCurrentEditor(edit);
                    // The cached style of the last row is the one passed on with the field.
                    filter = edit.getCachedStyle(field);
                    Object value = row.getValue(field.getBaseField());
                    // Values are converted to the field's type only when the field has no domain;
                    // domain values are compared as read.
                    Object typedValue = field.getDomain() == null ? TypeCheckedRecord.convertValue(field, value) : value;
                    if (empty) {
                        // For example, values 5, 5 and 7 clear ok at the third row, while null in
                        // every row stays equal and leaves the initializer null.
                        if (!equalsNullSafe(initializer, typedValue)) {
                            ok = false;
                        }
                    } else {
                        initializer = typedValue;
                        empty = true;
                    }
                } while (cursor.next2());
                if (!ok) {
                    // On a mismatch the form shows the localized "non matching values" text
                    // instead of any row's value.
                    initializer = Messages.getInstance().getMessage(Language.getCurrent(), "EDIT.MULTIEDIT.NON_MATCHING_VALUES",
                            true);
                }
                if (this.progressLogger.isEnabled()) {
                    this.progressLogger.log("Adding field " + field.getName() + "...");
                }
                FieldVisibility fieldEditability = new RequestFieldEditability<>(this.feature, disabled).resolveMode(field);
                rc.applyFieldValue(field, fieldEditability, filter, initializer);
            }
        }
    }

    /**
     * Reads only the first row, after adjustRow. Every visible edit field is filled from it,
     * including file upload fields, and the row's editor is set as current so the cached style of
     * each field can be read.
     */
    protected void renderSingleFields(Cursor cursor, ChoiceEditTask<Q, EDIT_FEATURES_Client, ? extends ServiceType> rc) {
        if (this.getLogger().isEnabled()) {
            this.getLogger().log("Rendering the 'single feature' response...");
        }
        cursor.reset();
        DataRow row = cursor.getCurrent();
        row = adjustRow(this.feature, row);
        EditorFactory settings = getEditFactory();
        FeatureEdit context = settings.createWithFilter(this.layer, row);
        EditRecordManager runtime = EditRecordManager.getInstance();
        runtime.setCurrentEditor(context);
        // The flag passed is true when the row's attributes may not change, which disables the
        // fields.
        FieldEditabilityRule fieldEditability = new RequestFieldEditability<>(this.feature, this.isNotExcluded(row));
        for (EditInputField field : this.layer.getEditFields()) {
            FieldVisibility fieldEditMode = fieldEditability.resolveMode(field);
            if (fieldEditMode.getVisible()) {
                Filter2 style = context.getCachedStyle(field);
                Object value = row.getValue(field.getBaseField());
                Object typedValue = field.getDomain() == null ? TypeCheckedRecord.convertValue(field, value) : value;
                if (this.progressLogger.isEnabled()) {
                    this.progressLogger.log("Adding field " + field.getName() + "...");
                }
                // An empty value is replaced by the field's default; the multi-edit path does no
                // such replacement.
                if (typedValue == null) {
                    typedValue = field.getDefaultValue();
                }
                rc.applyFieldValue(field, fieldEditMode, style, typedValue);
            }
        }
    }

    /**
     * Looked up from the injector on every call.
     */
    private static EditorFactory getEditFactory() {
        return ApplicationLifecycle.getInjector().getInstance(EditorFactory.class);
    }

    private boolean isNotExcluded(DataRow row) {
        return !this.isExcluded(row);
    }

    /**
     * Returns true when attributes may change: the layer must allow it, and when rules are defined
     * per feature, the rule for this row must allow it too.
     */
    private boolean isExcluded(DataRow row) {
        boolean attributesEditable = EditabilityRegistry.isAttributesChangeable(this.layer);
        if (EditabilityRegistry.isDefinedByFeature(this.layer)) {
            attributesEditable = attributesEditable && EditRuleRegistry.allowsAttributeChange(this.layer, row);
        }
        return attributesEditable;
    }

    /**
     * Reads the cursor's current row, so the result depends on where the cursor stands.
     */
    protected boolean findAllowedQuery(Cursor cursor) {
        return this.isLayerConfigured() && isValidRow(cursor.getCurrent(), this.getLayer()) && this.isModifyingSubaction();
    }

    private boolean isLayerConfigured() {
        return null != SnapManager.getInstance().getEditingCatalog().findSnap(this.layer.getIdentifier());
    }

    public static boolean isValidRow(DataRow row, EditLayer<? extends ServiceType> layer) {
        // Geometry is changeable when the registry allows it or the layer's edit actions allow
        // geometry. When rules are defined per feature, the per-row rule must also allow it.
        boolean geometryChangeable = EditabilityRegistry.isGeometryChangeable(layer) || layer != null && layer.getEditActions().allowsGeometry();
        if (EditabilityRegistry.isDefinedByFeature(layer)) {
            geometryChangeable = geometryChangeable && EditRuleRegistry.allowsGeometryChange(layer, row);
        }
        return geometryChangeable;
    }

    private boolean isModifyingSubaction() {
        // Delete, merge, multipart merge and explode are the subactions that count as not
        // modifying.
        return this.feature.getSubaction() != Subaction_List.DELETE___FEATURE &&
               this.feature.getSubaction() != Subaction_List.MERGE___FEATURE &&
               this.feature.getSubaction() != Subaction_List.MERGE___MULTIPART___FEATURE &&
               this.feature.getSubaction() != Subaction_List.EXPLODE___MULTIPART___FEATURE;
    }

    /**
     * Two nulls are equal; a null and a non-null value are not; otherwise the first value's equals
     * decides.
     */
    private static boolean equalsNullSafe(Object a, Object b) {
        if (a == null) {
            if (b == null) {
                return true;
            }
            return false;
        }
        return a.equals(b);
    }

    /**
     * Builds a selection-styled graphic of the feature named by the node's value, plus a text
     * label at its label point. It returns null, and logs at debug level, when the feature or its
     * points are missing.
     */
    protected GeometryOverlay buildLabelFeature(AUserLayer<?> layer, ElementNode node) {
        MapLayer mapLayer = layer.getFeatureLayer();
        SymbolRenderer symbology = mapLayer.getGeometryType().symbolForSelection((SELECTION_SYMBOLOGY_Config) null, (IContext) RestContext.getInstance());
        FeatureDescription feature = mapLayer.getFeatureDescription(String.valueOf(node.getValue2()));
        if (feature != null && feature.getPoints() != null) {
            GenericFeature graphic = feature.createFeatureQuery(symbology);

            MARKUP_TEXT_Client text = new MARKUP_TEXT_Client();
            text.setFont_Size(BigInteger.valueOf(DEFAULT_FONT_SIZE));
            // Only nodes carrying a feature index get label text; any other node gets a label with
            // no text set.
            if (node instanceof FeatureIndexRef) {
                text.setText(((FeatureIndexRef) node).getFeatureIndex());
            }

            GEOMETRY geometry = new GEOMETRY();
            geometry.setType(Geometry_Type_List.POINT);
            // The label point keeps the feature's own spatial reference and is written as a full
            // coordinate string.
            PointCollPoint point = PointCollPoint.singlepart(feature.getPoints().getLabelpoint(), feature.getPoints().getSpatialReference());
            geometry.setGeometry(point.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
            text.setGEOMETRY(geometry);

            GraphicPointFeature label = MarkupConverter.textToElement(text);
            return new RenderedGeometry(graphic, label);
        } else {
            ThrowableUtil.logDebug(
                    Logs.FUNCTIONS_EDITING,
                    String.format(
                            "could not retrieve feature '%s' or feature geometry from layer '%s' to be used for display rendering. Possibly " +
                            "no SHAPE information for this feature available.",
                            node.getValue2(),
                            mapLayer.getName()
                     ),
                    null
            );
            return null;
        }
    }

    /**
     * Returns null for a null cursor, and otherwise the table's primary column.
     */
    protected static DataColumn getPrimaryKeyColumn(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        DataColumn primaryColumn = cursor.getTable().getPrimaryColumn();
        return primaryColumn;
    }

    /**
     * Falls back to the primary column when the table defines no display column.
     */
    protected static DataColumn getDisplayKeyColumn(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        DataColumn labelColumn = cursor.getTable().getDisplayColumn();
        return labelColumn == null ? getPrimaryKeyColumn(cursor) : labelColumn;
    }

    protected TimedAction getLogger() {
        return this.progressLogger;
    }

    /**
     * The request is cast to Q unchecked, so the "ExtEdit" check in resolveLayer2 applies to every
     * edit request resolved here.
     */
    @Override
    protected EditLayer resolveLayer(Edit_Request req) {
        return resolveLayer2((Q) req);
    }

    /**
     * Bridges the untyped entry point to the typed execute with an unchecked cast of the request.
     */
    @Override public void execute(Edit_Request request, RES_Client res_client, EditLayer editLayer) { execute((Q) request, res_client, editLayer); }
}
