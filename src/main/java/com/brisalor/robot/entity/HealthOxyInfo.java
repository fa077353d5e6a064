/*
 * Carries one oxyTime string with no parsing or checks.
 */
package com.brisalor.robot.entity;

public class HealthOxyInfo {
    public String oxyTime;
}
