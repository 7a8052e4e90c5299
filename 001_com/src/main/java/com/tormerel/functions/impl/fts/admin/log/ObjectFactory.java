package com.tormerel.functions.impl.fts.admin.log;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface in the
 * com.tormerel.functions.impl.fts.admin.log package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * com.tormerel.functions.impl.fts.admin.log
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FtsAdmin_Overview_FTS }
     *
     */
    public FtsAdmin_Overview_FTS createFtsAdmin_Overview_FTS() {
        // Returns a new, empty overview; its list is created on first access.
        return new FtsAdmin_Overview_FTS();
    }

    /**
     * Create an instance of {@link Subindex_FTS }
     *
     */
    public Subindex_FTS createSubindex_FTS() {
        // Returns an empty subindex; all its attributes start as null and are left out of the XML
        // until they are set.
        return new Subindex_FTS();
    }

}
