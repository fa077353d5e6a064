/*
 * Carries one heartTime string with no parsing or checks.
 */
package com.brisalor.robot.entity;

public class HealthHeartInfo {
    public String heartTime;
}
