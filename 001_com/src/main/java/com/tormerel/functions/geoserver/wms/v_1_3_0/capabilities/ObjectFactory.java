package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry of the WMS 1.3.0 capabilities: the root {@link WMS_Capabilities}, from which JAXB reaches
 * the other classes, and the elements that a {@link Layer} holds as {@link JAXBElement} rather than as
 * classes of their own (KeywordList and AuthorityURL).
 */
@XmlRegistry
public class ObjectFactory {

    private static final String NAMESPACE = "http://www.opengis.net/wms";

    private static final QName KEYWORD_LIST = new QName(NAMESPACE, "KeywordList");

    private static final QName AUTHORITY_URL = new QName(NAMESPACE, "AuthorityURL");

    public ObjectFactory() {
    }

    public WMS_Capabilities createWMS_Capabilities() {
        return new WMS_Capabilities();
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "KeywordList")
    public JAXBElement<KeywordList> createKeywordList(final KeywordList value) {
        return new JAXBElement<KeywordList>(KEYWORD_LIST, KeywordList.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "AuthorityURL")
    public JAXBElement<AuthorityURL> createAuthorityURL(final AuthorityURL value) {
        return new JAXBElement<AuthorityURL>(AUTHORITY_URL, AuthorityURL.class, null, value);
    }
}
