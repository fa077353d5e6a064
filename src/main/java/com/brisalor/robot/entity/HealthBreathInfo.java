/*
 * Carries one breathTime string with no parsing or checks.
 */
package com.brisalor.robot.entity;

public class HealthBreathInfo {
    public String breathTime;
}
