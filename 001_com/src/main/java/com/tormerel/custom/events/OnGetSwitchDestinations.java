package com.tormerel.custom.events;

import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATIONS_Client;

/**
 * Called with the switch destinations before they are sent to the client; the extension may
 * change them.
 */
public interface OnGetSwitchDestinations {
  /**
   * @param switchDestinations_Client The switch destinations of the current user and project.
   */
  public void onGetSwitchDestinations(SWITCH_DESTINATIONS_Client switchDestinations_Client);
}
