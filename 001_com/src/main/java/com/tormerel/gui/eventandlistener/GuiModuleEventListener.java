package com.tormerel.gui.eventandlistener;

import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.logging.Logs;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * Spring event listener for events published in GUI.
 */
@Component
public class GuiModuleEventListener {

    /**
     * Called by Spring for every published GuiModuleCloseEvent; a null data or user reaches the
     * log line unchanged.
     */
    @EventListener
    public void handleClose(GuiModuleCloseEvent event) {
        logClose(event.getData().getUser(), event.getData().getMessage());
    }

    /**
     * Log module close
     *
     * @param user user who closed the module.
     * @param message information on closed module
     */
    private static void logClose(User user, String message) {
        // Semicolon-separated line ending in CLOSE, so log readers can split fields; the user is
        // written via its own toString.
        Logs.GUI_EVENT.info(String.format("%s;%s;CLOSE", user, message));
    }

}
