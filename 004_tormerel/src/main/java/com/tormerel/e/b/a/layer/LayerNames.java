/*
 * Builds names for uploaded text data. findUploadName takes the file name of the first entry whose
 * path ends in .txt, or "upload" if there is none, and sanitizes it. newTempName returns a new
 * random name on each call.
 */
package com.tormerel.e.b.a.layer;

import com.tormerel.b.export.OutputDataSource;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.f.transform.FileOperations;

import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

final class LayerNames {
	private static final Pattern DIGIT_START_PATTERN = Pattern.compile("^\\d");

	static String findUploadName(OutputDataSource dataSource,ISoeContext context) {
		for (UploadUtil item : (List<UploadUtil>) dataSource.getEntries())
			if (item.getPath().endsWith(".txt")) {
				return sanitizeName(item.getFileName());
			}
		return sanitizeName("upload");
		
    }

	private static String sanitizeName(String fileName) {
		// The .txt suffix is removed after character replacement. removeEnd leaves the text
		// unchanged if the result no longer ends in .txt.
		String uploadName = StringUtils.removeEnd(FileOperations.replaceNonAlphanumeric(fileName), ".txt");
		// Names starting with a digit get a leading underscore
		if (DIGIT_START_PATTERN.matcher(uploadName).find()) {
			uploadName = "_" + uploadName;
		}
		return uploadName;
	}
	static String newTempName() {
		// The random UUID makes each call's name distinct, so repeated builds do not reuse a layer
		// name.
		return "SynTemp" + "-" + UUID.randomUUID()
				.toString();
	}
}
