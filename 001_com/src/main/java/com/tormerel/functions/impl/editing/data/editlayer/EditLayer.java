/*
 * Builds an editable layer from an edit-layer configuration and then answers the editing questions
 * clients ask about it. The constructor runs a fixed chain of setup steps under one TimedAction:
 * editability rules, edit actions, copy-from sources, allowed queries, topology and GPS mappings,
 * object assignments, dimensioning, audit fields, GUID field, field groups, edit fields,
 * hierarchy, external app and DB connection. Most steps that find a configuration problem disable
 * create, change, delete or assign on the shared EditActions instead of throwing, so the layer is
 * still built but with fewer actions. Field names collected during audit setup flow into
 * edit-field setup, which skips them and checks them against topology and GPS targets. Static
 * lookups pick the applyEdits target, an edit layer for a layer config, and the default edit layer
 * among the current user's allowed layers.
 */
package com.tormerel.functions.impl.editing.data.editlayer;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.appli.EDITING_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.Editfield_Type_List;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.FILE_UPLOAD_Config;
import com.tormerel.core.config.project.GUID_FIELD_Config;
import com.tormerel.core.config.project.INPUTFIELDLIST_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.INPUTFIELD_GROUP_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.connectivity.Named;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.controller.editing.assign.AssignAction;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.actions.EditActions;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSourceResolver;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.functions.impl.editing.layertemplates.TemplateLayersLoader;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroup;
import com.tormerel.functions.impl.editing.data.fields.InputFieldUtils;
import com.tormerel.functions.impl.editing.data.fields.audit.ConstantAuditField;
import com.tormerel.functions.impl.editing.data.fields.audit.EAuditFieldUsedByEditing;
import com.tormerel.functions.impl.editing.data.fields.audit.TimestampAuditField;
import com.tormerel.functions.impl.editing.data.fields.audit.UserIdAuditField;
import com.tormerel.functions.impl.editing.data.fields.audit.UserNameAuditField;
import com.tormerel.functions.impl.editing.data.fields.filter.HierarchyBuilder;
import com.tormerel.functions.impl.editing.data.fields.filter.HierarchyGrid;
import com.tormerel.functions.impl.editing.data.fields.filter.HierarchyType;
import com.tormerel.functions.impl.editing.db.DbConnection;
import com.tormerel.functions.impl.editing.editability.EditRuleRegistry;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.editability.EditabilityProvider;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.gps.GpsAttribute;
import com.tormerel.functions.impl.editing.gps.GpsAttributeMapping;
import com.tormerel.functions.impl.editing.gps.GpsAttributeMappingBuilder;
import com.tormerel.functions.impl.editing.topology.AssignmentSet;
import com.tormerel.functions.impl.editing.topology.AssignmentSetFactory;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;
import com.tormerel.functions.impl.externalapp.ExternalappFactory;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Abstract base for edit layers of one service type T, so its fields, hierarchy and feature layer
 * all share that type. Subclasses only have to supply the layer configuration.
 */
public abstract class EditLayer<T extends ServiceType> extends AUserLayer<EDITLAYER_Config> implements IAxisAware, Named {
    /**
     * Message thrown by every hierarchy accessor when the builder produced no hierarchy.
     */
    private static final String EMPTY_HIERARCHY_MSG = "cannot query an empty hierarchy";
    /**
     * Minimum column length for string audit fields whose action asks for a length check;
     * checkAuditFieldType compares against it.
     */
    private static final int MIN_UM_STRING_LENGTH = 19;
    /**
     * String.split takes a regex, and a bare pipe is the empty alternation, which would split
     * between every character, so the pipe is escaped.
     */
    private static final String PIPE_SEPARATOR_REGEX = "\\|";
    private final EDITLAYER_Config editLayerConfig;
    /**
     * Created early in the constructor because topology, GPS, audit, GUID, object-assignment and
     * conflict handling all disable actions on this instance.
     */
    private final EditActions editActions;
    /**
     * Distinct input-field groups of the configuration; built before the edit fields so each field
     * can be linked to its group.
     */
    private final List<InputFieldGroup> fieldGroups;
    /**
     * Edit fields in configuration order, minus those skipped during setup; empty when the
     * configuration has no input-field list or a topology/GPS conflict was found.
     */
    private final List<EditInputField<T>> editFields;
    /**
     * Empty when the builder found no hierarchical fields; the hierarchy methods below throw in
     * that case instead of returning empty results.
     */
    private final Optional<HierarchyGrid<T>> hierarchy;
    /**
     * Stays null when no external editing application is configured.
     */
    private ExternalappEditingFunction externalApp;
    private final boolean defaultEditLayer;
    /**
     * Filled by initAuditFields; stays empty when user tracking is off or there is no editing
     * configuration.
     */
    private EnumMap<EAuditFieldUsedByEditing, EditInputField<T>> auditFields;
    /**
     * Stays null when no topology assignment is configured or building it failed, which makes
     * getTopologyFields return an empty set.
     */
    private AssignmentSet topologyAssignment;
    /**
     * Only set for point layers with a GPS attribute list that could be built.
     */
    private GpsAttributeMapping gpsMappings;
    /**
     * Built separately from the edit fields and not added to them; null when no GUID field is
     * configured or its checks failed.
     */
    private EditInputField<T> guidField;
    /**
     * Null when tracking is off; isPhysicalDelete treats null like false.
     */
    private Boolean physicalDelete;
    /**
     * Null unless the configuration has an edit DB connection.
     */
    private final DbConnection editDbConnection;
    /**
     * True only when the configuration asks for it and the layer is a polyline layer.
     */
    private boolean dimensioning;
    /**
     * Geometry types for which getEditability can report the layer as editable; filled once in the
     * static block below.
     */
    private static final List<SymbolKind> ALLOWED_GEOMETRY_TYPES = new ArrayList<>();
    /**
     * Copy-from sources the layer may use; backs isEditingAllowed, getActions and
     * isRestrictedEditing.
     */
    private CopyFromSourceResolver editActionSet;
    /**
     * Template layers loaded from the queries the user may use with any action.
     */
    private TemplateLayersLoader actionFilter;

    static {
        ALLOWED_GEOMETRY_TYPES.add(SymbolKind.POLYGON);
        ALLOWED_GEOMETRY_TYPES.add(SymbolKind.POLYLINE);
        ALLOWED_GEOMETRY_TYPES.add(SymbolKind.POINT);
        ALLOWED_GEOMETRY_TYPES.add(SymbolKind.MULTIPOINT);
    }

    /**
     * The map view is looked up by the configuration's representation model only when a
     * configuration is given.
     */
    public EditLayer(ProjectSession session, EDITLAYER_Config config, ServiceSource<T> service, LayerRights layerRights, Layer2<T> feature) {
        super(config, service, layerRights, feature, config != null ? session.getMapViews().getMapViewByRepmodel((REPMODEL_Config)config.getRef_Repmodel()) : null);
        // The timer label comes from describe(), which is the empty string unless debug logging is
        // enabled for editing.
        TimedAction timer = new TimedAction(describe(), Logs.FUNCTIONS_EDITING);
        // Remembers a failure from the body so that an exception from closing the timer is
        // attached as suppressed rather than replacing it.
        Throwable originalException = null;
        try {
            this.editLayerConfig = config;
            // Editability rules are registered on this layer before the edit actions are created
            // from the same layer.
            evaluateEditability(timer);
            this.editActions = createEditActions(timer, config);
            // Query layers the user may use for spatial selection; this one list is shared by
            // copy-from sources, topology assignment and object-assignment checks.
            List<UserQueryLayer> allowedActionServices = User.getAllowedResourcesOfProject(session, UserQueryLayer.class,
                    EAuthorizableAction.SELECT_SPATIAL);
            initActionSet(timer, allowedActionServices);
            // Uses a separate, broader lookup (any action) than the spatial-selection list above.
            initAllowedQueries(session);
            // Topology and GPS setup must run before initEditFields, because that method reads
            // their field names to detect conflicts and mark assigned fields.
            initTopology(timer, allowedActionServices);
            initGps(timer);
            checkObjectAssignments(timer, allowedActionServices);
            // Dimensioning depends on the feature layer's geometry type, so a non-polyline layer
            // ends with dimensioning switched off.
            checkDimensioning(timer, this.getGeometryType());
            // Validation runs only after every setup step that can disable actions, so it sees the
            // final set.
            this.editActions.validateActions();
            this.editActions.checkActions();
            // An empty action set is only logged here; the layer is still built, and
            // getEditability later reports it as misconfigured.
            if (this.editActions.isEmpty()) {
                timer.log("no valid edit actions available after validation on edit layer (" + this.getFeatureLayer().getName()
                        + "), edit layer will not be available");
            }
            // Receives the column names used as audit fields; initEditFields then skips those
            // fields when shown and checks them against topology and GPS targets.
            List<String> authFields = new ArrayList<>();
            initAuditFields(timer, authFields);
            // Runs before field creation but uses its own column lookup, so the GUID field does
            // not depend on the input-field list.
            initGuidField(timer);
            // Groups must exist before initEditFields, since findFieldGroup searches this list.
            this.fieldGroups = this.createFieldGroups();
            this.editFields = new ArrayList<>();
            // Field configs grouped by hierarchical position, and each config mapped to its built
            // field, both filled by initEditFields and consumed by createHierarchy.
            Map<Integer, List<INPUTFIELD_Config>> hierarchies = new HashMap<>();
            // A LinkedHashMap keeps the configuration order of fields for the hierarchy builder.
            Map<INPUTFIELD_Config, EditInputField<T>> dependencies = new LinkedHashMap<>();
            this.initEditFields(timer, authFields, hierarchies, dependencies);
            this.hierarchy = this.createHierarchy(timer, hierarchies, dependencies);
            // Must follow initEditFields, because every parameter of the external application is
            // looked up among the built edit fields.
            this.initExternalApp();
            this.defaultEditLayer = isDefaultEditLayerConfig(this.editLayerConfig);
            if (this.editLayerConfig != null && this.editLayerConfig.getEDITDBCONNECT() != null) {
                this.editDbConnection = DbConnection.fromConfig(this.editLayerConfig.getEDITDBCONNECT());
            } else {
                this.editDbConnection = null;
            }
            // toString reads editActions and the default flag, which are set by this point.
            timer.log(this.toString() + ", done!");
        } catch (Throwable uue) {
            originalException = uue;
            throw uue;
        } finally {
            if (timer != null) {
                // On failure the close exception is attached to the original one; on success a
                // close exception propagates on its own.
                if (originalException != null) {
                    try {
                        timer.close();
                    } catch (Throwable closeException) {
                        originalException.addSuppressed(closeException);
                    }
                } else {
                    timer.close();
                }
            }
        }
    }

    /**
     * A missing configuration counts as not the default edit layer.
     */
    private static boolean isDefaultEditLayerConfig(EDITLAYER_Config config) {
        return config != null ? config.isDefault_Editlayer() : false;
    }

    /**
     * Returns the edit fields whose editability evaluates to true for the given action. An
     * unavailable action only produces a warning; the fields are still checked. A field that is
     * editable in general but not for this action is logged at info; a field that is not editable
     * at all is skipped silently.
     */
    public List<EditInputField<T>> getChangeableFields(EditAction action) {
        List<EditInputField<T>> result = new ArrayList<>();
        if (!this.editActions.isAvailable(action)) {
            Logs.GEOSERVER.warn("skipping search for changeable fields because the given action is not available for this layer (action: "
                    + action + ", layer: " + this.getDisplayName() + ")");
        }
        for (EditInputField<T> field : this.getEditFields()) {
            if (field.evaluateEditability(action).getValue()) {
                result.add(field);
                continue;
            }
            if (!field.getEditability().getValue()) continue;
            Logs.GEOSERVER.info("skipping EditField because it is not editable for the given action (layer: " + this.getDisplayName()
                    + ", field: " + field.getLabel() + ", action: " + action + ")");
        }
        return result;
    }


    /**
     * Registers geometry creatability and changeability, then attribute creatability and
     * changeability, in that order. Feature-based rules are loaded only when the registry reports
     * that the layer's editability is defined by features.
     */
    private void evaluateEditability(TimedAction timer) {
        timer.log("Evaluating geometry createability on layer...");
        EditabilityRegistry.initGeometryCreatability(this, timer);
        timer.log("Evaluating geometry changeability on layer...");
        EditabilityRegistry.initGeometryChangeability(this, timer);
        timer.log("Evaluating attributes createability on layer...");
        EditabilityRegistry.initAttributesEditability(this, timer);
        timer.log("Evaluating attributes changeability on layer...");
        EditabilityRegistry.initAttributesChangeability(this, timer);
        if (EditabilityRegistry.isDefinedByFeature(this)) {
            timer.log("Configuring feature-based geometry changeability...");
            EditRuleRegistry.loadGeometryRules(this, timer);
            timer.log("Configuring feature-based attributes changeability...");
            EditRuleRegistry.loadAttributeRules(this, timer);
        }
    }

    public abstract LAYER_Config getLayerConfig();

    /**
     * Builds the timer label from the identifier, the source id and, when a user group is found in
     * the session, that group. Returning an empty string when debug is off avoids building the
     * text at all.
     */
    protected String describe() {
        if (!Logs.FUNCTIONS_EDITING.isDebugEnabled()) {
            return "";
        }
        StringBuilder log = new StringBuilder();
        log.append(String.format("Edit layer %s ", this.getIdentifier()));
        log.append(String.format("on map service %s ", getSource().getId()));
        UserGroup group = UserGroup.getInstanceFromSession();
        if (group != null) {
            log.append("for the group " + group.toString());
        }
        return log.toString();
    }

    /**
     * Creates the external editing application and requires every one of its parameters to name an
     * existing edit field. A missing field and any factory failure are both caught by the outer
     * handler and rethrown through the layer configuration's disable with
     * EDIT_EXTERNAL_APPLICATION_NOT_VALID, which aborts construction.
     */
    private void initExternalApp() {
        if (this.editLayerConfig.getEXTERNALAPP_EDITING() == null) {
            this.externalApp = null;
            return;
        }
        try {
            this.externalApp = ExternalappFactory.createEditing(this.editLayerConfig.getEXTERNALAPP_EDITING());
            for (INPUTFIELD_Config c : this.externalApp.getParameters()) {
                if (this.getEditFieldByName(c.getInputfield()) != null) continue;
                throw c.disable("No field " + c.getInputfield() + " on the layer", null, CLIENT_ERROR_CODE.MISSING_FIELD);
            }
        } catch (Exception e) {
            throw this.editLayerConfig.disable("Can not use the external editing application", e,
                    LOG_ERROR_CODE.EDIT_EXTERNAL_APPLICATION_NOT_VALID);
        }
    }

    private EditActions createEditActions(TimedAction timer, EDITLAYER_Config config) {
        return new EditActions(this, timer, config);
    }

    /**
     * The builder receives field configs by level and the config-to-field map; it returns an empty
     * Optional when there is nothing to build.
     */
    private Optional<HierarchyGrid<T>> createHierarchy(TimedAction timer, Map<Integer, List<INPUTFIELD_Config>> hierarchies, Map<INPUTFIELD_Config, EditInputField<T>> dependencies) {
        return new HierarchyBuilder<T>().setLogger(timer).setLayer(this).setFieldNamesByLevel(hierarchies).setFieldsByConfig(dependencies).build();
    }

    /**
     * The HashSet removes groups that InputFieldGroup's equality treats as the same, so the
     * returned list has no fixed order relative to the configuration.
     */
    private List<InputFieldGroup> createFieldGroups() {
        Set<InputFieldGroup> fieldGroups = new HashSet<>();
        for (INPUTFIELD_GROUP_Config group : InputFieldUtils.getInputFieldGroups(this.editLayerConfig.getINPUTFIELDLIST())) {
            fieldGroups.add(new InputFieldGroup(group));
        }
        return new ArrayList<>(fieldGroups);
    }

    /**
     * Builds one EditInputField per usable input-field config and records hierarchy levels and
     * config-to-field links. Fields are skipped, with a warning added once per config and code,
     * when they are shown audit fields, have no matching column, or are file uploads with no
     * usable upload element, path or file type.
     */
    private void initEditFields(TimedAction timer, List<String> authFields, Map<Integer, List<INPUTFIELD_Config>> hierarchies, Map<INPUTFIELD_Config, EditInputField<T>> dependencies) {
        INPUTFIELDLIST_Config fields = this.editLayerConfig.getINPUTFIELDLIST();
        if (fields == null) {
            return;
        }
        Set<String> topologyFields = getTopologyFields();
        Set<String> gpsFields = getGpsFields();
        List<String> conflictingFields = new ArrayList<>();
        // An audit column that is also a topology or GPS target would be written by two
        // mechanisms; entries come out like "CHANGED_BY (topology)".
        conflictingFields.addAll(findConflictingFields(authFields, topologyFields, "topology"));
        conflictingFields.addAll(findConflictingFields(authFields, gpsFields, "gps"));
        // Any conflict disables create, change and delete and returns before any field is built,
        // leaving editFields empty.
        if (!conflictingFields.isEmpty()) {
            this.disableOnTopologyConflict(conflictingFields);
            return;
        }
        for (INPUTFIELD_Config config : InputFieldUtils.getAllInputFields(fields)) {
            EditInputField<T> field;
            String reason;
            // The hierarchy position is recorded before the skip checks, so a skipped field still
            // appears in the level map.
            addToHierarchy(hierarchies, config);
            // Only shown audit fields are skipped; hidden audit fields are still built as edit
            // fields.
            if (authFields.contains(config.getInputfield()) && config.isShow_Field()) {
                reason = this.skipMessage(config, " because it is configured to be automatically set (manual editing not possible)");
                EditLayer.logSkippedField(config, LOG_ERROR_CODE.EDIT_FIELD_NOT_DISPLAYED, reason, timer);
                continue;
            }
            LayerField column = this.getFeatureLayer().getColumn(config.getInputfield());
            if (column == null) {
                reason = "failed to identify edit field (field: " + config.getInputfield() + ", layer: "
                        + this.getFeatureLayer().toString() + ")";
                EditLayer.logSkippedField(config, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, reason, timer);
                continue;
            }
            // Stays empty for every field that is not a file upload.
            ArrayList<Upload_Mime_List> filetypes = new ArrayList<>();
            if (config.getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
                FILE_UPLOAD_Config fileUpload = config.getFILE_UPLOAD();
                if (fileUpload == null) {
                    reason = this.skipMessage(config, " because it is configured as file_upload field but does not have a " + "FILE_UPLOAD element configured, please add an appropriate FILE_UPLOAD configuration the the " + "field's configuration.)");
                    EditLayer.logSkippedField(config, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, reason, timer);
                    continue;
                }
                String path = fileUpload.getSave_Path();
                // Both an empty path and a path that does not exist lead to skipping the field.
                if (Objects.isVoid(path) || !FileUtil.exists2(path)) {
                    reason = this.skipMessage(config, " because the configured file path (" + path + ") is invalid.");
                    EditLayer.logSkippedField(config, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, reason, timer);
                    continue;
                }
                try {
                    // checks that the upload path is writable; the test file is removed again right away
                    FileOps.deleteResource(OutputManager.createNamedBytesFile(
                            ("WebOffice upload edit initialization (localPath: " + path + ")").getBytes(), path,
                            "wo_verify_" + StringUtil.createUID() + ".txt").getFile());
                } catch (Exception e) {
                    String message = this.skipMessage(config, String.format(" because an exception %s occured writing to the configured appServerPath (%s).", e, path));
                    EditLayer.logSkippedField(config, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, message, timer);
                    continue;
                }
                String filetypesString = fileUpload.getFiletypes();
                // Filetypes are pipe separated, e.g. "*|gpx|PDF": "*" adds the wildcard, "gpx"
                // adds both GPX versions, other entries are matched upper cased against the mime
                // list's names.
                String[] filetypeArray = filetypesString.split(PIPE_SEPARATOR_REGEX);
                // Collected only to log them together; unresolved entries do not skip the field
                // while at least one entry resolves.
                List<String> invalidTypes = new ArrayList<>();
                for (String filetype : filetypeArray) {
                    if ("*".equals(filetype)) {
                        filetypes.add(Upload_Mime_List.WILDCARD);
                        continue;
                    }
                    if ("gpx".equals(filetype)) {
                        filetypes.add(Upload_Mime_List.GPX___1___0);
                        filetypes.add(Upload_Mime_List.GPX___1___1);
                        continue;
                    }
                    // Compares the upper-cased entry against each constant name in order; "pdf"
                    // resolves only if a constant named exactly "PDF" exists, and the first match
                    // wins.
                    boolean resolved = false;
                    Upload_Mime_List[] mimeTypes = Upload_Mime_List.values();
                    int mimeTypeCount = mimeTypes.length;
                    int index = 0;
                    while (index < mimeTypeCount) {
                        Upload_Mime_List type = mimeTypes[index];
                        if (type.name().equals(filetype.toUpperCase())) {
                            resolved = true;
                            filetypes.add(type);
                            break;
                        }
                        ++index;
                    }
                    if (resolved) continue;
                    invalidTypes.add(filetype);
                }
                if (!invalidTypes.isEmpty()) {
                    StringBuilder msg = new StringBuilder("failed to resolve filetype for the following types (if you need to allow these types, please consider using the wildcard (*) flag):");
                    msg.append(FileUtil.LINE_SEPARATOR);
                    for (String type : invalidTypes) {
                        msg.append(type).append(FileUtil.LINE_SEPARATOR);
                    }
                    timer.log(msg.toString());
                }
                // Reached when every entry failed to resolve, for example "foo|bar" with no
                // matching constants.
                if (filetypes.isEmpty()) {
                    String message = this.skipMessage(config, " because none of the configured mime types were resolvable. As an alternative consider configuring the wildcard * for filetypes, but keep in mind that this may be a potential security issue.");
                    EditLayer.logSkippedField(config, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, message, timer);
                    continue;
                }
            }
            // The group is null when the field's config has no group or no built group matches it.
            InputFieldGroup fieldGroup = this.findFieldGroup(config);
            this.editFields.add(field = new EditInputField<T>(this.getFeatureLayer(), column, config, filetypes, fieldGroup));
            // Records which built field belongs to each config so the hierarchy builder can link
            // levels to fields.
            dependencies.put(config, field);
            // Fields filled by topology assignment get a default permission of false;
            // hasObjectAssignment reads this flag.
            if (topologyFields.contains(field.getName())) {
                field.setDefaultPermission(new TriState(false, "the field value can not be changed by the user since it is set in background using object assignment from another field"));
            }
        }
    }

    /**
     * Returns the first built group matching the config's group, or null when there is none.
     */
    private InputFieldGroup findFieldGroup(INPUTFIELD_Config config) {
        INPUTFIELD_GROUP_Config c = InputFieldUtils.getGroupOf(config);
        if (c != null) {
            for (InputFieldGroup group : this.fieldGroups) {
                if (!group.isSameGroup(c)) continue;
                return group;
            }
        }
        return null;
    }

    /**
     * Each non-null edits parameter adds its layer to a set, so parameters pointing at the same
     * layer collapse into one entry. For example, adds and deletes on one layer with updates null
     * gives one layer, which is returned. The layer ids are only used in the error messages.
     */
    public static EditLayer<?> resolveApplyEditsLayer(UserLayerEditQuery<EditDimensionQuery> adds, UserLayerEditQuery<EditDimensionQuery> updates, UserLayerEditQuery<EditDimensionQuery> deletes) {
        Set<EditLayer<?>> editLayers = new HashSet<>();
        String addsLayerId = resolveLayerId(adds, editLayers);
        String updatesLayerId = resolveLayerId(updates, editLayers);
        String deletesLayerId = resolveLayerId(deletes, editLayers);
        if (editLayers.size() > 1) {
            throw UncheckedException.ns("For ApplyEdits all given parameters 'adds' (layerId=" + addsLayerId + "), 'updates' (layerId=" + updatesLayerId + ") and 'deletes' (layerId=" + deletesLayerId + ") must refer to the same layer. No layerId could be determined, aborting applyEdits operation.");
        } else if (editLayers.isEmpty()) {
            throw UncheckedException.ns("For ApplyEdits at least one of three parameters 'adds', 'updates' and 'deletes' must be set (i.e. non-null). No layerId could be determined, aborting edit operation.");
        } else {
            return editLayers.iterator().next();
        }
    }

    /**
     * Requires the query's user layer to be an EditLayer; returns null and adds nothing for a null
     * parameter.
     */
    private static String resolveLayerId(UserLayerEditQuery<EditDimensionQuery> edits, Set<EditLayer<?>> editLayers) {
        String layerId = null;
        if (edits != null) {
            EditLayer<?> editLayer = (EditLayer<?>)edits.getUserLayer();
            layerId = editLayer.getFeatureLayer().getIdentifier();
            editLayers.add(editLayer);
        }
        return layerId;
    }

    /**
     * Configs without a hierarchical position are ignored; configs sharing a position share one
     * level list.
     */
    private static void addToHierarchy(Map<Integer, List<INPUTFIELD_Config>> hierarchies, INPUTFIELD_Config config) {
        if (config.getHierarchical_Pos() != null) {
            hierarchies.computeIfAbsent(Integer.valueOf(config.getHierarchical_Pos()), key -> new ArrayList<>()).add(config);
        }
    }

    /**
     * The message is appended directly, so callers start it with a space or bracket.
     */
    private String skipMessage(INPUTFIELD_Config config, String message) {
        return "skipping edit field '" + config.getInputfield() + "' from the layer: " + this.getFeatureLayer().toString()
                + message;
    }

    /**
     * The reason is always logged through the timer; the timer is raised to info level only when
     * the warning was newly added to the config.
     */
    private static void logSkippedField(INPUTFIELD_Config config, LOG_ERROR_CODE code, String reason, TimedAction timer) {
        boolean warningSet = EditLayer.addWarningOnce(config, code, reason);
        if (warningSet) {
            timer.setInfoLevel();
        }
        timer.log(reason);
    }

    /**
     * Adds the warning only if the config has none for that code and reports whether it did, so
     * each config carries at most one warning per code.
     */
    private static boolean addWarningOnce(INPUTFIELD_Config fieldConfig, ErrorCode code, String message) {
        if (!fieldConfig.hasWarning(code)) {
            fieldConfig.addWarning(message, null, code);
            return true;
        }
        return false;
    }

    /**
     * The exception is created only to carry and log the message; it is not thrown, and all three
     * actions are disabled with the same text.
     */
    private void disableOnTopologyConflict(List<String> conflictingFields) {
        UncheckedException uue = ThrowableUtil.create("some fields were found to be configured for both topology assignment AND user-editing config (layer: "
                + this.getIdentifier() + ", fields: " + StringUtil.concatCommaWithBrackets(conflictingFields.toArray())
                + "), edit layer will be disabled. please either disable user-editing or remove those fields from the "
                + "topology assignment config.");
        this.editActions.disableCreate(uue.getMessage());
        this.editActions.disableChange(uue.getMessage());
        this.editActions.disableDelete(uue.getMessage());
        EditLayer.logException(uue);
    }

    /**
     * Returns one "name (type)" entry for each outgoing field that is also an audit field, in the
     * iteration order of the given set.
     */
    protected static List<String> findConflictingFields(List<String> authFields, Set<String> outgoingAssignments, String type) {
        List<String> conflictingFields = new ArrayList<>();
        for (String key : outgoingAssignments) {
            if (!authFields.contains(key)) continue;
            conflictingFields.add(String.format("%s (%s)", key, type));
        }
        return conflictingFields;
    }

    /**
     * Empty when no topology assignment was built.
     */
    protected Set<String> getTopologyFields() {
        return Optional.ofNullable(this.topologyAssignment).map(AssignmentSet::getFieldNames).orElseGet(Collections::emptySet);
    }

    /**
     * Empty when no GPS mapping was built.
     */
    protected Set<String> getGpsFields() {
        return Optional.ofNullable(this.gpsMappings).map(GpsAttributeMapping::getFieldNames).orElseGet(Collections::emptySet);
    }

    /**
     * Uses the query layers allowed for any action, which can be more than the spatial-selection
     * list used elsewhere.
     */
    private void initAllowedQueries(ProjectSession session) {
        List<UserQueryLayer> allowed = User.getAllowedResourcesOfProject(session, UserQueryLayer.class, EAuthorizableAction.ANY);
        this.actionFilter = new TemplateLayersLoader(this, allowed);
    }

    /**
     * True as soon as one edit field has a default permission of false, which initEditFields sets
     * for topology-assigned fields.
     */
    public boolean hasObjectAssignment() {
        for (EditInputField<T> f : this.editFields) {
            if (f.getDefaultPermission().getValue()) continue;
            return true;
        }
        return false;
    }

    public SymbolKind getGeometryType() {
        return this.getFeatureLayer().getGeometryType();
    }

    /**
     * The superclass returns a general feature layer; the edit layer relies on it being a MapLayer
     * of the same service type.
     */
    @Override
    public MapLayer<T> getFeatureLayer() {
        return (MapLayer<T>) super.getFeatureLayer();
    }

    public String getExternalCallId() {
        return this.editLayerConfig.getExtcallid();
    }

    @Override
    public boolean isFeatureBased() {
        return false;
    }

    /**
     * Editing here means copying from a source layer, so the answer comes from the copy-from
     * resolver.
     */
    public boolean isEditingAllowed() {
        return this.editActionSet.isCopyFromEnabled();
    }

    public boolean isDimensioning() {
        return this.dimensioning;
    }

    public DbConnection getDbConnection() {
        return this.editDbConnection;
    }

    public List<CopyFromSource> getActions() {
        return this.editActionSet.getSources();
    }

    /**
     * True when copy-from sources exist but copy-from itself is not enabled.
     */
    public boolean isRestrictedEditing() {
        return !this.editActionSet.hasNoSources() && !this.editActionSet.isCopyFromEnabled();
    }

    public CopyFromSource getAction(String fActionName) {
        return this.editActionSet.findSource(fActionName);
    }

    public Map<EAuditFieldUsedByEditing, EditInputField<T>> getAuditFields() {
        return this.auditFields;
    }

    /**
     * A null flag, as set when tracking is off, reads as false.
     */
    public boolean isPhysicalDelete() {
        return Boolean.TRUE.equals(this.physicalDelete);
    }

    /**
     * Resolves a configured audit column and records it for an action. Lookup tries the exact name
     * first, then the shortest column whose name ends with it; that fallback must end with "."
     * plus the name, so "A.CHANGED_BY" is accepted for "CHANGED_BY" but "XCHANGED_BY" is not. A
     * null name returns without recording anything.
     */
    private void resolveAuditField(TimedAction timer, EAuditFieldUsedByEditing usaction, String field, Map<EAuditFieldUsedByEditing, LayerField<T>> authActions, List<String> authFields) {
        LayerField<T> umaField;
        if (field == null) {
            return;
        }
        umaField = this.getFeatureLayer().getColumn(field);
        if (umaField == null) {
            // fall back to the shortest qualified column name ending with the configured name, equal lengths are ambiguous
            for (LayerField<T> candidateField : this.getFeatureLayer().getColumns()) {
                if (!candidateField.getName().endsWith(field)) continue;
                // A longer candidate is ignored; an equal-length one clears the current choice
                // because the two cannot be told apart.
                if (umaField != null && candidateField.getName().length() >= umaField.getName().length()) {
                    if (candidateField.getName().length() == umaField.getName().length()) {
                        umaField = null;
                    }
                    continue;
                }
                umaField = candidateField;
            }
            if (umaField != null) {
                if (umaField.getName().endsWith("." + field)) {
                    timer.log("UM Edit field " + field + ": " + umaField.toString());
                } else {
                    umaField = null;
                }
            }
        }
        // A column that cannot be found throws UM_EDIT_FIELD_UNDEFINED, which the callers in
        // initAuditFields catch to disable the matching action.
        if (umaField == null) {
            throw new UncheckedException("No " + usaction + " UM edit field named '" + field + "' is defined on the edit layer " + this.getIdentifier(), null, LOG_ERROR_CODE.UM_EDIT_FIELD_UNDEFINED);
        }
        this.checkAuditFieldType(usaction, umaField);
        // Resolving the same column again for the same action passes, which initAuditFields relies
        // on when it resolves the change fields twice; the same column under another action throws
        // UM_EDIT_FIELD_CONFIGURED_TWICE.
        if (authFields.contains(field)) {
            EAuditFieldUsedByEditing alreadyDefinedEditField = null;
            for (Map.Entry<EAuditFieldUsedByEditing, LayerField<T>> entry : authActions.entrySet()) {
                if (!entry.getValue().equals(umaField)) continue;
                alreadyDefinedEditField = entry.getKey();
            }
            if (alreadyDefinedEditField != usaction) {
                throw new UncheckedException("The field " + umaField.getName() + " on the layer " + this.getIdentifier() + " is used to set both the " + usaction.toString() + " and the " + alreadyDefinedEditField + " UM edit fields", null, LOG_ERROR_CODE.UM_EDIT_FIELD_CONFIGURED_TWICE);
            }
        } else {
            authActions.put(usaction, umaField);
            authFields.add(field);
        }
    }

    /**
     * Accepts integer columns for every action, date columns only for date-related actions, and
     * string columns only when long enough if the action checks length. For example, a string
     * column of length 10 for such an action throws UM_EDIT_FIELD_TOO_SMALL; any other type throws
     * UM_EDIT_FIELD_WRONG_TYPE.
     */
    private void checkAuditFieldType(EAuditFieldUsedByEditing usaction, LayerField<T> umaField) {
        EConcreteType type = umaField.getFieldType();
        boolean invalidType = false;
        switch (type) {
            case STRING: {
                if (!usaction.checkFieldLength() || umaField.getLength() >= MIN_UM_STRING_LENGTH) break;
                throw new UncheckedException("The " + usaction + " field " + umaField + " on the edit layer " + this.getIdentifier() + " has a length < " + MIN_UM_STRING_LENGTH + " (" + umaField.getLength() + ")", null, LOG_ERROR_CODE.UM_EDIT_FIELD_TOO_SMALL);
            }
            case INTEGER: {
                break;
            }
            case DATE: {
                if (usaction.isDateTypeRelated()) break;
                invalidType = true;
                break;
            }
            default: {
                invalidType = true;
            }
        }
        if (invalidType) {
            throw new UncheckedException("The " + usaction + " field " + umaField + " on the edit layer " + this.getIdentifier() + " has a wrong type < " + MIN_UM_STRING_LENGTH + " (" + umaField.getFieldType() + ")", null, LOG_ERROR_CODE.UM_EDIT_FIELD_WRONG_TYPE);
        }
    }

    public boolean hasHierarchy() {
        return this.hierarchy.isPresent();
    }

    /**
     * The configuration flag chooses between the two superclass ways of combining a value-list
     * filter with this layer's filter.
     */
    @Override
    public Filter2 combineWith(Filter2 filter, FilterScope scope) {
        if (!this.editLayerConfig.isUse_Um_Filter_On_Value_Lists()) {
            return super.combineReplacingUnsupported(filter, scope);
        }
        return super.combineWith(filter, scope);
    }

    /**
     * Returns one filter per level: level 0 is unfiltered, and level i+1 is restricted by the
     * current values of levels 0 to i. With three levels the map holds keys 0, 1 and 2, where key
     * 2 is built from the fields of levels 0 and 1.
     */
    public Map<Integer, Filter2> getHierarchyFilters(TypeCheckedRecord editedFeature) {
        if (this.hierarchy.isPresent()) {
            Map<Integer, Filter2> filter = new HashMap<>();
            filter.put(0, new ConditionFilter(CompConstant.alwaysTrue()));
            for (int i = 0; i < this.hierarchy.get().levelCount() - 1; ++i) {
                filter.put(i + 1, this.getHierarchyFilter(i, editedFeature));
            }
            return filter;
        }
        throw ThrowableUtil.create(EMPTY_HIERARCHY_MSG, null);
    }

    /**
     * ANDs one condition per field of levels 0 to the given level: equality for a value, a null
     * check for a missing one. A value that cannot be read is logged at debug and treated as null.
     */
    public Filter2 getHierarchyFilter(int level, TypeCheckedRecord editedFeature) {
        if (this.hierarchy.isPresent()) {
            if (level < 0 || level >= this.hierarchy.get().levelCount()) {
                throw ThrowableUtil.create("hierarchyPos (" + level + ") out of bounds (0 --> " + (this.hierarchy.get().levelCount() - 1) + ")", null);
            }
            List<EditInputField<T>> parents = this.collectHierarchyFields(level);
            BooleanExpression condition = new BooleanExpression(BooleanConnective.AND, false);
            for (EditInputField<T> parent : parents) {
                Object value = null;
                try {
                    value = editedFeature.getValue(parent);
                } catch (Exception e) {
                    Logs.CONFIG.debug(e);
                }
                if (value != null) {
                    condition.add(new CompOneParam(parent.getBaseField(), ComparisonOperator.EQUAL, false, (Comparable) value));
                    continue;
                }
                condition.add(CompNull.nullOn(parent.getBaseField()));
            }
            return new ConditionFilter(condition);
        }
        throw ThrowableUtil.create(EMPTY_HIERARCHY_MSG, null);
    }

    /**
     * Levels are inclusive, so level 1 returns the fields of levels 0 and 1 in level order.
     */
    private List<EditInputField<T>> collectHierarchyFields(int level) {
        ArrayList<EditInputField<T>> fields = new ArrayList<EditInputField<T>>();
        for (int i = 0; i <= level; ++i) {
            fields.addAll(this.getHierarchyLevel(i));
        }
        return fields;
    }

    public List<EditInputField<T>> getHierarchyLevel(int level) {
        if (this.hierarchy.isPresent()) {
            return this.hierarchy.get().getFieldsInLevel(level);
        }
        throw ThrowableUtil.create(EMPTY_HIERARCHY_MSG, null);
    }

    /**
     * A negative index marks a field outside the hierarchy, which gets an empty list even when no
     * hierarchy exists.
     */
    public List<EditInputField<T>> getHierarchyChildren(EditInputField<T> field, HierarchyType type) {
        if (field.getHierarchyIndex() < 0) {
            return Collections.emptyList();
        }
        if (this.hierarchy.isPresent()) {
            return this.hierarchy.get().getRelated(field, type);
        }
        throw ThrowableUtil.create(EMPTY_HIERARCHY_MSG, null);
    }

    public boolean isDefaultEditLayer() {
        return this.defaultEditLayer;
    }

    public ExternalappEditingFunction getExternalApp() {
        return this.externalApp;
    }

    public boolean isActionAvailable(EditAction action) {
        return this.editActions.isAvailable(action);
    }

    /**
     * Checks the geometry type first, then whether any edit action is left, then asks the feature
     * layer's editability provider; without a provider the result is NOT_EDITABLE_UNKNOWN. Every
     * non-editable result except the misconfigured one also disables the configuration if it is
     * not already disabled, so findEditLayer and findDefaultLayer can disable configurations while
     * searching.
     */
    public Editability getEditability() {
        Editability editability;
        MapLayer lyr = this.getFeatureLayer();
        EditabilityProvider editActionSource = lyr.getEditabilityInfo();
        if (ALLOWED_GEOMETRY_TYPES.contains(lyr.getGeometryType())) {
            if (!this.editActions.isEmpty()) {
                if (editActionSource != null) {
                    editability = editActionSource.getEditability();
                } else {
                    editability = Editability.NOT_EDITABLE_UNKNOWN;
                }
            } else {
                editability = Editability.NOT_EDITABLE_MISCONFIGURED;
            }
        } else {
            editability = Editability.NOT_EDITABLE_GEOMETRY_TYPE;
        }
        if (!editability.isEditable() && editability != Editability.NOT_EDITABLE_MISCONFIGURED
                && !this.getConfig().isDisabled()) {
            StringBuilder errorMessage = new StringBuilder("Can not edit the layer " + this.getFeatureLayer().toString());
            errorMessage.append(" (").append(editability.toString()).append(")");
            this.getConfig().disable(errorMessage.toString(), null, LOG_ERROR_CODE.LAYER_NOT_EDITABLE);
        }
        return editability;
    }

    /**
     * Returns the first edit field with exactly that name, or null; the GUID field is not
     * searched.
     */
    public EditInputField<T> getEditFieldByName(String fieldName) {
        for (EditInputField<T> field : this.editFields) {
            if (!field.getName().equals(fieldName)) continue;
            return field;
        }
        return null;
    }

    public List<InputFieldGroup> getFieldGroups() {
        return this.fieldGroups;
    }

    public List<EditInputField<T>> getEditFields() {
        return this.editFields;
    }

    public EditActions getEditActions() {
        return this.editActions;
    }

    /**
     * Returns exact points only; a generalized geometry on the feature is ignored and refetched.
     * When a refetch gives a feature, its points and query mode are copied onto the given one, and
     * the method throws if the mode is still not exact.
     */
    public final IPointColl getFeatureGeometry(FeatureDescription feature) {
        if (!Objects.isVoid(feature.getPoints())) {
            if (feature.getQuery() == QueryGeometryMode.EXACT_GEOMETRY) {
                return feature.getPoints();
            }
            ThrowableUtil.logWarning(Logs.GEOSERVER, "skipping feature geometry because it appears to be a generalized version", null);
        }
        FeatureDescription refetchedFeature = this.refetchFeature(feature, new EditDimensionQuery(this, Collections.singletonList(feature.getDescription())));
        // The refetched geometry is copied over whenever a refetched feature is available.
        if (refetchedFeature != null) {
            feature.applyQuery(refetchedFeature.getPoints(), refetchedFeature.getQuery());
        }
        if (feature.getQuery() == QueryGeometryMode.EXACT_GEOMETRY) {
            return feature.getPoints();
        }
        throw ThrowableUtil.create("failed to get feature geometry because even after a refetch it still appears to be a generalized version");
    }

    /**
     * Prefetches the feature through the layer's feature service, then reads the description back
     * from the feature layer; the result can be null.
     */
    protected FeatureDescription refetchFeature(FeatureDescription description, EditDimensionQuery query) {
        FeatureLayerResolver.getFeatureServiceOf(this).prefetch(Collections.singletonList(query));
        return this.getFeatureLayer().getFeatureDescription(description.getDescription());
    }

    @Override
    protected RESOURCE_BUNDLE getResourceBundle() {
        return this.getConfig().getEditlayernamealias();
    }

    @Override
    public String getDisplayName() {
        // Uses the translated alias when it is non-empty; otherwise falls back to the superclass
        // name.
        if (this.getConfig().getEditlayernamealias() != null) {
            String translated = TextUtil2.translate(this.getConfig().getEditlayernamealias());
            if (!Objects.isVoid(translated)) {
                return translated;
            }
        }
        return super.getDisplayName();
    }

    /**
     * Returns the default action's value in lower case, or null when there is no default action.
     */
    public String getEditActionValue() {
        if (!this.editActions.hasDefaultAction()) {
            return null;
        }
        return this.editActions.getDefaultAction().value().toLowerCase();
    }

    @Override
    public QUERY_Config getQueryConfig() {
        return null;
    }

    @Override
    public UserQuery getUserQuery() {
        return null;
    }

    public boolean isMultiEdit() {
        return this.getConfig().isMulti_Edit();
    }

    public boolean isSimpleEditMode() {
        return this.getConfig().isSimple_Editmode();
    }

    /**
     * Binds the topology assignment to the given request; null when none was built.
     */
    public AssignmentSet getTopologyAssignment(Edit_Request request) {
        return this.topologyAssignment != null ? this.topologyAssignment.bindRequest(request) : null;
    }

    /**
     * A failure to build the assignment disables create, change and delete and leaves
     * topologyAssignment null.
     */
    private void initTopology(TimedAction timer, List<UserQueryLayer> allowedQueryLayers) {
        if (this.getConfig().getTOPOLOGY_ASSIGNMENT_LAYERS() != null) {
            try {
                timer.log("Getting topology assignment layers...");
                this.topologyAssignment = new AssignmentSetFactory(this.getConfig().getTOPOLOGY_ASSIGNMENT_LAYERS(), this, allowedQueryLayers).build();
            } catch (UncheckedException eme) {
                this.editActions.disableCreate(eme.getMessage());
                this.editActions.disableChange(eme.getMessage());
                this.editActions.disableDelete(eme.getMessage());
                EditLayer.logException(eme);
            }
        }
    }

    public Optional<GpsAttribute> findGpsAttribute(EditInputField<T> field) {
        if (this.gpsMappings != null) {
            return this.gpsMappings.findAttribute(field.getName());
        }
        return Optional.empty();
    }

    /**
     * Always-editable fields are editable everywhere. GPS-filled fields are editable only on
     * clients that do not supply GPS values themselves; any other field is not editable here.
     */
    public boolean isFieldEditable(EditInputField<T> field, GuiClient guiClient) {
        if (field.isAlwaysEditable()) {
            return true;
        }
        if (this.findGpsAttribute(field).isPresent()) {
            return !GpsAttributeMapping.isSupportedClient(guiClient);
        }
        return false;
    }

    /**
     * GPS-filled fields are not shown on clients that supply the GPS values themselves, unless
     * they are always editable.
     */
    public boolean isFieldHidden(EditInputField<T> field, GuiClient guiClient) {
        if (field.isAlwaysEditable()) {
            return false;
        }
        return this.findGpsAttribute(field).isPresent() && GpsAttributeMapping.isSupportedClient(guiClient);
    }

    /**
     * GPS mappings apply only to point layers; other geometry types get a warning and no mapping.
     * A build failure only adds an error to the edit actions instead of disabling them.
     */
    private void initGps(TimedAction timer) {
        if (this.getConfig().getGPS_ATTRIBUTELIST() != null) {
            if (this.getGeometryType() == SymbolKind.POINT) {
                try {
                    timer.log("Getting GPS attribute field mappings...");
                    this.gpsMappings = new GpsAttributeMappingBuilder(this.getConfig().getGPS_ATTRIBUTELIST(), this).build();
                } catch (UncheckedException eme) {
                    this.editActions.addError(eme.getMessage());
                    EditLayer.logException(eme);
                }
            } else {
                ThrowableUtil.logWarning(Logs.CONFIG, "ignoring GPS Attributes configuration for edit layer (" + this + ") due to invalid geometry type (exected: " + SymbolKind.POINT + ", invalid: " + this.getGeometryType() + ")", null);
            }
        }
    }

    /**
     * Resolves the audit columns from the application's editing configuration and builds an audit
     * field for each action. Create fields are grouped with change fields, so a failure there
     * disables create; change fields are resolved again on their own, so only their failure
     * disables change.
     */
    private void initAuditFields(TimedAction timer, List<String> authFields) {
        EDITING_Config umConfig = ApplicationContext2.getInstance().getEditing();
        this.auditFields = new EnumMap<>(EAuditFieldUsedByEditing.class);
        // Without an editing configuration or with tracking off, no audit fields exist and
        // physicalDelete stays null.
        if (umConfig == null || !this.editLayerConfig.isDo_Usertracking()) {
            this.physicalDelete = null;
            return;
        }
        // Shared by all blocks below; each resolved action maps to its column, which lets repeated
        // resolves of the same action pass.
        EnumMap<EAuditFieldUsedByEditing, LayerField<T>> authActions = new EnumMap<>(EAuditFieldUsedByEditing.class);
        try {
            this.resolveAuditField(timer, EAuditFieldUsedByEditing.CREATE_BY, umConfig.getCreate_By(), authActions, authFields);
            this.resolveAuditField(timer, EAuditFieldUsedByEditing.CREATE_DAT, umConfig.getCreate_Dat(), authActions, authFields);
            this.resolveAuditField(timer, EAuditFieldUsedByEditing.CHANGE_BY, umConfig.getChange_By(), authActions, authFields);
            this.resolveAuditField(timer, EAuditFieldUsedByEditing.CHANGE_DAT, umConfig.getChange_Dat(), authActions, authFields);
            this.auditFields.put(EAuditFieldUsedByEditing.CREATE_BY, new UserIdAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.CREATE_BY)));
            this.auditFields.put(EAuditFieldUsedByEditing.CREATE_DAT, new TimestampAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.CREATE_DAT)));
            this.auditFields.put(EAuditFieldUsedByEditing.CHANGE_BY, new UserIdAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.CHANGE_BY)));
            this.auditFields.put(EAuditFieldUsedByEditing.CHANGE_DAT, new TimestampAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.CHANGE_DAT)));
        } catch (UncheckedException eme) {
            EditLayer.logException(eme);
            this.editActions.disableCreate("missing valid UM creation field - " + eme);
        }
        try {
            this.resolveAuditField(timer, EAuditFieldUsedByEditing.CHANGE_BY, umConfig.getChange_By(), authActions, authFields);
            this.resolveAuditField(timer, EAuditFieldUsedByEditing.CHANGE_DAT, umConfig.getChange_Dat(), authActions, authFields);
            this.auditFields.put(EAuditFieldUsedByEditing.CHANGE_BY, new UserIdAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.CHANGE_BY)));
            this.auditFields.put(EAuditFieldUsedByEditing.CHANGE_DAT, new TimestampAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.CHANGE_DAT)));
        } catch (UncheckedException eme) {
            EditLayer.logException(eme);
            this.editActions.disableChange("missing valid UM change field - " + eme);
        }
        try {
            // A failure is fatal only when the client id is explicitly set; otherwise it is logged
            // as a failover and the field is left out.
            this.resolveAuditField(timer, EAuditFieldUsedByEditing.CLIENT_ID, umConfig.getClient_Id(), authActions, authFields);
            this.auditFields.put(EAuditFieldUsedByEditing.CLIENT_ID, new UserNameAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.CLIENT_ID)));
        } catch (UncheckedException eme) {
            if (umConfig.isSetClient_Id()) {
                throw eme;
            }
            ThrowableUtil.create("Do not set the " + EAuditFieldUsedByEditing.CLIENT_ID + " edit field on the layer " + this.getIdentifier(), eme, LOG_ERROR_CODE.FAILOVER).log();
        }
        this.physicalDelete = umConfig.isPhysical_Delete();
        // Without physical deletion a delete column is needed, which is set to the constant
        // "true"; failing to resolve it disables delete.
        if (!this.isPhysicalDelete()) {
            try {
                this.resolveAuditField(timer, EAuditFieldUsedByEditing.DELETE, umConfig.getDelete(), authActions, authFields);
                this.auditFields.put(EAuditFieldUsedByEditing.DELETE, new ConstantAuditField(this.getFeatureLayer(), authActions.get(EAuditFieldUsedByEditing.DELETE), "true"));
            } catch (UncheckedException eme) {
                EditLayer.logException(eme);
                this.editActions.disableDelete("missing valid UM delete field - " + eme);
            }
        }
    }

    /**
     * Builds the GUID field from its referenced input-field config. The field is forced hidden in
     * the configuration, and must exist on the layer, be of generic type string and be editable.
     * Any failed check disables create, change and delete and leaves guidField null.
     */
    private void initGuidField(TimedAction timer) {
        GUID_FIELD_Config guidFieldConfig = this.getConfig().getGUID_FIELD();
        if (guidFieldConfig == null) {
            return;
        }
        try {
            timer.log("Setting GUID Field...");
            INPUTFIELD_Config guidInputfieldConfig = (INPUTFIELD_Config)guidFieldConfig.getRef_Inputfield();
            if (guidInputfieldConfig.isShow_Field()) {
                Logs.CONFIG.warn("GUID Field " + guidInputfieldConfig.getInputfield() + " configured as visible, it will be set to hidden because the user can not set the value for this field.");
                guidInputfieldConfig.setShow_Field(Boolean.FALSE);
            }
            MapLayer<T> layer = this.getFeatureLayer();
            LayerField<T> f = layer.getColumn(guidInputfieldConfig.getInputfield());
            if (f == null) {
                throw new UncheckedException("GUID Field " + guidInputfieldConfig.getInputfield() + " does not exist on the layer, please choose another field as the GUID Field.", null, null);
            }
            if (!EGenericType.STRING.equals(f.getGenericType())) {
                throw new UncheckedException("GUID Field " + guidInputfieldConfig.getInputfield() + " is not of Type String, please choose another field as the GUID Field.", null, null);
            }
            if (!f.getEditability().getValue()) {
                throw new UncheckedException(String.format("GUID Field %s is not editable (%s), please choose another field as the GUID Field.", guidInputfieldConfig.getInputfield(), f.getEditability().getNote()), null, null);
            }
            this.guidField = new EditInputField<T>(layer, f, guidInputfieldConfig, new ArrayList<Upload_Mime_List>());
            timer.log("Setting GUID Field, done.");
        } catch (UncheckedException eme) {
            String errorMessage = "A GUID Field was configured but the setup could not be finished successfully, the 'create' action will be disabled. Reason: ";
            this.editActions.disableCreate(errorMessage + eme.getMessage());
            this.editActions.disableChange(errorMessage + eme.getMessage());
            this.editActions.disableDelete(errorMessage + eme.getMessage());
            EditLayer.logException(eme);
        }
    }

    /**
     * Writes the exception to the log through its own log method.
     */
    private static void logException(UncheckedException eme) {
        eme.log();
    }

    /**
     * For each object assignment layer, finds the allowed query layer whose identifier equals the
     * mapping id as text, or none. Its target field name must be a column of this layer; when the
     * lookup throws, ASSIGN is disabled and a warning is added once per assignment config.
     */
    private void checkObjectAssignments(TimedAction timer, List<UserQueryLayer> allowedQueryLayers) {
        String outgoingField;
        if (this.editLayerConfig.getOBJECT_ASSIGNMENT_LAYERS() == null) {
            return;
        }
        UserQueryLayer sourceLayer = null;
        for (OBJECT_ASSIGNMENT_LAYER_Config oalConfig : this.editLayerConfig.getOBJECT_ASSIGNMENT_LAYERS().getOBJECT_ASSIGNMENT_LAYERS()) {
            String objectAssignmentId = String.valueOf(((LAYERID_MAPPING_Config)oalConfig.getRef_Layerid_Mapping()).getId_Layerid_Mapping());
            sourceLayer = null;
            for (UserQueryLayer candidate : allowedQueryLayers) {
                if (!objectAssignmentId.equals(candidate.getLayerIdentifier())) continue;
                sourceLayer = candidate;
                break;
            }
            outgoingField = AssignAction.getTargetFcFieldName(sourceLayer);
            try {
                this.getColumn(outgoingField);
            } catch (UncheckedException eme) {
                Logs.CONFIG.debug(eme);
                this.editActions.disable(EditAction.ASSIGN, "The column (" + outgoingField + ") defined in 'target_fc_field' does not exist on the source layer.");
                String errorMessage = "The column (" + outgoingField + ") defined in 'target_fc_field' does not exist on the source layer (" + (sourceLayer != null ? sourceLayer.getIdentifier() : "???") + "). The ASSIGN action has been disabled.";
                timer.log(errorMessage);
                if (oalConfig.hasWarning(LOG_ERROR_CODE.ASSIGN_ACTION_CONFIG_INVALID)) continue;
                timer.setInfoLevel();
                oalConfig.addWarning(errorMessage, null, LOG_ERROR_CODE.ASSIGN_ACTION_CONFIG_INVALID);
            }
        }
    }

    /**
     * Dimensioning is kept only for polyline layers; a point layer configured for it ends with
     * false and a warning added once to the configuration.
     */
    private void checkDimensioning(TimedAction timer, SymbolKind geometryType) {
        String warning;
        boolean isDemensioning = this.editLayerConfig.isDimensioning();
        if (isDemensioning && geometryType != SymbolKind.POLYLINE) {
            warning = "ignoring dimensioning configuration on the edit layer '" + this.getDisplayName() + "' due to an invalid geometry type (expected: " + SymbolKind.POLYLINE + ", found: " + geometryType + ")";
            timer.log(warning);
            if (!this.editLayerConfig.hasWarning(LOG_ERROR_CODE.EDIT_NO_DIMENSIONNING)) {
                timer.setInfoLevel();
                this.editLayerConfig.addWarning(warning, null, LOG_ERROR_CODE.EDIT_NO_DIMENSIONNING);
            }
            isDemensioning = false;
        }
        this.dimensioning = isDemensioning;
    }

    public void addError(String errorMessage) {
        this.editActions.addError(errorMessage);
    }

    /**
     * Returns null for a null config. Otherwise scans the current user's displayable edit layers
     * for an editable one with the same layer id mapping; with no actions given the first match is
     * returned, otherwise the first match offering any of the given actions. Throws when there is
     * no current user.
     */
    public static EditLayer<?> findEditLayer(LAYER_Config layer, EditAction ... supportedActions) {
        if (layer == null) {
            return null;
        }
        LAYERID_MAPPING_Config layerIdMapping = (LAYERID_MAPPING_Config) layer.getRef_Layerid_Mapping();
        for (EditLayer candidate : SessionUserResolver.getCurrentUserOrThrow().getAllowed(EditLayer.class, EAuthorizableAction.DISPLAY)) {
            if (!candidate.getEditability().isEditable() || !((LAYERID_MAPPING_Config)((EDITLAYER_Config)candidate.getConfig()).getRef_Layerid_Mapping()).getId_Layerid_Mapping().equals(layerIdMapping.getId_Layerid_Mapping())) continue;
            if (supportedActions.length == 0) {
                return candidate;
            }
            for (EditAction editAction : supportedActions) {
                if (!candidate.isActionAvailable(editAction)) continue;
                return candidate;
            }
        }
        return null;
    }

    private void initActionSet(TimedAction timer, List<UserQueryLayer> allowedActionServices) {
        this.editActionSet = new CopyFromSourceResolver(this, allowedActionServices, timer);
    }

    /**
     * Returns the identifier of the first editable default edit layer the user may display;
     * further defaults are only warned about.
     */
    public static TextIdentifier findDefaultLayer() {
        TextIdentifier defaultLayer = null;
        for (EditLayer candidate : SessionUserResolver.getCurrentUserOrThrow().getAllowed(EditLayer.class, EAuthorizableAction.DISPLAY)) {
            if (!candidate.getEditability().isEditable() || !candidate.isDefaultEditLayer()) continue;
            if (defaultLayer == null) {
                defaultLayer = candidate.resolveFeatureLayer();
                continue;
            }
            ThrowableUtil.logWarning(Logs.CONFIG, "multiple default edit layer configuration (" + candidate.getLayerObject().getName() + ")", null);
        }
        return defaultLayer;
    }

    /**
     * Prefers the feature layer id mapping over the layer id mapping; any failure is logged as a
     * warning and gives null.
     */
    public TextIdentifier resolveFeatureLayer() {
        try {
            if (this.getConfig().getRef_Feature_Layerid_Mapping() != null) {
                return IdentifierFactory.ofObject(((FEATURE_LAYERID_MAPPING_Config)this.getConfig().getRef_Feature_Layerid_Mapping()).getId_Feature_Layerid_Mapping());
            }
            return IdentifierFactory.ofObject(((LAYERID_MAPPING_Config)this.getConfig().getRef_Layerid_Mapping()).getId_Layerid_Mapping());
        } catch (Exception e) {
            ThrowableUtil.logWarning(Logs.CONFIG, "layer identifier " + this.getConfig() + " cannot be resolved: " + e, null);
            return null;
        }
    }

    public List<EditingTemplateLayer> getActionFilters() {
        return this.actionFilter.getLayersWithTemplates();
    }

    public EditInputField<T> getGuidField() {
        return this.guidField;
    }

    public EDITLAYER_Config getEditLayerConfig() {
        return this.editLayerConfig;
    }

    /**
     * A filter whose condition evaluates to a constant false returns an empty list without
     * querying. Otherwise the combination runs through this class's combineWith, so the value-list
     * flag is honoured.
     */
    @Override
    public ValueList queryPossibleValues(DataColumn column, ResultDescription result, Filter2 vf) {
        if (!vf.isEmpty() && Boolean.FALSE.equals(vf.getCondition().evaluateConstant())) {
            return ValueList.empty();
        }
        return this.getFeatureLayer().getPossibleValues(column, result, this.combineWith(vf, FilterScope.FILTERING_WHEN_EDITING));
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("editActions", this.getEditActions());
        builder.append("isDefaultEditLayer", this.isDefaultEditLayer());
        builder.append("identifier", this.getIdentifier());
        return builder.toString();
    }

    /**
     * The feature layer serves as the application layer.
     */
    @Override
    public ApplicationLayer getApplicationLayer() {
        return this.getFeatureLayer();
    }
}
