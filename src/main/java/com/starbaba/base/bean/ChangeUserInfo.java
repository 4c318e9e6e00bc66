/*
 * Carries just a new gender value, an int that defaults to 0.
 */
package com.starbaba.base.bean;

/** A change to the user's facts. */
public class ChangeUserInfo {
    private int gender;

    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
}
