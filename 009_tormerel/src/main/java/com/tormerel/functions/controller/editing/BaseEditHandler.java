/*
 * Base for tool-bound edit handlers. `run` is final and always flushes the current edit session
 * before delegating to the subclass's `execute`, so edits see flushed state. The layer is found
 * from the request's selection, and for multi-feature create requests from the selection of the
 * first entry; the `LayerId` is then looked up in the injected `EditDataStore`. The handler
 * reports the `EDIT` tool and an `EditToolConfig` for authorization, and offers static helpers for
 * joining field identifiers and wrapping one value in a list.
 */
package com.tormerel.functions.controller.editing;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.authorization.tools.edit.EditToolConfig;
import com.tormerel.core.authorization.tools.ToolAuthorizationResolver;
import com.tormerel.core.project.instance.Project;
import com.tormerel.functions.controller.BaseRequestHandler;
import com.tormerel.functions.controller.ToolRequestProcessor;
import com.tormerel.functions.data.session.EditSession;
import com.tormerel.functions.data.session.EditSessions;
import com.tormerel.functions.geoserver.agsrest.layer.LayerIdFactory;
import com.tormerel.functions.geoserver.agsrest.layer.id.LayerId;
import com.tormerel.functions.geoserver.model.LayerType;
import com.tormerel.functions.impl.editing.data.EditDataStore;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.value.EditValue;
import com.tormerel.functions.impl.editing.data.fields.EditField;
import com.tormerel.functions.impl.editing.data.fields.filter.FieldFilter;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * basic abstraction of an edit operation handler.
 * <p>
 * It resolves the edit layer of a request and flushes the current edit
 * session before the edit is executed.
 *
 */
public abstract class BaseEditHandler<Q extends Edit_Request, P extends Edit_Response> extends BaseRequestHandler<Q> implements ToolRequestProcessor<Q> {
	private static final String VALUE_SEPARATOR = ";";
	/**
	 * Maps layer ids to their edit layers; set once in the constructor.
	 */
	private final EditDataStore editDataStore;

	public BaseEditHandler(EditDataStore editDataStore) {
		this.editDataStore = editDataStore;
	}

	@Override
	public final void run(Q request, RES_Client response, Project project) {
		applyChanges(EditSessions.current());
		execute(request, response);
	}

	@Override
	public TOOL getTool() {
		return TOOL.EDIT;
	}

	@Override
	public ToolAuthorizationResolver getToolConfig() {
		return new EditToolConfig();
	}

	public abstract void execute(Q request, RES_Client response);

	/**
	 * Protected hook, so a subclass may change how pending changes are applied.
	 */
	protected void applyChanges(EditSession editSession) {
		editSession.flush();
	}

	public EditLayer<?> getEditData(Q request) {
		return editDataStore.get(getLayer(request));
	}

	protected LayerId getLayer(Q request) {
		// Only the first entry's selection decides the layer for a multi-create request; an empty
		// entry list makes `get(0)` throw `IndexOutOfBoundsException`.
		if (request instanceof EDIT_CREATE_FEATURES_Client) {
			LayerId layerById = LayerIdFactory.fromSelection(((EDIT_CREATE_FEATURE_Client) ((EDIT_CREATE_FEATURES_Client) request).getEDIT_CREATE_FEATURES().get(0)).getSELECTION());
			return layerById;
		}
		LayerId layerById = LayerIdFactory.fromSelection(request.getSELECTION());
		return layerById;
	}

	protected EditDataStore getEditDataStore() {
		return editDataStore;
	}

	/**
	 * Returns the identifiers of the matching fields joined by ";", or null when none match;
	 * fields with identifiers A and B give "A;B".
	 */
	public static <T extends LayerType> String joinFieldIdentifiers(EditLayer<T> layerEditValues, EditField<T> editField, FieldFilter filter) {
		List fields = layerEditValues.getFields(editField, filter);
		if (CollectionUtils.isNotEmpty(fields)) {
			StringBuilder builder = new StringBuilder();
			for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
				EditField field = (EditField) iterator.next();
				// The separator is written only between entries, never before the first.
				if (builder.length() > 0) {
					builder.append(";");
				}
				builder.append(field.getIdentifier());
			}
			return builder.toString();
		}

		return null;
	}

	/**
	 * Returns a new mutable one-element `ArrayList`; a null value still yields a list of size 1.
	 */
	public static List<EditValue<?>> toList(EditValue<?> editValue) {
		List result = new ArrayList();
		result.add(editValue);
		return result;
	}

}
