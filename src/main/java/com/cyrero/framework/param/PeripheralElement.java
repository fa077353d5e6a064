/*
 * Parcelable record for one peripheral device: type, identifiers, switch, ring settings, status
 * and temperature limits, all private, each with a getter and setter. The Parcel constructor and
 * writeToParcel move the fourteen fields in one fixed order, so the two must change together.
 * MethodBean is a nested Parcelable of seven int action settings with the same read/write pairing.
 */
package com.cyrero.framework.param;

import android.os.Parcel;
import android.os.Parcelable;

public class PeripheralElement extends ParamElement implements Parcelable {
    private int devicetype;//	0-门磁1-门铃	N
    private String SubDevId;//	zigbee设备id信息	Hex字符串	N
    private String btName;//	蓝牙设备名称	字符串	N
    private String btMac;//	蓝牙设备mac地址	字符串	N
    private int un_switch;//	设备总开关
    private int un_volume;//	门铃设备专用,铃声音量 0-10	N
    private int un_duration;//	门铃设备专用，响铃时长 单位:秒	N
    /**
     * Example: 22:00 is stored as 22 × 3600 = 79200.
     */
    private int un_begintime;//	门铃设备专用，铃声静音时间段,相对于0时0分0秒的秒数值	N
    /**
     * End of the mute window, counted in seconds from midnight like un_begintime.
     */
    private int un_endtime;//	N
    private int online;//	设备在线情况    0：离线   1 ：在线
    private int battery_level;//	设备电量信息 门铃的电量 0-5格	N
    private int addr_type;//	蓝牙mac地址类型	同上	N
    private float un_low_temp;//	温度设置 低温范围 为0时为无穷小 单位℃	N
    private float un_hjgh_temp;//	温度设置 高温范围 为0时为无穷大 单位℃	N

    /**
     * Its fields are package-private and its only constructor is protected and takes a Parcel.
     */
    public static class MethodBean implements Parcelable {
        /**
         * 0表示摇一摇
         * 1表示音乐控制
         * 2表示智能控制，如延时开灯。
         */
        int  event_type;
        /**
         * ring type ID
         * 0当前播放的音乐
         * 其它值选择对应的铃声类型，值: 1-14 其中:
         * 1: 默认铃声
         * 2: Bass Hop
         * 3：素材铃声
         * 4：警笛声
         * 5：狗吠声
         * 6：门铃声
         * 7：儿歌1
         * 8：儿歌2
         * 9：儿歌3
         * 10：儿歌4
         * 11：故事1
         * 12：故事2
         * 13：故事3
         * 14：故事4
         */
        int un_ringindex;
        /**
         * light color ID
         * 0 当前的灯光颜色，其它值选择对应的颜色。
         * 值: 1-10 其中:
         * 1：暖白
         * 2~10：BGRMYWOOP
         */
        int un_colorindex;
        /**
         * light style ID
         * 0 当前的灯光效果，
         * 1：波浪
         * 2：灯塔
         * 3：闪烁
         * 4：呼吸
         * 5：激光 ILDL
         */
        int un_ledeffect;
        /**
         * 值: 0 关闭 1 开启
         */
        int un_ring;
        /**
         * 值: 0 关闭 1 开启
         */
        int un_light;
        /**
         * 值: 0 关闭 1 开启
         */
        int un_shake;

        /**
         * Reads the seven ints in declaration order, matching writeToParcel below.
         */
        protected MethodBean(Parcel in) {
            event_type = in.readInt();
            un_ringindex = in.readInt();
            un_colorindex = in.readInt();
            un_ledeffect = in.readInt();
            un_ring = in.readInt();
            un_light = in.readInt();
            un_shake = in.readInt();
        }

        /**
         * Accessors store and return values unchanged; nothing checks them against the codes
         * documented on the fields.
         */
        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

        public int getUn_ringindex() {
            return un_ringindex;
        }

        public void setUn_ringindex(int un_ringindex) {
            this.un_ringindex = un_ringindex;
        }

        public int getUn_colorindex() {
            return un_colorindex;
        }

        public void setUn_colorindex(int un_colorindex) {
            this.un_colorindex = un_colorindex;
        }

        public int getUn_ledeffect() {
            return un_ledeffect;
        }

        public void setUn_ledeffect(int un_ledeffect) {
            this.un_ledeffect = un_ledeffect;
        }

        public int getUn_ring() {
            return un_ring;
        }

        public void setUn_ring(int un_ring) {
            this.un_ring = un_ring;
        }

        public int getUn_light() {
            return un_light;
        }

        public void setUn_light(int un_light) {
            this.un_light = un_light;
        }

        public int getUn_shake() {
            return un_shake;
        }

        public void setUn_shake(int un_shake) {
            this.un_shake = un_shake;
        }

        /**
         * Parcel uses this to rebuild single MethodBean values and typed arrays of them.
         */
        public static final Creator<MethodBean> CREATOR = new Creator<MethodBean>() {
            @Override
            public MethodBean createFromParcel(Parcel in) {
                return new MethodBean(in);
            }

            @Override
            public MethodBean[] newArray(int size) {
                return new MethodBean[size];
            }
        };

        /**
         * Zero means none of the contents are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order must mirror the Parcel constructor; swapping two writes silently swaps
            // the values read back.
            parcel.writeInt(event_type);
            parcel.writeInt(un_ringindex);
            parcel.writeInt(un_colorindex);
            parcel.writeInt(un_ledeffect);
            parcel.writeInt(un_ring);
            parcel.writeInt(un_light);
            parcel.writeInt(un_shake);
        }
    }

    /**
     * Empty constructor for building an element field by field with the setters.
     */
    public PeripheralElement() {
    }

    /**
     * Reads in the same order writeToParcel writes: one int, three strings, eight ints, then two
     * floats.
     */
    protected PeripheralElement(Parcel in) {
        devicetype = in.readInt();
        // A string written as null by writeString comes back as null from readString.
        SubDevId = in.readString();
        btName = in.readString();
        btMac = in.readString();
        un_switch = in.readInt();
        un_volume = in.readInt();
        un_duration = in.readInt();
        un_begintime = in.readInt();
        un_endtime = in.readInt();
        online = in.readInt();
        battery_level = in.readInt();
        addr_type = in.readInt();
        un_low_temp = in.readFloat();
        un_hjgh_temp = in.readFloat();
    }

    /**
     * Parcel uses this to rebuild elements; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<PeripheralElement> CREATOR = new Creator<PeripheralElement>() {
        @Override
        public PeripheralElement createFromParcel(Parcel in) {
            return new PeripheralElement(in);
        }

        @Override
        public PeripheralElement[] newArray(int size) {
            return new PeripheralElement[size];
        }
    };

    /**
     * Zero means none of the contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout; a new field must go in at the same position in the
        // Parcel constructor.
        parcel.writeInt(devicetype);
        parcel.writeString(SubDevId);
        parcel.writeString(btName);
        parcel.writeString(btMac);
        parcel.writeInt(un_switch);
        parcel.writeInt(un_volume);
        parcel.writeInt(un_duration);
        parcel.writeInt(un_begintime);
        parcel.writeInt(un_endtime);
        parcel.writeInt(online);
        parcel.writeInt(battery_level);
        parcel.writeInt(addr_type);
        // The temperatures go as floats, so a fractional limit such as 36.5 survives the round
        // trip.
        parcel.writeFloat(un_low_temp);
        parcel.writeFloat(un_hjgh_temp);
    }

    /**
     * Accessors below store and return values unchanged; for example, setUn_volume(15) keeps 15
     * even though the field comment gives a 0-10 range.
     */
    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getSubDevId() {
        return SubDevId;
    }

    public void setSubDevId(String subDevId) {
        SubDevId = subDevId;
    }

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public String getBtMac() {
        return btMac;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public int getUn_switch() {
        return un_switch;
    }

    public void setUn_switch(int un_switch) {
        this.un_switch = un_switch;
    }

    public int getUn_volume() {
        return un_volume;
    }

    public void setUn_volume(int un_volume) {
        this.un_volume = un_volume;
    }

    public int getUn_duration() {
        return un_duration;
    }

    public void setUn_duration(int un_duration) {
        this.un_duration = un_duration;
    }

    public int getUn_begintime() {
        return un_begintime;
    }

    public void setUn_begintime(int un_begintime) {
        this.un_begintime = un_begintime;
    }

    public int getUn_endtime() {
        return un_endtime;
    }

    public void setUn_endtime(int un_endtime) {
        this.un_endtime = un_endtime;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public int getAddr_type() {
        return addr_type;
    }

    public void setAddr_type(int addr_type) {
        this.addr_type = addr_type;
    }

    public float getUn_low_temp() {
        return un_low_temp;
    }

    public void setUn_low_temp(float un_low_temp) {
        this.un_low_temp = un_low_temp;
    }

    public float getUn_hjgh_temp() {
        return un_hjgh_temp;
    }

    public void setUn_hjgh_temp(float un_hjgh_temp) {
        this.un_hjgh_temp = un_hjgh_temp;
    }

}
