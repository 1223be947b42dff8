package unnamed;

/**
 * Shared by the rows of one system. The row entries keep their own storage, so the pool holds
 * nothing yet.
 */
public class VariablePool {
}
