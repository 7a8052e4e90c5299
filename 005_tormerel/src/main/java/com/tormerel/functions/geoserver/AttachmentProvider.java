package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.ATTACHMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Attachment_File_Info;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.FeatureIdentifier;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.LayerIdentifier;

import java.util.List;

/**
 * Interface for objects that provide attachment file information.
 */
public interface AttachmentProvider
{
    /**
     * Return a collection of attached file information for a feature.
     *
     * @param layerIdentifier The layer-identifier for which to return file information.
     * @param fid             The feature-identifier for which to return file information.
     * @return A collection of file information.
     */
    List<Attachment_File_Info> listAttachments(LayerIdentifier layerIdentifier, FeatureIdentifier fid);

    /**
     * Retrieve the file contents for the feature and file name given as parameters.
     *
     * @param layerIdentifier The layer-identifier for which to return file information.
     * @param fid             The feature-identifier for which to return file information.
     * @param filename        The name of the file to resolve.
     * @return The file contents.
     */
    ATTACHMENT_Client getAttachment(LayerIdentifier layerIdentifier, FeatureIdentifier fid, String filename);
}
