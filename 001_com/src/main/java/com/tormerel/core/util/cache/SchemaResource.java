package com.tormerel.core.util.cache;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.net.response.DomResponse;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * An XML schema (e.g. a WFS feature type description) kept in the {@link OutputFolder#SCHEMAS}
 * folder under a file name derived from its target namespace and version, so that the schema
 * parser resolves the namespace to the local copy ({@link #fileFor(String, String)}). The schema
 * is written when the resource is created.
 */
public class SchemaResource extends TextOutputResource {

	private final String content;

	public SchemaResource(String namespace, String version, DomResponse description) {
		super(OutputFolder.SCHEMAS, fileName(namespace, version),
				System.currentTimeMillis() + OutputFolder.SCHEMAS.getTimeoutMillis());
		// Set before persist below, because writeContent reads it.
		this.content = description.getXmlText();
		// Written at once, so the file exists as soon as the resource is constructed and fileFor
		// can find it.
		persist();
	}

	/**
	 * The file of the schema of the namespace in the given version (null for none); the file
	 * exists only if the schema was stored.
	 */
	public static File fileFor(String namespace, String version) {
		return FileUtil.resolveFile(OutputFolder.SCHEMAS.getDirectory(), fileName(namespace, version), false);
	}

	private static String fileName(String namespace, String version) {
		// Without a version the key is the namespace alone, so it names a different file than any
		// versioned entry of the same namespace.
		String key = namespace + (version == null ? "" : "|" + version);
		// The name-based UUID is derived only from the key bytes, so the same namespace and
		// version always give the same file name; this is what lets fileFor find a stored schema
		// without keeping an index.
		return OutputFolder.SCHEMAS.getPrefix() + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + ".xsd";
	}

	@Override
	protected void writeContent(Writer writer) throws IOException {
		writer.write(content);
	}

	@Override
	protected TextEncoding getEncoding() {
		return TextEncoding.UTF_8;
	}
}
