package com.tornerio.libjpeg;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f090070;
    }

    public static final class layout {
        public static final int activity_main = 0x7f040046;
    }

    public static final class id {
        public static final int size_quality_libjpeg_compress_btn = 0x7f10015d;
        public static final int compress_btn = 0x7f10015e;
        public static final int original_btn = 0x7f10015f;
        public static final int after_compress_btn = 0x7f100160;
        public static final int image = 0x7f100081;
    }
}
