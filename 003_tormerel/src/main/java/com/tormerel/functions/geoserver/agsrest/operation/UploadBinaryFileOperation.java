/*
 * Uploads a named byte array to the service's endpoint through a lazily built comm request that
 * carries the session's token. reset drops only the comm request, so a token retry uploads the
 * same name and bytes again. Once processing completes, onComplete copies the REST response into a
 * field, and isSuccess and getItemId read it.
 */
package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.ACommRest;
import com.tormerel.comm.CommUploadBinaryFile;
import com.tormerel.comm.beans.esri.Type_Response_Upload;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.functions.geoserver.agsrest.RestService;
import com.tormerel.functions.geoserver.agsrest.endpoint.RestEndpoint;

public class UploadBinaryFileOperation extends RestOperationAuth {
    /**
     * Cached comm request; null until getUploadFile runs and again after reset.
     */
    private CommUploadBinaryFile uploadFile;
    /**
     * The file name and bytes outlive reset, so each rebuilt request uploads the same file.
     */
    private final String fileName;
    private final byte[] fileContent;
    /**
     * Null until onComplete runs, so the two getters below report failure and no item before that.
     */
    private Type_Response_Upload response;

    public UploadBinaryFileOperation(final RestService service, final String fileName, final byte[] fileContent) {
        super(service);
        this.fileName = fileName;
        this.fileContent = fileContent;
    }

    @Override
    protected void reset() {
        uploadFile = null;
    }

    protected CommUploadBinaryFile getUploadFile() {
        if (uploadFile == null) {
            uploadFile = new CommUploadBinaryFile(RequestContext.get(),
                (AEndpointEsriService) ((RestEndpoint) getEndpoint()).getEsriService(),
                fileName,
                fileContent,
                findToken());
        }
        return uploadFile;
    }

    @Override
    protected OperationType getType() {
        return OperationType.UploadBinaryFile;
    }

    @Override
    protected void onComplete() {
        // Reads the response from the cached request, which must have been built through
        // createRequest for this call to succeed.
        response = uploadFile.getResponseREST();
    }

    public boolean isSuccess() {
        // False both when no response has arrived and when the response reports failure.
        if (response != null) {
            return response.isSuccess();
        }
        return false;
    }

    public String getItemId() {
        // Null when there is no response or when the response holds no item.
        if (response != null && response.getItem() != null) {
            return response.getItem().getItemID();
        }
        return null;
    }

    @Override
    protected ACommRest createRequest() {
        return (ACommRest) getUploadFile();
    }
}
