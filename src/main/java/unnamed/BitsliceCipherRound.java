/*
 * Runs one fixed network of bitwise AND, OR, XOR and AND-NOT steps over many word-sized fields of
 * a shared CipherState and rewrites them in place. BitsliceCipherRound keeps only the state
 * reference it was built with, so each call to process starts from the fields' current values and
 * leaves new values for whatever runs next on the same state. Every operator acts on each bit
 * position separately, so each bit lane of the words passes through the same boolean circuit
 * independently of the others. Many fields act both as lasting values and as scratch space, so the
 * order of the statements is part of the result.
 */
package unnamed;

/**
 * Its only effect is on the CipherState given at construction, so two instances built over the
 * same state object read and overwrite each other's fields, and nothing here synchronizes that
 * access.
 */
final class BitsliceCipherRound implements BlockTransform {
    /**
     * The reference is final, but the object it points to is mutable and its fields are read and
     * rewritten on every process call.
     */
    private final CipherState state;

    /**
     * Stores the given reference as is, with no null check; a null state is noticed only when
     * process first dereferences it and throws NullPointerException.
     */
    BitsliceCipherRound(CipherState state) {
        this.state = state;
    }

    // Mixes the bitsliced state words in place; src and dst are not read or written here.
    @Override
    public final void process(byte[] src, byte[] dst) {
	// Each statement below writes one field from one or two others; a & ~b keeps the bits set in a
	// and clear in b, so slice29 = 1100 and slice45 = 1010 (binary) give slice118 = 0100.
	state.slice118 = state.slice29 & ~state.slice45;
	// XORs the temporary into slice149's value from before the call; the result is read once, in
	// the slice103 update further down, before slice149 is reused as scratch.
	state.slice149 = state.slice118 ^ state.slice149;
	// slice118 is reused at once; this OR, XORed with slice103, stays in slice118 until slice37
	// has been updated, when it is masked by slice37 and XORed with slice146.
	state.slice118 = state.slice53 | state.slice45;
	state.slice118 = state.slice103 ^ state.slice118;
	// slice88 = slice45 ^ slice29 feeds a three-way XOR into slice141 and the mask slice88 &
	// ~slice53 into slice77, and is itself read again after slice37 changes.
	state.slice88 = state.slice45 ^ state.slice29;
	state.slice141 = state.slice88 ^ state.slice53;
	state.slice77 = state.slice88 & ~state.slice53;
	state.slice139 = state.slice45 & state.slice29;
	// These two steps reduce to slice139 & slice53: where slice53 is 0 the AND-NOT copies slice139
	// and the XOR cancels it, where slice53 is 1 the XOR leaves slice139; slice139 = 0110 and
	// slice53 = 0011 give 0100, then 0010.
	state.slice140 = state.slice139 & ~state.slice53;
	state.slice140 = state.slice139 ^ state.slice140;
	state.slice159 = state.slice53 | state.slice139;
	state.slice159 = state.slice103 ^ state.slice159;
	// Same OR as slice159 received two steps earlier; slice112 keeps it unmixed because slice159
	// was then XORed with slice103, and both copies are combined with slice37 later.
	state.slice112 = state.slice53 | state.slice139;
	// Since slice139 is slice45 & slice29, this yields slice29 & ~slice45, the same value formed
	// at the top of the method; slice29 = 1100 and slice45 = 1010 give slice139 = 1000 and
	// slice104 = 0100.
	state.slice104 = state.slice29 & ~state.slice139;
	state.slice67 = state.slice53 | state.slice104;
	state.slice67 = state.slice103 ^ state.slice67;
	// slice164 and slice129 start from the same mask slice139 & ~slice53 and differ only in the
	// XOR partner, slice45 versus slice29.
	state.slice164 = state.slice139 & ~state.slice53;
	state.slice164 = state.slice45 ^ state.slice164;
	state.slice129 = state.slice139 & ~state.slice53;
	state.slice129 = state.slice29 ^ state.slice129;
	// A second group starts here; slice82, slice72 and slice117 are read with the values they had
	// on entry, so the outcome depends on the state left by earlier work on the same object.
	state.slice82 = state.slice82 & ~state.slice34;
	state.slice82 = state.slice99 ^ state.slice82;
	state.slice72 = state.slice34 | state.slice72;
	state.slice72 = state.slice100 ^ state.slice72;
	// A bit of slice72 is now set only where slice50 is set and the previous slice72 bit was
	// clear; the value is then XORed with slice82 and folded into slice7.
	state.slice72 = state.slice50 & ~state.slice72;
	state.slice72 = state.slice82 ^ state.slice72;
	// slice7 is one of the words updated in place by XOR folding; because XOR is its own inverse,
	// folding the same value in twice would cancel it.
	state.slice7 = state.slice72 ^ state.slice7;
	// slice72's previous value has been consumed by slice7, so the field is free to hold slice26 &
	// slice34.
	state.slice72 = state.slice26 & state.slice34;
	state.slice72 = state.slice2 ^ state.slice72;
	// The new slice72 is XORed through slice133, slice73 and slice85 into slice25, which ends as
	// slice72 ^ old slice133 ^ old slice73 ^ old slice85 ^ old slice25; the three middle fields
	// are overwritten just below, so only slice25 carries this sum on.
	state.slice133 = state.slice72 ^ state.slice133;
	state.slice73 = state.slice133 ^ state.slice73;
	state.slice85 = state.slice73 ^ state.slice85;
	state.slice25 = state.slice85 ^ state.slice25;
	state.slice85 = state.slice17 & ~state.slice25;
	// slice73 and slice133 both begin as slice25 | slice17; slice73 keeps the plain OR while
	// slice133 is reduced.
	state.slice73 = state.slice25 | state.slice17;
	state.slice133 = state.slice25 | state.slice17;
	// XOR with slice17 strips slice17's bits from the OR, leaving slice25 & ~slice17; slice25 =
	// 1010 and slice17 = 0110 give OR 1110 and then 1000.
	state.slice133 = state.slice17 ^ state.slice133;
	// Masked by slice33 and cleared where slice9 is set, this value waits in slice133 until slice1
	// has been updated, when it is combined with a new slice73.
	state.slice133 = state.slice33 & ~state.slice133;
	state.slice133 = state.slice133 & ~state.slice9;
	// Reads slice106's entry value; the OR is kept until the slice155 result is XORed into it.
	state.slice106 = state.slice25 | state.slice106;
	// Another chain on entry values: slice117 is cleared where slice34 is set, XORed with
	// slice155, and the result is folded through slice132 into slice57.
	state.slice117 = state.slice117 & ~state.slice34;
	state.slice117 = state.slice155 ^ state.slice117;
	state.slice132 = state.slice117 ^ state.slice132;
	// The new slice57 is the pivot for the following gates, which combine it with slice41,
	// slice33, slice3 and slice25.
	state.slice57 = state.slice132 ^ state.slice57;
	// slice132's entry value was consumed on the line above; from here it holds slice57 & slice41.
	state.slice132 = state.slice57 & state.slice41;
	state.slice147 = state.slice132 ^ state.slice147;
	// OR with slice3 and then XOR with slice57 give a value kept in slice147 until the slice36
	// chain below reads it.
	state.slice147 = state.slice147 | state.slice3;
	state.slice147 = state.slice57 ^ state.slice147;
	// The two steps reduce to slice132 & ~slice33; slice132 = 1100 and slice33 = 1010 give AND
	// 1000 and then 0100.
	state.slice117 = state.slice33 & state.slice132;
	state.slice117 = state.slice132 ^ state.slice117;
	state.slice102 = state.slice117 ^ state.slice102;
	state.slice102 = state.slice25 | state.slice102;
	// slice155 and slice72 both receive slice33 & ~slice117; slice72 is masked by slice3 at once,
	// while slice155 keeps the plain value for a later XOR with slice66.
	state.slice117 = state.slice41 & ~state.slice132;
	state.slice155 = state.slice33 & ~state.slice117;
	state.slice72 = state.slice33 & ~state.slice117;
	state.slice72 = state.slice3 & ~state.slice72;
	state.slice82 = state.slice117 ^ state.slice33;
	// After two steps slice100 is slice33 & slice41 & ~slice57; slice99 then takes the bits of
	// slice3 outside it.
	state.slice100 = state.slice41 & ~state.slice57;
	state.slice100 = state.slice33 & state.slice100;
	state.slice99 = state.slice3 & ~state.slice100;
	// slice119's entry value is mixed with slice57 and used for slice74 before slice119 is
	// overwritten with slice33 & slice57.
	state.slice119 = state.slice57 ^ state.slice119;
	state.slice74 = state.slice119 | state.slice3;
	state.slice74 = state.slice25 | state.slice74;
	state.slice74 = state.slice119 ^ state.slice74;
	// ORing slice49 forces ones wherever slice49 is set; slice74 is held until the slice124 result
	// is XORed into it and the sum is folded into slice14.
	state.slice74 = state.slice49 | state.slice74;
	state.slice119 = state.slice33 & state.slice57;
	state.slice56 = state.slice119 & ~state.slice3;
	state.slice124 = state.slice57 & ~state.slice41;
	// slice154 becomes its entry value XOR slice57 & ~slice41 and is kept for the slice155 chain
	// further down.
	state.slice154 = state.slice124 ^ state.slice154;
	state.slice124 = state.slice3 & state.slice154;
	state.slice124 = state.slice25 | state.slice124;
	// slice138 = slice57 | slice41 is read three times below: into slice66, into slice99 and into
	// the slice124 chain.
	state.slice138 = state.slice57 | state.slice41;
	// slice66's entry value is read here and nowhere else; the field is reassigned to slice57 ^
	// slice41 a few steps later.
	state.slice66 = state.slice138 ^ state.slice66;
	state.slice72 = state.slice66 ^ state.slice72;
	state.slice102 = state.slice72 ^ state.slice102;
	// slice99 here is slice3 & ~slice100; the XOR with slice138 and clearing slice25's bits
	// prepare it for the slice155 term added below.
	state.slice99 = state.slice138 ^ state.slice99;
	state.slice99 = state.slice99 & ~state.slice25;
	state.slice72 = state.slice3 & ~state.slice57;
	state.slice66 = state.slice57 ^ state.slice41;
	// The slice81 chain alternates masks and XORs over eight steps and ends in slice105; its
	// intermediate values are not kept in any other field.
	state.slice81 = state.slice33 & state.slice66;
	state.slice81 = state.slice117 ^ state.slice81;
	state.slice81 = state.slice3 & ~state.slice81;
	state.slice81 = state.slice119 ^ state.slice81;
	state.slice81 = state.slice81 & ~state.slice25;
	state.slice81 = state.slice56 ^ state.slice81;
	state.slice81 = state.slice49 | state.slice81;
	state.slice81 = state.slice102 ^ state.slice81;
	// slice105 is updated by XOR with the finished slice81 and is read later as a mask in several
	// gates.
	state.slice105 = state.slice81 ^ state.slice105;
	// slice143 becomes its entry value XOR slice66 XOR slice3 and is held for the slice124 chain
	// below.
	state.slice143 = state.slice66 ^ state.slice143;
	state.slice143 = state.slice143 ^ state.slice3;
	// slice155 still holds slice33 & ~slice117 here; that value is consumed now, and slice155 is
	// recomputed twice more for other terms.
	state.slice155 = state.slice66 ^ state.slice155;
	state.slice155 = state.slice155 & ~state.slice3;
	state.slice155 = state.slice82 ^ state.slice155;
	// slice106, its entry value ORed with slice25, absorbs this result and later feeds slice0.
	state.slice106 = state.slice155 ^ state.slice106;
	state.slice155 = state.slice3 & state.slice66;
	state.slice155 = state.slice82 ^ state.slice155;
	state.slice99 = state.slice155 ^ state.slice99;
	// This chain ends in slice0, with slice155 and slice124 taking turns as scratch and slice154
	// and slice49 mixed in.
	state.slice155 = state.slice33 & state.slice66;
	state.slice155 = state.slice132 ^ state.slice155;
	state.slice155 = state.slice155 | state.slice3;
	state.slice155 = state.slice154 ^ state.slice155;
	state.slice124 = state.slice155 ^ state.slice124;
	state.slice124 = state.slice124 & ~state.slice49;
	state.slice124 = state.slice106 ^ state.slice124;
	// slice0 is updated here and is then read as a mask by many later gates.
	state.slice0 = state.slice124 ^ state.slice0;
	// slice124 is reused for a new chain that ends XORed into slice74 and then folded into
	// slice14.
	state.slice124 = state.slice33 & ~state.slice66;
	state.slice124 = state.slice138 ^ state.slice124;
	state.slice124 = state.slice124 | state.slice3;
	state.slice124 = state.slice100 ^ state.slice124;
	state.slice124 = state.slice124 & ~state.slice25;
	state.slice124 = state.slice143 ^ state.slice124;
	state.slice74 = state.slice124 ^ state.slice74;
	state.slice14 = state.slice74 ^ state.slice14;
	// slice144 is updated with slice66 and is not read again in this method.
	state.slice144 = state.slice66 ^ state.slice144;
	// slice72 holds slice3 & ~slice57 at this point; the chain adds slice144, slice25, slice147,
	// slice49 and slice99 before slice36 absorbs the result.
	state.slice72 = state.slice144 ^ state.slice72;
	state.slice72 = state.slice25 | state.slice72;
	state.slice72 = state.slice147 ^ state.slice72;
	state.slice72 = state.slice72 | state.slice49;
	state.slice72 = state.slice99 ^ state.slice72;
	state.slice36 = state.slice72 ^ state.slice36;
	// This OR of the new slice36 with slice6 waits in slice72 until a later XOR with slice59, so
	// slice72 is not reused in between.
	state.slice72 = state.slice6 | state.slice36;
	// slice59's entry value, ORed with slice130 and XORed with slice18, is folded into slice48.
	state.slice59 = state.slice130 | state.slice59;
	state.slice59 = state.slice18 ^ state.slice59;
	state.slice48 = state.slice59 ^ state.slice48;
	// The new slice48 is combined with the entry values of slice70, slice150, slice131, slice93,
	// slice107, slice111 and slice115, each by an AND or AND-NOT with slice48 followed by an XOR
	// with a partner field.
	state.slice70 = state.slice70 & state.slice48;
	state.slice70 = state.slice123 ^ state.slice70;
	// slice48 & ~slice150 keeps slice48's bits where the old slice150 is clear; slice48 = 1110 and
	// slice150 = 0110 give 1000.
	state.slice150 = state.slice48 & ~state.slice150;
	state.slice150 = state.slice122 ^ state.slice150;
	// Bits set in slice86 are cleared; the value waits in slice150 until slice111's result is
	// XORed into it.
	state.slice150 = state.slice150 & ~state.slice86;
	// slice131 holds this value until slice86 is combined with it after slice48 changes again.
	state.slice131 = state.slice48 & ~state.slice131;
	state.slice131 = state.slice153 ^ state.slice131;
	state.slice93 = state.slice48 & ~state.slice93;
	state.slice93 = state.slice114 ^ state.slice93;
	state.slice93 = state.slice86 | state.slice93;
	state.slice93 = state.slice70 ^ state.slice93;
	// slice37 is updated here, and its new value is read by most of the gates that follow until
	// slice4 is updated.
	state.slice37 = state.slice93 ^ state.slice37;
	// slice103 still holds its entry value here; slice93 is reused as scratch and ends up masking
	// slice7.
	state.slice93 = state.slice37 | state.slice103;
	state.slice93 = state.slice157 ^ state.slice93;
	state.slice93 = state.slice7 & ~state.slice93;
	state.slice141 = state.slice141 ^ state.slice37;
	state.slice157 = state.slice37 & ~state.slice146;
	state.slice157 = state.slice140 ^ state.slice157;
	// These two steps reduce to slice157 & ~slice7; slice157 = 1100 and slice7 = 1010 give 1000
	// and then 0100, which slice61 then masks.
	state.slice70 = state.slice157 & state.slice7;
	state.slice70 = state.slice157 ^ state.slice70;
	state.slice70 = state.slice61 & ~state.slice70;
	// slice112 still holds slice53 | slice139 from the top of the method.
	state.slice112 = state.slice37 | state.slice112;
	state.slice112 = state.slice77 ^ state.slice112;
	state.slice112 = state.slice7 & state.slice112;
	state.slice159 = state.slice159 & ~state.slice37;
	// slice89's entry value is read here before the field becomes scratch for the slice21 and
	// slice5 gates.
	state.slice159 = state.slice89 ^ state.slice159;
	state.slice159 = state.slice7 & ~state.slice159;
	state.slice118 = state.slice37 & ~state.slice118;
	state.slice118 = state.slice146 ^ state.slice118;
	state.slice159 = state.slice118 ^ state.slice159;
	// slice158's entry value is cleared where slice37 is set and XORed with slice53.
	state.slice158 = state.slice158 & ~state.slice37;
	state.slice158 = state.slice53 ^ state.slice158;
	state.slice93 = state.slice158 ^ state.slice93;
	state.slice93 = state.slice61 & state.slice93;
	// slice140 still holds slice139 & slice53; clearing slice37's bits and XORing slice139 back
	// leads into the slice2 fold.
	state.slice140 = state.slice140 & ~state.slice37;
	state.slice140 = state.slice139 ^ state.slice140;
	state.slice140 = state.slice7 & ~state.slice140;
	state.slice140 = state.slice141 ^ state.slice140;
	state.slice93 = state.slice140 ^ state.slice93;
	// slice2 is updated here and, together with slice135, drives the next gates.
	state.slice2 = state.slice93 ^ state.slice2;
	// slice93, slice140 and slice158 all receive the same OR here and are then transformed
	// separately later on.
	state.slice93 = state.slice135 | state.slice2;
	state.slice140 = state.slice135 | state.slice2;
	// slice141 becomes slice135 & ~slice2, and the next two steps give slice118 the mirror value
	// slice2 & ~slice135, because XOR with slice135 strips its bits from the OR.
	state.slice141 = state.slice135 & ~state.slice2;
	state.slice158 = state.slice135 | state.slice2;
	state.slice118 = state.slice2 | state.slice135;
	state.slice118 = state.slice135 ^ state.slice118;
	// slice103 still holds its entry value; it is ORed with slice37 and XORed with the slice149
	// value set at the top.
	state.slice103 = state.slice37 | state.slice103;
	state.slice103 = state.slice149 ^ state.slice103;
	state.slice67 = state.slice37 | state.slice67;
	state.slice67 = state.slice146 ^ state.slice67;
	state.slice112 = state.slice67 ^ state.slice112;
	// slice67's previous value was consumed into slice112 on the line above, so it is free to hold
	// slice21 & ~slice37.
	state.slice67 = state.slice21 & ~state.slice37;
	state.slice146 = state.slice146 & ~state.slice37;
	state.slice146 = state.slice164 ^ state.slice146;
	// slice37 and slice5 are now combined with slice21 and slice29 in many ways; slice149 and
	// slice89 both take slice21 & slice164.
	state.slice164 = state.slice37 | state.slice5;
	state.slice149 = state.slice21 & state.slice164;
	state.slice89 = state.slice21 & state.slice164;
	// As slice164 is slice37 | slice5, clearing slice5 leaves slice37 & ~slice5.
	state.slice164 = state.slice164 & ~state.slice5;
	state.slice149 = state.slice164 ^ state.slice149;
	state.slice149 = state.slice29 & ~state.slice149;
	// slice164's previous value was used just above, so it is reassigned to slice21 & ~slice37.
	state.slice164 = state.slice21 & ~state.slice37;
	state.slice157 = state.slice21 & state.slice37;
	state.slice114 = state.slice5 & ~state.slice37;
	state.slice89 = state.slice114 ^ state.slice89;
	state.slice101 = state.slice89 ^ state.slice101;
	state.slice101 = state.slice84 & state.slice101;
	state.slice114 = state.slice21 & state.slice114;
	state.slice114 = state.slice5 ^ state.slice114;
	// slice89 was consumed into slice101; it now holds slice37 & slice5 for the following gates.
	state.slice89 = state.slice37 & state.slice5;
	state.slice157 = state.slice89 ^ state.slice157;
	state.slice157 = state.slice29 & ~state.slice157;
	state.slice157 = state.slice114 ^ state.slice157;
	state.slice153 = state.slice21 & state.slice89;
	state.slice153 = state.slice29 & ~state.slice153;
	state.slice153 = state.slice120 ^ state.slice153;
	state.slice101 = state.slice153 ^ state.slice101;
	// slice153 must read slice101 before the next line narrows it to slice121 & slice101; swapping
	// the two lines would OR with the masked value.
	state.slice153 = state.slice101 | state.slice121;
	state.slice101 = state.slice121 & state.slice101;
	// slice120 and slice122 both start as slice21 & ~slice89 and are masked and mixed differently.
	state.slice120 = state.slice21 & ~state.slice89;
	state.slice120 = state.slice29 & ~state.slice120;
	state.slice122 = state.slice21 & ~state.slice89;
	state.slice122 = state.slice37 ^ state.slice122;
	state.slice96 = state.slice122 ^ state.slice96;
	state.slice96 = state.slice84 & ~state.slice96;
	state.slice164 = state.slice89 ^ state.slice164;
	state.slice122 = state.slice29 & state.slice164;
	state.slice122 = state.slice114 ^ state.slice122;
	state.slice122 = state.slice84 & ~state.slice122;
	state.slice164 = state.slice29 & state.slice164;
	state.slice89 = state.slice5 & ~state.slice89;
	state.slice67 = state.slice89 ^ state.slice67;
	state.slice164 = state.slice67 ^ state.slice164;
	state.slice164 = state.slice84 & ~state.slice164;
	state.slice164 = state.slice157 ^ state.slice164;
	state.slice89 = state.slice21 & ~state.slice89;
	state.slice89 = state.slice37 ^ state.slice89;
	state.slice149 = state.slice89 ^ state.slice149;
	state.slice96 = state.slice149 ^ state.slice96;
	// As with slice101 above, slice149 reads slice96 before slice96 is narrowed by slice121.
	state.slice149 = state.slice96 | state.slice121;
	state.slice149 = state.slice164 ^ state.slice149;
	// XOR with slice48, the value folded in from slice59 earlier.
	state.slice149 = state.slice149 ^ state.slice48;
	state.slice158 = state.slice149 & ~state.slice158;
	state.slice96 = state.slice121 & state.slice96;
	state.slice96 = state.slice164 ^ state.slice96;
	// slice34 is updated here, so later gates that read slice34 see the new value.
	state.slice34 = state.slice96 ^ state.slice34;
	// slice118 holds slice2 & ~slice135 at this point.
	state.slice96 = state.slice118 & ~state.slice34;
	state.slice120 = state.slice89 ^ state.slice120;
	state.slice122 = state.slice120 ^ state.slice122;
	state.slice101 = state.slice122 ^ state.slice101;
	state.slice52 = state.slice101 ^ state.slice52;
	state.slice153 = state.slice122 ^ state.slice153;
	state.slice62 = state.slice153 ^ state.slice62;
	// The two steps give slice0 | slice62, because the AND-NOT and slice0 share no bits; slice62 =
	// 1100 and slice0 = 1010 give 0100 and then 1110.
	state.slice153 = state.slice62 & ~state.slice0;
	state.slice153 = state.slice0 ^ state.slice153;
	state.slice122 = state.slice62 & state.slice0;
	// slice88 still holds slice45 ^ slice29 from the top of the method.
	state.slice88 = state.slice37 | state.slice88;
	state.slice88 = state.slice129 ^ state.slice88;
	state.slice88 = state.slice7 & ~state.slice88;
	state.slice88 = state.slice146 ^ state.slice88;
	state.slice70 = state.slice88 ^ state.slice70;
	// slice22 is updated here.
	state.slice22 = state.slice70 ^ state.slice22;
	// slice98's entry value is read once before the field becomes scratch for the slice4 gates.
	state.slice98 = state.slice37 | state.slice98;
	state.slice98 = state.slice77 ^ state.slice98;
	state.slice98 = state.slice7 & ~state.slice98;
	state.slice98 = state.slice104 ^ state.slice98;
	state.slice98 = state.slice61 & ~state.slice98;
	state.slice98 = state.slice112 ^ state.slice98;
	// slice4 is updated here and paired with slice20 just below.
	state.slice4 = state.slice98 ^ state.slice4;
	// slice112 and slice70 both come out as slice20 & ~slice4, and slice101 equals slice104
	// (slice4 & ~slice20) because ORing and then clearing slice20 leaves only slice4's own bits;
	// slice4 = 1100 and slice20 = 1010 give 0100 for both.
	state.slice98 = state.slice4 & state.slice20;
	state.slice112 = state.slice20 & ~state.slice98;
	state.slice104 = state.slice4 & ~state.slice20;
	state.slice77 = state.slice104 & ~state.slice36;
	state.slice70 = state.slice20 & ~state.slice4;
	state.slice88 = state.slice36 & state.slice70;
	state.slice146 = state.slice4 ^ state.slice20;
	state.slice129 = state.slice20 | state.slice4;
	state.slice101 = state.slice129 & ~state.slice20;
	// slice139 still holds slice45 & slice29; this chain ends in slice16.
	state.slice139 = state.slice37 | state.slice139;
	state.slice139 = state.slice113 ^ state.slice139;
	state.slice139 = state.slice139 & state.slice7;
	state.slice139 = state.slice103 ^ state.slice139;
	state.slice139 = state.slice139 & state.slice61;
	state.slice139 = state.slice159 ^ state.slice139;
	state.slice16 = state.slice139 ^ state.slice16;
	// slice107 takes the slice48 pattern here and is held until slice115's result is added.
	state.slice107 = state.slice48 & ~state.slice107;
	state.slice107 = state.slice13 ^ state.slice107;
	state.slice107 = state.slice86 | state.slice107;
	state.slice111 = state.slice48 & state.slice111;
	state.slice111 = state.slice110 ^ state.slice111;
	state.slice150 = state.slice111 ^ state.slice150;
	// slice15 is updated here and, with slice61, slice39 and slice31, drives the next group.
	state.slice15 = state.slice150 ^ state.slice15;
	// slice150 = slice15 ^ slice39 is read here and again when slice103 is built, before it is
	// reassigned.
	state.slice150 = state.slice15 ^ state.slice39;
	state.slice111 = state.slice150 & state.slice31;
	state.slice111 = state.slice151 ^ state.slice111;
	state.slice71 = state.slice111 ^ state.slice71;
	state.slice111 = state.slice15 & ~state.slice61;
	state.slice151 = state.slice61 | state.slice111;
	state.slice151 = state.slice151 & ~state.slice39;
	state.slice110 = state.slice111 & ~state.slice39;
	state.slice110 = state.slice111 ^ state.slice110;
	state.slice110 = state.slice110 & state.slice31;
	state.slice13 = state.slice111 ^ state.slice39;
	state.slice13 = state.slice31 & state.slice13;
	state.slice111 = state.slice39 | state.slice111;
	state.slice139 = state.slice15 ^ state.slice61;
	state.slice136 = state.slice139 ^ state.slice136;
	// This mask is computed into slice159 twice; the first copy goes into slice68.
	state.slice159 = state.slice15 & ~state.slice39;
	state.slice68 = state.slice159 ^ state.slice68;
	state.slice68 = state.slice68 & ~state.slice23;
	state.slice159 = state.slice15 & ~state.slice39;
	state.slice159 = state.slice139 ^ state.slice159;
	state.slice159 = state.slice159 & state.slice31;
	state.slice159 = state.slice151 ^ state.slice159;
	state.slice159 = state.slice23 | state.slice159;
	state.slice151 = state.slice15 | state.slice61;
	state.slice103 = state.slice31 & ~state.slice151;
	state.slice103 = state.slice150 ^ state.slice103;
	state.slice79 = state.slice103 ^ state.slice79;
	state.slice151 = state.slice39 | state.slice151;
	state.slice151 = state.slice15 ^ state.slice151;
	// The next step gives slice61 & slice15, since clearing slice61's bits outside slice15 leaves
	// their overlap.
	state.slice103 = state.slice61 & ~state.slice15;
	state.slice150 = state.slice61 & ~state.slice103;
	state.slice150 = state.slice39 | state.slice150;
	state.slice150 = state.slice103 ^ state.slice150;
	state.slice150 = state.slice31 & state.slice150;
	state.slice150 = state.slice139 ^ state.slice150;
	state.slice160 = state.slice150 ^ state.slice160;
	state.slice76 = state.slice103 ^ state.slice76;
	state.slice76 = state.slice76 & ~state.slice23;
	state.slice76 = state.slice110 ^ state.slice76;
	state.slice76 = state.slice7 & ~state.slice76;
	state.slice76 = state.slice79 ^ state.slice76;
	// slice32 is updated here; the next gates pair it with slice16 and slice0.
	state.slice32 = state.slice76 ^ state.slice32;
	// slice79 becomes slice32 & slice16, matching slice150, and slice89 becomes slice16 | slice32,
	// matching slice113; slice32 = 1010 and slice16 = 1100 give slice76 = 0010 and slice79 = 1000.
	state.slice76 = state.slice32 & ~state.slice16;
	state.slice79 = state.slice32 & ~state.slice76;
	state.slice110 = state.slice0 | state.slice32;
	state.slice150 = state.slice32 & state.slice16;
	state.slice139 = state.slice150 & state.slice0;
	state.slice113 = state.slice16 | state.slice32;
	state.slice120 = state.slice16 & ~state.slice32;
	state.slice89 = state.slice120 | state.slice32;
	state.slice164 = state.slice16 ^ state.slice32;
	state.slice157 = state.slice0 | state.slice164;
	// slice103 still holds slice61 & ~slice15; the chain ends in slice50.
	state.slice103 = state.slice39 | state.slice103;
	state.slice13 = state.slice103 ^ state.slice13;
	state.slice142 = state.slice13 ^ state.slice142;
	state.slice142 = state.slice7 & state.slice142;
	state.slice142 = state.slice160 ^ state.slice142;
	state.slice50 = state.slice142 ^ state.slice50;
	state.slice142 = state.slice15 & state.slice61;
	state.slice111 = state.slice142 ^ state.slice111;
	state.slice111 = state.slice31 | state.slice111;
	state.slice111 = state.slice128 ^ state.slice111;
	state.slice94 = state.slice111 ^ state.slice94;
	state.slice94 = state.slice94 & state.slice7;
	state.slice94 = state.slice71 ^ state.slice94;
	// slice28 is updated here and then paired with slice6 and slice36.
	state.slice28 = state.slice94 ^ state.slice28;
	state.slice94 = state.slice28 | state.slice6;
	state.slice94 = state.slice36 & ~state.slice94;
	state.slice71 = state.slice28 | state.slice36;
	state.slice111 = state.slice28 | state.slice6;
	state.slice128 = state.slice6 & ~state.slice28;
	// slice160 and slice128 both end as slice6 & ~slice28 & ~slice36, while slice13 keeps the
	// value without the slice36 mask.
	state.slice160 = state.slice128 & ~state.slice36;
	state.slice128 = state.slice128 & ~state.slice36;
	state.slice13 = state.slice6 & ~state.slice28;
	state.slice142 = state.slice142 & ~state.slice39;
	state.slice103 = state.slice142 & state.slice31;
	state.slice103 = state.slice136 ^ state.slice103;
	state.slice68 = state.slice103 ^ state.slice68;
	state.slice68 = state.slice7 & ~state.slice68;
	state.slice142 = state.slice31 & ~state.slice142;
	state.slice142 = state.slice151 ^ state.slice142;
	state.slice159 = state.slice142 ^ state.slice159;
	state.slice68 = state.slice159 ^ state.slice68;
	// slice54 is updated here; slice68 is then reused for slice54 & ~slice0.
	state.slice54 = state.slice68 ^ state.slice54;
	state.slice68 = state.slice54 & ~state.slice0;
	state.slice115 = state.slice48 & ~state.slice115;
	state.slice115 = state.slice95 ^ state.slice115;
	state.slice107 = state.slice115 ^ state.slice107;
	// slice19 is updated here and selects among slice3, slice11, slice35, slice91, slice92,
	// slice116 and slice134 in the following gates.
	state.slice19 = state.slice107 ^ state.slice19;
	state.slice107 = state.slice3 & ~state.slice19;
	state.slice107 = state.slice134 ^ state.slice107;
	state.slice107 = state.slice107 & ~state.slice11;
	state.slice162 = state.slice19 | state.slice162;
	state.slice162 = state.slice91 ^ state.slice162;
	state.slice162 = state.slice162 ^ state.slice11;
	state.slice115 = state.slice92 & ~state.slice19;
	state.slice115 = state.slice116 ^ state.slice115;
	state.slice95 = state.slice19 | state.slice91;
	state.slice95 = state.slice3 ^ state.slice95;
	state.slice108 = state.slice95 ^ state.slice108;
	state.slice95 = state.slice35 & ~state.slice19;
	state.slice95 = state.slice92 ^ state.slice95;
	state.slice95 = state.slice95 & state.slice11;
	state.slice159 = state.slice19 | state.slice35;
	state.slice159 = state.slice91 ^ state.slice159;
	state.slice159 = state.slice11 | state.slice159;
	state.slice142 = state.slice19 | state.slice35;
	state.slice151 = state.slice116 ^ state.slice19;
	state.slice151 = state.slice11 & ~state.slice151;
	state.slice151 = state.slice142 ^ state.slice151;
	state.slice151 = state.slice57 | state.slice151;
	state.slice142 = state.slice3 & ~state.slice19;
	state.slice142 = state.slice11 | state.slice142;
	// The next step gives slice134 & slice19, since XOR with slice134 removes the bits that lie
	// outside slice19.
	state.slice103 = state.slice134 & ~state.slice19;
	state.slice103 = state.slice134 ^ state.slice103;
	state.slice126 = state.slice103 ^ state.slice126;
	state.slice126 = state.slice57 | state.slice126;
	state.slice107 = state.slice103 ^ state.slice107;
	state.slice107 = state.slice57 | state.slice107;
	state.slice95 = state.slice103 ^ state.slice95;
	state.slice95 = state.slice95 & ~state.slice57;
	state.slice95 = state.slice19 ^ state.slice95;
	state.slice95 = state.slice27 & ~state.slice95;
	state.slice161 = state.slice103 ^ state.slice161;
	state.slice103 = state.slice11 | state.slice19;
	state.slice151 = state.slice103 ^ state.slice151;
	state.slice151 = state.slice27 & ~state.slice151;
	state.slice103 = state.slice116 & ~state.slice19;
	state.slice103 = state.slice35 ^ state.slice103;
	state.slice103 = state.slice103 & state.slice11;
	state.slice103 = state.slice35 ^ state.slice103;
	state.slice103 = state.slice57 | state.slice103;
	// slice91 still holds its entry value, so this OR equals the first step of the slice95 value
	// above.
	state.slice136 = state.slice19 | state.slice91;
	state.slice134 = state.slice134 & ~state.slice19;
	state.slice134 = state.slice92 ^ state.slice134;
	state.slice75 = state.slice134 ^ state.slice75;
	state.slice75 = state.slice75 & ~state.slice57;
	state.slice75 = state.slice162 ^ state.slice75;
	state.slice162 = state.slice125 & ~state.slice19;
	state.slice162 = state.slice3 ^ state.slice162;
	state.slice162 = state.slice162 & state.slice11;
	state.slice162 = state.slice136 ^ state.slice162;
	state.slice126 = state.slice162 ^ state.slice126;
	// slice116 must be rebuilt before slice91 is overwritten, as the new slice116 reads slice91's
	// entry value.
	state.slice116 = state.slice116 & ~state.slice19;
	state.slice116 = state.slice91 ^ state.slice116;
	state.slice91 = state.slice11 & ~state.slice116;
	state.slice91 = state.slice115 ^ state.slice91;
	state.slice103 = state.slice91 ^ state.slice103;
	state.slice151 = state.slice103 ^ state.slice151;
	// slice42 and, below, slice38 are updated by folding these results in.
	state.slice42 = state.slice151 ^ state.slice42;
	state.slice142 = state.slice116 ^ state.slice142;
	state.slice107 = state.slice142 ^ state.slice107;
	state.slice95 = state.slice107 ^ state.slice95;
	state.slice38 = state.slice95 ^ state.slice38;
	state.slice163 = state.slice19 | state.slice163;
	state.slice163 = state.slice125 ^ state.slice163;
	state.slice159 = state.slice163 ^ state.slice159;
	state.slice159 = state.slice159 & ~state.slice57;
	state.slice159 = state.slice161 ^ state.slice159;
	state.slice159 = state.slice27 & ~state.slice159;
	state.slice159 = state.slice126 ^ state.slice159;
	// slice24 is updated here; the next gates combine it with slice2, slice135, slice149 and
	// slice32.
	state.slice24 = state.slice159 ^ state.slice24;
	state.slice159 = state.slice2 | state.slice24;
	state.slice93 = state.slice159 ^ state.slice93;
	state.slice158 = state.slice93 ^ state.slice158;
	state.slice158 = state.slice32 & ~state.slice158;
	state.slice159 = state.slice135 | state.slice159;
	state.slice159 = state.slice149 | state.slice159;
	state.slice89 = state.slice24 & state.slice89;
	state.slice89 = state.slice32 ^ state.slice89;
	state.slice126 = state.slice135 | state.slice24;
	state.slice161 = state.slice24 & state.slice120;
	state.slice125 = state.slice2 ^ state.slice24;
	state.slice95 = state.slice149 | state.slice125;
	state.slice107 = state.slice125 & ~state.slice135;
	state.slice107 = state.slice2 ^ state.slice107;
	state.slice142 = state.slice125 ^ state.slice135;
	state.slice116 = state.slice125 & ~state.slice135;
	state.slice151 = state.slice24 & state.slice32;
	state.slice151 = state.slice0 | state.slice151;
	state.slice151 = state.slice89 ^ state.slice151;
	// slice89 was consumed into slice151 just above; it now becomes slice2 & ~slice24.
	state.slice89 = state.slice2 & ~state.slice24;
	state.slice103 = state.slice89 & ~state.slice135;
	state.slice103 = state.slice103 & ~state.slice149;
	state.slice159 = state.slice89 ^ state.slice159;
	state.slice159 = state.slice32 & ~state.slice159;
	state.slice91 = state.slice89 | state.slice24;
	state.slice115 = state.slice91 ^ state.slice135;
	state.slice103 = state.slice115 ^ state.slice103;
	state.slice89 = state.slice89 & ~state.slice149;
	state.slice89 = state.slice93 ^ state.slice89;
	state.slice89 = state.slice32 & state.slice89;
	state.slice89 = state.slice103 ^ state.slice89;
	state.slice103 = state.slice24 & state.slice2;
	state.slice93 = state.slice103 & ~state.slice149;
	state.slice93 = state.slice107 ^ state.slice93;
	state.slice93 = state.slice32 & ~state.slice93;
	// The two steps give slice103 & slice135, with slice103 holding slice24 & slice2.
	state.slice115 = state.slice103 & ~state.slice135;
	state.slice115 = state.slice103 ^ state.slice115;
	state.slice95 = state.slice115 ^ state.slice95;
	state.slice95 = state.slice32 & ~state.slice95;
	state.slice115 = state.slice115 & ~state.slice149;
	state.slice115 = state.slice126 ^ state.slice115;
	state.slice93 = state.slice115 ^ state.slice93;
	state.slice103 = state.slice149 | state.slice103;
	state.slice103 = state.slice142 ^ state.slice103;
	state.slice159 = state.slice103 ^ state.slice159;
	// slice164 still holds slice16 ^ slice32.
	state.slice103 = state.slice164 ^ state.slice24;
	state.slice142 = state.slice24 & ~state.slice120;
	state.slice142 = state.slice150 ^ state.slice142;
	state.slice115 = state.slice24 & state.slice150;
	state.slice157 = state.slice115 ^ state.slice157;
	state.slice115 = state.slice24 & ~state.slice135;
	// slice140 still holds slice135 | slice2.
	state.slice140 = state.slice24 ^ state.slice140;
	state.slice126 = state.slice149 & ~state.slice140;
	state.slice126 = state.slice107 ^ state.slice126;
	state.slice95 = state.slice126 ^ state.slice95;
	state.slice126 = state.slice24 & ~state.slice164;
	state.slice126 = state.slice164 ^ state.slice126;
	// slice113 still holds slice16 | slice32.
	state.slice113 = state.slice24 & ~state.slice113;
	state.slice113 = state.slice120 ^ state.slice113;
	// slice162 becomes slice24 & slice2, since clearing slice24's bits outside slice2 leaves the
	// overlap; slice24 = 1100 and slice2 = 1010 give slice107 = 0100 and slice162 = 1000.
	state.slice107 = state.slice24 & ~state.slice2;
	state.slice162 = state.slice24 & ~state.slice107;
	state.slice136 = state.slice135 | state.slice162;
	state.slice136 = state.slice125 ^ state.slice136;
	state.slice136 = state.slice136 & ~state.slice149;
	state.slice136 = state.slice140 ^ state.slice136;
	state.slice158 = state.slice136 ^ state.slice158;
	state.slice116 = state.slice162 ^ state.slice116;
	state.slice115 = state.slice162 ^ state.slice115;
	// The two steps give slice107 & slice135; the pair after gives slice135 & ~slice107.
	state.slice162 = state.slice107 & ~state.slice135;
	state.slice162 = state.slice107 ^ state.slice162;
	state.slice136 = state.slice32 & ~state.slice162;
	state.slice140 = state.slice135 | state.slice107;
	state.slice140 = state.slice107 ^ state.slice140;
	state.slice140 = state.slice149 & ~state.slice140;
	state.slice140 = state.slice125 ^ state.slice140;
	state.slice136 = state.slice140 ^ state.slice136;
	state.slice140 = state.slice149 | state.slice107;
	state.slice140 = state.slice115 ^ state.slice140;
	state.slice140 = state.slice32 & state.slice140;
	state.slice140 = state.slice162 ^ state.slice140;
	state.slice107 = state.slice135 | state.slice107;
	state.slice107 = state.slice91 ^ state.slice107;
	state.slice107 = state.slice149 | state.slice107;
	state.slice107 = state.slice116 ^ state.slice107;
	// slice107 is complete here; it is XORed into slice95 after slice40 is updated.
	state.slice107 = state.slice107 ^ state.slice32;
	// These values are masked by slice8 or XORed in further down, once slice8 has been updated.
	state.slice116 = state.slice24 & ~state.slice76;
	state.slice116 = state.slice79 ^ state.slice116;
	state.slice91 = state.slice0 | state.slice116;
	state.slice91 = state.slice113 ^ state.slice91;
	state.slice116 = state.slice0 | state.slice116;
	state.slice116 = state.slice76 ^ state.slice116;
	state.slice113 = state.slice24 & ~state.slice32;
	state.slice113 = state.slice120 ^ state.slice113;
	state.slice113 = state.slice0 | state.slice113;
	state.slice113 = state.slice142 ^ state.slice113;
	state.slice79 = state.slice24 & ~state.slice79;
	state.slice79 = state.slice164 ^ state.slice79;
	state.slice79 = state.slice0 | state.slice79;
	state.slice79 = state.slice161 ^ state.slice79;
	state.slice161 = state.slice24 & ~state.slice32;
	state.slice161 = state.slice32 ^ state.slice161;
	state.slice164 = state.slice161 & ~state.slice0;
	state.slice164 = state.slice24 ^ state.slice164;
	state.slice161 = state.slice0 | state.slice161;
	state.slice76 = state.slice24 & state.slice76;
	state.slice76 = state.slice32 ^ state.slice76;
	state.slice161 = state.slice76 ^ state.slice161;
	state.slice142 = state.slice0 | state.slice76;
	state.slice142 = state.slice103 ^ state.slice142;
	state.slice120 = state.slice24 & ~state.slice32;
	state.slice120 = state.slice0 | state.slice120;
	state.slice120 = state.slice126 ^ state.slice120;
	state.slice150 = state.slice24 & state.slice150;
	state.slice150 = state.slice16 ^ state.slice150;
	state.slice150 = state.slice0 & state.slice150;
	state.slice150 = state.slice103 ^ state.slice150;
	state.slice87 = state.slice163 ^ state.slice87;
	state.slice87 = state.slice57 | state.slice87;
	state.slice87 = state.slice108 ^ state.slice87;
	state.slice87 = state.slice87 & state.slice27;
	state.slice87 = state.slice75 ^ state.slice87;
	// slice44 is updated here; the following gates combine it with slice6, slice28 and slice36.
	state.slice44 = state.slice87 ^ state.slice44;
	state.slice87 = state.slice44 & ~state.slice6;
	state.slice75 = state.slice6 & ~state.slice44;
	state.slice108 = state.slice75 & ~state.slice28;
	state.slice108 = state.slice75 ^ state.slice108;
	state.slice108 = state.slice108 & ~state.slice36;
	state.slice75 = state.slice75 & ~state.slice28;
	state.slice75 = state.slice87 ^ state.slice75;
	state.slice163 = state.slice75 & ~state.slice36;
	state.slice75 = state.slice75 & ~state.slice36;
	state.slice103 = state.slice44 ^ state.slice6;
	state.slice126 = state.slice103 & ~state.slice28;
	state.slice162 = state.slice44 & state.slice6;
	// slice115 becomes slice6 & ~slice44, the same value slice75 held on first being set.
	state.slice115 = state.slice6 & ~state.slice162;
	state.slice71 = state.slice115 ^ state.slice71;
	state.slice125 = state.slice28 | state.slice115;
	state.slice125 = state.slice87 ^ state.slice125;
	state.slice125 = state.slice125 ^ state.slice36;
	state.slice111 = state.slice115 ^ state.slice111;
	state.slice134 = state.slice111 & ~state.slice36;
	state.slice75 = state.slice111 ^ state.slice75;
	state.slice13 = state.slice162 ^ state.slice13;
	state.slice160 = state.slice13 ^ state.slice160;
	state.slice92 = state.slice162 & ~state.slice28;
	state.slice92 = state.slice92 & ~state.slice36;
	state.slice92 = state.slice115 ^ state.slice92;
	state.slice115 = state.slice28 | state.slice162;
	state.slice67 = state.slice6 | state.slice44;
	state.slice114 = state.slice67 & ~state.slice28;
	// The two steps give slice28 & ~slice67.
	state.slice123 = state.slice28 | state.slice67;
	state.slice123 = state.slice67 ^ state.slice123;
	state.slice123 = state.slice123 ^ state.slice36;
	state.slice59 = state.slice28 | state.slice67;
	state.slice59 = state.slice87 ^ state.slice59;
	// slice72 still holds slice6 | slice36 from the slice36 step.
	state.slice72 = state.slice59 ^ state.slice72;
	state.slice59 = state.slice67 & ~state.slice28;
	state.slice59 = state.slice162 ^ state.slice59;
	state.slice59 = state.slice59 & ~state.slice36;
	state.slice87 = state.slice67 & ~state.slice6;
	state.slice163 = state.slice87 ^ state.slice163;
	state.slice126 = state.slice87 ^ state.slice126;
	state.slice128 = state.slice126 ^ state.slice128;
	state.slice126 = state.slice36 & ~state.slice126;
	state.slice126 = state.slice111 ^ state.slice126;
	state.slice111 = state.slice28 | state.slice87;
	state.slice111 = state.slice162 ^ state.slice111;
	state.slice134 = state.slice111 ^ state.slice134;
	state.slice114 = state.slice87 ^ state.slice114;
	state.slice114 = state.slice36 | state.slice114;
	state.slice114 = state.slice13 ^ state.slice114;
	state.slice67 = state.slice28 | state.slice67;
	state.slice67 = state.slice103 ^ state.slice67;
	state.slice59 = state.slice67 ^ state.slice59;
	// slice48 changes again, and slice86 is then combined with the held slice131 and folded into
	// slice1.
	state.slice48 = state.slice78 & state.slice48;
	state.slice48 = state.slice69 ^ state.slice48;
	state.slice86 = state.slice48 | state.slice86;
	state.slice86 = state.slice131 ^ state.slice86;
	// slice1 is updated here; the next gates combine it with slice17, slice25, slice33, slice9 and
	// slice63.
	state.slice1 = state.slice86 ^ state.slice1;
	state.slice86 = state.slice17 & state.slice1;
	state.slice131 = state.slice17 & ~state.slice86;
	state.slice131 = state.slice25 | state.slice131;
	state.slice131 = state.slice33 & state.slice131;
	state.slice73 = state.slice86 ^ state.slice73;
	state.slice73 = state.slice33 & ~state.slice73;
	state.slice133 = state.slice73 ^ state.slice133;
	state.slice133 = state.slice63 | state.slice133;
	// The two steps give slice86 & slice25, with slice86 holding slice17 & slice1.
	state.slice73 = state.slice86 & ~state.slice25;
	state.slice73 = state.slice86 ^ state.slice73;
	state.slice86 = state.slice33 & state.slice73;
	state.slice73 = state.slice33 & ~state.slice73;
	state.slice48 = state.slice1 ^ state.slice17;
	// slice69 keeps slice25 | slice48, while slice78 is reduced to slice25 & ~slice48.
	state.slice69 = state.slice25 | state.slice48;
	state.slice78 = state.slice25 | state.slice48;
	state.slice78 = state.slice48 ^ state.slice78;
	state.slice78 = state.slice33 & ~state.slice78;
	// The two steps give slice48 & slice25.
	state.slice67 = state.slice48 & ~state.slice25;
	state.slice67 = state.slice48 ^ state.slice67;
	state.slice86 = state.slice67 ^ state.slice86;
	state.slice131 = state.slice67 ^ state.slice131;
	state.slice85 = state.slice48 ^ state.slice85;
	state.slice78 = state.slice85 ^ state.slice78;
	state.slice78 = state.slice9 | state.slice78;
	state.slice78 = state.slice131 ^ state.slice78;
	state.slice78 = state.slice63 | state.slice78;
	state.slice131 = state.slice33 & state.slice85;
	state.slice85 = state.slice85 & ~state.slice33;
	state.slice48 = state.slice25 | state.slice48;
	state.slice48 = state.slice1 ^ state.slice48;
	state.slice67 = state.slice1 & ~state.slice17;
	state.slice67 = state.slice67 ^ state.slice25;
	state.slice85 = state.slice67 ^ state.slice85;
	state.slice103 = state.slice25 | state.slice1;
	state.slice103 = state.slice33 & ~state.slice103;
	state.slice103 = state.slice48 ^ state.slice103;
	state.slice103 = state.slice103 & ~state.slice9;
	state.slice48 = state.slice1 | state.slice17;
	state.slice13 = state.slice33 & state.slice48;
	state.slice13 = state.slice67 ^ state.slice13;
	state.slice103 = state.slice13 ^ state.slice103;
	state.slice48 = state.slice48 & ~state.slice17;
	state.slice131 = state.slice48 ^ state.slice131;
	state.slice131 = state.slice9 | state.slice131;
	state.slice131 = state.slice86 ^ state.slice131;
	state.slice131 = state.slice63 & state.slice131;
	state.slice65 = state.slice1 | state.slice65;
	state.slice65 = state.slice97 ^ state.slice65;
	// slice60 is updated here; the following gates with slice22, slice38 and slice52 end in
	// slice3, slice23 and slice5.
	state.slice60 = state.slice65 ^ state.slice60;
	state.slice65 = state.slice38 | state.slice60;
	state.slice128 = state.slice60 & ~state.slice128;
	state.slice128 = state.slice75 ^ state.slice128;
	state.slice71 = state.slice60 & state.slice71;
	state.slice71 = state.slice108 ^ state.slice71;
	state.slice71 = state.slice71 | state.slice52;
	state.slice108 = state.slice60 & ~state.slice22;
	state.slice75 = state.slice22 | state.slice108;
	state.slice94 = state.slice60 & ~state.slice94;
	state.slice94 = state.slice134 ^ state.slice94;
	state.slice115 = state.slice60 & ~state.slice115;
	state.slice115 = state.slice163 ^ state.slice115;
	state.slice115 = state.slice52 | state.slice115;
	state.slice163 = state.slice22 | state.slice60;
	state.slice92 = state.slice60 & state.slice92;
	state.slice92 = state.slice125 ^ state.slice92;
	state.slice71 = state.slice92 ^ state.slice71;
	state.slice3 = state.slice71 ^ state.slice3;
	state.slice59 = state.slice60 & ~state.slice59;
	state.slice59 = state.slice126 ^ state.slice59;
	state.slice115 = state.slice59 ^ state.slice115;
	// XOR with slice17 finishes slice115, which is read later with slice89 and slice134.
	state.slice115 = state.slice115 ^ state.slice17;
	state.slice59 = state.slice60 & state.slice22;
	state.slice126 = state.slice22 & ~state.slice60;
	state.slice71 = state.slice38 & ~state.slice126;
	state.slice92 = state.slice22 & ~state.slice126;
	state.slice72 = state.slice60 & state.slice72;
	state.slice72 = state.slice123 ^ state.slice72;
	state.slice72 = state.slice52 | state.slice72;
	state.slice72 = state.slice94 ^ state.slice72;
	state.slice23 = state.slice72 ^ state.slice23;
	state.slice160 = state.slice60 & state.slice160;
	state.slice160 = state.slice114 ^ state.slice160;
	state.slice160 = state.slice160 & ~state.slice52;
	state.slice160 = state.slice128 ^ state.slice160;
	state.slice5 = state.slice160 ^ state.slice5;
	state.slice160 = state.slice60 ^ state.slice22;
	state.slice127 = state.slice1 | state.slice127;
	state.slice127 = state.slice80 ^ state.slice127;
	// slice10 is updated here; slice8 follows a few steps below.
	state.slice10 = state.slice127 ^ state.slice10;
	state.slice127 = state.slice1 & ~state.slice25;
	state.slice127 = state.slice17 ^ state.slice127;
	state.slice73 = state.slice127 ^ state.slice73;
	state.slice127 = state.slice25 | state.slice1;
	state.slice127 = state.slice1 ^ state.slice127;
	state.slice80 = state.slice33 & ~state.slice127;
	state.slice80 = state.slice69 ^ state.slice80;
	state.slice80 = state.slice9 | state.slice80;
	state.slice137 = state.slice1 | state.slice137;
	state.slice137 = state.slice152 ^ state.slice137;
	state.slice8 = state.slice137 ^ state.slice8;
	// Each field prepared before is now masked by slice8 and XORed with its partner, giving the
	// slice41, slice27, slice31 and slice84 updates.
	state.slice151 = state.slice8 & state.slice151;
	state.slice151 = state.slice116 ^ state.slice151;
	state.slice151 = state.slice62 & state.slice151;
	state.slice157 = state.slice8 & state.slice157;
	state.slice157 = state.slice79 ^ state.slice157;
	state.slice157 = state.slice157 | state.slice62;
	state.slice76 = state.slice8 & state.slice76;
	state.slice76 = state.slice139 ^ state.slice76;
	state.slice76 = state.slice62 | state.slice76;
	state.slice120 = state.slice8 & state.slice120;
	state.slice120 = state.slice91 ^ state.slice120;
	state.slice120 = state.slice120 & ~state.slice62;
	state.slice161 = state.slice8 & state.slice161;
	state.slice161 = state.slice113 ^ state.slice161;
	state.slice76 = state.slice161 ^ state.slice76;
	state.slice41 = state.slice76 ^ state.slice41;
	state.slice164 = state.slice8 & ~state.slice164;
	state.slice164 = state.slice142 ^ state.slice164;
	state.slice157 = state.slice164 ^ state.slice157;
	state.slice27 = state.slice157 ^ state.slice27;
	// The two steps give slice5 & slice27.
	state.slice157 = state.slice5 & ~state.slice27;
	state.slice157 = state.slice5 ^ state.slice157;
	state.slice142 = state.slice27 | state.slice5;
	state.slice76 = state.slice5 ^ state.slice27;
	state.slice161 = state.slice5 & ~state.slice27;
	state.slice151 = state.slice164 ^ state.slice151;
	state.slice31 = state.slice151 ^ state.slice31;
	state.slice110 = state.slice8 & state.slice110;
	state.slice110 = state.slice150 ^ state.slice110;
	state.slice120 = state.slice110 ^ state.slice120;
	state.slice84 = state.slice120 ^ state.slice84;
	state.slice120 = state.slice5 | state.slice84;
	state.slice110 = state.slice5 & ~state.slice84;
	state.slice64 = state.slice64 & ~state.slice1;
	state.slice64 = state.slice145 ^ state.slice64;
	// slice58 is updated here and then paired with slice34 and slice42.
	state.slice58 = state.slice64 ^ state.slice58;
	state.slice64 = state.slice42 & state.slice58;
	state.slice145 = state.slice34 ^ state.slice58;
	state.slice150 = state.slice42 & state.slice145;
	state.slice151 = state.slice34 & ~state.slice58;
	state.slice164 = state.slice58 | state.slice151;
	state.slice113 = state.slice34 | state.slice58;
	state.slice91 = state.slice58 & ~state.slice34;
	state.slice139 = state.slice58 & ~state.slice91;
	state.slice79 = state.slice50 & ~state.slice91;
	state.slice116 = state.slice1 & ~state.slice25;
	state.slice137 = state.slice116 & ~state.slice33;
	state.slice137 = state.slice9 | state.slice137;
	state.slice137 = state.slice85 ^ state.slice137;
	state.slice133 = state.slice137 ^ state.slice133;
	// slice40 is updated here and masks values held from the slice24 block before they are folded
	// into slice15, slice89, slice37 and slice19.
	state.slice40 = state.slice133 ^ state.slice40;
	state.slice140 = state.slice40 & ~state.slice140;
	state.slice140 = state.slice136 ^ state.slice140;
	state.slice15 = state.slice140 ^ state.slice15;
	state.slice140 = state.slice15 & ~state.slice23;
	state.slice136 = state.slice31 | state.slice15;
	state.slice133 = state.slice15 & state.slice23;
	state.slice89 = state.slice40 & ~state.slice89;
	state.slice89 = state.slice158 ^ state.slice89;
	state.slice89 = state.slice89 ^ state.slice1;
	state.slice158 = state.slice89 & state.slice115;
	state.slice95 = state.slice40 & ~state.slice95;
	state.slice95 = state.slice107 ^ state.slice95;
	state.slice37 = state.slice95 ^ state.slice37;
	state.slice95 = state.slice37 & ~state.slice5;
	state.slice107 = state.slice5 | state.slice37;
	state.slice93 = state.slice40 & state.slice93;
	state.slice93 = state.slice159 ^ state.slice93;
	state.slice19 = state.slice93 ^ state.slice19;
	state.slice93 = state.slice19 & ~state.slice27;
	state.slice159 = state.slice27 | state.slice19;
	state.slice116 = state.slice33 & state.slice116;
	state.slice116 = state.slice127 ^ state.slice116;
	state.slice116 = state.slice9 | state.slice116;
	state.slice116 = state.slice73 ^ state.slice116;
	state.slice131 = state.slice116 ^ state.slice131;
	// slice26 is updated here and drives the gates that follow, with slice34, slice58, slice42 and
	// slice50.
	state.slice26 = state.slice131 ^ state.slice26;
	state.slice131 = state.slice26 & ~state.slice113;
	state.slice131 = state.slice42 & state.slice131;
	state.slice73 = state.slice26 & ~state.slice58;
	state.slice73 = state.slice42 | state.slice73;
	// slice113 still holds slice34 | slice58.
	state.slice113 = state.slice113 ^ state.slice26;
	state.slice131 = state.slice113 ^ state.slice131;
	state.slice127 = state.slice26 & state.slice34;
	state.slice127 = state.slice58 ^ state.slice127;
	state.slice127 = state.slice42 & state.slice127;
	state.slice137 = state.slice26 & ~state.slice91;
	state.slice137 = state.slice151 ^ state.slice137;
	state.slice85 = state.slice42 & state.slice137;
	state.slice85 = state.slice139 ^ state.slice85;
	state.slice152 = state.slice26 & state.slice164;
	state.slice152 = state.slice34 ^ state.slice152;
	state.slice64 = state.slice152 ^ state.slice64;
	state.slice64 = state.slice50 & state.slice64;
	// slice69 and slice152 both receive slice2 | slice135 | slice26; slice152 then becomes (slice2
	// | slice135) & ~slice26.
	state.slice152 = state.slice135 | state.slice26;
	state.slice69 = state.slice2 | state.slice152;
	state.slice152 = state.slice2 | state.slice152;
	state.slice152 = state.slice26 ^ state.slice152;
	state.slice128 = state.slice26 & ~state.slice34;
	state.slice128 = state.slice145 ^ state.slice128;
	state.slice114 = state.slice42 & state.slice128;
	state.slice128 = state.slice128 & ~state.slice42;
	state.slice72 = state.slice26 & ~state.slice139;
	state.slice72 = state.slice58 ^ state.slice72;
	state.slice94 = state.slice26 & state.slice135;
	state.slice123 = state.slice94 & ~state.slice34;
	state.slice123 = state.slice118 ^ state.slice123;
	state.slice123 = state.slice123 & ~state.slice105;
	state.slice125 = state.slice94 & ~state.slice2;
	state.slice134 = state.slice94 ^ state.slice2;
	state.slice134 = state.slice134 | state.slice34;
	state.slice134 = state.slice94 ^ state.slice134;
	state.slice134 = state.slice105 | state.slice134;
	state.slice97 = state.slice26 & ~state.slice91;
	state.slice97 = state.slice91 ^ state.slice97;
	state.slice97 = state.slice97 & ~state.slice42;
	state.slice97 = state.slice137 ^ state.slice97;
	state.slice79 = state.slice97 ^ state.slice79;
	state.slice97 = state.slice135 ^ state.slice26;
	state.slice69 = state.slice97 ^ state.slice69;
	state.slice137 = state.slice34 & state.slice69;
	state.slice137 = state.slice105 | state.slice137;
	state.slice69 = state.slice34 & ~state.slice69;
	state.slice86 = state.slice2 | state.slice97;
	state.slice48 = state.slice86 | state.slice34;
	state.slice48 = state.slice152 ^ state.slice48;
	state.slice134 = state.slice48 ^ state.slice134;
	state.slice134 = state.slice10 & state.slice134;
	state.slice86 = state.slice86 & ~state.slice34;
	state.slice48 = state.slice26 & ~state.slice135;
	state.slice96 = state.slice48 ^ state.slice96;
	state.slice96 = state.slice96 & ~state.slice105;
	state.slice152 = state.slice48 ^ state.slice2;
	state.slice48 = state.slice26 & ~state.slice48;
	state.slice48 = state.slice2 | state.slice48;
	state.slice48 = state.slice94 ^ state.slice48;
	state.slice48 = state.slice34 & ~state.slice48;
	state.slice48 = state.slice97 ^ state.slice48;
	state.slice13 = state.slice26 & state.slice91;
	state.slice13 = state.slice91 ^ state.slice13;
	state.slice13 = state.slice42 & ~state.slice13;
	state.slice13 = state.slice113 ^ state.slice13;
	state.slice64 = state.slice13 ^ state.slice64;
	state.slice13 = state.slice26 & ~state.slice34;
	state.slice13 = state.slice58 ^ state.slice13;
	state.slice128 = state.slice13 ^ state.slice128;
	state.slice128 = state.slice50 & ~state.slice128;
	state.slice113 = state.slice42 & ~state.slice13;
	state.slice113 = state.slice72 ^ state.slice113;
	state.slice113 = state.slice50 & state.slice113;
	state.slice72 = state.slice26 & ~state.slice145;
	state.slice72 = state.slice145 ^ state.slice72;
	state.slice150 = state.slice72 ^ state.slice150;
	state.slice150 = state.slice50 & ~state.slice150;
	state.slice150 = state.slice85 ^ state.slice150;
	state.slice150 = state.slice4 | state.slice150;
	state.slice72 = state.slice42 & ~state.slice72;
	state.slice85 = state.slice26 & ~state.slice151;
	state.slice85 = state.slice145 ^ state.slice85;
	state.slice85 = state.slice42 | state.slice85;
	state.slice85 = state.slice13 ^ state.slice85;
	state.slice113 = state.slice85 ^ state.slice113;
	state.slice150 = state.slice113 ^ state.slice150;
	// slice7 is updated again here.
	state.slice7 = state.slice150 ^ state.slice7;
	state.slice136 = state.slice7 & state.slice136;
	state.slice150 = state.slice26 & ~state.slice34;
	state.slice150 = state.slice139 ^ state.slice150;
	state.slice139 = state.slice42 & ~state.slice150;
	state.slice139 = state.slice150 ^ state.slice139;
	state.slice150 = state.slice26 & state.slice58;
	state.slice150 = state.slice145 ^ state.slice150;
	state.slice145 = state.slice42 & state.slice150;
	state.slice145 = state.slice34 ^ state.slice145;
	state.slice145 = state.slice50 & state.slice145;
	state.slice145 = state.slice127 ^ state.slice145;
	state.slice145 = state.slice4 | state.slice145;
	state.slice73 = state.slice150 ^ state.slice73;
	state.slice128 = state.slice73 ^ state.slice128;
	state.slice145 = state.slice128 ^ state.slice145;
	// slice21 is updated here, and the next gates combine it with slice37, slice5 and slice84.
	state.slice21 = state.slice145 ^ state.slice21;
	state.slice145 = state.slice37 & ~state.slice21;
	state.slice128 = state.slice37 & ~state.slice145;
	state.slice107 = state.slice145 ^ state.slice107;
	state.slice107 = state.slice107 & ~state.slice84;
	state.slice107 = state.slice21 ^ state.slice107;
	state.slice73 = state.slice5 | state.slice145;
	state.slice73 = state.slice37 ^ state.slice73;
	state.slice73 = state.slice84 | state.slice73;
	state.slice150 = state.slice5 | state.slice145;
	state.slice127 = state.slice145 & ~state.slice5;
	state.slice113 = state.slice21 & ~state.slice37;
	state.slice85 = state.slice5 | state.slice113;
	state.slice13 = state.slice5 | state.slice113;
	state.slice13 = state.slice128 ^ state.slice13;
	state.slice128 = state.slice37 | state.slice113;
	state.slice85 = state.slice128 ^ state.slice85;
	state.slice85 = state.slice84 | state.slice85;
	state.slice128 = state.slice128 & ~state.slice5;
	state.slice128 = state.slice21 ^ state.slice128;
	state.slice85 = state.slice128 ^ state.slice85;
	state.slice113 = state.slice113 & ~state.slice5;
	state.slice113 = state.slice145 ^ state.slice113;
	state.slice110 = state.slice113 ^ state.slice110;
	state.slice113 = state.slice37 | state.slice21;
	state.slice95 = state.slice113 ^ state.slice95;
	state.slice113 = state.slice84 & ~state.slice95;
	state.slice113 = state.slice21 ^ state.slice113;
	state.slice73 = state.slice95 ^ state.slice73;
	state.slice95 = state.slice21 ^ state.slice5;
	state.slice145 = state.slice95 | state.slice84;
	state.slice145 = state.slice127 ^ state.slice145;
	state.slice95 = state.slice95 | state.slice84;
	state.slice95 = state.slice13 ^ state.slice95;
	state.slice13 = state.slice21 ^ state.slice37;
	state.slice150 = state.slice13 ^ state.slice150;
	state.slice120 = state.slice150 ^ state.slice120;
	state.slice150 = state.slice26 & state.slice164;
	state.slice72 = state.slice150 ^ state.slice72;
	state.slice72 = state.slice50 & state.slice72;
	state.slice72 = state.slice131 ^ state.slice72;
	state.slice72 = state.slice72 & ~state.slice4;
	state.slice72 = state.slice79 ^ state.slice72;
	state.slice57 = state.slice72 ^ state.slice57;
	// slice72 and slice79 both receive slice57 & ~slice41, and slice131, slice150 and slice128 all
	// receive slice57 & slice41.
	state.slice72 = state.slice57 & ~state.slice41;
	state.slice79 = state.slice57 & ~state.slice41;
	state.slice131 = state.slice57 & state.slice41;
	state.slice150 = state.slice57 & state.slice41;
	state.slice13 = state.slice57 & state.slice3;
	state.slice127 = state.slice41 ^ state.slice57;
	state.slice127 = state.slice3 & state.slice127;
	state.slice128 = state.slice57 & state.slice41;
	state.slice164 = state.slice26 & state.slice164;
	state.slice164 = state.slice151 ^ state.slice164;
	state.slice114 = state.slice164 ^ state.slice114;
	state.slice114 = state.slice50 & ~state.slice114;
	state.slice114 = state.slice139 ^ state.slice114;
	state.slice114 = state.slice114 & ~state.slice4;
	state.slice114 = state.slice64 ^ state.slice114;
	// slice47 is updated here.
	state.slice47 = state.slice114 ^ state.slice47;
	state.slice114 = state.slice135 & ~state.slice26;
	state.slice64 = state.slice114 | state.slice26;
	state.slice139 = state.slice64 & ~state.slice2;
	state.slice139 = state.slice135 ^ state.slice139;
	state.slice86 = state.slice139 ^ state.slice86;
	state.slice137 = state.slice86 ^ state.slice137;
	state.slice134 = state.slice137 ^ state.slice134;
	// slice134 is completed by XOR with slice25; slice137 and slice164 then get the same OR with
	// slice115, and slice86 and slice151 the same AND-NOT.
	state.slice134 = state.slice134 ^ state.slice25;
	state.slice137 = state.slice115 | state.slice134;
	state.slice86 = state.slice134 & ~state.slice115;
	state.slice164 = state.slice115 | state.slice134;
	state.slice151 = state.slice134 & ~state.slice115;
	state.slice69 = state.slice139 ^ state.slice69;
	state.slice64 = state.slice64 & ~state.slice2;
	state.slice64 = state.slice64 & ~state.slice34;
	state.slice64 = state.slice125 ^ state.slice64;
	state.slice64 = state.slice10 & ~state.slice64;
	state.slice141 = state.slice114 ^ state.slice141;
	state.slice141 = state.slice141 | state.slice34;
	state.slice141 = state.slice2 ^ state.slice141;
	state.slice141 = state.slice105 | state.slice141;
	state.slice125 = state.slice2 | state.slice114;
	state.slice125 = state.slice135 ^ state.slice125;
	state.slice91 = state.slice34 & state.slice125;
	state.slice91 = state.slice152 ^ state.slice91;
	state.slice91 = state.slice91 & ~state.slice105;
	state.slice91 = state.slice48 ^ state.slice91;
	state.slice125 = state.slice125 & ~state.slice34;
	state.slice125 = state.slice97 ^ state.slice125;
	state.slice141 = state.slice125 ^ state.slice141;
	state.slice125 = state.slice114 & ~state.slice2;
	state.slice125 = state.slice114 ^ state.slice125;
	state.slice125 = state.slice34 & state.slice125;
	state.slice125 = state.slice118 ^ state.slice125;
	state.slice123 = state.slice125 ^ state.slice123;
	state.slice123 = state.slice10 & ~state.slice123;
	state.slice123 = state.slice91 ^ state.slice123;
	// slice39 is updated here; slice123 and slice125 then both get slice39 & ~slice31, and
	// slice118 and slice48 both get slice39 & slice31.
	state.slice39 = state.slice123 ^ state.slice39;
	state.slice123 = state.slice39 & ~state.slice31;
	state.slice91 = state.slice31 ^ state.slice39;
	state.slice125 = state.slice39 & ~state.slice31;
	state.slice118 = state.slice39 & state.slice31;
	state.slice48 = state.slice39 & state.slice31;
	// Last step: slice67 becomes slice2 | slice114 XORed with slice97.
	state.slice67 = state.slice2 | state.slice114;
	state.slice67 = state.slice97 ^ state.slice67;
	}
}
