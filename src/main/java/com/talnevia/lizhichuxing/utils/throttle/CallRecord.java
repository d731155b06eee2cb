/*
 * Remembers when a named call was last let through, so that repeats within two seconds can be
 * refused.
 */
package com.talnevia.lizhichuxing.utils.throttle;

import java.util.Calendar;

public class CallRecord {
    private String methodName;
    private long lastTime = 0L;


    public CallRecord(String methodName){
        this.methodName = methodName;
    }


    public String getMethodName() {
        return methodName;
    }


    // 距上次记录不足两秒返回 true，否则更新记录时间并返回 false
    public boolean isRecent() {
        long rightNow = Calendar.getInstance()
                .getTimeInMillis();
        // A first check always passes since lastTime starts at 0. With lastTime at 10000, a call
        // at 11500 is recent and keeps 10000, while one at 12001 passes and stores 12001.
        if(rightNow - lastTime > 2000){
            this.lastTime = rightNow;
            return false;
        }else{
            return true;
        }
    }
}
