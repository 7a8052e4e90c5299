/*
 * JAXB model of a minimal HTML page: an html root whose head holds one stylesheet link and whose
 * body holds a fixed h2 header and a div with caller-supplied text. HtmlMessageBodyHandler
 * marshals it. setContent is the only mutator and returns this so calls can chain.
 */
package com.tormerel.rest.api.flexjs.html;

import com.tormerel.rest.api.flexjs.IResponseWrapper;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class defines a wrapper for the HTML document
 *
 */
@XmlRootElement(name = "html")
public class HtmlResponseWrapper implements IResponseWrapper {
    /** HTML document head */
    @XmlElement(name = "head", required = true)
    private final HtmlHead head;

    /** HTML document body */
    @XmlElement(name = "body", required = true)
    private final HtmlBody body = new HtmlBody();

    /**
     * head is set here and body by its initializer, so both required elements exist on every
     * instance.
     */
    public HtmlResponseWrapper() {
        head = new HtmlHead();
    }

    /**************************************
     * Sets the XML document body content *
     * @param newContent the content *
     **************************************/
    @Override
    public IResponseWrapper setContent(String newContent) {
        // Replaces earlier content; a null value leaves the div out, since JAXB skips null
        // non-nillable elements.
        body.setContent(newContent);
        return this;
    }

    /**
     * This class emulates an XML HTML document Head.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class HtmlHead {
        /** Link to the main css used by the document */
        @XmlElement(name = "link", required = true)
        public Link cssLink = new Link();

        /**
         * The href is relative, so the browser resolves it one level above the requested page's
         * path.
         */
        public HtmlHead() {
            cssLink.setRel("stylesheet");
            cssLink.setHref("../client_workspace/basicresources/weboffice_rest_services.css");
        }
    }

    /********************************************
     * This class emulates an XML Document Body *
     ********************************************/
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class HtmlBody {

        /** Text to use for header */
        @XmlElement(name = "h2", required = true)
        public String header = "WebOffice REST Services Directory";

        /** Body content */
        @XmlElement(name = "div", required = true)
        public String content;

        /**
         * JAXB needs a no-arg constructor on each bound class, even for marshalling only.
         */
        public HtmlBody() {
        }

        public void setContent(String newContent) {
            content = newContent;
        }

        /**********************************************************
         * {@inheritDoc} *
         * @see java.lang.Object#toString() *
         **********************************************************/
        @Override
        public String toString() {
            // Only content is listed; the fixed header is left out.
            ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
            builder.append("content", content);
            return builder.toString();
        }

    }

    @XmlRootElement(name = "link")
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class Link {
        /** Link relationship */
        @XmlAttribute
        protected String rel;
        /** Link hyperref */
        @XmlAttribute
        protected String href;

        /**
         * Kept for JAXB, which fails to build its context for a bound class without a no-arg
         * constructor.
         */
        public Link() {
        }

        public void setRel(String newRel) {
            rel = newRel;
        }

        public void setHref(String newHref) {
            href = newHref;
        }
    }

    /**********************************************************
     * {@inheritDoc} *
     * @see java.lang.Object#toString() *
     **********************************************************/
    @Override
    public String toString() {
        // Only body appears; head is left out.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("body", body);
        return builder.toString();
    }

}
