/*
 * Encrypts the request's content with the password from the current project's common defaults and
 * replaces the content with the result. The requested name is handed to the encryption as well.
 */
package com.tormerel.functions.impl.output.export;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.util.PdfEncryption;
import com.tormerel.functions.geoserver.agsrest.map.request.ExportRequest;

/**
 * Applies the current project's PDF settings to the exported content.
 */
public class ProjectFileExport implements ExportStep {

	/** {@inheritDoc} */
	@Override
	public void export(final ExportRequest request, final Resolution resolution) {
		final String password = ProjectSession.getCurrent().getProject().getConfig(DEFAULTS_COMMON_Config.class).getPDF_CREDENTIALS().getPwd();
		final byte[] pdfBytes = PdfEncryption.encryptPdf(request.getContent(), password, request.getRequestedName());
		request.setContent(pdfBytes);
	}

}
