/*
 * Produces the METADATA_Client bean that holds the project's metadata link, or null when no link
 * should be shown. The configured base URL text is treated in one of two ways. A UUID is sent
 * as-is for lookup through a CSW connection; any other text is parsed as a URL and re-serialized.
 * A UUID with no CSW connection info is logged as a warning and dropped.
 */
package com.tormerel.functions.controller.clientconfig;

import com.tormerel.comm.beans.wocomm_cs.METADATA_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.util.StringUtil;

class MetadataBuilder extends BaseHandler {

    public MetadataBuilder(ControllerContext authorization) {
        super(authorization);
    }

    public METADATA_Client buildMetadata() {
        // Without a metadata bundle, or without text for it, no metadata entry is produced at all.
        if (this.getMetadataBundle() == null) {
            return null;
        }
        String metadataUuid = TextUtil2.getText(this.getMetadataBundle());
        if (metadataUuid == null) {
            return null;
        }

        boolean show_metadata = true, baseurl_is_uuid = false;
        METADATA_Client clientMetadata = new METADATA_Client();

        // A UUID is only usable when the project can create a CSW METAINFO connection. Otherwise
        // show_metadata becomes false and the method returns null after logging the warning.
        if (StringUtil.isUuidFormat(metadataUuid)) {
            if (this.getAuthorization().getProject().createCswConnection(CswOperation.METAINFO) != null) {
                baseurl_is_uuid = true;
            } else {
                show_metadata = false;
                ThrowableUtil.logWarning(this.getAuthorization().getLogger(),
                        "a project (" + this.getAuthorization().getProject().getProjectId() + ") has UUID metainfo (" + metadataUuid + ") configured, but the configuration does not provide CSW connection info, the metainfo link will therefore not be added to the project",
                        null);
            }
        }

        if (show_metadata) {
            clientMetadata.setBaseurl_Is_Uuid(baseurl_is_uuid);

            if (baseurl_is_uuid)
                clientMetadata.setMetadata_Baseurl(metadataUuid);
            else {
                // Any text that is not UUID-shaped is treated as a URL and normalized through the
                // URL factory.
                clientMetadata.setMetadata_Baseurl(UrlFactory.INSTANCE.parseUrl(metadataUuid).toUrlString());
            }

            // Short info is optional and stays unset when the project has none.
            if (this.getAuthorization().getProject().getMetadataShortinfo() != null) {
                clientMetadata.setMetadata_Shortinfo(TextUtil2.getText(this.getAuthorization().getProject().getMetadataShortinfo()));
            }

            return clientMetadata;
        }

        return null;
    }

    private RESOURCE_BUNDLE getMetadataBundle() {
        return this.getAuthorization().getProject().getMetadataBaseurl();
    }

    @Override
    public AGui5Bean createResponse() {
        return this.buildMetadata();
    }
}
