/*
 * Holds one linear equation for a constraint solver, read as key = constant + Σ
 * coefficient·variable, or as 0 = constant + Σ … while no key is chosen. The set… builders add
 * terms to the ArrayRow and return this so that calls can be chained. Several of them keep the
 * stored constant nonnegative by moving a negative offset's sign onto the terms. chooseSubject or
 * pivot then solves the row for one variable, which becomes the key, and divides the rest through.
 * The class implements SolverState.Row through getPivotCandidate, clear, initFromRow, addError and
 * getKey.
 */
package unnamed;

public class LinearConstraintRow implements SolverState.Row {
    /**
     * Coefficients of every variable except keyVariable; pivot moves the key into and out of this
     * storage.
     */
    public final ArrayRow variableEntries;
    /**
     * The variable the row is solved for. It is null until initFromVariable or pivot sets it, and
     * prints as 0 while null.
     */
    SolverVariable keyVariable = null;
    float constant = 0;
    boolean hasChanged = false;
    /**
     * True when the row is just key = constant. It is set by initFromVariable, and by
     * chooseSubject when no entries remain; reset clears it but clear does not.
     */
    boolean isSimpleRow = false;

    public LinearConstraintRow(VariablePool pool) {
        this.variableEntries = new ArrayRow(this, pool);
    }

    /**
     * A keyed row is valid when its constant is not negative, unless the key is UNRESTRICTED and
     * may take any sign.
     */
    boolean isValid() {
        return keyVariable != null && (keyVariable.type == SolverVariable.SolverVariableType.UNRESTRICTED || !(constant < 0f));
    }

    @Override
    public String toString() {
        return buildDescription();
    }

    /**
     * Builds e.g. "x = 5.0 + y - 2.0 z" for key x, constant 5 and entries y:1, z:-2. Signs become
     * separators, unit coefficients are dropped and zero or null entries are skipped; with nothing
     * to print, the right side reads "0.0". The first printed term gets a bare "- " prefix, later
     * terms a spaced " + " or " - ".
     */
    String buildDescription() {
        String output = "";
        output += (keyVariable == null) ? ("" + 0) : "" + keyVariable;

        output += " = ";

        boolean addedVariable = false;
        if (constant != 0) {
            output += constant;
            addedVariable = true;
        }

        int entryCount = this.variableEntries.size;
        for (int i = 0; i < entryCount; i++) {
            SolverVariable solverVariable = this.variableEntries.getVariableAt(i);

            if (solverVariable == null) {
                continue;
            }

            float variableValue = this.variableEntries.getValueAt(i);

            if (variableValue == 0) {
                continue;
            }

            String variableName = solverVariable.toString();

            if (!addedVariable) {
                if (variableValue < 0) {
                    output += "- ";
                    variableValue *= -1;
                }
            } else {
                if (variableValue > 0) {
                    output += " + ";
                } else {
                    output += " - ";
                    variableValue *= -1;
                }
            }

            if (variableValue == 1) {
                output += variableName;
            } else {
                output += variableValue + " " + variableName;
            }

            addedVariable = true;
        }


        if (!addedVariable) {
            output += "0.0";
        }

        return output;
    }

    public void reset() {
        this.keyVariable = null;
        this.variableEntries.clearRow();
        this.constant = 0;
        this.isSimpleRow = false;
    }

    boolean containsVariable(SolverVariable var) {
        return variableEntries.hasVariable(var);
    }

    /**
     * Builds key = value with no terms and also writes value into the variable itself; e.g. (x,
     * 10) gives "x = 10.0".
     */
    LinearConstraintRow initFromVariable(SolverVariable variable, int value) {
        keyVariable = variable;
        keyVariable.value = value;
        constant = value;
        isSimpleRow = true;

        return this;
    }

    /**
     * Both branches encode v = constant with a nonnegative stored constant; e.g. -3 stores 3 with
     * v at +1, so 0 = 3 + v gives v = -3.
     */
    public LinearConstraintRow setVariableWithConstant(SolverVariable solverVariable, int constant) {
        if (constant < 0) {
            this.constant = constant * -1;
            this.variableEntries.addVariable(solverVariable, 1);
        } else {
            this.constant = constant;
            this.variableEntries.addVariable(solverVariable, -1);
        }

        return this;
    }

    /**
     * Encodes v1 = v2 + constant. With 5 the row is 0 = 5 - v1 + v2; with -5 the sign moves to the
     * terms, 0 = 5 + v1 - v2, i.e. v1 = v2 - 5. A zero constant leaves this.constant as it was.
     */
    public LinearConstraintRow setEqualityDifference(SolverVariable v1, SolverVariable v2, int constant) {
        boolean negate = false;
        if (constant != 0) {
            if (constant < 0) {
                constant *= -1;
                negate = true;
            }
            this.constant = constant;
        }

        if (!negate) {
            variableEntries.addVariable(v1, -1);
            variableEntries.addVariable(v2, 1);
        } else {
            variableEntries.addVariable(v1, 1);
            variableEntries.addVariable(v2, -1);
        }

        return this;
    }

    LinearConstraintRow addTerm(SolverVariable variable, int coefficient) {
        variableEntries.addVariable(variable, coefficient);

        return this;
    }

    /**
     * Encodes target = v1 + v2 + constant with the same sign handling; e.g. -2 stores 2 and gives
     * 0 = 2 + target - v1 - v2.
     */
    public LinearConstraintRow setSumEquality(SolverVariable target, SolverVariable v1, SolverVariable v2, int constant) {
        boolean negate = false;
        if (constant != 0) {
            if (constant < 0) {
                constant *= -1;
                negate = true;
            }
            this.constant = constant;
        }

        if (!negate) {
            variableEntries.addVariable(target, -1);
            variableEntries.addVariable(v1, 1);
            variableEntries.addVariable(v2, 1);
        } else {
            variableEntries.addVariable(target, 1);
            variableEntries.addVariable(v1, -1);
            variableEntries.addVariable(v2, -1);
        }

        return this;
    }

    // side ~= (start - end) ==> side = 1 * start or -1 * end
    // side ~= (end - start) ==> side = -1 * start or 1 * end
    public LinearConstraintRow setDiffEquality(SolverVariable side, SolverVariable start, SolverVariable end, int offset) {
        boolean negate = false;
        if (offset != 0) {
            if (offset < 0) {
                offset *= -1;
                negate = true;
            }
            this.constant = offset;
        }
        if (!negate) {
            variableEntries.addVariable(side, -1);
            variableEntries.addVariable(start, 1);
            variableEntries.addVariable(end, -1);
        } else {
            variableEntries.addVariable(side, 1);
            variableEntries.addVariable(start, -1);
            variableEntries.addVariable(end, 1);
        }

        return this;
    }

    /**
     * Gives target - end = r·(target2 - end2). Because h cancels, r = w / ratio; e.g. w 4, h 3 and
     * ratio 2 give r = 2. When h is 0 or w equals ratio, r is taken as 1.
     */
    public LinearConstraintRow setRatioEquality(float w, float h, float ratio, SolverVariable target, SolverVariable end, SolverVariable target2, SolverVariable end2) {
        if (h != 0 && w != ratio) {
            float ratioBetween = (w / h) / (ratio / h);

            // F1 / F2 = ratioBetween ==> F1 - (ratioBetween * F2) = 0
            this.constant = 0;
            this.variableEntries.addVariable(target, 1);
            this.variableEntries.addVariable(end, -1);
            this.variableEntries.addVariable(end2, ratioBetween);
            this.variableEntries.addVariable(target2, -ratioBetween);
        } else {
            this.constant = 0;
            this.variableEntries.addVariable(target, 1);
            this.variableEntries.addVariable(end, -1);
            this.variableEntries.addVariable(end2, 1);
            this.variableEntries.addVariable(target2, -1);
        }
        return this;
    }

    /**
     * With gap1 = side1 - start1 - offset1 and gap2 = start2 - end2 - offset2, the general case
     * encodes (1 - bias)·gap1 = bias·gap2; e.g. bias 0.25 makes gap2 three times gap1. Bias 0.5
     * uses doubled coefficients for the same equation. Bias ≤ 0 pins side1 = start1 + offset1, and
     * bias ≥ 1 pins start2 = end2 + offset2. In the 0.5 and general cases, offsets enter the
     * constant only when one of them is positive.
     */
    LinearConstraintRow setBoundedRatio(SolverVariable side1, SolverVariable start1, int offset1, float bias, SolverVariable start2, SolverVariable end2, int offset2) {
        // A shared start gives 0 = side1 + end2 - 2·start1, which puts start1 midway between side1
        // and end2; offsets and bias are ignored here.
        if (start1 == start2) {
            this.variableEntries.addVariable(side1, 1);
            this.variableEntries.addVariable(end2, 1);
            this.variableEntries.addVariable(start1, -2);
            return this;
        }
        if (bias == 0.5f) {
            this.variableEntries.addVariable(side1, 1);
            this.variableEntries.addVariable(start1, -1);
            this.variableEntries.addVariable(start2, -1);
            this.variableEntries.addVariable(end2, 1);

            if (offset1 > 0 || offset2 > 0) {
                this.constant = -offset1 + offset2;
            }
        } else if (bias <= 0) {
            this.variableEntries.addVariable(side1, -1);
            this.variableEntries.addVariable(start1, 1);
            this.constant = offset1;
        } else if (bias >= 1) {
            this.variableEntries.addVariable(start2, -1);
            this.variableEntries.addVariable(end2, 1);
            this.constant = offset2;
        } else {
            float inverseBias = (1 - bias);
            this.variableEntries.addVariable(side1, inverseBias * 1);
            this.variableEntries.addVariable(start1, inverseBias * -1);
            this.variableEntries.addVariable(start2, -1 * bias);
            this.variableEntries.addVariable(end2, 1 * bias);

            if (offset1 > 0 || offset2 > 0) {
                this.constant = (-offset1 * inverseBias) + (offset2 * bias);
            }
        }

        return this;
    }

    /**
     * Adds two error variables of the given strength, one at +1 and one at -1, so the row can be
     * missed in either direction.
     */
    public LinearConstraintRow setSlackErrors(SolverState solverState, int strength) {
        this.variableEntries.addVariable(solverState.createErrorVariable(strength, "ep"), 1);
        this.variableEntries.addVariable(solverState.createErrorVariable(strength, "em"), -1);
        return this;
    }

    // result = (1 - weight) * first + weight * second
    LinearConstraintRow setWeightedSum(SolverVariable result, SolverVariable first, SolverVariable second, float weight) {
        variableEntries.addVariable(result, -1);
        variableEntries.addVariable(first, 1 - weight);
        variableEntries.addVariable(second, weight);
        return this;
    }

    /**
     * Encodes target = source + factor·(plus - minus); e.g. factor 2 with plus - minus = 3 gives
     * target = source + 6.
     */
    public LinearConstraintRow setScaledDifference(SolverVariable target, SolverVariable source, SolverVariable plus, SolverVariable minus, float factor) {
        variableEntries.addVariable(target, -1);
        variableEntries.addVariable(source, 1);
        variableEntries.addVariable(plus, factor);
        variableEntries.addVariable(minus, -factor);
        return this;
    }

    // half the sum of the ends minus half the sum of the starts, offset by -offset
    public LinearConstraintRow setCenterOffset(SolverVariable start1, SolverVariable start2, SolverVariable end1, SolverVariable end2, float offset) {
        variableEntries.addVariable(end1, 0.5f);
        variableEntries.addVariable(end2, 0.5f);
        variableEntries.addVariable(start1, -0.5f);
        variableEntries.addVariable(start2, -0.5f);
        this.constant = -offset;
        return this;
    }

    /**
     * Flipping the sign of the whole row, constant and entries together, keeps the equation the
     * same while making the constant nonnegative.
     */
    void ensurePositiveConstant() {
        if (constant < 0) {
            constant *= -1;
            variableEntries.invert();
        }
    }

    // returns true when no subject variable could be found
    boolean chooseSubject(SolverState solverState) {
        SolverVariable subject = variableEntries.findSubject(solverState);
        boolean noSubject;
        if (subject == null) {
            noSubject = true;
        } else {
            pivot(subject);
            noSubject = false;
        }
        if (variableEntries.size == 0) {
            isSimpleRow = true;
        }
        return noSubject;
    }

    SolverVariable pickPivot(SolverVariable exclude) {
        return variableEntries.getPivotCandidate(null, exclude);
    }

    /**
     * Any current key is first put back among the entries at -1. The value removeVariable returns
     * is negated and used as the divisor for the constant and the entries; e.g. a return of -2
     * with constant 6 leaves constant 3 and halves every entry. A divisor of 1 skips the division.
     */
    void pivot(SolverVariable variable) {
        if (this.keyVariable != null) {
            variableEntries.addVariable(this.keyVariable, -1);
            this.keyVariable = null;
        }
        float amount = variableEntries.removeVariable(variable, true) * -1;
        this.keyVariable = variable;
        if (amount == 1) {
            return;
        }
        constant /= amount;
        variableEntries.divideByAmount(amount);
    }

    public boolean isEmpty() {
        return keyVariable == null && constant == 0 && variableEntries.size == 0;
    }

    @Override
    public SolverVariable getPivotCandidate(SolverState solverState, boolean[] avoid) {
        return variableEntries.getPivotCandidate(avoid, null);
    }

    @Override
    public void clear() {
        variableEntries.clearRow();
        keyVariable = null;
        constant = 0;
    }

    @Override
    public void initFromRow(SolverState.Row row) {
        if (row instanceof LinearConstraintRow) {
            LinearConstraintRow copy = (LinearConstraintRow) row;
            keyVariable = null;
            variableEntries.clearRow();
            for (int i = 0; i < copy.variableEntries.size; i++) {
                SolverVariable variable = copy.variableEntries.getVariableAt(i);
                float value = copy.variableEntries.getValueAt(i);
                variableEntries.accumulateVariable(variable, value, true);
            }
        }
    }

    @Override
    public void addError(SolverVariable error) {
        int strength = error.strength;
        float weight = 1;
        if (strength != 1) {
            if (error.strength == 2) {
                weight = 1000;
            } else if (error.strength == 3) {
                weight = 1E06f;
            } else if (error.strength == 4) {
                weight = 1E09f;
            } else if (error.strength == 5) {
                weight = 1E12f;
            }
        }
        variableEntries.addVariable(error, weight);
    }

    @Override
    public SolverVariable getKey() {
        return keyVariable;
    }
}
