/*
 * Table source backed by a feature class. It flags the subject class's area and length fields in
 * the field metadata, creates row builders for new features, and inserts rows through an immediate
 * edit executor. It also reads one feature by object ID into a FeatureRow and probes whether the
 * class can be edited. getRow and canEdit log failures as warnings and return null or false
 * instead of throwing.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.GeoDatabaseHelper;
import com.esri.arcgis.geodatabase.IDatasetEditInfo;
import com.esri.arcgis.geodatabase.IDatasetEditInfoProxy;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IGeoDatabaseBridge;
import com.esri.arcgis.geodatabase.IWorkspaceEditProxy;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.InsertFeaturesAction;

import java.util.Collections;
import java.util.List;

public final class FeatureTable extends SpatialFeatureSource {
	public FeatureTable(IFeatureClass subjectFeatureClass, IFeatureClass companionFeatureClass,
			ISoeContext context) {
		// This overload uses no override credentials.
		this(subjectFeatureClass, companionFeatureClass, null, context);
	}

	public FeatureTable(IFeatureClass subjectFeatureClass, IFeatureClass companionFeatureClass,
			WorkspaceCredentials overrideCredentials, ISoeContext context) {
		super(subjectFeatureClass, companionFeatureClass, overrideCredentials, context);

		// The area and length fields are matched by name against the metadata built by the
		// superclass. A class without such a field, or a name missing from that metadata, leaves
		// the flag unset.
		IField areaField = subjectFeatureClass.getAreaField();
		if (areaField != null) {
			FieldInfo field = getField(areaField.getName());
			if (field != null) {
				field.setArea(true);
			}
		}
		IField lengthField = subjectFeatureClass.getLengthField();
		if (lengthField != null) {
			FieldInfo field = getField(lengthField.getName());
			if (field != null) {
				field.setLength(true);
			}
		}
	}

	public final RowBufferBuilder createRowBuilder() {
		// Each call returns a new builder bound to this table.
		return new RowBufferBuilder(this);
	}

	@Override
	public final void insertRows(final List addRows, final ISoeContext context) {
		InsertFeaturesAction addFeaturesAction = new InsertFeaturesAction(addRows);
		// All rows go into one insert action that is applied at once, not queued.
		applyEdit(new ImmediateEditExecutor(), Collections.singletonList(addFeaturesAction), context);
	}

	public FeatureRow getRow(int oid, ISoeContext context) {
		IGeoDatabaseBridge helper = null;
		IFeatureCursor featureCursor = null;
		IFeature feature = null;
		try {
			helper = context.createObject(IGeoDatabaseBridge.class,
					GeoDatabaseHelper.class);
			// The query holds exactly one object ID, so the cursor yields at most that feature.
			featureCursor = helper.getFeatures(getFeatureClass(context), new int[] {
					oid }, false);
			// An object ID with no matching feature gives null, just as a failed query does.
			if ( (feature = featureCursor.nextFeature()) == null)
				return null;
			return new FeatureRow(feature);
		} catch (Exception e) {
			context.getLog().warn(ELogCategory.MAP, e);
			return null;
		} finally {
			// The release calls sit in finally so they run on the found, not-found and exception
			// paths. Objects are released in the reverse order of creation.
			context.releaseImmediately(feature);
			context.releaseImmediately(featureCursor);
			context.releaseImmediately(helper);
		}
	}

	public boolean canEdit(ISoeContext context) {
		try {
			IFeatureWorkspace featureWorkspace = getWorkspace().getFeatureWorkspace(context);
			IWorkspaceEditProxy workspaceEdit = new IWorkspaceEditProxy(featureWorkspace);
			// An edit session is started only when none is open. The same flag later decides
			// whether to stop it, so a session the caller already had is left running.
			boolean testEditing = !workspaceEdit.isBeingEdited();
			if (testEditing) {
				getWorkspace().configureEdit(workspaceEdit, isVersioned());
			}
			IDatasetProxy dataset = new IDatasetProxy(getFeatureClass(context));
			IDatasetEditInfo editInfo = new IDatasetEditInfoProxy(dataset);
			// The edit permission is read while an edit session is open.
			boolean canEdit = editInfo.isCanEdit();
			if (testEditing) {
				// The session is stopped without saving, because this probe makes no edits.
				workspaceEdit.stopEditing(false);
			}
			return canEdit;
		} catch (Exception e) {
			context.getLog().warn(ELogCategory.MAP, e);
			return false;
		}
	}
}
