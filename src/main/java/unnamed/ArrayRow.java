package unnamed;

import java.util.Arrays;

/**
 * The variable/coefficient entries of one LinearConstraintRow, kept in insertion order in two
 * parallel arrays. Each variable appears at most once.
 */
public class ArrayRow {
    /** Coefficients closer to 0 than this count as 0 when entries accumulate. */
    private static final float EPSILON = 0.001f;

    /** The row these entries belong to. */
    final LinearConstraintRow row;
    /** The pool of the system the row belongs to. */
    final VariablePool pool;

    /** Number of entries. */
    int size = 0;
    /**
     * Starts with room for 8 entries and doubles when full.
     */
    private SolverVariable[] variables = new SolverVariable[8];
    private float[] values = new float[8];

    public ArrayRow(LinearConstraintRow row, VariablePool pool) {
        this.row = row;
        this.pool = pool;
    }

    /**
     * The variable of entry i, or null when there is no such entry.
     */
    SolverVariable getVariableAt(int i) {
        return (i >= 0 && i < size) ? variables[i] : null;
    }

    /**
     * The coefficient of entry i, or 0 when there is no such entry.
     */
    float getValueAt(int i) {
        return (i >= 0 && i < size) ? values[i] : 0;
    }

    boolean hasVariable(SolverVariable variable) {
        return indexOf(variable) >= 0;
    }

    /**
     * Adds value to the variable's coefficient, creating the entry when the variable is absent.
     * An entry whose coefficient reaches 0 is removed.
     */
    void addVariable(SolverVariable variable, float value) {
        accumulateVariable(variable, value, true);
    }

    /**
     * Adds value to the variable's coefficient, creating the entry when the variable is absent.
     * With removeIfZero, an entry whose coefficient reaches 0 is removed (and a 0 is never added
     * as a new entry); otherwise it stays with coefficient 0.
     */
    void accumulateVariable(SolverVariable variable, float value, boolean removeIfZero) {
        // A linear search, so adding costs time proportional to size.
        int index = indexOf(variable);
        if (index < 0) {
            // A value within EPSILON of 0 never creates an entry.
            if (removeIfZero && isZero(value)) {
                return;
            }
            if (size == variables.length) {
                variables = Arrays.copyOf(variables, size * 2);
                values = Arrays.copyOf(values, size * 2);
            }
            variables[size] = variable;
            values[size] = value;
            size++;
            return;
        }
        values[index] += value;
        if (removeIfZero && isZero(values[index])) {
            // Removal keeps the order because findSubject returns the first match, so the order
            // decides which variable is chosen.
            removeAt(index, true);
        }
    }

    /**
     * Removes the variable's entry and returns its coefficient, or 0 when it had none. With
     * keepOrder the later entries move up one place; otherwise the last entry fills the gap.
     */
    float removeVariable(SolverVariable variable, boolean keepOrder) {
        int index = indexOf(variable);
        if (index < 0) {
            return 0;
        }
        float value = values[index];
        removeAt(index, keepOrder);
        return value;
    }

    void clearRow() {
        // Clears the references so that pool variables are not held. The old coefficients stay in
        // place and are overwritten by the next adds.
        Arrays.fill(variables, 0, size, null);
        size = 0;
    }

    /**
     * Negates every coefficient.
     */
    void invert() {
        for (int i = 0; i < size; i++) {
            values[i] = -values[i];
        }
    }

    /**
     * amount must not be 0: float division gives Infinity or NaN instead of throwing.
     */
    void divideByAmount(float amount) {
        for (int i = 0; i < size; i++) {
            values[i] /= amount;
        }
    }

    /**
     * A variable the row can be solved for: the first UNRESTRICTED one, or else the first
     * restricted one with a negative coefficient, since solving for it divides the constant by a
     * positive number and keeps it non-negative. Null when there is none.
     */
    SolverVariable findSubject(SolverState solverState) {
        SolverVariable restricted = null;
        for (int i = 0; i < size; i++) {
            SolverVariable variable = variables[i];
            if (variable.type == SolverVariable.SolverVariableType.UNRESTRICTED) {
                return variable;
            }
            // The loop goes on after a restricted match, so a later UNRESTRICTED variable still
            // wins.
            if (restricted == null && values[i] < 0) {
                restricted = variable;
            }
        }
        return restricted;
    }

    /**
     * The variable with the most negative coefficient, so that increasing it lowers the row's
     * value fastest, preferring UNRESTRICTED variables over restricted ones. Skips exclude and
     * every variable whose id is marked true in avoid. Null when no coefficient is negative.
     */
    SolverVariable getPivotCandidate(boolean[] avoid, SolverVariable exclude) {
        SolverVariable unrestricted = null;
        float unrestrictedValue = 0;
        SolverVariable restricted = null;
        float restrictedValue = 0;
        for (int i = 0; i < size; i++) {
            SolverVariable variable = variables[i];
            float value = values[i];
            // Only negative coefficients qualify.
            if (variable == exclude || value >= 0 || isAvoided(variable, avoid)) {
                continue;
            }
            if (variable.type == SolverVariable.SolverVariableType.UNRESTRICTED) {
                // Strict comparison: on equal coefficients the earlier entry is kept.
                if (value < unrestrictedValue) {
                    unrestricted = variable;
                    unrestrictedValue = value;
                }
            } else if (value < restrictedValue) {
                restricted = variable;
                restrictedValue = value;
            }
        }
        return unrestricted != null ? unrestricted : restricted;
    }

    private static boolean isAvoided(SolverVariable variable, boolean[] avoid) {
        // A null avoid avoids nothing, and an id outside its range counts as not avoided.
        return avoid != null && variable.id >= 0 && variable.id < avoid.length && avoid[variable.id];
    }

    private static boolean isZero(float value) {
        // Both bounds are exclusive, so exactly 0.001 counts as non-zero.
        return value > -EPSILON && value < EPSILON;
    }

    private int indexOf(SolverVariable variable) {
        for (int i = 0; i < size; i++) {
            if (variables[i] == variable) {
                return i;
            }
        }
        return -1;
    }

    private void removeAt(int index, boolean keepOrder) {
        int last = size - 1;
        if (keepOrder) {
            // Moves the last - index later entries up one place.
            System.arraycopy(variables, index + 1, variables, index, last - index);
            System.arraycopy(values, index + 1, values, index, last - index);
        } else {
            // Constant time, but the former last entry now sits at index.
            variables[index] = variables[last];
            values[index] = values[last];
        }
        // Clears the freed slot so the array no longer holds the variable.
        variables[last] = null;
        size = last;
    }
}
