/*
 * Holds an alarm type with its display name and a checked flag that starts false.
 */
package com.brisalor.robot.entity;

public class FilterBean {
    public int alarmType;
    public String filterName;
    public boolean isChecked = false;
    public FilterBean(int alarmType, String filterName) {
        this.alarmType = alarmType;
        this.filterName = filterName;
    }
}
