/*
 * Persists an upload container as UTF-8 XML in the same state folder that saved states use, and
 * loads it back. The "_upload_container_" part of the file name keeps these files apart from the
 * "_state_" files. When writing, the project comes from the current project session; when loading,
 * the caller passes the project. load returns null on any failure instead of throwing.
 */
package com.tormerel.core.util.cache;

import com.tormerel.comm.beans.woupload_container.UPLOAD_CONTAINER;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.TypedXmlBinder;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.QName;

public class UploadContainerCache extends TextOutputResource {

	private static final TypedXmlBinder<UPLOAD_CONTAINER> uploadContainerXml = new TypedXmlBinder<>(null, UPLOAD_CONTAINER.class);

	private final String id;
	private final String content;

	/**
	 * The file name is built from the current session's project and the container id, with the
	 * same expiry of about 9.5 years that saved states use. The XML is marshalled once here.
	 */
	UploadContainerCache(UPLOAD_CONTAINER container) {
		super(
			OutputFolder.STATE,
			fileName(ProjectSession.getCurrent().getProject().getName(), container.getId()),
			System.currentTimeMillis() + 300000000000L
		);

		id = container.getId();
		content = toXml(container);
	}

	@Override
	protected TextEncoding getEncoding() {
		return TextEncoding.UTF_8;
	}

	@Override
	protected void writeContent(Writer writer) throws IOException {
		writer.write(content);
	}

	public String getId() {
		return id;
	}

	/**
	 * This is recomputed from the project session active at call time, so it only matches the
	 * written file when it is called within the same project.
	 */
	public String getFileName() {
		return fileName(ProjectSession.getCurrent().getProject().getName(), id);
	}




	/**
	 * For example, project "demo" and upload id "7" give "demo_upload_container_7.xml".
	 */
	public static String fileName(String projectName, String uploadId) {
		StringBuilder buf = new StringBuilder();
		buf.append(projectName).append("_upload_container_").append(uploadId).append(".xml");
		return buf.toString();
	}


	/**
	 * Loads the persisted upload container
	 * @param projectName defines the project of the state
	 * @param uploadStateId defines the state identifier
	 * @return instance of {@link UPLOAD_CONTAINER}, or <code>null</code> if it could not be loaded
	 */
	public static UPLOAD_CONTAINER load(String projectName, String uploadStateId) {
		// Any failure, such as a missing file or a parse error, is logged as a warning on the
		// controller log, and null is returned.
		try {
			String path = FileUtil.resolveFile(
				OutputFolder.STATE.getDirectory(),
				fileName(projectName, uploadStateId),
				true
			).getAbsolutePath();
			return uploadContainerXml.unmarshalFile(path);

		} catch (Exception e) {
			ThrowableUtil.logWarning(
				Logs.CONTROLLER,
				String.format(
					"failed to get the persisted upload container (projectName: %s, uploadStateID: %s)",
					projectName,
					uploadStateId
				),
				e
			);
		}
		return null;
	}

	private static String toXml(final UPLOAD_CONTAINER uc) {
		return uploadContainerXml.marshalUtf8(uc, new QName[0]);
	}
}
