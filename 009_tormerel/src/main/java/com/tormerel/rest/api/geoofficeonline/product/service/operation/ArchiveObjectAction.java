package com.tormerel.rest.api.geoofficeonline.product.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineFunctionService;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.product.resource.ProductRequest;
import com.tormerel.rest.api.geoofficeonline.product.service.dto.GeoOfficeOnlineNamedObjectDto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Archives the file of an object (order) in a folder (a local or UNC path) under a file name: the
 * extract the service hands out, which is only a preview as long as the object is not purchased. A
 * file of that name in the folder is replaced.
 */
public class ArchiveObjectAction extends AObjectAction<GeoOfficeOnlineNamedObjectDto> {

	private final ProductRequest productRequest;

	public ArchiveObjectAction(final GeoOfficeOnlineFunctionService processingService, final ServiceCredentials serviceCredentials,
			final ProductRequest productRequest) {
		super(processingService, serviceCredentials);
		this.productRequest = productRequest;
	}

	/**
	 * @return the object and the name of the archived file; null when the service does not know the object
	 */
	@Override
	public GeoOfficeOnlineNamedObjectDto execute() {
		try (LogScope scope = new LogScope("Archiving GeoOffice Online object...", Logs.CONTROLLER)) {
			// The folder is checked before the download, so a blank or missing folder fails
			// without any call to the service.
			final Path folder = getFolder(productRequest.path);
			final DownloadableFile file = DownloadObjectAction.download(processingService, createContext(), productRequest.id, productRequest.format);
			// An unknown object or an empty extract writes no file.
			if (file == null) {
				return null;
			}
			// getFileName rejects names with folder parts, so the target lies directly in the
			// folder.
			final Path target = folder.resolve(getFileName(productRequest.name, file));
			try (InputStream content = file.getStream()) {
				// An existing file of that name is overwritten.
				Files.copy(content, target, StandardCopyOption.REPLACE_EXISTING);
			}
			// This is the name actually written, which may differ from the requested one by the
			// added extension.
			return new GeoOfficeOnlineNamedObjectDto(productRequest.id, target.getFileName().toString());
		} catch (RemoteException | UncheckedException ex) {
			if (Logs.CONTROLLER.isInfoEnabled()) {
				Logs.CONTROLLER.info("Cannot archive the GeoOffice Online object: " + ex);
			}
			throw ThrowableUtil.create("Cannot archive the GeoOffice Online object", ex);
		} catch (IOException ex) {
			if (Logs.CONTROLLER.isInfoEnabled()) {
				Logs.CONTROLLER.info("Cannot write the archive file of the GeoOffice Online object: " + ex);
			}
			throw ThrowableUtil.create("Cannot write the archive file of the GeoOffice Online object", ex);
		}
	}

	private static Path getFolder(final String path) {
		if (StringUtils.isBlank(path)) {
			throw ThrowableUtil.create("No archive folder given");
		}
		// Blanks around the path are trimmed before the path is built.
		final Path folder = Paths.get(path.trim());
		if (!Files.isDirectory(folder)) {
			throw ThrowableUtil.create("The archive folder " + folder + " does not exist");
		}
		return folder;
	}

	/**
	 * The given name (without folder parts) with the extension of the file format, or the name of
	 * the downloaded file when none is given.
	 */
	private static String getFileName(final String name, final DownloadableFile file) {
		// A blank name keeps the downloaded name, e.g. "4711.pdf".
		if (StringUtils.isBlank(name)) {
			return file.getFileName();
		}
		final String fileName = name.trim();
		if (StringUtils.containsAny(fileName, '/', '\\', ':') || ".".equals(fileName) || "..".equals(fileName)) {
			throw ThrowableUtil.create("The archive file name " + fileName + " is not a plain file name");
		}
		// The downloaded name always ends in the format's extension, so lastIndexOf finds a dot.
		final String extension = file.getFileName().substring(file.getFileName().lastIndexOf('.'));
		// The check ignores case: "Plan.PDF" stays as it is, "plan" becomes "plan.pdf", and
		// "plan.dxf" asked for as PDF becomes "plan.dxf.pdf".
		if (fileName.toLowerCase(Locale.ROOT).endsWith(extension)) {
			return fileName;
		}
		return fileName.concat(extension);
	}
}
