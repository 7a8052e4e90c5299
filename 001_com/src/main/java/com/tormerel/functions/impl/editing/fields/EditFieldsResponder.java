package com.tormerel.functions.impl.editing.fields;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.GET_FIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Feature;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.NumberedField;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroup;
import com.tormerel.functions.impl.editing.layers.ChoiceEditTask;
import com.tormerel.functions.impl.editing.layers.EditAction;
import com.tormerel.functions.impl.editing.layers.FieldVisibility;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.gui5.selection.ComboOptions;

import java.util.EnumSet;
import java.util.List;

/**
 * A responder to edit requests that collects fields, field groups and
 * features and adds them to the response.
 */
public final class EditFieldsResponder<Q extends Edit_Request, R extends Edit_Response, T extends ServiceType> extends ChoiceEditTask<Q, R, T> {

	// holds/collects the resulting fields etc.
	private final EditFieldHolder holder;

	public EditFieldsResponder(
		final EditAction action,
		final EditLayer<T> layer,
		final Q request,
		final R response,
		final TypeCheckedRecord current,
		final Cursor dat,
		final com.tormerel.functions.impl.editing.action.EditAction context
	) {
		super(action, layer, request, response, current, dat, context);
		// Each responder owns its own holder, so collected items never leak between requests.
		this.holder = new EditFieldHolder();
	}

	EditFieldHolder getHolder() {
		return this.holder;
	}

	/**
	 * The run method adds all collected fields and features to the response.
	 */
	@Override
	public void run() {
		Edit_Response response = this.getResponse();
		// Any other response type gets nothing from the holder, and features go out only with
		// EDIT-FEATURES.
		if (response instanceof GET_FIELDS_Client) {
			// add all fields etc. to the GET-FIELDS-Response
			GET_FIELDS_Client resp = (GET_FIELDS_Client)response;
			resp.getEdit_Fields().addAll(this.getHolder().getFields());
			resp.getEdit_Field_Groups().addAll(this.getHolder().getFieldGroups());
		} else if (response instanceof EDIT_FEATURES_Client) {
			// add all fields etc. to the EDIT-FEATURES-Response
			EDIT_FEATURES_Client resp = (EDIT_FEATURES_Client)response;
			resp.getEdit_Fields().addAll(this.getHolder().getFields());
			resp.getEdit_Features().addAll(this.getHolder().getFeatures());
			resp.getEdit_Field_Groups().addAll(this.getHolder().getFieldGroups());
		}
	}

	/**
	 * Method to apply a list of field groups ({@link InputFieldGroup})
	 * to the {@link EditFieldHolder}. This is done by using a 
	 * {@link FieldGroupRenderer}.
	 *
	 * @param fieldGroups The {@link InputFieldGroup}s to be applied.
	 */
	@Override
	public void applyFields(List<InputFieldGroup> fieldGroups) {
		for (InputFieldGroup group: fieldGroups) {
			// Groups are added in list order. An empty list adds nothing.
			this.getHolder().addGroup(new FieldGroupRenderer(group).toFieldGroup());
		}
	}

	/**
	 * Method to apply an {@link EditInputField} to the {@link EditFieldHolder}.
	 * The field is rendered by a {@link FieldRenderer}.
	 *
	 * @param field The template {@link EditInputField}, 
	 *              that is used to build the value-related {@link EditInputField}
	 *
	 * @param visibility The field's {@link FieldVisibility} in the user interface.
	 *
	 * @param filter A {@link Filter2} passed to the {@link FieldRenderer}.
	 *
	 * @param value  The field's value to be set in the user-interface. 
	 */
	@Override
	public void applyFieldValue(EditInputField<T> field, FieldVisibility visibility, Filter2 filter, Object value) {
		// The subaction type is handed to the renderer so the same template field can render
		// differently per subaction.
		FieldRenderer fr = new FieldRenderer(this.getDataAccess(), field, visibility, filter, value, this.getSubactionType()); 
		this.getHolder().addField(fr.render());
	}

	/**
	 * Method to decide whether the user may switch geometry editing
	 * and whether geometry editing is on by default. For this, the
	 * {@link TOOL_EDIT_Config} and the request's subaction are used.
	 */
	@Override
	public void prepare() {
		Subaction_List subaction = this.getRequest().getSubaction();
		EnumSet<Subaction_List> multi = EnumSet.of(
			Subaction_List.EDIT___MULTIFEATURE,
			Subaction_List.DELETE___FEATURE,
			Subaction_List.MERGE___FEATURE,
			Subaction_List.COPYFROM___FEATURE,
			Subaction_List.EXPLODE___MULTIPART___FEATURE,
			Subaction_List.MERGE___MULTIPART___FEATURE,
			Subaction_List.COPY___FEATURE
		);
		EnumSet<Subaction_List> split = EnumSet.of(
			Subaction_List.SPLIT___FEATURE,
			Subaction_List.CUT___MULTIPART___FEATURE
		);
		// The geometry switch is offered only if the tool config allows it and the subaction is
		// not one of the multi-feature actions.
		boolean geomDrawable = this.getToolConfig().isGeometry_Userswitchable() && !multi.contains(subaction);
		// A null subaction, as well as split and cut, always turns geometry editing on by default.
		boolean geomForceOn = subaction == null || split.contains(subaction);
		this.getResponse().setGeometry_Editing_Userswitchable(geomDrawable);
		this.getResponse().setGeometry_Editing_Default_On(geomForceOn);
	}

	/**
	 * Methode to return the used {@link TOOL_EDIT_Config}.
	 *
	 * @return The {@link TOOL_EDIT_Config}.
	 */
	protected TOOL_EDIT_Config getToolConfig() {
		// This is read again on every call from the project of the current session.
		return ProjectSession.getCurrent().getProject().getConfig(TOOL_EDIT_Config.class);
	}

	/**
	 * Method to decide how the user interface must be adjusted
	 * after the current edit action. If a GET-FIELDS-Action is handled,
	 * the geometry field of the current record is added. If a
	 * TEMPLATE-FEATURES-list is requested, the template features of the
	 * data table are added. If a single TEMPLATE-FEATURE is requested,
	 * the features are added with their geometry. If the action comes with
	 * choices, the features are added with their geometry and index. If the
	 * response has to contain values, they are transformed into a corresponding
	 * {@link Type_Gui5_Edit_Field}
	 */
	@Override
	public void finish() {
		// Only the first matching branch runs. GET_TEMPLATE_FEATURES and GET_TEMPLATE_FEATURE are
		// checked before getWithChoices, so they never take the indexed path.
		if (this.getAction() == EditAction.GET_FIELDS) {
			this.addLayerFields();
		} else if (this.getAction() == EditAction.GET_TEMPLATE_FEATURES) {
			this.addTemplateFeatures();
		} else if (this.getAction() == EditAction.GET_TEMPLATE_FEATURE) {
			this.addTemplateFeature();
		} else if (this.getAction().getWithChoices()) {
			this.addFeaturesWithIndex();
		} else if (this.getAction() == EditAction.GET_VALUES) {
			this.fillValues();
		}
	}

	/**
	 * Method to add the features of the data table with their geometry
	 * to the response.
	 * The value of the primary-column is taken as id, the display-column
	 * is taken as name.
	 */
	private void addTemplateFeature() {
		Cursor dat = this.getDataTable();
		if (dat == null) {
			return;
		}
		DataColumn id = dat.getTable().getPrimaryColumn();
		DataColumn name = getDisplayColumn();
		dat.reset();
		// The cursor is reset and read with do/while, so the first row is always used. This
		// assumes the cursor holds at least one current row after reset.
		do {
			DataRow row = dat.getCurrent();
			// Every row here must be a FeatureGeometryProvider, or the cast throws
			// ClassCastException.
			FeatureGeometryProvider fgp = (FeatureGeometryProvider)row;
			this.getHolder().addFeature(
				this.buildFeature(id, name, row, fgp.fetchFeatureDescription(), null)
			);
		} while(dat.next2());
	}

	/**
	 * Method to build an {@link Type_Gui5_Edit_Feature} from a row.
	 * Specifically, the value of the primary-column is taken as id, 
	 * the display-column is taken as name and the geometry is
	 * set, when a {@link FeatureDescription} is passed.
	 */
	private Type_Gui5_Edit_Feature buildFeature(DataColumn id, DataColumn nameColumn, DataRow current, FeatureDescription desc, Integer index) {
		Type_Gui5_Edit_Feature feature = new Type_Gui5_Edit_Feature();
		// id
		feature.setId_Feature(current.getValue(id).toString());
		// name
		feature.setAlias(String.valueOf(current.getValue(nameColumn)));
		// geometry
		if (desc != null) {
			// Without a description the feature carries no geometry, as in addTemplateFeatures.
			feature.setGeometry(this.toGeometryString(desc));	
		}
		// The index stays null unless the caller passes one; only addFeaturesWithIndex does.
		feature.setIndex(index);
		return feature;
	}

	/**
	 * Method to add the fetched template features to the user-interface. 
	 */
	private void addTemplateFeatures() {
		Cursor dat = this.getDataTable();
		if (dat == null) {
			return;
		}
		DataColumn id = dat.getTable().getPrimaryColumn();
		DataColumn name = getDisplayColumn();
		dat.reset();
		do {
			DataRow current = dat.getCurrent();
			this.getHolder().addFeature(
				this.buildFeature(id, name, current, null, null)
			);
		} while(dat.next2());
	}

	/**
	 * Method to add all the fetched features with their geometry and index
	 * to the user-interface.
	 */
	private void addFeaturesWithIndex() {
		Cursor dat = this.getDataTable();
		if (dat == null) {
			return;
		}
		DataColumn id = dat.getTable().getPrimaryColumn();
		DataColumn name = this.getDisplayColumn();
		NumberedField iField = ParameterColumn.IDENTITY_FIELD;
		dat.reset();
		do {
			DataRow current = dat.getCurrent();
			Integer index = null;
			// Rows without an identity value keep a null index instead of failing.
			if (current.getValue(iField) != null) {
				// The value goes through String.valueOf before parsing, so it may be any type
				// whose text is an integer. A value such as "3" gives index 3, while "3.0" throws
				// NumberFormatException.
				index = Integer.valueOf(String.valueOf(current.getValue(iField)));
			}
			FeatureGeometryProvider fgp = (FeatureGeometryProvider)current;
			this.getHolder().addFeature(
				this.buildFeature(id, name, current, fgp.fetchFeatureDescription(), index)
			);
		} while(dat.next2());
	}

	/**
	 * Method to map all single values to a possible value of the corresponding
	 * {@link EDIT_VALUES_Client}-object. Therefor the {@link ComboOptions} are
	 * built from the data table.
	 */
	private void fillValues() {
		// fetch data-table like a combo
		EDIT_VALUES_Client resp = (EDIT_VALUES_Client)this.getResponse();
		List<String[]> values = ComboOptions.buildOptions(this.getDataTable());
		Type_Gui5_Edit_Field field = new Type_Gui5_Edit_Field();
		field.setId_Field(resp.getFieldid());
		// The field is attached before its choices are added, so it already holds every option
		// when the loop ends.
		resp.setData_Core(field);

		for (String[] value: values) {
			Type_Gui5_Choice option = new Type_Gui5_Choice();
			// Each option array is read as value at index 0 and label at index 1.
			option.setValue(value[0]);
			option.setLabel(value[1]);
			field.getValues().add(option);
		}
	}

	/**
	 * Intentionally empty, because all output is produced in finish and run.
	 */
	@Override
	public void apply() {
		// see finish()
	}

	@Override
	public void validate() {
		// see finish()
	}

	/**
	 * Adds the geometry field of the currently handled
	 * {@link ExternalEditCall}-object to the {@link EditFieldHolder}.
	 */
	private void addLayerFields() {
		TypeCheckedRecord current = this.getFieldDefinitions();
		// Only ExternalEditCall records carry a geometry to show. The null check is redundant with
		// instanceof but harmless.
		if (current == null || !(current instanceof ExternalEditCall)) {
			return;
		}
		ExternalEditCall item = (ExternalEditCall)current;
		if (item.getGeometry() == null) {
			return;
		}
		this.getHolder().addField(FieldRenderer.createGeometryField(item.getGeometry()));
	}
}
