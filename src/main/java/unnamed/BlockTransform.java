package unnamed;

/**
 * One step that turns an input block into an output block.
 */
interface BlockTransform {
    /**
     * Processes one block.
     *
     * @param in block to read
     * @param out block to write
     */
    void process(byte[] in, byte[] out);
}
