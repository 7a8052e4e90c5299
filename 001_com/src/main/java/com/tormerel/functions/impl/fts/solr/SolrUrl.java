/*
 * Keys for the three FTS-Index addresses that FtsSettings.getUrl resolves.
 */
package com.tormerel.functions.impl.fts.solr;

public enum SolrUrl {

    WEB_ADMIN_URL,
    CORE_URL,
    ROOT_URL

}
