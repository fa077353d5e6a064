/*
 * Carries one sleepTime string with no parsing or checks.
 */
package com.brisalor.robot.entity;

public class HealthSleepInfo {
    public String sleepTime;
}
