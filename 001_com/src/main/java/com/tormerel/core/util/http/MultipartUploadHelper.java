/*
 * Validates a multipart upload and copies its first file item into the request bean's multipart
 * part. parseUpload parses the servlet request with a disk-based item factory, drops form fields
 * for license uploads, and rejects an empty first item. It then checks that item's size against a
 * limit chosen by the bean's concrete type, and records the first allowed MIME type that matches
 * both the declared type or name and the bytes. Quota checking must run before matching, because
 * for edit uploads it appends the edit field's allowed types to the bean's list. Every failure
 * inside the parse block is rethrown wrapped with the parse failure message.
 */
package com.tormerel.core.util.http;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_UPLOADED_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.Request_Multipart;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_EDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOTAGGEDIMAGES_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_LICENSE_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.MimeType;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.util.ByteUtil;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.ArrayUtils;

public class MultipartUploadHelper {

	/**
	 * Compared in checkUploadQuota against the upload size in whole kilobytes.
	 */
	private static final int	LICENSE_UPLOAD_LIMIT_KB	= 10;
	/**
	 * Used as a kilobyte count by geoprocessingUploadLimit, so it stands for 1,048,576 KB, i.e. 1
	 * GiB.
	 */
	private static final int	MEGABYTE				= 1024 * 1024;
	private static final int	KILOBYTE				= 1024;

	private MultipartUploadHelper() {
	}

	@SuppressWarnings("unchecked")
	public static void parseUpload(IHttpRequestWrapper req, REQ_Client client) {
		HttpServletRequest request = req.getServletRequest();
		// A request that is not multipart is rejected before the bean is touched.
		if (!ServletFileUpload.isMultipartContent(request)) {
			throw new UncheckedException("did not find expected multipart content in request", null, CLIENT_ERROR_CODE.NOT_MULTIPART);
		}
		Request_Multipart reqMultipart = client.getREQUEST_MULTIPART();
		try {
			// Create a factory for disk-based file items
			DiskFileItemFactory fileItemFactory = new DiskFileItemFactory();

			// Create a new file upload handler
			ServletFileUpload upload = new ServletFileUpload(fileItemFactory);

			// Parse the request
			List<FileItem> items = asFileItems(upload.parseRequest(request));
			// Must run before the first item is taken; otherwise, for license uploads, a form
			// field preceding the file would be treated as the file.
			removeFormFields(reqMultipart, items.iterator());
			if (!CollectionUtils.isEmpty(items)) {
				// Only the first remaining item is used; any further items are ignored.
				FileItem fileItem = items.get(0);
				// A zero-byte item is reported with the same NOT_MULTIPART code as a request that
				// is not multipart at all.
				if (fileItem.getSize() == 0) {
					throw new UncheckedException("did not find expected multipart content in request", null, CLIENT_ERROR_CODE.NOT_MULTIPART);
				}
				// Must come before attachMatchingFile: for UPLOAD_EDIT_Client the limit lookup
				// also adds the edit field's allowed MIME types, which matching then iterates
				// over.
				checkUploadQuota(reqMultipart, fileItem);
				attachMatchingFile(fileItem, reqMultipart);
			} else {
				throw ThrowableUtil.create("invalid count of file items in request (found: " + items.size() + ", expected: 1)", null);
			}
		} catch (Exception e) {
			// Also catches the UncheckedExceptions thrown above, so quota and MIME errors reach
			// the caller as the cause of this wrapper.
			throw ThrowableUtil.create("failed to parse the multipart data", e);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<FileItem> asFileItems(Object u) {
		// Unchecked cast of the untyped list returned by parseRequest.
		return (List<FileItem>) u;
	}

	private static void checkUploadQuota(Request_Multipart reqMultipart, FileItem fileItem) {
		// Shifting by 10 truncates to whole kilobytes: 11,263 bytes gives 10 and passes a 10 KB
		// limit, while 11,264 bytes gives 11 and fails.
		int sizeKb = (int) (fileItem.getSize() >> 10);
		int maxKb = maxUploadSize(reqMultipart);
		if (sizeKb > maxKb) {
			throw new UncheckedException("Maximum upload quota (" + maxKb + " kb) exceeded, " + sizeKb + " were uploaded.", null, CLIENT_ERROR_CODE.UPLOAD_QUOTA_EXCEEDED,
					maxKb);
		}
	}

	private static void removeFormFields(Request_Multipart reqMultipart, Iterator<FileItem> items) {
		// Ignore possible form fields
		if (reqMultipart instanceof UPLOAD_LICENSE_Client) {
			while (items.hasNext()) {
				FileItem fileItem = items.next();
				if (fileItem.isFormField()) {
					// Iterator.remove deletes from the parsed list itself, which parseUpload reads
					// afterwards.
					items.remove();
				}
			}
		}
	}

	private static void attachMatchingFile(FileItem fileItem, Request_Multipart reqMultipart) {
		String fileContentType = fileItem.getContentType();
		// The first allowed type, in list order, that passes both checks is recorded, and later
		// entries are not examined.
		for (Upload_Mime_List mime : reqMultipart.getALLOWED_MIMES()) {
			MimeType mt = MimeType.fromUpload(mime);
			if (mt.matchesMime(fileContentType, fileItem.getName())) {
				byte[] content = fileItem.get();
				// the content itself must match the mime type as well, not only the declared type
				if (mt.matches(content)) {
					reqMultipart.setFile_Name(decodeFileName(fileItem));
					reqMultipart.setFile_Mime(mime);
					reqMultipart.setFile_Content(content);
					return;
				}
			}
		}
		// Reached only when no allowed type matched both the declared type and the content; it
		// always throws.
		throwInvalidMimeType(reqMultipart, fileContentType);
	}

	private static String decodeFileName(FileItem fileItem) {
		// only try to decode if string has a valid UTF-8 encoding, else will be returned unchanged
		String fileName = fileItem.getName();
		if (TextUtil.guessCharset(fileName, ByteUtil.ETextByteRetrieval.BYTES_DEFAULT) == TextEncoding.UTF_8){
			fileName = TextUtil.decodeUtf8Ex(fileName, ByteUtil.ETextByteRetrieval.BYTES_DEFAULT);
		}
		return fileName;
	}

	@SuppressWarnings("unchecked")
	private static void throwInvalidMimeType(Request_Multipart reqMultipart, String fileContentType) {
		// Collects each allowed entry's MIME type strings for the error message.
		List<String> allowedMimes = reqMultipart.getALLOWED_MIMES().stream().map(m -> ArrayUtils.toString(MimeType.fromUpload(m).getMimeTypes())).collect(Collectors.toList());
		// Geodata uploads get their own error code; every other type falls through to the generic
		// INVALID_MIME_TYPE.
		if(reqMultipart instanceof UPLOAD_GEODATA_Client) {
			throw new UncheckedException(
			"the uploaded content (" + fileContentType + ") did not match any of the allowed file types (" + allowedMimes.toString()
					+ ") for that operation or the content of the file has not been recognized.", null, CLIENT_ERROR_CODE.INVALID_MIME_TYPE_UPLOAD_GEODATA, fileContentType);
		}
		throw new UncheckedException(
				"the uploaded content (" + fileContentType + ") did not match any of the allowed file types (" + allowedMimes.toString()
						+ ") for that operation or the content of the file has not been recognized", null, CLIENT_ERROR_CODE.INVALID_MIME_TYPE, fileContentType);
	}

	/**
	 * Returns the limit for the bean's concrete type; the first matching instanceof wins, and a
	 * type not listed here makes the whole upload fail.
	 */
	private static int maxUploadSize(Request_Multipart reqMultipart) {
		if (reqMultipart instanceof UPLOAD_EDIT_Client) {
			return editUploadLimit(reqMultipart);
		}
		if (reqMultipart instanceof UPLOAD_GEODATA_Client) {
			return geodataUploadLimit();
		}
		if (reqMultipart instanceof UPLOAD_GEOPROCESSING_Client) {
			return geoprocessingUploadLimit();
		}
		if (reqMultipart instanceof UPLOAD_GEOTAGGEDIMAGES_Client) {
			return geotaggedImagesUploadLimit();
		}
		if (reqMultipart instanceof UPLOAD_LICENSE_Client) {
			return licenseUploadLimit();
		}
		if (reqMultipart instanceof EDIT_GET_UPLOADED_GEOMETRY_Client) {
			return geometryUploadLimit();
		}
		throw ThrowableUtil.create("unhandled type of Request_Multipart (" + reqMultipart.getClass() + ") failed to evaluate maxUploadSize", null);
	}

	private static int geometryUploadLimit() {
		// 2048 KB, i.e. 2 MiB.
		return 2048;
	}

	private static int licenseUploadLimit() {
		return LICENSE_UPLOAD_LIMIT_KB;
	}

	private static int geotaggedImagesUploadLimit() {
		// Project quotas are read from the project of the current ProjectSession.
		return ProjectSession.getCurrent().getProject().getUploadImageQuota();
	}

	private static int geoprocessingUploadLimit() {
		return MEGABYTE;
	}

	private static int geodataUploadLimit() {
		return ProjectSession.getCurrent().getProject().getUploadQuota();
	}

	/**
	 * Looks up the edit layer by layer id and the field by key name, appends the field's allowed
	 * MIME types to the bean and returns the field's configured upload quota; a missing layer or
	 * field throws.
	 */
	private static int editUploadLimit(Request_Multipart reqMultipart) {
		UPLOAD_EDIT_Client uploadEdit = (UPLOAD_EDIT_Client) reqMultipart;
		EditLayer layer = EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(uploadEdit.getLayerid()));
		if (layer != null) {
			EditInputField field = layer.getEditFieldByName(uploadEdit.getKeyname());
			if (field != null) {
				List<Upload_Mime_List> lookup = field.getComparator();
				// attachMatchingFile, which runs afterwards, relies on this side effect.
				reqMultipart.getALLOWED_MIMES().addAll(lookup);
				return field.getConfig().getFILE_UPLOAD().getQuota().intValue();
			} else
				throw ThrowableUtil.create("failed to get editField for specified keyname (" + uploadEdit.getKeyname() + ")", null);
		} else {
			throw ThrowableUtil.create("failed to get userLayerEdit for specified layerid (" + uploadEdit.getLayerid() + ")", null);
		}
	}
}
