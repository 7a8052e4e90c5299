/*
 * Holds one external edit request as a session value: the edit layer, the action, an optional
 * geometry, and a separate FeatureEdit that an EditorFactory builds from the layer, the parameters
 * and that geometry. After construction, a caller may store a cursor of matched features through
 * validateTopology. getCursor then returns that cursor as it is for delete, merge and split, or
 * wraps it in an EditCursor for any other action. The geometry and the center come from the call's
 * own geometry when one was kept, and otherwise from the single feature in the cursor.
 */
package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.EditValues;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.List;

public class ExternalEditCall<T extends ServiceType> extends FeatureEdit<T> implements SessionValue {

	private final FeatureEdit<T> editValues;
	private final EditAction action;
	private Cursor resultCursor;
	private IPointColl geometry2;
	
	@SuppressWarnings("unused")
	public ExternalEditCall() {
		this.editValues = null;
		this.action = null;
	}
	
	/**
	 * Creates a new instance of the class ExternalEditCall from a given geometry 
	 * and a edit layer
	 * @param editLayer the layer to edit
	 * @param action the edit action
	 * @param parameters the field values of the call
	 * @param geometry the geometry of the call
	 */
	public ExternalEditCall(EditLayer<T> editLayer, EditAction action,
		List<PARAMETER_Client> parameters, IPointColl geometry) {
		super(editLayer, null, null, action);
		this.action = action;
		// setGeometry must run before the factory call, because geometry2 is passed to
		// createForParts and stays null for actions that ignore a geometry.
		this.setGeometry(action, geometry);		
		EditorFactory editorFactory = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class);
		this.editValues = editorFactory.createForParts(editLayer, parameters, this.geometry2);
		initEditing();
	}	
		
	private void initEditing() {
		if(action == EditAction.CREATE || action == EditAction.EDIT) {
			this.initColumns();
		} 
	}
	
	private void setGeometry(EditAction action, IPointColl g) {
		// A null action or geometry leaves geometry2 unset. With any action other than the four
		// listed, the geometry is only logged as ignored.
		if(action != null && g != null) {
			switch(action) {
				case CREATE:
				case COPY:
				case COPY_FROM:
				case EDIT:
					this.geometry2 = g;
					break;
				default:
					Logs.FUNCTIONS_EDITING.warn("External Editing: the geometry parameter is ignored with the action "+action.toString());
					break;
			}
		}
	}
	
		
	public EditValues getFeatureValues() {
		return editValues.getTypeCheckedValues();
	}

	public Cursor getCursor() {
		// For DELETE, MERGE and SPLIT the stored cursor is returned and may be null. Other actions
		// always get a new EditCursor, which acts as empty when no result cursor was stored.
		switch(action) {
			case DELETE:
			case MERGE:
			case SPLIT:
				return resultCursor;
			default:
				return new EditCursor(this.resultCursor, this);
		}
	}

	public ICoordinate<Double> getCenter3() {
		if(geometry2 == null) {
			// This local shadows the field, so the resolved geometry is not cached and is resolved
			// again on every call.
			IPointColl geometry2 = resolveGeometry();
			return geometry2 != null ? geometry2.getEnvelope().getCenter() : null;
		} else {
			return this.geometry2.getEnvelope().getCenter();
		}
	}
	
	private IPointColl resolveGeometry() {
		Cursor cursor = this.getCursor();
		IPointColl geometry2 = null;
		// Only a cursor with exactly one row yields a geometry; zero or several rows give null.
		// The row is read with getCurrent without calling next2 first.
		if (null != cursor && cursor.size2() == 1) {
			DataRow feature = cursor.getCurrent();
			if(feature instanceof FeatureGeometryProvider) {
				geometry2 = this.getEditLayer().getFeatureGeometry(((FeatureGeometryProvider)feature).fetchFeatureDescription());
			} else {
				throw ThrowableUtil.create("EditExtCall method, trying to get center for objects which are not the features (IFeature)!");
			}				
		}	
		return geometry2; 
	}
	
	public IPointColl getGeometry() {
		if(this.geometry2 == null) {
			return resolveGeometry();
		} else {
			return this.geometry2;
		}
	}

	@Override
	public EditLayer<?> getEditLayer() {
		return this.editValues.getEditLayer();
	}

	public EditAction getAction() {
		return this.action;
	}

	/**
	 * Only stores the cursor; hasCursor, getCursor and the geometry lookups read it from here.
	 */
	public void validateTopology(Cursor c) {
		this.resultCursor = c;
	}
	
	public boolean hasCursor() {
		return this.resultCursor != null;
	}
	
	@Override
	public Object getValue(DataColumn column) {
		// Only edit input fields have values here. A field marked final in this call's own values
		// wins. Otherwise the factory-built values come before this call's own, and a field in
		// neither of them gives null.
		if(!(column instanceof EditInputField))
			return null;
		EditInputField field = (EditInputField) column;
		if(getTypeCheckedValues().isFinal(field)) {
			return getTypeCheckedValues().getValue((DataColumn) field);
		} else if (editValues.getTypeCheckedValues().getFields().contains(field)) {
			return editValues.getTypeCheckedValues().getValue((DataColumn) field);
		} else if (getTypeCheckedValues().getFields().contains(field)) {
			return getTypeCheckedValues().getValue((DataColumn) field);
		}
		return null;
	}
	
	@Override
	public String toString() {
		// Only the factory-built values are listed, one name and value pair for each field.
		EditValues session = this.editValues.getTypeCheckedValues();
		LogBuffer buffer = new LogBuffer("External "+this.action.name()+" on "+this.getEditLayer().getIdentifier());
		for(DataColumn column : session.getFields()) {
			buffer.append(column.getName(), session.getValue(column));
		}
		return buffer.toString();
	}

}
