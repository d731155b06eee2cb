// Stand-in for BiliShare's SocializeListeners (com.bilibili.socialize.share.core), which no registry serves:
// the callbacks of a share (start, then success, error or cancel), and an adapter that reports every end
// through onComplete.
package com.bilibili.socialize.share.core;

public final class SocializeListeners {
    private SocializeListeners() {
    }

    public interface ShareListener {
        void onStart(SocializeMedia type);

        void onSuccess(SocializeMedia type, int code);

        void onError(SocializeMedia type, int code, Throwable error);

        void onCancel(SocializeMedia type);
    }

    public abstract static class ShareListenerAdapter implements ShareListener {
        @Override
        public void onStart(SocializeMedia type) {
        }

        @Override
        public final void onSuccess(SocializeMedia type, int code) {
            onComplete(type, code, null);
        }

        @Override
        public final void onError(SocializeMedia type, int code, Throwable error) {
            onComplete(type, code, error);
        }

        @Override
        public final void onCancel(SocializeMedia type) {
            onComplete(type, BiliShare.STATUS_CANCEL, null);
        }

        protected abstract void onComplete(SocializeMedia type, int code, Throwable error);
    }
}
