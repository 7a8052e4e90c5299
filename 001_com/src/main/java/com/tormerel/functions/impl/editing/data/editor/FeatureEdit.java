/*
 * Builds one feature edit for an edit layer, holding attribute values and an optional geometry.
 * The values come from client parameters, a single data row, or one key and value. Most
 * constructors chain into a private core, which allows no target SRID other than 4326. It then
 * aligns and checks the geometry against the layer, runs topology assignments that can fill in
 * attributes, and picks which audit fields apply to the edit action. Client values go through
 * domain decoding, from display text to code, and through convertValue before they are stored in
 * the inherited type-checked value set. Hierarchy filters computed at construction are later
 * served by getCachedStyle.
 */
package com.tormerel.functions.impl.editing.data.editor;

import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware.EGeometryStatus;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.Editfield_Type_List;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.audit.EAuditFieldUsedByEditing;
import com.tormerel.functions.impl.editing.topology.result.TopologyResult;
import com.tormerel.functions.impl.editing.topology.AssignmentSet;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class FeatureEdit<T extends ServiceType> extends TypeCheckedRecord {

	/**
	 * Marker a client sends for a file-upload field to clear it; applyField stores it as an empty
	 * string, and it is the only upload value that field accepts.
	 */
	private final static String UPLOAD_VOID_VALUE = "syn_upload_void";

	/** the origin of the edit object */
	private final EditLayer<T> source;

	/** the geometry */
	private IPointColl geometry;

	/** the styles from the status table */
	private final Map<Integer, Filter2> fieldStyles;

	public FeatureEdit() {
		source = null;
		fieldStyles = new HashMap<>();
	}

	/**
	 * Copy-from constructor: the chained core has already set the geometry, topology and COPY_FROM
	 * audit fields before the columns are seeded from defaults. The cursor must hold exactly one
	 * row; its non-editable values are copied first, and client values for changeable fields are
	 * written after them.
	 */
	FeatureEdit(EditLayer<T> editLayer, Cursor r, List<PARAMETER_Client> uis, IPointColl geometry, AssignmentSet topology) {
		this(editLayer, geometry, topology, EditAction.COPY_FROM);
		initColumns();
		// The row count is checked only after initColumns, so a cursor with zero or several rows
		// fails after the defaults were set up, and no row value is read.
		if (r.size2() != 1) {
			throw ThrowableUtil.create("invalid row count for edit base values (expected: 1, found: " + r.size2()
					+ ")", null);
		}
		initFromRow(editLayer, r, uis);
		// Client fields are skipped entirely when the layer's attributes are not editable or no
		// parameter list was given.
		if (EditabilityRegistry.isAttributesEditable(editLayer)) {
			if (uis != null) {
				final List<EditInputField<T>> fields = editLayer.getChangeableFields(EditAction.COPY_FROM);
				applyFields(fields, uis, false);
			}
		}
	}

	FeatureEdit(EditLayer<T> editLayer, boolean passive, List<PARAMETER_Client> uis, IPointColl geometry,
			AssignmentSet topology, EditAction mode) {
		this(editLayer, passive, uis, geometry, topology, null, mode, false);
	}

	FeatureEdit(EditLayer<T> editLayer, boolean passive, List<PARAMETER_Client> uis, IPointColl geometry,
			AssignmentSet topology, EditAction mode, boolean isMultiediting) {
		this(editLayer, passive, uis, geometry, topology, null, mode, isMultiediting);
	}

	FeatureEdit(EditLayer<T> editLayer, boolean passive, List<PARAMETER_Client> uis, IPointColl geometry,
			AssignmentSet topology, Long targetSRID, EditAction mode) {
		this(editLayer, passive, uis, geometry, topology, targetSRID, mode, false);
	}

	/**
	 * Main constructor chain: the core handles geometry, topology and audit fields for the given
	 * mode, a passive edit also registers defaulted columns, and client values are then applied to
	 * the fields changeable in that mode.
	 */
	FeatureEdit(EditLayer<T> editLayer, boolean passive, List<PARAMETER_Client> uis, IPointColl geometry,
			AssignmentSet topology, Long targetSRID, EditAction mode, boolean isMultiediting) {
		this(editLayer, geometry, topology, targetSRID, mode);
		if (passive) {
			initColumns();
		}
		if (EditabilityRegistry.isAttributesEditable(editLayer)) {
			if (uis != null) {
				// In multi-editing, upload fields and fields carrying the "non matching values"
				// placeholder are left unset rather than overwritten.
				final List<EditInputField<T>> fields = editLayer.getChangeableFields(mode);
				applyFields(fields, uis, isMultiediting);
			}
		}
	}

	/**
	 * Registers every edit field of the layer without a value or geometry; the hierarchy filters
	 * are computed once the fields are in place.
	 */
	protected FeatureEdit(EditLayer<T> editLayer) {
		this.source = editLayer;
		this.geometry = null;
		for (EditInputField<T> eif : editLayer.getEditFields()) {
			getTypeCheckedValues().setField(eif);
		}
		if (editLayer.hasHierarchy()) {
			this.fieldStyles = editLayer.getHierarchyFilters(this);
		} else {
			this.fieldStyles = null;
		}
	}

	/**
	 * Domain fields are stored as codes looked up from the row's display value.
	 */
	FeatureEdit(final EditLayer<T> editLayer, final DataRow dr) {
		this.source = editLayer;
		this.geometry = null;
		for (EditInputField<T> eif : editLayer.getEditFields()) {
			if (eif.getDomain() == null) {
				getTypeCheckedValues().putValue(eif, dr.getValue(eif));
			} else {
				String value = eif.getDomain().getCode(String.valueOf(dr.getValue(eif)));
				getTypeCheckedValues().putValue(eif, value);
			}
		}
		if (editLayer.hasHierarchy()) {
			this.fieldStyles = editLayer.getHierarchyFilters(this);
		} else {
			this.fieldStyles = null;
		}
	}

	/**
	 * Builds an edit from one field name and its value, for an assign action: an unknown name or a
	 * null value throws. If the domain yields no code, the field stays unset.
	 */
	FeatureEdit(EditLayer<T> editLayer, String key, String value) {
		this.source = editLayer;
		this.geometry = null;
		this.fieldStyles = null;
		EditInputField<T> eif = source.getEditFieldByName(key);
		if (eif == null) {
			throw ThrowableUtil.create("client supplied a parameter (" + key
					+ ") that can not be matched to an edit field", null);
		} else if (value == null) {
			throw ThrowableUtil.create("edit values must not be null for field (" + eif.getName() + ")", null);
		} else {
			String coded = value;
			if (eif.getDomain() != null) {
				coded = eif.getDomain().getCode(String.valueOf(coded));
			}
			if (coded != null) {
				Object cooked = convertValue(eif, coded);
				getTypeCheckedValues().putValue(eif, cooked);
			}
		}
		// Ends with the ASSIGN audit setup, which excludes the create-by, create-date and delete
		// audit fields.
		getStyle(EditAction.ASSIGN);
	}

	/**
	 * Builds an edit from client parameters only: each parameter must name an edit field and carry
	 * a value, or the constructor throws. Unlike the core path, the geometry is stored even when
	 * the layer allows no geometry; in that case only its normalization is skipped.
	 */
	FeatureEdit(EditLayer<T> editLayer, List<PARAMETER_Client> uis, IPointColl geometry) {
		this.source = editLayer;
		normalizeGeometry(geometry);
		this.geometry = geometry;
		this.fieldStyles = null;
		for (PARAMETER_Client ui : uis) {
			EditInputField<T> eif = source.getEditFieldByName(ui.getName());
			if (eif == null) {
				throw ThrowableUtil.create("client supplied a parameter (" + ui.getName()
						+ ") that can not be matched to an edit field", null);
			} else {
				String value = ui.getValue();
				if (value == null) {
					throw ThrowableUtil
							.create("edit values must be instantiated with a consistent set of fields and values (missing value: "
									+ eif.getName() + ")", null);
				} else {
					String coded = value;
					if (eif.getDomain() != null) {
						coded = eif.getDomain().getCode(String.valueOf(coded));
					}
					// A domain value with no matching code leaves the field unset instead of
					// failing.
					if (coded != null) {
						Object cooked = convertValue(eif, coded);
						getTypeCheckedValues().putValue(eif, cooked);
					}
				}
			}
		}
	}

	protected FeatureEdit(EditLayer<T> editLayer, IPointColl geometry, AssignmentSet topology, EditAction mode) {
		this(editLayer, geometry, topology, null, mode);
	}

	/**
	 * Core every constructor above chains into, directly or in turn. The geometry must be assigned
	 * before validateTopology, because topology is computed from the stored field and is skipped
	 * when it is null. A null targetSRID passes; any other value than 4326 throws before anything
	 * is assigned.
	 */
	private FeatureEdit(EditLayer<T> editLayer, IPointColl geometry, AssignmentSet topology, Long targetSRID,
			EditAction mode) {
		this.source = editLayer;
		this.fieldStyles = null;
		if (targetSRID != null && targetSRID.longValue() != 4326L) {
			throw UncheckedException.newMessageBuilder("At this moment, only WGS84 (EPSG 4326) is supported.");
		}
		assignGeometry(geometry);
		validateTopology(topology);
		getStyle(mode);
	}

	/**
	 * Copies from the cursor's current row only the columns that are not the primary key, not edit
	 * fields, and not editable in the feature layer. These are the read-only values a copy carries
	 * over, each domain-decoded and converted.
	 */
	private void initFromRow(EditLayer<T> editLayer, Cursor r, List<PARAMETER_Client> uis) {
		DataRow dr = r.getCurrent();
		DataColumn key = r.getTable().getPrimaryColumn();
		for (DataColumn column : r.getTable().getColumns()) {
			if (column == key || (editLayer.getEditFieldByName(column.getName()) != null)
					|| (editLayer.getFeatureLayer().getColumn(column.getName()).getEditability().getValue())) {
				continue;
			}
			String alias = column.getName();
			// A column missing from the edit layer throws rather than being skipped, so the row's
			// table must match the layer's columns.
			if (editLayer.getColumn(alias) == null) {
				throw ThrowableUtil.create(
						"invalid column (" + column.getName() + ") for layer (" + editLayer.getDisplayName() + ")", null);
			}
			LayerField<T> f = editLayer.getFeatureLayer().getColumn(alias);
			Object value = dr.getValue(column);
			EditInputField<T> eif = new EditInputField<>(editLayer.getFeatureLayer(), f, null, new ArrayList<>());
			Object cooked = convertValue(eif, this.decodeValue(eif, value));
			// With a null parameter list every remaining column is copied; otherwise only those
			// the client named.
			if (containsParameter(uis, alias)) {
				getTypeCheckedValues().putValue(eif, cooked);
			}
		}
	}

	/**
	 * True when the list names the field, and also true when the list is null, meaning no filter.
	 */
	private static boolean containsParameter(final List<PARAMETER_Client> uis, final String field) {
		if (uis != null) {
			for (PARAMETER_Client ui : uis) {
				if (field.equals(ui.getName())) {
					return true;
				}
			}
		} else {
			return true;
		}
		return false;
	}

	private void applyFields(List<EditInputField<T>> fields, List<PARAMETER_Client> uis, boolean isMultiediting) {
		for (EditInputField<T> eif : fields) {
			applyField(eif, uis, isMultiediting);
		}
	}

	/**
	 * Applies one field from the client list. A non-editable field is only logged. An upload field
	 * accepts only the void marker, and a value that is void after domain decoding becomes null,
	 * which is allowed only for optional, nullable fields. A field that is absent and not optional
	 * throws, except for the listed clients.
	 */
	private void applyField(EditInputField<T> eif, List<PARAMETER_Client> uis, boolean isMultiediting) {
		if (!eif.getEditability().getValue()) {
			Logs.GEOSERVER.warn("skipping non-editable field (field : " + eif.getLabel() + ")");
		} else {

			// Multi-editing never writes upload fields, whatever the client sent.
			if (isMultiediting && eif.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
				return;
			}

			Object value = decodeValue(eif, uis);
			if (value != null) {

				if (isMultiediting) {
					// The localized placeholder shown when selected features differ; a client
					// echoing it back means "leave unchanged".
					String noChange = Messages.getInstance().getMessage(Language.getCurrent(),
							"EDIT.MULTIEDIT.NON_MATCHING_VALUES", true);
					if (String.valueOf(value).equals(noChange)) {
						return;
					}
				}

				if (eif.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
					if (UPLOAD_VOID_VALUE.equals(String.valueOf(value))) {
						value = "";
					} else {
						return;
					}
				}

				// Second decode turns a display value into its domain code; for the upload marker
				// the empty string passes through unchanged as a void value.
				value = decodeValue(eif, value);
				if (!Objects.isVoid(value)) {
					final Object cooked = convertValue(eif, value);
					getTypeCheckedValues().putValue(eif, cooked);
				} else {
					// A void value on a required or non-nullable field is rejected instead of
					// being stored as null.
					if (eif.isRequired() || !eif.isNullable()) {
						throw new InvalidValueException(eif);
					}
					getTypeCheckedValues().putValue(eif, null);
				}
			} else if (!eif.isOptional()) {
				// The decoder also returns null when a parameter is present with a null value.
				// This loop tells that case apart: a named parameter counts as found, and the
				// field is left untouched without error.
				boolean found = false;
				for (PARAMETER_Client uicp : uis) {
					if (uicp.getName().equals(eif.getName())) {
						found = true;
						break;
					}
				}
				if (!found) {
					// missing values are tolerated for the SynService, CustomXml and Flex clients
					if (!ClientFacade.isSynservice() && !ClientFacade.isCustomXml() && !ClientFacade.isFlexFlash()) {
						throw ThrowableUtil.create(
								"some edit fields / values are missing. Can not setup the values for editing (missing value of the field: "
										+ eif.getName() + ")", null);
					}
				}
			}
		}
	}

	/**
	 * Registers each feature-layer column that has a default value, taking the edit field's
	 * default when the column is an edit field and the layer column's default otherwise.
	 */
	protected void initColumns() {
		for (LayerField<T> h : source.getFeatureLayer().getColumns()) {
			initColumn(h);
		}
	}

	private void initColumn(LayerField<T> h) {
		EditInputField<T> eif = source.getEditFieldByName(h.getName());
		Object value = null;
		if (eif != null) {
			value = eif.getDefaultValue();
		} else {
			value = h.getDefaultValue();
			eif = new EditInputField<>(source.getFeatureLayer(), h, null, new ArrayList<>());
		}
		if (value != null) {
			getTypeCheckedValues().setField(eif);
		}
	}

	/** The value that the client sent for the field: the parameter of its name, null if none was sent. */
	private static Object decodeValue(EditInputField<?> eif, List<PARAMETER_Client> uis) {
		for (PARAMETER_Client ui : uis == null ? Collections.<PARAMETER_Client>emptyList() : uis) {
			if (ui.getName().equals(eif.getName())) {
				return ui.getValue();
			}
		}
		return null;
	}

	/**
	 * Maps a display value to its domain code. Void values and fields without a domain return the
	 * input unchanged. A failed lookup is logged as a failover and the original value is returned,
	 * so editing continues with the uncoded text.
	 */
	private static Object decodeValue(EditInputField<?> eif, Object value) {
		if (Objects.isVoid(value)) {
			return value;
		}
		final CodedValueDomain d = eif.getDomain();
		if (d == null) {
			return value;
		}

		try {
			return d.getCode(String.valueOf(value));
		} catch (final Exception e) {
			ThrowableUtil.create(
					"Failed to get the code from the value " + value + " of the edit field " + eif.toString(), e,
					LOG_ERROR_CODE.FAILOVER).log();
			return value;
		}
	}

	/**
	 * Adds every value held by the other edit into this one's value set; its layer may differ,
	 * since the type parameter is a wildcard.
	 */
	public void copyValues(FeatureEdit<?> vitals) {
		getTypeCheckedValues().addAll(vitals.getTypeCheckedValues());
	}

	private static <T extends ServiceType> void checkBounds(EditLayer<T> layer, IPointColl geometry) {
		final MapLayer l = layer.getFeatureLayer();
		final ISpatialReference defaultSR = MapServiceContext.getCurrent().getPrimarySpatialReference();
		// Bounds are checked only when the layer's spatial reference matches the project map's and
		// the geometry's (e.g. not for a point in WGS84 that the server projects), since the envelope
		// is in the layer's system. A layer without bounds skips the check.
		if (!SpatialReferences.isCompatible(l.getSpatialReference(), defaultSR)
				|| geometry.getSpatialReference() != null && !SpatialReferences.isCompatible(geometry.getSpatialReference(), defaultSR)) {
			return;
		}
		final EnvelopeSyn ge = l.getBounds();
		if (ge == null) {
			return;
		}
		final Iterator<ICoordinate> iter = geometry.getPointCollIterator();
		while (iter.hasNext()) {
			final ICoordinate c = iter.next();
			if (!ge.contains(c)) {
				throw new InvalidValueException(
						new EditInputField<>(layer.getFeatureLayer(), layer.getFeatureLayer().getShapeField(), null,
								new ArrayList<>()), "coordinate (" + c.getX() + "/" + c.getY()
								+ ") out of bounds (" + ge + ") on layer '" + l.getName() + "' on service '"
								+ l.getMapService().getIdentifier() + "'", CLIENT_ERROR_CODE.COORD_OUT_OF_DOMAIN);
			}
		}
	}

	/**
	 * Rejects non-polygons, then compares the exterior ring's unsigned area with the squared map
	 * units of one display dot. For example, with a threshold of 0.25, a ring of area 0.1 fails
	 * with the "area of 0" message.
	 */
	private void checkPolygon(EditLayer<T> layer, IPointColl geometry) {
		checkGeometryType(IPointCollPolygon.class, geometry);
		IPointCollPolygon p = PointCollPolygon.exterior((IPointCollPolygon) geometry);
		if (p.getUnsignedArea() < MapViewGeometry.squaredUnitsPerDot(DisplayManager.getInstance().getLengthUnit2())) {
			throw new InvalidValueException(new EditInputField<>(layer.getFeatureLayer(), layer.getFeatureLayer()
					.getShapeField(), null, new ArrayList<>()), "polygon with area of 0");
		}
	}

	private void checkPolyline(IPointColl geometry) {
		checkGeometryType(IPointCollPolyline.class, geometry);
	}

	private void checkPoint(IPointColl geometry) {
		checkGeometryType(IPointCollSinglepoint.class, geometry);
	}

	/**
	 * Compares against the geometry's runtime class, so any implementation of the expected
	 * interface passes.
	 */
	private void checkGeometryType(Class<?> cls, IPointColl geometry) {
		if (!cls.isAssignableFrom(geometry.getClass())) {
			throw new InvalidValueException(new EditInputField<>(source.getFeatureLayer(), source.getFeatureLayer()
					.getShapeField(), null, new ArrayList<>()), "invalid geometry type (expected: "
					+ cls.getSimpleName() + ", got: " + geometry.getClass().getSimpleName() + ")");
		}
	}

	/**
	 * Unlike the other type checks, a wrong multipoint type raises a plain error, not an
	 * InvalidValueException tied to the shape field.
	 */
	private static void checkMultipoint(IPointColl geometry) {
		if (!(geometry instanceof IPointCollMultipoint)) {
			throw ThrowableUtil.create("invalid geometry found (expected: IPointCollMultipoint, found: "
					+ geometry.getClass() + ")", null);
		}
	}

	public EditLayer<?> getEditLayer() {
		return source;
	}

	public EditInputField<T> getField(String alias) {
		return source.getEditFieldByName(alias);
	}

	@Override
	public String getIdentifier() {
		return source.getIdentifier();
	}

	@Override
	public ViewId getNewGenIdentifier() {
		return source.getNewGenIdentifier();
	}

	@Override
	public IPointColl getPointColl() {
		return geometry;
	}

	@SuppressWarnings("deprecation")
	private void assignGeometry(IPointColl geometry) {
		boolean readGeometry = EditabilityRegistry.isGeometryChangeable(source)
				|| EditabilityRegistry.isGeometryCreatable(source) || source.getEditActions().allowsGeometry();
		if (geometry == null || !readGeometry) {
			this.geometry = null;
		} else {
			normalizeGeometry(geometry);
			this.geometry = geometry;
		}
	}

	/**
	 * Runs all topology rules on the stored geometry. If any result failed, it throws with the
	 * comma-joined data sources of all results, for example "A, B" for sources A and B. Otherwise
	 * it applies the results.
	 */
	private void validateTopology(AssignmentSet topology) {
		if (topology == null) {
			return;
		}

		if (geometry != null) {
			final List<TopologyResult> assignments = topology.computeAssignments(geometry);
			boolean valid = true;
			String d = "";
			final StringBuilder dataSources = new StringBuilder();
			for (TopologyResult result : assignments) {
				if (result.getStatus().isFailed()) {
					valid = false;
				}
				if (result.getDataSource() != null) {
					dataSources.append(d).append(result.getDataSource());
					d = ", ";
				}
			}
			if (valid) {
				applyTopologyResults(assignments, dataSources);
			} else {
				throw ThrowableUtil.create("failed to validate topology", null,
						CLIENT_ERROR_CODE.SYNTOPO_FAILURE, dataSources.toString());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void applyTopologyResults(List<TopologyResult> assignments, StringBuilder datasources) {
		for (TopologyResult result : assignments) {
			if (result.getStatus().isComplete()) {
				for (Entry<?, ?> entry : result.getAssignments().entrySet()) {
					getTypeCheckedValues().putValue((EditInputField<T>) entry.getKey(), entry.getValue());
				}
			} else {
				StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.SYNTOPO_INCOMPLETE,
						datasources.toString());
			}
		}
	}

	/**
	 * Despite its name, this chooses which audit fields the edit carries for an action and stores
	 * no style. Create-like actions exclude only the delete field. Edits and assigns exclude
	 * creation and delete fields, and deletes exclude the creation fields. Any other action
	 * throws.
	 */
	private void getStyle(final EditAction action) {

		// A layer without audit fields returns before the action is checked, so even an unlisted
		// action passes here.
		if (this.source.getAuditFields().isEmpty()) {
			return;
		}

		switch (action) {
		case COPY:
		case COPY_FROM:
		case SPLIT:
		case EXPLODE___MULTI_PART:
		case MERGE___MULTI_PART:
		case MERGE:
		case CREATE:
			this.setAuditFields(this.source.getAuditFields(), EAuditFieldUsedByEditing.DELETE);
			break;
		case EDIT:
		case CUT___MULTI_PART:
		case ASSIGN:
			this.setAuditFields(this.source.getAuditFields(), EAuditFieldUsedByEditing.CREATE_BY,
					EAuditFieldUsedByEditing.CREATE_DAT, EAuditFieldUsedByEditing.DELETE);
			break;
		case DELETE:
			this.setAuditFields(this.source.getAuditFields(), EAuditFieldUsedByEditing.CREATE_BY,
					EAuditFieldUsedByEditing.CREATE_DAT);
			break;
		default:
			throw ThrowableUtil.create("invalid edit action for setting up client fields (" + action + ")", null);
		}
	}

	public Filter2 getCachedStyle(EditInputField<?> field) {
		// A field outside the hierarchy or a layer without one gives the empty filter instead of a
		// lookup.
		if ((fieldStyles != null) && (field.getHierarchyIndex() >= 0)) {
			return fieldStyles.get(field.getHierarchyIndex());
		}
		return ConditionFilter.EMPTY;
	}

	/**
	 * Aligns the geometry's Z and M values with the layer in place, adding or dropping them as the
	 * layer requires. It then checks bounds and the geometry type expected for the layer's
	 * geometry type. It does nothing for a null geometry or a layer that allows no geometry.
	 */
	private void normalizeGeometry(IPointColl geometry) {
		boolean readGeometry = EditabilityRegistry.isGeometryChangeable(source)
				|| EditabilityRegistry.isGeometryCreatable(source) || source.getEditActions().allowsGeometry();
		if (geometry == null || !readGeometry) {
			return;
		}

		MapLayer l = source.getFeatureLayer();
		if (l.getZStatus() == EGeometryStatus.HAS_COMPLETE_VALUES
				&& (geometry.getZStatus() != EGeometryStatus.HAS_COMPLETE_VALUES)) {
			ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "adding z-values to geometry (zStatus: "
					+ geometry.getZStatus() + ")", null);
			geometry.addZValues();
		}
		if (l.getZStatus() == EGeometryStatus.HAS_NO_VALUES && geometry.getZStatus() != EGeometryStatus.HAS_NO_VALUES) {
			ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "dropping z-values from geometry (zStatus: "
					+ geometry.getZStatus() + ")", null);
			geometry.dropZValues();
		}
		if (l.getMStatus() == EGeometryStatus.HAS_COMPLETE_VALUES
				&& (geometry.getMStatus() != EGeometryStatus.HAS_COMPLETE_VALUES)) {
			ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "adding m-values to geometry (mStatus: "
					+ geometry.getMStatus() + ")", null);
			geometry.addMValues();
		}
		if (l.getMStatus() == EGeometryStatus.HAS_NO_VALUES && geometry.getMStatus() != EGeometryStatus.HAS_NO_VALUES) {
			ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "dropping m-values from geometry (mStatus: "
					+ geometry.getMStatus() + ")", null);
			geometry.dropMValues();
		}

		// Bounds are checked after Z/M alignment, so the coordinates checked are the ones that
		// will be stored.
		checkBounds(source, geometry);
		switch (l.getGeometryType()) {
		case POLYGON:
			checkPolygon(source, geometry);
			break;
		case POLYLINE:
			checkPolyline(geometry);
			break;
		case POINT:
			checkPoint(geometry);
			break;
		case MULTIPOINT:
			checkMultipoint(geometry);
			break;
		default:
			throw ThrowableUtil.create("invalid type of layer geometry (geometry type: " + l.getGeometryType()
					+ ")", null);
		}
	}

	/**
	 * Deletes the fields in the given set and invokes the adding of the
	 * remaining fields.
	 */
	private void setAuditFields(final Map<EAuditFieldUsedByEditing, EditInputField<T>> auditFieldsUsedByEditing,
			final EAuditFieldUsedByEditing... keep) {
		// The audit values passed in are excluded and all other enum values included, though the
		// parameter is named keep. Excluded fields may be absent from the layer without error. An
		// included field that is mandatory but absent throws from getAuditField.
		final List<EAuditFieldUsedByEditing> keepList = Arrays.asList(keep);

		for (final EAuditFieldUsedByEditing auditField : EAuditFieldUsedByEditing.values()) {
			// remove
			if (keepList.contains(auditField)) {
				final EditInputField<T> eif = this.getAuditField(auditFieldsUsedByEditing, auditField, true);
				if (eif != null) {
					this.getTypeCheckedValues().exclude(eif);
				}
				// keep
			} else {
				final EditInputField<T> eif = this.getAuditField(auditFieldsUsedByEditing, auditField, false);
				if (eif != null) {
					this.getTypeCheckedValues().include(eif);
				}
			}
		}
	}

	/**
	 * Uses the client's GUID value as text if one was sent; otherwise it generates one,
	 * upper-cased and in braces, for example "ab12" becomes "{AB12}".
	 */
	protected final void setGlobalId(final EditLayer<T> editLayer, final List<PARAMETER_Client> uis) {
		final Object value = this.decodeValue(editLayer.getGuidField(), uis);

		if (value != null) {
			this.getTypeCheckedValues().putValue(editLayer.getGuidField(), value.toString());
		} else {
			final String uid = "{" + StringUtil.createUID().toUpperCase() + "}";
			this.getTypeCheckedValues().putValue(editLayer.getGuidField(), uid);
		}
	}

	/**
	 * Looks up the layer's field for an audit role. It throws only when a mandatory role has no
	 * field and the flag is false; with the flag true, a missing field returns null.
	 */
	private EditInputField<T> getAuditField(
			final Map<EAuditFieldUsedByEditing, EditInputField<T>> auditFieldsUsedByEditing,
			final EAuditFieldUsedByEditing auditField, final boolean errorOnException) {
		final EditInputField<T> field = auditFieldsUsedByEditing.get(auditField);

		if ((field == null) && !errorOnException && auditField.isMandatory()) {
			throw new UncheckedException(String.format("No %s on the edit layer %s", auditField.toString(),
					this.source.toString()), null, LOG_ERROR_CODE.UM_EDIT_FIELD_UNDEFINED);
		}

		return field;
	}

	/**
	 * Column lookup is answered by edit fields only, so a layer column that is not an edit field
	 * yields null.
	 */
	@Override
	public DataColumn getColumn(String columnName) {
		return this.getField(columnName);
	}
}
