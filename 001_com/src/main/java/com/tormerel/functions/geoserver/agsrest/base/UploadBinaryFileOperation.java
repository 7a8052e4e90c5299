package com.tormerel.functions.geoserver.agsrest.base;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommUploadBinaryFile;
import com.tormerel.comm.beans.esri.Type_Response_Upload;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;

/**
 * Implements an operation to upload binary file.
 *
 */
public class UploadBinaryFileOperation extends AuthRestOperation
{
    //provides the upload operation functionality
    private CommUploadBinaryFile uploadFile;

    //data to upload
    private final String fileName;
    /**
     * Kept as given; changes to the caller's array before the request is built are uploaded too.
     */
    private final byte[] content;

    //provides the rest response, can be queried for further details
    private Type_Response_Upload response;

    /**
     * Creates a new {@link UploadBinaryFileOperation}.
     *
     * @param connection
     * @param fileName
     * @param content
     */
    public UploadBinaryFileOperation(final TokenServiceConnection connection, final String fileName, final byte[] content)
    {
        super(connection);

        this.fileName = fileName;
        this.content = content;
    }

    @Override
    protected void resetCachedResult()
    {
        // Cleared so a retry creates a new upload request that carries a token.
        uploadFile = null;
    }

    //lazy initialization
    protected CommUploadBinaryFile getUploadFile()
    {
        if (uploadFile == null)
        {
            // The token is resolved when the request is first built, not on each execution.
            uploadFile = new CommUploadBinaryFile(
                    RestContext.getInstance(),
                (AEndpointEsriService) ((ArcGisService<?>) getService()).getConnectionType(),
                fileName,
                content,
                getTokenParam()
            );
        }

        return uploadFile;
    }

    @Override
    protected RestOperationKind getOperationType()
    {
        return RestOperationKind.UploadBinaryFile;
    }

    @Override
    protected void parseResponse()
    {
        // Reads the field directly, so it relies on createRest having built uploadFile before the
        // response is parsed.
        response = uploadFile.getResponseREST();
    }

    /**
     * Determines if the upload was successful.
     *
     * @return Determines if the upload was successful.
     */
    public boolean processResponse()
    {
        // A missing response counts as a failed upload.
        if (response != null)
        {
            return response.isSuccess();
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the itemId of the uploaded binary file.
     *
     * @return the itemId of the uploaded file. Or <code>null</code> if not available.
     */
    public String getItemId()
    {
        // Returns null when there is no response or the response has no item.
        if (response != null && response.getItem() != null)
        {
            return response.getItem().getItemID();
        }
        else
        {
            return null;
        }
    }

    @Override
    protected ACommREST createRest()
    {
        return getUploadFile();
    }
}
