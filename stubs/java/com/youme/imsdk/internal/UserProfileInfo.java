// Stand-in for the YouMe IM SDK's user profile (com.youme.imsdk.internal.UserProfileInfo), as the IM
// service (stubs/server, com.youme.imservice) returns it.
package com.youme.imsdk.internal;

public class UserProfileInfo {
    public String userID;
    public String nickName;
    /** 0 online, 1 offline. */
    public int onlineState;
    public int sex;
    public String extraInfo;
}
