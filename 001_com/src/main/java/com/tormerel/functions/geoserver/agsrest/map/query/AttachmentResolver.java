/*
 * Gives access to a feature's attachments on a map service by calling the service's attachment
 * info endpoint through the map taken from the inherited REST context. listAttachments maps each
 * returned entry to a file info holding its id, content type, name and size. getAttachment makes
 * the same info request and picks the entry with the requested id. It then downloads that
 * attachment's bytes with the request's token, stores them as a temporary output file, and returns
 * that file's URL together with the copied attributes.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.esri.Type_Attachment_Info;
import com.tormerel.comm.beans.wocomm_cs.ATTACHMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Attachment_File_Info;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.BytesResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.net.parse.TokenDownloadRequest;
import com.tormerel.functions.geoserver.AttachmentService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.attachment.AttachmentInfoRequest;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class AttachmentResolver extends AbstractRestContext implements AttachmentService {

    /**
     * Private, so instances are created only through create.
     */
    private AttachmentResolver(TokenServiceConnection copy) {
        super(copy);
    }

    public static AttachmentService create(MapServiceRest mapServiceContext) {
        return new AttachmentResolver(mapServiceContext);
    }

    @Override
    public List<Attachment_File_Info> listAttachments(LayerId layerId, NumericIdentifier featureId) {
        AttachmentInfoRequest request = new AttachmentInfoRequest(getMap(), layerId, featureId);
        request.execute();
        // Keeps the order in which the service lists the attachments.
        return request.processResponse().stream().map(AttachmentResolver::toFileInfo).collect(Collectors.toList());
    }

    private static Attachment_File_Info toFileInfo(Type_Attachment_Info type_attachment_info) {
        Attachment_File_Info attachmentFileInfo = new Attachment_File_Info();
        copyAttributes(attachmentFileInfo, type_attachment_info);
        return attachmentFileInfo;
    }

    /**
     * Generic so the same copy serves both Attachment_File_Info and ATTACHMENT_Client, which must
     * therefore be a subtype of it.
     */
    private static <T extends Attachment_File_Info> void copyAttributes(T target, Type_Attachment_Info source) {
        target.setId(source.getId());
        target.setContentType(source.getContentType());
        target.setName(source.getName());
        target.setSize(source.getSize());
    }

    @Override
    public ATTACHMENT_Client getAttachment(LayerId layerId, NumericIdentifier featureId, String attachmentId) {
        AttachmentInfoRequest request = new AttachmentInfoRequest(getMap(), layerId, featureId);
        request.execute();
        // attachmentId must be a decimal integer string, or the BigInteger constructor throws
        // NumberFormatException. Because ids are compared numerically, "007" matches an entry with
        // id 7.
        BigInteger selectedId = new BigInteger(attachmentId);
        Optional<Type_Attachment_Info> findAny = request.processResponse().stream().filter(info -> info.getId().equals(selectedId)).findFirst();

        if (findAny.isPresent()) {
            Type_Attachment_Info found = findAny.get();
            // The download URL is built from the caller's original string, not from the parsed
            // number.
            String url = request.buildUrl(attachmentId);
            IToken token = request.getTokenParam();
            TokenDownloadRequest downloadRequest = new TokenDownloadRequest(url, token);
            // store the downloaded content as a temporary output file
            BytesResource bytesResource = OutputManager.createBytesFile(downloadRequest.executeDownload().getContent().getBytes(), OutputFolder.OUTPUT,
                    UUID.randomUUID() + "." + found.getName(), 900000L);
            // The stored file name is a random UUID, a dot and the attachment's name, so two
            // downloads of the same file do not overwrite each other.
            ATTACHMENT_Client result = new ATTACHMENT_Client();
            result.setDownload_Url(OutputManager.getUrl(bytesResource));
            copyAttributes(result, found);
            return result;
        }
        // Reached only when no info entry has the requested id.
        throw ThrowableUtil.create("No attachment found: layerId: " + layerId + " featureId: " + featureId + " attachmentId: " + attachmentId);
    }

}
