/*
 * Command parameter for timed night light and audio plans, keyed by a cap67 command string. The
 * two-argument constructor stores the plan list in three places: combPlanBeanList, mapParam under
 * the keys CMDType and DeviceParam, and the paramArray that DevParam.getElement uses for cap67-1
 * to cap67-4. For any other command, getElement calls getParamElement, which wraps the list as a
 * Gson JSON string.
 */
package com.cyrero.framework.param;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class NightCombPlanParam  extends DevParam<NightCombPlanParam.NightCombPlanParamElement> {

    public List<CombPlanBean> combPlanBeanList;

    public NightCombPlanParam(String cmdType, List<CombPlanBean> combPlanBeanList) {
        super(cmdType);
        this.combPlanBeanList = combPlanBeanList;
        super.mapParam=new HashMap<>();
        super.mapParam.put("CMDType",cmdType);
        super.mapParam.put("DeviceParam",combPlanBeanList);
        setParamArray(combPlanBeanList);
    }

    /**
     * Leaves combPlanBeanList, mapParam and paramArray null, so getMapParam returns null and
     * cap67-1 to cap67-4 elements carry a null DeviceParam.
     */
    public NightCombPlanParam(String cmdType) {
        super(cmdType);
    }

    @Override
    NightCombPlanParamElement getParamElement() {
        NightCombPlanParamElement element=new NightCombPlanParamElement();
        // Gson turns a null list into the string null, so the one-argument constructor still
        // yields an element.
        element.jsonData=new Gson().toJson(combPlanBeanList);
      return element;
    }

    @Override
    void fillParamElement(NightCombPlanParamElement element) {


    }
    /**
     * An inner class, not static, so it can only be created through an enclosing instance, as
     * getParamElement does.
     */
    public class NightCombPlanParamElement extends ParamElement{
        String jsonData;
    }
    public static class CombPlanBean{

    /**
     * un_id : 1
     * un_switch : 1
     * un_repeat : 1
     * un_starttime : 3600
     * un_endtime : 7200
     * un_oncetime : 300
     * action : [{"light":{"un_effect":0,"un_brightness":60,"un_mode":0,"un_color":0,"un_random":0},"audio":{"palylist":[{"un_cycle":0,"un_class":0,"un_list":[1,2,3]}],"un_effect":0,"un_volume":60,"un_repeat":2}}]
     */

        public int un_id;
        public int un_switch;
        /**
         * 定时灯效周期
         */
        public int un_repeat;
        public int un_starttime;
        public int un_endtime;
        public int un_oncetime;
        /**
         * Each entry pairs a light setting with an audio setting, as in the sample JSON above.
         */
        public List<PlanDetailBean> action;
    }
    public static class PlanDetailBean {
        /**
         * light : {"un_effect":0,"un_brightness":60,"un_mode":0,"un_color":0,"un_random":0}
         * audio : {"palylist":[{"un_cycle":0,"un_class":0,"un_list":[1,2,3]}],"un_effect":0,"un_volume":60,"un_repeat":2}
         */

        public LightBean light;
        public AudioBean audio;
    }
    public static class LightBean {
        /**
         * un_effect : 0
         * un_brightness : 60
         * un_mode : 0
         * un_color : 0
         * un_random : 0
         */

        public int un_effect;
        public int un_brightness;
        public int un_mode;
        public int un_color;
        public int un_random;
    }
    public static class AudioBean {
        /**
         * palylist : [{"un_cycle":0,"un_class":0,"un_list":[1,2,3]}]
         * un_effect : 0
         * un_volume : 60
         * un_repeat : 2
         */
        public int un_effect;
        public int un_volume;
        public int un_repeat;
        public List<PalylistBean> palylist;
    }
    public static class PalylistBean {
        /**
         * un_cycle : 0
         * un_class : 0
         * un_list : [1,2,3]
         */
        /**
         * 播放器工作模式
         * 0-顺序播放1-单曲播放2-循环播放3-随机播放
         */
        public int un_cycle;
        public int un_class;
        public List<Integer> un_list;
    }
}
