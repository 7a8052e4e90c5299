/*
 * Adds extensions to an already rendered map output. AbstractOutputHandler.applyOverview calls
 * renderMap, and when the handler is an ExtensionSource that yields at least one extension, the
 * image behind the result URL is downloaded. Each extension is then applied to it in list order,
 * and the changed bytes are stored as a new output. A null return tells the caller to keep its
 * original result. Download failures, empty bodies and JSON error bodies end in exceptions instead
 * of being passed on as images.
 */
package com.tormerel.functions.controller.printing;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.naming.FileNameUtil;
import com.tormerel.core.util.naming.NameNormalizer;
import com.tormerel.core.util.storage.ExportOutputs;
import com.tormerel.core.util.storage.ImageResponseFactory;
import com.tormerel.core.util.storage.StorageType;
import com.tormerel.core.util.storage.model.StoredOutput;
import com.tormerel.core.util.CacheDuration;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.request.ImageRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageResponse;
import com.tormerel.core.util.net.response.ResponseContext;
import com.tormerel.core.util.net.response.UrlResponse;
import com.tormerel.core.util.net.urlcommunicator.UrlCommunicator;
import com.tormerel.functions.geoserver.agsrest.map.export.EpaperExportResult;
import com.tormerel.functions.geoserver.agsrest.map.export.ExportInput;
import com.tormerel.functions.geoserver.agsrest.render.AbstractMapRenderer;
import com.tormerel.functions.geoserver.model.OutputResult;
import com.tormerel.functions.impl.output.Output;
import com.tormerel.functions.impl.output.Template;
import com.tormerel.functions.impl.output.extension.Extension;
import com.tormerel.functions.impl.output.extension.ExtensionSource;
import com.tormerel.unit.IResolution;

import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

class MapImageRenderer<Q extends Request, T extends Template<?, ?>, D extends Output<?, ?, T, O>, O extends Enum<O>>
	extends AbstractMapRenderer<AbstractOutputHandler<Q, T, D>>
{
	/**
	 * Response types the communicator may return when fetching the image: an image response, or
	 * any other kind.
	 */
	static final AUrlResponse.RESPONSE_TYPE[] imageResponseTypes = {
		AUrlResponse.RESPONSE_TYPE.IMG,
		AUrlResponse.RESPONSE_TYPE.ANY
	};
	/**
	 * Caps both the body prefix checked for an error and the body text quoted in the exception
	 * message.
	 */
	private static final int MAX_ERROR_LENGTH = 500;

	protected MapImageRenderer(AbstractOutputHandler<Q, T, D> handler)
	{
		super(handler);
	}

	EpaperExportResult renderMap(Q request, IResolution resolution, D output, OutputResult<?> outputResult)
	{
		if (getHandler() instanceof ExtensionSource)
		{
			return renderOverlays(request, resolution, output, outputResult);
		}
		return null;
	}

	private EpaperExportResult renderOverlays(Q request, IResolution resolution, D output, OutputResult<?> outputResult)
	{
		List<Extension> extensions = ((ExtensionSource)getHandler()).createExtensions(request, output);

		if (CollectionUtils.isNotEmpty(extensions))
		{
			// The image is fetched only after extensions exist, so outputs without extensions
			// cause no extra download.
			byte[] image = fetchImageBytes(outputResult);
			ExportInput exportInput = new ExportInput(image, getHandler().getOutputName(request),
				normalizeName(outputResult.getUrl()));
			applyExtensions(resolution, extensions, exportInput);
			// Wraps the stored output so that applyOverview can use this result in place of the
			// original one.
			return new EpaperExportResult(ExportOutputs.wrap(storeOutput(exportInput, getFileName(exportInput))));
		}
		return null;
	}

	private static byte[] fetchImageBytes(OutputResult<?> outputResult)
	{
		ImageRequest imageRequest = new ImageRequest(outputResult.getUrl(), AUrlResponse.RESPONSE_TYPE.IMG);
		UrlCommunicator comm = ApplicationContext.current()
			.getInstance(UrlCommunicator.class);

		AUrlResponse response = comm.send(imageRequest, imageResponseTypes);
		return extractImageBytes(response, outputResult.getUrl());
	}

	/**
	 * A plain URL response is accepted only with status OK, a body, and no JSON error prefix; its
	 * text is converted to bytes with the platform default charset. A null response falls to the
	 * last branch, which reports a null type.
	 */
	static byte[] extractImageBytes(AUrlResponse response, String url)
	{
		if (response instanceof ImageResponse)
		{
			return ((ImageResponse)response).getBytes();
		}
		else if (response instanceof UrlResponse)
		{
			UrlResponse urlResponse = (UrlResponse)response;
			if (urlResponse.getResponseCode() != ResponseContext.OK)
			{
				throw ThrowableUtil.create(String.format(
					"failed to retrieve the output file (responseCode: %s) :: %s",
					urlResponse.getResponseCode(), url), (Throwable)null);
			}
			if (!urlResponse.hasContent())
			{
				throw ThrowableUtil.create(String.format(
					"the retrieved output file is empty :: %s", url), (Throwable)null);
			}
			if (isErrorResponse(urlResponse))
			{
				throw ThrowableUtil.create(String.format(
					"an error response was received instead of the output file :: %s :: %s", url,
					StringUtils.abbreviate(urlResponse.getBody(), MAX_ERROR_LENGTH)), (Throwable)null);
			}
			return urlResponse.getText()
				.getBytes();
		}
		else
		{
			throw ThrowableUtil.create(String.format(
				"unexpected response type (%s) while retrieving the output file :: %s",
				(response == null ? null : response.getResponseType()), url), (Throwable)null);
		}
	}

	/**
	 * Non-text or unknown MIME types are never treated as errors. For a text body such as {
	 * "error": 1 }, whitespace is removed within the first 500 characters, giving {"error":1},
	 * which starts with the error prefix.
	 */
	private static boolean isErrorResponse(UrlResponse urlResponse)
	{
		MimeType mimeType = urlResponse.getMimeType();
		if (mimeType == null || !mimeType.getCategory().isText())
		{
			return false;
		}
		String s = StringUtils.left(urlResponse.getBody(), MAX_ERROR_LENGTH);
		s = StringUtils.deleteWhitespace(s);
		return s != null && s.startsWith("{\"error\":");
	}

	private static void applyExtensions(IResolution resolution, List<Extension> extensions, ExportInput exportInput)
	{
		for (Extension extension : extensions)
		{
			extension.apply(exportInput, resolution);
		}
	}

	/**
	 * Lower-casing with Locale.ENGLISH keeps the result independent of the default locale before
	 * the name is normalized.
	 */
	private static String normalizeName(String name)
	{
		name = name.toLowerCase(Locale.ENGLISH);
		NameNormalizer normalizer = new NameNormalizer(name);
		name = normalizer.normalize();
		return name;
	}

	/**
	 * A blank name falls back to a name built from the input's file name.
	 */
	private static String getFileName(ExportInput exportInput)
	{
		return StringUtils.isNoneBlank(exportInput.getName())
			? exportInput.getName()
			: FileNameUtil.build(null, null, exportInput.getFileName());
	}

	/**
	 * Stores the bytes under the output storage type with a one-hour cache duration.
	 */
	private static StoredOutput storeOutput(ExportInput exportInput, String fileName)
	{
		return ImageResponseFactory.create(exportInput.getBytes(), StorageType.OUTPUT, fileName,
			CacheDuration.ONE_HOUR);
	}
}
