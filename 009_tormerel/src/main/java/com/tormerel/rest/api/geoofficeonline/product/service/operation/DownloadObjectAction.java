package com.tormerel.rest.api.geoofficeonline.product.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilAuszugRes;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineContext;
import com.tormerel.functions.impl.geooffice.online.client.GeoOfficeOnlineFunctionService;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.product.resource.ObjectDownloadRequest;
import com.tormerel.rest.api.geoofficeonline.product.resource.ProductFormat;

import jakarta.ws.rs.NotSupportedException;

import java.rmi.RemoteException;
import java.util.OptionalLong;

/**
 * Downloads the file of an object (order) in a file format: the extract the service hands out, which
 * is only a preview as long as the object is not purchased.
 */
public class DownloadObjectAction extends AObjectAction<DownloadableFile> {

	private final ObjectDownloadRequest objectDownloadRequest;

	public DownloadObjectAction(final GeoOfficeOnlineFunctionService processingService, final ServiceCredentials serviceCredentials,
			final ObjectDownloadRequest objectDownloadRequest) {
		super(processingService, serviceCredentials);
		this.objectDownloadRequest = objectDownloadRequest;
	}

	/**
	 * @return the file; null when the service does not know the object
	 * @throws NotSupportedException if the service offers no extract in the file format
	 */
	@Override
	public DownloadableFile execute() {
		try (LogScope scope = new LogScope("Downloading GeoOffice Online object...", Logs.CONTROLLER)) {
			return download(processingService, createContext(), objectDownloadRequest.objectId, objectDownloadRequest.fileType);
		} catch (RemoteException | UncheckedException ex) {
			if (Logs.CONTROLLER.isInfoEnabled()) {
				Logs.CONTROLLER.info("Cannot download the GeoOffice Online object: " + ex);
			}
			throw ThrowableUtil.create("Cannot download the GeoOffice Online object", ex);
		}
	}

	/**
	 * ArchiveObjectAction calls this directly with its own context. It throws without wrapping, so
	 * each caller adds its own message.
	 */
	static DownloadableFile download(final GeoOfficeOnlineFunctionService processingService, final GeoOfficeOnlineContext context,
			final Long objectId, final ProductFormat format) throws RemoteException {
		// The object id is checked first, so a request with neither id nor file type reports the
		// missing id.
		final long id = requireObjectId(objectId);
		if (format == null) {
			throw new NotSupportedException("No file type given");
		}
		// The extract type is looked up by the enum constant name, e.g. "PDF_ORIGINAL", not by the
		// extension.
		final OptionalLong extractType = processingService.findExtractType(context, format.name());
		if (!extractType.isPresent()) {
			throw new NotSupportedException("The file type " + format + " is not offered by the GeoOffice Online service");
		}
		final ObjektDeatilAuszugRes extract = processingService.getObjectExtract(context, id, extractType.getAsLong());
		// No extract, or one without content, counts as an unknown object and gives null.
		if (extract == null || extract.getDokument() == null || extract.getDokument().length == 0) {
			return null;
		}
		// The file name is the object id plus the format's extension, e.g. 4711 and DXF give
		// "4711.dxf".
		return new DownloadableFile(id + getExtension(format), getMediaType(format), extract.getDokument());
	}

	static String getExtension(final ProductFormat format) {
		switch (format) {
			case DXF:
				return ".dxf";
			case XML:
				return ".xml";
			case ZIP:
				return ".zip";
			// PDF_ORIGINAL and any format not listed above are named and typed as PDF.
			case PDF:
			case PDF_ORIGINAL:
			default:
				return ".pdf";
		}
	}

	private static String getMediaType(final ProductFormat format) {
		switch (format) {
			case DXF:
				return "application/dxf";
			case XML:
				return "application/xml";
			case ZIP:
				return "application/zip";
			case PDF:
			case PDF_ORIGINAL:
			default:
				return "application/pdf";
		}
	}
}
