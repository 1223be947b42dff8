package unnamed;

/**
 * The system the rows belong to. It creates and numbers the error variables the rows add.
 */
public class SolverState {

    /**
     * What the system needs from one of its rows.
     */
    public interface Row {
        /**
         * A variable whose increase lowers the row's value, skipping those whose id is marked in
         * avoid, or null when there is none.
         */
        SolverVariable getPivotCandidate(SolverState solverState, boolean[] avoid);

        /** Removes the key, the constant and every entry. */
        void clear();

        /** Replaces the key and entries with a copy of the given row's entries. */
        void initFromRow(Row row);

        /** Adds an error variable weighted by its strength. */
        void addError(SolverVariable error);

        /** The variable the row is solved for, or null. */
        SolverVariable getKey();
    }

    /** Number of variables created so far; the next one gets this as its id. */
    int variableCount = 0;

    /**
     * Creates a non-negative error variable named prefix followed by its id, for example "ep0".
     */
    public SolverVariable createErrorVariable(int strength, String prefix) {
        // Post-increment: the first variable gets id 0 and the count becomes 1. Ids therefore stay
        // unique and dense, so they can index avoid arrays.
        int id = variableCount++;
        SolverVariable error = new SolverVariable(prefix + id, SolverVariable.SolverVariableType.ERROR);
        error.id = id;
        error.strength = strength;
        return error;
    }
}
