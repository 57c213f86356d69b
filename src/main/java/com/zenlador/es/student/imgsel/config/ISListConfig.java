/*
 * Holds the options of the picture list screen. The constructor is private, so instances come only
 * from Builder.build, which copies every builder field once; later changes to the builder do not
 * affect a config already built. Both classes share the same defaults: selection is remembered, at
 * most 9 pictures, and every other value false, zero or null.
 */
package com.zenlador.es.student.imgsel.config;

import java.io.Serializable;

/**
 * Settings of the picture list screen, made with the Builder. Serializable, since it travels in
 * the picker's Intent.
 */
public class ISListConfig implements Serializable {
    public boolean multiSelect;
    /**
     * When false, ISNav.toListActivity clears Constant.imageList before opening the list, so
     * earlier picks are dropped.
     */
    public boolean rememberSelected = true;
    public String btnText;
    public int btnTextColor;
    public int statusBarColor;
    public int backResId;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public boolean needCrop;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
    public boolean needCamera;
    /**
     * Stays 9 unless the builder sets another count. This class does not check the value.
     */
    public int maxNum = 9;

    /**
     * Copies each builder value as given. No checks run, so zero or negative sizes pass through
     * unchanged.
     */
    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        btnText = builder.btnText;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        needCrop = builder.needCrop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
        needCamera = builder.needCamera;
        maxNum = builder.maxNum;
    }

    /**
     * Setters return the builder so calls chain, for example new
     * Builder().multiSelect(true).maxNum(3).build().
     */
    public static class Builder {
        private boolean multiSelect;
        /**
         * Kept equal to the outer defaults, so an option left unset keeps the same value.
         */
        private boolean rememberSelected = true;
        private String btnText;
        private int btnTextColor;
        private int statusBarColor;
        private int backResId;
        private String title;
        private int titleColor;
        private int titleBgColor;
        private boolean needCrop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;
        private boolean needCamera;
        private int maxNum = 9;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /**
         * Sets the crop ratio and output size together; cropSize(1, 1, 200, 200) asks for a 1:1
         * ratio at 200 by 200.
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
