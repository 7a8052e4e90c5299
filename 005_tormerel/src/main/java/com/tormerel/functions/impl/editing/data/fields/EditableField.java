/*
 * Wraps a layer column together with its input-field configuration so that editing clients can use
 * it. The constructor copies the access mode, enabled flag and domains from the wrapped column
 * (domains only when it is a DomainHolder), builds a query for available values, parses configured
 * list values and hides the field when configured to. Type, precision, scale and field name
 * delegate to the wrapped column, while caption, mandatory flag, default value, length and
 * editability also consult the configuration. Default values expand date, user, display name and
 * client id placeholders. User layers are looked up as session layer, then loaded data layer, then
 * active edit layer. Calling setIndex marks the field as part of a hierarchy and discards
 * configured list values.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.EDITABILITY_RULE_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.Editaction_Editability_List;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.Editfield_Type_List;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.Validation_Type_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.state.EditState;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.domainapi.DomainHolder;
import com.tormerel.functions.geoserver.agsrest.codeddomain.CodedValueDomain;
import com.tormerel.functions.geoserver.agsrest.codeddomain.SubtypeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomainsBySubtype;
import com.tormerel.functions.geoserver.agsrest.editing.layers.EditLayerRowIds;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.fields.lookup.EditValueResolver;
import com.tormerel.functions.impl.editing.data.fields.lookup.ListboxValue;
import com.tormerel.functions.impl.editing.data.fields.lookup.PossibleValuesBuilder;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.loading.DataLayerLoader;
import com.tormerel.functions.impl.expression.FilterExpression;
import com.tormerel.functions.impl.external.AbstractExternalLayer;
import com.tormerel.functions.impl.filtering.Filterable;
import com.tormerel.functions.impl.filtering.ResultFilterBuilder;
import com.tormerel.functions.impl.lookup2.FunctionField;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserLayerProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Adapts a field specification to be used by clients.
 */
public class EditableField<T extends ServiceMarker> extends AUserResultField<INPUTFIELD_Config> implements Column<T>, DomainHolder,
    UserLayerProvider, Filterable
{
    // place holders within configured default values
    private static final Pattern datePattern = Pattern.compile("\\{date\\}"),
        userPattern = Pattern.compile("\\{user\\}"), displayNamePattern = Pattern.compile("\\{display_name\\}"),
        clientIdPattern = Pattern.compile("\\{client_id\\}");
    
    /**
     * The layer column data passed in by the caller, returned unchanged by getData.
     */
    private final DataSource dataSource;
    
    private final INPUTFIELD_Config config;
    
    /**
     * This and the three domains below stay null when the wrapped column is not a DomainHolder.
     */
    private final RangeDomain rangeDomain;
    private final RangeDomainsBySubtype rangeDomainsBySubtype;
    private final CodedValueDomain codedValueDomain;
    private final SubtypeDomain subtypeDomain;
    
    /** For querying available values */
    private final QueryBuilder queryBuilder;
    
    // configured list values, if any
    private ListboxValue listValues;
    
    // in case the column is part of a hierarchy, otherwise value is set to -1
    private int index;
    
    /**
     * The string form of the validation pattern, computed once in the constructor and returned by
     * getValidationRegExp.
     */
    private final String label2;
    
    /**
     * Always a list owned by this field, empty when no template list was given.
     */
    private final List<Upload_Mime_List> uploadMimeList;
    
    /**
     * accessMode starts from the wrapped column and can be replaced; editAccess starts as EDITABLE
     * and gates checkEditability.
     */
    private EditState accessMode, editAccess;
    private boolean enabled;
    /**
     * The field group, null when the four-argument constructor is used.
     */
    private final InputFieldGroupData owner;
    
    public EditableField(
        final DataSource aData,
        final Column<T> aField,
        final INPUTFIELD_Config aConfig,
        final List<Upload_Mime_List> aTemplateFile)
    {
        // Creates a field that belongs to no group, so getGroupLabel returns null.
        this(aData, aField, aConfig, aTemplateFile, null);
    }
    
    public EditableField(
        final DataSource aLayerColumnData,
        final Column<T> aGeoserverField,
        final INPUTFIELD_Config aFieldConfig,
        final List<Upload_Mime_List> aTemplate,
        final InputFieldGroupData aOwner)
    {
        // The base class receives the column and a data wrapper around the configuration;
        // getGeoField later reads the column back from it.
        super(aGeoserverField, new InputFieldData(aFieldConfig));
        
        accessMode = aGeoserverField.getAccessMode();
        editAccess = EditState.EDITABLE;
        enabled = aGeoserverField.isEnabled();
        dataSource = aLayerColumnData;
        rangeDomain = aGeoserverField instanceof DomainHolder ? ((DomainHolder)aGeoserverField).getNamedDomain() : null;
        rangeDomainsBySubtype = aGeoserverField instanceof DomainHolder ? ((DomainHolder)aGeoserverField).getRangeDomain() : null;
        codedValueDomain = aGeoserverField instanceof DomainHolder ? ((DomainHolder)aGeoserverField).getCodedDomain() : null;
        subtypeDomain = aGeoserverField instanceof DomainHolder ? ((DomainHolder)aGeoserverField).getSubtypeDomain() : null;
        config = aFieldConfig;
        
        // Copies the caller's list, so later changes to it do not affect this field; both null and
        // empty give an empty list.
        uploadMimeList =
            CollectionUtils.isEmpty(aTemplate)
                ? new ArrayList<>()
                : new ArrayList<>(aTemplate);
            
            // Built once here; getQueryDescriptor returns it and resolveValue reads its value
            // column.
            queryBuilder = buildQuery(null, false);
            
            // Must run after config is assigned, because createListboxValue reads it through
            // getConfig.
            listValues = createListboxValue();
            
            // -1 marks a field outside any hierarchy until setIndex is called.
            index = -1;
            
            // A null configuration leaves the field visible.
            if (config != null && !config.isShow_Field())
            {
                // hidden by configuration
                hide();
            }
            
            // ValidationPattern receives this field while it is only partly built: owner is still
            // null at this point.
            label2 = new ValidationPattern(this).toString();
            
            owner = aOwner;
    }
    
    /**
     * Returns null when there is no configuration or the list text is blank. An empty parse result
     * is logged, but the empty object is still returned, not null.
     */
    private ListboxValue createListboxValue()
    {
        ListboxValue result = null;
        if (getConfig() != null && !StringUtils.isBlank(getConfig().getListvalues()))
        {
            result = new ListboxValue(this, getConfig().getListvalues());
            
            if (result.isEmpty())
            {
                new UncheckedException(
                    "invalid listvalue configuration for edit field (" + getName() + "), no listvalues contained",
                    null,
                    LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE).log();
            }
        }
        return result;
    }
    
    @Override
    public GeoserverLayer<T> getLayer()
    {
        // Delegates to the wrapped column, which owns the layer.
        return getGeoField().getLayer();
    }
    
    /** @return The label of a group of fields or <code>null</code> if no group defined. */
    public String getGroupLabel()
    {
        return owner != null ? owner.getLabel() : null;
    }
    
    /** @return The mime types allowed for uploads. */
    public List<Upload_Mime_List> getUploadMimeTypes()
    {
        return uploadMimeList;
    }
    
    public String getValidationRegExp()
    {
        // Returns the string computed in the constructor; nothing is recomputed after the
        // configuration changes.
        return label2;
    }
    
    public Validation_Type_List getValidationType()
    {
        // Requires a configuration. The assert only checks this when assertions are enabled.
        assert config != null : "supposed only to be called of previous call to getValidationRegExp (check for null there)";
        return config.getValidation_Type();
    }
    
    public void setIndex(final int aIndex)
    {
        // Any call clears configured list values, even one with -1. The warning is logged only the
        // first time, because listValues is null afterwards.
        index = aIndex;
        
        if (listValues != null)
        {
            // a field of a hierarchy takes its values from its data source, not from configured list values
            new UncheckedException(
                "ignoring configured listvalues for edit field (" + getName() + "), because that field is part "
                    + "of a hierarchy and thus consumes distinct values from its original data source",
                null,
                LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE).log();
            
            listValues = null;
        }
    }
    
    /** @return The length of text fields, discounts space of a timestamp that is hold additionally */
    @Override
    public int getLength()
    {
        // For example, a base length of 50 on a file upload field gives 50 - 15 = 35, because the
        // timestamp pattern is 15 characters long.
        int result = super.getLength();
        
        // discount stamp
        if (getConfig() != null && getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD)
        {
            result -= "yyyyMMdd_HHmmss".length();
        }
        
        return result;
    }
    
    /** @return index within field group or -1 if no field group */
    public int getIndex()
    {
        return index;
    }
    
    @Override
    public String getFieldName()
    {
        return getGeoField().getFieldName();
    }
    
    @Override
    public EConcreteType getConcreteType()
    {
        return getGeoField().getConcreteType();
    }
    
    @Override
    public boolean isMandatory()
    {
        // Mandatory if either the wrapped column or the configuration says so.
        return getGeoField().isMandatory() || (config != null && config.isMandatory());
    }
    
    @Override
    public EditState getAccessMode()
    {
        return accessMode;
    }
    
    /**
     * @param grantedAccess
     *            The access mode of this field.
     */
    public void setAccessMode(final EditState grantedAccess)
    {
        accessMode = grantedAccess;
    }
    
    public EditState checkEditability(final EditAction aEditAction)
    {
        // A field whose external access is not editable is always read only, whatever rule is
        // configured.
        if (editAccess.isEditable())
        {
            // Editable only if the matching rule allows it, or no rule exists, and the action
            // keeps the feature. For example, with no rule and an action that keeps the feature,
            // this is EditState.of(true).
            return EditState.of(
                // the rule configured for the current action, editable if there is none
                findEditabilityRule(aEditAction).
                    map(rule -> rule.isEditable()).
                    orElseGet(() -> true) &&
                aEditAction.isKeepsFeature());
        }
        
        return EditState.READ_ONLY;
    }
    
    protected Optional<EDITABILITY_RULE_Config> findEditabilityRule(final EditAction aEditAction)
    {
        // Returns the first rule whose action name equals the action's configured name, ignoring
        // case. This needs a non-null configuration.
        for (final EDITABILITY_RULE_Config rule : getConfig().getEDITABILITY_RULES())
        {
            final Editaction_Editability_List act1 = rule.getAction_Name();
            final Editaction_List act2 = aEditAction.getConfigAction();
            
            if (act1.value().equalsIgnoreCase(act2.value()))
                return Optional.of(rule);
        }
        return Optional.empty();
    }
    
    public void setEditAccess(final EditState anExternalAccess)
    {
        editAccess = anExternalAccess;
    }
    
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }
    
    public void setEnabled(final boolean aEnabled)
    {
        this.enabled = aEnabled;
    }
    
    @Override
    public Object getDefaultValue()
    {
        // Without a configured default, the wrapped column's default is used instead.
        if (config != null && config.getDefault_Value() != null)
        {
            String result = config.getDefault_Value();
            
            // Each placeholder is replaced everywhere it occurs. quoteReplacement keeps a $ or \
            // in the inserted text from being read as a group reference. For example,
            // "{user}-{date}" becomes the current user's string, a dash, and the formatted current
            // date.
            if (datePattern.matcher(result).find())
            {
                final String date = DateFormats.getFormatter().format(DateFormats.now());
                result = result.replaceAll(datePattern.pattern(), Matcher.quoteReplacement(date));
            }
            
            if (userPattern.matcher(result).find())
            {
                final String user = SessionUserResolver.getCurrentUser().toString();
                result = result.replaceAll(userPattern.pattern(), Matcher.quoteReplacement(user));
            }
            
            if (displayNamePattern.matcher(result).find())
            {
                final String user = SessionUserResolver.getCurrentUser().getDisplayName();
                result = result.replaceAll(displayNamePattern.pattern(), Matcher.quoteReplacement(user));
            }
            
            if (clientIdPattern.matcher(result).find())
            {
                // With no client identifier in the project, the placeholder is replaced by an
                // empty string.
                final String clientId = GroupProjectSession.requireGroupProject().getClientIdentifier().map(
                    clientIdentifier -> clientIdentifier.getId()).orElseGet(() -> "");
                
                result = result.replaceAll(clientIdPattern.pattern(), Matcher.quoteReplacement(clientId));
            }
            
            return result;
        }
        
        // use default value of original column
        return getGeoField().getDefaultValue();

    }
    
    /**
     * @return The resolved (formatted) value.
     */
    public Object createFormattedValue(final Object aValue, final FilterExpression aFilter)
    {
        // The resolver formats the value using this field's settings together with the given
        // filter.
        return new EditValueResolver()
            .withField(this)
            .withValue(aValue)
            .withFilter(aFilter)
            .resolve();
    }
    
    @Override
    public Integer getPrecision()
    {
        return getGeoField().getPrecision();
    }
    
    @Override
    public Integer getScale()
    {
        return getGeoField().getScale();
    }
    
    public Column<T> getGeoField()
    {
        // The base class stores the column passed to the constructor; the cast assumes it is that
        // same column.
        return (Column<T>)super.getBaseColumn();
    }
    
    public INPUTFIELD_Config getConfig()
    {
        return config;
    }
    
    @Override
    public List<AbstractExternalLayer<?, INPUTFIELD_Config>> getExternalLayers()
    {
        // Editable fields carry no external layers and use -1 as their field id.
        return Collections.emptyList();
    }
    
    @Override
    public Long getFieldId()
    {
        return -1l;
    }
    
    @Override
    public String getCaption()
    {
        // configured alias, if any
        if (config != null && config.getInputfieldalias() != null)
        {
            // A translated alias that is blank falls back to the base caption.
            final String alias = CaptionTextUtil.translate(config.getInputfieldalias());
            if (!StringUtils.isBlank(alias))
                return alias;
        }
        
        return super.getCaption();
    }
    
    public QueryResult resolveValue(final FilterExpression aFilter)
    {
        // Runs the field's own filter in editing mode.
        final QueryResult result = filter(aFilter);
        
        // use the filtered result if there is any
        if (result != null && !result.isEmpty())
            return QueryResult.of(getLayerDataSource(), result, queryBuilder.getValueColumn());
        else
            return QueryResult.of(this);
    }
    
    private DataColumn getLayerDataSource()
    {
        // For a function field, the function's target column serves as the data source; otherwise
        // the field itself does.
        if (getResultSource() instanceof FunctionField)
        {
            return ((FunctionField)getResultSource()).getTargetColumn();
        }
        else
            return this;
    }
    
    /**
     * @return The configured list values or <code>null</code>.
     */
    public ListboxValue getListValueSet()
    {
        return listValues;
    }
    
    public QueryResult createDefaultValue(final FilterExpression aFilter)
    {
        // Unlike createValue, no action is passed to the builder here.
        return new PossibleValuesBuilder().setField(this).setFilter(aFilter).build();
    }
    
    public QueryResult createValue(final FilterExpression aFilter, final EditAction aAction)
    {
        return new PossibleValuesBuilder()
            .setField(this)
            .setFilter(aFilter)
            .setAction(aAction)
            .build();
    }
    
    public QueryBuilder getQueryDescriptor()
    {
        return queryBuilder;
    }
    
    public boolean isCheckbox()
    {
        // This and isValueList require a non-null configuration.
        return config.getSelfieldtype() == Editfield_Type_List.CHECKBOX;
    }
    
    public boolean isValueList()
    {
        return config.getSelfieldtype() == Editfield_Type_List.VALUE___LIST;
    }
    
    /** Overrules the configured field type. */
    public void setFieldType(final Editfield_Type_List aType)
    {
        // Changes the configuration object itself, so anything else holding the same object sees
        // the new type.
        config.setSelfieldtype(aType);
    }
    
    public DataSource getData()
    {
        return dataSource;
    }
    
    @Override
    public UserLayer getUserLayer()
    {
        // Without a configuration, no user layer can be resolved.
        if (config == null)
        {
            return null;
        }
        else
        {
            final EDITLAYER_Config editLayer = InputFieldConfigs.getEditLayer(config);
            return resolveLayer(editLayer);
        }
    }
    
    private static UserLayer resolveLayer(final EDITLAYER_Config aConfig)
    {
        // Tries the session layer first, then a loaded data layer, then the project's active edit
        // layer. If none matches, the result is null.
        return (UserLayer)Optional.ofNullable(findSessionLayer(aConfig)).orElseGet(()->// session layer
                    (EditableLayer)findConfiguredLayer(aConfig).orElseGet(()-> // configured layer
                     (EditableLayer)findDefaultLayer(aConfig).// default layer
                            orElseGet(()-> // none
                                null)));
    }
    
    private static EditableLayer findSessionLayer(final EDITLAYER_Config aConfig)
    {
        // Needs a current user and only considers layers the user is authorized to display. The
        // first layer whose configuration is equal wins.
        for (final EditableLayer userLayer : SessionUserResolver.getCurrentUserOrThrow()
            .getAuthorized(EditableLayer.class, EAuthorizableAction.DISPLAY))
        {
            if (aConfig.equals(userLayer.getEditLayerConfig()))
                return (EditableLayer)userLayer;
        }
        
        return null;
    }
    
    private static Optional<EditableLayer> findConfiguredLayer(final EDITLAYER_Config aConfig)
    {
        for (final EditableLayer dataLayer : DataLayerLoader.getLayers())
        {
            if (matchesLayer(dataLayer, aConfig))
                return Optional.of(dataLayer);
        }
        return Optional.empty();
    }
    
    private static boolean matchesLayer(
        final EditableLayer<?> aDataLayer, final EDITLAYER_Config aFieldLayer)
    {
        // Loaded layers are matched by row id, not by equality of their configuration objects.
        return EditLayerRowIds.sameRowId(aFieldLayer, aDataLayer.getEditLayerConfig());
    }
    
    private static Optional<EditableLayer> findDefaultLayer(final EDITLAYER_Config aConfig)
    {
        // Only the active layer authorized for display is considered, and only when its
        // configuration equals the field's.
        final EditableLayer<?> activeLayer =
            GroupProjectSession.requireGroupProject().getEditLayerSelection().getActiveLayer(EAuthorizableAction.DISPLAY);
        if (activeLayer == null)
        {
            return Optional.empty();
        }
        else if (aConfig.equals(activeLayer.getEditLayerConfig()))
        {
            return Optional.of(activeLayer);
        }
        else
        {
            return Optional.empty();
        }
    }
    
    @Override
    public RangeDomain getNamedDomain()
    {
        return rangeDomain;
    }
    
    @Override
    public RangeDomainsBySubtype getRangeDomain()
    {
        return rangeDomainsBySubtype;
    }
    
    @Override
    public CodedValueDomain getCodedDomain()
    {
        return codedValueDomain;
    }
    
    @Override
    public SubtypeDomain getSubtypeDomain()
    {
        return subtypeDomain;
    }
    
    @Override
    public boolean isCompatibleWith(final Column<T> arOther)
    {
        // Treats the other column as the persisted one and this field as the edited one. For
        // upload fields, this field's length has already had the timestamp deducted.
        return FieldCompatibility.isCompatible(arOther, this) && FieldCompatibility.isLengthWithin(arOther, this);
    }
    
    @Override
    public QueryResult filter(final FilterExpression aFilter)
    {
        // Editing mode is switched on for every filter built by this field.
        return new ResultFilterBuilder().withSource(this).withFilter(aFilter).withWhenEditing(true).build();
    }
    
    @Override
    public DataColumn getBaseColumn()
    {
        // Overridden so callers get the wrapped column and not the base class's own view.
        return this.getGeoField();
    }
}
