/*
 * Static factory for the two status converters. The private constructor blocks instantiation, and
 * each call returns a new converter instance.
 */
package com.tormerel.core.connectivity.status;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Status;
import com.tormerel.comm.xml.AnyElement;

public class StatusConverters {
    private StatusConverters() {
    }

    public static StatusConverter<AnyElement> anyElementConverter() {
        return new AnyElementStatusConverter();
    }

    public static StatusConverter<Type_Gui5_Status> gui5StatusConverter() {
        return new Gui5StatusConverter();
    }
}
