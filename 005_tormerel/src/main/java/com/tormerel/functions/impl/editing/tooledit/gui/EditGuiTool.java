/*
 * Builds and fills the client GUI for an edit tool. The constructor picks the container kind from
 * the edit mode, and updateGui then works by that same mode: it writes a script, fills a
 * multi-feature matrix or sends raw values. GET_VALUES creates no container, so in that mode only
 * sendValues reaches the client, and the methods that use the container must not be called.
 * Single-feature scripts come from FeatureScriptBuilder, which reads this tool's cursor and layer.
 * Per-field widgets come from FieldGuiBuilder, and group layout comes from EditGuiHelper.
 */
package com.tormerel.functions.impl.editing.tooledit.gui;

import com.tormerel.comm.beans.wocomm_cs.EDIT_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Embed;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.core.connectivity.GuiContainer;
import com.tormerel.core.connectivity.GuiFactory;
import com.tormerel.core.connectivity.GuiKind;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geometry.kind.PointCollFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.extent.EditExtent;
import com.tormerel.functions.impl.editing.data.extent.EditExtentSource;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.fields.InputFieldGroupData;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.ui.tooledit.tool.EditMode;
import com.tormerel.functions.impl.editing.ui.tooledit.tool.EditTool;
import com.tormerel.functions.impl.editing.ui.tooledit.field.FieldEditOptions;
import com.tormerel.functions.impl.editing.ui.tooledit.field.script.FieldGroupScript;
import com.tormerel.functions.impl.editing.ui.tooledit.field.builder.FieldGuiBuilder;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.gui.format.ListSerializer;
import com.tormerel.gui.format.ValueFormatter;

import java.util.List;

public class EditGuiTool<Q extends Edit_Request, R extends Edit_Response, T extends ServiceMarker> extends EditTool<Q, R, T> {

	/**
	 * Client GUI container whose kind follows the edit mode; it is null in GET_VALUES mode.
	 */
	private final GuiContainer gui;

	public EditGuiTool(EditMode editMode, EditableLayer<T> lyr, Q request, R response, EditExtent inputExtent, Cursor inputData,
					   EditAction action) {
		super(editMode, lyr, request, response, inputExtent, inputData, action);

		// GET_FIELDS shares the single-feature container; any mode not listed here aborts
		// construction with the exception built by ThrowableUtil.
		if (editMode == EditMode.GET_FEATURE_NONE) {
			this.gui = GuiFactory.createGui(GuiKind.EDIT_NOFEATURE);
		} else if (editMode == EditMode.GET_FEATURE_SINGLE || editMode == EditMode.GET_FIELDS) {
			this.gui = GuiFactory.createGui(GuiKind.EDIT_SINGLEFEATURE);
		} else if (editMode == EditMode.GET_FEATURE_MULTI) {
			this.gui = GuiFactory.createGui(GuiKind.EDIT_MULTIFEATURES);
		} else if (editMode == EditMode.GET_VALUES) {
			this.gui = null;
		} else {
			throw ThrowableUtil.createException("unhandled editGuiMode (" + editMode + ")");
		}
	}

	/**
	 * Wraps the container's content in an embed bean and hands it to the client response; with a
	 * GET_VALUES tool the container is null, so this must not run.
	 */
	@Override
	public void applyGuiComponent() {
		Get_Guicomponent_Embed emb = new Get_Guicomponent_Embed();
		emb.setAny(this.gui.getContent());
		getClient().setGET_GUICOMPONENT(emb);
	}

	/**
	 * Builds the script for a new feature with no id. The initial geometry is used only if the
	 * extent is an EditExtentSource that has one; otherwise the script gets the bare literal null.
	 * Mobile clients get an object literal plus the field groups, and other clients get
	 * assignments to tools.ToolEdit.session.
	 */
	private void buildFieldsScript() {
		String geom = "null";
		EditExtent extent = getExtent();
		if (extent != null && extent instanceof EditExtentSource) {
			EditExtentSource gisExt = (EditExtentSource) extent;
			if (gisExt.getInitialGeometry() != null) {
				// The coordinate string is wrapped in single quotes, so a string G makes the
				// script read initialgeometry = 'G' instead of null.
				geom = "\'" + gisExt.getInitialGeometry()
						.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()) + "\'";
			}
		}
		String script;
		// The geometry kind is lower-cased, so a kind whose toString is ABC appears as 'abc'.
		if (GuiResolver.isMobile()) {
			script = "{ featureid: null, initialgeometry: " + geom +
					", featuretype: '" +
					getEditLayer().getLayerSource().getDynamicLayer().getGeometryType().getKind().toString()
							.toLowerCase() +
					"'};" +
					"{edit_field_groups: " + FieldGroupScript.build(getEditLayer().getFieldGroups()) + "}";
		} else {
			script = "var es = tools.ToolEdit.session; " +
					"es.featureid = null; " +
					"es.type = '" +
					getEditLayer().getLayerSource().getDynamicLayer().getGeometryType().getKind().toString()
							.toLowerCase() +
					"'; " +
					"es.initialgeometry = " + geom +
					";";
		}
		GuiFactory.setScript(this.gui, script);
	}

	/**
	 * Works by the mode fixed at construction; GET_FEATURE_NONE matches no branch and changes
	 * nothing.
	 */
	@Override
	public void updateGui() {
		if (getMode() == EditMode.GET_FIELDS) {
			buildFieldsScript();
		} else if (getMode() == EditMode.GET_FEATURE_SINGLE) {
			String script = new FeatureScriptBuilder(this).buildScript();
			GuiFactory.setScript(this.gui, script);
		} else if (getMode() == EditMode.GET_FEATURE_MULTI) {
			configureMultiFeatureGui();
		} else if (getMode() == EditMode.GET_VALUES) {
			sendValues();
		}
	}

	/**
	 * The client response must be an EDIT_VALUES_Client or the cast fails. A cursor that
	 * Objects.isVoid reports as void sets the too-many-values flag instead of writing data.
	 */
	public void sendValues() {
		Cursor crs = getCursor();
		EDIT_VALUES_Client response = (EDIT_VALUES_Client) getClient();
		if (!Objects.isVoid(crs)) {
			response.setData(ValueFormatter.format(crs));
		} else {
			response.setHas_Too_Many_Values(true);
		}
	}

	/**
	 * Shows the selection checkbox column, a message and the matching action button either for
	 * delete, or for multi-edit on HTML clients with a multi-editable layer. Other subactions
	 * leave these components as they are.
	 */
	public void configureMultiFeatureGui() {
		Object_GUI matrix = this.gui.getComponent("features_matrix");
		if (getAction().getSubaction() == Subaction_List.DELETE___FEATURE) {
			Object_GUI selectCb = this.gui.getComponent("select_cb");
			// Width and an empty display string, as opposed to "none" used elsewhere to hide, make
			// the checkbox column visible.
			selectCb.getStrings().setJsxwidth("20");
			selectCb.getStrings().setJsxdisplay("");
			this.gui.getComponent("multiedit_layout").getStrings().setJsxrows("55,*,10,30");
			this.gui.getComponent("multiedit_msg").getDynamics().setJsxtext("TOOLEDIT.MESSAGE.MULTIDELETE");
			this.gui.getComponent("btn_multidelete").getStrings().setJsxdisplay("");
		} else if (getEditLayer().isMultiEditable() && GuiResolver.isHtml()
				&& getAction().getSubaction() == Subaction_List.EDIT___FEATURE) {
			Object_GUI selectCb = this.gui.getComponent("select_cb");
			selectCb.getStrings().setJsxwidth("20");
			selectCb.getStrings().setJsxdisplay("");
			this.gui.getComponent("multiedit_layout").getStrings().setJsxrows("55,*,10,30");
			this.gui.getComponent("multiedit_msg").getDynamics().setJsxtext("TOOLEDIT.MESSAGE.MULTIEDIT");
			this.gui.getComponent("btn_multiedit").getStrings().setJsxdisplay("");
		}
		// Runs after the branches, so the matrix gets the serialized field list for every
		// subaction.
		matrix.getStrings().setJsxxml(ListSerializer.serialize(getFieldList()).toXML());
	}

	/**
	 * The subaction branches exclude each other, so only one group of buttons is hidden. The
	 * vertex-edit toggle is shown only when none of the listed subactions matches and the project
	 * config allows geometry switching.
	 */
	@Override
	public void configureButtons() {
		PointCollFactory geomKind = getEditLayer().getLayerSource().getDynamicLayer().getGeometryType();
		TOOL_EDIT_Config config = GroupProjectSession.requireGroupProject().getProjectConfig()
				.getConfigParameter(TOOL_EDIT_Config.class);
		Subaction_List currentSubaction = getAction().getSubaction();
		if (currentSubaction == Subaction_List.EDIT___MULTIFEATURE) {
			this.gui.getComponent("btn_undoedit").getStrings().setJsxdisplay("none");
			this.gui.getComponent("btn_flipfeature").getStrings().setJsxdisplay("none");
			this.gui.getComponent("btn_zoomtoedit").getStrings().setJsxdisplay("none");
			this.gui.getComponent("btn_sketchgeometry").getStrings().setJsxdisplay("none");
		} else if (currentSubaction == Subaction_List.DELETE___FEATURE || currentSubaction == Subaction_List.MERGE___FEATURE
				|| currentSubaction == Subaction_List.COPYFROM___FEATURE ||
				currentSubaction == Subaction_List.EXPLODE___MULTIPART___FEATURE || currentSubaction == Subaction_List.MERGE___MULTIPART___FEATURE) {
			this.gui.getComponent("btn_undoedit").getStrings().setJsxdisplay("none");
			this.gui.getComponent("btn_resetedit").getStrings().setJsxdisplay("none");
			this.gui.getComponent("btn_flipfeature").getStrings().setJsxdisplay("none");
		} else if (currentSubaction == Subaction_List.COPY___FEATURE) {
			this.gui.getComponent("btn_undoedit").getStrings().setJsxdisplay("none");
			this.gui.getComponent("btn_flipfeature").getStrings().setJsxdisplay("none");
		} else if (config.isGeometry_Userswitchable()) {
			this.gui.getComponent("btn_vertexedit").getStrings().setJsxdisplay("");
			// The state is "1" when there is no subaction or for split and multipart cut, and "0"
			// otherwise; for example SPLIT___FEATURE gives "1" and EDIT___FEATURE gives "0".
			String currentState = "0";
			if (currentSubaction == null || currentSubaction == Subaction_List.SPLIT___FEATURE
					|| currentSubaction == Subaction_List.CUT___MULTIPART___FEATURE) {
				currentState = "1";
			}
			this.gui.getComponent("btn_vertexedit").getVariants().setJsxstate(currentState);
		}
		// Applied after the subaction branches, so point layers lose the flip button whatever the
		// subaction, and their result label width comes from a named variable.
		if (geomKind == PointCollFactory.POINT) {
			this.gui.getComponent("btn_flipfeature").getStrings().setJsxdisplay("none");
			this.gui.getComponent("resultlabel_edit").getDynamics().setJsxwidth("@syn_editfieldwidth");
		}
	}

	@Override
	public void populateFieldGroups() {
		EditGuiHelper.populateGui(getEditLayer(), this.gui);
	}

	@Override
	public void resetGui() {
		this.gui.setState(2, null);
	}

	/**
	 * Does nothing here; field groups reach the client through FieldGroupScript in the scripts and
	 * through populateFieldGroups.
	 */
	@Override
	public void setFieldGroups(List<InputFieldGroupData> fieldGroups) {
	}

	/**
	 * Builds one field's widget into the container, passing the tool's options along with the
	 * field's own options, constraints and current value.
	 */
	@Override
	public void createFieldGui(EditableField<T> field, FieldEditOptions options, FilterExpression constraints, Object value) {
		new FieldGuiBuilder<>(getEditLayer(), field, options, constraints, value, getOptions()).build(this.gui);
	}

}
