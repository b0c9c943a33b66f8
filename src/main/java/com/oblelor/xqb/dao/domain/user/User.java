/*
 * Read-only user record; the tests treat sex 2 as allowed to post rewards and isMe false as not
 * signed in.
 */
package com.oblelor.xqb.dao.domain.user;

public class User {
    private String name;
    private int sex;
    private boolean isMe;

    public User(String name, int sex, boolean isMe) {
        this.name = name;
        this.sex = sex;
        this.isMe = isMe;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public boolean getIsMe() {
        return isMe;
    }
}
