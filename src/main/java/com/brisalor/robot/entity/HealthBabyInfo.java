/*
 * Plain holder for a baby's profile values, every field a String with no checks or conversions; it
 * carries both babySex and babyGender.
 */
package com.brisalor.robot.entity;

public class HealthBabyInfo {
    //宝宝名称
    public String babyName;
    //宝宝照片
    public String babyPhoto;
    //宝宝年龄
    public String babyAge;
    //宝宝生日
    public String babyBirthday;
    //宝宝性别
    public String babySex;
    //宝宝身高
    public String babyHeight;
    //宝宝体重
    public String babyWeight;
    public String babyWeightHeight;
    //生日的form时间
    public String babyBirthdayTime;
    public String babyGender;
}
