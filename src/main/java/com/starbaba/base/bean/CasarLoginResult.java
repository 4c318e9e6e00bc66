/*
 * Holds a login reply's token, member flag, union id, phone and gender as plain fields.
 */
package com.starbaba.base.bean;

/** The account's login result: its token, membership and the user's facts. */
public class CasarLoginResult {
    private String access_token;
    private boolean member;
    private String unionid;
    private String phone;
    private int gender;

    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public boolean isMember() { return member; }
    public void setMember(boolean member) { this.member = member; }
    /**
     * unionid and phone have getters only, so no shown code assigns them and they stay null unless
     * filled from outside.
     */
    public String getUnionid() { return unionid; }
    public String getPhone() { return phone; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
}
