/*
 * Builds an editable layer on top of a geoserver feature layer and then answers questions about
 * editing it. The constructor runs a fixed sequence of setup steps: it evaluates editability and
 * creates the edit action container. It then loads restrictions, authorizations, topology and GPS
 * bindings, audit and GUID fields, the input fields with their hierarchy, an optional external
 * editing app and a database connection. When most of these steps fail, construction continues,
 * but groups of actions in the shared EditContainer are disabled, so the remaining actions reflect
 * every problem found. The later methods mostly read the state these steps filled in: editable
 * fields, hierarchy filters, audit fields, feature geometry and possible values.
 */
package com.tormerel.functions.impl.editing.data.layer;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.check.ResourceAuthorizer;
import com.tormerel.core.authorization.resources.rules.AccessRule;
import com.tormerel.core.authorization.usergroup.ActiveGroup;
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
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataLayer;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.LogicalOperator;
import com.tormerel.core.state.fields.FieldState;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.access.EditState;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.file.PathUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.storage.FileStore;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.layer.user.AUserLayerImpl;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geometry.types.GeometryType;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.EditableGeoLayer;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditContainer;
import com.tormerel.functions.impl.editing.action.container.DefaultEditContainer;
import com.tormerel.functions.impl.editing.actions.rules.authorization.EditAuthorization;
import com.tormerel.functions.impl.editing.actions.rules.authorization.EditAuthorizationEntry;
import com.tormerel.functions.impl.editing.actions.rules.layers.EditLayerContext;
import com.tormerel.functions.impl.editing.actions.rules.layers.LayerAuthorizationSet;
import com.tormerel.functions.impl.editing.actions.rules.restrictions.ActionRestrictions;
import com.tormerel.functions.impl.editing.actions.rules.restrictions.RestrictedEditAction;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldConfigs;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroupData;
import com.tormerel.functions.impl.editing.data.fields.audit.ClientIdAuditField;
import com.tormerel.functions.impl.editing.data.fields.audit.DateAuditField;
import com.tormerel.functions.impl.editing.data.fields.audit.DeleteAuditField;
import com.tormerel.functions.impl.editing.data.fields.audit.EAuditFieldUsedByEditing;
import com.tormerel.functions.impl.editing.data.fields.audit.UserAuditField;
import com.tormerel.functions.impl.editing.data.fields.hierarchy.EditFieldMetadata;
import com.tormerel.functions.impl.editing.data.fields.hierarchy.EditHierarchy;
import com.tormerel.functions.impl.editing.data.fields.hierarchy.EditHierarchyBuilder;
import com.tormerel.functions.impl.editing.data.values.ValueResolver;
import com.tormerel.functions.impl.editing.connection.EditDbConnection;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.editability.EditabilityInfo;
import com.tormerel.functions.impl.editing.editability.feature.FeatureEditability;
import com.tormerel.functions.impl.editing.editability.layer.EditabilityEvaluator;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.editing.gps.AttributeBindings;
import com.tormerel.functions.impl.editing.gps.GpsAttributeBinder;
import com.tormerel.functions.impl.editing.gps.GpsAttributeType;
import com.tormerel.functions.impl.editing.topology.TopologyAssignmentBinder;
import com.tormerel.functions.impl.editing.topology.TopologyAssignments;
import com.tormerel.functions.impl.external.ExternalApp;
import com.tormerel.functions.impl.external.ExternalAppFactory;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.functions.impl.querying.user.UserQuery;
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
 * Represents a layer that allows for creating or editing geometries from clients.
 * Main functionality is to configure itself depending on the underlying geoserver
 * layer informaton.
 */
public abstract class EditLayer<T extends ServiceMarker> extends AUserLayerImpl<EDITLAYER_Config> implements EditableLayer<T> {

    /**
     * Message of the unchecked exception that the hierarchy methods throw when no hierarchy was
     * built for this layer.
     */
    private static final String EMPTY_HIERARCHY_MESSAGE = "cannot query an empty hierarchy";
    /**
     * Minimum length of a STRING audit column whose audit field asks for a length check.
     * checkAuditFieldType rejects anything shorter, so a column of length 10 throws
     * UM_EDIT_FIELD_TOO_SMALL.
     */
    private static final int MIN_UM_FIELD_LENGTH = 19;
    /**
     * The pipe is escaped because String.split takes a regex, so a filetypes value of pdf|gpx|*
     * splits into the three tokens pdf, gpx and *.
     */
    private static final String FILETYPE_SEPARATOR_REGEX = "\\|";
    /**
     * Kept alongside the superclass config and read by most init steps. initDbConnection and
     * isDefaultEditLayer tolerate it being null.
     */
    private final EDITLAYER_Config layerConfig;
    /**
     * Shared container of available edit actions. It is created early in the constructor so that
     * later init steps can disable creating, changing or deleting actions in it when their own
     * setup fails.
     */
    protected EditContainer editActions;
    /**
     * Deduplicated groups from the input field list. They must be built before the fields, because
     * findInputFieldGroup searches this list while the fields are created.
     */
    protected List<InputFieldGroupData> inputFieldGroups;
    /**
     * Collection of Editfields.
     */
    protected List<EditableField<T>> editFields;
    /**
     * Hierarchy of the edit fields, if one is configured.
     */
    protected Optional<EditHierarchy<T>> hierarchy;

    /**
     * Null when no external editing application is configured.
     */
    private ExternalApp externalApp;
    private final boolean defaultEditLayer;
    /**
     * Audit fields keyed by role. The map is empty when user tracking is off or no editing config
     * exists, and it holds only the roles whose columns resolved otherwise.
     */
    private EnumMap<EAuditFieldUsedByEditing, EditableField<T>> auditFields;
    /**
     * Null unless a topology assignment is configured and builds without error. Its field names
     * are excluded from user editing in initFieldsInternal.
     */
    private TopologyAssignments topologyAssignment;
    /**
     * Null unless GPS attributes are configured on a point layer and bind without error.
     */
    private AttributeBindings gpsAttributes;
    /**
     * Null when no GUID field is configured or when one of its checks in initGuidField failed.
     */
    private EditableField<T> guidField;
    /**
     * Three states: null when user tracking is not active, which isPhysicalDelete reads as false,
     * and otherwise the value from the editing config.
     */
    private Boolean physicalDelete;
    /**
     * Null when the layer config has no EDITDBCONNECT element.
     */
    private EditDbConnection dbConnection;
    /**
     * True only when dimensioning is configured and the geometry type is a polyline or unknown
     * (null).
     */
    private boolean dimensioning;

    /**
     * Geometry types accepted by hasUnsupportedGeometry. Any other non-null type makes
     * computeEditability return NOT_EDITABLE_GEOMETRY_TYPE.
     */
    private static final List<GeometryType> allowedGeometryTypes = new ArrayList<GeometryType>();

    static {
        allowedGeometryTypes.add(GeometryType.POLYGON);
        allowedGeometryTypes.add(GeometryType.POLYLINE);
        allowedGeometryTypes.add(GeometryType.POINT);
        allowedGeometryTypes.add(GeometryType.MULTIPOINT);
    }

    /**
     * Built during construction from the authorized user layers. hasEditRestriction,
     * getLayerActions, getLayerAction and isPartiallyRestricted delegate to it.
     */
    private ActionRestrictions layerRestrictions;
    /**
     * Built from every user layer authorized for any action; getEditRules returns its rules.
     */
    private LayerAuthorizationSet layerAuthorizations;
    /**
     * Built from the spatially selectable user layers; getEditAuthorizations returns its entries.
     */
    private EditAuthorization editAuthorizations;


    /**
     * The map view passed to the superclass comes from the REPMODEL_Config referenced by the
     * config, and it is null when no config is given.
     */
    public EditLayer(AuthorizedProject project, EDITLAYER_Config config, LayerSource<T> source, AccessRule accessRule,
                     BaseLayer<T> baseLayer) {
        super(config, source, accessRule, baseLayer, config != null ? project.getMapViews().getMapViewFor((REPMODEL_Config) config.getRef_Repmodel()) : null);
        // The progress log is closed by try-with-resources when construction ends. Its label is
        // empty unless debug logging for editing is enabled.
        try (final ProgressLog log = new ProgressLog(describeLayer(), Logs.FUNCTIONS_EDITING)) {
            layerConfig = config;

            // first evaluate editability!
            evaluateEditability(log);

            // functions allowed by editing
            createEditActions(config, log);

            // layer restrictions and authorizations
            final List<ConfigurableUserLayer> userLayerSet = ResourceAuthorizer.getAuthorizedResources(project, ConfigurableUserLayer.class,
                    EAuthorizableAction.SELECT_SPATIAL);

            // The spatially selectable user layers are shared by the restriction, edit
            // authorization, topology and field config steps. initAuthorizations instead loads all
            // layers authorized for any action.
            initLayerActions(log, userLayerSet);

            initAuthorizations(project);
            initEditAuthorizations(log, userLayerSet);

            // Topology and GPS bindings are set up before the input fields, because
            // initFieldsInternal reads their field names to detect conflicts with audit columns
            // and to lock fields that topology fills in.
            initTopologyAssignment(log, userLayerSet);

            initGpsAttributes(log);

            // Builds the field configs from the user layers; this runs before action validation,
            // unlike the input fields themselves.
            initFieldConfigs(userLayerSet, log);

            // The geometry type decides whether a configured dimensioning flag is kept.
            initDimensioning(getGeometryType(), log);

            // Validation runs after every setup step above that can disable actions. If no action
            // survives, the layer is only logged here, and computeEditability later reports it as
            // NOT_EDITABLE_MISCONFIGURED.
            editActions.checkPossibilities();
            editActions.checkUserRights();
            if (editActions.hasNoActions()) {
                log.info("no valid edit actions available after validation on edit layer (" + getGeoLayer().getName() + "), edit layer will not be available");
            }

            // initAuditFields fills exceptFields with the audit column names, so it must run
            // before initInputFields. That order lets shown audit columns be skipped and lets
            // clashes with topology or GPS names be found. A failure in the audit or GUID steps
            // still disables actions after the validation above.
            final List<String> exceptFields = new ArrayList<>();
            initAuditFields(log, exceptFields);
            initGuidField(log);
            initInputFields(exceptFields, log);
            // Runs after the input fields exist because it looks up each external app field with
            // getEditField. A failure there is rethrown as a layer disable and ends construction.
            initExternalApp();

            defaultEditLayer = isDefaultEditLayer(layerConfig);
            initDbConnection();
            initDimensioningCheck();

            // toString lists the actions left after all disabling steps.
            log.info(toString() + ", done!");
        }
    }

    /**
     * Builds the groups first, then the fields, then the hierarchy. initFieldsInternal fills
     * hierarchyMapping (hierarchy position to field configs) and builtEditFields (config to built
     * field, in insertion order), and createHierarchy combines both. When field building stops
     * early, the hierarchy builder receives empty maps and editFields stays empty.
     */
    protected void initInputFields(final List<String> exceptFields, ProgressLog log) {
        // setup the input fields
        inputFieldGroups = initInputFieldGroups();
        editFields = new ArrayList<>();
        Map<Integer, List<INPUTFIELD_Config>> hierarchyMapping = new HashMap<>();
        Map<INPUTFIELD_Config, EditableField<T>> builtEditFields = new LinkedHashMap<>();

        initFieldsInternal(log, exceptFields, hierarchyMapping, builtEditFields);

        hierarchy = createHierarchy(log, hierarchyMapping, builtEditFields);

    }

    /**
     * With no config or no EDITDBCONNECT element the connection is null, and getDbConnection
     * returns that null.
     */
    private void initDbConnection() {
        if (layerConfig == null || layerConfig.getEDITDBCONNECT() == null) {
            dbConnection = null;
        } else {
            dbConnection = EditDbConnection.fromConfig(layerConfig.getEDITDBCONNECT());
        }
    }

    /**
     * Checks if the given layerConfig is marked as the default edit layer.
     */
    private static boolean isDefaultEditLayer(final EDITLAYER_Config config) {
        // A null config counts as not the default edit layer.
        if (config != null && config.isDefault_Editlayer()) {
            return true;
        }
        return false;
    }

    @Override
    public List<EditableField<T>> getChangeableFields(EditAction action) {
        // Filters the edit fields with checkEditability for the given action. If the action is not
        // in the container, only a warning is logged and every field is still checked. The info
        // message only names fields that are editable in general but not for this action, so
        // fields that are never editable are skipped silently.
        List<EditableField<T>> out = new ArrayList<>();

        // check that the action is available in the first place
        if (!editActions.containsAction(action)) {
            Logs.GEOSERVER.warn("skipping search for changeable fields because the given action is not available for this layer (action: " + action + ", layer: "
                    + getName2() + ")");
        }

        // collect only EditableListableFields
        for (EditableField<T> eField : getEditFields()) {
            if (eField.checkEditability(action).isEditable()) {
                out.add(eField);
            } else {
                if (eField.getEditability().isAllowed()) {
                    Logs.GEOSERVER.info("skipping EditField because it is not editable for the given action (layer: " + getName2() + ", field: " + eField.getDisplayName()
                            + ", action: " + action + ")");
                }
            }
        }
        return out;
    }

    /**
     * Checks the Editability of this 'UserLayer'.
     */
    protected void evaluateEditability(ProgressLog log) {
        // Runs the four evaluator passes in a fixed order: geometry create and change, then
        // attribute create and change. Feature-based changeability is configured afterwards, and
        // only when the evaluator reports it for this layer. This runs before the action container
        // exists, so it must not touch editActions.
        log.info("Evaluating geometry createability on layer...");
        EditabilityEvaluator.evaluateGeometryCreateability(this, log);

        log.info("Evaluating geometry changeability on layer...");
        EditabilityEvaluator.evaluateGeometryChangeability(this, log);

        log.info("Evaluating attributes createability on layer...");
        EditabilityEvaluator.evaluateAttributeCreateability(this, log);

        log.info("Evaluating attributes changeability on layer...");
        EditabilityEvaluator.evaluateAttributeChangeability(this, log);

        if (EditabilityEvaluator.hasFeatureBasedChangeability(this)) {
            log.info("Configuring feature-based geometry changeability...");
            FeatureEditability.configureGeometryChangeability((EditableLayer) this, log);

            log.info("Configuring feature-based attributes changeability...");
            FeatureEditability.configureAttributeChangeability(this, log);
        }
    }

    @Override
    public abstract LAYER_Config getLayerConfig();

    /**
     * Skips the identifier and service lookups when debug logging is off and returns an empty
     * string. Otherwise it builds text like "Edit layer X on map service Y", adding "for the group
     * G" only when an active group exists.
     */
    protected String describeLayer() {
        if (!Logs.FUNCTIONS_EDITING.isDebugEnabled()) {
            return "";
        }

        StringBuilder description = new StringBuilder();
        description.append(String.format("Edit layer %s ", getIdentifier()));
        description.append(String.format("on map service %s ", getServiceLayer().getIdentifier()));

        // get active group
        Optional.ofNullable(ActiveGroup.getActiveGroup()).ifPresent(group -> description.append("for the group " + group.toString()));

        return description.toString();
    }


    private void initExternalApp() {
        // Each input field of the external app must match an edit field on this layer. A missing
        // one throws, and that exception, like any other in the block, is caught and rethrown as a
        // disable of the whole layer config with EDIT_EXTERNAL_APPLICATION_NOT_VALID.
        if (layerConfig.getEXTERNALAPP_EDITING() == null) {
            externalApp = null;
        } else {
            try {
                externalApp = ExternalAppFactory.create(layerConfig.getEXTERNALAPP_EDITING());
                for (INPUTFIELD_Config inputField : externalApp.getInputFields()) {
                    if (getEditField(inputField.getInputfield()) == null) {
                        throw inputField.disable("No field " + inputField.getInputfield() + " on the layer", null,
                                CLIENT_ERROR_CODE.MISSING_FIELD);
                    }

                }
            } catch (Exception e) {
                throw layerConfig.disable("Can not use the external editing application", e, LOG_ERROR_CODE.EDIT_EXTERNAL_APPLICATION_NOT_VALID);
            }
        }
    }

    /**
     * Overridable factory for the action container. It receives this layer, the progress log and
     * the edit layer config.
     */
    protected void createEditActions(final EDITLAYER_Config editLayerConfig, ProgressLog log) {
        editActions = new DefaultEditContainer(this, log, editLayerConfig);
    }

    protected Optional<EditHierarchy<T>> createHierarchy(final ProgressLog log,
                                                         final Map<Integer, List<INPUTFIELD_Config>> hierarchyMapping,
                                                         final Map<INPUTFIELD_Config, EditableField<T>> builtEditFields) {
        // The builder decides whether a hierarchy exists. An empty result makes hasHierarchy
        // false, and the hierarchy query methods then throw EMPTY_HIERARCHY_MESSAGE.
        return new EditHierarchyBuilder<T>()
                .withLogger(log)
                .forLayer(this)
                .withHierarchy(hierarchyMapping)
                .withFields(builtEditFields)
                .build();
    }

    /**
     * SETUP of InputField Groups.
     * The HashSet makes sure that doubled groups are ignored.
     */
    protected List<InputFieldGroupData> initInputFieldGroups() {

        // Duplicates are dropped by the equality of InputFieldGroupData. The returned list follows
        // the HashSet iteration order, which is not necessarily the config order.
        Set<InputFieldGroupData> result = new HashSet<>();
        List<INPUTFIELD_GROUP_Config> groupConfigs = InputFieldConfigs.getInputFieldGroups(layerConfig.getINPUTFIELDLIST());

        for (final INPUTFIELD_GROUP_Config groupConfig : groupConfigs) {
            result.add(new InputFieldGroupData(groupConfig));
        }

        return new ArrayList<>(result);
    }


    protected void initFieldsInternal(final ProgressLog log, final List<String> exceptFields,
                                      final Map<Integer, List<INPUTFIELD_Config>> hierarchyMapping,
                                      final Map<INPUTFIELD_Config, EditableField<T>> builtEditFields) {
        // Without an input field list no fields are built, and both output maps stay empty.
        final INPUTFIELDLIST_Config config = layerConfig.getINPUTFIELDLIST();
        if (null == config) {
            // empty edit layer, nothing to do
            return;
        }

        // A conflict is an audit column name that is also bound by topology or GPS. For example, a
        // CHANGE_BY audit column that is also a topology field yields the entry "CHANGE_BY
        // (topology)". Any conflict disables all action groups and returns before a single field
        // is built.
        final Set<String> toSkip = getTopologyFieldNames();
        final Set<String> gpsToSkip = getGpsFieldNames();
        final List<String> conflicts = new ArrayList<>();
        conflicts.addAll(collectTopologyConflicts(exceptFields, toSkip, "topology"));
        conflicts.addAll(collectTopologyConflicts(exceptFields, gpsToSkip, "gps"));
        if (!conflicts.isEmpty()) {
            disableTopologyConflict(conflicts);
            return;
        }

        // process all configured input fields
        for (final INPUTFIELD_Config fieldConfig : InputFieldConfigs.getAllInputFields(config)) {

            // collect hierarchy data
            addToHierarchy(hierarchyMapping, fieldConfig);

            // skip fields which are set by UserManagement services (show_Field is true (not disabled))
            if (exceptFields.contains(fieldConfig.getInputfield()) && fieldConfig.isShow_Field()) {
                // The hierarchy position was recorded before any skip check, so skipped fields
                // still reach hierarchyMapping. An audit column is skipped only while it is
                // configured as shown; a hidden audit column still becomes an edit field.
                final String message = buildSkipMessage(fieldConfig, " because it is configured to be automatically set (manual editing not possible)");
                skipField(fieldConfig, LOG_ERROR_CODE.EDIT_FIELD_NOT_DISPLAYED, message, log);
                continue;
            }

            // A field whose name has no column on the feature layer is skipped with a warning
            // instead of failing the layer.
            final Column layerField = getFeatureLayer().getColumn(fieldConfig.getInputfield());
            if (null == layerField) {
                // selected layer does not contain the column
                String message = "failed to identify edit field (field: " + fieldConfig.getInputfield() + ", layer: " + getFeatureLayer().toString() + ")";
                skipField(fieldConfig, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, message, log);
                continue;
            }

            // determine for which file types up-/download should be enabled/disabled
            final List<Upload_Mime_List> mimeTypes = new ArrayList<>();

            // A file upload field needs a FILE_UPLOAD element, a valid and writable save path, and
            // at least one resolvable mime type; failing any of these skips the field. Other field
            // types keep an empty mime list.
            if (fieldConfig.getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
                final FILE_UPLOAD_Config upload = fieldConfig.getFILE_UPLOAD();
                if (null == upload) {
                    String message = buildSkipMessage(fieldConfig, " because it is configured as file_upload field but does not have a "
                            + "FILE_UPLOAD element configured, please add an appropriate FILE_UPLOAD configuration the the field's configuration.)");
                    skipField(fieldConfig, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, message, log);
                    continue;
                }

                // check if storage path is valid
                String savePath = upload.getSave_Path();
                if (Objects.isVoid(savePath) || !PathUtil.isValidPath(savePath)) {
                    String message = buildSkipMessage(fieldConfig, " because the configured file path (" + savePath + ") is invalid.");
                    skipField(fieldConfig, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, message, log);
                    continue;
                }

                // check if the configured path is writable
                try {
                    // Writability is tested by writing a small verification file with a unique
                    // name into the save path and deleting it again. Any exception during this
                    // skips the field and reports the exception and the path.
                    FileUtil.deleteFile(FileStore
                            .createFile(("WebOffice upload edit initialization (localPath: " + savePath + ")").getBytes(), savePath,
                                    "wo_verify_" + StringUtil.createUID() + ".txt").getFile());
                } catch (Exception e) {
                    String message = buildSkipMessage(fieldConfig, String.format(" because an exception %s occured writing to the configured appServerPath (%s).", e, savePath));
                    skipField(fieldConfig, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, message, log);
                    continue;
                }

                // parse file types
                final String[] filetypes = upload.getFiletypes().split(FILETYPE_SEPARATOR_REGEX);
                final List<String> invalidFiletypes = new ArrayList<>();
                // Tokens are matched exactly. "*" adds the wildcard, lowercase "gpx" adds both GPX
                // versions, and any other token is upper-cased and compared with each enum
                // value(). For example, "pdf|gpx|xyz" keeps a type for pdf only if some value()
                // equals "PDF", adds the two GPX types, and records xyz as invalid.
                for (String fileType : filetypes) {

                    // check if the wildcard was given, for convenience..
                    if ("*".equals(fileType)) {
                        // allow all possible mime types
                        mimeTypes.add(Upload_Mime_List.WILDCARD);
                        continue;
                    }

                    if ("gpx".equals(fileType)) {
                        mimeTypes.add(Upload_Mime_List.GPX___1___0);
                        mimeTypes.add(Upload_Mime_List.GPX___1___1);
                    } else {
                        boolean found = false;

                        // parse filetypes from layer's configuration
                        for (Upload_Mime_List mimeType : Upload_Mime_List.values()) {
                            if (mimeType.value().equals(fileType.toUpperCase())) {
                                found = true;
                                mimeTypes.add(mimeType);
                                break;
                            }
                        }

                        // keep track of invalid mime types
                        if (!found) {
                            invalidFiletypes.add(fileType);
                        }
                    }
                }

                // Unresolved tokens are only logged, each followed by the list separator; the
                // field is still built as long as any type resolved.
                if (!invalidFiletypes.isEmpty()) {
                    StringBuilder message = new StringBuilder("failed to resolve filetype for the following types (if you need to allow these types, please consider using the wildcard (*) flag):");
                    message.append(PathUtil.LIST_SEPARATOR);
                    for (String name : invalidFiletypes) {
                        message.append(name).append(PathUtil.LIST_SEPARATOR);
                    }
                    log.info(message.toString());
                }

                // An upload field whose tokens all failed to resolve is skipped rather than built
                // with no allowed types.
                if (mimeTypes.isEmpty()) {
                    String message = buildSkipMessage(fieldConfig, " because none of the configured mime types were resolvable. As an alternative "
                            + "consider configuring the wildcard * for filetypes, but keep in mind that this may be a potential security issue.");
                    skipField(fieldConfig, LOG_ERROR_CODE.EDIT_SKIPPING_FILE_UPLOAD_FIELD, message, log);
                    continue;
                }
            }

            // find the fitting inputfieldgroup
            InputFieldGroupData inputfieldgroup = findInputFieldGroup(fieldConfig);

            // The field goes both into builtEditFields, for the hierarchy builder, and into
            // editFields, for getEditField and the other lookups. A field with no group gets a
            // null group.
            final EditableField<T> editField = new EditableField<>(getFeatureLayer(), layerField, fieldConfig, mimeTypes, inputfieldgroup);
            builtEditFields.put(fieldConfig, editField);
            this.editFields.add(editField);

            // check if the field's value is set in background based on an object assignment of another field
            if (toSkip.contains(editField.getFieldName())) {
                // Fields filled by topology assignment stay on the layer but get a non-editable
                // edit state that explains why.
                editField.setEditAccess(
                        new EditState(false, "the field value can not be changed by the user since it is set in background using object assignment"
                                + " from another field"));
            }
        }
    }


    /**
     * Returns the first built group that matches the field's configured group. It returns null
     * when the field has no group or no built group matches.
     */
    private InputFieldGroupData findInputFieldGroup(final INPUTFIELD_Config fieldConfig) {
        INPUTFIELD_GROUP_Config group = InputFieldConfigs.getGroupOf(fieldConfig);
        if (group != null) {
            for (InputFieldGroupData searchedGroup : inputFieldGroups) {
                if (searchedGroup.isSameGroup(group)) {
                    return searchedGroup;
                }
            }
        }
        return null;
    }

    /**
     * Adds the given FieldConfig to the given hierarchy Map,
     * if the Config has a Hierarchical position set.
     */
    private static void addToHierarchy(Map<Integer, List<INPUTFIELD_Config>> hierarchyMapping, INPUTFIELD_Config inputFieldConfig) {
        // Configs that share a position end up in the same list, so two fields at position 1 form
        // level 1 together. Fields without a position are left out.
        if (inputFieldConfig.getHierarchical_Pos() != null) {
            List<INPUTFIELD_Config> list = hierarchyMapping.computeIfAbsent(inputFieldConfig.getHierarchical_Pos(),
                    key -> new ArrayList<INPUTFIELD_Config>());
            list.add(inputFieldConfig);
        }
    }

    private String buildSkipMessage(INPUTFIELD_Config fieldConfig, String postfix) {
        // Builds messages like "skipping edit field 'NAME' from the layer: LAYER" followed by the
        // given postfix.
        return "skipping edit field '" + fieldConfig.getInputfield() + "' from the layer: " + getFeatureLayer().toString() + postfix;
    }

    private static void skipField(INPUTFIELD_Config fieldConfig, LOG_ERROR_CODE errCode, String message, ProgressLog log) {
        // The progress log is marked as a warning only the first time a given error code is
        // recorded on the field config, while the message is logged every time.
        if (addFieldWarning(fieldConfig, errCode, message)) {
            log.markWarning();
        }
        log.info(message);
    }

    private static boolean addFieldWarning(INPUTFIELD_Config fieldConfig, ErrorCode errCode, String thrownMessage) {
        // Returns whether a new warning was added, so repeated skips with the same code do not add
        // duplicates.
        if (!fieldConfig.hasWarning(errCode)) {
            fieldConfig.addWarning(thrownMessage, null, errCode);
            return true;
        }
        return false;
    }

    private void disableTopologyConflict(final List<String> conflicts) {
        // Disables creating, change and deleting actions with one shared message, so no editing is
        // possible on the layer, and then logs the exception.
        UncheckedException dix = ThrowableUtil
                .unchecked("some fields were found to be configured for both topology assignment AND user-editing config (layer: " + getIdentifier() +
                        ", fields: " + StringUtil.concatCommaWithBrackets(conflicts.toArray()) +
                        "), edit layer will be disabled."
                        + " please either disable user-editing or remove those fields from the topology assignment config.");
        editActions.disableCreatingActions(dix.getMessage());
        editActions.disableGeometryOrAttributeActions(dix.getMessage());
        editActions.disableDeletingActions(dix.getMessage());
        logException(dix);
    }

    protected static List<String> collectTopologyConflicts(List<String> exceptFields, Set<String> toSkip, String error) {
        // Checks each bound name against exceptFields and tags every hit with the given label. It
        // returns an empty list when either input is empty.
        final List<String> conflicts = new ArrayList<String>();
        for (String skip : toSkip) {
            if (exceptFields.contains(skip)) {
                conflicts.add(String.format("%s (%s)", skip, error));
            }
        }
        return conflicts;
    }

    protected Set<String> getTopologyFieldNames() {
        // An empty set when no topology assignment was built, which makes the conflict check and
        // the field locking do nothing.
        return Optional.ofNullable(topologyAssignment)
                .map(TopologyAssignments::getFieldNames)
                .orElseGet(Collections::emptySet);
    }

    protected Set<String> getGpsFieldNames() {
        // Same fallback as for topology: without GPS bindings the set is empty.
        return Optional.ofNullable(gpsAttributes)
                .map(AttributeBindings::allNames)
                .orElseGet(Collections::emptySet);
    }

    private void initAuthorizations(final AuthorizedProject project) {
        // Uses every user layer authorized for any action, a wider set than the spatial-select set
        // used by the other steps.
        final List<ConfigurableUserLayer> allEditingLayers = ResourceAuthorizer.getAuthorizedResources(project, ConfigurableUserLayer.class,
                EAuthorizableAction.ANY);
        layerAuthorizations = new LayerAuthorizationSet(this, allEditingLayers);
    }

    private void initEditAuthorizations(final ProgressLog log, final List<ConfigurableUserLayer> userLayerSet) {
        editAuthorizations = new EditAuthorization(this, userLayerSet, log);
    }

    @Override
    public GeometryType getGeometryType() {
        // May be null. hasUnsupportedGeometry and initDimensioning both treat null as acceptable.
        return getFeatureLayer().getDynamicLayer().getGeometryType();
    }

    @Override
    public GeoserverLayer<T> getFeatureLayer() {
        // Narrows the superclass feature layer to the geoserver layer type that the field and
        // column lookups need.
        return (GeoserverLayer<T>) super.getFeatureLayer();
    }

    /**
     * Returns null if no EXTCALLID is available.
     */
    @Override

    public String getExternalCallId() {
        return layerConfig.getExtcallid();
    }

    @Override
    public boolean isFeatureAware() {
        // Always false for this layer type.
        return false;
    }

    @Override
    public boolean hasEditRestriction() {
        // True when the layer restrictions block the whole layer.
        return layerRestrictions.isRestricted();
    }

    @Override
    public boolean isDimensioning() {
        return dimensioning;
    }

    @Override
    public EditDbConnection getDbConnection() {
        return dbConnection;
    }

    @Override
    public List<RestrictedEditAction> getLayerActions() {
        return layerRestrictions.getRestrictedActions();
    }

    public List<EditAuthorizationEntry> getEditAuthorizations() {
        return editAuthorizations.getAuthorizations();
    }

    @Override
    public boolean isPartiallyRestricted() {
        // True only when some actions are restricted but the layer is not restricted as a whole.
        return layerRestrictions.isPartial() && !layerRestrictions.isRestricted();
    }

    @Override
    public RestrictedEditAction getLayerAction(String actionName) {
        return layerRestrictions.getRestrictedAction(actionName);
    }

    @Override
    public Map<EAuditFieldUsedByEditing, EditableField<T>> getAuditFields() {
        return auditFields;
    }

    @Override
    public boolean isPhysicalDelete() {
        // Null, meaning no user tracking, reads as false, so deletes are then not treated as
        // physical.
        return Boolean.TRUE.equals(physicalDelete);
    }

    private void addAuditField(ProgressLog log, EAuditFieldUsedByEditing field, String fieldname,
                               Map<EAuditFieldUsedByEditing, Column> fields, List<String> exceptFields) {
        // A null name from the editing config means the role is not tracked, and nothing is added
        // or checked.
        if (null == fieldname) {
            // not configured in client conf
            return;
        }

        // get the column from the layers
        Column column = getFeatureLayer().getColumn(fieldname);
        // When there is no exact match, the shortest column name that ends with the field name is
        // picked. A later column of the same length clears the pick. For field CHANGE_BY with
        // columns T.CHANGE_BY (11 characters) and LAST_CHANGE_BY (14), T.CHANGE_BY is kept because
        // the longer name neither beats nor ties it.
        if (column == null) {
            // pick the column with the shortest name ending with the field name, none if ambiguous
            Column selected = null;
            for (Column c : getFeatureLayer().getColumns()) {
                if (c.getName().endsWith(fieldname)) {
                    if (selected == null || c.getName().length() < selected.getName().length()) {
                        selected = c;
                    } else {
                        if (c.getName().length() == selected.getName().length()) {
                            selected = null;
                        }
                    }

                }
            }
            column = selected;
            if (column != null) {
                // The picked column must end with a dot followed by the field name. T.CHANGE_BY is
                // accepted, while XCHANGE_BY is dropped and leads to the exception below.
                if (column.getName().endsWith("." + fieldname)) {
                    log.info("UM Edit field " + fieldname + ": " + column.toString());
                } else {
                    column = null;
                }
            }
        }
        if (column == null) {
            throw new UncheckedException("No " + field + " UM edit field named '" +
                    fieldname + "' is defined on the edit layer " + getIdentifier(), null, LOG_ERROR_CODE.UM_EDIT_FIELD_UNDEFINED);
        }
        // check if type and length are correct!
        checkAuditFieldType(field, column);


        // check if the field is already used
        if (!exceptFields.contains(fieldname)) {
            // A new name is recorded both in the role map and in exceptFields. A repeated name is
            // accepted only when its column maps back to the same role, which lets initAuditFields
            // retry the change roles; a column already used by another role throws
            // UM_EDIT_FIELD_CONFIGURED_TWICE.
            fields.put(field, column);
            exceptFields.add(fieldname);
        } else {
            // already added but again? find first and output error.
            EAuditFieldUsedByEditing other = null;
            for (Map.Entry<EAuditFieldUsedByEditing, Column> entry : fields.entrySet()) {
                if (entry.getValue().equals(column)) {
                    other = entry.getKey();
                }
            }
            if (other != field) {
                throw new UncheckedException("The field " + column.getName() + " on the layer " +
                        getIdentifier() + " is used to set both the " + field.toString() + " and the " +
                        other + " UM edit fields", null, LOG_ERROR_CODE.UM_EDIT_FIELD_CONFIGURED_TWICE);
            }

        }


    }

    @SuppressWarnings({"rawtypes"})
    private void checkAuditFieldType(EAuditFieldUsedByEditing field, Column column) {
        // DATE columns pass only for date-related roles. STRING columns pass for any role but must
        // reach MIN_UM_FIELD_LENGTH when the role checks length. INTEGER columns always pass. Any
        // other column type fails with UM_EDIT_FIELD_WRONG_TYPE.
        boolean ok = true;
        switch (column.getType()) {
        case DATE:
            ok = field.isDateTypeRelated();
            break;
        case STRING:
            if (field.checkFieldLength() && column.getLength() < MIN_UM_FIELD_LENGTH) {
                throw new UncheckedException("The " + field + " field " + column
                        + " on the edit layer " + getIdentifier()
                        + " has a length < " + MIN_UM_FIELD_LENGTH + " (" + column.getLength() + ")", null,
                        LOG_ERROR_CODE.UM_EDIT_FIELD_TOO_SMALL);
            }
            break;
        case INTEGER:
            break;
        default:
            ok = false;
        }
        // wrong type found
        if (!ok) {
            throw new UncheckedException("The " + field + " field " + column
                    + " on the edit layer " + getIdentifier()
                    + " has a wrong type < " + MIN_UM_FIELD_LENGTH + " (" + column.getType() + ")", null,
                    LOG_ERROR_CODE.UM_EDIT_FIELD_WRONG_TYPE);
        }
    }

    @Override
    public boolean hasHierarchy() {
        // False when the hierarchy builder produced nothing. The hierarchy query methods below
        // throw in that case.
        return hierarchy.isPresent();
    }

    @Override
    public FilterExpression applyFilter(FilterExpression UMFilter, QueryFilterType type) {
        // The config decides whether the user management filter also applies to value lists.
        // Without that flag the superclass variant that leaves out user management is used.
        if (layerConfig.isUse_Um_Filter_On_Value_Lists()) {
            return super.applyFilter(UMFilter, type);
        } else {
            return super.applyFilterWithoutUm(UMFilter, type);
        }
    }

    @Override
    public Map<Integer, FilterExpression> buildHierarchyFilters(final ValueResolver resolver) {
        // Key 0 holds a constant condition. Each key k from 1 to size-1 holds the filter for
        // levels 0 to k-1. For a hierarchy of size 3 the keys are 0, 1 (built from level 0) and 2
        // (built from levels 0 and 1); a size of 1 yields only key 0.
        EditHierarchy<T> editHierarchy = hierarchy.orElseThrow(() -> ThrowableUtil.unchecked(EMPTY_HIERARCHY_MESSAGE, null));

        final Map<Integer, FilterExpression> filterMap = new HashMap<>();
        filterMap.put(0, new ConditionFilter(CompConstant.create()));

        for (int index = 0; index < editHierarchy.size() - 1; index++) {
            filterMap.put(index + 1, buildHierarchyFilter(index, resolver));
        }
        return filterMap;
    }

    @Override
    public FilterExpression buildHierarchyFilter(int hierarchyPos, ValueResolver resolver) {
        EditHierarchy<T> editHierarchy = hierarchy.orElseThrow(() -> ThrowableUtil.unchecked(EMPTY_HIERARCHY_MESSAGE, null));
        // Valid positions are 0 to size-1. The result is an AND over every field up to and
        // including that level: each field is compared for equality with its resolved value, or
        // tested for null when no value resolved.
        if (0 <= hierarchyPos && hierarchyPos < editHierarchy.size()) {
            final List<EditableField<T>> fields = getHierarchyFieldsUpTo(hierarchyPos);
            final BooleanExpression result = new BooleanExpression(LogicalOperator.AND, false);
            for (EditableField<T> inputField : fields) {
                Object value = null;
                try {
                    // A failing resolver is logged at debug level only and treated as no value,
                    // which produces an is-null condition for that field.
                    value = resolver.resolve(inputField);
                } catch (Exception e) {
                    if (Logs.CONFIG.isDebugEnabled()) {
                        Logs.CONFIG.debug(e);
                    }
                }
                if (null != value) {
                    result.add(new CompOneParam(inputField.getGeoField(), ComparisonOperator.EQUAL, false, (Comparable) value));
                } else {
                    result.add(CompNull.isNull(inputField.getGeoField()));
                }
            }

            return new ConditionFilter(result);
        } else {
            throw ThrowableUtil.unchecked("hierarchyPos (" + hierarchyPos + ") out of bounds (0 --> " + (editHierarchy.size() - 1) + ")", null);
        }
    }

    private List<EditableField<T>> getHierarchyFieldsUpTo(int hierarchyPos) {
        List<EditableField<T>> list = new ArrayList<>();
        // Collects the fields of levels 0 up to hierarchyPos inclusive, in level order.
        for (int i = 0; i <= hierarchyPos; i++) {
            list.addAll(getHierarchyLevel(i));
        }

        return list;
    }

    @Override
    public List<EditableField<T>> getHierarchyLevel(int hierarchyPos) {

        if (hierarchy.isPresent()) {
            // Delegates to the hierarchy and throws when there is none.
            return hierarchy.get().getLevel(hierarchyPos);
        }
        throw ThrowableUtil.unchecked(EMPTY_HIERARCHY_MESSAGE, null);
    }

    @Override
    public List<EditableField<T>> getHierarchyChildren(EditableField<T> parent, EditFieldMetadata parentMetadata) {

        // A field with a negative index is outside any hierarchy. It gets an empty child list even
        // when the layer has no hierarchy, before the hierarchy check can throw.
        if (parent.getIndex() < 0) {
            return Collections.emptyList();
        }

        if (hierarchy.isPresent()) {
            return hierarchy.get().getChildren(parent, parentMetadata);
        }
        throw ThrowableUtil.unchecked(EMPTY_HIERARCHY_MESSAGE, null);
    }

    @Override
    public boolean isDefaultEditLayer() {
        return defaultEditLayer;
    }

    @Override
    public ExternalApp getExternalApp() {
        return externalApp;
    }

    @Override
    public boolean isEditActionAvailable(EditAction action) {
        // Only checks whether the action is still in the container after all disabling steps.
        return editActions.containsAction(action);
    }

    @Override
    public Editability getEditability() {
        // Computing editability has a side effect: a non-editable result may disable the layer
        // config.
        Editability editability = computeEditability();
        disableIfNotEditable(editability);
        return editability;
    }

    /**
     * The checks run in order and the first one that hits decides the result: unsupported geometry
     * type, then an empty action container, then the geo layer's editability info, and
     * NOT_EDITABLE_UNKNOWN when that info is missing.
     */
    private Editability computeEditability() {

        // check that the geometry type can be edited
        if (hasUnsupportedGeometry()) {
            return Editability.NOT_EDITABLE_GEOMETRY_TYPE;
        }

        // check if the editLayer is misconfigured, i.e. no edit actions are available
        if (editActions.hasNoActions()) {
            return Editability.NOT_EDITABLE_MISCONFIGURED;
        }

        // A subtype mismatch is only logged and does not change the result.
        if (hasSubtypeConfigMismatch(getFeatureLayer())) {
            Logs.CONFIG.info("Misconfiguration, types with domains are present on the layer '" +
                    getName2() + "' but no hierarchy is configured on those edit fields");
        }

        // Assumes the geo layer is an EditableGeoLayer; the cast fails otherwise.
        EditabilityInfo editabilityInfo = ((EditableGeoLayer) getGeoLayer()).getEditabilityInfo();
        if (editabilityInfo != null) {
            return editabilityInfo.getEditability();
        }

        return Editability.NOT_EDITABLE_UNKNOWN;

    }

    /**
     * Applies only when the layer has a subtype field that is also an edit field. It returns true
     * when any field with a domain has index -1. Otherwise it returns true when the subtype field
     * itself has index -1 while some field has a domain. With two domain fields at indexes 0 and 1
     * and the subtype at 0, the result is false.
     */
    private boolean hasSubtypeConfigMismatch(GeoserverLayer<T> geoLayer) {
        if (geoLayer != null && geoLayer.getSubtypeField() != null) {
            boolean subTypeConfigMisMatch = false;

            // a layer with hierarchies (domains) was found
            // check that an hierarchy is available on the InputFieldConfig
            EditableField<T> subTypeField = getEditField(geoLayer.getSubtypeField().getName());
            if (subTypeField != null) {
                boolean domainAvailable = false;
                for (EditableField<T> editField : getEditFields()) {
                    if (editField.getDomain() != null) {
                        domainAvailable = true;
                        if (editField.getIndex() == -1) {
                            return true;
                        }
                    }
                }
                if (subTypeField.getIndex() == -1 && domainAvailable) {
                    subTypeConfigMisMatch = true;
                }
            }
            return subTypeConfigMisMatch;
        }
        return false;
    }

    private boolean hasUnsupportedGeometry() {
        // An unknown (null) geometry type counts as supported.
        return getGeometryType() != null && !allowedGeometryTypes.contains(getGeometryType());
    }

    private void disableIfNotEditable(final Editability editability) {
        // Disables the config only for not-allowed results other than NOT_EDITABLE_MISCONFIGURED,
        // and only if it is not disabled already. That keeps repeated getEditability calls from
        // adding the same disable again.
        if (!editability.isAllowed() && editability != Editability.NOT_EDITABLE_MISCONFIGURED && !getConfig().isDisabled()) {
            StringBuilder message = new StringBuilder("Can not edit the layer ").append(getFeatureLayer().toString());
            message.append(" (").append(editability.toString()).append(")");
            getConfig().disable(message.toString(), null, LOG_ERROR_CODE.LAYER_NOT_EDITABLE);
        }
    }

    @Override
    public EditableField<T> getEditField(String name) {
        // Linear search that returns the first field with an equal name, or null. Names are
        // compared exactly, including case.
        for (EditableField<T> editField : editFields) {
            if (editField.getFieldName().equals(name)) {
                return editField;
            }
        }
        return null;
    }

    @Override
    public List<InputFieldGroupData> getInputFieldGroups() {
        return inputFieldGroups;
    }

    @Override
    public List<EditableField<T>> getEditFields() {
        return editFields;
    }


    @Override
    public EditContainer getEditActions() {
        return editActions;
    }


    /**
     * Loads feature geometry from feature layer.
     * {@inheritDoc}
     */
    @Override
    public final IPointColl getFeatureGeometry(final BufferSource featureFromClient) {

        // check if exact geometry was uploaded
        if (!Objects.isVoid(featureFromClient.getGeometry())) {
            // An uploaded exact geometry is returned as is. An uploaded generalized geometry only
            // causes a warning and falls through to a refetch.
            if (featureFromClient.getGeometryOptions() == GeometryOptions.EXACT_GEOMETRY) {
                return featureFromClient.getGeometry();
            } else {
                ThrowableUtil.warn(Logs.GEOSERVER,
                        "skipping feature geometry because it appears to be a generalized version", null);
            }
        }

        // The refetch queries the feature by its id. If something comes back, its geometry and
        // options overwrite those on the client feature, so the caller's object is changed. A
        // result that is still not exact throws.
        final LayerEditingQuery layerQueryDefinition = new LayerEditingQuery(this, Collections.singletonList(featureFromClient.getId()));
        BufferSource refetchedFeature = refetchFeature(featureFromClient, layerQueryDefinition);

        // use geometry from the refetched feature if necessary
        if (refetchedFeature != null) {
            featureFromClient.setGeometry(refetchedFeature.getGeometry(), refetchedFeature.getGeometryOptions());
        }

        // the geometry can only be used if it is exact
        if (featureFromClient.getGeometryOptions() == GeometryOptions.EXACT_GEOMETRY) {
            return featureFromClient.getGeometry();
        } else {
            throw ThrowableUtil.unchecked("failed to get feature geometry because even after a refetch it still appears to be a generalized version");
        }
    }

    /**
     * Runs the query on the feature layer found by LayerLookup and then reads the feature
     * description by id from this layer's feature layer. Subclasses may override how a feature is
     * fetched again.
     */
    protected BufferSource refetchFeature(final BufferSource feature, final LayerEditingQuery query) {
        // query the configured feature layer
        LayerLookup.getFeatureLayer(this).findLayer(Collections.singletonList(query));

        // return the feature
        return getFeatureLayer().getFeatureDescription(feature.getId());
    }

    @Override
    public RESOURCE_BUNDLE getNameAlias() {
        return getConfig().getEditlayernamealias();
    }

    @Override
    public String getName2() {
        // Prefers the caption text of the name alias and falls back to the superclass name when
        // there is no alias or its text is void.
        if (getConfig().getEditlayernamealias() != null) {
            final String str = CaptionTextUtil.getText(getConfig().getEditlayernamealias());
            if (!Objects.isVoid(str)) {
                return str;
            }
        }
        return super.getName2();
    }

    @Override
    public String getPrimaryActionName() {
        // Null when the container has no default action; otherwise the lower-cased value of the
        // default edit action.
        if (!editActions.hasDefaultAction()) {
            return null;
        }
        // name of the default edit action
        return editActions.getDefaultEditAction().value().toLowerCase();
    }

    @Override
    public QUERY_Config getQueryConfig() {
        // functionality is NOT implemented for this layer
        return null;
    }

    @Override
    public UserQuery getUserQuery() {
        // functionality is NOT implemented for this layer
        return null;
    }

    @Override
    public boolean isMultiEdit() {
        return getConfig().isMulti_Edit();
    }

    @Override
    public boolean isSimpleEditMode() {
        return getConfig().isSimple_Editmode();
    }

    @Override
    public TopologyAssignments resolveTopologyRequest(Edit_Request editRequest) {
        // Null when no topology assignment was built; otherwise the assignment resolves the
        // request itself.
        if (topologyAssignment != null) {
            return topologyAssignment.resolve(editRequest);
        }
        return null;
    }

    private void initTopologyAssignment(ProgressLog log, List<ConfigurableUserLayer> userLayerSet) {
        // TOPO
        if (getConfig().getTOPOLOGY_ASSIGNMENT_LAYERS() != null) {
            try {
                log.info("Getting topology assignment layers...");
                // A build failure is logged and disables creating, change and deleting actions, so
                // the layer cannot be edited.
                topologyAssignment = new TopologyAssignmentBinder(getConfig().getTOPOLOGY_ASSIGNMENT_LAYERS(), this, userLayerSet).build();
            } catch (UncheckedException e) {
                logException(e);
                editActions.disableCreatingActions(e.getMessage());
                editActions.disableGeometryOrAttributeActions(e.getMessage());
                editActions.disableDeletingActions(e.getMessage());
            }
        }
    }


    @Override
    public Optional<GpsAttributeType> findGpsAttribute(EditableField<T> forField) {
        // Empty when no GPS bindings exist; otherwise the binding is looked up by the field name.
        if (gpsAttributes != null) {
            return gpsAttributes.findByName(forField.getFieldName());
        }
        return Optional.empty();
    }

    /**
     * A fixed-value field is always supported. A field with a GPS binding is supported when
     * AttributeBindings.isSupported is false for the given state. A field without a binding is not
     * supported.
     */
    @Override
    public boolean isGpsAttributeSupported(EditableField<T> forField, FieldState fieldState) {
        // a fixed value is always supported
        if (forField.isValueFixed()) {
            return true;
        }

        // now we can search for the attribute binding
        Optional<GpsAttributeType> attr = findGpsAttribute(forField);
        if (attr.isPresent()) {
            return !AttributeBindings.isSupported(fieldState);
        }

        return false;
    }

    private void initGpsAttributes(ProgressLog log) {
        // GPS
        if (getConfig().getGPS_ATTRIBUTELIST() != null) {
            // GPS bindings are built only on point layers. Other geometry types only get a warning
            // and leave gpsAttributes null.
            if (getGeometryType() == GeometryType.POINT) {
                try {
                    log.info("Getting GPS attribute field mappings...");
                    gpsAttributes = new GpsAttributeBinder(getConfig().getGPS_ATTRIBUTELIST(),
                                                           this)
                            .build();
                } catch (UncheckedException e) {
                    // A binding failure disables only the geometry actions; the attribute actions
                    // are left untouched.
                    editActions.disableGeometryActions(e.getMessage());
                    logException(e);
                }
            } else {
                ThrowableUtil
                        .warn(Logs.CONFIG, "ignoring GPS Attributes configuration for edit layer (" + this + ") due to invalid geometry type (exected: " +
                                GeometryType.POINT + ", invalid: " + getGeometryType() + ")", null);
            }
        }
    }

    private void initFieldConfigs(final List<ConfigurableUserLayer> userLayerSet, ProgressLog log) {
        // The builder is run only for its effect on this layer and the user layers, and its result
        // is not kept.
        new InputFieldsBuilder()
                .forLayer(this)
                .withLayers(userLayerSet)
                .withLogger(log)
                .build();
    }

    private void initAuditFields(final ProgressLog log, final List<String> exceptFields) {
        // Without an editing config or with user tracking off, auditFields stays empty and
        // physicalDelete stays null. The later blocks run in order and each one disables only the
        // action group that depends on its fields.
        EDITING_Config editingConfig = ApplicationManager.getInstance().getEditingConfig();

        auditFields = new EnumMap<>(EAuditFieldUsedByEditing.class);
        if (editingConfig == null || !layerConfig.isDo_Usertracking()) {
            physicalDelete = null;
            return;
        }
        // initialize the field map
        EnumMap<EAuditFieldUsedByEditing, Column> fields = new EnumMap<>(EAuditFieldUsedByEditing.class);

        // will raise exceptions if not set correctly
        try {
            // First pass: any role that fails stops the whole block, so audit objects are created
            // only when all four columns resolved. A failure disables creating actions.
            addAuditField(log, EAuditFieldUsedByEditing.CREATE_BY, editingConfig.getCreate_By(), fields, exceptFields);
            addAuditField(log, EAuditFieldUsedByEditing.CREATE_DAT, editingConfig.getCreate_Dat(), fields, exceptFields);
            addAuditField(log, EAuditFieldUsedByEditing.CHANGE_BY, editingConfig.getChange_By(), fields, exceptFields);
            addAuditField(log, EAuditFieldUsedByEditing.CHANGE_DAT, editingConfig.getChange_Dat(), fields, exceptFields);

            // create the auditFields
            auditFields.put(EAuditFieldUsedByEditing.CREATE_BY,
                    new UserAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.CREATE_BY)));
            auditFields.put(EAuditFieldUsedByEditing.CREATE_DAT,
                    new DateAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.CREATE_DAT)));
            auditFields.put(EAuditFieldUsedByEditing.CHANGE_BY,
                    new UserAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.CHANGE_BY)));
            auditFields.put(EAuditFieldUsedByEditing.CHANGE_DAT,
                    new DateAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.CHANGE_DAT)));

        } catch (UncheckedException e) {
            logException(e);
            editActions.disableCreatingActions("missing valid UM creation field - " + e);
        }
        // will raise exceptions if not set correctly. Try again to get the change fields, there may be
        // no valid creation fields but still some valid change fields....
        try {
            // Second pass over the change roles only. If the first pass already added them,
            // addAuditField accepts the repeat because each name maps to the same role. A failure
            // here disables geometry or attribute change actions.
            addAuditField(log, EAuditFieldUsedByEditing.CHANGE_BY, editingConfig.getChange_By(), fields, exceptFields);
            addAuditField(log, EAuditFieldUsedByEditing.CHANGE_DAT, editingConfig.getChange_Dat(), fields, exceptFields);
            auditFields.put(EAuditFieldUsedByEditing.CHANGE_BY,
                    new UserAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.CHANGE_BY)));
            auditFields.put(EAuditFieldUsedByEditing.CHANGE_DAT,
                    new DateAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.CHANGE_DAT)));
        } catch (UncheckedException e) {
            logException(e);
            editActions.disableGeometryOrAttributeActions("missing valid UM change field - " + e);
        }

        // will raise exceptions if not set correctly. The error is only rethrown if the client id is set in the config
        try {
            // A client id failure is rethrown, ending construction, only when the client id is
            // explicitly set in the config. Otherwise it is logged with the FAILOVER code and
            // construction continues.
            addAuditField(log, EAuditFieldUsedByEditing.CLIENT_ID, editingConfig.getClient_Id(), fields, exceptFields);
            auditFields.put(EAuditFieldUsedByEditing.CLIENT_ID,
                    new ClientIdAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.CLIENT_ID)));
        } catch (UncheckedException e) {
            if (editingConfig.isSetClient_Id()) {
                throw e;
            }
            ThrowableUtil.unchecked("Do not set the " + EAuditFieldUsedByEditing.CLIENT_ID + " edit field on the layer " +
                    getIdentifier(), e, LOG_ERROR_CODE.FAILOVER).log();

        }

        // will raise exceptions if not set correctly. The configuration also defines whether deletes are physical;
        // the delete field is only needed for logical deletes.
        physicalDelete = editingConfig.isPhysical_Delete();
        // A delete column is needed only for logical deletes and is built with the value "true".
        // If it fails, deleting actions are disabled.
        if (!isPhysicalDelete()) {
            // try to set it if not phys delete.
            try {
                addAuditField(log, EAuditFieldUsedByEditing.DELETE, editingConfig.getDelete(), fields, exceptFields);
                auditFields.put(EAuditFieldUsedByEditing.DELETE,
                        new DeleteAuditField(getFeatureLayer(), fields.get(EAuditFieldUsedByEditing.DELETE), "true"));
            } catch (UncheckedException e) {
                logException(e);
                editActions.disableDeletingActions("missing valid UM delete field - " + e);
            }
        }
    }

    /**
     * Does nothing when no GUID field is configured. Any failed check disables creating, change
     * and deleting actions and leaves guidField null.
     */
    private void initGuidField(final ProgressLog log) {
        final GUID_FIELD_Config fieldConfig = getConfig().getGUID_FIELD();
        //setup the guidfield
        if (fieldConfig != null) {
            try {
                log.info("Setting GUID Field...");
                final INPUTFIELD_Config inputField = (INPUTFIELD_Config) fieldConfig.getRef_Inputfield();

                // The user cannot set a GUID value, so a visible GUID field is switched to hidden
                // in its config.
                if (inputField.isShow_Field()) {
                    Logs.CONFIG.warn("GUID Field " + inputField.getInputfield() +
                            " configured as visible, it will be set to hidden because the user can not set the value for this field.");
                    inputField.setShow_Field(Boolean.FALSE);
                }

                final DynamicLayer<T> dynLayer = getFeatureLayer().getDynamicLayer();
                // The column must exist on the dynamic layer, have the STRING data type and be
                // editable; otherwise an exception is thrown and handled below.
                final Column column = dynLayer.getColumn(inputField.getInputfield());
                // do the checks
                if (column == null) {
                    throw new UncheckedException("GUID Field " + inputField.getInputfield() +
                            " does not exist on the layer, please choose another field as the GUID Field.", null, null);
                }
                if (!EGenericType.STRING.equals(column.getDataType())) {
                    throw new UncheckedException("GUID Field " + inputField.getInputfield() +
                            " is not of Type String, please choose another field as the GUID Field.", null, null);
                }
                if (!column.getEditAccess().isEditable()) {
                    throw new UncheckedException(String.format("GUID Field %s is not editable (%s), please choose another " +
                            "field as the GUID Field.",
                            inputField.getInputfield(), column.getEditAccess().getDescription()), null, null);
                }
                // The GUID field is built with an empty mime list and without a group, and it is
                // not added to editFields.
                guidField = new EditableField<T>(dynLayer, column, inputField, new ArrayList<Upload_Mime_List>());
                log.info("Setting GUID Field, done.");
            } catch (UncheckedException e) {
                final String error = "A GUID Field was configured but the setup could not be finished successfully, the 'create' action will be disabled. Reason: ";
                editActions.disableCreatingActions(error + e.getMessage());
                editActions.disableGeometryOrAttributeActions(error + e.getMessage());
                editActions.disableDeletingActions(error + e.getMessage());
                logException(e);
            }
        }
    }

    private static void logException(UncheckedException e) {
        e.log();
    }

    private void initDimensioning(GeometryType checkWith, ProgressLog log) {
        // Dimensioning is kept only for polylines or an unknown geometry type. The config warning
        // is added only once per layer config, while the message is logged every time.
        boolean isDimensioning = layerConfig.isDimensioning();
        if (isDimensioning && checkWith != null && checkWith != GeometryType.POLYLINE) {
            String msg = "ignoring dimensioning configuration on the edit layer '" + getConfigId() + "' due to an invalid geometry type (expected: "
                    + GeometryType.POLYLINE + ", found: " + checkWith + ")";
            log.info(msg);
            if (!layerConfig.hasWarning(LOG_ERROR_CODE.EDIT_NO_DIMENSIONNING)) {
                log.markWarning();
                layerConfig.addWarning(msg, null, LOG_ERROR_CODE.EDIT_NO_DIMENSIONNING);
            }
            isDimensioning = false;
        }
        dimensioning = isDimensioning;
    }

    /**
     * Disables geometry actions with the given text as the reason, besides logging it.
     */
    protected void logEditMessage(String error) {
        editActions.disableGeometryActions(error);
    }

    private void initLayerActions(ProgressLog log, final List<ConfigurableUserLayer> userLayerSet) {
        layerRestrictions = new ActionRestrictions(this, userLayerSet, log);
    }

    /**
     * A feature layer id mapping takes precedence over the plain layer id mapping. Any resolution
     * error is logged as a warning and null is returned.
     */
    @Override
    public TextIdentifier getAgsLayer() {
        try {
            if (getConfig().getRef_Feature_Layerid_Mapping() != null) {
                return LayerMappingResolver.resolve((FEATURE_LAYERID_MAPPING_Config) getConfig().getRef_Feature_Layerid_Mapping());
            } else {
                return LayerMappingResolver.resolve((LAYERID_MAPPING_Config) getConfig().getRef_Layerid_Mapping());
            }
        } catch (Exception e) {
            ThrowableUtil.warn(Logs.CONFIG, "layer identifier " + getConfig() + " cannot be resolved: " + e, null);
            return null;
        }
    }

    @Override
    public List<EditLayerContext> getEditRules() {
        return layerAuthorizations.getRules();
    }

    @Override
    public EditableField<T> getGuidField() {
        return guidField;
    }

    @Override
    public EDITLAYER_Config getLayerConfig2() {
        return layerConfig;
    }

    @Override
    public QueryResult getPossibleValues(DataSource parent, QueryBuilder query, FilterExpression UMFilter) {
        // A non-empty user management filter whose action explicitly does not filter (FALSE)
        // returns an empty result without querying. A null answer is not FALSE and goes on to the
        // query, which uses the filter with the editing filter type.
        if (!UMFilter.isEmpty()) {
            if (Boolean.FALSE.equals(UMFilter.getAction().isFiltering())) {
                return QueryResult.empty();
            }
        }
        return getFeatureLayer().getPossibleValues(parent, query, applyFilter(UMFilter, QueryFilterType.FILTERING_WHEN_EDITING));
    }

    @Override
    public String toString() {
        // Short-prefix style listing the remaining edit actions, the default flag and the
        // identifier; used for the final constructor log line.
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        toStringBuilder.append("editActions", getEditActions());
        toStringBuilder.append("isDefaultEditLayer", isDefaultEditLayer());
        toStringBuilder.append("identifier", getIdentifier());
        return toStringBuilder.toString();
    }

    @Override
    public DataLayer asData() {
        return getFeatureLayer();
    }

    @Override
    public EDITLAYER_Config getEditConfig() {
        // Returns the superclass config, which is the same config the constructor received.
        return super.getConfig();
    }

}
