/*
 * Groups string constants into nested interfaces whose values are computed by CipherUtil.decrypt,
 * plus one group of small integer codes. Interface fields are implicitly public static final. The
 * strings are not compile-time constants, so callers read them at run time rather than having them
 * inlined. Each nested interface is initialized on its own, the first time one of its non-constant
 * fields is read, and all of that group's values are decoded together in declaration order.
 */
package unnamed;

/**
 * 字符串常量
 */
public interface StringConstants2 {
    /**
     * This field belongs to the outer interface and is decoded only when the outer interface
     * itself initializes, not when a nested group is used.
     */
    String text = CipherUtil.decrypt("");

    /**
     * If decrypt throws while this group of eight initializes, the first access fails with
     * ExceptionInInitializerError and later accesses fail with NoClassDefFoundError.
     */
    interface StringGroupB {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
        String text4 = CipherUtil.decrypt("");
        String text5 = CipherUtil.decrypt("");
        String text6 = CipherUtil.decrypt("");
        String text7 = CipherUtil.decrypt("");
        String text8 = CipherUtil.decrypt("");
    }

    /**
     * Holds three values. Because they are read at run time, changing their encoded input needs no
     * recompilation of the classes that use them.
     */
    interface StringGroupG {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
    }

    /**
     * Holds five values, decoded in declaration order with text1 first.
     */
    interface StringGroupE {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
        String text4 = CipherUtil.decrypt("");
        String text5 = CipherUtil.decrypt("");
    }

    /**
     * Holds four values, and reading any one of them decodes all four.
     */
    interface StringGroupF {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
        String text4 = CipherUtil.decrypt("");
    }

    /**
     * These are the only compile-time constants here, so their values are copied into callers when
     * those callers are compiled, and renumbering requires recompiling the callers. Each code n
     * equals n minus 1, so code1 is 0 and code6 is 5.
     */
    interface ModeConstants {
        int code1 = 0;
        int code2 = 1;
        int code3 = 2;
        int code4 = 3;
        int code5 = 4;
        int code6 = 5;
    }

    /**
     * Holds sixteen values. Touching this group does not initialize any sibling group.
     */
    interface StringGroupI {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
        String text4 = CipherUtil.decrypt("");
        String text5 = CipherUtil.decrypt("");
        String text6 = CipherUtil.decrypt("");
        String text7 = CipherUtil.decrypt("");
        String text8 = CipherUtil.decrypt("");
        String text9 = CipherUtil.decrypt("");
        String text10 = CipherUtil.decrypt("");
        String text11 = CipherUtil.decrypt("");
        String text12 = CipherUtil.decrypt("");
        String text13 = CipherUtil.decrypt("");
        String text14 = CipherUtil.decrypt("");
        String text15 = CipherUtil.decrypt("");
        String text16 = CipherUtil.decrypt("");
    }

    /**
     * At 110 values this is the largest group, so the first read of any one field pays for
     * decoding all 110.
     */
    interface StringGroupH {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
        String text4 = CipherUtil.decrypt("");
        String text5 = CipherUtil.decrypt("");
        String text6 = CipherUtil.decrypt("");
        String text7 = CipherUtil.decrypt("");
        String text8 = CipherUtil.decrypt("");
        String text9 = CipherUtil.decrypt("");
        String text10 = CipherUtil.decrypt("");
        String text11 = CipherUtil.decrypt("");
        String text12 = CipherUtil.decrypt("");
        String text13 = CipherUtil.decrypt("");
        String text14 = CipherUtil.decrypt("");
        String text15 = CipherUtil.decrypt("");
        String text16 = CipherUtil.decrypt("");
        String text17 = CipherUtil.decrypt("");
        String text18 = CipherUtil.decrypt("");
        String text19 = CipherUtil.decrypt("");
        String text20 = CipherUtil.decrypt("");
        String text21 = CipherUtil.decrypt("");
        String text22 = CipherUtil.decrypt("");
        String text23 = CipherUtil.decrypt("");
        String text24 = CipherUtil.decrypt("");
        String text25 = CipherUtil.decrypt("");
        String text26 = CipherUtil.decrypt("");
        String text27 = CipherUtil.decrypt("");
        String text28 = CipherUtil.decrypt("");
        String text29 = CipherUtil.decrypt("");
        String text30 = CipherUtil.decrypt("");
        String text31 = CipherUtil.decrypt("");
        String text32 = CipherUtil.decrypt("");
        String text33 = CipherUtil.decrypt("");
        String text34 = CipherUtil.decrypt("");
        String text35 = CipherUtil.decrypt("");
        String text36 = CipherUtil.decrypt("");
        String text37 = CipherUtil.decrypt("");
        String text38 = CipherUtil.decrypt("");
        String text39 = CipherUtil.decrypt("");
        String text40 = CipherUtil.decrypt("");
        String text41 = CipherUtil.decrypt("");
        String text42 = CipherUtil.decrypt("");
        String text43 = CipherUtil.decrypt("");
        String text44 = CipherUtil.decrypt("");
        String text45 = CipherUtil.decrypt("");
        String text46 = CipherUtil.decrypt("");
        String text47 = CipherUtil.decrypt("");
        String text48 = CipherUtil.decrypt("");
        String text49 = CipherUtil.decrypt("");
        String text50 = CipherUtil.decrypt("");
        String text51 = CipherUtil.decrypt("");
        String text52 = CipherUtil.decrypt("");
        String text53 = CipherUtil.decrypt("");
        String text54 = CipherUtil.decrypt("");
        String text55 = CipherUtil.decrypt("");
        String text56 = CipherUtil.decrypt("");
        String text57 = CipherUtil.decrypt("");
        String text58 = CipherUtil.decrypt("");
        String text59 = CipherUtil.decrypt("");
        String text60 = CipherUtil.decrypt("");
        String text61 = CipherUtil.decrypt("");
        String text62 = CipherUtil.decrypt("");
        String text63 = CipherUtil.decrypt("");
        String text64 = CipherUtil.decrypt("");
        String text65 = CipherUtil.decrypt("");
        String text66 = CipherUtil.decrypt("");
        String text67 = CipherUtil.decrypt("");
        String text68 = CipherUtil.decrypt("");
        String text69 = CipherUtil.decrypt("");
        String text70 = CipherUtil.decrypt("");
        String text71 = CipherUtil.decrypt("");
        String text72 = CipherUtil.decrypt("");
        String text73 = CipherUtil.decrypt("");
        String text74 = CipherUtil.decrypt("");
        String text75 = CipherUtil.decrypt("");
        String text76 = CipherUtil.decrypt("");
        String text77 = CipherUtil.decrypt("");
        String text78 = CipherUtil.decrypt("");
        String text79 = CipherUtil.decrypt("");
        String text80 = CipherUtil.decrypt("");
        String text81 = CipherUtil.decrypt("");
        String text82 = CipherUtil.decrypt("");
        String text83 = CipherUtil.decrypt("");
        String text84 = CipherUtil.decrypt("");
        String text85 = CipherUtil.decrypt("");
        String text86 = CipherUtil.decrypt("");
        String text87 = CipherUtil.decrypt("");
        String text88 = CipherUtil.decrypt("");
        String text89 = CipherUtil.decrypt("");
        String text90 = CipherUtil.decrypt("");
        String text91 = CipherUtil.decrypt("");
        String text92 = CipherUtil.decrypt("");
        String text93 = CipherUtil.decrypt("");
        String text94 = CipherUtil.decrypt("");
        String text95 = CipherUtil.decrypt("");
        String text96 = CipherUtil.decrypt("");
        String text97 = CipherUtil.decrypt("");
        String text98 = CipherUtil.decrypt("");
        String text99 = CipherUtil.decrypt("");
        String text100 = CipherUtil.decrypt("");
        String text101 = CipherUtil.decrypt("");
        String text102 = CipherUtil.decrypt("");
        String text103 = CipherUtil.decrypt("");
        String text104 = CipherUtil.decrypt("");
        String text105 = CipherUtil.decrypt("");
        String text106 = CipherUtil.decrypt("");
        String text107 = CipherUtil.decrypt("");
        String text108 = CipherUtil.decrypt("");
        String text109 = CipherUtil.decrypt("");
        String text110 = CipherUtil.decrypt("");
    }

    /**
     * Holds twenty-four values, initialized independently of the other groups.
     */
    interface StringGroupD {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
        String text4 = CipherUtil.decrypt("");
        String text5 = CipherUtil.decrypt("");
        String text6 = CipherUtil.decrypt("");
        String text7 = CipherUtil.decrypt("");
        String text8 = CipherUtil.decrypt("");
        String text9 = CipherUtil.decrypt("");
        String text10 = CipherUtil.decrypt("");
        String text11 = CipherUtil.decrypt("");
        String text12 = CipherUtil.decrypt("");
        String text13 = CipherUtil.decrypt("");
        String text14 = CipherUtil.decrypt("");
        String text15 = CipherUtil.decrypt("");
        String text16 = CipherUtil.decrypt("");
        String text17 = CipherUtil.decrypt("");
        String text18 = CipherUtil.decrypt("");
        String text19 = CipherUtil.decrypt("");
        String text20 = CipherUtil.decrypt("");
        String text21 = CipherUtil.decrypt("");
        String text22 = CipherUtil.decrypt("");
        String text23 = CipherUtil.decrypt("");
        String text24 = CipherUtil.decrypt("");
    }

    /**
     * Holds twenty-two values, and a failure in any one decrypt call makes the whole group
     * unusable.
     */
    interface StringGroupC {
        String text1 = CipherUtil.decrypt("");
        String text2 = CipherUtil.decrypt("");
        String text3 = CipherUtil.decrypt("");
        String text4 = CipherUtil.decrypt("");
        String text5 = CipherUtil.decrypt("");
        String text6 = CipherUtil.decrypt("");
        String text7 = CipherUtil.decrypt("");
        String text8 = CipherUtil.decrypt("");
        String text9 = CipherUtil.decrypt("");
        String text10 = CipherUtil.decrypt("");
        String text11 = CipherUtil.decrypt("");
        String text12 = CipherUtil.decrypt("");
        String text13 = CipherUtil.decrypt("");
        String text14 = CipherUtil.decrypt("");
        String text15 = CipherUtil.decrypt("");
        String text16 = CipherUtil.decrypt("");
        String text17 = CipherUtil.decrypt("");
        String text18 = CipherUtil.decrypt("");
        String text19 = CipherUtil.decrypt("");
        String text20 = CipherUtil.decrypt("");
        String text21 = CipherUtil.decrypt("");
        String text22 = CipherUtil.decrypt("");
    }
}
