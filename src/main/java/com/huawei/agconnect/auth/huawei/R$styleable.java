/*
 * Holds public constant int arrays and nothing else; the private constructor blocks instantiation,
 * so the fields are only read statically. Most arrays are built in their declarations, while
 * ATTRS_GROUP_A and ATTRS_GROUP_U through ATTRS_GROUP_Z are blank finals filled by the static
 * block. Java runs static initializers in textual order, so that block runs after the inline
 * initializers. In every non-empty array the values are strictly ascending, and several values
 * recur across arrays. final fixes only which array each field refers to; the elements stay
 * writable and are shared by every reader.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$styleable {
    /**
     * Blank final: Java requires exactly one assignment, which the static block makes, so giving
     * it an inline value means deleting that assignment.
     */
    public static final int[] ATTRS_GROUP_A;
    public static final int[] ATTRS_GROUP_AA = new int[]{16843436, 16843437};
    public static final int[] ATTRS_GROUP_AB = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_GROUP_AC = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236,
            16843237, 16843375, 2130968589, 2130968607, 2130968608, 2130968622, 2130968732, 2130968834, 2130968835,
            2130968947, 2130968985, 2130969101
    };
    public static final int[] ATTRS_GROUP_AD = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968964, 2130969011
    };
    public static final int[] ATTRS_GROUP_AE = new int[]{16843126, 16843465, 2130968948};
    public static final int[] ATTRS_GROUP_AF = new int[]{2130969002};
    public static final int[] ATTRS_GROUP_AG = new int[]{2130968949, 2130968952};
    public static final int[] ATTRS_GROUP_AH = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968704, 2130968728, 2130968753, 2130968810, 2130968836,
            2130968857, 2130968968, 2130968969, 2130968979, 2130968980, 2130969012, 2130969017, 2130969108
    };
    /**
     * Its last value, 2130968962, also appears in ATTRS_GROUP_A and ATTRS_GROUP_AN.
     */
    public static final int[] ATTRS_GROUP_AI = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130968962
    };
    public static final int[] ATTRS_GROUP_AJ = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its single value also appears in ATTRS_GROUP_I and ATTRS_GROUP_J.
     */
    public static final int[] ATTRS_GROUP_AK = new int[]{16843161};
    public static final int[] ATTRS_GROUP_AL = new int[]{
            16843044, 16843045, 16843074, 2130968988, 2130968999, 2130969018, 2130969019, 2130969021, 2130969077,
            2130969078, 2130969079, 2130969102, 2130969103, 2130969104
    };
    public static final int[] ATTRS_GROUP_AM = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692,
            2130968798, 2130969048
    };
    /**
     * Twenty-nine values, the same length as ATTRS_GROUP_A, with which it shares values such as
     * 2130968733 through 2130968738 and 2130969013.
     */
    public static final int[] ATTRS_GROUP_AN = new int[]{
            16842927, 16843072, 2130968665, 2130968712, 2130968713, 2130968733, 2130968734, 2130968735, 2130968736,
            2130968737, 2130968738, 2130968933, 2130968934, 2130968938, 2130968943, 2130968944, 2130968962, 2130969013,
            2130969014, 2130969015, 2130969085, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
            2130969093, 2130969094
    };
    public static final int[] ATTRS_GROUP_AO = new int[]{16842752, 16842970, 2130968950, 2130968951, 2130969075};
    public static final int[] ATTRS_GROUP_AP = new int[]{16842964, 2130968634, 2130968635};
    public static final int[] ATTRS_GROUP_AQ = new int[]{16842960, 16842994, 16842995};
    public static final int[] ATTRS_GROUP_B = new int[]{16842931};
    public static final int[] ATTRS_GROUP_C = new int[]{16843071};
    /**
     * A zero-length array rather than null, so its length can be read or it can be looped over
     * without a null check.
     */
    public static final int[] ATTRS_GROUP_D = new int[0];
    /**
     * Every value except 2130968711 also appears in ATTRS_GROUP_A.
     */
    public static final int[] ATTRS_GROUP_E = new int[]{2130968631, 2130968632, 2130968711, 2130968812, 2130969016, 2130969095};
    public static final int[] ATTRS_GROUP_F = new int[]{2130968775, 2130968839};
    public static final int[] ATTRS_GROUP_G
            = new int[]{16842994, 2130968666, 2130968667, 2130968924, 2130968925, 2130968942, 2130968989, 2130968990};
    /**
     * Holds the same six values, in the same order, as ATTRS_GROUP_AJ but is a separate array, so
     * == between them is false while Arrays.equals is true, and writing to one leaves the other
     * unchanged.
     */
    public static final int[] ATTRS_GROUP_H = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_GROUP_I = new int[]{16842960, 16843161};
    public static final int[] ATTRS_GROUP_J = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_GROUP_K = new int[]{16843033, 2130969000, 2130969083, 2130969084};
    public static final int[] ATTRS_GROUP_L = new int[]{16843074, 2130969080, 2130969081, 2130969082};
    public static final int[] ATTRS_GROUP_M = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * ATTRS_GROUP_M and ATTRS_GROUP_N both start with 16842804; this array also shares 2130968798
     * and 2130969048 with ATTRS_GROUP_AM.
     */
    public static final int[] ATTRS_GROUP_N
            = new int[]{16842804, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968795, 2130968798, 2130968856, 2130968920, 2130969048};
    /**
     * By far the largest array, with 121 ascending values; 2130968589, 2130968607 and 2130968608,
     * which are absent from its run, appear in ATTRS_GROUP_AC.
     */
    public static final int[] ATTRS_GROUP_O = new int[]{
            16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968609, 2130968616, 2130968617, 2130968618,
            2130968619, 2130968625, 2130968646, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968668,
            2130968669, 2130968680, 2130968685, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722,
            2130968723, 2130968724, 2130968725, 2130968727, 2130968745, 2130968754, 2130968755, 2130968756, 2130968759,
            2130968761, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968822, 2130968837, 2130968922,
            2130968923, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968953,
            2130968954, 2130968955, 2130968961, 2130968963, 2130968970, 2130968971, 2130968972, 2130968973, 2130968981,
            2130968982, 2130968983, 2130968984, 2130968997, 2130968998, 2130969020, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969064, 2130969065, 2130969066, 2130969067, 2130969070, 2130969071, 2130969097, 2130969098,
            2130969099, 2130969100, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118
    };
    public static final int[] ATTRS_GROUP_P = new int[]{2130968620};
    public static final int[] ATTRS_GROUP_Q = new int[]{16843173, 16843551, 2130968621};
    public static final int[] ATTRS_GROUP_R = new int[]{16843015, 2130968670, 2130968671};
    public static final int[] ATTRS_GROUP_S
            = new int[]{2130968623, 2130968624, 2130968636, 2130968716, 2130968762, 2130968809, 2130968996, 2130969076};
    public static final int[] ATTRS_GROUP_T = new int[]{2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804};
    /**
     * Like ATTRS_GROUP_A, these six fields receive their arrays in the static block.
     */
    public static final int[] ATTRS_GROUP_U;
    public static final int[] ATTRS_GROUP_V;
    public static final int[] ATTRS_GROUP_W;
    public static final int[] ATTRS_GROUP_X;
    public static final int[] ATTRS_GROUP_Y;
    public static final int[] ATTRS_GROUP_Z;

    static  {
        // Runs once when the class is initialized, after every inline array initializer above, and
        // gives each blank final its only assignment.
        ATTRS_GROUP_A = new int[]{ 2130968631, 2130968632, 2130968633, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968752, 2130968757, 2130968758, 2130968769, 2130968812, 2130968817, 2130968822, 2130968823, 2130968828, 2130968838, 2130968848, 2130968933, 2130968945, 2130968962, 2130968966, 2130968967, 2130969013, 2130969016, 2130969085, 2130969095};
        ATTRS_GROUP_U = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968797, 2130968805, 2130968806, 2130968807, 2130969105};
        ATTRS_GROUP_V = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        // ATTRS_GROUP_W shares its first value, 16843173, with ATTRS_GROUP_Q.
        ATTRS_GROUP_W = new int[]{16843173, 16844052};
        ATTRS_GROUP_X = new int[]{2130968825, 2130968826, 2130968827};
        ATTRS_GROUP_Y = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968758, 2130968760, 2130968940, 2130968986};
        // ATTRS_GROUP_Z starts with 16842931, the only value in ATTRS_GROUP_B.
        ATTRS_GROUP_Z = new int[]{16842931, 16842996, 16842997, 16843137};
    }

    private R$styleable() {
    }
}
