/*
 * Decides whether to suppress a call by keeping one CallRecord per key in a BoundedList created
 * with 20, then asking that record whether the key passed within two seconds.
 */
package com.talnevia.lizhichuxing.utils.throttle;

public class Throttle {
    private static BoundedList<CallRecord> recentCalls = new BoundedList<CallRecord>(20);

    // 未传入 key 时以调用方的方法名作为 key；两秒内重复调用返回 true
    public static boolean shouldThrottle(Object methodKey) {
        String methodName;
        if (methodKey == null) {
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = methodKey.toString();
        }
        // Keys match by string, so two objects with equal toString share one record.
        for (CallRecord record : recentCalls.items()) {
            if (record.getMethodName().equals(methodName)) {
                return record.isRecent();
            }
        }
        // A key seen for the first time gets a new record, whose first check returns false, so the
        // call goes ahead.
        CallRecord call = new CallRecord(methodName);
        recentCalls.add(call);
        return call.isRecent();
    }
}
