/*
 * Builds a multipart/form-data request body that uploads file contents to a URL, together with
 * extra form fields. The constructor fixes a boundary string, keeps the extra parameters and adds
 * a Content-Type header carrying that boundary. getPostBody then writes one part per file content,
 * a part named f holding the PJSON format value, one part per extra parameter, and the closing
 * delimiter. Only POST produces a body; other methods send none.
 */
package com.tormerel.functions.geoserver.agsrest.base;

import static java.lang.String.format;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.json.ParameterizedRequest;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.util.EHttpRequestHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * This class provides a framework to upload multi-part contents in form of a byte array over http.
 * It allows to add additional parameters.
 *
 */
public class MultiPartUploadOperation extends ParameterizedRequest
{
    /**
     * The boundary is built from the current time in hex; for example, 255 milliseconds would give
     * "----WOff". It is fixed per instance, so the header and every delimiter in the body use the
     * same string.
     */
    private final String boundary =  "----WO" + Long.toHexString(System.currentTimeMillis());
    public static final String CRLF = "\r\n";

    //the request method of this operation
    private RequestMethod requestMethod = RequestMethod.POST;

    //this content will be subsequently sent to the geoserver
    private final List<ACommREST.IMultiPartContent> multiPartContents;

    //this parameters will be passed in the body form
    private final List<Parameter2> extraParameters = new ArrayList<Parameter2>();

    /**
     * Constructor.
     *
     * @param url
     * @param requestMethod
     * @param params
     * @param httpHeaderParameters
     * @param multiPartContents
     */
    public MultiPartUploadOperation(final Url url,
        final RequestMethod requestMethod,
        final List<Parameter2> params,
        final Collection<HttpHeaderParameter> httpHeaderParameters,
        final List<ACommREST.IMultiPartContent> multiPartContents)
    {
        super(
            url
        );

        this.requestMethod = requestMethod;
        this.multiPartContents = multiPartContents;

        // A null or empty parameter list leaves the extra parameters empty, so only the f part
        // follows the files.
        if (CollectionUtils.isNotEmpty(params))
        {
            extraParameters.addAll(params);
        }


        addHttpHeaderParametersIgnoreIfExists(httpHeaderParameters);


        // The header must carry exactly the boundary that getPostBody writes as the part
        // delimiter.
        addHttpHeaderParameterIgnoreIfExists(
            HttpHeaderParameter.create(
                EHttpRequestHeader.CONTENT_TYPE,
                String.format("multipart/form-data; boundary=%s",
                              boundary)
            )
        );
    }

    public String getBoundary()
    {
        return boundary;
    }

    @Override
    public RequestMethod getRequestMethod()
    {
        return requestMethod;
    }

    @Override
    protected List<Parameter2> getParameters()
    {
        return extraParameters;
    }

    @Override
    public ConnectionConfig getConnectionConfig()
    {
        return ConnectionConfig.of(
            ConnectorType.CONNECTOR_JSON,
            ConnectionTimeout.INTERNAL_MEDIUM
        );
    }

    @Override
    public ByteSource getPostBody()
    {
        // Any method other than POST gets null and therefore no body.
        if (getRequestMethod() == RequestMethod.POST)
        {
            try(final ByteArrayOutputStream out = new ByteArrayOutputStream())
            {
                if (multiPartContents != null)
                {
                    for (final ACommREST.IMultiPartContent content : multiPartContents)
                    {
                        // Every part after the first is preceded by a CRLF, which ends the
                        // previous part's content before the next delimiter.
                        if (out.size() > 0)
                        {
                            out.write(CRLF.getBytes());
                        }
                        out.write((format("--%s", boundary) + CRLF).getBytes());


                        // Only file contents get headers and bytes. Any other kind is logged as a
                        // warning, and its part stays empty after the delimiter already written.
                        if (content instanceof ACommREST.MultiPartFileContent)
                        {
                            writeFileContent(out, (ACommREST.MultiPartFileContent) content);
                        }
                        else
                        {
                            ThrowableUtil.logWarning(
                                    RestLogger.getLogger(),
                                    format("unsupported multi-part content of type '%s' found, will be skipped",
                                            content.getClass().getName()),
                                null);
                        }
                    }

                    // Ends the last file part's content with a CRLF before the parameter section
                    // begins.
                    if (multiPartContents.size() > 0)
                    {
                        out.write(CRLF.getBytes());
                    }
                }

                //start a new boundary for the parameters
                out.write((format("--%s", boundary) + CRLF).getBytes());
                // The f field is always written with the PJSON request format, even when there are
                // no files or parameters.
                out.write(String.format("Content-Disposition: form-data; name=\"f\"%s", CRLF).getBytes());
                out.write(CRLF.getBytes());
                out.write(Enum_Request_Format.PJSON.value().getBytes());

                // Parameter names and values are encoded as UTF-8, while the fixed header text
                // uses the platform default charset through getBytes().
                for (final Parameter2 param : getParameters())
                {
                    out.write(CRLF.getBytes());
                    out.write((format("--%s", boundary) + CRLF).getBytes());
                    out.write(String.format("Content-Disposition: form-data; name=\"").getBytes());
                    out.write(param.getName().getBytes(TextEncoding.UTF_8.getCharsetName()));
                    out.write(("\"" + CRLF).getBytes());
                    out.write(CRLF.getBytes());
                    out.write(param.getValue().getBytes(TextEncoding.UTF_8.getCharsetName()));
                }

                out.write(CRLF.getBytes());
                // The trailing -- marks the end of the multipart body. With one file and a
                // parameter a=1, the order is: delimiter, file headers, blank line, bytes, CRLF,
                // delimiter, the f part with PJSON, CRLF, delimiter, the a part with 1, CRLF,
                // closing delimiter.
                out.write((format("--%s--", boundary) + CRLF).getBytes());

                // The returned source reads the stream after try-with-resources has closed it.
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still yields the
                // full body.
                return new ByteSource()
                {
                    @Override
                    public byte[] getBytes()
                    {
                        return out.toByteArray();
                    }
                };
            }
            catch(final IOException ioEx)
            {
                // The IOException is wrapped in an unchecked exception that names the target URL.
                throw ThrowableUtil.create(
                    format("unable to generate multi-part content for operation '%s'",
                           getUrlWorker().getUrl()),
                    ioEx
                );
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Will write a file content into the stream.
     *
     * @param out
     * @param content
     * @throws IOException
     */
    private static void writeFileContent(final ByteArrayOutputStream out, final ACommREST.MultiPartFileContent content) throws IOException
    {
        // Writes the part header: Content-Disposition with name and filename, then a Content-Type
        // line chosen by content kind, a blank line and the raw bytes. The caller writes the CRLF
        // that ends the part.
        out.write(
            (format(
                "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"%s",
                            content.getName(),
                            content.getFileName(),
                            CRLF)
                       ).getBytes()
        );

        // Binary files get their content type plus a binary transfer encoding, and text files get
        // their content type with charset=UTF-8. Any other file content gets no Content-Type line.
        if (content instanceof ACommREST.MultiPartBinaryFileContent)
        {
            out.write((format("Content-Type: %s%s", content.getContentType(), CRLF)).getBytes());
            out.write(("Content-Transfer-Encoding: binary" + CRLF).getBytes());
        }
        else if (content instanceof ACommREST.MultiPartTextFileContent)
        {
            out.write(format("Content-Type: %s; charset=UTF-8%s",
                              content.getContentType(),
                              CRLF
                    
                ).getBytes());
        }


        out.write(CRLF.getBytes());
        out.write(content.getContent());
        out.flush();
    }
}
