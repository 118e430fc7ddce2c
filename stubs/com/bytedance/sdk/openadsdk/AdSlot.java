// Stand-in for com.bytedance.sdk.openadsdk.AdSlot (ad SDK, not served here): an ad request's settings.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String mCodeId;
    private boolean mSupportDeepLink;
    private int mAdCount = 1;
    private int mImageAcceptedWidth;
    private int mImageAcceptedHeight;
    private float mExpressViewAcceptedWidth;
    private float mExpressViewAcceptedHeight;

    private AdSlot() {
    }

    public static class Builder {

        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mAdSlot.mSupportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdSlot.mAdCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mAdSlot.mImageAcceptedWidth = width;
            mAdSlot.mImageAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mAdSlot.mExpressViewAcceptedWidth = width;
            mAdSlot.mExpressViewAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            // Hands back the builder's own slot, so setter calls made after build() still change
            // it; the SDK's builder copies its values into a new AdSlot.
            return mAdSlot;
        }
    }
}
