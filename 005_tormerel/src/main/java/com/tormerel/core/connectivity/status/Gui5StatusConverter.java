/*
 * Builds the GUI 5 status bean from an error code and its parameters, in the same way the XML
 * converter builds its tree but with typed objects. The code key goes into a parametrized
 * description, and each parameter is added to its list as a string. The log level of the code is
 * mapped to the bean's WARN, ERROR or INFO level.
 */
package com.tormerel.core.connectivity.status;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Status_Level;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Parametrized_Description;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Status;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.text.CaptionTextUtil;

public class Gui5StatusConverter implements StatusConverter<Type_Gui5_Status> {

    @Override
    public Type_Gui5_Status build(ErrorCode code, Object[] parameters) {

        Type_Gui5_Status status = new Type_Gui5_Status();
        Type_Gui5_Parametrized_Description description = new Type_Gui5_Parametrized_Description();
        description.setCode(code.getKey());
        // For parameters {a bundle constant, 42, null} the list becomes [the constant's caption,
        // "42", "null"]. An empty array gives a description with no parameters, and a null array
        // makes the loop throw.
        for (Object po : parameters) {
            String value = null;
            if (po instanceof RESOURCE_BUNDLE) {
                value = CaptionTextUtil.getCaption((RESOURCE_BUNDLE) po);
            } else {
                value = String.valueOf(po);
            }

            description.getParameters()
                    .add(value);
        }

        status.setDescription(description);
        status.setLevel(toGuiLevel(code.getLevel()));
        return status;
    }

    @Override
    public Type_Gui5_Status createEmpty() {
        return new Type_Gui5_Status();
    }

    /**
     * Collapses log levels: ERROR and FATAL both give ERROR, WARN stays WARN, and any other level
     * falls to INFO. A null level throws NullPointerException from the switch.
     */
    protected static Enum_Gui5_Status_Level toGuiLevel(ELogLevel level) {
        switch (level) {
            case WARN:
                return Enum_Gui5_Status_Level.WARN;
            case ERROR:
            case FATAL:
                return Enum_Gui5_Status_Level.ERROR;
            default:
                return Enum_Gui5_Status_Level.INFO;
        }
    }
}
