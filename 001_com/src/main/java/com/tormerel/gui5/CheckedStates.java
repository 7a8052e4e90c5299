/*
 * Maps a nullable Boolean onto a three-state checked value: null gives DISABLED, true gives
 * ENABLED___ON and false gives ENABLED___OFF.
 */
package com.tormerel.gui5;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Checked_State;

public class CheckedStates {

    private CheckedStates() {
    }

    public static Enum_Gui5_Checked_State toCheckedState(Boolean check) {
        if (check == null) {
            return Enum_Gui5_Checked_State.DISABLED;
        } else {
            return check ? Enum_Gui5_Checked_State.ENABLED___ON : Enum_Gui5_Checked_State.ENABLED___OFF;
        }
    }

}
