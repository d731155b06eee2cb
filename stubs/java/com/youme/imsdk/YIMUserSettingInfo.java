// Stand-in for the YouMe IM SDK's own-profile settings (com.youme.imsdk.YIMUserSettingInfo), sent to
// the IM service by YIMClient.setUserProfileInfo (stand-in). Unset fields are left as they were.
package com.youme.imsdk;

public class YIMUserSettingInfo {
    String nickName;
    String extraInfo;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
