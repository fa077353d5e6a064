/*
 * Plain data holder for detection-region settings: a count of regions, each a point count with its
 * list of x/y points, plus switch, sensitivity, display and time-window integers.
 */
package com.cyrero.framework.param;

import java.util.List;

public class BoundarySettingParamElement extends ParamElement{
    /**
     * 检测区域总数
     */
    public int permcnt;

    /**
     * 检测区域点
     * permcnt==0时等效全屏检测，只使用下面的结构中的pcnt获取检测区域点数，rect不使用
     */
    public List<Perms> perms;
    /**
     * 是否使用离床报警中不灵敏、灵敏、温和区的点
     */
    public int un_sensitivity;

    /**
     * 实时画面是否显示多边形
     */
    public int show_polygon;
    /**
     * 一天两个时间段报警
     * 报警起始时间
     */
    public int starttime;
    /**
     * End of the alarm window, paired with starttime.
     */
    public int endtime;
    /**
     * 离床报警区域开关
     */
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
