/*
 * A view for XML media that writes its finished string output to the response as UTF-8 bytes.
 */
package com.tormerel.core.modelandview;

import com.tormerel.core.util.TextEncoding;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class XmlView extends ABaseView
{

    public XmlView()
    {
        // Marks this view's output as XML for ABaseView.
        super(MediaType2.XML);
    }

    @Override
    protected void writeContent(final String output, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception
    {
        response.getOutputStream().write(output.getBytes(TextEncoding.UTF_8.getCharsetName()));
    }

}
