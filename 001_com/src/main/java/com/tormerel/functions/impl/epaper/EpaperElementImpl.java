/*
 * Adapts a LayoutElement to EpaperElement. It passes name, automatic, textfield, mapping and
 * length to the LayoutElement constructor and keeps the protocol field resolver it is given, which
 * getKind returns unchanged.
 */
package com.tormerel.functions.impl.epaper;

import com.tormerel.comm.beans.epaper.Element_Type;
import com.tormerel.functions.geoserver.agsrest.map.layout.elements.LayoutElement;
import com.tormerel.functions.impl.epaper.protocol.ProtocolFieldResolver;

public class EpaperElementImpl extends LayoutElement implements EpaperElement {
    
    private final ProtocolFieldResolver kind;
    
    public EpaperElementImpl(String name, String automatic, String textfield, Element_Type mapping, Long length, ProtocolFieldResolver kind) {
        super(name, automatic, textfield, mapping, length);
        this.kind = kind;
    }

    @Override
    public ProtocolFieldResolver getKind()
    {
        return this.kind;
    }
}
