/*
 * Wraps a layer field with its INPUTFIELD configuration for editing. The base field supplies
 * layer, type, alias, limits and domain, while the config adds the mandatory flag, validation,
 * default-value placeholders, list values, upload mime types and a group. Editability is held in
 * two TriState values: the current permission, taken from the base field, and a default permission
 * that starts TRUE. evaluateEditability combines the default permission with the config's
 * per-action rules. The edit layer, which also serves as the query container, is looked up among
 * the current user's allowed layers and then the session's upload layer.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.EDITABILITY_RULE_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.Editaction_Editability_List;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.Editfield_Type_List;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.Validation_Type_List;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.FieldDomain;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.values.EditValueResolver;
import com.tormerel.functions.impl.editing.data.fields.values.PossibleValuesQuery;
import com.tormerel.functions.impl.editing.data.fields.values.ValueLookupResult;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.query2.QueryDataSource;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserQueryContainerSupplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class EditInputField<T extends ServiceType> extends AUserResultField<INPUTFIELD_Config> implements LayerField<T>, UserQueryContainerSupplier, QueryDataSource {
	public EditInputField(final ApplicationLayer application, final LayerField<T> baseField, final INPUTFIELD_Config config, final List<Upload_Mime_List> comparator) {
		this(application, baseField, config, comparator, null);
	}

	public EditInputField(final ApplicationLayer application, final LayerField<T> field, final INPUTFIELD_Config config, final List<Upload_Mime_List> comparator,
			final InputFieldGroup group) {
		// The given field becomes the wrapped column that getBaseField returns, and a
		// ConfigInputField built from the same config supplies sorting and lookup.
		super(field, new ConfigInputField(config));
		this.permission = field.getEditability();
		this.defaultPermission = TriState.TRUE;
		this.enabledFlag = field.isVisible();
		this.application = application;
		this.dataSource = field.getDomain();
		this.config = config;
		// A null or empty list becomes a new empty list; otherwise the entries are copied into a
		// list of this field's own.
		this.uploadMimeList = CollectionUtils.isEmpty(comparator) ? new ArrayList<>() : new ArrayList<>(comparator);
		this.queryField = this.createQuery(null, false);
		this.listValues = this.createListValues();
		this.hierarchyIndex = -1;
		// Fields configured as not shown are reset only after their query description and list
		// values have been created.
		if (this.config != null && !this.config.isShow_Field()) {
			this.reset();
		}
		// Computed once here, so dropping the list values later through setHierarchyLevel leaves
		// this text as it was.
		this.description = new ValidationPattern(this).toString();
		this.group = group;
	}

	/**
	 * Returns null when no listvalues are configured. A configured but empty result is logged and
	 * still returned, so callers get an empty lookup rather than null.
	 */
	private ValueLookupResult createListValues() {
		if ((this.getConfig() != null) && !StringUtils.isBlank(this.getConfig().getListvalues())) {
			final ValueLookupResult lookupValues = new ValueLookupResult(this, this.getConfig().getListvalues());
			if (lookupValues.isEmpty2()) {
				new UncheckedException("invalid listvalue configuration for edit field (" + this.getLabel() + "), no listvalues contained", null,
						LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE).log();
			}
			return lookupValues;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MapLayer<T> getLayer() {
		return this.getBaseField().getLayer();
	}

	/**
	 * Returns the ID of the input field group this field belongs to.
	 *
	 * @return ID of the group, or null if the field has no group
	 */
	public String getLookup() {
		if (this.group != null) {
			return this.group.getGroupId();
		}
		return null;
	}

	/**
	 * Field containing all file upload specific details.
	 *
	 * @return list of the configured upload mime types
	 */
	public List<Upload_Mime_List> getComparator() {
		return this.uploadMimeList;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Defines a special Validation rule for the field.
	 *
	 * @return enum of the attribute {@code cfg.INPUTFIELD.@validation_type}
	 */
	public Validation_Type_List getValidationType() {
		assert this.config != null : "supposed only to be called of previous call to getValidationRegExp (check for null there)";
		return this.config.getValidation_Type();
	}

	/**
	 * Assigning a level discards configured list values with a logged note, since hierarchy fields
	 * draw distinct values from their data source.
	 */
	public void setHierarchyLevel(final int level) {
		this.hierarchyIndex = level;
		if (this.listValues != null) {
			new UncheckedException("ignoring configured listvalues for edit field (" + this.getLabel()
					+ "), because that field is part of a hierarchy and thus consumes distinct values from its original data source", null,
					LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE).log();
			this.listValues = null;
		}
	}

	@Override
	public int getLength() {
		// For example, a file-upload field whose base length is 100 reports 85, since
		// "yyyyMMdd_HHmmss" has 15 characters.
		if (this.getConfig() != null && this.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
			// reserve room for a timestamp in upload fields
			return super.getLength() - "yyyyMMdd_HHmmss".length();
		}
		return super.getLength();
	}

	@Override
	public Long getIdentifier2() {
		// Fields without a config (e.g. the shape field) have no id.
		return this.config != null ? Long.valueOf(this.config.getId_Inputfield().toString()) : null;
	}

	/**
	 * Whether the field must have a value: it is mandatory in its configuration.
	 */
	public boolean isRequired() {
		return this.config != null && this.config.isMandatory();
	}

	/**
	 * Whether the client may leave the field out of the values it sends: the field is not shown.
	 */
	public boolean isOptional() {
		// Follows the enabled flag, not the show setting of the config.
		return !this.isVisible();
	}

	/**
	 * Whether the field has a position in a hierarchy of its configuration.
	 */
	public boolean isHierarchical() {
		return this.config != null && !StringUtils.isBlank(this.config.getHierarchical_Pos());
	}

	public int getHierarchyIndex() {
		return this.hierarchyIndex;
	}

	@Override
	public String getAlias() {
		return this.getBaseField().getAlias();
	}

	@Override
	public EConcreteType getFieldType() {
		return this.getBaseField().getFieldType();
	}

	@Override
	public boolean isEditableField() {
		// A mandatory configured field counts as editable even when the base field is not.
		return this.getBaseField().isEditableField() || (this.config != null && this.config.isMandatory());
	}

	private final ApplicationLayer application;
	private final INPUTFIELD_Config config;
	/**
	 * Domain of the base field at construction, returned by getDomain and used by
	 * resolveDataSource.
	 */
	private CodedValueDomain dataSource;
	private final ResultDescription queryField;
	/**
	 * Null when no list values are configured or after setHierarchyLevel dropped them.
	 */
	private ValueLookupResult listValues;
	/**
	 * -1 until setHierarchyLevel assigns a level.
	 */
	private int hierarchyIndex;
	private final String description;
	private final List<Upload_Mime_List> uploadMimeList;
	/**
	 * Current editability; starts as the base field's editability and changes only through
	 * setPermission.
	 */
	private TriState permission;
	/**
	 * Starts TRUE; once FALSE, evaluateEditability returns FALSE whatever the rules say.
	 */
	private TriState defaultPermission;
	/**
	 * Visibility, initialised from the base field; isVisible and isOptional read it.
	 */
	private boolean enabledFlag;
	private final InputFieldGroup group;

	/**
	 * {@inheritDoc}
	 */
	public TriState getPermission() {
		return this.permission;
	}

	/**
	 * {@inheritDoc}<br/>
	 * The permission of the field: the editability of the layer field, unless set otherwise.
	 */
	@Override
	public TriState getEditability() {
		return this.permission;
	}

	public TriState getDefaultPermission() {
		return this.defaultPermission;
	}

	/**
	 * Whether the field may be changed by the user on any client: it is editable, and its value is
	 * not set in background (object assignment).
	 */
	public boolean isAlwaysEditable() {
		// Both values must hold: for example, permission TRUE with default permission FALSE gives
		// false.
		return this.permission.getValue() && this.defaultPermission.getValue();
	}

	public void setPermission(final TriState permission) {
		this.permission = permission;
	}

	/**
	 * Determines the editability of the field.
	 *
	 * @param action
	 *            to be executed from the user interface
	 * @return TRUE if editable, if the configured {@link #defaultPermission} is also set to TRUE.
	 */
	public TriState evaluateEditability(final EditAction action) {
		// A false default permission overrides any rule; otherwise the first matching rule
		// decides, editable by default, and the action must also keep the feature.
		if (this.defaultPermission.getValue()) {
			// For example, with default permission TRUE, a matching rule marked not editable gives
			// FALSE. With no matching rule the result is TRUE only if the action keeps the
			// feature.
			return TriState.of(this.findEditabilityRule(action).map(EDITABILITY_RULE_Config::isEditable).orElse(true).booleanValue() && action.isKeepsFeature());
		}
		return TriState.FALSE;
	}

	/**
	 * Searches the first editability rule matching the given action.
	 *
	 * @return {@link Optional#of(Object)} the found rule; or {@link Optional#empty()}.
	 */
	protected Optional<EDITABILITY_RULE_Config> findEditabilityRule(final EditAction action) {
		// Reads this.config without a null check, so it applies only to configured fields. Rule
		// and action names are compared as text ignoring case, and the first rule in list order
		// wins among duplicates.
		for (final EDITABILITY_RULE_Config config : this.config.getEDITABILITY_RULES()) {
			final Editaction_Editability_List actionName = config.getAction_Name();
			final Editaction_List list = action.getConfigAction();
			if (actionName.value().equalsIgnoreCase(list.value())) {
				return Optional.of(config);
			}
		}
		return Optional.empty();
	}

	public void setDefaultPermission(final TriState defaultPermission) {
		this.defaultPermission = defaultPermission;
	}

	@Override
	public boolean isVisible() {
		return this.enabledFlag;
	}

	public void setEnabledFlag(final boolean enabled) {
		this.enabledFlag = enabled;
	}

	private static final Pattern DATE_PATTERN = Pattern.compile("\\{date\\}");
	private static final Pattern USER_PATTERN = Pattern.compile("\\{user\\}");
	private static final Pattern DISPLAY_NAME_PATTERN = Pattern.compile("\\{display_name\\}");
	private static final Pattern CLIENT_ID_PATTERN = Pattern.compile("\\{client_id\\}");

	/**
	 * {@inheritDoc}<br/>
	 * Placeholders in the configured default value are replaced by the current date, user, display name and client id.
	 */
	@Override
	public Object getDefaultValue() {
		// Each placeholder is searched for before it is replaced, so the date, user, name or
		// client id is fetched only when the text contains it, and every occurrence is replaced.
		// For example, "{user}: {date}" yields the current user's text and the formatted current
		// date.
		if ((this.config != null) && (this.config.getDefault_Value() != null)) {
			String defaultValue = this.config.getDefault_Value();
			Matcher m = DATE_PATTERN.matcher(defaultValue);
			if (m.find()) {
				final String sDate = DateFormatter.getInstance().format(DateFormatter.now());
				// The replacement is quoted, so '$' or '\\' in the date, user, name or client id
				// is inserted literally.
				defaultValue = defaultValue.replaceAll(DATE_PATTERN.pattern(), Matcher.quoteReplacement(sDate));
			}
			m = USER_PATTERN.matcher(defaultValue);
			if (m.find()) {
				final String user = SessionUserResolver.getCurrentUser().toString();
				defaultValue = defaultValue.replaceAll(USER_PATTERN.pattern(), Matcher.quoteReplacement(user));
			}
			m = DISPLAY_NAME_PATTERN.matcher(defaultValue);
			if (m.find()) {
				final String user = SessionUserResolver.getCurrentUser().toFormattedName();
				defaultValue = defaultValue.replaceAll(DISPLAY_NAME_PATTERN.pattern(), Matcher.quoteReplacement(user));
			}
			m = CLIENT_ID_PATTERN.matcher(defaultValue);
			if (m.find()) {
				String clientId = ProjectSession.getCurrent().getClientId();
				// A session without a client id replaces the placeholder with the empty string.
				if (null == clientId) {
					clientId = "";
				}
				defaultValue = defaultValue.replaceAll(CLIENT_ID_PATTERN.pattern(), Matcher.quoteReplacement(clientId));
			}
			return defaultValue;
		} else {
			// Without a configured default value, the base field's default is returned as it is.
			return this.getBaseField().getDefaultValue();
		}
	}

	public Object convertValue(final Object value, final Filter2 filter) {
		return new EditValueResolver().setField(this).setValue(value).setFilter(filter).resolve();
	}

	@Override
	public Integer getMinValue() {
		return this.getBaseField().getMinValue();
	}

	@Override
	public Integer getMaxValue() {
		return this.getBaseField().getMaxValue();
	}

	public LayerField<T> getBaseField() {
		return (LayerField<T>) super.getWrappedColumn();
	}

	public INPUTFIELD_Config getConfig() {
		return this.config;
	}

	@Override
	public List<ExternalAppBase<?, INPUTFIELD_Config>> getParameters() {
		return Collections.emptyList();
	}

	@Override
	public int getMaxLength() {
		return -1;
	}

	@Override
	public String getDomainName() {
		// The translated alias is used only when it is not blank; otherwise the inherited domain
		// name applies.
		if ((this.config != null) && (this.config.getInputfieldalias() != null)) {
			final String alias = TextUtil2.translate(this.config.getInputfieldalias());
			if (!StringUtils.isBlank(alias)) {
				return alias;
			}
		}
		return super.getDomainName();
	}

	public ValueList buildFilter(final Filter2 filter) {
		// A non-empty result restricts the list to those values, sorted by the first sort of
		// queryField. The list is built on the domain's key field when the domain is a
		// ValueFormatter, and on this field otherwise. A null or empty result falls back to the
		// list for the whole column.
		final ValueList baseFilter = this.buildResult(filter);
		if ((baseFilter != null) && !baseFilter.isEmpty2()) {
			return ValueList.forValuesOf(this.resolveDataSource(), baseFilter, this.queryField.getFirstSort());
		}
		return ValueList.forColumn(this);
	}

	/* resolve the datasource: */
	private DataColumn resolveDataSource() {
		if (this.getDomain() instanceof ValueFormatter) {
			return ((ValueFormatter) this.getDomain()).getKeyField();
		}
		return this;
	}

	public ValueLookupResult getListValues() {
		return this.listValues;
	}

	public ValueList buildValidation(final Filter2 filter) {
		final PossibleValuesQuery query = new PossibleValuesQuery().setField(this).setFilter(filter);
		return query.fetch();
	}

	public ValueList buildValidationWithRule(final Filter2 filter, final EditAction action) {
		final PossibleValuesQuery query = new PossibleValuesQuery().setField(this).setFilter(filter).setAction(action);
		return query.fetch();
	}

	public ResultDescription getQueryField() {
		return this.queryField;
	}

	public boolean isCheckbox() {
		// Like isValueList, this reads the config without a null check, so it is only for
		// configured fields.
		return this.config.getSelfieldtype() == Editfield_Type_List.CHECKBOX;
	}

	public boolean isValueList() {
		return this.config.getSelfieldtype() == Editfield_Type_List.VALUE___LIST;
	}

	public ApplicationLayer getApplication() {
		return this.application;
	}

	public EditLayer<?> findEditLayer() {
		// Fields without a config have no edit layer. Otherwise the user's allowed display layers
		// are searched before the session's upload layer, and null means neither matches.
		if (this.config == null) {
			return null;
		}
		final EDITLAYER_Config editLayerConfig = InputFieldUtils.getEditLayerOf(this.config);
		// first in list of allowed
		final EditLayer<?> allowed = findAllowedEditLayer(editLayerConfig);
		if (allowed != null) {
			return allowed;
		}
		final EditLayer<?> displayed = findDisplayedEditLayer(editLayerConfig);
		if (displayed != null) {
			return displayed;
		}
		return null;
	}

	private static EditLayer<?> findAllowedEditLayer(final EDITLAYER_Config editLayerConfig) {
		// Matches by equals on the EDITLAYER configuration and returns the first such layer in
		// iteration order.
		for (final EditLayer<?> layer : SessionUserResolver.getCurrentUserOrThrow().getAllowed(EditLayer.class, EAuthorizableAction.DISPLAY)) {
			if (editLayerConfig.equals(layer.getEditLayerConfig())) {
				return layer;
			}
		}
		return null;
	}

	private static EditLayer<?> findDisplayedEditLayer(final EDITLAYER_Config editLayerConfig) {
		final EditLayer<?> layer = ProjectSession.getCurrent().getUploadLayer(EAuthorizableAction.DISPLAY);
		if (layer == null) {
			return null;
		}
		if (editLayerConfig.equals(layer.getEditLayerConfig())) {
			return layer;
		}
		return null;
	}

	@Override
	public CodedValueDomain getDomain() {
		return this.dataSource;
	}

	@Override
	public FieldDomain getRangeDomain() {
		return this.getBaseField().getRangeDomain();
	}

	@Override
	public boolean isNullable() {
		// Edit fields always report not nullable, whatever the base field says.
		return false;
	}

	@Override
	public boolean isCompatible(final LayerField<T> otherField) {
		// This field is the target. The other field's type must convert into this one and its
		// length must fit: a 20-long string field into a 50-long one passes, the reverse fails.
		return FieldTypeCompatibility.isCompatible(otherField, this) && FieldTypeCompatibility.hasSufficientLength(otherField, this);
	}

	public DataColumn getColumn() {
		return this.getBaseField();
	}

	@Override
	public UserQueryContainer getContainer() {
		// Null when no edit layer matches.
		return this.findEditLayer();
	}
}
