/*
 * Applies one fixed boolean circuit to the integer fields of a shared CipherState. It uses only
 * AND, OR, XOR and AND-NOT on whole field values, so each bit position is computed independently
 * of the others. BitsliceRound keeps the state reference handed to its constructor, and each
 * process call runs the same straight-line sequence of assignments with no branches or loops. Many
 * fields are both inputs carried over from earlier contents and scratch slots that are overwritten
 * and reused within the call, so the order of the assignments fixes the result. Every update lands
 * in the shared object, so other holders of the same CipherState read the new values afterwards.
 */
package unnamed;

/** Bit-sliced boolean step that updates the shared cipher state. */
final class BitsliceRound implements BlockTransform {

	/**
	 * The CipherState whose fields every step reads and writes. process keeps no other state of
	 * its own, so all results live in that object and persist between calls.
	 */
	private final CipherState state;

	/**
	 * Sets up the step.
	 * @param cipherState cipher state that stores intermediate results
	 */
	BitsliceRound(final CipherState cipherState) {
		// Stores the given reference without copying it, so this round and any other holder of the
		// same CipherState work on one set of fields. A null argument is accepted here and only
		// fails later, with a NullPointerException, on the first field access in process.
		this.state = cipherState;
	}

	/** {@inheritDoc} */
	@Override
	public final void process(final byte[] input, final byte[] output) {
		// Over this step and the next, reg1 becomes its entry value XOR reg2 XOR reg3. With
		// 0b1100, 0b1010 and 0b0110 it ends at 0b0000. The step after reads that new reg1, so
		// these three lines cannot be reordered.
		state.reg1 ^= state.reg2;

		state.reg1 ^= state.reg3;

		state.reg4 ^= state.reg1;

		// With the following XOR, reg5 ends as (reg5 AND reg3) XOR reg6. That XOR has to run
		// before reg6 is replaced two steps later, because it is the last read of reg6's starting
		// value.
		state.reg5 &= state.reg3;

		state.reg5 ^= state.reg6;

		// From here on, reg6 is a scratch slot holding reg7 XOR reg8. reg8 and reg9 keep their
		// starting values for a long stretch and are updated only much further down.
		state.reg6 = state.reg7 ^ state.reg8;

		state.reg1 = state.reg6 ^ state.reg9;

		// (reg9 OR reg6) XOR reg6 keeps exactly the bits of reg9 that reg6 lacks, that is reg9 AND
		// NOT reg6. With reg9 = 0b1100 and reg6 = 0b1010, the OR is 0b1110 and the XOR gives
		// 0b0100.
		state.reg2 = state.reg9 | state.reg6;

		state.reg2 ^= state.reg6;

		state.reg10 ^= state.reg2;

		// The XOR above changed reg2, so the OR is computed again from reg9 and reg6 instead of
		// being reused. It is then masked by NOT reg26, mixed with reg24 and folded into reg25.
		state.reg2 = state.reg9 | state.reg6;

		state.reg2 &= ~state.reg26;

		state.reg2 ^= state.reg24;

		state.reg25 ^= state.reg2;

		// reg2 is rebuilt a third time through AND-NOT, XOR and OR with reg8, reg26, reg15, reg27
		// and reg10. The chain reads the reg10 left by the earlier XOR, which is why reg10 is only
		// overwritten after it. The finished reg2 is used when reg15 is folded into reg29.
		state.reg2 = state.reg7 & ~state.reg9;

		state.reg2 ^= state.reg8;

		state.reg2 |= state.reg26;

		state.reg2 ^= state.reg15;

		state.reg2 |= state.reg27;

		state.reg2 ^= state.reg10;

		state.reg10 = state.reg7 ^ state.reg100;

		state.reg10 &= state.reg3;

		state.reg10 ^= state.reg14;

		// The form x = reg26 AND NOT x reads the old reg10 on the right before replacing it. With
		// reg26 = 0b1100 and reg10 = 0b1010, the result is 0b0100. The same self-referencing form
		// recurs throughout, so each such line depends on the value its target held just before.
		state.reg10 = state.reg26 & ~state.reg10;

		state.reg10 ^= state.reg5;

		state.reg11 ^= state.reg10;

		state.reg12 ^= state.reg11;

		// After reg12 absorbs the new reg11, reg11 and reg10 are reused for reg12 AND NOT reg13
		// and reg13 OR reg12. Both stay unchanged until the reg177 block further down XORs more
		// terms into them.
		state.reg11 = state.reg12 & ~state.reg13;

		state.reg10 = state.reg13 | state.reg12;

		// reg14 holds reg8 AND reg7 and seeds the reg15, reg17 and reg23 chains. All of them read
		// it before the later step that turns it into reg8 AND NOT reg7.
		state.reg14 = state.reg8 & state.reg7;

		state.reg15 = state.reg14 & state.reg26;

		state.reg15 ^= state.reg16;

		state.reg15 &= ~state.reg27;

		state.reg17 ^= state.reg14;

		state.reg18 ^= state.reg17;

		state.reg18 |= state.reg27;

		state.reg17 = state.reg14 & ~state.reg9;

		state.reg17 ^= state.reg6;

		state.reg17 |= state.reg26;

		state.reg17 ^= state.reg1;

		state.reg19 ^= state.reg17;

		state.reg19 |= state.reg20;

		state.reg19 ^= state.reg21;

		state.reg22 ^= state.reg19;

		// reg19 and reg21 become scratch values: reg13 and reg12, each masked by NOT reg22. The
		// XOR into reg22 has to come first because it reads the old reg19.
		state.reg19 = state.reg13 & ~state.reg22;

		state.reg21 = state.reg12 & ~state.reg22;

		state.reg17 = state.reg9 | state.reg14;

		state.reg17 ^= state.reg23;

		// (reg14 AND NOT reg9) XOR reg14 keeps the bits of reg14 that reg9 also has, so reg23
		// becomes reg14 AND reg9. With reg14 = 0b0110 and reg9 = 0b0011, the AND-NOT gives 0b0100
		// and the XOR gives 0b0010.
		state.reg23 = state.reg14 & ~state.reg9;

		state.reg23 ^= state.reg14;

		state.reg6 = state.reg23 & ~state.reg26;

		state.reg6 ^= state.reg34;

		state.reg15 ^= state.reg6;

		state.reg15 |= state.reg20;

		state.reg15 ^= state.reg2;

		// reg29 keeps its earlier contents and takes the finished reg15 by XOR, so the result
		// depends on what the state held before the call. The block that follows combines the new
		// reg29 with reg30, reg31 and reg33 into partial terms that are completed only once reg56
		// exists.
		state.reg29 ^= state.reg15;

		state.reg15 = state.reg30 & state.reg29;

		state.reg2 = state.reg30 & ~state.reg29;

		state.reg2 &= state.reg31;

		state.reg2 ^= state.reg29;

		state.reg32 ^= state.reg29;

		// reg6 holds reg29 AND NOT reg33. reg34 takes reg30 AND reg6 before reg6 is itself ANDed
		// with reg30, so both briefly hold the same value and then diverge through separate steps.
		state.reg6 = state.reg29 & ~state.reg33;

		state.reg34 = state.reg30 & state.reg6;

		state.reg6 &= state.reg30;

		state.reg6 ^= state.reg29;

		state.reg35 ^= state.reg6;

		state.reg6 &= ~state.reg31;

		state.reg6 ^= state.reg29;

		// reg16 starts as reg33 AND NOT reg29. reg24 copies it masked by reg30 before reg16 is
		// narrowed the same way, and the two are then finished with different uses of reg31.
		state.reg16 = state.reg33 & ~state.reg29;

		state.reg24 = state.reg30 & state.reg16;

		state.reg24 ^= state.reg16;

		state.reg24 &= ~state.reg31;

		state.reg16 &= state.reg30;

		state.reg16 = state.reg31 & ~state.reg16;

		state.reg16 ^= state.reg32;

		// reg32 is reused for reg33 OR reg29. reg37 below first works out to reg33 AND NOT reg29,
		// the same bits reg16 started with, before reg30 AND NOT reg37 replaces it.
		state.reg32 = state.reg33 | state.reg29;

		state.reg36 = state.reg30 & ~state.reg32;

		state.reg15 ^= state.reg32;

		state.reg15 = state.reg31 & ~state.reg15;

		state.reg37 = state.reg32 & ~state.reg29;

		state.reg37 = state.reg30 & ~state.reg37;

		state.reg37 ^= state.reg32;

		// With reg32 now reg33 AND reg29, reg38 becomes reg29 AND NOT reg33. reg39 takes reg30 AND
		// NOT reg38, reg41 takes reg39 AND reg31 before reg39 is ORed with reg31, and reg38 is
		// overwritten with the same AND-NOT afterwards.
		state.reg32 = state.reg33 & state.reg29;

		state.reg70 = state.reg32 ^ state.reg30;

		state.reg70 |= state.reg31;

		state.reg38 = state.reg29 & ~state.reg32;

		state.reg39 = state.reg30 & ~state.reg38;

		state.reg41 = state.reg39 & state.reg31;

		state.reg39 |= state.reg31;

		state.reg39 ^= state.reg42;

		state.reg38 = state.reg30 & ~state.reg38;

		state.reg38 ^= state.reg32;

		state.reg70 ^= state.reg38;

		state.reg44 ^= state.reg32;

		state.reg44 &= state.reg31;

		state.reg44 ^= state.reg42;

		// reg42 is reused for reg33 XOR reg29 only after its starting value has been XORed into
		// reg39 and reg44. The later XOR with reg30 makes it the term added to reg41.
		state.reg42 = state.reg33 ^ state.reg29;

		state.reg43 = state.reg30 & ~state.reg42;

		state.reg43 ^= state.reg32;

		state.reg15 ^= state.reg43;

		state.reg42 ^= state.reg30;

		state.reg41 ^= state.reg42;

		// reg45 collects reg23, reg46 and reg25 through an OR with reg27 and an AND-NOT with
		// reg20, and the result is folded into reg47. reg46 and reg25 are reassigned only after
		// this point.
		state.reg45 ^= state.reg23;

		state.reg45 |= state.reg27;

		state.reg45 ^= state.reg46;

		state.reg45 &= ~state.reg20;

		state.reg45 ^= state.reg25;

		state.reg47 ^= state.reg45;

		// reg8 AND NOT (reg8 AND reg7) equals reg8 AND NOT reg7. With reg8 = 0b1100 and reg7 =
		// 0b1010, the inner AND is 0b1000 and the result is 0b0100.
		state.reg14 = state.reg8 & ~state.reg14;

		state.reg14 |= state.reg9;

		state.reg14 ^= state.reg48;

		state.reg48 = state.reg26 & ~state.reg14;

		state.reg48 ^= state.reg1;

		state.reg49 ^= state.reg48;

		state.reg14 &= ~state.reg26;

		state.reg14 ^= state.reg17;

		state.reg18 ^= state.reg14;

		state.reg18 &= ~state.reg20;

		state.reg18 ^= state.reg49;

		// reg50 takes the finished reg18 by XOR. Right after, reg18, reg49, reg14, reg17, reg48,
		// reg1, reg45 and reg25 are reset to combinations of reg50, reg51 and reg52.
		state.reg50 ^= state.reg18;

		state.reg18 = state.reg50 & ~state.reg51;

		// Several fields get identical values here. reg49, reg48 and reg45 all become reg50 AND
		// reg51, and reg14 and reg17 both become reg49 AND NOT reg52. Each copy is later changed
		// in place by different steps, so they must stay separate fields.
		state.reg49 = state.reg50 & state.reg51;

		state.reg14 = state.reg49 & ~state.reg52;

		state.reg17 = state.reg49 & ~state.reg52;

		state.reg48 = state.reg50 & state.reg51;

		// (reg50 AND NOT reg51) XOR reg51 is reg50 OR reg51: where reg51 has a 1 the XOR gives 1,
		// and elsewhere it passes reg50 through. With 0b1100 and 0b1010, this is 0b0100 XOR 0b1010
		// = 0b1110.
		state.reg1 = state.reg50 & ~state.reg51;

		state.reg1 ^= state.reg51;

		state.reg45 = state.reg50 & state.reg51;

		state.reg25 = state.reg50 & ~state.reg51;

		// reg46 = reg101 AND NOT reg7 feeds two chains: the reg54-to-reg56 path below and, through
		// reg111, the path into reg116.
		state.reg46 = state.reg101 & ~state.reg7;

		state.reg54 ^= state.reg46;

		state.reg54 &= ~state.reg26;

		state.reg54 ^= state.reg5;

		state.reg55 ^= state.reg54;

		state.reg56 ^= state.reg55;

		// reg34, reg37 and reg24 were left as partial terms earlier. Each is completed here by an
		// OR with the new reg56 and an XOR, which is why they were prepared before reg56 existed.
		state.reg34 |= state.reg56;

		state.reg34 ^= state.reg2;

		state.reg37 |= state.reg56;

		state.reg37 ^= state.reg38;

		state.reg24 |= state.reg56;

		state.reg24 ^= state.reg70;

		state.reg57 ^= state.reg56;

		// reg70 is reused for reg102 OR reg56, and reg38 = reg70 AND NOT reg56 reduces to reg102
		// AND NOT reg56. Both are then masked by reg59 to build further terms.
		state.reg70 = state.reg102 | state.reg56;

		state.reg38 = state.reg70 & ~state.reg56;

		state.reg2 = state.reg59 & ~state.reg38;

		state.reg2 ^= state.reg102;

		state.reg55 = state.reg59 & ~state.reg70;

		state.reg55 ^= state.reg70;

		state.reg54 = state.reg59 & ~state.reg70;

		// reg5 becomes reg102 AND reg56. reg23, reg42 and reg43 each start from reg59 AND reg5 and
		// are then adjusted independently.
		state.reg5 = state.reg102 & state.reg56;

		state.reg23 = state.reg59 & state.reg5;

		state.reg23 ^= state.reg102;

		state.reg42 = state.reg59 & state.reg5;

		state.reg43 = state.reg59 & state.reg5;

		state.reg43 ^= state.reg56;

		// reg103 is reg102 AND NOT reg56. reg104, reg106, reg107 and reg108 start from reg59 AND
		// reg103, and reg105 from reg103 XOR reg59. reg103 itself is ANDed with reg59 last because
		// reg105 needs its unmasked value.
		state.reg103 = state.reg102 & ~state.reg56;

		state.reg54 ^= state.reg103;

		state.reg104 = state.reg59 & state.reg103;

		state.reg105 = state.reg103 ^ state.reg59;

		state.reg106 = state.reg59 & state.reg103;

		state.reg106 ^= state.reg56;

		state.reg107 = state.reg59 & state.reg103;

		state.reg108 = state.reg59 & state.reg103;

		state.reg108 ^= state.reg5;

		state.reg103 &= state.reg59;

		// reg32 still holds reg33 AND reg29 from the earlier block. Masking it with NOT reg56 and
		// adding reg36 completes it, and only then is reg36 reused.
		state.reg32 &= ~state.reg56;

		state.reg32 ^= state.reg36;

		state.reg36 = state.reg59 & state.reg56;

		state.reg36 ^= state.reg5;

		state.reg109 = state.reg56 & ~state.reg102;

		state.reg104 ^= state.reg109;

		state.reg109 &= state.reg59;

		state.reg15 |= state.reg56;

		state.reg15 ^= state.reg16;

		state.reg16 = state.reg59 & state.reg56;

		state.reg16 ^= state.reg102;

		state.reg35 &= ~state.reg56;

		state.reg35 ^= state.reg44;

		state.reg39 &= ~state.reg56;

		state.reg39 ^= state.reg41;

		// reg41 becomes reg102 XOR reg56. It is XORed into reg109 and reg107 and used for reg44,
		// and only then is it replaced by (reg59 AND NOT reg41) XOR reg102.
		state.reg41 = state.reg102 ^ state.reg56;

		state.reg44 = state.reg59 & ~state.reg41;

		state.reg109 ^= state.reg41;

		state.reg107 ^= state.reg41;

		state.reg41 = state.reg59 & ~state.reg41;

		state.reg41 ^= state.reg102;

		state.reg6 &= ~state.reg56;

		state.reg6 ^= state.reg110;

		// reg111, reg112 and reg113 are chained by XOR so that the value carried from reg46
		// reaches reg113. reg113 is then replaced by reg114 AND NOT reg113, combined with reg115
		// and folded into reg116.
		state.reg111 ^= state.reg46;

		state.reg112 ^= state.reg111;

		state.reg113 ^= state.reg112;

		state.reg113 = state.reg114 & ~state.reg113;

		state.reg113 ^= state.reg115;

		state.reg116 ^= state.reg113;

		// With reg116 updated, reg113 and reg115 both become reg52 AND NOT reg116, and reg112 and
		// reg111 both become reg116 OR reg52. Their old values were consumed just above.
		state.reg113 = state.reg52 & ~state.reg116;

		state.reg115 = state.reg52 & ~state.reg116;

		state.reg112 = state.reg116 | state.reg52;

		state.reg111 = state.reg116 | state.reg52;

		// (reg100 OR reg7) XOR reg7 equals reg100 AND NOT reg7. reg46's previous value was already
		// read by both chains above, so it can be replaced here; this result reaches reg119
		// through reg118.
		state.reg46 = state.reg100 | state.reg7;

		state.reg46 ^= state.reg7;

		state.reg46 &= state.reg3;

		state.reg46 ^= state.reg117;

		state.reg118 ^= state.reg46;

		state.reg118 = state.reg114 & ~state.reg118;

		state.reg118 ^= state.reg4;

		state.reg119 ^= state.reg118;

		// reg126 is assembled from reg120 through reg125. Many later steps then use it as a mask,
		// either ANDing a field with reg126 or replacing the field with reg126 AND NOT itself
		// before an XOR.
		state.reg120 &= ~state.reg121;

		state.reg120 ^= state.reg122;

		state.reg123 ^= state.reg120;

		state.reg123 |= state.reg124;

		state.reg123 ^= state.reg125;

		state.reg126 ^= state.reg123;

		// In (x AND reg126) XOR y, every bit where reg126 is 0 ends equal to y, and every bit
		// where it is 1 ends as x XOR y. With x = 0b1100, reg126 = 0b1010 and y = 0b0110, the
		// result is 0b1000 XOR 0b0110 = 0b1110.
		state.reg127 &= state.reg126;

		state.reg127 ^= state.reg128;

		state.reg127 |= state.reg129;

		state.reg128 = state.reg126 & state.reg130;

		state.reg128 ^= state.reg131;

		state.reg128 |= state.reg132;

		state.reg133 &= state.reg126;

		state.reg133 ^= state.reg134;

		// reg126 AND NOT reg135 reads reg135's old value before overwriting it. Bits set in reg126
		// come out as the complement of that old value, and all other bits come out 0.
		state.reg135 = state.reg126 & ~state.reg135;

		state.reg135 ^= state.reg136;

		state.reg137 &= state.reg126;

		state.reg137 ^= state.reg138;

		state.reg137 |= state.reg129;

		state.reg138 = state.reg126 & ~state.reg139;

		state.reg138 ^= state.reg140;

		state.reg128 ^= state.reg138;

		state.reg130 &= state.reg126;

		state.reg130 ^= state.reg141;

		state.reg130 |= state.reg132;

		state.reg142 &= state.reg126;

		state.reg142 ^= state.reg143;

		state.reg142 &= ~state.reg129;

		state.reg144 = state.reg126 & ~state.reg144;

		state.reg144 ^= state.reg145;

		state.reg127 ^= state.reg144;

		// reg146 takes the finished reg127 by XOR. The block that follows builds many combinations
		// of reg146 with reg50, reg51 and reg52, reusing reg127, reg144, reg143, reg141, reg138,
		// reg140 and reg136 as scratch.
		state.reg146 ^= state.reg127;

		state.reg127 = state.reg51 & state.reg146;

		state.reg45 ^= state.reg127;

		state.reg45 |= state.reg52;

		// Here reg127 is reg51 AND reg146, so reg51 AND NOT reg127 equals reg51 AND NOT reg146.
		// reg144 then becomes reg50 AND NOT that, XOR reg127.
		state.reg144 = state.reg51 & ~state.reg127;

		state.reg144 = state.reg50 & ~state.reg144;

		state.reg144 ^= state.reg127;

		state.reg145 = state.reg50 & state.reg127;

		state.reg143 = state.reg50 & state.reg146;

		state.reg141 = state.reg143 & ~state.reg52;

		state.reg141 ^= state.reg1;

		state.reg143 |= state.reg52;

		state.reg138 = state.reg51 & ~state.reg146;

		state.reg138 ^= state.reg50;

		state.reg17 ^= state.reg138;

		state.reg17 &= ~state.reg102;

		state.reg140 = state.reg146 & ~state.reg51;

		state.reg136 = state.reg50 & state.reg140;

		state.reg136 ^= state.reg127;

		state.reg136 |= state.reg52;

		state.reg136 ^= state.reg144;

		state.reg48 ^= state.reg140;

		state.reg144 = state.reg48 & ~state.reg52;

		state.reg144 ^= state.reg18;

		state.reg144 &= ~state.reg102;

		state.reg144 ^= state.reg141;

		state.reg48 = state.reg52 & ~state.reg48;

		state.reg48 ^= state.reg18;

		state.reg48 |= state.reg102;

		state.reg141 = state.reg140 & ~state.reg102;

		state.reg140 |= state.reg52;

		// reg127 is reused as reg146 OR reg51. reg134 = reg127 AND NOT reg51 reduces to reg146 AND
		// NOT reg51, the same bits reg140 was given above.
		state.reg127 = state.reg146 | state.reg51;

		state.reg134 = state.reg127 ^ state.reg50;

		state.reg45 ^= state.reg134;

		state.reg134 = state.reg127 & ~state.reg51;

		state.reg25 ^= state.reg134;

		state.reg131 = state.reg25 | state.reg52;

		state.reg131 ^= state.reg49;

		state.reg131 &= ~state.reg102;

		state.reg25 |= state.reg52;

		state.reg25 ^= state.reg138;

		state.reg48 ^= state.reg25;

		// (reg50 AND NOT reg127) XOR reg127 equals reg50 OR reg127, which here is the OR of reg50,
		// reg146 and reg51. reg52 AND NOT that, XOR reg1, then feeds reg141.
		state.reg25 = state.reg50 & ~state.reg127;

		state.reg25 ^= state.reg127;

		state.reg25 = state.reg52 & ~state.reg25;

		state.reg25 ^= state.reg1;

		state.reg141 ^= state.reg25;

		state.reg25 = state.reg146 ^ state.reg51;

		state.reg1 = state.reg50 & state.reg25;

		state.reg1 ^= state.reg134;

		state.reg140 ^= state.reg1;

		state.reg140 &= ~state.reg102;

		state.reg140 ^= state.reg136;

		state.reg143 ^= state.reg25;

		state.reg17 ^= state.reg143;

		state.reg14 ^= state.reg25;

		state.reg14 |= state.reg102;

		state.reg14 ^= state.reg45;

		state.reg145 ^= state.reg25;

		state.reg145 &= state.reg52;

		state.reg145 ^= state.reg18;

		state.reg131 ^= state.reg145;

		state.reg147 &= state.reg126;

		state.reg147 ^= state.reg148;

		state.reg130 ^= state.reg147;

		state.reg139 = state.reg126 & ~state.reg139;

		state.reg139 ^= state.reg149;

		state.reg139 |= state.reg132;

		state.reg150 = state.reg126 & ~state.reg150;

		state.reg150 ^= state.reg151;

		state.reg150 &= ~state.reg129;

		state.reg150 ^= state.reg135;

		// reg152 masks the four terms prepared after reg56. reg32, reg34, reg37 and reg35 are each
		// combined with reg152 and an XOR, and they land in reg153, reg114, reg154 and reg8
		// respectively.
		state.reg152 ^= state.reg150;

		state.reg32 = state.reg152 & ~state.reg32;

		state.reg32 ^= state.reg39;

		state.reg153 ^= state.reg32;

		state.reg34 &= state.reg152;

		state.reg34 ^= state.reg6;

		// reg114 changes here. The reg113 and reg118 steps above read its starting value, while
		// the reg162 and reg172 steps below read this new one.
		state.reg114 ^= state.reg34;

		state.reg37 = state.reg152 & ~state.reg37;

		state.reg37 ^= state.reg15;

		state.reg154 ^= state.reg37;

		state.reg35 = state.reg152 & ~state.reg35;

		state.reg35 ^= state.reg24;

		// reg8 is updated only now, after every step that needed its starting value. The reg20
		// pairing below reads the new reg8.
		state.reg8 ^= state.reg35;

		state.reg155 = state.reg126 & ~state.reg155;

		state.reg155 ^= state.reg156;

		state.reg139 ^= state.reg155;

		// reg158 is formed from reg157 AND reg139 plus reg130. It then masks a long run of terms
		// from the reg59 and reg102 family, mostly as x AND NOT reg158 or reg158 OR x.
		state.reg155 = state.reg157 & state.reg139;

		state.reg155 ^= state.reg130;

		state.reg158 ^= state.reg155;

		state.reg155 = state.reg108 & ~state.reg158;

		state.reg155 ^= state.reg41;

		state.reg155 = state.reg33 & ~state.reg155;

		state.reg41 = state.reg2 & ~state.reg158;

		state.reg41 ^= state.reg43;

		state.reg70 &= ~state.reg158;

		state.reg70 ^= state.reg23;

		state.reg70 = state.reg33 & ~state.reg70;

		state.reg106 &= ~state.reg158;

		state.reg106 ^= state.reg2;

		state.reg23 = state.reg158 & ~state.reg104;

		state.reg23 ^= state.reg5;

		state.reg55 &= ~state.reg158;

		state.reg55 ^= state.reg56;

		state.reg70 ^= state.reg55;

		state.reg70 |= state.reg159;

		state.reg55 = state.reg2 & ~state.reg158;

		state.reg55 ^= state.reg108;

		state.reg55 &= state.reg33;

		state.reg16 |= state.reg158;

		state.reg16 ^= state.reg105;

		state.reg55 ^= state.reg16;

		state.reg70 ^= state.reg55;

		state.reg160 ^= state.reg70;

		state.reg131 &= ~state.reg158;

		state.reg131 ^= state.reg48;

		state.reg20 ^= state.reg131;

		// After reg20 takes reg131, pairwise combinations of reg20 and the new reg8 are stored. OR
		// goes into reg131, AND into reg55 and XOR into reg43. reg20 AND NOT reg8 goes into reg70
		// and reg105, and reg8 AND NOT reg20 into reg16 and reg156. These are read again once reg9
		// is updated.
		state.reg131 = state.reg20 | state.reg8;

		state.reg70 = state.reg131 & ~state.reg8;

		state.reg55 = state.reg8 & state.reg20;

		state.reg16 = state.reg8 & ~state.reg55;

		state.reg105 = state.reg20 & ~state.reg8;

		state.reg43 = state.reg20 ^ state.reg8;

		state.reg156 = state.reg8 & ~state.reg20;

		state.reg107 &= ~state.reg158;

		state.reg107 ^= state.reg38;

		state.reg38 = state.reg158 | state.reg109;

		state.reg38 ^= state.reg54;

		state.reg38 = state.reg33 & ~state.reg38;

		state.reg38 ^= state.reg106;

		state.reg144 |= state.reg158;

		state.reg144 ^= state.reg17;

		state.reg144 ^= state.reg132;

		state.reg17 = state.reg158 & ~state.reg102;

		state.reg17 ^= state.reg108;

		state.reg17 &= state.reg33;

		state.reg17 ^= state.reg23;

		state.reg17 |= state.reg159;

		state.reg17 ^= state.reg38;

		state.reg101 ^= state.reg17;

		state.reg42 &= ~state.reg158;

		state.reg42 ^= state.reg103;

		state.reg42 = state.reg33 & ~state.reg42;

		state.reg42 ^= state.reg41;

		state.reg36 |= state.reg158;

		state.reg36 ^= state.reg104;

		state.reg155 ^= state.reg36;

		state.reg140 = state.reg158 & ~state.reg140;

		state.reg140 ^= state.reg48;

		state.reg161 ^= state.reg140;

		state.reg140 = state.reg102 & ~state.reg158;

		state.reg140 ^= state.reg57;

		state.reg140 = state.reg33 & ~state.reg140;

		state.reg141 &= ~state.reg158;

		state.reg141 ^= state.reg14;

		state.reg162 ^= state.reg141;

		// Once reg162 is updated, reg141, reg14, reg48, reg104 and reg41 all become reg114 AND
		// reg162, and reg57 becomes reg114 AND NOT reg162. reg36 takes that AND-NOT form XOR
		// reg162, which equals reg114 OR reg162.
		state.reg141 = state.reg114 & state.reg162;

		state.reg14 = state.reg114 & state.reg162;

		state.reg57 = state.reg114 & ~state.reg162;

		state.reg48 = state.reg114 & state.reg162;

		state.reg36 = state.reg114 & ~state.reg162;

		state.reg36 ^= state.reg162;

		state.reg104 = state.reg114 & state.reg162;

		state.reg41 = state.reg114 & state.reg162;

		state.reg2 |= state.reg158;

		state.reg2 ^= state.reg44;

		state.reg140 ^= state.reg2;

		state.reg140 &= ~state.reg159;

		state.reg140 ^= state.reg42;

		state.reg129 ^= state.reg140;

		// reg140 pairs the just-updated reg129 with reg20 by XOR. Its previous value was consumed
		// by the XOR into reg129 one step earlier.
		state.reg140 = state.reg129 ^ state.reg20;

		state.reg5 |= state.reg158;

		state.reg5 ^= state.reg109;

		state.reg5 = state.reg33 & ~state.reg5;

		state.reg5 ^= state.reg107;

		state.reg5 |= state.reg159;

		state.reg5 ^= state.reg155;

		state.reg5 ^= state.reg157;

		state.reg139 |= state.reg157;

		state.reg139 ^= state.reg130;

		state.reg163 ^= state.reg139;

		// (reg165 AND NOT (reg164 OR reg163)) XOR reg163 gives 1 wherever reg163 is 1, and reg165
		// AND NOT reg164 elsewhere. So reg139 becomes reg163 OR (reg165 AND NOT reg164).
		state.reg139 = state.reg164 | state.reg163;

		state.reg139 = state.reg165 & ~state.reg139;

		state.reg139 ^= state.reg163;

		// reg130 = reg163 AND NOT reg164, so reg155 = reg163 AND NOT reg130 leaves reg163 AND
		// reg164. With reg163 = 0b1100 and reg164 = 0b1010, reg130 is 0b0100 and reg155 is 0b1000.
		state.reg130 = state.reg163 & ~state.reg164;

		state.reg155 = state.reg163 & ~state.reg130;

		state.reg107 = state.reg166 | state.reg155;

		state.reg109 = state.reg165 & state.reg130;

		state.reg109 ^= state.reg130;

		state.reg167 ^= state.reg130;

		state.reg167 &= ~state.reg166;

		state.reg167 ^= state.reg168;

		state.reg167 &= state.reg30;

		state.reg42 = state.reg165 & state.reg130;

		state.reg169 ^= state.reg130;

		state.reg167 ^= state.reg169;

		state.reg167 &= ~state.reg29;

		state.reg169 = state.reg165 & ~state.reg163;

		state.reg170 ^= state.reg163;

		state.reg170 &= ~state.reg166;

		state.reg170 ^= state.reg163;

		state.reg170 &= state.reg30;

		state.reg170 ^= state.reg139;

		state.reg170 |= state.reg29;

		state.reg139 = state.reg163 & ~state.reg166;

		state.reg139 ^= state.reg109;

		state.reg139 &= state.reg30;

		state.reg139 ^= state.reg171;

		state.reg139 |= state.reg29;

		state.reg171 = state.reg164 & ~state.reg163;

		state.reg2 = state.reg165 & ~state.reg171;

		state.reg2 ^= state.reg163;

		state.reg2 |= state.reg166;

		state.reg2 ^= state.reg42;

		state.reg2 &= state.reg30;

		state.reg42 = state.reg165 & ~state.reg171;

		state.reg42 &= ~state.reg166;

		state.reg44 = state.reg171 & ~state.reg166;

		state.reg171 &= state.reg165;

		state.reg171 ^= state.reg164;

		state.reg171 &= state.reg166;

		state.reg171 = state.reg30 & ~state.reg171;

		state.reg103 = state.reg164 & state.reg163;

		state.reg17 = state.reg165 & state.reg103;

		state.reg17 ^= state.reg163;

		state.reg17 &= ~state.reg166;

		state.reg17 ^= state.reg109;

		state.reg17 = state.reg30 & ~state.reg17;

		state.reg103 ^= state.reg165;

		state.reg103 &= state.reg166;

		state.reg103 ^= state.reg168;

		state.reg103 &= state.reg30;

		state.reg168 = state.reg164 ^ state.reg163;

		state.reg109 = state.reg165 & ~state.reg168;

		state.reg109 ^= state.reg155;

		state.reg107 ^= state.reg109;

		state.reg103 ^= state.reg107;

		state.reg107 = state.reg168 ^ state.reg165;

		state.reg109 = state.reg107 ^ state.reg166;

		state.reg171 ^= state.reg109;

		state.reg170 ^= state.reg171;

		state.reg172 ^= state.reg170;

		state.reg36 &= ~state.reg172;

		state.reg170 = state.reg172 & state.reg114;

		state.reg169 ^= state.reg168;

		state.reg42 ^= state.reg169;

		state.reg17 ^= state.reg42;

		state.reg139 ^= state.reg17;

		state.reg173 ^= state.reg139;

		// reg139, reg17 and reg171 hold reg173 XOR, OR and AND reg154. reg42 and reg169 both
		// reduce to reg173 AND NOT reg154, and reg109 to reg154 AND NOT reg173. The reg201 block
		// below mixes these with reg5 and reg191.
		state.reg139 = state.reg173 ^ state.reg154;

		state.reg17 = state.reg173 | state.reg154;

		state.reg42 = state.reg17 & ~state.reg154;

		state.reg169 = state.reg173 & ~state.reg154;

		state.reg171 = state.reg154 & state.reg173;

		state.reg109 = state.reg154 & ~state.reg171;

		state.reg155 = state.reg165 & state.reg168;

		state.reg155 ^= state.reg130;

		state.reg44 ^= state.reg155;

		state.reg155 = state.reg30 & state.reg44;

		state.reg155 ^= state.reg44;

		state.reg155 |= state.reg29;

		state.reg155 ^= state.reg103;

		state.reg174 ^= state.reg155;

		// reg174 has just received the finished reg155 and masks reg140, which still holds reg129
		// XOR reg20.
		state.reg140 &= ~state.reg174;

		state.reg155 = state.reg165 & ~state.reg168;

		state.reg155 ^= state.reg168;

		state.reg155 |= state.reg166;

		state.reg155 ^= state.reg107;

		state.reg2 ^= state.reg155;

		state.reg167 ^= state.reg2;

		// reg100 changes only here. Its two earlier reads, in the reg10 and reg46 steps, used its
		// starting value.
		state.reg100 ^= state.reg167;

		state.reg175 = state.reg126 & ~state.reg175;

		state.reg175 ^= state.reg176;

		state.reg142 ^= state.reg175;

		state.reg177 ^= state.reg142;

		state.reg178 |= state.reg177;

		state.reg178 ^= state.reg179;

		state.reg178 = state.reg119 & ~state.reg178;

		// reg179 = reg12 AND reg177, so reg142 = reg177 AND NOT reg179 is reg177 AND NOT reg12.
		// reg175, reg176, reg167 and reg10 are built from it before reg142 is XORed with reg13.
		state.reg179 = state.reg12 & state.reg177;

		state.reg142 = state.reg177 & ~state.reg179;

		state.reg175 = state.reg13 | state.reg142;

		state.reg175 ^= state.reg179;

		state.reg176 = state.reg22 | state.reg175;

		state.reg167 = state.reg22 | state.reg142;

		state.reg10 ^= state.reg142;

		state.reg142 ^= state.reg13;

		state.reg2 = state.reg13 | state.reg179;

		state.reg2 ^= state.reg177;

		state.reg11 ^= state.reg179;

		state.reg11 |= state.reg22;

		state.reg11 ^= state.reg2;

		// (reg13 OR reg179) XOR reg179 equals reg13 AND NOT reg179. The earlier computation of
		// reg2 from the same OR differed because it XORed reg177 instead.
		state.reg2 = state.reg13 | state.reg179;

		state.reg2 ^= state.reg179;

		state.reg2 |= state.reg22;

		state.reg155 = state.reg13 | state.reg179;

		state.reg107 = state.reg181 & state.reg177;

		state.reg107 ^= state.reg182;

		state.reg107 = state.reg119 & ~state.reg107;

		state.reg168 = state.reg177 & ~state.reg13;

		state.reg103 = state.reg22 | state.reg168;

		state.reg103 ^= state.reg142;

		state.reg181 &= ~state.reg177;

		state.reg181 ^= state.reg186;

		state.reg178 ^= state.reg181;

		state.reg182 |= state.reg177;

		state.reg182 ^= state.reg180;

		state.reg180 = state.reg12 & ~state.reg177;

		state.reg183 |= state.reg177;

		state.reg183 ^= state.reg184;

		state.reg107 ^= state.reg183;

		state.reg185 &= state.reg177;

		state.reg185 ^= state.reg186;

		// reg186 is replaced with reg12 XOR reg177 only after its old value was read into reg181
		// and reg185 above.
		state.reg186 = state.reg12 ^ state.reg177;

		state.reg155 ^= state.reg186;

		state.reg155 &= ~state.reg22;

		state.reg183 = state.reg186 & ~state.reg13;

		state.reg181 = state.reg13 | state.reg186;

		state.reg181 ^= state.reg180;

		state.reg21 ^= state.reg181;

		state.reg181 = state.reg186 & ~state.reg13;

		state.reg181 ^= state.reg12;

		state.reg187 &= ~state.reg177;

		state.reg187 ^= state.reg184;

		state.reg187 &= state.reg119;

		state.reg187 ^= state.reg182;

		state.reg182 = state.reg22 & ~state.reg187;

		state.reg182 ^= state.reg178;

		// reg26 is updated here from reg182. Every earlier read of reg26 used its starting value,
		// and the reg9 block near the end reads this one.
		state.reg26 ^= state.reg182;

		state.reg187 &= ~state.reg22;

		state.reg187 ^= state.reg178;

		state.reg188 ^= state.reg187;

		// reg187, reg178 and reg182 all become reg188 OR reg153. The XOR then turns reg182 into
		// reg188 AND NOT reg153, while reg184 takes reg153 XOR reg188.
		state.reg187 = state.reg188 | state.reg153;

		state.reg178 = state.reg188 | state.reg153;

		state.reg182 = state.reg188 | state.reg153;

		state.reg182 ^= state.reg153;

		state.reg184 = state.reg153 ^ state.reg188;

		state.reg189 &= ~state.reg177;

		state.reg189 ^= state.reg190;

		state.reg189 &= state.reg119;

		state.reg189 ^= state.reg185;

		state.reg185 = state.reg22 | state.reg189;

		state.reg185 ^= state.reg107;

		state.reg191 ^= state.reg185;

		// reg185 = reg172 AND NOT reg191, so reg190 = reg172 AND NOT reg185 is reg172 AND reg191,
		// the same as reg180. reg44 = reg172 OR (reg191 AND NOT reg172) equals reg172 OR reg191.
		state.reg185 = state.reg172 & ~state.reg191;

		state.reg190 = state.reg172 & ~state.reg185;

		state.reg180 = state.reg191 & state.reg172;

		state.reg142 = state.reg191 & ~state.reg172;

		state.reg44 = state.reg172 | state.reg142;

		state.reg130 = state.reg142 & state.reg160;

		state.reg38 = state.reg142 & state.reg160;

		state.reg23 = state.reg191 ^ state.reg172;

		state.reg108 = state.reg191 | state.reg172;

		state.reg106 = state.reg160 & ~state.reg108;

		state.reg54 = state.reg160 & ~state.reg108;

		state.reg35 = state.reg108 & state.reg160;

		state.reg189 &= state.reg22;

		state.reg189 ^= state.reg107;

		state.reg192 ^= state.reg189;

		state.reg189 = state.reg177 & ~state.reg13;

		state.reg189 ^= state.reg186;

		state.reg2 ^= state.reg189;

		state.reg189 = state.reg177 & ~state.reg12;

		state.reg107 = state.reg189 & ~state.reg13;

		state.reg107 ^= state.reg179;

		state.reg24 = state.reg189 & ~state.reg13;

		state.reg24 ^= state.reg189;

		state.reg155 ^= state.reg24;

		state.reg189 &= ~state.reg13;

		state.reg189 ^= state.reg186;

		state.reg176 ^= state.reg189;

		state.reg189 = state.reg177 & ~state.reg13;

		state.reg189 ^= state.reg179;

		state.reg189 &= ~state.reg22;

		// reg179 is replaced by reg177 OR reg12 only after the step above has read its AND form.
		// The next lines reduce (reg179 AND NOT reg13) XOR reg179 to reg179 AND reg13, and (reg13
		// OR reg179) XOR reg179 to reg13 AND NOT reg179.
		state.reg179 = state.reg177 | state.reg12;

		state.reg189 ^= state.reg179;

		state.reg186 = state.reg179 & ~state.reg13;

		state.reg186 ^= state.reg179;

		state.reg186 &= state.reg22;

		state.reg186 ^= state.reg168;

		state.reg168 = state.reg13 | state.reg179;

		state.reg168 ^= state.reg179;

		state.reg24 = state.reg22 | state.reg168;

		state.reg24 ^= state.reg175;

		state.reg167 ^= state.reg168;

		state.reg175 = state.reg168 & state.reg22;

		state.reg37 = state.reg179 & ~state.reg177;

		state.reg19 ^= state.reg37;

		state.reg175 ^= state.reg37;

		state.reg37 |= state.reg22;

		state.reg37 ^= state.reg168;

		state.reg183 ^= state.reg179;

		state.reg183 |= state.reg22;

		state.reg183 ^= state.reg10;

		state.reg193 = state.reg126 & ~state.reg193;

		state.reg193 ^= state.reg194;

		state.reg137 ^= state.reg193;

		// reg121 takes the finished reg137 and is then paired with reg116, reg52 and reg51 in a
		// dense run of combinations. Many are duplicated into separate fields because each copy is
		// changed in place afterwards.
		state.reg121 ^= state.reg137;

		state.reg137 = state.reg12 & ~state.reg121;

		state.reg137 ^= state.reg121;

		state.reg193 = state.reg121 & ~state.reg116;

		// reg194 = reg121 XOR reg116 is read only by reg145 before being replaced with reg52 XOR
		// reg121. A later XOR with reg116 then makes it reg52 XOR reg121 XOR reg116.
		state.reg194 = state.reg121 ^ state.reg116;

		state.reg10 = state.reg121 & ~state.reg52;

		state.reg179 = state.reg10 & ~state.reg116;

		state.reg112 ^= state.reg10;

		state.reg112 = state.reg51 & ~state.reg112;

		state.reg10 = state.reg121 & ~state.reg47;

		state.reg168 = state.reg116 | state.reg121;

		state.reg15 = state.reg52 & state.reg121;

		state.reg34 = state.reg15 & ~state.reg116;

		state.reg179 ^= state.reg15;

		state.reg179 |= state.reg51;

		state.reg168 ^= state.reg15;

		state.reg168 ^= state.reg51;

		// reg15 is reg52 AND reg121 at this point, so reg6 = reg121 AND NOT reg15 is reg121 AND
		// NOT reg52.
		state.reg6 = state.reg121 & ~state.reg15;

		state.reg32 = state.reg116 | state.reg6;

		state.reg39 = state.reg32 & ~state.reg51;

		state.reg32 |= state.reg51;

		state.reg193 ^= state.reg6;

		state.reg150 = state.reg15 & ~state.reg51;

		state.reg135 = state.reg121 & ~state.reg51;

		state.reg151 = state.reg52 & ~state.reg121;

		state.reg147 = state.reg151 & ~state.reg116;

		state.reg148 = state.reg151 & ~state.reg116;

		state.reg148 ^= state.reg121;

		state.reg148 &= state.reg51;

		state.reg148 ^= state.reg6;

		state.reg113 ^= state.reg151;

		state.reg113 &= ~state.reg51;

		state.reg151 = state.reg52 | state.reg121;

		state.reg147 ^= state.reg151;

		state.reg135 ^= state.reg147;

		state.reg147 = state.reg116 | state.reg151;

		state.reg147 ^= state.reg15;

		state.reg147 |= state.reg51;

		state.reg147 ^= state.reg151;

		state.reg151 |= state.reg116;

		state.reg112 ^= state.reg151;

		state.reg150 ^= state.reg151;

		state.reg151 |= state.reg51;

		state.reg15 = state.reg121 & ~state.reg116;

		state.reg145 = state.reg15 & ~state.reg51;

		state.reg145 ^= state.reg194;

		state.reg194 = state.reg52 ^ state.reg121;

		state.reg18 = state.reg116 | state.reg194;

		state.reg18 |= state.reg51;

		state.reg25 = state.reg116 | state.reg194;

		state.reg25 ^= state.reg121;

		state.reg18 ^= state.reg25;

		state.reg115 ^= state.reg194;

		state.reg151 ^= state.reg115;

		state.reg115 = state.reg194 & ~state.reg116;

		state.reg115 &= state.reg51;

		state.reg115 ^= state.reg15;

		state.reg111 ^= state.reg194;

		state.reg113 ^= state.reg111;

		state.reg34 ^= state.reg194;

		state.reg179 ^= state.reg34;

		state.reg194 ^= state.reg116;

		state.reg39 ^= state.reg194;

		state.reg195 &= ~state.reg126;

		state.reg195 ^= state.reg149;

		// reg195 AND NOT reg132 reads reg132's old value, which the reg128, reg130, reg139 and
		// reg144 steps above also read. The new reg132 is then masked by reg157 on its way into
		// reg196.
		state.reg132 = state.reg195 & ~state.reg132;

		state.reg132 ^= state.reg133;

		state.reg133 = state.reg157 & state.reg132;

		state.reg133 ^= state.reg128;

		state.reg196 ^= state.reg133;

		state.reg183 |= state.reg196;

		state.reg183 ^= state.reg19;

		state.reg37 &= ~state.reg196;

		state.reg37 ^= state.reg175;

		state.reg37 = state.reg197 & ~state.reg37;

		state.reg175 = state.reg12 & state.reg196;

		state.reg19 = state.reg175 & ~state.reg47;

		state.reg133 = state.reg196 | state.reg121;

		state.reg195 = state.reg133 | state.reg47;

		// reg133 is reg196 OR reg121, so reg149 = reg133 AND NOT reg121 is reg196 AND NOT reg121.
		// reg194 and reg34 read it before reg149 replaces itself with reg12 AND NOT reg149, which
		// leaves three equal copies.
		state.reg149 = state.reg133 & ~state.reg121;

		state.reg194 = state.reg12 & ~state.reg149;

		state.reg34 = state.reg12 & ~state.reg149;

		state.reg149 = state.reg12 & ~state.reg149;

		state.reg149 ^= state.reg121;

		state.reg149 &= ~state.reg47;

		state.reg111 = state.reg12 & ~state.reg133;

		state.reg111 |= state.reg47;

		state.reg15 = state.reg121 & state.reg196;

		state.reg34 ^= state.reg15;

		state.reg25 = state.reg34 & ~state.reg47;

		state.reg45 = state.reg121 & ~state.reg15;

		state.reg143 = state.reg12 & state.reg15;

		state.reg143 ^= state.reg15;

		state.reg195 ^= state.reg143;

		state.reg167 &= ~state.reg196;

		state.reg167 ^= state.reg103;

		state.reg167 = state.reg197 & ~state.reg167;

		state.reg167 ^= state.reg183;

		state.reg27 ^= state.reg167;

		// reg27 was just updated and is ANDed with reg131, which still holds reg20 OR reg8.
		// reg167's old value was consumed by the XOR into reg27 one step earlier.
		state.reg167 = state.reg27 & state.reg131;

		state.reg181 &= ~state.reg196;

		state.reg181 ^= state.reg186;

		state.reg181 = state.reg197 & ~state.reg181;

		state.reg186 = state.reg196 & ~state.reg121;

		state.reg183 = state.reg12 & state.reg186;

		state.reg183 ^= state.reg15;

		state.reg19 ^= state.reg183;

		state.reg19 &= state.reg198;

		state.reg19 ^= state.reg195;

		state.reg19 &= ~state.reg199;

		state.reg183 &= state.reg198;

		state.reg195 = state.reg12 & state.reg186;

		state.reg195 ^= state.reg133;

		state.reg195 |= state.reg47;

		state.reg195 ^= state.reg137;

		state.reg195 = state.reg198 & ~state.reg195;

		state.reg107 |= state.reg196;

		state.reg107 ^= state.reg2;

		state.reg181 ^= state.reg107;

		state.reg200 ^= state.reg181;

		// reg107 and reg181 both become reg153 AND NOT (reg173 XOR reg200). reg2 = (reg200 AND NOT
		// reg173) XOR reg173 is reg200 OR reg173.
		state.reg181 = state.reg173 ^ state.reg200;

		state.reg107 = state.reg153 & ~state.reg181;

		state.reg181 = state.reg153 & ~state.reg181;

		state.reg2 = state.reg200 & ~state.reg173;

		state.reg2 ^= state.reg173;

		state.reg137 = state.reg12 & ~state.reg196;

		state.reg137 ^= state.reg15;

		state.reg25 ^= state.reg137;

		state.reg25 = state.reg198 & ~state.reg25;

		state.reg137 = state.reg12 & ~state.reg196;

		state.reg137 ^= state.reg121;

		state.reg137 &= ~state.reg47;

		state.reg137 ^= state.reg34;

		state.reg137 &= state.reg198;

		state.reg34 = state.reg121 & ~state.reg196;

		state.reg15 = state.reg12 & state.reg34;

		state.reg15 ^= state.reg196;

		state.reg15 |= state.reg47;

		state.reg133 = state.reg34 ^ state.reg12;

		state.reg103 = state.reg47 & state.reg133;

		state.reg103 ^= state.reg175;

		state.reg103 &= state.reg198;

		state.reg175 = state.reg133 & ~state.reg47;

		state.reg10 ^= state.reg133;

		state.reg137 ^= state.reg10;

		state.reg137 &= ~state.reg199;

		state.reg34 &= state.reg12;

		state.reg15 ^= state.reg34;

		state.reg15 &= state.reg198;

		state.reg34 = state.reg196 ^ state.reg121;

		state.reg10 = state.reg12 & ~state.reg34;

		state.reg10 ^= state.reg186;

		state.reg10 &= state.reg47;

		state.reg10 ^= state.reg143;

		state.reg10 = state.reg198 & ~state.reg10;

		state.reg175 ^= state.reg34;

		state.reg103 ^= state.reg175;

		state.reg103 |= state.reg199;

		state.reg175 = state.reg34 ^ state.reg47;

		state.reg25 ^= state.reg175;

		state.reg137 ^= state.reg25;

		// reg9 is updated only here, so every earlier read of reg9 saw its starting value. The
		// rest of this block pairs the new reg9 with reg20, reg129, reg8, reg27 and reg26, drawing
		// on the reg20 and reg8 combinations stored earlier.
		state.reg9 ^= state.reg137;

		state.reg137 = state.reg9 | state.reg20;

		state.reg137 &= ~state.reg27;

		state.reg25 = state.reg20 & ~state.reg9;

		state.reg167 ^= state.reg25;

		state.reg167 = state.reg26 & ~state.reg167;

		state.reg25 = state.reg9 | state.reg20;

		state.reg25 ^= state.reg131;

		state.reg175 = state.reg25 & state.reg27;

		state.reg25 &= state.reg27;

		state.reg143 = state.reg9 | state.reg20;

		state.reg143 ^= state.reg55;

		state.reg186 = state.reg27 & ~state.reg143;

		state.reg43 |= state.reg9;

		state.reg43 ^= state.reg20;

		// (reg129 AND NOT reg9) XOR reg129 keeps the bits of reg129 that reg9 also has, so reg136
		// is reg129 AND reg9.
		state.reg136 = state.reg129 & ~state.reg9;

		state.reg136 ^= state.reg129;

		state.reg1 = state.reg136 & ~state.reg20;

		state.reg134 = state.reg136 & ~state.reg174;

		state.reg127 = state.reg131 & ~state.reg9;

		state.reg127 ^= state.reg70;

		state.reg25 ^= state.reg127;

		state.reg25 = state.reg26 & ~state.reg25;

		// (reg9 OR reg129) XOR reg129 is reg9 AND NOT reg129. reg138 and reg127 both end as that
		// value masked by reg20.
		state.reg127 = state.reg9 | state.reg129;

		state.reg127 ^= state.reg129;

		state.reg138 = state.reg127 & state.reg20;

		state.reg127 &= state.reg20;

		state.reg49 = state.reg9 | state.reg16;

		state.reg123 = state.reg27 | state.reg49;

		state.reg123 ^= state.reg143;

		state.reg167 ^= state.reg123;

		state.reg175 ^= state.reg49;

		state.reg175 = state.reg26 & ~state.reg175;

		state.reg16 |= state.reg9;

		state.reg16 ^= state.reg131;

		state.reg186 ^= state.reg16;

		state.reg49 = state.reg20 & ~state.reg9;

		state.reg49 ^= state.reg156;

		state.reg49 &= ~state.reg27;

		state.reg49 ^= state.reg16;

		state.reg49 &= state.reg26;

		state.reg123 = state.reg105 & ~state.reg9;

		state.reg123 ^= state.reg8;

		state.reg137 ^= state.reg123;

		state.reg25 ^= state.reg137;

		state.reg137 = state.reg105 & ~state.reg9;

		state.reg143 = state.reg9 | state.reg129;

		state.reg143 = state.reg20 & ~state.reg143;

		state.reg143 |= state.reg174;

		// reg125 copies reg9 OR reg131 before reg131 itself is XORed with reg9 and masked by reg27
		// below.
		state.reg125 = state.reg9 | state.reg131;

		state.reg124 = state.reg9 | state.reg70;

		state.reg124 ^= state.reg55;

		state.reg124 = state.reg27 & ~state.reg124;

		state.reg124 ^= state.reg125;

		state.reg49 ^= state.reg124;

		state.reg131 ^= state.reg9;

		state.reg131 &= state.reg27;

		// reg124 is rebuilt as (reg9 OR reg70) XOR reg70, that is reg9 AND NOT reg70, because its
		// earlier copy was already transformed. reg70 still holds reg20 AND NOT reg8 here.
		state.reg124 = state.reg9 | state.reg70;

		state.reg124 ^= state.reg70;

		state.reg131 ^= state.reg124;

		state.reg131 &= state.reg26;

		state.reg125 = state.reg124 & ~state.reg27;

		state.reg125 ^= state.reg16;

		state.reg175 ^= state.reg125;

		state.reg105 &= ~state.reg9;

		state.reg105 ^= state.reg55;

		state.reg55 = state.reg27 & ~state.reg105;

		state.reg55 ^= state.reg43;

		state.reg43 = state.reg9 | state.reg8;

		state.reg43 = state.reg27 & ~state.reg43;

		state.reg43 ^= state.reg123;

		state.reg131 ^= state.reg43;

		state.reg43 = state.reg9 | state.reg129;

		state.reg123 = state.reg27 & ~state.reg9;

		state.reg123 ^= state.reg137;

		state.reg123 = state.reg26 & ~state.reg123;

		state.reg123 ^= state.reg55;

		state.reg55 = state.reg129 ^ state.reg9;

		state.reg1 ^= state.reg55;

		state.reg1 |= state.reg174;

		state.reg70 ^= state.reg9;

		state.reg70 &= state.reg27;

		state.reg70 ^= state.reg124;

		state.reg70 = state.reg26 & ~state.reg70;

		state.reg70 ^= state.reg186;

		state.reg186 = state.reg156 ^ state.reg9;

		state.reg186 = state.reg27 & ~state.reg186;

		state.reg186 ^= state.reg105;

		state.reg186 &= state.reg26;

		state.reg156 &= ~state.reg9;

		state.reg156 ^= state.reg20;

		state.reg156 = state.reg27 & ~state.reg156;

		state.reg186 ^= state.reg156;

		state.reg156 = state.reg129 & ~state.reg9;

		state.reg156 |= state.reg20;

		state.reg156 ^= state.reg55;

		state.reg156 |= state.reg174;

		state.reg194 ^= state.reg34;

		state.reg111 ^= state.reg194;

		state.reg195 ^= state.reg111;

		state.reg111 = state.reg47 & state.reg34;

		state.reg111 ^= state.reg133;

		state.reg15 ^= state.reg111;

		state.reg103 ^= state.reg15;

		state.reg201 ^= state.reg103;

		// reg103 and reg15 both start as reg17 AND NOT reg201, with reg17 still reg173 OR reg154
		// from above. reg15 then takes reg42 by XOR.
		state.reg103 = state.reg17 & ~state.reg201;

		state.reg15 = state.reg17 & ~state.reg201;

		state.reg15 ^= state.reg42;

		state.reg111 = state.reg5 & state.reg15;

		state.reg133 = state.reg171 & ~state.reg201;

		state.reg133 &= state.reg5;

		state.reg194 = state.reg169 & ~state.reg201;

		state.reg194 ^= state.reg109;

		state.reg194 = state.reg191 & ~state.reg194;

		state.reg105 = state.reg201 | state.reg173;

		state.reg105 ^= state.reg154;

		state.reg105 &= state.reg5;

		state.reg124 = state.reg173 & ~state.reg201;

		state.reg124 ^= state.reg154;

		state.reg137 = state.reg173 & ~state.reg201;

		state.reg137 ^= state.reg17;

		state.reg137 &= state.reg5;

		state.reg125 = state.reg173 & ~state.reg201;

		state.reg125 ^= state.reg42;

		state.reg137 ^= state.reg125;

		state.reg137 = state.reg191 & ~state.reg137;

		state.reg125 = state.reg201 | state.reg171;

		state.reg16 = state.reg5 & ~state.reg125;

		state.reg120 = state.reg169 ^ state.reg201;

		state.reg133 ^= state.reg120;

		state.reg120 = state.reg17 & ~state.reg201;

		state.reg120 ^= state.reg173;

		state.reg120 |= state.reg5;

		state.reg120 ^= state.reg124;

		state.reg122 = state.reg139 ^ state.reg201;

		state.reg122 &= state.reg5;

		state.reg122 ^= state.reg103;

		state.reg122 = state.reg191 & ~state.reg122;

		state.reg122 ^= state.reg120;

		state.reg120 = state.reg201 | state.reg139;

		state.reg120 &= state.reg5;

		state.reg120 ^= state.reg15;

		state.reg194 ^= state.reg120;

		state.reg120 = state.reg173 & ~state.reg201;

		state.reg120 ^= state.reg139;

		state.reg120 = state.reg5 & ~state.reg120;

		state.reg169 &= ~state.reg201;

		state.reg169 ^= state.reg17;

		state.reg17 = state.reg201 | state.reg173;

		state.reg17 ^= state.reg171;

		state.reg17 |= state.reg5;

		state.reg17 ^= state.reg125;

		state.reg17 &= state.reg191;

		state.reg17 ^= state.reg133;

		state.reg17 = state.reg161 & ~state.reg17;

		state.reg42 |= state.reg201;

		state.reg42 ^= state.reg171;

		state.reg111 ^= state.reg42;

		state.reg42 = state.reg109 ^ state.reg201;

		state.reg133 = state.reg5 & state.reg42;

		state.reg133 ^= state.reg124;

		state.reg124 = state.reg42 ^ state.reg5;

		state.reg137 ^= state.reg124;

		state.reg17 ^= state.reg137;

		// reg17 ends with an XOR of reg198 and is not read again in this method, so this is its
		// final value for the call.
		state.reg17 ^= state.reg198;

		state.reg42 = state.reg5 & ~state.reg42;

		state.reg42 ^= state.reg169;

		state.reg42 &= state.reg191;

		state.reg42 ^= state.reg109;

		state.reg42 = state.reg161 & ~state.reg42;

		// (reg173 AND NOT reg201) XOR reg173 is reg173 AND reg201. With reg173 = 0b0110 and reg201
		// = 0b0011, the AND-NOT gives 0b0100 and the XOR gives 0b0010.
		state.reg109 = state.reg173 & ~state.reg201;

		state.reg109 ^= state.reg173;

		state.reg120 ^= state.reg109;

		state.reg120 = state.reg191 & ~state.reg120;

		state.reg120 ^= state.reg111;

		state.reg42 ^= state.reg120;

		state.reg159 ^= state.reg42;

		state.reg42 = state.reg201 | state.reg154;

		state.reg42 ^= state.reg171;

		state.reg105 ^= state.reg42;

		state.reg105 = state.reg191 & ~state.reg105;

		state.reg105 ^= state.reg133;

		state.reg105 &= state.reg161;

		state.reg105 ^= state.reg122;

		// reg30 is updated only now, so every earlier mask that read reg30, including those in the
		// reg29 and reg163 blocks, saw its starting value.
		state.reg30 ^= state.reg105;

		state.reg105 = state.reg201 | state.reg173;

		state.reg16 ^= state.reg105;

		state.reg139 &= ~state.reg201;

		state.reg139 &= state.reg191;

		state.reg139 ^= state.reg16;

		state.reg139 &= state.reg161;

		state.reg139 ^= state.reg194;

		state.reg202 ^= state.reg139;

		state.reg34 &= state.reg12;

		state.reg34 ^= state.reg45;

		state.reg183 ^= state.reg34;

		state.reg183 |= state.reg199;

		state.reg183 ^= state.reg195;

		// reg203 receives the reg183 chain, and the last steps combine it with reg188 and reg153.
		state.reg203 ^= state.reg183;

		// reg195 = (reg188 OR reg203 OR reg153) XOR reg153 reduces to (reg188 OR reg203) AND NOT
		// reg153.
		state.reg183 = state.reg203 | state.reg153;

		state.reg195 = state.reg188 | state.reg183;

		state.reg195 ^= state.reg153;

		// (reg188 OR reg203) XOR reg203 is reg188 AND NOT reg203, and reg45 gets the opposite
		// pairing, reg203 AND NOT reg188. With reg188 = 0b1100 and reg203 = 0b1010, these are
		// 0b0100 and 0b0010.
		state.reg34 = state.reg188 | state.reg203;

		state.reg34 ^= state.reg203;

		state.reg45 = state.reg203 & ~state.reg188;
	}
}
