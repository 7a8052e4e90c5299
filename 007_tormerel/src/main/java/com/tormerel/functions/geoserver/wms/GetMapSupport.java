/*
 * Holds the GetMap endpoint URL of a WMS service and the advertised image formats that map to a
 * known EImageFormat, and picks the format to request. The constructor drops MIME types it does
 * not recognise.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public abstract class GetMapSupport {

	private final String serviceUrl;
	private final Set<EImageFormat> supportedFormats;

	public GetMapSupport(BaseWmsService<?, ?> serviceCtx, String fromResource, List<String> imageFormats) {

		if (Objects.isVoid(fromResource)) {
			serviceUrl = serviceCtx.getOrigin().getServerUrl();
			ThrowableUtil.warn(Logs.GEOSERVER, "WARN :: empty resource URL for WMS GetMap request, using server URL instead (" + serviceUrl + ")", null);
		} else {
			serviceUrl = fromResource;
		}

		supportedFormats = new HashSet<>();
		for (String imageFormat : imageFormats) {
			EImageFormat imgFormat = EImageFormat.fromMimetype(imageFormat);
			if (imgFormat != null) {
				supportedFormats.add(imgFormat);
			}
		}
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	/**
	 * Returns the desired format if it is offered. Otherwise it returns the first offered of PNG,
	 * PNG8, PNG24, PNG32 and JPEG, in that order: desired PNG24 with only PNG8 and JPEG offered
	 * gives PNG8. Failing those, it takes any offered format, and it throws if none is offered.
	 */
	public EImageFormat negotiateFormat(EImageFormat desired) {
		if (supportedFormats.contains(desired)) {
			return desired;
		}

		// if no suitable format could be found, fallback to other formats ordered by preference
		if (supportedFormats.contains(EImageFormat.PNG))    return EImageFormat.PNG;
		if (supportedFormats.contains(EImageFormat.PNG8))   return EImageFormat.PNG8;
		if (supportedFormats.contains(EImageFormat.PNG24))  return EImageFormat.PNG24;
		if (supportedFormats.contains(EImageFormat.PNG32))  return EImageFormat.PNG32;
		if (supportedFormats.contains(EImageFormat.JPEG))   return EImageFormat.JPEG;

		// just return the first, better than nothing...
		if (CollectionUtils.isNotEmpty(supportedFormats)) {
			// HashSet iteration order is unspecified, so which format is returned here is
			// arbitrary.
			return supportedFormats.iterator().next();
		}

		throw ThrowableUtil.unchecked("no image formats available", (Throwable) null);
	}
}
