/*
 * Holds what a WMS GetMap request needs from the service's capabilities: the URL to send it to and
 * the set of image formats the server offers. The constructor picks the URL, falling back to the
 * endpoint's configured service URL with a warning, and turns MIME type strings into EImageFormat
 * values. selectImageFormat then chooses the format to request, preferring the caller's choice and
 * falling back to a fixed order.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.EndpointParam;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public abstract class AbstractWmsMapRequest {

    private final String serviceUrl;
    private final Set<EImageFormat> imageFormats;

    public AbstractWmsMapRequest(AbstractWmsService<?, ?> service, String serResUrl, List<String> supportedImageFormats) {
        if (!Objects.isVoid(serResUrl)) {
            serviceUrl = serResUrl;
        } else {
            serviceUrl = service.getEndpointConfig().get(EndpointParam.SERVICE_URL);
            ThrowableUtil.warn(Logs.GEOSERVER, "WARN :: empty resource URL for WMS GetMap request, using server URL instead (" + serviceUrl + ")", null);
        }

        // MIME types that fromMimetype cannot map give null and are skipped, so the set holds only
        // known formats, each once.
        imageFormats = new HashSet<>();
        for (String supportedImageFormat : supportedImageFormats) {
            EImageFormat imageFormat = EImageFormat.fromMimetype(supportedImageFormat);
            if (imageFormat != null) {
                imageFormats.add(imageFormat);
            }
        }
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Falls back in the order PNG, PNG8, PNG24, PNG32, JPEG, then any remaining format. With
     * {PNG8, JPEG} on offer and PNG24 requested it returns PNG8. A null request matches nothing
     * and takes the same fallback path.
     */
    public EImageFormat selectImageFormat(EImageFormat imageFormat) {
        if (imageFormats.contains(imageFormat)) {
            return imageFormat;
        }
        if (imageFormats.contains(EImageFormat.PNG)) {
            return EImageFormat.PNG;
        }
        if (imageFormats.contains(EImageFormat.PNG8)) {
            return EImageFormat.PNG8;
        }
        if (imageFormats.contains(EImageFormat.PNG24)) {
            return EImageFormat.PNG24;
        } else if (imageFormats.contains(EImageFormat.PNG32)) {
            return EImageFormat.PNG32;
        } else if (imageFormats.contains(EImageFormat.JPEG)) {
            return EImageFormat.JPEG;
        }
        if (CollectionUtils.isNotEmpty(imageFormats)) {
            // A HashSet fixes no order, so which format comes first here is not defined.
            return imageFormats.iterator().next();
        }
        throw ThrowableUtil.createException("no image formats available", null);
    }
}
