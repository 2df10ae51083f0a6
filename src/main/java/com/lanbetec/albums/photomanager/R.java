package com.lanbetec.albums.photomanager;

public final class R {

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class mipmap {
    }

    public static final class styleable {
        public static final int[] attrIdsFirst = {2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};
        public static final int[] attrIdsSecond = {2130969057, 2130969058, 2130969059, 2130969060, 2130969338, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969723};
        public static final int[] attrIdsThird = {2130968625, 2130969159, 2130969160, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969738, 2130969741, 2130969742, 2130969951, 2130970140, 2130970151, 2130970152};
        public static final int[] attrIdsFourth = {2130969599, 2130969611};
    }

    public static final class anim {
    }

    public static final class array {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class xml {
    }
}
