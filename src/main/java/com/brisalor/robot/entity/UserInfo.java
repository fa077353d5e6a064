/*
 * Account details held as public fields, plus the account's babies as a BabyItem list; no logic.
 */
package com.brisalor.robot.entity;

import java.util.List;

/**
 * 用户账户详情
 */
public class UserInfo {
    public String userId;
    public String userName;
    public String phone;
    public String email;
    public String location;
    public List<BabyItem> babies;
}
