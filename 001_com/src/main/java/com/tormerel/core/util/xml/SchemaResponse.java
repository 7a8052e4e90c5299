/*
 * Parses an XSD schema from an input stream into an XSOM schema set and answers which child
 * elements a named element or type declares. The constructor runs a namespace-aware SAX parse
 * through a filter that feeds XSOM's handler, so prefix declarations in the stream are copied into
 * namespaceMap on the way. The entity resolver redirects schema lookups to locally known schema
 * files when it finds one. Parse problems are written as steps of the timed task instead of being
 * thrown. collectElements then walks the complex type's content model with a visitor, flattening
 * nested sequences and group references into a list of elements, and gives QName-typed elements a
 * namespace context backed by the recorded prefixes.
 */
package com.tormerel.core.util.xml;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.SchemaResource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.sun.xml.xsom.XSContentType;
import com.sun.xml.xsom.XSElementDecl;
import com.sun.xml.xsom.XSModelGroup;
import com.sun.xml.xsom.XSParticle;
import com.sun.xml.xsom.XSSchema;
import com.sun.xml.xsom.XSSchemaSet;
import com.sun.xml.xsom.XSSimpleType;
import com.sun.xml.xsom.XSTerm;
import com.sun.xml.xsom.XSType;
import com.sun.xml.xsom.parser.XSOMParser;
import com.sun.xml.xsom.visitor.XSContentTypeVisitor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLFilterImpl;

public class SchemaResponse extends AUrlResponse
{
    /**
     * Result of the parse; collectElements returns an empty list when this is null.
     */
    private final XSSchemaSet schemaSet;
    /**
     * Prefix to namespace URI pairs, filled only from prefix declarations in the top-level stream
     * as reported through the filter. A prefix declared twice keeps the last URI. The map itself,
     * not a copy, is shared with every PrefixNamespaceContext built by collectElements.
     */
    final Map<String, String> namespaceMap;

    public SchemaResponse(ResponseCode code, InputStream urlResponse) throws SAXException
    {
        super(code);
        // The TimedAction is closed when the block ends, after the parse and the result retrieval;
        // the input stream itself is not closed here.
        try (final TimedAction task = new TimedAction("XSD response :: parsing external entities", Logs.UTIL))
        {
            // construct the URL -> local resource mapping
            {
                namespaceMap = new HashMap<String, String>();
                task.step("XSD Parser initialization");
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                // Built from the same namespace-aware factory, so schemas that XSOM loads on its
                // own are parsed with the same configuration.
                XSOMParser parser = new XSOMParser(factory);
                final SaxErrorLogger errorLogger = new SaxErrorLogger(task);
                final NamespaceEntityResolver resolver = new NamespaceEntityResolver(task);
                // The error handler and resolver go both to the XSOM parser, for documents it
                // loads itself, and to the filter below, which reads the given stream.
                parser.setErrorHandler(errorLogger);
                parser.setEntityResolver(resolver);
                // A separate reader parses the given stream so that its events can be intercepted;
                // XSOM only receives them through getParserHandler.
                XMLReader reader = factory.newSAXParser().getXMLReader();
                XMLFilterImpl filter = new XMLFilterImpl(reader)
                {
                    @Override
                    public void startPrefixMapping(String prefix, String uri) throws SAXException
                    {
                        // Copies each prefix declaration into namespaceMap, then forwards the
                        // event unchanged to XSOM's handler.
                        resolver.startPrefixMapping(prefix, uri);
                        super.startPrefixMapping(prefix, uri);
                    }
                };
                // Links the filter to XSOM's handler, which builds the schema model; without this
                // XSOM would see none of the document.
                filter.setContentHandler(parser.getParserHandler());
                filter.setErrorHandler(errorLogger);
                filter.setEntityResolver(resolver);
                filter.parse(new InputSource(urlResponse));
                task.step("done.");
                // Read only after parse returns, once XSOM has seen the whole document.
                schemaSet = parser.getResult();
            }
        }
        catch (ParserConfigurationException | IOException e)
        {
            // Setup and I/O failures are rethrown as SAXException, the one checked exception the
            // constructor declares.
            throw new SAXException(e);
        }
    }

    @Override
    public RESPONSE_TYPE getResponseType()
    {
        return AUrlResponse.RESPONSE_TYPE.XSD;
    }

    /**
     * Collect the sequential elements in the response for the given element
     * declaration.
     *
     * @param typeName
     *            the type of the element for which to collect child particles
     * @return the child particles
     * @throws UncheckedException
     *             if there is no corresponding entry
     */
    public List<SchemaElement> collectElements(QName typeName)
    {
        String namespaceURI = typeName.getNamespaceURI();
        String localPart = typeName.getLocalPart();
        if (schemaSet == null)
        {
            return Collections.emptyList();
        }
        XSElementDecl e = schemaSet.getElementDecl(namespaceURI, localPart);
        XSType xsType;
        if (e != null)
        {
            xsType = e.getType();
        }
        else
        {
            // Sometimes the element name is not the same as the type name.
            xsType = schemaSet.getType(namespaceURI, localPart);
        }
        if (xsType == null)
        {
            // For some reason, we failed to find an element of the specified
            // name. The most likely cause is that we failed to locate the
            // correct schema file. Try to figure out if that's the problem.
            boolean foundSchema = false;
            for (XSSchema schema : schemaSet.getSchemas())
            {
                if (namespaceURI.equals((schema.getTargetNamespace())))
                {
                    foundSchema = true;
                    break;
                }
            }
            String name = typeName.toString();
            // Example: a name whose namespace no loaded schema targets gives "XSD Element not
            // found: {ns}local. The schema could not be resolved."; if a schema with that
            // namespace was loaded, only the first sentence appears.
            name = String.format("XSD Element not found: %s%s", name, foundSchema ? "" : ". The schema could not be resolved.");
            throw new UncheckedException(name, null, LOG_ERROR_CODE.XML_DEFINITION_NOT_FOUD);
        }
        ElementCollector visitor = new ElementCollector();
        // The visitor flattens sequences and group references; empty and simple content add
        // nothing, so the list may be empty.
        xsType.asComplexType().getContentType().visit(visitor);
        // Returns the visitor's own mutable list, in the order the content model lists its
        // elements.
        return visitor.particles;
    }

    /**
     * A visitor class for collecting element particles.
     *
     */
    private class ElementCollector implements XSContentTypeVisitor
    {
        /** The particles being collected */
        ArrayList<SchemaElement> particles = new ArrayList<SchemaElement>();

        @Override
        public void empty(XSContentType type)
        {
            // ignore
        }

        @Override
        public void simpleType(XSSimpleType type)
        {
            // ignore
        }

        /**
         * Only particle content contributes elements.
         */
        @Override
        public void particle(XSParticle particle)
        {
            collectParticle(particle);
        }

        /**
         * Collects the element particles represented by the given particle.
         *
         * @param particle
         *            the particle
         */
        private void collectParticle(XSParticle particle)
        {
            // Element terms are added with their occurrence bounds; group references are unwrapped
            // to their model group and inline groups are recursed into, so any nesting depth ends
            // up flat. Any other term, such as a wildcard, matches no branch and is skipped.
            XSTerm term = particle.getTerm();
            if (term.isElementDecl())
            {
                // A fresh range per element, filled only from this element's own particle.
                OccurrenceRange occurrence = new OccurrenceRange();
                occurrence.accumulate(particle);
                addElement(term.asElementDecl(), occurrence);
            }
            else if (term.isModelGroupDecl())
            {
                collectGroup(term.asModelGroupDecl().getModelGroup());
            }
            else if (term.isModelGroup())
            {
                collectGroup(term.asModelGroup());
            }
        }

        /**
         * Collects the elements in a model group.
         *
         * @param group
         *            the model group
         */
        private void collectGroup(XSModelGroup group)
        {
            // A choice group is logged as unsupported and skipped entirely, so none of its
            // alternatives appear in the result; other compositors have their children walked in
            // order.
            if (group.getCompositor() == XSModelGroup.Compositor.CHOICE)
            {
                new UncheckedException("XSD Choice not supported", null, LOG_ERROR_CODE.GML_DEFINITION_NOT_SUPPORTED).log();
                return;
            }
            XSParticle[] members = group.getChildren();
            for (XSParticle child : members)
            {
                collectParticle(child);
            }
        }

        /**
         * Adds an element to the list of particles.
         *
         * @param element
         *            the element
         * @param occurrence
         *            information about the number of occurrences of the element
         */
        private void addElement(XSElementDecl element, OccurrenceRange occurrence)
        {
            SchemaElement particle = new SchemaElement(element, occurrence);
            // Duplicates, as decided by SchemaElement's equals, are kept once, at their first
            // position.
            if (!particles.contains(particle))
            {
                particles.add(particle);
                // Only QName-typed elements get a namespace context, since their values carry
                // prefixes that must be resolved against namespaceMap.
                if (particle.getXsdType() == XsdType.xsd_QName)
                {
                    particle.setNamespaceContext(new PrefixNamespaceContext(namespaceMap));
                }
            }
        }
    }

    /**
     * DefaultHandler that resolves entity schema namespaces.
     */
    private class NamespaceEntityResolver extends DefaultHandler
    {
        private final TimedAction log;
        /**
         * Cache keyed by public ID. A null value means the lookup was done and found no local
         * file, so the key's presence, not its value, decides whether to look up again.
         */
        private final HashMap<String, String> resolvedEntities = new HashMap<String, String>();

        NamespaceEntityResolver(TimedAction log)
        {
            this.log = log;
        }

        @Override
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
        {
            // Without a public ID there is nothing to map, and the parser's default handling is
            // used.
            if (publicId != null)
            {
                String resolvedId = resolvedEntities.get(publicId);
                if (resolvedId == null && !resolvedEntities.containsKey(publicId))
                {
                    // Resolve the path to a known name space or a local
                    // schema resource.
                    File file = KnownNamespace.getSchemaFile(publicId);
                    if (file == null)
                    {
                        // Fallback: a cached schema resource for this ID, accepted only if its
                        // file exists.
                        file = SchemaResource.fileFor(publicId, null);
                        if (!file.exists())
                        {
                            file = null;
                        }
                    }
                    // A found local file is handed to the parser as a file URI string.
                    resolvedId = file == null ? null : file.toURI().toString();
                    resolvedEntities.put(publicId, resolvedId);
                    if (resolvedId == null)
                    {
                        // Each ID is logged once, on its first lookup, with either the original
                        // system ID or the local file.
                        log.step("Map the namespace '" + publicId + "' to '" + systemId + "'");
                    }
                    else
                    {
                        log.step("Map the namespace '" + publicId + "' to '" + resolvedId + "'");
                    }
                }
                // Substitutes only when a local file was found and differs from the system ID the
                // parser would load anyway. Example: an ID cached to file:/a.xsd, with a remote
                // systemId, returns an InputSource for file:/a.xsd.
                if (resolvedId != null && !resolvedId.equals(systemId))
                {
                    // use the locally resolved definition instead of the system ID
                    final InputSource entity = new InputSource(resolvedId);
                    return entity;
                }
            }
            // DefaultHandler returns null here, which lets the parser open the system ID itself.
            return super.resolveEntity(publicId, systemId);
        }

        @Override
        public void startPrefixMapping(String prefix, String uri)
        {
            // A null prefix or URI is skipped; a later declaration of the same prefix overwrites
            // the earlier URI.
            if (prefix != null && uri != null)
            {
                namespaceMap.put(prefix, uri);
            }
        }
    }

    /**
     * Access to namespace maps.
     */
    private class PrefixNamespaceContext implements NamespaceContext
    {
        /** Maps prefixes to namespace URIs */
        private final Map<String, String> namespaces;

        /**
         * Constructor.
         *
         * @param namespaces
         *            maps prefixes to namespace URIs
         */
        PrefixNamespaceContext(Map<String, String> namespaces)
        {
            // Null gives an empty private map; otherwise the given map is used directly, so later
            // additions to it are seen here.
            if (namespaces == null)
            {
                this.namespaces = new HashMap<String, String>();
            }
            else
            {
                this.namespaces = namespaces;
            }
        }

        @Override
        public String getNamespaceURI(String prefix)
        {
            // Unknown prefixes yield null.
            return namespaces.get(prefix);
        }

        @Override
        public String getPrefix(String namespaceURI)
        {
            // When several prefixes share one URI, which one is returned depends on the map's
            // iteration order.
            Iterator<String> prefixes = getPrefixes(namespaceURI);
            if (prefixes.hasNext())
            {
                return prefixes.next();
            }
            return null;
        }

        @Override
        public Iterator<String> getPrefixes(String namespaceURI)
        {
            // Linear scan over all prefixes, collecting each one whose URI equals the argument;
            // returns an empty iterator when none match.
            ArrayList<String> prefixes = new ArrayList<String>();
            Iterator<String> keys = namespaces.keySet().iterator();
            while (keys.hasNext())
            {
                String prefix = keys.next();
                if (namespaces.get(prefix).equals(namespaceURI))
                {
                    prefixes.add(prefix);
                }
            }
            return prefixes.iterator();
        }
    }

    /**
     * Catches SAX parsing errors.
     */
    private class SaxErrorLogger implements ErrorHandler
    {
        private final TimedAction log;

        SaxErrorLogger(TimedAction log)
        {
            this.log = log;
        }

        /**
         * None of the three callbacks throws, so even errors are only recorded and the parse goes
         * on as far as the parser allows.
         */
        @Override
        public void warning(SAXParseException e) throws SAXException
        {
            logParseError("warning", e);
        }

        @Override
        public void error(SAXParseException e) throws SAXException
        {
            logParseError("error", e);
        }

        @Override
        public void fatalError(SAXParseException e) throws SAXException
        {
            logParseError("fatal error", e);
        }

        private void logParseError(String errorMsg, SAXParseException e)
        {
            // The full exception goes to the XML log at debug level; only its message becomes a
            // step of the timed task.
            Logs.XML.debug(e);
            log.step("Parser " + errorMsg + ": " + e.getMessage());
        }
    }

    @Override
    public String toString()
    {
        // Adds no fields of its own; the output is only the superclass's string in multi-line
        // style.
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        return b.toString();
    }

}
