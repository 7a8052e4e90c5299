/*
 * Writes a PDF to its output file in two passes: a subclass fills the document, then the finished
 * file is read back, stamped into a sibling temp file and copied over the original. generate must
 * be the entry point, because it binds the PdfWriter and opens the document before persist calls
 * writeContent. onWriterReady and onStamp are optional hooks for those two passes. When the
 * project archives print output, the stamped file is also copied to the archive folder.
 */
package com.tormerel.core.util.cache;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.StandardCopyOption;

import org.apache.log4j.Logger;

public abstract class PdfOutputResource extends OutputResource {
	private final String fileName;
	private static final Logger LOGGER = Logs.UTIL;
	
	private TimedAction progressLog;
	private FileOutputStream outputStream;
	protected Document document;

	PdfOutputResource(OutputFolder type, String fileName) {
		// The timeout passed is the current time plus 3600000 ms, an instant one hour after
		// construction.
		super(type, fileName, System.currentTimeMillis() + 3600000L);
		this.fileName = fileName;

		this.progressLog = new TimedAction("Creating new PDF resource", Logs.UTIL);
		
		try {
			this.document = new Document();
			// Opening the stream here creates or truncates the target file as soon as the object
			// exists.
			this.outputStream = new FileOutputStream(getAbsolutePath2());
		} catch (Exception ex) {
			throw ThrowableUtil.create("failed to create the PDF resource: " + getAbsolutePath2(), ex);
		}
	}

	/**
	 * Adds the actual content to the document.
	 */
	protected abstract void writeContent() throws Exception;

	/**
	 * Called once the PDF writer has been created. Subclasses may override this method to adjust the writer.
	 */
	protected void onWriterReady(PdfWriter writer) {

	}

	protected void onStamp(PdfReader reader, PdfStamper stamper) {
		// Default behavior is nothing.
	}

	/**
	 * Persists the PDF in the target location.
	 */
	@Override
	protected final void persist() {

		try {
			this.progressLog.addStep("persisting PDF resource, outputfolder: " + getType() + ", filename: " + getFile().getName());
			this.progressLog.addStep("adding the actual content to the document");
			this.writeContent();

			this.progressLog.addStep("flushing output stream");
			this.outputStream.flush();

			// Closing the document finishes the PDF, so it must come before the stream close and
			// the PdfReader below, which needs a complete file.
			if (this.document != null) {
				this.document.close();
			}

			this.outputStream.close();

			String tempPath = getTempPath();

			// Stamp
			PdfReader reader = new PdfReader(getAbsolutePath2());
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(tempPath));

			onStamp(reader, stamper);
			stamper.close();
			
			// The final file always holds the stamper's output, even when onStamp changes nothing.
			FileOps.copyFile(new File(tempPath), new File(getAbsolutePath2()), StandardCopyOption.REPLACE_EXISTING);
			// Keep a copy in the archive folder if archiving is enabled
			if (ProjectSession.getCurrent().getProject().getOutputServices().isArchivePrintOutput()) {
				
				// The archive copy keeps the plain fileName, so a later file with the same name
				// replaces it.
				File file = FileUtil.resolveFile(OutputFolder.ARCHIVE.getDirectory(), this.fileName, false);
				FileOps.copyFile(new File(tempPath), file, StandardCopyOption.REPLACE_EXISTING);
				
			}
			
			FileOps.deleteResourceQuietly(new File(tempPath));
			
			this.progressLog.addStep("written");
		} catch (Exception ex) {
			throw ThrowableUtil.create("failed to persist the PDF resource: " + getAbsolutePath2(), ex);
		}
	}

	/**
	 * Creates the PDF document and persists it.
	 */
	public void generate() {

		PdfWriter instance;
		try {
			instance = PdfWriter.getInstance(this.document, this.outputStream);
		} catch (Exception ex) {
			throw ThrowableUtil.create("failed to create the PDF resource: " + getAbsolutePath2(), ex);
		}

		this.document.open();
		this.document.addCreationDate();

		onWriterReady(instance);

		persist();

		this.progressLog.addStep("Done");
		// The log is reported only after persist returns; on failure the wrapped exception
		// propagates without this report.
		this.progressLog.reportTo(LOGGER);
	}

	private final String getTempPath() {
		String path = getAbsolutePath2();
		String ext = FileUtil.getExtension(path);
		// For "/out/a.pdf" the extension is "pdf", pos is 10 - 4 = 6, and the result is
		// "/out/a_TEMP.pdf".
		int pos = path.length() - (ext.length() + 1);
		if (path.length() > pos) {
			path = path.substring(0, pos);
		}

		return path + "_TEMP." + ext;
	}
}
