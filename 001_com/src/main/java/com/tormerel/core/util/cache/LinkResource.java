package com.tormerel.core.util.cache;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.file.FileOps;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.text.StringEscapeUtils;

/**
 * A web link kept as an output resource: a small HTML page in the output folder that leads to the
 * URL, titled with the link's description. It expires like the other outputs of the folder.
 */
public class LinkResource extends TextOutputResource {

	private final String url;
	private final String description;

	LinkResource(String url, String description) {
		super(OutputFolder.OUTPUT, FileOps.generateFileName(OutputFolder.OUTPUT.getPrefix(), null, "html"),
				System.currentTimeMillis() + OutputFolder.OUTPUT.getTimeoutMillis());
		this.url = url;
		this.description = description;
	}

	@Override
	protected void writeContent(Writer writer) throws IOException {
		// Escaped because the URL is placed inside attribute values; without a description the URL
		// is also used as the title.
		String href = StringEscapeUtils.escapeHtml4(url);
		String title = StringEscapeUtils.escapeHtml4(description == null ? url : description);
		writer.write("<!DOCTYPE html>" + NEWLINE);
		writer.write("<html><head><meta charset=\"UTF-8\"/>" + NEWLINE);
		// A refresh delay of 0 seconds sends the browser to the URL at once; the link in the body
		// serves clients that ignore the refresh.
		writer.write("<meta http-equiv=\"refresh\" content=\"0; url=" + href + "\"/>" + NEWLINE);
		writer.write("<title>" + title + "</title></head>" + NEWLINE);
		writer.write("<body><a href=\"" + href + "\">" + title + "</a></body></html>" + NEWLINE);
	}

	@Override
	protected TextEncoding getEncoding() {
		return TextEncoding.UTF_8;
	}
}
