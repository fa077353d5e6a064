/*
 * Element form of the SMD alarm setting: a switch, a sensitivity and a counted list of point-list
 * regions, built and read by SmdAlarmSettingParam.
 */
package com.cyrero.framework.param;

import java.util.List;

public class SmdAlarmSettingParamElement extends ParamElement{
    public int permcnt;
    public List<Perms> perms;
    public int un_sensitivity;
    public int un_switch;
    public static class Rect{
        public int x;
        public int y;
    }
    public static class Perms{
        public int pcnt;
        public List<Rect> rect;
    }
}
