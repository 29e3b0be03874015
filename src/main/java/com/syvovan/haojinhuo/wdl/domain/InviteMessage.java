package com.syvovan.haojinhuo.wdl.domain;

/**
 * A friend invitation: who asked, why, and when (milliseconds).
 */
public class InviteMessage {
    private int id;
    private String from;
    private String reason;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** As the invitation list shows it: who asked, and why. */
    @Override
    public String toString() {
        return from + "：" + reason;
    }
}
