/*
 * Runs one fixed sequence of bitwise AND, OR, XOR and AND-NOT assignments over the numbered words
 * of the CipherState passed to the constructor, and exposes that sequence through the
 * BlockTransform interface. No data moves through the two byte arrays. Whatever the sequence
 * consumes must already be in the state when process is called, and its results stay there for
 * whoever holds the same CipherState. Only bitwise operators appear, with no shifts or arithmetic,
 * so each bit position is computed apart from every other position. Many words act first as inputs
 * and are later reused as scratch, so the order of the steps decides the result.
 */
package unnamed;

/**
 * The adapter keeps no data of its own apart from the state reference. Two adapters built on one
 * CipherState therefore act on the same words, and each sees what the other wrote.
 */
final class RoundAdapter implements BlockTransform {
    /**
     * The reference cannot change after construction, but the object it points to is changed by
     * every call. A second call starts from the words the first call left behind.
     */
    private final CipherState state;

    /**
     * The given object is stored as it is, with no copy and no null check. A null argument fails
     * only later, with a NullPointerException on the first field access inside process.
     */
    RoundAdapter(CipherState cipherState) {
        this.state = cipherState;
    }

    // Bitsliced boolean network over the shared state words; the byte arrays are not read or written here.
    @Override
    public final void process(byte[] input, byte[] output) {
        // The first three steps read w81, w140 and w83 while they still hold their values from
        // before the call. All three are reused as scratch a few steps below, so their overwrites
        // must stay after these reads, or every later word changes.
        this.state.w83 = this.state.w81 ^ this.state.w83;
        // Example with four-bit words: w164 = 1100, and w83 = 1010 after the XOR above, give 1100
        // & 0101 = 0100. Only the bits set in w164 and clear in w83 survive.
        this.state.w83 = this.state.w164 & ~this.state.w83;
        this.state.w83 = this.state.w140 ^ this.state.w83;
        // This XOR updates w31 in place: its earlier bits are kept and are flipped wherever w83 is
        // 1. The same shape recurs throughout the method. A chain of scratch words ends in an XOR
        // into a word's own earlier value, as for w37, w89, w7, w47, w38, w61, w23, w117 and
        // others. Each such update splits the method into reads of the old value before it and
        // reads of the new value after it.
        this.state.w31 = this.state.w83 ^ this.state.w31;
        // From here w83 is scratch holding w15 | w31. It keeps that value untouched until it is
        // combined with w178 after the update of w23, so nothing in between may write to w83. w15,
        // w39 and w63 are read many times in this method and are never assigned in it.
        this.state.w83 = this.state.w15 | this.state.w31;
        this.state.w140 = this.state.w63 | this.state.w31;
        // w81 is overwritten only after the first step read its earlier value. This new value, w31
        // & w63, is read once more, in the rebuild of w140 below, before w81 is replaced with w31
        // & w15.
        this.state.w81 = this.state.w31 & this.state.w63;
        this.state.w18 = this.state.w39 & this.state.w81;
        this.state.w155 = this.state.w63 ^ this.state.w31;
        this.state.w153 = this.state.w39 & ~this.state.w155;
        // w153 is (w63 | w31) ^ (w39 & ~(w63 ^ w31)). Where w39 is 0 this is just w63 | w31. Where
        // w39 is 1 the bit is 1 unless w63 and w31 are both 1, for example w63 = 1, w31 = 1 gives
        // 1 ^ 1 = 0.
        this.state.w153 = this.state.w140 ^ this.state.w153;
        this.state.w48 = this.state.w39 & this.state.w155;
        // x ^ (y & x) reduces to x & ~y, so w48 becomes w155 & ~w39. Example: w155 = 1100, w39 =
        // 1010 gives w39 & w155 = 1000, and 1000 ^ 1100 = 0100, which matches 1100 & 0101.
        this.state.w48 = this.state.w155 ^ this.state.w48;
        this.state.w160 = this.state.w39 & ~this.state.w155;
        this.state.w95 = this.state.w155 ^ this.state.w39;
        this.state.w58 = this.state.w39 & ~this.state.w31;
        this.state.w178 = this.state.w39 & this.state.w31;
        // This reads w140 while it still holds w63 | w31. The very next step overwrites w140, so
        // these two steps must not swap.
        this.state.w178 = this.state.w140 ^ this.state.w178;
        this.state.w140 = this.state.w39 & this.state.w31;
        this.state.w140 = this.state.w81 ^ this.state.w140;
        this.state.w81 = this.state.w31 & this.state.w15;
        this.state.w179 = this.state.w63 & ~this.state.w31;
        this.state.w180 = this.state.w39 & ~this.state.w179;
        // w179 is w63 & ~w31 at this point, so w181 = w179 | w31 reduces to w63 | w31. Example:
        // w63 = 1010, w31 = 0110 gives w179 = 1000 and w181 = 1110.
        this.state.w181 = this.state.w179 | this.state.w31;
        this.state.w182 = this.state.w39 & this.state.w181;
        this.state.w182 = this.state.w179 ^ this.state.w182;
        // w147 takes w181 in place before w181 is replaced on the next two steps by (w39 & w181) ^
        // w155.
        this.state.w147 = this.state.w181 ^ this.state.w147;
        this.state.w181 = this.state.w39 & this.state.w181;
        this.state.w181 = this.state.w155 ^ this.state.w181;
        // Once w180 and w181 have read w179, it is replaced by w39 & ~w179, the same bits w180
        // holds at this point. The two then differ: w180 is next XORed with w185, and w179 is
        // later ORed with w55.
        this.state.w179 = this.state.w39 & ~this.state.w179;
        this.state.w155 = this.state.w39 & this.state.w31;
        this.state.w155 = this.state.w63 ^ this.state.w155;
        this.state.w183 = this.state.w39 & ~this.state.w31;
        this.state.w184 = this.state.w31 & ~this.state.w63;
        // w184 is w31 & ~w63, so w185 = w31 & ~w184 keeps only the bits of w31 that are also in
        // w63. Example: w31 = 1110, w63 = 1010 gives w184 = 0100 and w185 = 1010.
        this.state.w185 = this.state.w31 & ~this.state.w184;
        this.state.w180 = this.state.w185 ^ this.state.w180;
        // w85 takes w185 in place before w185 is rebuilt on the next two steps. w85 is later
        // masked by w47 and then XORed with w179 after the update of w55.
        this.state.w85 = this.state.w185 ^ this.state.w85;
        this.state.w185 = this.state.w39 & ~this.state.w184;
        this.state.w185 = this.state.w184 ^ this.state.w185;
        this.state.w183 = this.state.w184 ^ this.state.w183;
        this.state.w186 = this.state.w39 & ~this.state.w184;
        this.state.w186 = this.state.w31 ^ this.state.w186;
        this.state.w187 = this.state.w184 ^ this.state.w39;
        // This reads w24 while it still holds its value from before the call; w24 is rewritten
        // only much later. The new w145 seeds both the w188 chain and the w120 chain that follow.
        this.state.w145 = this.state.w24 ^ this.state.w145;
        this.state.w188 = this.state.w145 & this.state.w149;
        this.state.w188 = this.state.w62 ^ this.state.w188;
        // The w188 chain has a shape that recurs throughout: AND with one word, XOR with another,
        // mask with w40, XOR again, then XOR into an existing word. Here the result lands in w107
        // and, through it, in w37.
        this.state.w188 = this.state.w40 & ~this.state.w188;
        this.state.w188 = this.state.w170 ^ this.state.w188;
        this.state.w107 = this.state.w188 ^ this.state.w107;
        this.state.w37 = this.state.w107 ^ this.state.w37;
        this.state.w120 = this.state.w145 ^ this.state.w120;
        this.state.w120 = this.state.w40 & ~this.state.w120;
        this.state.w120 = this.state.w77 ^ this.state.w120;
        // This clears every bit where w32 is set, using w32 as it was before the call. w32 is
        // replaced only after the update of w23, and steps after that see its new value.
        this.state.w120 = this.state.w120 & ~this.state.w32;
        this.state.w25 = this.state.w145 ^ this.state.w25;
        this.state.w103 = this.state.w25 ^ this.state.w103;
        this.state.w120 = this.state.w103 ^ this.state.w120;
        // w89 is updated here. Many later steps use it as a mask, such as the w19, w140, w183,
        // w100 and w148 chains, and all of them see this new value.
        this.state.w89 = this.state.w120 ^ this.state.w89;
        // w0 is cleared in place wherever w129 is set, using w129 from before the call. This w0 is
        // read twice more, by the w19 chain and by the update of w71, before it becomes scratch in
        // the steps after the update of w44.
        this.state.w0 = this.state.w0 & ~this.state.w129;
        this.state.w169 = this.state.w0 ^ this.state.w169;
        this.state.w109 = this.state.w169 ^ this.state.w109;
        this.state.w109 = this.state.w75 & ~this.state.w109;
        this.state.w109 = this.state.w16 ^ this.state.w109;
        // w42 is updated for the first time. The steps down to the update of w21 build terms from
        // w42 and another word, often masked by w26 and then ORed or AND-NOTed with w124. They XOR
        // these terms into w7, w47, w161 and w21.
        this.state.w42 = this.state.w109 ^ this.state.w42;
        // w109 is reused at once as scratch for w152 ^ w42. The update of w42 just above has
        // already read its earlier value.
        this.state.w109 = this.state.w152 ^ this.state.w42;
        this.state.w80 = this.state.w42 & ~this.state.w80;
        this.state.w141 = this.state.w42 & this.state.w141;
        this.state.w141 = this.state.w151 ^ this.state.w141;
        this.state.w141 = this.state.w26 & ~this.state.w141;
        this.state.w151 = this.state.w42 & ~this.state.w34;
        this.state.w151 = this.state.w13 ^ this.state.w151;
        this.state.w151 = this.state.w26 & this.state.w151;
        this.state.w13 = this.state.w42 & this.state.w50;
        this.state.w13 = this.state.w59 ^ this.state.w13;
        this.state.w144 = this.state.w42 & this.state.w144;
        this.state.w144 = this.state.w26 & this.state.w144;
        this.state.w144 = this.state.w80 ^ this.state.w144;
        // ORing with w124 forces a 1 wherever w124 is 1, whatever the term held. With w124 = 0011
        // and a term of 0100 the result is 0111. Every use of w124 before its update after the w55
        // chain sees its incoming value, and every use after that sees the new one.
        this.state.w144 = this.state.w124 | this.state.w144;
        this.state.w78 = this.state.w42 & this.state.w78;
        this.state.w78 = this.state.w138 ^ this.state.w78;
        this.state.w27 = this.state.w42 & this.state.w27;
        this.state.w27 = this.state.w26 & ~this.state.w27;
        this.state.w165 = this.state.w42 & ~this.state.w165;
        this.state.w165 = this.state.w152 ^ this.state.w165;
        this.state.w165 = this.state.w26 & ~this.state.w165;
        this.state.w165 = this.state.w78 ^ this.state.w165;
        this.state.w165 = this.state.w124 | this.state.w165;
        this.state.w52 = this.state.w42 & ~this.state.w52;
        this.state.w52 = this.state.w137 ^ this.state.w52;
        this.state.w141 = this.state.w52 ^ this.state.w141;
        this.state.w165 = this.state.w141 ^ this.state.w165;
        // w7 is updated here. The next steps take the basic two-input combinations of w7 and w37
        // (AND, OR and both AND-NOT forms), which the steps after the updates of w61 and w29
        // reuse.
        this.state.w7 = this.state.w165 ^ this.state.w7;
        // w81 still holds w31 & w15 from the first group, so this keeps the bits of w7 that lie
        // outside w31 & w15.
        this.state.w81 = this.state.w7 & ~this.state.w81;
        this.state.w165 = this.state.w7 & ~this.state.w37;
        this.state.w141 = this.state.w37 | this.state.w7;
        // (w37 | w7) & ~w37 reduces to w7 & ~w37, so w52 holds the same bits as w165 here.
        // Example: w7 = 1100, w37 = 1010 gives 1110 & 0101 = 0100 for both. Later steps read and
        // change the two words separately.
        this.state.w52 = this.state.w141 & ~this.state.w37;
        this.state.w137 = this.state.w7 & this.state.w37;
        this.state.w78 = this.state.w37 & ~this.state.w7;
        this.state.w79 = this.state.w42 & this.state.w79;
        this.state.w79 = this.state.w106 ^ this.state.w79;
        this.state.w151 = this.state.w79 ^ this.state.w151;
        this.state.w151 = this.state.w124 | this.state.w151;
        this.state.w110 = this.state.w42 & ~this.state.w110;
        this.state.w110 = this.state.w116 ^ this.state.w110;
        this.state.w110 = this.state.w26 & this.state.w110;
        this.state.w110 = this.state.w13 ^ this.state.w110;
        this.state.w151 = this.state.w110 ^ this.state.w151;
        this.state.w47 = this.state.w151 ^ this.state.w47;
        // w85 keeps only the bits of w47 outside its own earlier value, which was built from w185
        // in the first group.
        this.state.w85 = this.state.w47 & ~this.state.w85;
        this.state.w166 = this.state.w42 & this.state.w166;
        this.state.w166 = this.state.w35 ^ this.state.w166;
        this.state.w166 = this.state.w26 & this.state.w166;
        this.state.w166 = this.state.w109 ^ this.state.w166;
        this.state.w142 = this.state.w42 & ~this.state.w142;
        this.state.w142 = this.state.w118 ^ this.state.w142;
        this.state.w73 = this.state.w42 & ~this.state.w73;
        this.state.w73 = this.state.w69 ^ this.state.w73;
        this.state.w73 = this.state.w26 & ~this.state.w73;
        this.state.w73 = this.state.w142 ^ this.state.w73;
        // Unlike the ORs above, this AND-NOT clears the bits where w124 is set instead of forcing
        // them to 1.
        this.state.w73 = this.state.w73 & ~this.state.w124;
        this.state.w73 = this.state.w166 ^ this.state.w73;
        this.state.w161 = this.state.w73 ^ this.state.w161;
        // w73 now holds w161 | w134 and keeps it unchanged until the step after the update of w117
        // that XORs it with w147. No step in between may write to w73.
        this.state.w73 = this.state.w161 | this.state.w134;
        // w3 is cleared in place where w42 is set, then combined with w138, which still has its
        // incoming value here. w138 is overwritten only after the update of w38.
        this.state.w3 = this.state.w3 & ~this.state.w42;
        this.state.w3 = this.state.w138 ^ this.state.w3;
        this.state.w27 = this.state.w3 ^ this.state.w27;
        this.state.w144 = this.state.w27 ^ this.state.w144;
        this.state.w21 = this.state.w144 ^ this.state.w21;
        this.state.w19 = this.state.w19 & ~this.state.w0;
        // The w19 chain reads w0 from the clearing step near the start, and w117 as it was before
        // the call. w117 changes only after the w163 chain. The result is XORed into w128 and then
        // into w38.
        this.state.w19 = this.state.w117 & ~this.state.w19;
        this.state.w19 = this.state.w131 ^ this.state.w19;
        this.state.w128 = this.state.w19 ^ this.state.w128;
        this.state.w38 = this.state.w128 ^ this.state.w38;
        // From here until the update of w55, most steps combine the new w38 with w54, w76, w46,
        // w132 or w56. None of these five words is written before the update of w23, so every step
        // here sees their incoming values.
        this.state.w128 = this.state.w38 & ~this.state.w66;
        this.state.w128 = this.state.w43 ^ this.state.w128;
        // w19 and w128 split the same term. w19 keeps the bits outside w54, then w128 is widened
        // to include all of w54. w19 must read w128 before the OR overwrites it.
        this.state.w19 = this.state.w128 & ~this.state.w54;
        this.state.w128 = this.state.w54 | this.state.w128;
        this.state.w131 = this.state.w157 ^ this.state.w38;
        this.state.w144 = this.state.w131 & ~this.state.w54;
        this.state.w111 = this.state.w131 ^ this.state.w111;
        this.state.w27 = this.state.w125 ^ this.state.w38;
        this.state.w27 = this.state.w27 & ~this.state.w54;
        this.state.w3 = this.state.w38 & this.state.w164;
        this.state.w3 = this.state.w43 ^ this.state.w3;
        // w88 is widened in place with w38 before being XORed with w17. w17 is rewritten as
        // scratch only after this read.
        this.state.w88 = this.state.w88 | this.state.w38;
        this.state.w88 = this.state.w17 ^ this.state.w88;
        this.state.w143 = this.state.w38 | this.state.w143;
        this.state.w143 = this.state.w104 ^ this.state.w143;
        this.state.w143 = this.state.w132 | this.state.w143;
        this.state.w104 = this.state.w57 ^ this.state.w38;
        this.state.w100 = this.state.w104 ^ this.state.w100;
        this.state.w104 = this.state.w38 & ~this.state.w164;
        this.state.w104 = this.state.w157 ^ this.state.w104;
        this.state.w90 = this.state.w90 | this.state.w38;
        this.state.w90 = this.state.w96 ^ this.state.w90;
        this.state.w17 = this.state.w68 | this.state.w38;
        this.state.w17 = this.state.w132 | this.state.w17;
        this.state.w138 = this.state.w38 & this.state.w43;
        this.state.w166 = this.state.w138 & ~this.state.w54;
        this.state.w142 = this.state.w38 & this.state.w30;
        this.state.w142 = this.state.w30 ^ this.state.w142;
        this.state.w144 = this.state.w142 ^ this.state.w144;
        this.state.w142 = this.state.w38 & ~this.state.w91;
        this.state.w142 = this.state.w43 ^ this.state.w142;
        this.state.w19 = this.state.w142 ^ this.state.w19;
        // The OR with w76 forces 1s where w76 is set. This and every other use of w76 before its
        // update after the w173 chain sees w76 as it was before the call.
        this.state.w19 = this.state.w76 | this.state.w19;
        this.state.w146 = this.state.w38 & this.state.w146;
        this.state.w146 = this.state.w126 ^ this.state.w146;
        this.state.w142 = this.state.w133 & ~this.state.w38;
        this.state.w142 = this.state.w92 ^ this.state.w142;
        this.state.w142 = this.state.w142 & ~this.state.w132;
        this.state.w142 = this.state.w113 ^ this.state.w142;
        // w56 & ~term keeps the complement of the term only where w56 is 1. With w56 = 1010 and a
        // term of 0110 the result is 1000. The chain ends in w112, which later serves as a mask in
        // the steps after the updates of w117 and w115.
        this.state.w142 = this.state.w56 & ~this.state.w142;
        this.state.w142 = this.state.w100 ^ this.state.w142;
        this.state.w112 = this.state.w142 ^ this.state.w112;
        this.state.w142 = this.state.w38 & this.state.w30;
        this.state.w142 = this.state.w142 & ~this.state.w54;
        this.state.w100 = this.state.w38 & ~this.state.w30;
        this.state.w100 = this.state.w43 ^ this.state.w100;
        this.state.w100 = this.state.w100 & ~this.state.w54;
        this.state.w100 = this.state.w104 ^ this.state.w100;
        this.state.w100 = this.state.w100 & ~this.state.w76;
        this.state.w100 = this.state.w3 ^ this.state.w100;
        // An OR with w46 forces 1 wherever w46 is set. w46 is never assigned in this method, so
        // every OR and AND-NOT with it uses its incoming value.
        this.state.w100 = this.state.w46 | this.state.w100;
        this.state.w3 = this.state.w38 & this.state.w126;
        this.state.w17 = this.state.w3 ^ this.state.w17;
        this.state.w17 = this.state.w56 & this.state.w17;
        // w3 is reused as scratch several times in this group. Each value is read before the next
        // overwrite: the earlier w38 & w126 value was just consumed by w17.
        this.state.w3 = this.state.w38 & ~this.state.w164;
        this.state.w3 = this.state.w139 ^ this.state.w3;
        this.state.w104 = this.state.w54 | this.state.w3;
        this.state.w142 = this.state.w3 ^ this.state.w142;
        this.state.w150 = this.state.w150 | this.state.w38;
        this.state.w150 = this.state.w87 ^ this.state.w150;
        this.state.w150 = this.state.w150 & ~this.state.w132;
        this.state.w150 = this.state.w88 ^ this.state.w150;
        this.state.w88 = this.state.w38 & this.state.w164;
        this.state.w88 = this.state.w139 ^ this.state.w88;
        // w27 still holds the masked w125 ^ w38 term from earlier in the group. This chain adds
        // w88, forces the bits of w76, adds w144, then forces the bits of w46. The result is XORed
        // with w128 just before w61 is updated.
        this.state.w27 = this.state.w88 ^ this.state.w27;
        this.state.w27 = this.state.w76 | this.state.w27;
        this.state.w27 = this.state.w144 ^ this.state.w27;
        this.state.w27 = this.state.w27 | this.state.w46;
        this.state.w144 = this.state.w38 & this.state.w157;
        this.state.w144 = this.state.w139 ^ this.state.w144;
        // w65 is updated in place and consumed by w143. After that, w65 is reused as scratch for
        // w157 ^ (w38 & ~w139), which feeds w148, w166 and w91.
        this.state.w65 = this.state.w38 & this.state.w65;
        this.state.w65 = this.state.w70 ^ this.state.w65;
        this.state.w143 = this.state.w65 ^ this.state.w143;
        this.state.w65 = this.state.w38 & ~this.state.w139;
        this.state.w65 = this.state.w157 ^ this.state.w65;
        this.state.w148 = this.state.w65 ^ this.state.w148;
        this.state.w166 = this.state.w65 ^ this.state.w166;
        this.state.w166 = this.state.w166 & ~this.state.w76;
        this.state.w57 = this.state.w57 | this.state.w38;
        this.state.w57 = this.state.w70 ^ this.state.w57;
        this.state.w57 = this.state.w132 | this.state.w57;
        this.state.w57 = this.state.w90 ^ this.state.w57;
        this.state.w57 = this.state.w56 & this.state.w57;
        this.state.w57 = this.state.w143 ^ this.state.w57;
        this.state.w51 = this.state.w57 ^ this.state.w51;
        this.state.w57 = this.state.w38 & this.state.w30;
        this.state.w57 = this.state.w91 ^ this.state.w57;
        // w91 starts a new chain here with w54 & ~w57. Its previous value was last read just
        // above, when w57 was built from it.
        this.state.w91 = this.state.w54 & ~this.state.w57;
        this.state.w91 = this.state.w65 ^ this.state.w91;
        this.state.w91 = this.state.w91 & ~this.state.w76;
        this.state.w91 = this.state.w142 ^ this.state.w91;
        this.state.w91 = this.state.w46 | this.state.w91;
        this.state.w57 = this.state.w54 | this.state.w57;
        this.state.w57 = this.state.w138 ^ this.state.w57;
        this.state.w57 = this.state.w76 | this.state.w57;
        this.state.w57 = this.state.w148 ^ this.state.w57;
        this.state.w57 = this.state.w57 & ~this.state.w46;
        this.state.w148 = this.state.w38 & ~this.state.w66;
        this.state.w148 = this.state.w54 | this.state.w148;
        this.state.w148 = this.state.w144 ^ this.state.w148;
        this.state.w19 = this.state.w148 ^ this.state.w19;
        this.state.w100 = this.state.w19 ^ this.state.w100;
        // w9 is updated here, and the following steps build terms from w9 and w134.
        this.state.w9 = this.state.w100 ^ this.state.w9;
        this.state.w100 = this.state.w9 ^ this.state.w134;
        this.state.w19 = this.state.w100 & ~this.state.w63;
        // w148 and w138 both take w134 & ~w9 because each is used differently afterward. w148 is
        // read into w144 here and into w142 after the update of w115, while w138 is XORed with
        // w115 at that point.
        this.state.w148 = this.state.w134 & ~this.state.w9;
        this.state.w144 = this.state.w148 & this.state.w63;
        this.state.w138 = this.state.w134 & ~this.state.w9;
        this.state.w142 = this.state.w134 & this.state.w9;
        // w9 ^ (w134 & w9) reduces to w9 & ~w134. Example: w9 = 1100, w134 = 1010 gives 1000 ^
        // 1100 = 0100.
        this.state.w142 = this.state.w9 ^ this.state.w142;
        this.state.w19 = this.state.w142 ^ this.state.w19;
        // AND-NOT with w89 keeps bits only where the updated w89 is set and the term is clear.
        this.state.w19 = this.state.w89 & ~this.state.w19;
        this.state.w133 = this.state.w38 & ~this.state.w133;
        this.state.w133 = this.state.w126 ^ this.state.w133;
        this.state.w133 = this.state.w132 | this.state.w133;
        this.state.w133 = this.state.w146 ^ this.state.w133;
        this.state.w133 = this.state.w56 & ~this.state.w133;
        this.state.w133 = this.state.w150 ^ this.state.w133;
        // w55 is updated here. The steps down to the update of w124 mix it with words the first
        // group built from w31, w39 and w63, such as w140, w153, w179, w180, w147 and w184, so
        // that group must run first.
        this.state.w55 = this.state.w133 ^ this.state.w55;
        // w140 still holds w81 ^ (w39 & w31) from the first group. Nothing has written it since.
        this.state.w140 = this.state.w140 & this.state.w55;
        this.state.w140 = this.state.w153 ^ this.state.w140;
        this.state.w140 = this.state.w47 & ~this.state.w140;
        this.state.w179 = this.state.w55 | this.state.w179;
        this.state.w179 = this.state.w153 ^ this.state.w179;
        this.state.w85 = this.state.w179 ^ this.state.w85;
        this.state.w58 = this.state.w58 & ~this.state.w55;
        this.state.w58 = this.state.w147 ^ this.state.w58;
        this.state.w58 = this.state.w47 & this.state.w58;
        this.state.w179 = this.state.w180 & this.state.w55;
        this.state.w179 = this.state.w160 ^ this.state.w179;
        this.state.w140 = this.state.w179 ^ this.state.w140;
        this.state.w140 = this.state.w89 & ~this.state.w140;
        this.state.w140 = this.state.w85 ^ this.state.w140;
        this.state.w86 = this.state.w140 ^ this.state.w86;
        this.state.w140 = this.state.w55 & this.state.w147;
        this.state.w140 = this.state.w63 ^ this.state.w140;
        // w187 still holds w184 ^ w39 from the first group. Here it is masked from the complement
        // side by w55, XORed with w8, then masked by w47.
        this.state.w187 = this.state.w55 & ~this.state.w187;
        this.state.w187 = this.state.w8 ^ this.state.w187;
        this.state.w187 = this.state.w47 & ~this.state.w187;
        this.state.w184 = this.state.w184 & this.state.w55;
        this.state.w184 = this.state.w182 ^ this.state.w184;
        this.state.w184 = this.state.w47 & ~this.state.w184;
        this.state.w184 = this.state.w140 ^ this.state.w184;
        this.state.w140 = this.state.w183 & this.state.w55;
        this.state.w140 = this.state.w185 ^ this.state.w140;
        this.state.w140 = this.state.w47 & this.state.w140;
        this.state.w185 = this.state.w55 | this.state.w63;
        this.state.w185 = this.state.w95 ^ this.state.w185;
        this.state.w182 = this.state.w55 & ~this.state.w95;
        this.state.w182 = this.state.w155 ^ this.state.w182;
        this.state.w182 = this.state.w47 & this.state.w182;
        this.state.w182 = this.state.w185 ^ this.state.w182;
        this.state.w186 = this.state.w186 & ~this.state.w55;
        this.state.w186 = this.state.w147 ^ this.state.w186;
        this.state.w180 = this.state.w55 & ~this.state.w180;
        this.state.w180 = this.state.w63 ^ this.state.w180;
        this.state.w187 = this.state.w180 ^ this.state.w187;
        this.state.w187 = this.state.w89 & ~this.state.w187;
        this.state.w187 = this.state.w182 ^ this.state.w187;
        // This XOR uses w56 as it was before the call, and the result goes into w187, not into
        // w56. The resulting w187 is later paired with w22 and w14.
        this.state.w187 = this.state.w187 ^ this.state.w56;
        this.state.w178 = this.state.w55 & ~this.state.w178;
        this.state.w178 = this.state.w95 ^ this.state.w178;
        this.state.w58 = this.state.w178 ^ this.state.w58;
        this.state.w18 = this.state.w18 & this.state.w55;
        this.state.w18 = this.state.w48 ^ this.state.w18;
        this.state.w140 = this.state.w18 ^ this.state.w140;
        this.state.w140 = this.state.w89 & ~this.state.w140;
        this.state.w140 = this.state.w184 ^ this.state.w140;
        this.state.w10 = this.state.w140 ^ this.state.w10;
        this.state.w183 = this.state.w183 & this.state.w55;
        this.state.w183 = this.state.w181 ^ this.state.w183;
        this.state.w183 = this.state.w47 & ~this.state.w183;
        this.state.w183 = this.state.w186 ^ this.state.w183;
        this.state.w183 = this.state.w89 & this.state.w183;
        this.state.w183 = this.state.w58 ^ this.state.w183;
        // w124 is updated here. Masks with w124 before this step used its incoming value, and
        // those in the last part of the method see this result.
        this.state.w124 = this.state.w183 ^ this.state.w124;
        this.state.w96 = this.state.w38 & ~this.state.w96;
        this.state.w96 = this.state.w68 ^ this.state.w96;
        this.state.w96 = this.state.w96 & ~this.state.w132;
        this.state.w68 = this.state.w38 & ~this.state.w30;
        this.state.w68 = this.state.w139 ^ this.state.w68;
        this.state.w68 = this.state.w68 & this.state.w54;
        this.state.w68 = this.state.w131 ^ this.state.w68;
        this.state.w131 = this.state.w38 & ~this.state.w164;
        this.state.w131 = this.state.w125 ^ this.state.w131;
        this.state.w104 = this.state.w131 ^ this.state.w104;
        this.state.w166 = this.state.w104 ^ this.state.w166;
        this.state.w57 = this.state.w166 ^ this.state.w57;
        // w129 is updated from the w57, w166 and w104 chain. The steps after the update of w117
        // read this new value when they mask w158, w72, w168, w74, w93, w119, w171 and w173.
        this.state.w129 = this.state.w57 ^ this.state.w129;
        this.state.w125 = this.state.w38 & this.state.w125;
        this.state.w125 = this.state.w30 ^ this.state.w125;
        this.state.w125 = this.state.w54 | this.state.w125;
        this.state.w125 = this.state.w3 ^ this.state.w125;
        this.state.w125 = this.state.w125 & ~this.state.w76;
        this.state.w125 = this.state.w68 ^ this.state.w125;
        this.state.w91 = this.state.w125 ^ this.state.w91;
        this.state.w121 = this.state.w91 ^ this.state.w121;
        // Once w121 is updated, w91 and w125 are rebuilt from it. Their earlier values were
        // consumed in the steps just above.
        this.state.w91 = this.state.w121 | this.state.w33;
        this.state.w125 = this.state.w154 & ~this.state.w121;
        this.state.w66 = this.state.w38 & ~this.state.w66;
        this.state.w66 = this.state.w127 ^ this.state.w66;
        this.state.w128 = this.state.w66 ^ this.state.w128;
        this.state.w128 = this.state.w76 | this.state.w128;
        this.state.w128 = this.state.w111 ^ this.state.w128;
        this.state.w27 = this.state.w128 ^ this.state.w27;
        // w61 is updated here. The steps down to the rebuild of w137 each pair w61 with one
        // earlier word (w7, w37, w31, w15, w137, w78, w165 or w52). The steps after the updates of
        // w29 and w23 use the resulting terms.
        this.state.w61 = this.state.w27 ^ this.state.w61;
        this.state.w27 = this.state.w61 & ~this.state.w7;
        this.state.w128 = this.state.w61 & this.state.w7;
        this.state.w128 = this.state.w37 ^ this.state.w128;
        this.state.w111 = this.state.w61 & this.state.w137;
        this.state.w66 = this.state.w61 & this.state.w7;
        this.state.w66 = this.state.w141 ^ this.state.w66;
        // w127 = w31 & ~w61 keeps the bits of w31 outside w61. The steps after the update of w23
        // read it before it is reused for other terms after the update of w117.
        this.state.w127 = this.state.w31 & ~this.state.w61;
        this.state.w68 = this.state.w61 & ~this.state.w15;
        this.state.w3 = this.state.w61 & this.state.w78;
        this.state.w3 = this.state.w137 ^ this.state.w3;
        this.state.w57 = this.state.w61 & ~this.state.w7;
        this.state.w57 = this.state.w137 ^ this.state.w57;
        this.state.w166 = this.state.w61 & ~this.state.w37;
        this.state.w166 = this.state.w141 ^ this.state.w166;
        this.state.w104 = this.state.w52 ^ this.state.w61;
        this.state.w131 = this.state.w61 | this.state.w31;
        // w131 is w61 | w31, so w139 = w131 & ~w31 reduces to w61 & ~w31. Example: w61 = 1100, w31
        // = 1010 gives w131 = 1110 and w139 = 0100.
        this.state.w139 = this.state.w131 & ~this.state.w31;
        this.state.w183 = this.state.w15 | this.state.w131;
        this.state.w58 = this.state.w131 & ~this.state.w15;
        this.state.w186 = this.state.w61 & this.state.w31;
        // w186 is w61 & w31, so w181 = w31 & ~w186 equals w31 & ~w61, the same bits as w127 above.
        this.state.w181 = this.state.w31 & ~this.state.w186;
        this.state.w140 = this.state.w181 & ~this.state.w15;
        this.state.w184 = this.state.w15 | this.state.w181;
        this.state.w18 = this.state.w141 ^ this.state.w61;
        this.state.w48 = this.state.w61 & this.state.w7;
        this.state.w178 = this.state.w61 ^ this.state.w31;
        this.state.w95 = this.state.w61 & ~this.state.w137;
        this.state.w95 = this.state.w7 ^ this.state.w95;
        this.state.w52 = this.state.w61 & ~this.state.w52;
        this.state.w52 = this.state.w37 ^ this.state.w52;
        this.state.w182 = this.state.w61 & this.state.w78;
        this.state.w182 = this.state.w7 ^ this.state.w182;
        this.state.w180 = this.state.w61 & ~this.state.w31;
        this.state.w180 = this.state.w180 & ~this.state.w15;
        this.state.w147 = this.state.w61 & this.state.w165;
        this.state.w147 = this.state.w137 ^ this.state.w147;
        this.state.w185 = this.state.w61 & this.state.w7;
        this.state.w185 = this.state.w137 ^ this.state.w185;
        // w137 is rebuilt only after every read of its earlier value w7 & w37 in the steps above.
        // Moving this earlier would change w111, w3, w57, w95, w147 and w185.
        this.state.w137 = this.state.w38 & ~this.state.w30;
        this.state.w137 = this.state.w113 ^ this.state.w137;
        this.state.w96 = this.state.w137 ^ this.state.w96;
        this.state.w17 = this.state.w96 ^ this.state.w17;
        // w29 is updated here. Most steps below use w29 as an AND-NOT selector, and many then mask
        // their terms with ~w53 or with w45. Neither of those two words is assigned in this
        // method.
        this.state.w29 = this.state.w17 ^ this.state.w29;
        this.state.w17 = this.state.w29 & ~this.state.w7;
        this.state.w17 = this.state.w128 ^ this.state.w17;
        this.state.w182 = this.state.w182 & ~this.state.w29;
        this.state.w182 = this.state.w18 ^ this.state.w182;
        this.state.w18 = this.state.w111 & ~this.state.w29;
        this.state.w18 = this.state.w37 ^ this.state.w18;
        // The AND-NOT with w53 clears every bit where w53 is set. A term of 0111 with w53 = 0101
        // leaves 0010.
        this.state.w18 = this.state.w18 & ~this.state.w53;
        this.state.w147 = this.state.w147 & ~this.state.w29;
        this.state.w147 = this.state.w48 ^ this.state.w147;
        this.state.w141 = this.state.w141 | this.state.w29;
        this.state.w141 = this.state.w66 ^ this.state.w141;
        this.state.w141 = this.state.w141 & ~this.state.w53;
        this.state.w66 = this.state.w185 & ~this.state.w29;
        this.state.w66 = this.state.w78 ^ this.state.w66;
        this.state.w66 = this.state.w66 & ~this.state.w53;
        this.state.w78 = this.state.w165 & ~this.state.w29;
        this.state.w78 = this.state.w185 ^ this.state.w78;
        this.state.w78 = this.state.w78 & ~this.state.w53;
        this.state.w78 = this.state.w147 ^ this.state.w78;
        this.state.w78 = this.state.w45 & ~this.state.w78;
        this.state.w147 = this.state.w29 & ~this.state.w7;
        this.state.w147 = this.state.w165 ^ this.state.w147;
        this.state.w165 = this.state.w3 & ~this.state.w29;
        this.state.w165 = this.state.w52 ^ this.state.w165;
        this.state.w66 = this.state.w165 ^ this.state.w66;
        this.state.w66 = this.state.w45 & ~this.state.w66;
        this.state.w165 = this.state.w21 & ~this.state.w29;
        this.state.w52 = this.state.w29 | this.state.w104;
        this.state.w52 = this.state.w52 & ~this.state.w53;
        this.state.w166 = this.state.w166 | this.state.w29;
        this.state.w166 = this.state.w57 ^ this.state.w166;
        this.state.w166 = this.state.w53 | this.state.w166;
        this.state.w166 = this.state.w17 ^ this.state.w166;
        this.state.w78 = this.state.w166 ^ this.state.w78;
        this.state.w2 = this.state.w78 ^ this.state.w2;
        // Both this step and the later w29 & w27 step read w27 as w61 & ~w7 from the steps after
        // the update of w61. The later step overwrites w27 in place, so this step must come first.
        this.state.w78 = this.state.w29 & this.state.w27;
        this.state.w78 = this.state.w78 & ~this.state.w53;
        this.state.w78 = this.state.w147 ^ this.state.w78;
        this.state.w78 = this.state.w45 & ~this.state.w78;
        this.state.w147 = this.state.w95 & ~this.state.w29;
        this.state.w147 = this.state.w128 ^ this.state.w147;
        this.state.w52 = this.state.w147 ^ this.state.w52;
        this.state.w66 = this.state.w52 ^ this.state.w66;
        this.state.w159 = this.state.w66 ^ this.state.w159;
        this.state.w111 = this.state.w29 & ~this.state.w111;
        this.state.w111 = this.state.w95 ^ this.state.w111;
        this.state.w18 = this.state.w111 ^ this.state.w18;
        this.state.w104 = this.state.w29 & ~this.state.w104;
        this.state.w104 = this.state.w128 ^ this.state.w104;
        this.state.w141 = this.state.w104 ^ this.state.w141;
        this.state.w141 = this.state.w45 & ~this.state.w141;
        this.state.w141 = this.state.w18 ^ this.state.w141;
        this.state.w4 = this.state.w141 ^ this.state.w4;
        this.state.w27 = this.state.w29 & this.state.w27;
        this.state.w27 = this.state.w3 ^ this.state.w27;
        this.state.w27 = this.state.w53 | this.state.w27;
        this.state.w27 = this.state.w182 ^ this.state.w27;
        this.state.w78 = this.state.w27 ^ this.state.w78;
        // w22 is updated last in this chain of XORs, after w2, w159 and w4. Those other three
        // updates all read temporaries from the same w29 steps.
        this.state.w22 = this.state.w78 ^ this.state.w22;
        this.state.w78 = this.state.w187 | this.state.w22;
        this.state.w27 = this.state.w187 ^ this.state.w22;
        this.state.w182 = this.state.w187 & ~this.state.w22;
        // w182 is w187 & ~w22, so w3 = w182 | w22 reduces to w187 | w22, the same bits as w78
        // above.
        this.state.w3 = this.state.w182 | this.state.w22;
        this.state.w141 = this.state.w22 & ~this.state.w187;
        // w141 is w22 & ~w187, so w18 = w22 & ~w141 reduces to w22 & w187, the same bits w104 gets
        // next. Example: w22 = 1100, w187 = 1010 gives w141 = 0100, w18 = 1000 and w104 = 1000.
        this.state.w18 = this.state.w22 & ~this.state.w141;
        this.state.w104 = this.state.w22 & this.state.w187;
        // w71 reads w0 from the clearing step near the start. After this, w0 is not read again
        // until it is overwritten as scratch below.
        this.state.w71 = this.state.w0 ^ this.state.w71;
        this.state.w114 = this.state.w71 ^ this.state.w114;
        // w117 is still its value from before the call at this point. It changes only after the
        // w163 chain.
        this.state.w114 = this.state.w117 & ~this.state.w114;
        this.state.w114 = this.state.w94 ^ this.state.w114;
        this.state.w102 = this.state.w114 ^ this.state.w102;
        // w44 is updated here. The steps below combine w44 with w132 and w122, and mask the
        // results with w56, w36 and w108, which all still hold their incoming values.
        this.state.w44 = this.state.w102 ^ this.state.w44;
        this.state.w102 = this.state.w44 & ~this.state.w132;
        // w114 and w102 receive the same bits here. w102 is read at once by the XOR with w94,
        // while w114 keeps this value until it is XORed with the rebuilt w102 further down.
        this.state.w114 = this.state.w102 & ~this.state.w122;
        this.state.w102 = this.state.w102 & ~this.state.w122;
        this.state.w94 = this.state.w132 | this.state.w44;
        this.state.w71 = this.state.w122 | this.state.w94;
        // w94 ^ (w122 | w94) reduces to w122 & ~w94. Example: w122 = 1010, w94 = 0110 gives 1110 ^
        // 0110 = 1000.
        this.state.w71 = this.state.w94 ^ this.state.w71;
        this.state.w82 = this.state.w71 ^ this.state.w82;
        this.state.w82 = this.state.w36 | this.state.w82;
        this.state.w71 = this.state.w94 & ~this.state.w132;
        this.state.w71 = this.state.w122 | this.state.w71;
        this.state.w102 = this.state.w94 ^ this.state.w102;
        this.state.w102 = this.state.w56 & ~this.state.w102;
        this.state.w102 = this.state.w132 ^ this.state.w102;
        this.state.w162 = this.state.w102 ^ this.state.w162;
        this.state.w162 = this.state.w108 | this.state.w162;
        this.state.w102 = this.state.w132 & ~this.state.w44;
        this.state.w99 = this.state.w102 ^ this.state.w99;
        this.state.w99 = this.state.w56 & this.state.w99;
        this.state.w82 = this.state.w99 ^ this.state.w82;
        this.state.w82 = this.state.w82 & ~this.state.w108;
        this.state.w99 = this.state.w102 & ~this.state.w122;
        this.state.w99 = this.state.w99 & ~this.state.w56;
        this.state.w99 = this.state.w36 | this.state.w99;
        this.state.w102 = this.state.w102 & ~this.state.w122;
        this.state.w102 = this.state.w94 ^ this.state.w102;
        this.state.w101 = this.state.w102 ^ this.state.w101;
        this.state.w101 = this.state.w36 | this.state.w101;
        this.state.w102 = this.state.w44 ^ this.state.w132;
        // w0 becomes scratch here, with w122 | (w44 ^ w132), then XOR with w94. Its last read in
        // its earlier form was the update of w71 above.
        this.state.w0 = this.state.w122 | this.state.w102;
        this.state.w0 = this.state.w94 ^ this.state.w0;
        this.state.w128 = this.state.w56 & ~this.state.w0;
        this.state.w114 = this.state.w102 ^ this.state.w114;
        this.state.w114 = this.state.w56 | this.state.w114;
        this.state.w111 = this.state.w44 & this.state.w132;
        this.state.w72 = this.state.w111 ^ this.state.w72;
        this.state.w72 = this.state.w36 | this.state.w72;
        this.state.w95 = this.state.w111 & ~this.state.w122;
        this.state.w95 = this.state.w94 ^ this.state.w95;
        this.state.w95 = this.state.w36 | this.state.w95;
        this.state.w66 = this.state.w122 | this.state.w111;
        // w111 ^ (w122 | w111) reduces to w122 & ~w111, which is XORed into w163 on the next step.
        this.state.w66 = this.state.w111 ^ this.state.w66;
        this.state.w163 = this.state.w66 ^ this.state.w163;
        this.state.w163 = this.state.w36 | this.state.w163;
        this.state.w66 = this.state.w111 & this.state.w56;
        this.state.w52 = this.state.w122 | this.state.w111;
        this.state.w52 = this.state.w102 ^ this.state.w52;
        this.state.w66 = this.state.w52 ^ this.state.w66;
        this.state.w99 = this.state.w66 ^ this.state.w99;
        this.state.w66 = this.state.w132 & ~this.state.w111;
        this.state.w52 = this.state.w122 | this.state.w66;
        this.state.w52 = this.state.w56 & ~this.state.w52;
        this.state.w147 = this.state.w122 | this.state.w66;
        this.state.w147 = this.state.w94 ^ this.state.w147;
        this.state.w52 = this.state.w147 ^ this.state.w52;
        this.state.w95 = this.state.w52 ^ this.state.w95;
        this.state.w95 = this.state.w95 & ~this.state.w108;
        this.state.w71 = this.state.w66 ^ this.state.w71;
        this.state.w156 = this.state.w71 ^ this.state.w156;
        this.state.w72 = this.state.w156 ^ this.state.w72;
        this.state.w162 = this.state.w72 ^ this.state.w162;
        // w23 is updated here. The steps down to the update of w54 combine w23 with terms from the
        // steps after the update of w61 (w131, w186, w178, w61, w127) and with w15, w7 and w39.
        // They end in the updates of w32, w50 and w54.
        this.state.w23 = this.state.w162 ^ this.state.w23;
        // w139 is still w61 & ~w31 at this point. It is read twice more in this form before being
        // overwritten with w178 ^ w15 below.
        this.state.w162 = this.state.w139 ^ this.state.w23;
        this.state.w72 = this.state.w15 | this.state.w162;
        this.state.w156 = this.state.w162 & this.state.w15;
        this.state.w156 = this.state.w162 ^ this.state.w156;
        this.state.w156 = this.state.w7 & ~this.state.w156;
        this.state.w162 = this.state.w23 & ~this.state.w186;
        this.state.w162 = this.state.w131 ^ this.state.w162;
        this.state.w68 = this.state.w162 ^ this.state.w68;
        this.state.w68 = this.state.w7 & ~this.state.w68;
        this.state.w66 = this.state.w23 & this.state.w178;
        this.state.w66 = this.state.w131 ^ this.state.w66;
        this.state.w66 = this.state.w15 | this.state.w66;
        this.state.w52 = this.state.w23 & ~this.state.w131;
        this.state.w52 = this.state.w127 ^ this.state.w52;
        this.state.w72 = this.state.w52 ^ this.state.w72;
        this.state.w72 = this.state.w7 & ~this.state.w72;
        this.state.w52 = this.state.w23 & this.state.w61;
        this.state.w66 = this.state.w52 ^ this.state.w66;
        this.state.w72 = this.state.w66 ^ this.state.w72;
        this.state.w72 = this.state.w39 & this.state.w72;
        this.state.w66 = this.state.w23 & ~this.state.w186;
        this.state.w66 = this.state.w127 ^ this.state.w66;
        this.state.w180 = this.state.w66 ^ this.state.w180;
        this.state.w68 = this.state.w180 ^ this.state.w68;
        this.state.w68 = this.state.w39 & this.state.w68;
        this.state.w180 = this.state.w23 & this.state.w61;
        this.state.w180 = this.state.w31 ^ this.state.w180;
        this.state.w140 = this.state.w180 ^ this.state.w140;
        this.state.w140 = this.state.w7 & this.state.w140;
        this.state.w180 = this.state.w23 & ~this.state.w131;
        this.state.w180 = this.state.w139 ^ this.state.w180;
        this.state.w140 = this.state.w180 ^ this.state.w140;
        this.state.w140 = this.state.w39 & ~this.state.w140;
        this.state.w178 = this.state.w23 & ~this.state.w178;
        this.state.w178 = this.state.w186 ^ this.state.w178;
        this.state.w58 = this.state.w178 ^ this.state.w58;
        this.state.w178 = this.state.w23 & this.state.w131;
        this.state.w178 = this.state.w181 ^ this.state.w178;
        this.state.w184 = this.state.w178 ^ this.state.w184;
        this.state.w184 = this.state.w7 & this.state.w184;
        // w83 has held w15 | w31 since the first group and is combined at last here. The result is
        // then XORed into w81 and w140. After that, w140 is XORed with w122, which still holds its
        // incoming value.
        this.state.w83 = this.state.w178 ^ this.state.w83;
        this.state.w81 = this.state.w83 ^ this.state.w81;
        this.state.w140 = this.state.w81 ^ this.state.w140;
        this.state.w140 = this.state.w140 ^ this.state.w122;
        this.state.w81 = this.state.w23 & this.state.w61;
        // w61 ^ (w23 & w61) reduces to w61 & ~w23. The result is then restricted to w15 and used
        // as an AND-NOT selector over w7.
        this.state.w81 = this.state.w61 ^ this.state.w81;
        this.state.w81 = this.state.w81 & this.state.w15;
        this.state.w81 = this.state.w7 & ~this.state.w81;
        this.state.w81 = this.state.w58 ^ this.state.w81;
        this.state.w58 = this.state.w23 & ~this.state.w131;
        this.state.w58 = this.state.w131 ^ this.state.w58;
        this.state.w183 = this.state.w58 ^ this.state.w183;
        this.state.w183 = this.state.w7 & this.state.w183;
        this.state.w183 = this.state.w39 & ~this.state.w183;
        this.state.w183 = this.state.w81 ^ this.state.w183;
        // w32 is updated here, and the steps from here on see the new value.
        this.state.w32 = this.state.w183 ^ this.state.w32;
        // w183, w81 and w58 all take w32 & ~w159 here, with w159 from the steps after the update
        // of w29. Each copy is changed separately later: w183 is XORed with w172, w81 is masked by
        // w24, and w58 is XORed with w177.
        this.state.w183 = this.state.w32 & ~this.state.w159;
        this.state.w81 = this.state.w32 & ~this.state.w159;
        this.state.w58 = this.state.w32 & ~this.state.w159;
        this.state.w131 = this.state.w159 | this.state.w32;
        // w32 ^ (w159 | w32) reduces to w159 & ~w32. Example: w159 = 1010, w32 = 0110 gives 1110 ^
        // 0110 = 1000.
        this.state.w131 = this.state.w32 ^ this.state.w131;
        this.state.w83 = this.state.w159 | this.state.w32;
        this.state.w178 = this.state.w23 & ~this.state.w61;
        this.state.w178 = this.state.w139 ^ this.state.w178;
        this.state.w139 = this.state.w178 ^ this.state.w15;
        this.state.w184 = this.state.w139 ^ this.state.w184;
        this.state.w68 = this.state.w184 ^ this.state.w68;
        this.state.w50 = this.state.w68 ^ this.state.w50;
        // Once w50 is updated, these steps build the basic combinations of w4 and w50. The final
        // steps, after the update of w26, use them together with the second value of w42.
        this.state.w68 = this.state.w4 | this.state.w50;
        this.state.w184 = this.state.w50 & this.state.w4;
        this.state.w139 = this.state.w50 ^ this.state.w4;
        this.state.w181 = this.state.w4 & ~this.state.w50;
        // w181 is w4 & ~w50, so w186 = w4 & ~w181 reduces to w4 & w50, the same bits as w184
        // above.
        this.state.w186 = this.state.w4 & ~this.state.w181;
        this.state.w180 = this.state.w50 & ~this.state.w4;
        this.state.w66 = this.state.w4 | this.state.w180;
        this.state.w178 = this.state.w15 | this.state.w178;
        this.state.w178 = this.state.w162 ^ this.state.w178;
        this.state.w156 = this.state.w178 ^ this.state.w156;
        this.state.w72 = this.state.w156 ^ this.state.w72;
        this.state.w54 = this.state.w72 ^ this.state.w54;
        this.state.w71 = this.state.w56 | this.state.w71;
        this.state.w71 = this.state.w0 ^ this.state.w71;
        this.state.w71 = this.state.w71 & ~this.state.w36;
        this.state.w111 = this.state.w56 | this.state.w111;
        this.state.w163 = this.state.w111 ^ this.state.w163;
        this.state.w163 = this.state.w108 | this.state.w163;
        this.state.w163 = this.state.w99 ^ this.state.w163;
        // w117 is updated here. Every later read of w117 sees this value, while the reads in the
        // w19 and w114 chains earlier saw its incoming value.
        this.state.w117 = this.state.w163 ^ this.state.w117;
        this.state.w163 = this.state.w117 & ~this.state.w134;
        this.state.w99 = this.state.w163 & ~this.state.w11;
        this.state.w99 = this.state.w117 ^ this.state.w99;
        this.state.w111 = this.state.w161 | this.state.w99;
        this.state.w111 = this.state.w117 ^ this.state.w111;
        this.state.w111 = this.state.w41 | this.state.w111;
        // w56 and w0 both take w163 & ~w161 and are scratch from here on. w56's incoming value was
        // last read just above, in the w111 step. The copy in w0 is later XORed with w52, and the
        // copy in w56 with w182.
        this.state.w56 = this.state.w163 & ~this.state.w161;
        this.state.w0 = this.state.w163 & ~this.state.w161;
        this.state.w158 = this.state.w117 & ~this.state.w158;
        this.state.w158 = this.state.w1 ^ this.state.w158;
        // This uses w129 as updated after the w38 chain, together with the in-place rebuild of
        // w158 from the new w117.
        this.state.w1 = this.state.w129 & this.state.w158;
        this.state.w72 = this.state.w117 | this.state.w67;
        this.state.w72 = this.state.w72 & ~this.state.w129;
        this.state.w72 = this.state.w158 ^ this.state.w72;
        this.state.w158 = this.state.w134 & ~this.state.w117;
        this.state.w156 = this.state.w158 & ~this.state.w11;
        this.state.w178 = this.state.w156 & ~this.state.w161;
        this.state.w156 = this.state.w161 | this.state.w156;
        this.state.w130 = this.state.w117 | this.state.w130;
        this.state.w130 = this.state.w64 ^ this.state.w130;
        this.state.w1 = this.state.w130 ^ this.state.w1;
        this.state.w130 = this.state.w134 | this.state.w117;
        this.state.w162 = this.state.w11 | this.state.w130;
        this.state.w127 = this.state.w161 | this.state.w130;
        // w130 ^ (w161 | w130) reduces to w161 & ~w130. Example: w161 = 1100, w130 = 1010 gives
        // 1110 ^ 1010 = 0100.
        this.state.w127 = this.state.w130 ^ this.state.w127;
        this.state.w52 = this.state.w130 & ~this.state.w11;
        this.state.w52 = this.state.w134 ^ this.state.w52;
        this.state.w0 = this.state.w52 ^ this.state.w0;
        this.state.w0 = this.state.w41 | this.state.w0;
        // w52, w147 and w17 each take w130 & ~w11 because each is then changed differently: w17 is
        // ORed with w161, w147 is XORed with w96, and w52 is XORed with w176.
        this.state.w52 = this.state.w130 & ~this.state.w11;
        this.state.w147 = this.state.w130 & ~this.state.w11;
        this.state.w94 = this.state.w130 & ~this.state.w117;
        this.state.w166 = this.state.w11 | this.state.w94;
        this.state.w166 = this.state.w163 ^ this.state.w166;
        this.state.w17 = this.state.w130 & ~this.state.w11;
        this.state.w17 = this.state.w161 | this.state.w17;
        this.state.w168 = this.state.w117 & this.state.w168;
        this.state.w168 = this.state.w129 & ~this.state.w168;
        this.state.w57 = this.state.w134 & this.state.w117;
        this.state.w185 = this.state.w57 & ~this.state.w11;
        this.state.w185 = this.state.w117 ^ this.state.w185;
        this.state.w48 = this.state.w161 | this.state.w185;
        this.state.w185 = this.state.w185 & this.state.w161;
        this.state.w185 = this.state.w117 ^ this.state.w185;
        this.state.w185 = this.state.w41 | this.state.w185;
        this.state.w96 = this.state.w117 & ~this.state.w57;
        this.state.w137 = this.state.w11 | this.state.w96;
        this.state.w137 = this.state.w130 ^ this.state.w137;
        this.state.w156 = this.state.w137 ^ this.state.w156;
        this.state.w111 = this.state.w156 ^ this.state.w111;
        this.state.w147 = this.state.w96 ^ this.state.w147;
        this.state.w73 = this.state.w147 ^ this.state.w73;
        this.state.w73 = this.state.w73 & ~this.state.w41;
        this.state.w73 = this.state.w127 ^ this.state.w73;
        this.state.w73 = this.state.w112 & ~this.state.w73;
        this.state.w178 = this.state.w57 ^ this.state.w178;
        this.state.w127 = this.state.w57 & ~this.state.w11;
        this.state.w127 = this.state.w158 ^ this.state.w127;
        this.state.w158 = this.state.w11 | this.state.w117;
        this.state.w158 = this.state.w130 ^ this.state.w158;
        this.state.w158 = this.state.w161 & ~this.state.w158;
        this.state.w158 = this.state.w117 ^ this.state.w158;
        this.state.w158 = this.state.w158 & ~this.state.w41;
        // w6 is cleared in place where w117 is set. It is read once, in the w119 chain, before
        // being rebuilt as scratch after the update of w76.
        this.state.w6 = this.state.w6 & ~this.state.w117;
        this.state.w74 = this.state.w117 & this.state.w74;
        this.state.w74 = this.state.w98 ^ this.state.w74;
        this.state.w74 = this.state.w129 & this.state.w74;
        this.state.w74 = this.state.w176 ^ this.state.w74;
        this.state.w74 = this.state.w161 | this.state.w74;
        this.state.w74 = this.state.w1 ^ this.state.w74;
        // This is the second update of w42. Every later read of w42, including those in the final
        // steps after the update of w26, sees this value.
        this.state.w42 = this.state.w74 ^ this.state.w42;
        this.state.w74 = this.state.w42 & ~this.state.w186;
        this.state.w74 = this.state.w50 ^ this.state.w74;
        this.state.w74 = this.state.w124 | this.state.w74;
        this.state.w1 = this.state.w42 & ~this.state.w180;
        this.state.w176 = this.state.w134 ^ this.state.w117;
        this.state.w98 = this.state.w176 & ~this.state.w11;
        this.state.w98 = this.state.w57 ^ this.state.w98;
        this.state.w48 = this.state.w98 ^ this.state.w48;
        this.state.w185 = this.state.w48 ^ this.state.w185;
        this.state.w162 = this.state.w176 ^ this.state.w162;
        this.state.w17 = this.state.w162 ^ this.state.w17;
        this.state.w0 = this.state.w17 ^ this.state.w0;
        this.state.w73 = this.state.w0 ^ this.state.w73;
        // w14 is updated here. The next steps pair w14 with the w187 and w22 combinations built
        // after the update of w22.
        this.state.w14 = this.state.w73 ^ this.state.w14;
        this.state.w73 = this.state.w14 & this.state.w187;
        // w187 ^ (w14 & w187) reduces to w187 & ~w14. Example: w187 = 1100, w14 = 1010 gives 1000
        // ^ 1100 = 0100.
        this.state.w73 = this.state.w187 ^ this.state.w73;
        this.state.w0 = this.state.w78 ^ this.state.w14;
        this.state.w17 = this.state.w14 & this.state.w187;
        this.state.w17 = this.state.w22 ^ this.state.w17;
        this.state.w162 = this.state.w14 & this.state.w141;
        this.state.w48 = this.state.w14 & ~this.state.w187;
        this.state.w48 = this.state.w187 ^ this.state.w48;
        this.state.w98 = this.state.w14 & this.state.w22;
        this.state.w98 = this.state.w141 ^ this.state.w98;
        this.state.w57 = this.state.w14 & this.state.w182;
        this.state.w57 = this.state.w3 ^ this.state.w57;
        // w3 still holds w187 | w22 here. It is first read into w57, then narrowed in place to its
        // bits inside w14.
        this.state.w3 = this.state.w14 & this.state.w3;
        this.state.w3 = this.state.w104 ^ this.state.w3;
        this.state.w130 = this.state.w14 & ~this.state.w27;
        this.state.w130 = this.state.w141 ^ this.state.w130;
        this.state.w147 = this.state.w14 & ~this.state.w187;
        this.state.w147 = this.state.w22 ^ this.state.w147;
        this.state.w96 = this.state.w14 & ~this.state.w187;
        this.state.w96 = this.state.w182 ^ this.state.w96;
        this.state.w156 = this.state.w14 & this.state.w27;
        this.state.w156 = this.state.w27 ^ this.state.w156;
        this.state.w137 = this.state.w14 & ~this.state.w78;
        this.state.w137 = this.state.w104 ^ this.state.w137;
        this.state.w104 = this.state.w14 & this.state.w187;
        this.state.w104 = this.state.w182 ^ this.state.w104;
        this.state.w182 = this.state.w176 & ~this.state.w11;
        this.state.w182 = this.state.w163 ^ this.state.w182;
        this.state.w56 = this.state.w182 ^ this.state.w56;
        this.state.w56 = this.state.w56 & ~this.state.w41;
        this.state.w56 = this.state.w112 & ~this.state.w56;
        this.state.w182 = this.state.w161 | this.state.w176;
        this.state.w182 = this.state.w99 ^ this.state.w182;
        this.state.w182 = this.state.w182 & ~this.state.w41;
        this.state.w182 = this.state.w178 ^ this.state.w182;
        this.state.w182 = this.state.w112 & this.state.w182;
        this.state.w182 = this.state.w111 ^ this.state.w182;
        this.state.w105 = this.state.w182 ^ this.state.w105;
        this.state.w52 = this.state.w176 ^ this.state.w52;
        this.state.w52 = this.state.w161 | this.state.w52;
        this.state.w52 = this.state.w166 ^ this.state.w52;
        this.state.w158 = this.state.w52 ^ this.state.w158;
        this.state.w56 = this.state.w158 ^ this.state.w56;
        // The w56 that reaches w36 here is the scratch chain begun after the update of w117, not
        // w56's incoming value.
        this.state.w36 = this.state.w56 ^ this.state.w36;
        this.state.w172 = this.state.w172 & ~this.state.w117;
        this.state.w93 = this.state.w117 & this.state.w93;
        this.state.w93 = this.state.w129 & this.state.w93;
        this.state.w119 = this.state.w117 & ~this.state.w119;
        this.state.w119 = this.state.w177 ^ this.state.w119;
        this.state.w119 = this.state.w129 & this.state.w119;
        this.state.w119 = this.state.w6 ^ this.state.w119;
        this.state.w119 = this.state.w161 | this.state.w119;
        this.state.w173 = this.state.w117 & this.state.w173;
        this.state.w173 = this.state.w97 ^ this.state.w173;
        this.state.w173 = this.state.w129 & this.state.w173;
        this.state.w173 = this.state.w172 ^ this.state.w173;
        this.state.w173 = this.state.w161 | this.state.w173;
        this.state.w173 = this.state.w72 ^ this.state.w173;
        // This is the second update of w38. Every earlier read of w38 saw its first updated value.
        this.state.w38 = this.state.w173 ^ this.state.w38;
        this.state.w173 = this.state.w161 | this.state.w117;
        this.state.w173 = this.state.w127 ^ this.state.w173;
        this.state.w173 = this.state.w41 | this.state.w173;
        this.state.w174 = this.state.w117 & ~this.state.w174;
        this.state.w174 = this.state.w60 ^ this.state.w174;
        this.state.w60 = this.state.w11 | this.state.w117;
        this.state.w60 = this.state.w161 | this.state.w60;
        this.state.w60 = this.state.w94 ^ this.state.w60;
        this.state.w173 = this.state.w60 ^ this.state.w173;
        this.state.w173 = this.state.w112 & ~this.state.w173;
        this.state.w173 = this.state.w185 ^ this.state.w173;
        // w76 is updated here. The next steps build combinations of w76, w32 and w159.
        this.state.w76 = this.state.w173 ^ this.state.w76;
        this.state.w173 = this.state.w32 | this.state.w76;
        this.state.w185 = this.state.w159 | this.state.w173;
        this.state.w173 = this.state.w159 | this.state.w173;
        // w173 is w159 | w32 | w76 here, so XOR with w76 reduces it to (w159 | w32) & ~w76.
        // Example: w159 = 0001, w32 = 0110, w76 = 0100 gives 0111 ^ 0100 = 0011.
        this.state.w173 = this.state.w76 ^ this.state.w173;
        this.state.w60 = this.state.w76 ^ this.state.w32;
        this.state.w94 = this.state.w159 | this.state.w60;
        this.state.w127 = this.state.w60 & ~this.state.w159;
        this.state.w72 = this.state.w60 ^ this.state.w159;
        this.state.w172 = this.state.w32 & ~this.state.w76;
        // w172 is w32 & ~w76, so w32 & ~w172 reduces to w32 & w76. This is then ORed with w159 and
        // XORed back with w172.
        this.state.w97 = this.state.w32 & ~this.state.w172;
        this.state.w97 = this.state.w159 | this.state.w97;
        this.state.w97 = this.state.w172 ^ this.state.w97;
        this.state.w183 = this.state.w172 ^ this.state.w183;
        this.state.w127 = this.state.w172 ^ this.state.w127;
        // w6 is rebuilt as (w76 & w32) ^ w159 only after its earlier value was read into w119.
        this.state.w6 = this.state.w76 & this.state.w32;
        this.state.w6 = this.state.w6 ^ this.state.w159;
        this.state.w177 = this.state.w76 & ~this.state.w32;
        this.state.w56 = this.state.w32 | this.state.w177;
        this.state.w94 = this.state.w56 ^ this.state.w94;
        this.state.w56 = this.state.w56 & ~this.state.w159;
        this.state.w56 = this.state.w76 ^ this.state.w56;
        this.state.w158 = this.state.w159 | this.state.w177;
        this.state.w158 = this.state.w60 ^ this.state.w158;
        this.state.w60 = this.state.w177 & ~this.state.w159;
        this.state.w58 = this.state.w177 ^ this.state.w58;
        this.state.w171 = this.state.w117 & ~this.state.w171;
        this.state.w171 = this.state.w154 ^ this.state.w171;
        this.state.w171 = this.state.w129 & ~this.state.w171;
        this.state.w171 = this.state.w174 ^ this.state.w171;
        this.state.w119 = this.state.w171 ^ this.state.w119;
        // w24 is updated here. Most of the steps below mask their terms with w86, which was
        // updated after the w55 chain.
        this.state.w24 = this.state.w119 ^ this.state.w24;
        this.state.w173 = this.state.w173 & ~this.state.w24;
        this.state.w173 = this.state.w72 ^ this.state.w173;
        this.state.w119 = this.state.w131 & this.state.w24;
        this.state.w119 = this.state.w83 ^ this.state.w119;
        this.state.w119 = this.state.w86 & ~this.state.w119;
        this.state.w56 = this.state.w24 | this.state.w56;
        this.state.w81 = this.state.w24 & ~this.state.w81;
        this.state.w81 = this.state.w94 ^ this.state.w81;
        this.state.w131 = this.state.w131 & this.state.w24;
        this.state.w131 = this.state.w185 ^ this.state.w131;
        this.state.w119 = this.state.w131 ^ this.state.w119;
        this.state.w131 = this.state.w172 & ~this.state.w24;
        this.state.w131 = this.state.w172 ^ this.state.w131;
        this.state.w131 = this.state.w86 & ~this.state.w131;
        this.state.w131 = this.state.w81 ^ this.state.w131;
        this.state.w158 = this.state.w24 & ~this.state.w158;
        this.state.w158 = this.state.w72 ^ this.state.w158;
        this.state.w83 = this.state.w24 & ~this.state.w83;
        this.state.w83 = this.state.w127 ^ this.state.w83;
        this.state.w83 = this.state.w86 & ~this.state.w83;
        this.state.w83 = this.state.w56 ^ this.state.w83;
        this.state.w172 = this.state.w24 & ~this.state.w172;
        this.state.w172 = this.state.w76 ^ this.state.w172;
        this.state.w172 = this.state.w86 & ~this.state.w172;
        this.state.w172 = this.state.w173 ^ this.state.w172;
        this.state.w97 = this.state.w97 ^ this.state.w24;
        this.state.w173 = this.state.w24 & ~this.state.w6;
        this.state.w173 = this.state.w76 ^ this.state.w173;
        this.state.w173 = this.state.w173 & this.state.w86;
        this.state.w173 = this.state.w97 ^ this.state.w173;
        this.state.w6 = this.state.w24 | this.state.w6;
        this.state.w6 = this.state.w72 ^ this.state.w6;
        this.state.w6 = this.state.w86 & ~this.state.w6;
        this.state.w72 = this.state.w32 | this.state.w24;
        // w58 is masked in place by w24, then XORed with w183, masked by w86 and XORed with w158.
        this.state.w58 = this.state.w58 & this.state.w24;
        this.state.w58 = this.state.w183 ^ this.state.w58;
        this.state.w58 = this.state.w86 & ~this.state.w58;
        this.state.w58 = this.state.w158 ^ this.state.w58;
        this.state.w158 = this.state.w24 & ~this.state.w32;
        this.state.w60 = this.state.w60 & this.state.w24;
        this.state.w60 = this.state.w32 ^ this.state.w60;
        this.state.w6 = this.state.w60 ^ this.state.w6;
        this.state.w60 = this.state.w24 & ~this.state.w32;
        this.state.w175 = this.state.w117 & this.state.w175;
        this.state.w175 = this.state.w136 ^ this.state.w175;
        this.state.w93 = this.state.w175 ^ this.state.w93;
        this.state.w93 = this.state.w93 & ~this.state.w161;
        this.state.w64 = this.state.w117 & ~this.state.w64;
        this.state.w64 = this.state.w167 ^ this.state.w64;
        this.state.w168 = this.state.w64 ^ this.state.w168;
        this.state.w93 = this.state.w168 ^ this.state.w93;
        // This XOR reads w44 as updated earlier in the method. w44 is overwritten as scratch after
        // the update of w115.
        this.state.w93 = this.state.w93 ^ this.state.w44;
        // w122 is rebuilt from its own earlier value, as the bits of w44 outside that value, then
        // XORed with w102. All earlier reads of w122 saw its incoming value.
        this.state.w122 = this.state.w44 & ~this.state.w122;
        this.state.w122 = this.state.w102 ^ this.state.w122;
        this.state.w114 = this.state.w122 ^ this.state.w114;
        this.state.w71 = this.state.w114 ^ this.state.w71;
        this.state.w95 = this.state.w71 ^ this.state.w95;
        // w115 is updated here. The steps down to the update of w26 combine it with w9, w134 and
        // w63, and mask with w89 and w112.
        this.state.w115 = this.state.w95 ^ this.state.w115;
        this.state.w95 = this.state.w9 & ~this.state.w115;
        this.state.w71 = this.state.w134 & this.state.w95;
        this.state.w114 = this.state.w115 & this.state.w9;
        this.state.w102 = this.state.w134 & this.state.w114;
        this.state.w102 = this.state.w95 ^ this.state.w102;
        // An OR with w63 forces 1s wherever w63 is set. With w63 = 0011 and a term of 0100 the
        // result is 0111.
        this.state.w102 = this.state.w63 | this.state.w102;
        this.state.w95 = this.state.w9 | this.state.w115;
        this.state.w95 = this.state.w134 & ~this.state.w95;
        this.state.w95 = this.state.w95 & this.state.w63;
        this.state.w95 = this.state.w100 ^ this.state.w95;
        this.state.w100 = this.state.w115 & ~this.state.w9;
        this.state.w44 = this.state.w134 & this.state.w100;
        this.state.w44 = this.state.w100 ^ this.state.w44;
        this.state.w44 = this.state.w44 & this.state.w63;
        this.state.w71 = this.state.w100 ^ this.state.w71;
        this.state.w168 = this.state.w63 | this.state.w71;
        this.state.w71 = this.state.w71 & this.state.w63;
        this.state.w100 = this.state.w9 | this.state.w100;
        this.state.w64 = this.state.w134 & this.state.w100;
        this.state.w64 = this.state.w114 ^ this.state.w64;
        this.state.w71 = this.state.w64 ^ this.state.w71;
        this.state.w100 = this.state.w100 ^ this.state.w134;
        this.state.w100 = this.state.w63 & this.state.w100;
        this.state.w100 = this.state.w142 ^ this.state.w100;
        this.state.w100 = this.state.w89 & ~this.state.w100;
        this.state.w142 = this.state.w115 & ~this.state.w63;
        this.state.w142 = this.state.w148 ^ this.state.w142;
        this.state.w142 = this.state.w89 & ~this.state.w142;
        this.state.w142 = this.state.w71 ^ this.state.w142;
        this.state.w142 = this.state.w142 & ~this.state.w112;
        this.state.w71 = this.state.w115 ^ this.state.w9;
        this.state.w144 = this.state.w71 ^ this.state.w144;
        this.state.w144 = this.state.w89 & this.state.w144;
        this.state.w144 = this.state.w95 ^ this.state.w144;
        this.state.w95 = this.state.w134 & ~this.state.w71;
        this.state.w95 = this.state.w9 ^ this.state.w95;
        // w148 and w95 both take w63 | w95. w95 is then XORed with w64 and masked, while w148
        // keeps this value until it is XORed with w138.
        this.state.w148 = this.state.w63 | this.state.w95;
        this.state.w95 = this.state.w63 | this.state.w95;
        this.state.w64 = this.state.w134 & ~this.state.w71;
        this.state.w64 = this.state.w115 ^ this.state.w64;
        this.state.w95 = this.state.w64 ^ this.state.w95;
        this.state.w95 = this.state.w89 & ~this.state.w95;
        this.state.w95 = this.state.w168 ^ this.state.w95;
        this.state.w95 = this.state.w95 & ~this.state.w112;
        this.state.w168 = this.state.w134 & ~this.state.w71;
        this.state.w168 = this.state.w63 | this.state.w168;
        this.state.w114 = this.state.w134 & ~this.state.w115;
        this.state.w114 = this.state.w71 ^ this.state.w114;
        this.state.w114 = this.state.w114 ^ this.state.w63;
        this.state.w138 = this.state.w115 ^ this.state.w138;
        this.state.w102 = this.state.w138 ^ this.state.w102;
        this.state.w19 = this.state.w102 ^ this.state.w19;
        this.state.w95 = this.state.w19 ^ this.state.w95;
        // w30 is updated here, and the next step masks w17 (from the steps after the update of
        // w14) with the new w30.
        this.state.w30 = this.state.w95 ^ this.state.w30;
        this.state.w17 = this.state.w17 & ~this.state.w30;
        this.state.w95 = this.state.w89 & this.state.w138;
        this.state.w95 = this.state.w114 ^ this.state.w95;
        this.state.w142 = this.state.w95 ^ this.state.w142;
        // w40 is updated here. The next steps build combinations of w40, w24 and w32.
        this.state.w40 = this.state.w142 ^ this.state.w40;
        this.state.w142 = this.state.w40 ^ this.state.w24;
        this.state.w95 = this.state.w32 | this.state.w40;
        this.state.w95 = this.state.w142 ^ this.state.w95;
        this.state.w114 = this.state.w40 & ~this.state.w24;
        this.state.w19 = this.state.w114 & ~this.state.w32;
        this.state.w102 = this.state.w114 & ~this.state.w32;
        this.state.w167 = this.state.w24 | this.state.w114;
        this.state.w175 = this.state.w167 & ~this.state.w32;
        this.state.w136 = this.state.w167 & ~this.state.w32;
        this.state.w136 = this.state.w24 ^ this.state.w136;
        this.state.w60 = this.state.w114 ^ this.state.w60;
        this.state.w183 = this.state.w114 & ~this.state.w32;
        this.state.w183 = this.state.w24 ^ this.state.w183;
        this.state.w97 = this.state.w40 | this.state.w24;
        this.state.w72 = this.state.w97 ^ this.state.w72;
        this.state.w97 = this.state.w40 & ~this.state.w32;
        this.state.w56 = this.state.w24 & ~this.state.w40;
        this.state.w102 = this.state.w56 ^ this.state.w102;
        // w56 is w24 & ~w40, so w24 & ~w56 reduces to w24 & w40. Example: w24 = 1100, w40 = 1010
        // gives w56 = 0100 and w127 = 1000.
        this.state.w127 = this.state.w24 & ~this.state.w56;
        this.state.w175 = this.state.w127 ^ this.state.w175;
        this.state.w81 = this.state.w32 | this.state.w127;
        this.state.w81 = this.state.w56 ^ this.state.w81;
        this.state.w185 = this.state.w56 & ~this.state.w32;
        this.state.w185 = this.state.w167 ^ this.state.w185;
        this.state.w167 = this.state.w56 ^ this.state.w32;
        this.state.w94 = this.state.w40 & ~this.state.w32;
        this.state.w94 = this.state.w40 ^ this.state.w94;
        this.state.w171 = this.state.w40 & this.state.w24;
        this.state.w171 = this.state.w171 & ~this.state.w32;
        this.state.w171 = this.state.w127 ^ this.state.w171;
        this.state.w148 = this.state.w138 ^ this.state.w148;
        this.state.w148 = this.state.w89 & this.state.w148;
        this.state.w168 = this.state.w138 ^ this.state.w168;
        this.state.w148 = this.state.w168 ^ this.state.w148;
        this.state.w148 = this.state.w148 | this.state.w112;
        this.state.w148 = this.state.w144 ^ this.state.w148;
        this.state.w12 = this.state.w148 ^ this.state.w12;
        this.state.w148 = this.state.w134 & this.state.w115;
        this.state.w148 = this.state.w71 ^ this.state.w148;
        this.state.w71 = this.state.w63 & this.state.w148;
        this.state.w71 = this.state.w138 ^ this.state.w71;
        this.state.w100 = this.state.w71 ^ this.state.w100;
        this.state.w148 = this.state.w63 & ~this.state.w148;
        this.state.w148 = this.state.w64 ^ this.state.w148;
        this.state.w148 = this.state.w89 & this.state.w148;
        this.state.w148 = this.state.w44 ^ this.state.w148;
        this.state.w148 = this.state.w112 | this.state.w148;
        this.state.w148 = this.state.w100 ^ this.state.w148;
        // w26 is updated here. The final steps combine it with w4, w50 and the words derived from
        // them (w139, w180, w181, w186), using the second value of w42 and the updated w124 as
        // masks.
        this.state.w26 = this.state.w148 ^ this.state.w26;
        this.state.w148 = this.state.w26 & this.state.w4;
        // w4 ^ (w26 & w4) reduces to w4 & ~w26, which is then kept only where w42 is clear.
        this.state.w148 = this.state.w4 ^ this.state.w148;
        this.state.w148 = this.state.w42 & ~this.state.w148;
        this.state.w100 = this.state.w26 & this.state.w180;
        this.state.w100 = this.state.w4 ^ this.state.w100;
        this.state.w44 = this.state.w42 & ~this.state.w100;
        this.state.w100 = this.state.w42 & ~this.state.w100;
        this.state.w64 = this.state.w4 ^ this.state.w26;
        this.state.w64 = this.state.w42 & ~this.state.w64;
        this.state.w71 = this.state.w26 & this.state.w139;
        // w139 is w50 ^ w4 from the steps after the update of w50, so this reduces to (w50 ^ w4) &
        // ~w26.
        this.state.w71 = this.state.w139 ^ this.state.w71;
        this.state.w138 = this.state.w42 & ~this.state.w26;
        this.state.w144 = this.state.w26 & this.state.w4;
        this.state.w144 = this.state.w186 ^ this.state.w144;
        this.state.w144 = this.state.w42 & ~this.state.w144;
        this.state.w168 = this.state.w26 & ~this.state.w180;
        this.state.w168 = this.state.w181 ^ this.state.w168;
        this.state.w138 = this.state.w168 ^ this.state.w138;
        this.state.w148 = this.state.w168 ^ this.state.w148;
        this.state.w148 = this.state.w148 & ~this.state.w124;
        this.state.w168 = this.state.w26 & ~this.state.w4;
        this.state.w168 = this.state.w181 ^ this.state.w168;
        this.state.w168 = this.state.w42 & this.state.w168;
        this.state.w127 = this.state.w26 & this.state.w181;
        // w181 ^ (w26 & w181) reduces to w181 & ~w26, the bits of w4 outside both w50 and w26.
        this.state.w127 = this.state.w181 ^ this.state.w127;
        this.state.w174 = this.state.w26 & ~this.state.w181;
        this.state.w174 = this.state.w50 ^ this.state.w174;
        this.state.w64 = this.state.w174 ^ this.state.w64;
        this.state.w64 = this.state.w64 & ~this.state.w124;
        // w68 holds w4 | w50 from the steps after the update of w50. The result keeps bits of w26
        // outside w4, w50 and w42, then forces the bits of w124.
        this.state.w68 = this.state.w26 & ~this.state.w68;
        this.state.w68 = this.state.w68 & ~this.state.w42;
        this.state.w68 = this.state.w124 | this.state.w68;
        this.state.w68 = this.state.w138 ^ this.state.w68;
        this.state.w138 = this.state.w26 & this.state.w50;
        this.state.w138 = this.state.w186 ^ this.state.w138;
        this.state.w138 = this.state.w42 & ~this.state.w138;
        this.state.w174 = this.state.w26 & this.state.w4;
        this.state.w174 = this.state.w42 & ~this.state.w174;
        this.state.w174 = this.state.w71 ^ this.state.w174;
        this.state.w174 = this.state.w174 & ~this.state.w124;
        this.state.w177 = this.state.w26 & ~this.state.w181;
        this.state.w177 = this.state.w4 ^ this.state.w177;
        // w1 still holds w42 & ~w180 from just after the second update of w42. The w177 term goes
        // in through w1, and the last step XORs w1 into w74, which holds the w186 and w50 term
        // ORed with w124 from that same place.
        this.state.w1 = this.state.w177 ^ this.state.w1;
        this.state.w74 = this.state.w1 ^ this.state.w74;
    }
}
