package com.tormerel.functions.impl.savestate.data;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory for the JAXB classes of this package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new instance of {@link Savestate_User_Mapping_STATE}.
     *
     * @return new instance
     */
    public Savestate_User_Mapping_STATE createSavestate_User_Mapping_STATE() {
        // Returns an empty object; its list is created only on the first getStates call.
        return new Savestate_User_Mapping_STATE();
    }

    /**
     * Create a new instance of {@link State_STATE}.
     *
     * @return new instance
     */
    public State_STATE createState_STATE() {
        return new State_STATE();
    }
}
