/*
 * Base for device command parameters: each subclass fixes a command string in CMDType and builds
 * its own ParamElement subtype. getElement wraps the result in an Element that pairs CMDType with
 * DeviceParam. For the four numbered night combination plan commands it puts the list stored
 * through setParamArray there instead. mapParam is a separate map form that a subclass must fill,
 * as NightCombPlanParam does, or getMapParam returns null. DevParamCmdType lists the command
 * strings.
 */
package com.cyrero.framework.param;

import java.util.List;
import java.util.Map;

 public abstract class DevParam<T extends ParamElement> {
    /**
     * Command string copied into every Element; SmdAlarmSettingParam passes
     * DevParamCmdType.SmdAlarmSetting, while NightCombPlanParam passes whatever string its caller
     * gives.
     */
    public String CMDType;
    /**
     * Never assigned here; getMapParam returns whatever a subclass stored, or null.
     */
    public Map<String,Object> mapParam;
    /**
     * Read only by getElement for the night combination plan commands, where it takes the place of
     * the built element.
     */
    public List<NightCombPlanParam.CombPlanBean> paramArray;
    public DevParam(String cmdType) {
        this.CMDType = cmdType;
    }

    /**
     * Picks the payload by comparing CMDType with the strings cap67-1 to cap67-4. For example,
     * cap67-2 puts paramArray in DeviceParam, while cap67, the Off constant, is not among the four
     * and goes through getParamElement.
     */
    public Element getElement(){
        Element element=new Element();
        element.CMDType=CMDType;
        // equals is called on the constants, so a null CMDType falls to the else branch instead of
        // throwing.
        if (DevParamCmdType.NightCombPlanSetting.equals(CMDType)
        ||DevParamCmdType.NightCombPlanSetting2.equals(CMDType)
        ||DevParamCmdType.NightCombPlanSetting3.equals(CMDType)
        ||DevParamCmdType.NightCombPlanSetting4.equals(CMDType)){
            // If the subclass never called setParamArray this is null, and DeviceParam is then
            // null.
            element.DeviceParam=paramArray;
        }else{
            // The subclass builds a fresh element on each call.
            element.DeviceParam=getParamElement();
        }

        return element;
    }

    /**
     *
     * @return 返回参数map
     */
    public Map<String, Object> getMapParam() {
        return mapParam;
    }

    /**
     * Protected, so only subclasses and classes in this package store the list that getElement
     * uses for cap67-1 to cap67-4.
     */
    protected void setParamArray(List<NightCombPlanParam.CombPlanBean> paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * Converts this object's fields into its element; it is package-private, so subclasses must
     * live in this package.
     */
    abstract T getParamElement();

    /**
     * Reverse of getParamElement: copies an element's fields back into this object.
     */
    abstract void fillParamElement(T element);

    /**
     * DeviceParam is typed Object so it can hold either a ParamElement or a plan list.
     */
    static class Element{
        public String CMDType;//命令
        public Object DeviceParam;//参数
    }
    /**
     * Command-name strings, one per setting; the trailing comments name the matching parameter
     * class. Values are compared with equals, so two names that share a value cannot be told
     * apart.
     */
    public static class DevParamCmdType{
        public static final String VideoQuality = "cap2";//对应VideoQuality
        public static final String PirSetting="cap6";//对应PirSetting
        public static final String SdCardInfo="cap10";//对应SdCardInfo
        public static final String Soothing="cap83";
        public static final String SmdAlarmSetting="cap50";//对应SmdAlarmSetting
        public static final String PtzPositionPreset="cap7-1";//对应PtzPositionPreset
        /**
         * Same value as the deprecated PTZ, so both name the same command.
         */
        public static final String PtzPositionPresetSelected="cap7";//对应PtzPositionPresetSelected
        @Deprecated
        public static final String PTZ="cap7";
        public static final String TemperatureSetting="cap11";//对应TemperatureParam
        @Deprecated
        public static final String TemperaturePushSwitch="cap11-xx";//对应TemperaturePushSwitch
        public static final String NightChildLockSetting="cap66";//对应NightChildLockSetting
        public static final String NightTimeSetting="cap68";//对应NightTimeParam
        /**
         * This and the next three are the commands whose payload getElement takes from paramArray.
         */
        public static final String NightCombPlanSetting="cap67-1";//对应 NightCombPlanRoot
        public static final String NightCombPlanSetting2="cap67-2";//对应 NightCombPlanRoot
        public static final String NightCombPlanSetting3="cap67-3";//对应 NightCombPlanRoot
        public static final String NightCombPlanSetting4="cap67-4";//对应 NightCombPlanRoot
        /**
         * Not one of the four checked in getElement, so its element comes from getParamElement.
         */
        public static final String NightCombPlanSettingOff="cap67";//对应 NightCombPlanRoot
        @Deprecated
        public static final String PirPushSwitch="cap6-1";//对应移动侦测推送类型pirAlarmPushSwitch
        @Deprecated
        public static final String SmdAlarmPushSwitch="cap50-1";//对应侦测区域推送类型
        public static final String HumidityAlarm="cap33";//对应HumiditySetting
        public static final String LullabySetting="cap20";//对应 LullabySetting
        public static final String HumiditySetting="cap33-1";//对应HumiditySetting
        public static final String NightSetting="cap13";//对应NightSetting
        public static final String NightStatusSetting="cap70";//对应NightStatusSetting
        @Deprecated
        public static final String FormatSD="cap10-1";//SD卡格式化
        public static final String LedSwitch="cap23";//对应LedSwitch
        public static final String LullabyPlayStatus="cap20-1";//对应 LullabyPlayStatus
        public static final String DeviceSwitch="cap24";//对应DeviceSwitch
        public static final String MicSwitch="cap25";//对应MicSwitch
        public static final String MusicStatus="cap90";//对应MusicStatus
        public static final String NightLightColor="cap91";//对应NightLightColor
        public static final String BatteryInfo="cap29";//BatteryInfo
        public static final String RecordDuration="cap17";//RecordDuration
        public static final String UpgradeStatus="cap43";//UpgradeStatus
        public static final String CurrentWifiInfo="cap14";
        @Deprecated
        public static final String WifiInfoList="cap14-1";
        /**
         * 摇篮曲音量设置
         */
        public static final String VolumeSetting="cap53";
        /**
         * 推送间隔设置
         */
        public static final String PushIntervalSetting="cap54";

        public static final String LightTimeSetting="cap18";
        public static final String MotionDetection="cap16";
        /**
         * 微光模式
         */
        public static final String NightBthSetting="cap69";
        /**
         * 移动侦测推送开关设置
         */
        @Deprecated
        public static final String MotionDetectionPushSwitch="cap16-1";
        /**
         TF卡录像设置
         */
        public static final String TfRecordSetting="cap63";

        public static final String ResetSetting="cap41";
        /**
         * 镜像模式设置
         */
        public static final String MirrorModeSetting= "cap32";
        /**
         * 人形追踪设置
         */
        public static final String HumanTrackSetting="cap52";
        public static final String ObjTrackSetting="cap51";
        /**
         * 星空设置
         */
        public static final String NightStarSetting="cap76";
        /**
         * 旋转
         */
        public static final String NightStarRotateSetting="cap77";
        /**
         * 颜色
         */
        public static final String SelectColorParam="cap78";
        /**
         * 声音检测推送开关设置
         */
        @Deprecated
        public static final String SoundDetectionPushSwitch="cap19-1";

        public static final String VoiceParam="cap72";
        /**
         * 声音检测
         */
        public static final String SoundDetection="cap19";
        /**
         * 推送照片
         */
        public static final String PushPetPhotoParam="cap79";
        /**
         * 报警设置
         */
        public static final String WarnSetting="cap40";
        /**
         * 周边联动
         */
        public static final String PeripheralSetting="cap87";
        /**
         * 升级信息
         */
        @Deprecated
        public static final String UpgradeInfo="cap43-1";
        /**
         * 设备url
         */
        public static final String DeviceUrlParam="cap80";
        /**
         * 对时设置
         */
        public static final String TimeZoneInfo="cap12";
        public static final String NightGameSupport="cap75";
        /**
         * 离床设置提醒
         */
        public static final String SleepParam="cap81";
        /**
         * 检测框
         */
        public static final String DetectionBox="cap88";
        /**
         * 摄像头开关计划设置
         */
        public static final String CameraSwitchPlanSetting="cap37";
        /**
         * 单个周边设备设置
         */
        public static final String PeripheralSingle="cap87-1";
        /**
         * 哭声报警推送开关
         */
        @Deprecated
        public static final String CryAlarmPushSwitch="cap39-1";

        public static final String DoorbellLedSwitch = "cap45";
        /**
         * 哭声安抚设置
         */
        public static final String CryAppeaseSetting= "cap85";

        public static final String CallParam="cap71";
        public static final String CryAlarmPushSetting="cap39";

        public static final String CurrentTemperature="cap11-1";
        public static final String WonderfulMoments="cap89";
        public static final String IsAiBabySetting="cap86";
        public static final String AIDetectSetting="cap60";
        public static final String PurifyPM="cap92";
        public static final String NetworkStatus="cap93";
        public static final String BrightnessParam="cap74";
        public static final String LowpowerModeSetting="cap48";
        public static final String RemoveAlarm="cap47";
        /**
         * 门铃喇叭音量设置
         */
        public static final String DoorbellVolume = "cap35";
        public static final String PrivacySetting="cap84";
        public static final String BoundaryParam="cap82";
        public static final String TalkAudioSetting="cap59";
        public static final String ShadowPlanSetting="cap65";
        /**
         * 生效中的联动提醒
         */
        public static final String ReminderMethod="cap87-1-1";
        public static final String GestureParam="cap73";

    }

}
