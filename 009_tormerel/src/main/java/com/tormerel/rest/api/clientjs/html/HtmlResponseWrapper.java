/*
 * JAXB model of a minimal HTML page: an html root holding a head with one stylesheet link and a
 * body with an h2 title and a div. Callers choose the title through the constructor and put the
 * page text into the div with setContent. HtmlMessageBodyHandler then marshals the result.
 */
package com.tormerel.rest.api.clientjs.html;

import com.tormerel.rest.api.clientjs.dto.ERestContextTypeDto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A wrapper for HTML output
 *
 */
@XmlRootElement(name = "html")
public class HtmlResponseWrapper implements IResponseWrapper
{

  @XmlElement(name = "head", required = true)
  private final HtmlHead head;

  @XmlElement(name = "body", required = true)
  private final HtmlBody body;

  /**
   * JAXB needs a no-argument constructor to bind the class. This one sets the generic directory
   * title.
   */
  public HtmlResponseWrapper()
  {
    this.body = new HtmlBody();
    this.head = new HtmlHead();
  }

  public HtmlResponseWrapper(ERestContextTypeDto contextType)
  {
    this.body = new HtmlBody(contextType);
    this.head = new HtmlHead();
  }

  /**
   * Any earlier content is replaced, and this is returned so calls can be chained.
   */
  @Override
  public IResponseWrapper setContent(String content)
  {
    this.body.setContent(content);
    return this;
  }

  @Override
  public String toString()
  {
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    // The head is left out of the output because it always holds the same stylesheet link.
    builder.append("body", body);

    return builder.toString();
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  private static class HtmlHead
  {
    @XmlElement(name = "link", required = true)
    public Link cssLink = new Link();

    public HtmlHead()
    {
      cssLink.setRel("stylesheet");
      // The browser resolves this relative href against the page URL, two levels above the
      // requested path.
      cssLink.setHref("../../client_workspace/basicresources/weboffice_rest_services.css");
    }
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  private static class HtmlBody
  {
    @XmlElement(name = "h2", required = true)
    public String header;

    /**
     * Content is a plain string. With the handler's escape handler, any markup in it is emitted
     * unescaped inside the div.
     */
    @XmlElement(name = "div", required = true)
    public String content;

    public HtmlBody()
    {
      this.header = "WebOffice REST Directory";
    }

    public HtmlBody(ERestContextTypeDto contextType)
    {
      // Example: a context type constant named X gives the title "WebOffice REST X Directory".
      this.header = "WebOffice REST " + contextType.name() + " Directory";
    }

    public void setContent(String content)
    {
      this.content = content;
    }

    @Override
    public String toString()
    {
      final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
      builder.append("content", content);

      return builder.toString();
    }
  }

  /**
   * A link element with rel and href attributes, used for the stylesheet
   *
   */
  @XmlRootElement(name = "link")
  @XmlAccessorType(XmlAccessType.FIELD)
  private static class Link
  {

    @XmlAttribute
    protected String rel;

    @XmlAttribute
    protected String href;

    public Link()
    {

    }

    public void setRel(String rel)
    {
      this.rel = rel;
    }

    public void setHref(String href)
    {
      this.href = href;
    }
  }
}
