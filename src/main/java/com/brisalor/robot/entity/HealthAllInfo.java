/*
 * Groups readings for heart rate, blood oxygen and respiration, each with a current value, unit,
 * icon, title and time-stamped samples, plus sleep data and a list of BabyItem entries. It holds
 * data only and has no logic.
 */
package com.brisalor.robot.entity;

import java.util.List;

public class HealthAllInfo {

    /**
     * 心跳
     */
    public HeartRate heartRate;

    public static class HeartRate {
        public String icon;
        public String title;
        public int currentValue;
        public boolean abnormal;
        public String unit;
        public List<HeartRateList> heartRateList;

        /**
         * One sample: a time string with a single integer value.
         */
        public static class HeartRateList {
            public String time;
            public int value;
        }
    }

    /**
     * 血氧
     */
    public BloodOxygen bloodOxygen;

    public static class BloodOxygen {
        public String icon;
        public String title;
        public int currentValue;
        public boolean abnormal;
        public String unit;
        public List<BloodOxygenList> bloodOxygenList;

        public static class BloodOxygenList {
            public String time;
            public int value;
        }
    }

    /**
     * 呼吸
     */
    public RespiratoryRate respiratoryRate;

    /**
     * Unlike the other two groups, it has no abnormal flag, and each sample holds a range as
     * maxValue and minValue instead of one value.
     */
    public static class RespiratoryRate {
        public String icon;
        public String title;
        public int currentValue;
        public String unit;
        public List<RespiratoryRateList> respiratoryRateList;

        public static class RespiratoryRateList {
            public String time;
            public int maxValue;
            public int minValue;
        }
    }

    public SleepData sleepData;

    public List<BabyItem> list;

}
