package com.milefen.obdtracking.model;

/** A push message and the time it was stored, as yyyy-MM-dd HH:mm:ss. */
public class FcmMessage {

    private final String message, time;

    public FcmMessage(String message, String time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
