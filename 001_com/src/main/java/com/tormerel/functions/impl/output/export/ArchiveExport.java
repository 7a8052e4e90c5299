package com.tormerel.functions.impl.output.export;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.functions.geoserver.agsrest.map.request.ExportRequest;

/**
 * Puts the rendered content into the ARCHIVE output folder.
 */
public class ArchiveExport implements ExportStep {

	@Override
	public void export(final ExportRequest request, final Resolution resolution) {
		final String suffix = request.getFormat();
		final String defaultName;
		final Project currentProject = ProjectSession.getCurrent().getProject();
		// With the project-name option set, the project name is part of the generated default
		// name; otherwise only user and timestamp are used.
		if (currentProject.getConfig(DEFAULTS_COMMON_Config.class).isExport_Filename_Projectname()) {
			defaultName = FileOps.generateTimestampedFileName(currentProject.getName(), SessionUserResolver.getCurrentUser().toString(), suffix);
		} else {
			defaultName = FileOps.generateTimestampedFileName(null, SessionUserResolver.getCurrentUser().toString(), suffix);
		}

		// set filename
		final String requestedFileName = request.getRequestedName();
		// A requested name is sanitized and given the format as extension; a void name falls back
		// to the generated default.
		final String fileName = Objects.isVoid(requestedFileName) ? defaultName : FileOps.appendExtension(FileOps.sanitizeFileName(requestedFileName), suffix);

		// save bytes to file
		final byte[] pdfBytes = request.getContent();
		// The file is written under the chosen name, which the request records below.
		OutputManager.createBytesFile(pdfBytes, OutputFolder.ARCHIVE, fileName, 300000000000L);
		// The request is given the name the file above was saved under.
		request.setFileName(fileName);
	}
}
