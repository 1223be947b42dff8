package unnamed;

/**
 * A variable of the linear system, named for descriptions.
 */
public class SolverVariable {

    /**
     * UNRESTRICTED variables may take any sign. ERROR variables measure how far a constraint is
     * missed and are never negative.
     */
    public enum SolverVariableType {
        UNRESTRICTED,
        ERROR
    }

    final String name;
    /**
     * Not final, so a variable's type can change after creation.
     */
    SolverVariableType type;
    /** Current value. */
    float value = 0;
    /** Priority of an error variable, 1 (weakest) to 5; see LinearConstraintRow.addError. */
    int strength = 0;
    /** Index into the avoid arrays of pivot searches, or -1 when the variable has none. */
    int id = -1;

    /**
     * Starts with id -1 and strength 0. SolverState.createErrorVariable sets both for the
     * variables it makes.
     */
    public SolverVariable(String name, SolverVariableType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * The name, as row descriptions show it.
     */
    @Override
    public String toString() {
        return name;
    }
}
