/*
 * Base for map requests that fixes the target URL and the set of image formats a WMS service
 * offers, then picks one format per request. The URL falls back to the server URL setting when the
 * given one is void. MIME types that EImageFormat does not recognise are dropped.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSetting;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public abstract class MapRequestBase {

    private final String serviceUrl;
    private final Set<EImageFormat> imageFormats;

    public MapRequestBase(WmsService<?, ?> service, String optionalServiceUrl, List<String> mimeTypes) {

        if (!Objects.isVoid(optionalServiceUrl)) {
            serviceUrl = optionalServiceUrl;
        } else {
            serviceUrl = service.getCapability().getSetting(ServiceSetting.SERVICE_URL);
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                    "WARN :: empty resource URL for WMS GetMap request, using server URL instead (" + serviceUrl + ")",
                    null);
        }

        imageFormats = new HashSet<>();
        for (final String mimeType : mimeTypes) {
            final EImageFormat format = EImageFormat.fromMimetype(mimeType);
            if (format != null) {
                imageFormats.add(format);
            }
        }

    }

    public String getServiceUrl() {

        return serviceUrl;

    }

    /**
     * Order of choice: the preferred format if offered, then PNG, PNG8, PNG24, PNG32, JPEG, then
     * whichever offered format the set iterator yields first. Example: offered {JPEG, PNG8} with
     * preferred GIF returns PNG8. Throws when none of the offered MIME types was recognised.
     */
    public EImageFormat selectFormat(EImageFormat preferredFormat) {

        if (imageFormats.contains(preferredFormat)) {
            return preferredFormat;
        }
        if (imageFormats.contains(EImageFormat.PNG)) {
            return EImageFormat.PNG;
        }
        if (imageFormats.contains(EImageFormat.PNG8)) {
            return EImageFormat.PNG8;
        }
        if (imageFormats.contains(EImageFormat.PNG24)) {
            return EImageFormat.PNG24;
        }
        if (imageFormats.contains(EImageFormat.PNG32)) {
            return EImageFormat.PNG32;
        }
        if (imageFormats.contains(EImageFormat.JPEG)) {
            return EImageFormat.JPEG;
        }
        if (CollectionUtils.isNotEmpty(imageFormats)) {
            return imageFormats.iterator().next();
        }

        throw ThrowableUtil.create("no image formats available", null);

    }
}
