/*
 * Handles delete requests for selected features on an editable layer. The inherited edit flow
 * calls setUpDeleteValues or setUpDeleteValuesChecked to turn the request's selection into a query
 * over feature ids. Afterwards it calls executeDelete, which fills the response, refreshes the
 * full-text index and runs post-processing with the ids reported by the edit results. Deletions
 * build no preview, invalid values yield an unsuccessful result, and auto-refresh is always on.
 */
package com.tormerel.functions.controller.delete;

import com.tormerel.comm.beans.wocomm_cs.DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.edit.EditController;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.edit.EditResults;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditValues;
import com.tormerel.functions.impl.editing.data.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.postprocess.handlers.runner.EditOperationRunner;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.DefaultEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.EditingQueryFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller for {@link EDIT_DELETE_FEATURE_Client} requests.
 *
 */
public class DeleteFeatureOperation extends EditController<EDIT_DELETE_FEATURE_Client, DELETE_FEATURE_Client> {

	/**
	 * Version value of this class.
	 */
	private static final long SERIAL_VERSION = -5687321098415130353L;

	@Override
	protected <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildPreview(final EDIT_DELETE_FEATURE_Client request,
			final EditableLayer<T> layer) {
		// No preview is built for deletions
		return null;
	}

	@Override
	protected <T extends ServiceMarker> DefaultEditingQuery<AbstractEditingQuery> setUpDeleteValues(final EDIT_DELETE_FEATURE_Client request,
			final EditableLayer<T> layer) {
		// An empty or read-only layer gets no query at all; null is returned instead of throwing.
		if (isEmptyOrReadOnly(layer)) {
			return null;
		}
		try {
			// Build the query
			final List<String> fids = Arrays.asList(SelectionUtil.getFids(request.getSELECTION()));
			final AbstractEditingQuery query = EditingQueryFactory.createForIds(layer, fids);
			// Build the delete values
			final List<EditValues> editValues = new ArrayList<>(fids.size());
			// One delete value is created per feature id, so the value list lines up by position
			// with the ids; for ids [a, b, c] three values are created, all from the same layer.
			for (int i = 0; i < fids.size(); ++i) {
				editValues.add(ApplicationServer.getInjector().getInstance(EditValuesFactory.class).createDeleteValues(layer));
			}
			return new DefaultEditingQuery<>(query, layer, editValues);
		} catch (final Exception ex) {
			// Any failure, including one from id extraction or the injector, is rethrown wrapped
			// with this message.
			throw ThrowableUtil.wrap("failed to set up the values for delete", ex);
		}
	}

	@Override
	protected <T extends ServiceMarker> DefaultEditingQuery<AbstractEditingQuery> setUpDeleteValuesChecked(final EDIT_DELETE_FEATURE_Client request,
			final EditableLayer<T> layer) {
		try {
			if (!isEmptyOrReadOnly(layer)) {
				return null;
			}
			// Build the query
			final List<String> fids = Arrays.asList(SelectionUtil.getFids(request.getSELECTION()));
			final AbstractEditingQuery query = EditingQueryFactory.createForIds(layer, fids);
			// The query is passed with a null value list, unlike setUpDeleteValues, which attaches
			// one delete value per id.
			return new DefaultEditingQuery<>(query, layer, null);
		} catch (final Exception ex) {
			throw ThrowableUtil.wrap("failed to set up the values for delete", ex);
		}
	}

	@Override
	protected <T extends ServiceMarker> void executeDelete(final EditResults results, final EDIT_DELETE_FEATURE_Client request,
			final RES_Client response, final EditableLayer<T> layer) {
		final DELETE_FEATURE_Client result = new DELETE_FEATURE_Client();
		// The result is attached to the response before success is set, so later steps write into
		// the object the response already holds.
		response.setDELETE_FEATURE(result);

		// A refreshed map image is rendered only outside service mode.
		if (!GuiResolver.isServiceMode()) {
			GetImageController.renderForUpdate(response, true);
		}
		result.setSuccess(true);

		// Prefer the primary ids over the fallback ids
		List<String> primaryIds = null;
		// Non-empty primary ids win, otherwise non-empty fallback ids are used, and if both are
		// null or empty, null is passed on. For primary [] and fallback [f1, f2], the index update
		// and the runner get [f1, f2].
		if ((results.getPrimaryIds() != null) && !results.getPrimaryIds().isEmpty()) {
			primaryIds = results.getPrimaryIds();
		} else if ((results.getFallbackIds() != null) && !results.getFallbackIds().isEmpty()) {
			primaryIds = results.getFallbackIds();
		}
		updateFtsIndex(layer, primaryIds);

		// Post-processing runs after the index update, with the same id list and the result
		// already marked successful.
		EditOperationRunner.start(EditAction.DELETE, layer, request, result, primaryIds).execute();
	}

	@Override
	protected void sendInvalidValuesResponse(final RES_Client response) {
		final DELETE_FEATURE_Client result = new DELETE_FEATURE_Client();
		response.setDELETE_FEATURE(result);
		// When edit values are rejected, the response gets a delete result marked unsuccessful.
		result.setSuccess(false);
	}

	@Override
	protected Boolean isAutoRefresh() {
		return Boolean.TRUE;
	}

}
