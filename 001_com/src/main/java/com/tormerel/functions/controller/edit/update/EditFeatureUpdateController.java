/*
 * Builds the update requests for edits to existing features from client edit events, and the
 * client response after the edit batch has run. buildUpdateValues takes the multi-feature path for
 * the EDIT___MULTIFEATURE subaction and the single-feature path otherwise. Both paths create value
 * sets through the injected EditorFactory, copy in the base values captured from the current
 * editor in prepareContext, and check mandatory and range rules. Each path wraps the value sets
 * with an EditDimensionQuery over the selected identifiers. Incoming polygon geometry is parsed
 * and checked for self-intersection, and multipart polygons are realigned part by part against the
 * stored original. buildCombinedValues does the same for a list of events without base values, and
 * sendResult reports the first update's feature id.
 */
package com.tormerel.functions.controller.edit.update;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.functions.lookup.EditRecordManager;
import com.tormerel.functions.controller.editing.EditProcessor;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.impl.ExactGeometryResultFieldsQuery;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.topology.AssignmentSet;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit controller for updating existing features.
 */
public class EditFeatureUpdateController extends
		EditProcessor<EDIT_EDIT_FEATURE_Client, EDIT_FEATURE_Client> {

	private static final long	CLASS_VERSION		= -949244732322760490L;
	/**
	 * Minimum point count for a polygon part to survive reorderMultipartPolygon; a part with fewer
	 * points is dropped from the rebuilt multipart polygon.
	 */
	private static final int	MIN_POLYGON_POINTS	= 3;

	/**
	 * Base values taken from the record manager's current editor in prepareContext and copied into
	 * each per-feature value set on the single and multi paths; when null, nothing is copied.
	 */
	private FeatureEdit<?>		editValues;

	/**
	 * Creation is not handled by this controller, so no create query is built and null goes back
	 * to the base processor.
	 */
	@Override
	protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCreateValues(EDIT_EDIT_FEATURE_Client event,
	    EditLayer<T> layer) {
		return null;
	}

	@Override
	protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildUpdateValues(EDIT_EDIT_FEATURE_Client event,
	    EditLayer<T> layer) {

		// The subaction alone decides the path: a multi-feature edit builds one value set per
		// selected feature, any other subaction builds one value set for the whole selection.
		final boolean multifeature = event.getSubaction() == Subaction_List.EDIT___MULTIFEATURE;

		try {
			if (multifeature) {
				return getMultiFeatureUpdateValues(event, layer, this.editValues);
			} else {
				return getSingleFeatureUpdateValues(event, layer, this.editValues);
			}

		} catch (Exception e) {
			// Any exception from either path is rewrapped here with a generic message, the
			// original kept as cause; this includes the aggregated error the multi path throws.
			throw ThrowableUtil.create("failed to set up the values for update", e);
		}
	}

	public static <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery>
	    getMultiFeatureUpdateValues(
	        EDIT_EDIT_FEATURE_Client event,
	        EditLayer<T> layer,
	        FeatureEdit<?> editValues) {

		final List<String> identifiers = Arrays.asList(ImageZoomResolver
		    .splitFidset(event.getSELECTION()));

		// Stored geometries are pre-loaded only when a topology assignment exists; without one,
		// every feature below gets a null geometry.
		final AssignmentSet assignments = layer.getTopologyAssignment(event);

		//
		// pre-load all geometries
		//

		final Map<String, IPointColl> geometries = new HashMap<>();

		if (assignments != null) {
			final ExactGeometryResultFieldsQuery queryData = new ExactGeometryResultFieldsQuery(
			    layer.getFeatureLayer(), layer.getSource(), identifiers);
			final Cursor descriptions = layer.getFeatureLayer().select(
			    queryData);

			// The cursor row is read before next2 is first called, so the first row comes from the
			// cursor's starting position; each row maps a feature identifier to its stored
			// geometry.
			do {
				FeatureGeometryProvider desc = (FeatureGeometryProvider) descriptions.getCurrent();

				geometries.put(desc.getIdentifier(), desc.getFeatureGeometry());

			} while (descriptions.next2());
		}

		final List<FeatureEdit<?>> entries = new ArrayList<>();
		final Map<String, UncheckedException> errors = new HashMap<>();

		//
		// prepare the update values for each feature to update
		//

		for (String identifier : identifiers) {

			// Only UncheckedException is collected per identifier, so every feature is checked
			// before the method fails; any other exception ends the loop at once.
			try {

				// Null when no assignment existed or the query returned no row for this
				// identifier.
				IPointColl exactGeometry = geometries.get(identifier);

				// The final flag is true here, where the single and combined paths pass false.
				FeatureEdit<?> featureValues = getValuesFactory()
				    .createWithFlag(layer, false,
				        event.getPARAMETERS(),
				        exactGeometry,
				        assignments,
				        EditAction.EDIT,
				        true);

				//
				// apply the base/default values fetched before
				//
				applyBaseValues(editValues, featureValues);

				// validate that all mandatory user input is provided
				validateNotNullFields(layer, featureValues, Collections.singletonList(identifier));

				entries.add(featureValues);

			} catch (UncheckedException e) {
				errors.put(identifier, e);
			}
		}

		//
		// build filter
		//

		if (errors.isEmpty()) {
			// All features passed: one filter over every identifier is paired with the value sets,
			// which are in the same order as the identifiers.
			EditDimensionQuery filterValues = new EditDimensionQuery(layer, identifiers);

			return new UserLayerEditQuery<EditDimensionQuery>(filterValues, layer, entries);

		} else if (errors.size() == 1) {
			// With exactly one failure, that failure is rethrown as the cause with its feature id
			// in the message.
			Map.Entry<String, UncheckedException> error = errors.entrySet().iterator().next();
			throw ThrowableUtil.create(
			    String.format("failed to set up the values for updating feature (featureid: %s)", error.getKey()),
			    error.getValue());

		} else {

			StringBuilder message = new StringBuilder(String.format(
			    "failed to set up edit values for update%n"));

			StringBuilder identifiersWithErrors = new StringBuilder();

			// The combined code is the shared code when all failures agree and
			// LOG_ERROR_CODE.DEFAULT as soon as one differs; for example codes A, A give A, while
			// A, A, B give DEFAULT.
			ErrorCode combinedCode = null;

			for (Map.Entry<String, UncheckedException> error : errors.entrySet()) {

				if (combinedCode == null) {
					combinedCode = error.getValue().getCode();

				} else if (!error.getValue().getCode().equals(combinedCode)) {
					combinedCode = LOG_ERROR_CODE.DEFAULT;
				}

				message.append(String.format(
				    "-- failed to set up the values for updating feature (featureid: %s, cause: %s)%n",
				    error.getKey(), error.getValue().getMessage()));

				// Builds a comma-separated id list such as "12,17", passed along with the error.
				if (identifiersWithErrors.length() > 0) {
					identifiersWithErrors.append(",");
				}

				identifiersWithErrors.append(error.getKey());
			}

			// Thrown with a null cause, since the individual causes are folded into the message
			// text.
			throw ThrowableUtil.create(message.toString(), null, combinedCode, identifiersWithErrors.toString());
		}
	}

	/**
	 * Fetch all fid from selection object and create a unique filter object
	 */
	public static <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery>
	    getSingleFeatureUpdateValues(
	        EDIT_EDIT_FEATURE_Client event,
	        EditLayer<T> layer,
	        FeatureEdit<?> editValues) {

		SELECTION_Client selection = event.getSELECTION();

		IPointColl exactGeometry = null;
		final List<String> identifiers = Arrays.asList(ImageZoomResolver
		    .splitFidset(selection));

		// Geometry is parsed only when the layer allows geometry changes and the selection carries
		// a geometry; otherwise a null geometry goes to the factory.
		if (EditabilityRegistry.isGeometryChangeable(layer)
		    && event.getSELECTION().getGEOMETRY() != null) {

			exactGeometry = parseGeometry(event, layer, identifiers);
			checkNotSelfIntersecting(exactGeometry);

		}

		// One value set is built for the whole selection and, through the filter below, applies to
		// every selected identifier.
		final FeatureEdit<?> featureValues = getValuesFactory()
		    .createWithFlag(layer, false,
		        event.getPARAMETERS(),
		        exactGeometry,
		        layer.getTopologyAssignment(event),
		        EditAction.EDIT,
		        false);

		//
		// apply the base/default values fetched before
		//
		applyBaseValues(editValues, featureValues);

		// validate that all mandatory user input is provided
		validateNotNullFields(layer, featureValues, identifiers);

		final EditDimensionQuery filterValues = new EditDimensionQuery(layer, identifiers);

		return new UserLayerEditQuery<EditDimensionQuery>(filterValues, layer, Collections
		    .singletonList(featureValues));

	}

	public static <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery>
	    buildCombinedValues(List<EDIT_EDIT_FEATURE_Client> events, EditLayer<T> layer) {

		// One value set is added per event, while the single filter at the end covers the
		// identifiers of all events together.
		final List<FeatureEdit<?>> entries = new ArrayList<FeatureEdit<?>>();
		final List<String> identifiers = new ArrayList<String>();

		for (EDIT_EDIT_FEATURE_Client event : events) {

			SELECTION_Client selection = event.getSELECTION();

			IPointColl exactGeometry = null;
			// Identifiers accumulate across events, so validateNotNullFields sees every identifier
			// collected so far, while parseGeometry sees only this event's. Base values from the
			// current editor are not applied here, unlike the single and multi paths.
			final List<String> eventIdentifiers = Arrays.asList(ImageZoomResolver.splitFidset(selection));
			identifiers.addAll(eventIdentifiers);

			if (EditabilityRegistry.isGeometryChangeable(layer)
			    && event.getSELECTION().getGEOMETRY() != null) {

				exactGeometry = parseGeometry(event, layer, eventIdentifiers);
				checkNotSelfIntersecting(exactGeometry);

			}

			final FeatureEdit<?> featureValues = getValuesFactory()
			    .createWithFlag(layer,
			        false,
			        event.getPARAMETERS(),
			        exactGeometry,
			        layer.getTopologyAssignment(event),
			        EditAction.EDIT,
			        false);

			// validate that all mandatory user input is provided
			validateNotNullFields(layer, featureValues, identifiers);

			entries.add(featureValues);
		}

		final EditDimensionQuery filterValues = new EditDimensionQuery(layer, identifiers);

		return new UserLayerEditQuery<EditDimensionQuery>(filterValues, layer, entries);
	}

	/**
	 * A null source leaves the target unchanged; otherwise the target takes the source's values
	 * through copyValues.
	 */
	protected static void applyBaseValues(FeatureEdit<?> source, FeatureEdit<?> target) {
		if (source != null) {
			target.copyValues(source);
		}
	}

	/**
	 * Stops at the first failing column: a non-nullable column with a null value throws
	 * InvalidValueException, and checkRange runs for every column, nullable ones included.
	 */
	protected static void validateNotNullFields(EditLayer<?> layer, FeatureEdit<?> values,
	    List<String> identifiers) {

		for (EditInputField column : values.getColumns()) {

			final Object value = values.getValue((DataColumn) column);

			boolean skip = column.isNullable();

			// validate not null columns
			if (!skip && value == null) {
				throw new InvalidValueException(column, null, CLIENT_ERROR_CODE.INVALID_NOTNULLABLE);
			}

			checkRange(values, column, layer, identifiers);
		}
	}

	/**
	 * Deletion is not handled by this controller, so no delete query is built.
	 */
	@Override
	protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildDeleteValues(EDIT_EDIT_FEATURE_Client event,
	    EditLayer<T> layer) {
		return null;
	}

	@Override
	protected <T extends ServiceType> void sendResult(EditBatch batch, EDIT_EDIT_FEATURE_Client eventIn,
	    RES_Client event, EditLayer<T> layer) {

		// The map image is re-requested only when running neither as the synchronisation service
		// nor as core.
		if (!ClientFacade.isSynservice() && !ClientFacade.isCore()) {
			// update the image file
			GetImageController.requestImage(event, true);
		}

		final List<EditItem> updates = batch.getUpdates();

		// update in-memory index based on the edited features
		updateFtsIndex(layer, updates);

		if (updates != null) {
			// Only the first update item feeds the client result; all updates still go to the
			// entry task below.
			EDIT_FEATURE_Client result = toFeatureResult(updates.get(0));

			event.setEDIT_FEATURE(result);

			// The entry task is created and run at once on this thread with the edit action, the
			// incoming event, the result and every update.
			EntryEditTask.create(EditAction.EDIT, layer, eventIn, result, updates).run();
		}
	}

	public static EDIT_FEATURE_Client toFeatureResult(EditItem item) {

		EDIT_FEATURE_Client client = new EDIT_FEATURE_Client();
		client.setSuccess(true);

		// The feature id is the first key of the notification's values map, so which key is chosen
		// follows that map's iteration order.
		final String first = item.getNotification().getValues().keySet().iterator().next();

		client.setFeatureid(first);

		return client;
	}

	/**
	 * Failure sends an empty feature result that only has its success flag set to false.
	 */
	@Override
	protected <T extends ServiceType> void sendFailure(RES_Client response) {
		final EDIT_FEATURE_Client result = new EDIT_FEATURE_Client();

		response.setEDIT_FEATURE(result);
		result.setSuccess(false);
	}

	@Override
	protected void prepareContext(EditRecordManager rmf) {
		// Captured before the superclass prepares its context; buildUpdateValues later reads this
		// field as the base values.
		this.editValues = rmf.getCurrentEditor();

		super.prepareContext(rmf);
	}

	@Override
	protected Boolean resolveUserMessage() {
		return true;
	}

	/**
	 * Only polygon collections are tested; other geometry types pass unchecked.
	 */
	private static void checkNotSelfIntersecting(IPointColl exactGeometry) {
		if (exactGeometry instanceof IPointCollPolygon
		    && ((IPointCollPolygon) exactGeometry).isSelfIntersecting()) {
			throw ThrowableUtil
			    .create("Invalid self intersecting geometry", null, CLIENT_ERROR_CODE.INVALID_GEOMETRY);
		}
	}

	@SuppressWarnings(
	{
	    "rawtypes", "unchecked"
	})
	private static <T extends ServiceType> IPointColl
	    parseGeometry(EDIT_EDIT_FEATURE_Client event, EditLayer<T> layer, List<String> identifiers) {

		// Incoming coordinates are parsed against the map service's primary spatial reference.
		final ISpatialReference mapSRefWkid = MapServiceContext.getCurrent()
		    .getPrimarySpatialReference();

		final MapLayer mapLayer = layer.getFeatureLayer();
		// The incoming geometry in the event is given the layer's geometry type before parsing, so
		// the event itself is changed.
		event.getSELECTION().getGEOMETRY().setType(mapLayer.getGeometryType().getCommTypes());

		// Z, M and ID values are read only when the layer's status for that axis is
		// HAS_COMPLETE_VALUES.
		IPointColl coll = PointColl
		    .parseCommGeometry(event.getSELECTION().getGEOMETRY(),
		        layer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
		        layer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
		        layer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
		        mapSRefWkid,
		        RestContext.getInstance());

		// Realignment applies only to polygon layers whose parsed geometry is a multipart polygon;
		// single-part polygons and other types are returned as parsed.
		if (mapLayer.getGeometryType() == SymbolKind.POLYGON) {

			if (coll instanceof IPointCollPolygon && coll instanceof IPartCollMulti) {
				coll = reorderMultipartPolygon(event, identifiers, (IPointCollPolygon) coll, mapLayer);
			}
		}

		return coll;
	}

	/**
	 * aligns the input/exterior polygons with the originals from the map service.
	 */
	private static IPointColl reorderMultipartPolygon(EDIT_EDIT_FEATURE_Client event,
	    List<String> identifiers, IPointCollPolygon coll, MapLayer<?> mapLayer) {
		// The original geometry is fetched for the first identifier only, so on a multi-id
		// selection it stands for all of them.
		IPointCollPolygon origCollection = (IPointCollPolygon) mapLayer.getFeatureDescription(identifiers.get(0))
		    .getPoints();

		//
		// correct the poly directions first
		//
		if (!(origCollection instanceof IPartCollMulti)) {
			throw ThrowableUtil.create(
			    "received multipart polygon update geometry (" + event.getSELECTION().getGEOMETRY()
			        .getGeometry()
			        + "), but the original geometry is not multipart", null);
		} else {
			// Both geometries are split into single-part polygons so that parts can be compared
			// index by index.
			List<IPointCollPolygon> updatedPolygons = PartCollectionUtil
			    .toSinglepartPolygons(coll);
			IPointCollPolygon[] alignedPolygons = new IPointCollPolygon[updatedPolygons.size()];

			List<IPointCollPolygon> origPolygons = PartCollectionUtil
			    .toSinglepartPolygons(origCollection);

			for (int i = 0; i < updatedPolygons.size(); i++) {
				// Parts with fewer than MIN_POLYGON_POINTS (3) points stay null in alignedPolygons
				// and are dropped below. Parts are matched to the original by index; parts beyond
				// the original's part count keep their input direction.
				if (updatedPolygons.get(i).getPointCount() >= MIN_POLYGON_POINTS) {
					// A part whose exterior flag differs from the original part at the same index
					// is reversed so its ring direction matches the original.
					if (i < origPolygons.size()
					    && origPolygons.get(i).isExterior() != updatedPolygons.get(i).isExterior()) {

						alignedPolygons[i] = PointCollPolygon.reverse(updatedPolygons.get(i));
					} else {
						alignedPolygons[i] = updatedPolygons.get(i);
					}
				}
			}

			// Each part's exterior flag comes from the original where that index exists, else from
			// the updated part; holes are kept only after a surviving exterior. Example: parts
			// exterior(4 points), hole(5), exterior(2), hole(4) keep the first two; the short
			// exterior is null and clears lastExterior, so the hole after it is dropped too.
			List<IPointCollPolygon> polygons = new ArrayList<>();
			boolean lastExterior = false;
			for (int i = 0; i < alignedPolygons.length; i++) {

				// parts with too few points were left out above
				int n = alignedPolygons[i] == null ? 0 : alignedPolygons[i].getPointCount();
				// ignored if there is no occurence of an exterior polygon with more than 2 nodes

				if ((i < origPolygons.size() ? origPolygons.get(i) : updatedPolygons.get(i)).isExterior()) {
					if (n >= MIN_POLYGON_POINTS) {
						lastExterior = true;
					} else {
						lastExterior = false;
					}
				}
				if (lastExterior && alignedPolygons[i] != null) {
					polygons.add(alignedPolygons[i]);
				}
			}

			// The rebuilt multipart polygon takes the original geometry's spatial reference.
			return PointCollPolygon.multipart(polygons, origCollection.getSpatialReference());
		}
	}

	/**
	 * The factory is looked up from the application injector on every call.
	 */
	private static EditorFactory getValuesFactory() {
		return ApplicationLifecycle.getInjector().getInstance(EditorFactory.class);
	}

}
