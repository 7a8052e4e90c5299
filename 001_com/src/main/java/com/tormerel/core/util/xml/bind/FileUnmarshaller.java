/*
 * Unmarshals an XML file read from a StreamSource2 as UTF-8, removing a leading UTF-8 byte order
 * mark first. openStream checks the first three bytes. Without a mark it reopens the source from
 * the start; with one it buffers the rest of the file in memory. doUnmarshal wraps that stream in
 * a reader, unmarshals and traces the result, and turns I/O failures into unchecked exceptions
 * that name the file.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.StreamSource2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.ValidationEventCollector;
import com.tormerel.core.util.xml.XmlParserUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;

import org.apache.commons.io.output.ByteArrayOutputStream;

public class FileUnmarshaller extends AbstractUnmarshaller
{
    private final StreamSource2 configFile;

    public FileUnmarshaller(JAXBContext context, StreamSource2 configFile)
    {
        super(context);
        this.configFile = configFile;
    }

    @Override
    protected ValidationEventCollector getEventHandler()
    {
        return new ValidationEventCollector(isValidationEnabled());
    }

    @Override
    protected void doUnmarshal(Unmarshaller unmarshaller) throws JAXBException
    {
        // All three resources are closed after unmarshalling, whatever the outcome.
        try (InputStream in = openStream();
                InputStreamReader r = new InputStreamReader(in, TextEncoding.UTF_8.getCharsetName());
                BufferedReader br = new BufferedReader(r))
        {
            unmarshaller.unmarshal(new StreamSource(br));
            logUnmarshalled(unmarshaller);
        }
        catch (UnsupportedEncodingException ex)
        {
            throw ThrowableUtil.create(ex);
        }
        catch (IOException ex)
        {
            throw ThrowableUtil.create("Failed to read the configuration file " + this.configFile, ex);
        }
    }

    private InputStream openStream() throws IOException
    {
        // This probing stream is closed when the method returns, so the no-mark path has to hand
        // back a new stream.
        try (InputStream in = configFile.openStream())
        {
            try (final ByteArrayOutputStream baos = new ByteArrayOutputStream())
            {
                final byte[] bomCandidate = new byte[3];
                // The probe is compared with XmlParserUtil.UTF8_BOM byte by byte; any mismatch
                // means there is no mark.
                in.read(bomCandidate);
                boolean isBOM = true;
                for (int i = 0; i < bomCandidate.length; i++)
                {
                    if (bomCandidate[i] != XmlParserUtil.UTF8_BOM[i])
                    {
                        isBOM = false;
                    }
                }
                if (!isBOM)
                {
                    // A fresh stream from the beginning, so the first three bytes are not lost.
                    return configFile.openStream();
                }
                else
                {
                    // The probe has already consumed the three mark bytes, so copying the
                    // remainder yields the content without them.
                    byte[] buffer = new byte[65535];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                    {
                        baos.write(buffer, 0, read);
                    }
                    return new ByteArrayInputStream(baos.toByteArray());
                }
            }
        }
    }

    private void logUnmarshalled(Unmarshaller unmarshaller)
    {
        if (Logs.XML.isTraceEnabled())
        {
            StringBuilder sb = new StringBuilder("XML File ").append(this.configFile);
            sb.append(" unmarshalled");

            final Schema schema = unmarshaller.getSchema();
            // A null schema means the unmarshaller ran without validation.
            if (schema == null)
            {
                sb.append(" without validation");
            }
            Logs.XML.trace(sb.toString());
        }
    }
}
