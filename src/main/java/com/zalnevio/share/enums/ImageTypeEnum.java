/*
 * Enumerates three image source kinds, each paired with an integer code and a description;
 * valueOf(int) maps a code back to its constant.
 */
package com.zalnevio.share.enums;

public enum ImageTypeEnum {
    /**
     * 本地路径
     */
    PATH(0, "本地路径"),

    /**
     * Base64
     */
    BASE64(1, "Base64"),

    /**
     * 网络图片
     */
    URL(2, "网络图片");

    ImageTypeEnum(int value, String desc) {
         this.value = value;
         this.desc = desc;
    }

    private int value;

    private String desc;

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Linear search over values(); an unmatched code such as 5 gives null rather than an
     * exception.
     */
    public static ImageTypeEnum valueOf(int value) {
        for(ImageTypeEnum type : ImageTypeEnum.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

}
