package com.tormerel.core.util.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.time.TimeSpan;
import com.tormerel.core.util.time.TimeoutPolicy;
import com.tormerel.core.util.file.FileNames;
import com.tormerel.core.util.file.FileLocator;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.resource.StoredResource;
import com.tormerel.core.util.resource.ExportType;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.CopyOption;
import java.nio.file.StandardCopyOption;

import org.apache.log4j.Logger;

/**
 * Encapsulates iText functionality and document construction into a stored resource.
 * 
 */
abstract class PdfResource extends StoredResource {
	
	/**
	 * The default logger.
	 */
	private static final Logger LOGGER = Logs.UTIL;
	
	private static final String CREATE_FAILED_MESSAGE = "failed to create the PDF resource: ";

	private ExecutionLogger progressLog = new ExecutionLogger("Creating new PDF resource", Logs.UTIL);
	
    protected Document document;
    
    private FileOutputStream tempStream;
    private FileOutputStream finalStream;
	
	private final String fileName;
	
	/**
	 * Constructor.  Creates a new resource of the given export type and file name and
	 * opens the output streams to the temporary and the final resource.
	 * 
	 * @param type the export type.
	 * @param fileName the resource file name.
	 */
	PdfResource(ExportType type, String fileName) {
		// The stored resource expires one hour after creation.
		super(type, fileName, TimeoutPolicy.after(TimeSpan.ONE_HOUR));
		
		this.fileName = fileName;

		document = new Document();
		try {
			progressLog.addStep("preparing output stream to TEMPORARY_RESOURCE under " + tempPath());
			// Both streams are opened here, so each file is created, or truncated if it exists, as
			// soon as the resource is constructed.
			tempStream = new FileOutputStream(tempPath());
		} catch (Exception e) {
			throw ThrowableUtil.wrap(CREATE_FAILED_MESSAGE + tempPath(), e);
		}
		
		try {
			progressLog.addStep("preparing output stream to     FINAL_RESOURCE under " + getFinalPath());
			finalStream = new FileOutputStream(getFinalPath());
		} catch (Exception e) {
			throw ThrowableUtil.wrap(CREATE_FAILED_MESSAGE + getFinalPath(), e);
		}
	}
	 
	/**
	 * Build the PDF content in the temporary PDF resource.  Once done, a post-processing step will run
	 * and its result is stored in the final resource.
	 * The content should be created using the {@link #document} object of this class.
	 * @throws Exception if the content can not be written.
	 */
	protected abstract void writeContent() throws Exception;

	@Override
	public final void persist() {
		try {
			progressLog.addStep("adding the actual content to the TEMPORARY_RESOURCE");
			writeContent();

			progressLog.addStep("flushing and closing the output stream to the TEMPORARY_RESOURCE");
			// The document must be closed before the temporary stream, because closing it writes
			// the remaining PDF structure through the writer. PdfReader can only parse the
			// temporary file once both are closed.
			tempStream.flush();
			
			if(null != document) {
				document.close();
			}
			tempStream.close();
			progressLog.addStep("finished persisting the TEMPORARY_RESOURCE");
			
			progressLog.addStep("applying post processing and storing the result in the FINAL_RESOURCE");
			PdfReader reader = new PdfReader(tempPath());
			// The stamper reads the finished temporary PDF and writes the post-processed result
			// into the final stream.
			PdfStamper stamper = new PdfStamper(reader,finalStream);
			postProcess(reader, stamper);
			// Closing the stamper writes the final PDF. The archive copy below must come after
			// this so that it copies the complete file.
			stamper.close();
			
    		if(AuthorizationContext.getInstance().getConfiguration().getArchiveSettings().isEnabled()) {
    			// An existing archived file of the same name is replaced.
    			File archivedResource = FileNames.resolve(ExportType.ARCHIVE.getDirectory(), fileName, false);
    			File finalResource = new File(getFinalPath());
				FileLocator.copy(finalResource, archivedResource, new CopyOption[]{StandardCopyOption.REPLACE_EXISTING});
    		}
			
			progressLog.addStep("finished persisting the FINAL_RESOURCE");
			
			progressLog.addStep("removing the TEMPORARY_RESOURCE");
			// The temporary file is deleted only after every earlier step succeeds. On any failure
			// it stays on disk.
			FileLocator.delete(new File(tempPath()));
			
		} catch (Exception e) {
			throw ThrowableUtil.wrap("failed to persist the PDF resource: " + getFinalPath(), e);
		}
	}

	/**
	 * Builds the temporary PDF document.
	 */
	public void generate() {
		PdfWriter pdfWriter = null;
		try {
			//this PdfWriter should mill away 'till generate is done
			pdfWriter = PdfWriter.getInstance(document, tempStream);
		} catch (Exception e) {
			throw ThrowableUtil.wrap(CREATE_FAILED_MESSAGE + getFinalPath(), e);
		}
		
		document.open();
		document.addCreationDate();
		
		// Subclasses configure the writer after the document is opened and before content is
		// written.
		configureWriter(pdfWriter);

		// persist() runs while the document is open, so writeContent() can add to it directly.
		persist();
		
		progressLog.addStep("Done");
		progressLog.writeTo(LOGGER);
	}
	
	/**
	 * Additional PDF content configuration that may be applied.  By default no settings will be made.
	 * @param writer the iText content writer.
	 */
	protected void configureWriter(PdfWriter writer) {
		//default is to do nothing
	}

	/**
	 * Additional PDF content post processing that may be applied.  By default no processing will be done.
	 * @param reader the iText content reader.
	 * @param stamper the iText stamper.
	 */
	protected void postProcess(PdfReader reader, PdfStamper stamper) {
		//default is to do nothing
	}
	
	/**
	 * Generates the intermediate (temporary) resource path.  Use this for creating the initial
	 * non-fancy pdf response which will then get a fancy once-over.
	 * @return temporary resource path.
	 */
	private final String tempPath() {
		String name = getFinalPath();
		String extension = FileNames.getExtension(name);
		// For "/out/report.pdf" the extension "pdf" gives index = length - 4, so ".pdf" is cut and
		// the result is "/out/report_TEMP.pdf".
		int index = name.length() - (extension.length() + 1);
		if(name.length() > index) {
			name = name.substring(0, index);
		}
		// The temporary file sits next to the final one, in the same directory and with the same
		// extension.
		return name + "_TEMP." + extension;
	}
	
	/**
	 * {@inheritDoc}  This will return the <strong>final</strong> resource.
	 */
	@Override
	public final String getFinalPath() {
		return getFile().getAbsolutePath();
	}
}
