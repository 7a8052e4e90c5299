/*
 * Presents one DataRow of a parent record set as a DataRecord, tagged with a view id, a label and
 * a FeatureKey built once at construction. Value, display value, cell and identifier calls
 * delegate to the row, falling back by its runtime type. The parent record set supplies the label
 * settings for the markup image, the field layout for the formatted value and the envelope column;
 * feature descriptions come from the row.
 */
package com.tormerel.functions.lookup;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.featurevalues.RowColumnLookup;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.DistanceRow;
import com.tormerel.functions.impl.DynamicSelection;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.selection.AbstractRecordset;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

public abstract class RecordSetView<R extends ParameterColumn<?>>
		implements DataRecord, RowColumnLookup, Serializable {

	private static final long generatedSerialVersionUID = -1293115024848771732L;
	
	private final AbstractRecordset<R, ?> parentRecordSet;
	private final ViewId viewId;
	private final String label;
	private final FeatureKey descriptor;
	private RecordSetView<R> parentView;

	protected final DataRow record;

	public RecordSetView(AbstractRecordset<R, ?> parent, ViewId viewId, String label, DataRow record) {
		// Parent and view id must be non-null and fail fast with NullPointerException; label and
		// record may be null.
		this.parentRecordSet = Objects.requireNonNull(parent, "parentRecordSet");
		this.viewId = Objects.requireNonNull(viewId, "viewId");
		this.label = label;
		this.record = record;
		// createDescriptor is overridable and runs inside the constructor, so an override sees
		// subclass fields still unset.
		this.descriptor = createDescriptor(parent, viewId, label);
	}

	protected FeatureKey createDescriptor(AbstractRecordset<R, ?> parent, ViewId viewId, String label) {
		return CompositeKeys.createFeatureKey(parent.getKeyType(), parent.getServiceId(), viewId,
				parent.getResultId(), label);
	}

	@Override
	public Object getValue(DataColumn col) {
		return getRecord().getValue(col);
	}

	@Override
	public Object getDisplayValue(DataColumn col) {
		// Rows that are not a DataRecord have no display form, so the raw value is returned.
		if (getRecord() instanceof DataRecord) { return ((DataRecord) getRecord()).getDisplayValue(col); }
		return getRecord().getValue(col);
	}

	@Override
	public Optional<CellValue> findCell(DataColumn col) {
		// A row that is not a RowColumnLookup yields an empty Optional rather than failing.
		if (getRecord() instanceof RowColumnLookup) { return ((RowColumnLookup) getRecord()).findCell(col); }
		return Optional.empty();
	}

	@Override
	public String getIdentifier() {
		return getRecord().getIdentifier();
	}

	public AbstractRecordset<R, ?> getAlternateIdentifier() {
		return parentRecordSet;
	}

	public MARKUP_IMAGE_Client getMarkupImage() {
		// Only when the parent has label settings marked for printing, otherwise null; the label
		// point must then be an ICoordinate, written as X and Y separated by one space.
		if (getAlternateIdentifier().getLabel() != null && getAlternateIdentifier().getLabel().isPrintDynamicSelection()) {
			ICoordinate coord = (ICoordinate) getRecord().getValue(ParameterColumn.LABEL_POINT_FIELD);
			GEOMETRY markupGeom = new GEOMETRY();
			markupGeom.setGeometry(coord.getX() + " " + coord.getY());
			markupGeom.setType(Geometry_Type_List.POINT);
			DynamicSelection ds = getAlternateIdentifier().getLabel();
			MARKUP_IMAGE_Client markupImage = new MARKUP_IMAGE_Client();
			markupImage.setMeetingptsymimage(ds.getFullUrl());
			markupImage.setMp_Offset_X_Px(ds.getXOffset());
			markupImage.setMp_Offset_Y_Px(ds.getYOffset());
			markupImage.setGEOMETRY(markupGeom);
			return markupImage;
		}
		return null;
	}

	public ViewId getRecords() {
		return viewId;
	}

	public String getLabel() {
		return label;
	}

	public FeatureKey getDescriptor() {
		return descriptor;
	}

	public String getFormattedValue() {
		// Null when the parent record set has no field layout; otherwise the layout builds the
		// text from this row.
		ConcatenatedColumns c = parentRecordSet.getRecordset().getFieldLayout();
		if (c == null) { return null; }
		return c.getFieldName(getRecord());
	}

	public DataRow getRecord() {
		return record;
	}

	public EnvelopeSyn getEnvelope() {
		// Prefers the feature description's extent, then the value of the parent's envelope
		// column, else null.
		FeatureDescription f2 = getGeoserverObject();
		if (f2 != null) { return f2.getExtent(); }
		
		DataColumn envelope = getAlternateIdentifier().getColumn(ParameterColumn.ENVELOPE_FIELD.getName());
		if (envelope != null) { return (EnvelopeSyn) getValue(envelope); }
		return null;
	}
	
	public FeatureDescription getGeoserverObject() {
		return resolveGeoserverObject(getRecord());
	}

	public static FeatureDescription resolveGeoserverObject(DataRow record) {
		// The RecordSetView check comes first, so a view wrapping another view recurses to the
		// innermost row.
		if (record instanceof RecordSetView<?>)
			return ((RecordSetView<?>) record).getGeoserverObject();
		else if (record instanceof FeatureGeometryProvider)
			return ((FeatureGeometryProvider) record).fetchFeatureDescription();
		else if (record instanceof DistanceRow)
			return ((DistanceRow) record).getFeatureInfo();
		return null;
	}

	public boolean isVisible() {
		return true;
	}

	public RecordSetView<R> getParentView() {
		return parentView;
	}

	public void setParentView(RecordSetView<R> parentView) {
		this.parentView = parentView;
	}

	@Override
	public String toString() {
		// super is Object's toString, so the class name and hash code follow the descriptor.
		return getDescriptor().toString() + "(" + super.toString() + ")";
	}
}
