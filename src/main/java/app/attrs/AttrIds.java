/*
 * Holds fixed groups of attribute id constants as static int arrays; being abstract, the class is
 * not instantiated directly and serves only as their container.
 */
package app.attrs;

public abstract class AttrIds {
    /**
     * Each array lists its ids in ascending order, as Android's obtainStyledAttributes requires of
     * an attrs array; keep that order when adding entries.
     */
    public final static int[] viewAttrs = {
            16843173,
            16843551,
            16844359,
            2130968622,
            2130969206
    };
    public final static int[] themeAttrs = {
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107
    };
    public final static int[] textAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969099,
            2130969108,
            2130969109,
            2130969110,
            2130969897
    };
    public final static int[] paddingAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * Its first id also opens viewAttrs.
     */
    public final static int[] gravityAttrs = {
            16843173,
            16844052
    };
}
