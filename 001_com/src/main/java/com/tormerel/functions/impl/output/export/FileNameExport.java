/*
 * Sets the export request's file name from a configured caption/value field and adds the request
 * format as the extension. A disabled TitleField uses its own value text with placeholders
 * replaced. An enabled one takes the matching dynamic field value sent by the client, or the
 * title's resolved text when printing a feature. If the raw name contains the timestamp token in
 * any letter case, its last occurrence is replaced by the current local time in the configured
 * pattern. Otherwise the name is sanitized, and a blank name falls back to a generated one.
 */
package com.tormerel.functions.impl.output.export;

import com.tormerel.comm.beans.wocomm_cs.DYNFIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.request.ExportRequest;
import com.tormerel.functions.impl.print.elements.CaptionValueField;
import com.tormerel.functions.impl.print.elements.TitleField;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Determines the file name of the exported content.
 */
public class FileNameExport implements ExportStep {
	private static final String TIMESTAMP_TOKEN = "<timestamp>";
	private final CaptionValueField fileNameField;
	private final DYNFIELDS_Client dynFields;
	private final Subaction_List subaction;
	private final String timestampPattern;

	public FileNameExport(final CaptionValueField fileNametitleField, final DYNFIELDS_Client dynFields, final Subaction_List subaction, final String timestampPattern) {
		this.fileNameField = fileNametitleField;
		this.dynFields = dynFields;
		this.subaction = subaction;
		this.timestampPattern = timestampPattern;
	}

	@Override
	public void export(final ExportRequest request, final Resolution resolution) {
		// The requested name is passed in here and is used only when a generic name must be
		// generated.
		final String rawFileName = resolveFileName(request.getRequestedName());
		final String usedFileName;
		if (StringUtils.isNotBlank(rawFileName)) {
			// The token match ignores case, so a name like Map_<TIMESTAMP> qualifies.
			if (rawFileName.toLowerCase().contains(TIMESTAMP_TOKEN.toLowerCase())) {
				usedFileName = applyTimestamp(rawFileName, request.getFormat());
			} else {
				// Plain names are sanitized and get a dot plus the format. The timestamp branch
				// instead uses appendExtension and skips sanitizing.
				usedFileName = FileOps.sanitizeFileName(rawFileName) + "." + request.getFormat();
			}
		} else {
			// Blank names, including the empty string from resolveDynField, get a generated name.
			usedFileName = FileOps.generateFileName(null, null, request.getFormat());
		}
		request.setFileName(usedFileName);
	}

	private String applyTimestamp(final String rawFileName, final String format) {
		final String CASE_INS_TOKEN = TIMESTAMP_TOKEN.toLowerCase();

		// Only the last token occurrence is replaced. For example, a<timestamp>b<Timestamp>c
		// splits into prefix a<timestamp>b and postfix c, with the formatted time between them.
		final String prefix = rawFileName.substring(0, rawFileName.toLowerCase().lastIndexOf(CASE_INS_TOKEN));
		final String postfix = rawFileName.substring(rawFileName.toLowerCase().lastIndexOf(CASE_INS_TOKEN) + CASE_INS_TOKEN.length());
		// The pattern is parsed on every call, and an invalid pattern throws
		// IllegalArgumentException here.
		final String timeStamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern(timestampPattern));
		final String fullName = prefix + timeStamp + postfix;

		return FileOps.appendExtension(fullName, format);
	}

	private String resolveFileName(final String format) {
		final String fileName;
		// The two TitleField branches differ only by the enabled state. Any other value field type
		// logs a warning and gets a generated name.
		if (fileNameField.getValueField() instanceof TitleField && !fileNameField.isEnabled()) {
			fileName = ((TitleField) fileNameField.getValueField()).replacePlaceholders(fileNameField.getValueText(null));
		} else if (fileNameField.getValueField() instanceof TitleField && fileNameField.isEnabled()) {
			fileName = resolveDynField((TitleField) fileNameField.getValueField());
		} else {
			Logs.CONTROLLER.warn("Unexpected fileNameField Type! ValueField is: " + fileNameField.getValueField() + System.lineSeparator() + "A generic Unique name will be created.");
			fileName = FileOps.generateFileName(null, null, format);
		}
		return fileName;
	}

	private String resolveDynField(final TitleField titleField) {
		// A feature print resolves the title text directly and ignores the client's dynamic
		// fields.
		if (subaction == Subaction_List.GET___PRINT___FEATURE) {
			return titleField.resolveText(null);
		}
		if (dynFields != null) {
			final List<DYNFIELD_Client> dynfields = dynFields.getDYNFIELDS();
			for (final DYNFIELD_Client dynfield : dynfields) {
				final String dynfieldId = dynfield.getDynfield_Id();
				// The first dynamic field whose id equals this field's name supplies the value.
				if (dynfieldId.equals(fileNameField.getName())) {
					return titleField.replacePlaceholders(dynfield.getDynfield_Value());
				}
			}
		}
		// With no match or no dynamic fields, the empty result makes export fall back to a
		// generated name.
		return "";
	}
}
