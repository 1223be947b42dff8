package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinearConstraintRowTest {
    private final VariablePool pool = new VariablePool();

    private static SolverVariable var(String name) {
        return new SolverVariable(name, SolverVariable.SolverVariableType.UNRESTRICTED);
    }

    private LinearConstraintRow row() {
        return new LinearConstraintRow(pool);
    }

    @Test
    public void describesRowAndAccumulatesEntries() {
        SolverVariable x = var("x"), y = var("y"), z = var("z");
        LinearConstraintRow row = row().addTerm(y, 2).addTerm(z, -1);
        row.keyVariable = x;
        row.constant = 5;
        assertEquals("x = 5.0 + 2.0 y - z", row.toString());

        LinearConstraintRow sum = row().addTerm(y, 2).addTerm(y, 3);
        assertEquals("0 = 5.0 y", sum.toString());
        sum.addTerm(y, -5);
        assertFalse(sum.containsVariable(y));
        assertEquals("0 = 0.0", sum.toString());
        assertTrue(sum.isEmpty());
    }

    @Test
    public void buildersKeepTheirSignsAndConstants() {
        SolverVariable a = var("a"), b = var("b"), c = var("c"), d = var("d");
        assertEquals("0 = 3.0 - a + b", row().setEqualityDifference(a, b, 3).toString());
        assertEquals("0 = 3.0 + a - b", row().setEqualityDifference(a, b, -3).toString());
        assertEquals("0 = 2.0 - c + a + b", row().setSumEquality(c, a, b, 2).toString());
        assertEquals("0 = a - b + 2.0 d - 2.0 c",
                row().setRatioEquality(4, 3, 2, a, b, c, d).toString());
        assertEquals("0 = -1.0 + 0.75 a - 0.75 b - 0.25 c + 0.25 d",
                row().setBoundedRatio(a, b, 4, 0.25f, c, d, 8).toString());
        assertEquals("0 = 2.0 + a - b - c + d",
                row().setBoundedRatio(a, b, 3, 0.5f, c, d, 5).toString());
        assertEquals("0 = -4.0 + 0.5 c + 0.5 d - 0.5 a - 0.5 b",
                row().setCenterOffset(a, b, c, d, 4).toString());
    }

    @Test
    public void pivotSolvesForVariable() {
        SolverVariable x = var("x"), v = var("v"), y = var("y");
        LinearConstraintRow row = row().addTerm(v, -2).addTerm(y, 4);
        row.keyVariable = x;
        row.constant = 6;
        row.pivot(v);
        assertSame(v, row.getKey());
        assertEquals("v = 3.0 + 2.0 y - 0.5 x", row.toString());
    }

    @Test
    public void chooseSubjectPrefersUnrestrictedThenNegativeError() {
        SolverVariable u = var("u");
        LinearConstraintRow simple = row().addTerm(u, -2);
        simple.constant = 4;
        assertFalse(simple.chooseSubject(new SolverState()));
        assertEquals("u = 2.0", simple.toString());
        assertTrue(simple.isSimpleRow);

        SolverState state = new SolverState();
        LinearConstraintRow slack = row().setSlackErrors(state, 1);
        slack.constant = 3;
        assertFalse(slack.chooseSubject(state));
        assertEquals("em1 = 3.0 + ep0", slack.toString());
        assertTrue(slack.isValid());

        LinearConstraintRow none = row();
        none.addError(state.createErrorVariable(1, "e"));
        assertTrue(none.chooseSubject(state));
        assertNull(none.getKey());
    }

    @Test
    public void errorsWeighByStrength() {
        SolverState state = new SolverState();
        LinearConstraintRow row = row().setSlackErrors(state, 2);
        assertEquals("0 = ep0 - em1", row.toString());
        assertEquals(2, row.variableEntries.getVariableAt(1).strength);
        assertEquals(SolverVariable.SolverVariableType.ERROR, row.variableEntries.getVariableAt(0).type);

        int[] strengths = {1, 2, 3, 4, 5, 9};
        float[] weights = {1, 1e3f, 1e6f, 1e9f, 1e12f, 1};
        for (int i = 0; i < strengths.length; i++) {
            row.addError(state.createErrorVariable(strengths[i], "e"));
            assertEquals(weights[i], row.variableEntries.getValueAt(2 + i), 0f);
        }
    }
}
