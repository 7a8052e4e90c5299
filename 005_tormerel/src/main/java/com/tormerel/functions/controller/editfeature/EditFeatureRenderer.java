package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request_Feature;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.project.Editfield_Type_List;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.connectivity.editing.indexed.IndexedEditInstruction;
import com.tormerel.core.connectivity.operation.EditOperation;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.Locales;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.edit.AbstractEditController;
import com.tormerel.functions.controller.response.ResponseRenderer;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.data.recordsets.EditSession;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.config.EditConfigSource;
import com.tormerel.functions.impl.editing.data.fields.EditField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditValues;
import com.tormerel.functions.impl.editing.data.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.data.values.ValueFormatter;
import com.tormerel.functions.impl.editing.data.extent.EditExtentSource;
import com.tormerel.functions.impl.editing.data.values.extent.EditExtents;
import com.tormerel.functions.impl.editing.render.form.builder.RenderMode;
import com.tormerel.functions.impl.editing.render.form.builder.ResponseBuilder;
import com.tormerel.functions.impl.editing.render.form.policy.DefaultFieldPolicy;
import com.tormerel.functions.impl.editing.render.form.policy.FieldAccess;
import com.tormerel.functions.impl.editing.render.form.policy.FieldPolicy;
import com.tormerel.functions.impl.editing.rules.access.EditPermissions;
import com.tormerel.functions.impl.overlay.AbstractGraphic;
import com.tormerel.functions.impl.overlay.FeatureGraphic;
import com.tormerel.functions.impl.overlay.description.BufferResult;
import com.tormerel.functions.impl.overlay.description.text.TextDescriptions;
import com.tormerel.functions.impl.overlay.symbol.BufferProcessor;
import com.tormerel.functions.impl.tracking.references.DescriptionBuilder;
import com.tormerel.functions.impl.values.FormatMode;
import com.tormerel.functions.impl.values.ValueFilter;
import com.tormerel.handler.IContext;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for implementations rendering the features of an edit request
 * into an {@link EDIT_FEATURES_Client} response, e.g. for the COPYFROMFEATURE operation.
 */
public abstract class EditFeatureRenderer<Q extends Edit_Request_Feature> extends
		AbstractEditController<Q> {

	/**
	 * default font size for labels
	 */
	private static final int FONT_SIZE = 12;

	/** serialVersionUID */
	private static final long serialVersionUID = 692720955955580686L;

	/** the process logger for the render process of the current instance */
	private transient ProgressLog renderLog;

	/**
	 * the edit request
	 */
	private Q feature;
	
	/**
	 * the editable layer the feature applies to
	 */
	private EditableLayer<? extends ServiceMarker> layer;
	
	/**
	 * Holds the request set by the last applyEdit call; null before the first call.
	 */
	protected Q getFeature() {
		return feature;
	}
	
	/**
	 * Holds the layer set by the last applyEdit call; the response builders, permission checks and
	 * field loops read it instead of a parameter.
	 */
	protected EditableLayer<? extends ServiceMarker> getLayer() {
		return layer;
	}
	
	/**
	 * Queries the features for the request, converting the response into a {@link Cursor}.
	 * 
	 * @param request the request
	 * @return the cursor
	 */
	protected abstract Cursor resolveUserLayer(Q request);

	/**
	 * Creates the display graphic for the given edit operation.
	 * 
	 * @param request the edit request
	 * @param operation the edit operation
	 * @return the graphic, or <code>null</code> if none is created
	 */
	protected abstract AbstractGraphic createDisplayItem(Q request, EditOperation operation);

	/**
	 * Processes the primary values of the features of a multiple feature response.
	 * 
	 * @param request the edit request
	 * @param values the primary values of the features
	 */
	protected abstract void collectValues(Q request, List<String> values);

	/**
	 * Resolves the layer to perform the operation against.
	 * For the <code>"ExtEdit"</code> fidset, this is the layer of the edit extent source.
	 * 
	 * @param feature the editing operation parameters
	 * @return the layer to query the feature from
	 */
	protected EditableLayer<?> resolveLayer(Q feature) {
		
		// The "ExtEdit" fidset routes the request to the extent source layer; applyEdit checks the
		// same literal, so both places must change together.
		if ("ExtEdit".equals(feature.getSELECTION().getFidset())) {
			return EditExtents.getInstance().getLayer();
		} else {
			return super.resolveLayer(feature);
		}
	}

	@Override
	public <T extends ServiceMarker> void applyEdit(Q feature, RES_Client response,
			EditableLayer<T> layer) {
	
		// These fields must be set first, because every helper called below reads the request and
		// the layer from them rather than from parameters.
		this.feature = feature;
		this.layer = layer;
		// The log is created per call, so the finally block always has a log to close, even when
		// querying fails.
		renderLog = new ProgressLog("Rendering the edit feature for layer "
				+ this.layer.getName2(), Logs.FUNCTIONS_EDITING);
		Cursor result;
		
		try {
			SELECTION_Client selection = this.feature.getSELECTION();
			EditExtentSource extentSource = EditExtents.getInstance();
			
			// For an extent surface the features come from the extent source, and no user layer
			// query is made.
			if ("ExtEdit".equals(selection.getFidset())) {
				/* the request refers to an extent surface: use the cursor of the extent source */
				result = extentSource.getCursor();
			} else {
				result = resolveUserLayer(this.feature);

				// A non-empty result on the extent source's own layer may already be present among
				// the extent surfaces, and then the extent cursor is rendered instead. An empty
				// result skips this step, because reading its first row would fail.
				if (null != extentSource && extentSource.getLayer().equals(this.layer)
						&& !result.isEmpty()) {
					
					/* check whether this layer is edited via extent */
					result.rewind();
					// Only the first row's primary value is looked up; the assert below expects
					// exactly one row in this case.
					Object lookupValue = result.getRow().getValue(
							result.getTable().getPrimaryColumn());

					Cursor extentResult = extentSource.getCursor();
					if (!extentResult.isEmpty() && null != lookupValue) {
						// Asserts run only when enabled, so a result with several rows still
						// reaches the loop in production and matches on its first row only.
						assert isSingleFeature(result);

						/* mark the target feature as selected in the extent source */
						Column column = extentResult.getTable().getPrimaryColumn();
						// Without a primary column no row can match, and the user layer cursor is
						// kept.
						if (null != column) {
							extentResult.rewind();
							// The do-while reads the current row before moving, so the rewind
							// above is required for the first row to be compared.
							do {
								if (lookupValue.equals(extentResult.getRow().getValue(column))) {
									// After the match is marked, the response is built from the
									// extent cursor and the scan stops.
									extentSource.markSelected(result);
									
									result = extentSource.getCursor();
									break;
								}
							} while (extentResult.moveNext());
						}
					}
				}
			}
			
			response.setEDIT_FEATURES(buildResponse(feature, response, result));
		} catch (Exception e) {
			// Every failure, checked or not, leaves as an unchecked exception with this message;
			// the finally block still closes the log.
			throw ThrowableUtil.unchecked("failed to process the edit operation", e);
		} finally {
			// The log is only closed when it is enabled.
			if (renderLog.isEnabled()) {
				renderLog.log("Done!");
				renderLog.close();
			}
		}
	}

	/**
	 * Forwards the <code>feature</code> request for rendering according to the size of
	 * <code>cursor</code>, which holds the features indicated by the selection of the request.
	 * 
	 * @param feature the edit request
	 * @param response the response
	 * @param cursor the features the edit request operates on, may be <code>null</code> or empty
	 */
	private EDIT_FEATURES_Client buildResponse(Q feature, RES_Client response, Cursor cursor) {

		// A null cursor is treated the same as an empty one.
		if (null == cursor || cursor.size() < 1) {
			return buildEmptyResponse(cursor);
		} else {
			return buildFeatureResponse(feature, response, cursor);
		}
	}

	/**
	 * Returns the response for a collection without features.
	 * 
	 * @return a response for an empty set of features
	 */
	private EDIT_FEATURES_Client buildEmptyResponse(Cursor cursor) {

		if (getRenderLog().isEnabled()) {
			getRenderLog().log("Rendering the 'no features' response...");
		}
		EDIT_FEATURES_Client response = new EDIT_FEATURES_Client();
		// The feature count is zero here, while the cursor, which may be null, is still passed on
		// to the builder.
		response.setFeaturecount(0);

		ResponseBuilder
				.create(RenderMode.GET_FEATURE_NONE,
						layer, feature, response, null, cursor).execute();

		return response;
	}

	/**
	 * Returns the response for the given set of features.
	 * 
	 * @param cursor the selected features
	 * 
	 * @return the render result
	 */
	private EDIT_FEATURES_Client buildFeatureResponse(Q request, RES_Client response,
			Cursor cursor) {

		// Collects id/label pairs of the rendered features; the finally block adds them to the log
		// context even when rendering throws.
		DescriptionBuilder logHltp = new DescriptionBuilder();
		try {
			// A multi-edit request on a layer that allows it shares the single-feature form with
			// the one-row case; otherwise several rows give the list response.
			if (hasMultiEdit(request) || isSingleFeature(cursor)) {
				return buildSingleResponse(cursor, logHltp, getLayer());
			} else {
				return buildMultipleResponse(response, cursor, logHltp);
			}
		} finally {
			LogContext.add(LockType.OBJECT, logHltp.toString());
		}
	}

	/**
	 * Both the MULTIFEATURE subaction and the layer's own multi-edit flag are required.
	 */
	private boolean hasMultiEdit(Q request) {
		return request.getSubaction() == Subaction_List.EDIT___MULTIFEATURE
				&& layer.isMultiEdit();
	}

	/**
	 * @param cursor the selected features
	 * @return true if only one feature selected
	 */
	private static boolean isSingleFeature(final Cursor cursor) {
		return cursor.size() == 1;
	}

	/**
	 * Implementation for a single edit feature or a multi-edit of several features.
	 * 
	 * @param cursor the selected features
	 */
	protected <T extends ServiceMarker> EDIT_FEATURES_Client buildSingleResponse(Cursor cursor,
			DescriptionBuilder logHltp, EditableLayer<T> layer) {

		EDIT_FEATURES_Client response = new EDIT_FEATURES_Client();
		response.setFeaturecount(cursor.size());

		final ResponseBuilder<Q, EDIT_FEATURES_Client, T> builder = ResponseBuilder.create(
				RenderMode.GET_FEATURE_SINGLE, layer, feature, response, null, cursor);
		// Only the two geometry parse codes are swallowed; they become a user message and a
		// warning. In that case the partly built response is still returned, and any other code is
		// rethrown.
		try {
			builder.begin();

			/* add text representations */
			addTextValues(cursor, logHltp);

			/* render field by field */
			if (isSingleFeature(cursor)) {
				renderSingleFeature(cursor, layer, builder);
			} else {
				renderFields(cursor, builder);
			}

			// Fields are shown only for one visible row, so a multi-edit of several rows always
			// gets hidden fields.
			applyVisibility(cursor, builder);

			/* set field groups and finish response */
			builder.setGroups(layer.getInputFieldGroups());
			builder.finish();

			builder.execute();
		} catch (UncheckedException e) {
			ErrorCode code = e.getCode();
			if (CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_MULTIPART.equals(code)
					|| CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_NONLINEAR.equals(code)) {
				RequestContext.getInstanceFromSession().setUserMessage(code);
				ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "could not parse feature geometry "
						+ "(layer: " + this.layer.getName2() + ")", e);
			} else {
				throw e;
			}
		}
		return response;
	}

	/**
	 * Shows the fields if exactly one feature is selected and it is visible, hides them otherwise.
	 * @param cursor
	 * @param builder
	 */
	private void applyVisibility(Cursor cursor, ResponseBuilder<Q, EDIT_FEATURES_Client, ? extends ServiceMarker> builder) {
		if (isSingleFeature(cursor) && isVisibleAt(cursor)) {
			builder.showFields();
		} else {
			builder.hideFields();
		}
	}

	/**
	 * Create and render multiple information
	 * @param cursor 
	 * @param logHltp 
	 */
	protected EDIT_FEATURES_Client buildMultipleResponse(RES_Client response, Cursor cursor,
			DescriptionBuilder logHltp) {
		if (getRenderLog().isEnabled()) {
			getRenderLog().log("Rendering the 'multiple feature' response...");
		}
		
		EDIT_FEATURES_Client edit_Response = new EDIT_FEATURES_Client();
		
		/* set feature count and render information values */
		edit_Response.setFeaturecount(cursor.size());
		// The primary values are collected before the builder is created; this subclass hook is
		// called with them here.
		addFeatureValues(cursor, logHltp);
		
		/* initialize the builder */
		ResponseBuilder<Q, EDIT_FEATURES_Client, ? extends ServiceMarker> builder =
			ResponseBuilder.create(
					RenderMode.GET_FEATURE_MULTI, layer, feature, edit_Response, null, cursor);
		
		addDisplayItems(builder);
		// The surrounding response is rendered for update with false, in addition to the edit
		// response.
		ResponseRenderer.renderForUpdate(response, false);
		
		builder.setGroups(this.layer.getInputFieldGroups());
		
		builder.finish();
		
		/* finally, process the response and return it */
		builder.execute();
		
		return edit_Response;
	}

	/**
	 * Adds the text information of all features and collects their primary values.
	 * @param cursor 
	 */
	private void addFeatureValues(Cursor cursor, DescriptionBuilder logHltp) {
		
		// The primary value of every row is dereferenced, so a null primary value throws here.
		List<String> values = new ArrayList<String>();
		Column primaryColumn = getPrimaryColumn2(cursor);
		Column displayColumn = getDisplayColumn2(cursor);

		cursor.rewind();
		// The do-while assumes at least one row; buildResponse only routes non-empty cursors here.
		do {
			Row row = cursor.getRow();
			String id = row.getValue(primaryColumn).toString();

			logHltp.addPair(id, String.valueOf(row.getValue(displayColumn)));

			values.add(id);
		} while (cursor.moveNext());
		
		collectValues(feature, values);
	}

	private void addDisplayItems(
			ResponseBuilder<Q, EDIT_FEATURES_Client, ? extends ServiceMarker> builder) {

		List<AbstractGraphic> items = new ArrayList<AbstractGraphic>();
		
		// Operations without a graphic are dropped. The session overlay is replaced even when the
		// list ends up empty.
		for (EditOperation instruction : builder.getOperations()) {
			AbstractGraphic item = createDisplayItem(feature, instruction);
			if (item != null) {
				items.add(item);
			}
		}
		
		EditSession.getInstance().setOverlayGraphics(items);
	}

	/**
	 * Adds the text information of all values of the given cursor to the given {@link DescriptionBuilder}.
	 * 
	 * @param cursor the source of values, must not be <code>null</code>
	 * @param logHltp
	 */
	protected static void addTextValues(Cursor cursor, DescriptionBuilder logHltp) {
		Column primaryColumn = EditFeatureRenderer.getPrimaryColumn2(cursor);
		Column displayColumn = EditFeatureRenderer.getDisplayColumn2(cursor);
		
		cursor.rewind();
		do {
			Row row = cursor.getRow();
			Object label = row.getValue(displayColumn);
			
			// Falls back to the primary value when the display value is null, so the pair always
			// has a readable label.
			if (null == label) {
				label = row.getValue(primaryColumn);
			}
			
			logHltp.addPair(row.getValue(primaryColumn).toString(), String.valueOf(label));
		} while (cursor.moveNext());
	}
	
	/**
	 * Adds the editable fields of {@link #layer} to <code>builder</code>.
	 * If the values of a field differ among the rows, a placeholder message is used as value.
	 * 
	 * @param cursor the rows to collect fields from
	 * @param builder the builder to add the fields to
	 */
	private void renderFields(Cursor cursor,
			ResponseBuilder<Q, EDIT_FEATURES_Client, ? extends ServiceMarker> builder) {

		// This policy is created without the read-only flag and only filters the fields; the
		// access passed to the builder is resolved again below with the combined read-only state.
		FieldPolicy fieldPolicy = new DefaultFieldPolicy<Q>(feature, false);
		
		for (EditField<? extends ServiceMarker> field : layer.getEditFields()) {
			
			/* skip non-editable and file upload fields */
			if (!fieldPolicy.resolveAccess(field).isAllowed()
					|| field.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
				continue;
			}

			boolean hasMatch = true;
			boolean isInitialized = false;
			// Starts true and is ANDed over every visited row, so one editable row is enough to
			// make it false.
			boolean readOnly = true;
			Object matchingValue = null;
			ValueFilter result = null;
			EditSession editSession = EditSession.getInstance();
			cursor.rewind();

			// Each visited row replaces the session values, so after the loop the session holds
			// the last visited row and the filter comes from it.
			do {
				Row row = cursor.getRow();
				row = EditFeatureRenderer.this.prepareRow(row);
				readOnly &= isReadOnly(row);
				EditValues values = editValues().createRecord(layer, row);
				editSession.setValues(values);
				
				result = values.getFilter(field);
				
				Object displayValue = row.getValue(field.getGeoField());

				// Values are compared after formatting, so two raw values that format the same
				// count as matching.
				if (field.getFormatter() == null) {
					displayValue = ValueFormatter.format(field, displayValue);
				}

				if (!isInitialized) {
					isInitialized = true;
					matchingValue = displayValue;
				} else if (!valuesEqual(matchingValue, displayValue)) {
					hasMatch = false;
				}
			} while (hasMatch && cursor.moveNext());
			
			if (!hasMatch) {
				// When values differ, the field shows a localized placeholder instead of any row's
				// value.
				matchingValue = MessageResolver.getInstance().resolve(Locales.current(),
						"EDIT.MULTIEDIT.NON_MATCHING_VALUES", true);
			}

			if (renderLog.isEnabled()) {
				renderLog.log("Adding field " + field.getName() + "...");
			}
			builder.addField(field, new DefaultFieldPolicy<>(feature, readOnly).resolveAccess(field), result, matchingValue);
		}
	}

	/**
	 * Processes the given row before rendering. This implementation returns it unchanged.
	 * 
	 * @param col the row to process
	 * @return the processed row
	 */
	protected Row prepareRow(Row col) {
		// Subclasses may return a different row object; both render paths read fields from the
		// returned row.
		return col;
	}
	
	/**
	 * Handling for a single edit feature.
	 * @param cursor
	 * @param layer 
	 * @param builder 
	 */
	protected <T extends ServiceMarker> void renderSingleFeature(Cursor cursor,
			EditableLayer<T> layer, ResponseBuilder<Q, EDIT_FEATURES_Client, T> builder) {
		
		if (getRenderLog().isEnabled()) {
			getRenderLog().log("Rendering the 'single feature' response...");
		}

		// Only the first row is rendered; the callers pass a cursor whose first row is the feature
		// to show.
		cursor.rewind();
		Row row = cursor.getRow();
		row = prepareRow(row);
		// The values are created with the instance layer, not the layer parameter; applyEdit sets
		// both from the same argument.
		EditValues values = editValues().createRecord(this.layer, row);
		EditSession.getInstance().setValues(values);

		FieldPolicy fieldPolicy = new DefaultFieldPolicy<Q>(feature, isReadOnly(row));
		
		for (EditField<T> field : layer.getEditFields()) {

			FieldAccess access = fieldPolicy.resolveAccess(field);
			if (!access.isAllowed()) {
				continue;
			}

			ValueFilter result = values.getFilter(field);

			Object displayValue = fieldValue(row, field);

			if (renderLog.isEnabled()) {
				renderLog.log("Adding field " + field.getName() + "...");
			}
			builder.addField(field, access, result, displayValue);
		}
	}

	private <T extends ServiceMarker> Object fieldValue(Row row, EditField<T> field) {
		Object displayValue = readValue(row, field);
		// Values of fields with their own formatter are left raw here.
		displayValue = field.getFormatter() != null ? displayValue : ValueFormatter.format(
				field, displayValue);
		
		// An empty value falls back to the field's default value, fully formatted.
		if (displayValue == null) {
			displayValue = field.createFormattedValue(field.getDefaultValue(), FormatMode.ALL);
		}
		return displayValue;
	}

	/**
	 * Extract the value for the given <code>field</code>.
	 * This makes the assumption, that the field is represented by the geodatabase field
	 * referred by the {@link EditField#getGeoField()} property.
	 * 
	 * @param row the source row, must not be <code>null</code>
	 * @param field the field to read the value for, must not be <code>null</code>
	 * @return the value for the field, may be <code>null</code>
	 */
	protected Object readValue(Row row, EditField<?> field) {
		return row.getValue(field.getGeoField());
	}

	/**
	 * Returns the factory creating the edit value records of rows.
	 * 
	 * @return the factory
	 */
	static EditValuesFactory editValues() {
		return ApplicationServer.getInjector().getInstance(EditValuesFactory.class);
	}

	/**
	 * Determines whether the given <code>row</code> is read-only, i.e. not editable in
	 * the current layer.
	 * 
	 * @param row the row to check
	 */
	boolean isReadOnly(Row row) {
		return !EditPermissions.isEditable(layer, row);
	}

	/**
	 * Determines whether the fields are shown for the current row of the given cursor:
	 * the layer must have an edit configuration, the row must be allowed and the subaction
	 * must not be a delete, merge or explode operation.
	 * 
	 * @param cursor
	 *            the source cursor, must not be <code>null</code>
	 */
	protected boolean isVisibleAt(Cursor cursor) {
		// Reads the cursor's current row, which renderSingleFeature leaves at the first row.
		return hasConfig() && EditPermissions.isUnlocked(getLayer(), cursor.getRow())
				&& isSubactionEditable();
	}

	/**
	 * Queries whether the {@link EditConfigSource} for the current {@link #layer} is not
	 * <code>null</code>, meaning that the layer has an edit configuration.
	 * 
	 * @return <code>true</code> if configured, <code>false</code> otherwise
	 */
	private boolean hasConfig() {

		return null != EditConfigSource.getInstance().getRegistry().lookup(layer.getEditConfig());
	}

	/**
	 * @return <code>false</code> for delete, merge and explode subactions, <code>true</code> otherwise
	 */
	private boolean isSubactionEditable() {
		return feature.getSubaction() != Subaction_List.DELETE___FEATURE
				&& feature.getSubaction() != Subaction_List.MERGE___FEATURE
				&& feature.getSubaction() != Subaction_List.MERGE___MULTIPART___FEATURE
				&& feature.getSubaction() != Subaction_List.EXPLODE___MULTIPART___FEATURE;
	}

	/**
	 * Compares the objects null-safe.
	 * 
	 * @param object1
	 *            the first value to compare.
	 * @param object2
	 *            the second value to compare.
	 * @return <code>true</code>, if the values are the same
	 */
	private static boolean valuesEqual(final Object object1, final Object object2) {
		// Two nulls count as equal, so rows where all values are empty still match.
		if (object1 == null) {
			if (object2 == null) {
				// both objects are null
				return true;
			} else {
				// only the first object is null
				return false;
			}
		}
		// the first object is not null
		return object1.equals(object2);
	}

	/**
	 * Creates the display graphic of the feature of the given edit operation.
	 * 
	 * @param userLayer
	 *            the layer containing the feature
	 * @param operation
	 *            the edit operation referring to the feature
	 * @return the graphic, or <code>null</code> if the layer is hidden or the feature
	 *         geometry is not available
	 */
	protected AbstractGraphic createFeatureDisplay(UserLayer<?> userLayer,
			EditOperation operation) {
	
		// A hidden feature layer gets no overlay graphic.
		if (userLayer.getFeatureLayer().isHidden()) {
			return null;
		}
		
		DynamicLayer layer = userLayer.getFeatureLayer().getDynamicLayer();
		BufferProcessor bufferProcessor = layer.getGeometryType().createProcessor(
				(SELECTION_SYMBOLOGY_Config) null, (IContext) AgsRestConfig.getInstance());
		
		// The description is looked up by the operation id as a string; a missing geometry is
		// logged at info level and gives no graphic.
		BufferSource bufferSource = layer.getFeatureDescription(String.valueOf(operation.getId()));
		if (bufferSource == null || bufferSource.getLocation() == null) {
			ThrowableUtil.logInfo(Logs.FUNCTIONS_EDITING, String.format("could not retrieve feature '%s' or "
					+ "feature geometry from layer '%s' to be used for display rendering. Possibly "
					+ "no SHAPE information for this feature available.", operation.getId(),
					layer.getName()), null);
			return null;
		}
		BufferResult buffer = bufferSource.createResult(bufferProcessor);
		
		/* create label */
		MARKUP_TEXT_Client label = new MARKUP_TEXT_Client();
		label.setFont_Size(BigInteger.valueOf(FONT_SIZE));
		
		// Only indexed operations get label text; other operations get a label with no text.
		if (operation instanceof IndexedEditInstruction) {
			label.setText(((IndexedEditInstruction) operation).getFeatureIndex());
		}
		
		GEOMETRY labelGeometry = new GEOMETRY();
		labelGeometry.setType(Geometry_Type_List.POINT);
		// The label is placed at the geometry's label point, in the geometry's spatial reference.
		labelGeometry.setGeometry(PointCollPoint.singlepart(bufferSource.getLocation()
				.getLabelpoint(), bufferSource.getLocation().getSpatialReference())
				.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
		
		label.setGEOMETRY(labelGeometry);
		
		return new FeatureGraphic(buffer, TextDescriptions.create(label));
	}

	/**
	 * Returns the primary column of the table of the given cursor.
	 * 
	 * @param cursor
	 *            the cursor to get table information from, may be <code>null</code>
	 * @return the primary column of the result,
	 *      <code>null</code> if no cursor is given
	 */
	protected static Column getPrimaryColumn2(Cursor cursor) {
		// A null cursor gives a null column, and Row.getValue then receives null.
		if (null == cursor) {
			return null;
		}
		return cursor.getTable().getPrimaryColumn();
	}

	/**
	 * Returns the display column of the table of the given cursor.
	 * 
	 * @param cursor
	 *            the cursor to get table information from, may be <code>null</code>
	 * @return the display column of the result,
	 *      <code>null</code> if no cursor is given
	 */
	protected static Column getDisplayColumn2(Cursor cursor) {
		if (null == cursor) {
			return null;
		}

		return cursor.getTable().getDisplayColumn();
	}

	/**
	 * Gets the process logger for this instance.
	 * 
	 * @return the process logger
	 */
	protected ProgressLog getRenderLog() {
	
		return renderLog;
	}
}
