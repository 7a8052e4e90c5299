package com.tormerel.functions.impl.geooffice.online.client;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeService;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeServiceImpl;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.soap.AuszugsTypenStatus;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDB;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilAuszugRes;
import com.tormerel.functions.impl.geooffice.agda.soap.Ordner;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.OptionalLong;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The functions of the GeoOffice Online (AGDA) service that the REST API offers: folders, saving,
 * estimating, buying, extracting and deleting objects (orders). Each call goes as a SOAP request to
 * the service and account of its {@link GeoOfficeOnlineContext}; transport failures surface as
 * RemoteException, failure statuses of the service as GeoOfficeException.
 * <p>
 * Buying is left to the service: an object is bought only by {@link #purchaseObject}, and what an
 * extract holds before (a preview) or after the purchase is decided by the service.
 */
public class GeoOfficeOnlineFunctionService {

	/**
	 * Calls without their own class here (folders, land register objects, deleting, estimating,
	 * extracts) go through this service.
	 */
	private final GeoOfficeService service;

	public GeoOfficeOnlineFunctionService() {
		// Uses GeoOfficeServiceImpl; the other constructor takes any GeoOfficeService.
		this(new GeoOfficeServiceImpl());
	}

	public GeoOfficeOnlineFunctionService(final GeoOfficeService service) {
		this.service = service;
	}

	/**
	 * @return the folders of the account, without the top-level folder
	 */
	public List<Ordner> listFolders(final GeoOfficeOnlineContext context) throws RemoteException {
		return service.listFolders(context.toServiceConfig());
	}

	/**
	 * @return the number of the new folder; 0 when the account has a folder of that name already
	 */
	public long createFolder(final GeoOfficeOnlineContext context, final String folderName) throws RemoteException {
		// A blank name throws before any request is sent.
		if (StringUtils.isBlank(folderName)) {
			throw ThrowableUtil.create("No name of the GeoOffice Online folder given");
		}
		// One config for both requests, so the folders are listed and created for the same
		// account.
		final ServiceConfig config = context.toServiceConfig();
		for (final Ordner folder : service.listFolders(config)) {
			// Names are compared trimmed and ignoring case, e.g. " Plans " matches "plans"; then 0
			// is returned and nothing is created.
			if (folder.getOrdnername() != null && folder.getOrdnername().trim().equalsIgnoreCase(folderName.trim())) {
				return 0L;
			}
		}
		// The name goes to the service as given, untrimmed.
		return service.createFolder(config, folderName);
	}

	/**
	 * Saves (does not buy) an object of a BEV GDB product for parcels.
	 *
	 * @param products the product code (see ProductType)
	 * @param targetProjection the projection code (see ProjectionFactory)
	 * @return the number of the new object
	 */
	public long createObject(final GeoOfficeOnlineContext context, final String objectName, final Long folderId,
			final ObjectParameters parameters, final long products, final long targetProjection) throws RemoteException {
		// A null folder or incomplete parameters throw before any request is sent.
		return new StoreGstObjectCall(context.toServiceConfig(), objectName, toFolderNumber(folderId),
				parameters.toCadastralReference(), products, targetProjection).execute();
	}

	/**
	 * Saves (does not buy) a land register (Grundbuch, EZ) object for parcels.
	 *
	 * @return the number of the new object
	 */
	public long createObject(final GeoOfficeOnlineContext context, final String objectName, final Long folderId,
			final ObjectParameters parameters) throws RemoteException {
		return service.createObject(context.toServiceConfig(), objectName, toFolderNumber(folderId), parameters.toCadastralReference());
	}

	/**
	 * @return whether the service deleted the object
	 */
	public boolean deleteObject(final GeoOfficeOnlineContext context, final long objectId) throws RemoteException {
		return service.deleteObject(context.toServiceConfig(), objectId);
	}

	/**
	 * @return the estimated costs of buying the object, in cents
	 */
	public long estimateCosts(final GeoOfficeOnlineContext context, final long objectId) throws RemoteException {
		return service.getObjectCostPreview(context.toServiceConfig(), objectId);
	}

	/**
	 * Buys the object: the service charges the account of the context.
	 *
	 * @return the object as the service reports it after the purchase
	 */
	public ObjektDB purchaseObject(final GeoOfficeOnlineContext context, final long objectId) throws RemoteException {
		// Not repeatable without cost: every call sends a new purchase for the object.
		return new FetchObjectCall(context.toServiceConfig(), objectId).execute();
	}

	/**
	 * Finds the service's extract type of a file format: the type named like the format (e.g. "PDF",
	 * "PDF ORIGINAL" for PDF_ORIGINAL), else the one type whose name holds the format as a word.
	 *
	 * @return the extract type; empty when the service offers none (or no unique one) for the format
	 */
	public OptionalLong findExtractType(final GeoOfficeOnlineContext context, final String formatName) throws RemoteException {
		final List<AuszugsTypenStatus> types = new ExtractTypesCall(context.toServiceConfig()).execute();
		// E.g. "pdf_original" becomes "PDF ORIGINAL".
		final String name = formatName.replace('_', ' ').trim().toUpperCase(Locale.ROOT);
		// The name must stand between the ends or characters that are neither letters nor digits:
		// "PDF" matches "PDF ORIGINAL" but not "PDFA". Quoting keeps regex characters in the name
		// literal.
		final Pattern word = Pattern.compile("(^|[^\\p{L}\\p{N}])" + Pattern.quote(name) + "($|[^\\p{L}\\p{N}])");
		final List<AuszugsTypenStatus> candidates = new ArrayList<>();
		for (final AuszugsTypenStatus type : types) {
			final String text = type.getSText() == null ? "" : type.getSText().trim().toUpperCase(Locale.ROOT);
			// An exact name wins at once, even when candidates were already collected.
			if (text.equals(name)) {
				return OptionalLong.of(type.getLParameter());
			}
			if (word.matcher(text).find()) {
				candidates.add(type);
			}
		}
		// Zero or several candidates give empty, e.g. "PDF" against "PDF A" and "PDF ORIGINAL".
		return candidates.size() == 1 ? OptionalLong.of(candidates.get(0).getLParameter()) : OptionalLong.empty();
	}

	/**
	 * @return the extract (document) of the object; null when the service does not know the object
	 */
	public ObjektDeatilAuszugRes getObjectExtract(final GeoOfficeOnlineContext context, final long objectId, final long extractType)
			throws RemoteException {
		return service.getObjectExtract(context.toServiceConfig(), objectId, extractType);
	}

	private static long toFolderNumber(final Long folderId) {
		// Null throws; any other number, 0 included, is passed to the service.
		if (folderId == null) {
			throw ThrowableUtil.create("No GeoOffice Online folder given");
		}
		return folderId.longValue();
	}
}
