/*
 * Pairs heart and oxygen info objects; either field stays null until assigned.
 */
package com.brisalor.robot.entity;

public class HealthHeartOxy {
    public HealthHeartInfo heartInfo;
    public HealthOxyInfo oxyInfo;
}
