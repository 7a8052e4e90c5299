/*
 * Package-private kinds of service tree node, each carrying a two-letter code.
 */
package com.tormerel.functions.impl.toc.nodes;

enum NodeKind {

    SERVICE( "SV" ),
    SERVICE_GROUP( "SG"),
    SERVICE_LAYER_GROUP( "LG" ),
    SERVICE_LAYER( "LY" );

    private final String code;

    NodeKind( String code ) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
