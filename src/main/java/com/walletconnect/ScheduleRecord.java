/*
 * Mutable schedule entry extending BaseEvent: time range, texts, flags, and creation and update
 * timestamps.
 */
package com.walletconnect;

public class ScheduleRecord extends BaseEvent {
    public boolean enabled;
    public long startTime;
    public long endTime;
    public Boolean pending;
    public String title;
    public String description;
    public String label;
    public long createdAt;
    public long updatedAt;
}
