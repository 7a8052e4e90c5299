/*
 * Stores an uploaded file in the folder configured for an edit field, then writes the stored file
 * name into that field of one feature. handle resolves the layer the user may edit and its
 * FILE_UPLOAD config, and builds a time-stamped name. It checks that the name stays inside the
 * save folder and writes the bytes. Only then does it build a one-parameter edit through the
 * injected EditorFactory and send it to the layer's editor. On success the response carries a
 * COMPLETE_EDIT with the stored name; an invalid value yields a user message and no response
 * content.
 */
package com.tormerel.functions.controller.geotag;

import com.tormerel.comm.beans.wocomm_cs.COMPLETE_EDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_EDIT_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.project.FILE_UPLOAD_Config;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileName;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Saves an uploaded file under a time-stamped name and writes that name into
 * the upload field of the edited feature.
 */
public class UploadEditHandler extends AbstractRequestHandler {
	private static final long serialVersionUID = 6934053507799228604L;

	/**
	 * Second resolution: two files with the same name, stored within one second, get the same
	 * stored name.
	 */
	public static final String DATE_PATTERN = "yyyyMMdd_HHmmss";

	/**
	 * Created once per handler instance and reused for every call to handle.
	 */
	private SimpleDateFormat dateFormat;

	public UploadEditHandler() {
		this.dateFormat = new SimpleDateFormat(DATE_PATTERN);
	}

	public void handle(UPLOAD_EDIT_Client request, RES_Client response) {
		try {
			EditLayer editLayer = EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getLayerid()));
			// The field is looked up by the request's key name, and its FILE_UPLOAD config
			// supplies the save folder.
			FILE_UPLOAD_Config config = editLayer.getEditFieldByName(request.getKeyname()).getConfig().getFILE_UPLOAD();

			FileName fileName = new FileName(request.getFile_Name());
			// The time stamp goes between base name and extension, e.g. "photo.jpg" becomes
			// "photo_" plus the pattern's digits plus ".jpg".
			StringBuilder b = new StringBuilder();
			b.append(fileName.getBaseName())
				.append("_")
				.append(dateFormat.format(new Date()))
				.append(".")
				.append(fileName.getExtension());

			// The check runs before any bytes are written, so a rejected name leaves nothing on
			// disk.
			checkInsideFolder(config.getSave_Path(), b.toString());
			// The file is written before the feature edit, so it stays saved even if the edit
			// below fails.
			OutputManager.createNamedBytesFile(request.getFile_Content(), config.getSave_Path(), b.toString());

			// The edit targets exactly one feature, the one named in the request.
			EditDimensionQuery editQuery = new EditDimensionQuery(editLayer, Collections.singletonList(request.getFeatureid()));
			List<PARAMETER_Client> parameters = new ArrayList<>();
			// The single parameter sets the upload field, named by the key name, to the stored
			// file name.
			PARAMETER_Client parameter = new PARAMETER_Client();
			parameter.setName(request.getKeyname());
			parameter.setValue(b.toString());
			parameters.add(parameter);

			try {
				EditorFactory editorFactory = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class);
				FeatureEdit editRecord = editorFactory.createForParts(editLayer, parameters, null);

				UserLayerEditQuery<EditDimensionQuery> layerEditQuery = new UserLayerEditQuery<EditDimensionQuery>(
						editQuery, editLayer, EditProcessorBase.wrapInList(editRecord));

				// The editor is chosen per edit layer and applies the edit record through
				// queryFeatures.
				MapServiceContext.getCurrent().getExportService().resolveEditor(editLayer)
						.queryFeatures(layerEditQuery, editLayer.getExternalApp());

				COMPLETE_EDIT_Client complete = new COMPLETE_EDIT_Client();
				complete.setLayerid(request.getLayerid());
				complete.setFeatureid(request.getFeatureid());
				complete.setKeyname(request.getKeyname());
				complete.setKeyvalue(b.toString());
				complete.setSuccess(true);

				response.setCOMPLETE_EDIT(complete);

			} catch (InvalidValueException e) {
				StatusTracker.getInstanceFromSession()
						.setUserMessage(e.getErrorCode(), e.getRecord().getAlias());
				ThrowableUtil.logWarning(Logs.CLIENT, "invalid upload edit values found", e);
			} catch (Exception e) {
				throw ThrowableUtil.create("failed to set up the values for upload editing", e);
			}

		} catch (Exception e) {
			throw ThrowableUtil.create("failed to process the upload edit operation", e);
		}
	}

	/**
	 * Both paths are made absolute and normalized before comparing, so ".." segments are resolved
	 * first. For example, folder "up" and name "../x_stamp.txt" normalize to a sibling of "up",
	 * fail startsWith, and throw.
	 */
	private static void checkInsideFolder(String folder, String name) {
		// A null folder falls back to the current working directory.
		Path base = Paths.get(folder == null ? "" : folder).toAbsolutePath().normalize();
		Path target = base.resolve(name).normalize();
		// A name that resolves to the folder itself is rejected too, as it names no file inside
		// it.
		if (!target.startsWith(base) || target.equals(base)) {
			throw ThrowableUtil.create("file name is outside of the upload folder: " + name);
		}
	}

	@Override
	public void process(Request request, RES_Client response) {
		// The cast assumes only UPLOAD_EDIT requests are routed to this handler.
		handle((UPLOAD_EDIT_Client) request, response);
	}
}
