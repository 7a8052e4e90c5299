/*
 * Builds the client script for single-feature mode from the owning tool's cursor, writing one
 * entry per row. Mobile clients get semicolon-separated object literals. HTML clients with more
 * than one row get a session multifeature array, and all other cases get session assignments. The
 * layer's field groups are always appended last as an edit_field_groups literal. Cursor, layer and
 * geometry formatting all come through the delegate tool.
 */
package com.tormerel.functions.impl.editing.tooledit.gui;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.impl.editing.checks.feature.EditabilityChecker;
import com.tormerel.functions.impl.editing.ui.tooledit.field.script.FieldGroupScript;

class FeatureScriptBuilder
		extends DelegateHolder<EditGuiTool> {
	FeatureScriptBuilder(EditGuiTool delegate) {
		super(delegate);
	}

	/**
	 * The do-while reads a row before testing, so the cursor must hold at least one row. Example:
	 * two rows on HTML give the session header, both entries, then " ];", then
	 * ";{edit_field_groups: ...}".
	 */
	public String buildScript() {
		StringBuilder rawGuiScript = new StringBuilder();
		StringBuilder bulkScriptCache = new StringBuilder();
		Cursor acceptedView = getDelegate().getCursor();
		Column primaryColumn = acceptedView.getTable().getPrimaryColumn();
		int dataSize = acceptedView.getCount();
		DynamicLayer currentLayer = getDelegate().getEditLayer().getLayerSource().getDynamicLayer();
		acceptedView.moveToFirst();
		do {
			Row recordFragment = acceptedView.getRow();
			String polyId = recordFragment.getValue(primaryColumn).toString();
			// Each row is cast to GeometryFeature, so the cursor must yield geometry rows.
			BufferSource awesomeShape = ((GeometryFeature)recordFragment).getFeatureDescription();
			String rise = currentLayer.getGeometryType().getKind().value();
			String mildMood = getDelegate().formatGeometry(awesomeShape);
			if (GuiResolver.isMobile()) {
				appendFeatureEntry(recordFragment, polyId, rise, mildMood, rawGuiScript);
			} else if (GuiResolver.isHtml() && dataSize > 1) {
				appendMultiEntry(polyId, rise, mildMood, bulkScriptCache, rawGuiScript);
			} else {
				// Used for one row on non-mobile clients, or for any count on clients that are
				// neither mobile nor HTML; with several rows, each one assigns the same session
				// fields again.
				appendSingleEntry(recordFragment, polyId, rise, mildMood, rawGuiScript);
			}
		} while (acceptedView.moveToNext());
		// The array is closed only when multi entries were written.
		if (bulkScriptCache.length() > 0) {
			rawGuiScript.append(bulkScriptCache.toString());
			rawGuiScript.append(" ];");
		}
		String deviceType = FieldGroupScript.build(getDelegate().getEditLayer().getFieldGroups());
		rawGuiScript.append(";{edit_field_groups: " + deviceType + "}");
		return rawGuiScript.toString();
	}

	/**
	 * Entries after the first are separated by ';', so two rows give {...};{...}. attributesonly
	 * is added when EditabilityChecker.allowsAll rejects the feature.
	 */
	private void appendFeatureEntry(Row feature, String initialGeometryId, String initialGeometryType, String encodedInitialGeometry,
									StringBuilder guiScriptWriter) {
		if (guiScriptWriter.length() > 0) {
			guiScriptWriter.append(";");
		}
		guiScriptWriter.append("{");
		guiScriptWriter.append("featureid: '").append(initialGeometryId).append("',");
		guiScriptWriter.append("featuretype: '").append(initialGeometryType).append("',");
		guiScriptWriter.append("initialgeometry: '").append(encodedInitialGeometry).append("'");
		boolean canEdit = EditabilityChecker.allowsAll(getDelegate().getEditLayer(), feature);
		if (!canEdit) {
			guiScriptWriter.append(", attributesonly: true");
		}
		guiScriptWriter.append("}");
	}

	// The session header is written once to the main script; the entries collect separately and are closed after the loop.
	private static void appendMultiEntry(String initialGeometryId, String initialGeometryType, String encodedInitialGeometry,
										 StringBuilder multiEntries, StringBuilder guiScriptWriter) {
		if (multiEntries.length() == 0) {
			guiScriptWriter.append("var es = tools.ToolEdit.session;");
			guiScriptWriter.append("es.multiedit = true;");
			guiScriptWriter.append("es.type = \'").append(initialGeometryType).append("\';");
			guiScriptWriter.append("es.attributesonly = true;");
			guiScriptWriter.append("es.multifeature = [ ");
		}
		if (multiEntries.length() > 0) {
			multiEntries.append(",");
		}
		// The id is written unquoted here, while the other two formats quote featureid.
		multiEntries.append(" { id: ").append(initialGeometryId).append(",");
		multiEntries.append(" initialgeometry: \'").append(encodedInitialGeometry).append("\' }");
	}

	/**
	 * Writes quoted id, type and geometry into tools.ToolEdit.session, and marks the session
	 * attributes-only when the feature isn't fully editable.
	 */
	private void appendSingleEntry(Row feature, String initialGeometryId, String initialGeometryType, String encodedInitialGeometry,
								   StringBuilder guiScriptWriter) {
		guiScriptWriter.append("var es = tools.ToolEdit.session;");
		guiScriptWriter.append("es.featureid = \'").append(initialGeometryId).append("\';");
		guiScriptWriter.append("es.type = \'").append(initialGeometryType).append("\';");
		guiScriptWriter.append("es.initialgeometry = \'").append(encodedInitialGeometry).append("\';");
		boolean canEdit = EditabilityChecker.allowsAll(getDelegate().getEditLayer(), feature);
		if (!canEdit) {
			guiScriptWriter.append("es.attributesonly = true;");
		}
	}
}
