/*
 * SMD alarm setting for the cap50 command. It translates between DetectionArea polygons and
 * SmdAlarmSettingParamElement: getParamElement builds the element from the fields, and
 * fillParamElement copies an element back into them.
 */
package com.cyrero.framework.param;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class SmdAlarmSettingParam extends DevParam<SmdAlarmSettingParamElement> {
    public int smdSwitch; //smd检测开关
    public int sensitivity; //灵敏度设置
    public List<DetectionArea> detectionAreas;

    public SmdAlarmSettingParam(int smdSwitch, int sensitivity, List<DetectionArea> detectionAreas) {
        super(DevParamCmdType.SmdAlarmSetting);
        this.smdSwitch = smdSwitch;
        this.sensitivity = sensitivity;
        this.detectionAreas = detectionAreas;
    }
    /**
     * Package-private no-argument form; detectionAreas stays null until fillParamElement runs.
     */
    SmdAlarmSettingParam() {
        super(DevParamCmdType.SmdAlarmSetting);
    }
    @Override
    SmdAlarmSettingParamElement getParamElement() {
        SmdAlarmSettingParamElement element=new SmdAlarmSettingParamElement();
        element.un_switch =smdSwitch;
        element.un_sensitivity =sensitivity;
        // Stays zero when detectionAreas is null or empty, and perms then stays null.
        element.permcnt=0;
        if (detectionAreas !=null&& detectionAreas.size()>0){
            element.permcnt= detectionAreas.size();
            List<SmdAlarmSettingParamElement.Perms> perms=new ArrayList<>();
            for (DetectionArea area: detectionAreas) {
                SmdAlarmSettingParamElement.Perms pe=new SmdAlarmSettingParamElement.Perms();
                // pcnt copies pointCount rather than counting points, so an area with pointCount 4
                // and three points yields pcnt 4 with three rect entries.
                pe.pcnt=area.pointCount;
                pe.rect=new ArrayList<>();
                // A null points list gives an empty rect list; the area is still added.
                for (int i = 0; area.points !=null&&i< area.points.size(); i++) {
                    Point point= area.points.get(i);
                    SmdAlarmSettingParamElement.Rect r=new SmdAlarmSettingParamElement.Rect();
                    r.x=point.x;
                    r.y=point.y;
                    pe.rect.add(r);
                }
                perms.add(pe);
            }
            element.perms=perms;
        }
        return element;
    }

    @Override
    void fillParamElement(SmdAlarmSettingParamElement element) {
        // A null element leaves every field unchanged.
        if (element!=null){
          smdSwitch=element.un_switch;
          sensitivity=element.un_sensitivity;
          int c=element.permcnt;
            // Replaced even when perms is null, which gives an empty list; its size follows the
            // perms list length, not permcnt.
            detectionAreas=new ArrayList<>();
            for (int i = 0;element.perms!=null && i < element.perms.size(); i++) {
                SmdAlarmSettingParamElement.Perms perms=element.perms.get(i);
                DetectionArea area=new DetectionArea();
                area.points=new ArrayList<>();
                // The point count is copied back as received, not recomputed from rect.
                area.pointCount=perms.pcnt;
                for (int j = 0; perms.rect!=null && j < perms.rect.size(); j++) {
                    SmdAlarmSettingParamElement.Rect r= perms.rect.get(j);
                    Point point=new Point();
                    point.x=r.x;
                    point.y=r.y;
                    area.points.add(point);

                }
                detectionAreas.add(area);
            }
        }
    }
}
