/*
 * Declares access to the attachments of a feature addressed by layer id and numeric id: listing
 * their file infos, or fetching one attachment by name.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.ATTACHMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Attachment_File_Info;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;

import java.util.List;

public interface AttachmentService {

	List<Attachment_File_Info> listAttachments(LayerId layerId, NumericIdentifier id);

	ATTACHMENT_Client getAttachment(LayerId layerId, NumericIdentifier id, String name);

}
