package com.dradera.taldelia.ui.bean;

/**
 * EventBus event posted after a login, a sign-up or a password reset.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
