/*
 * Unmarshals a configuration XmlFile with a given JAXB unmarshaller, reading it as UTF-8 text
 * through the SAX source built by the base class. Before parsing, the file's first three bytes are
 * compared with ContentDecoder.PREFIX. On a match, the rest of the file is buffered in memory and
 * parsed without those bytes; otherwise the file is opened again and parsed from its start. A
 * trace line records each unmarshalled file and whether a schema was set.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.config.file.XmlFile;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.codec.ContentDecoder;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.xml.sax.InputSource;

public class FileUnmarshalSource extends XmlUnmarshaller
{
    private final XmlFile file;

    public FileUnmarshalSource(final JAXBContext ctx, final XmlFile file)
    {
        super(ctx);
        this.file = file;
    }

    @Override
    public void unmarshalContent(Unmarshaller unmarshaller) throws JAXBException
    {
        // All three readers are closed in reverse order when parsing ends or fails. I/O failures
        // are wrapped with the file's name.
        try (InputStream is = openUnmarshalStream();
             InputStreamReader isr = new InputStreamReader(is, CharacterSet.UTF_8.getName());
             BufferedReader br = new BufferedReader(isr))
        {
            unmarshaller.unmarshal(createSource(new InputSource(br)));
            logUnmarshalled(unmarshaller);
        } catch (final UnsupportedEncodingException uee)
        {
            throw ThrowableUtil.wrap(uee);
        } catch (final IOException e)
        {
            throw ThrowableUtil.wrap("Failed to read the configuration file " + this.file, e);
        }
    }

    private InputStream openUnmarshalStream() throws IOException
    {
        try (InputStream is = file.openStream(); ByteArrayOutputStream baos = new ByteArrayOutputStream())
        {
            byte[] b = new byte[3];
            // Only three bytes are consumed here. In the matching case the loop below goes on from
            // the fourth byte, so the prefix never reaches the parser.
            is.read(b);
            boolean zip = true;
            for (int i = 0; i < b.length; i++)
            {
                if (b[i] != ContentDecoder.PREFIX[i])
                    zip = false;
            }
            if (zip)
            {
                byte[] buffer = new byte[65535];
                int len;
                while ((len = is.read(buffer)) != -1)
                {
                    baos.write(buffer, 0, len);
                }
                return new ByteArrayInputStream(baos.toByteArray());
            } else
            {
                // A second stream is opened because the first one has already consumed the bytes
                // that were just checked.
                return this.file.openStream();
            }
        }
    }

    private void logUnmarshalled(final Unmarshaller unmarshaller)
    {
        if (Logs.XML.isTraceEnabled())
        {
            final StringBuilder sb = new StringBuilder("XML File ").append(this.file).append(" unmarshalled");
            if (unmarshaller.getSchema() == null)
                sb.append(" without validation");
            Logs.XML.trace(sb.toString());
        }
    }
}
