/*
 * Provides a Frame that, after applying an instruction's effect to its abstract locals and stack,
 * folds that output state back into its input state. The next instruction therefore starts from
 * the updated types. execute lays the written output locals over the input locals and joins the
 * surviving input stack with the pushed output stack. It resolves uninitialized types where
 * initializations exist, then resets the output fields from a blank Frame.
 */
package org.objectweb.asm;

/**
 * A frame whose input state is recomputed from its output state after each executed instruction.
 */
final class CurrentFrame extends Frame {
    @Override
    public final void execute(
            final int opcode, final SymbolTable.Entry arg, final SymbolTable symbolTable) {
        super.execute(opcode, arg, symbolTable);
        // Build a fresh input frame from the state after the instruction, then adopt it.
        Frame frame = new Frame(null);
        int inputLocalsLength = inputLocals.length;
        int inputStackLength = inputStack.length;
        if (frame.inputLocals == null) {
            frame.inputLocals = new int[inputLocalsLength];
        }
        for (int i = 0; i < inputLocalsLength; i++) {
            int abstractType;
            if (outputLocals != null && i < outputLocals.length) {
                int outputLocalType = outputLocals[i];
                // An output local of 0 means the instruction did not write that slot, so the input
                // type carries over unchanged.
                if (outputLocalType == 0) {
                    abstractType = inputLocals[i];
                } else {
                    // A written slot may hold a type expressed relative to the input frame;
                    // resolve turns it into a concrete type, using the input stack length.
                    abstractType = resolve(outputLocalType, inputStackLength);
                }
            } else {
                abstractType = inputLocals[i];
            }
            if (initializations != null) {
                abstractType = resolveInitialized(symbolTable, abstractType);
            }
            setAbstractType(symbolTable, abstractType, frame.inputLocals, i);
        }
        // When outputStackStart is negative it drops the input entries the instruction popped; for
        // example 3 input entries and a start of -1 keep 2.
        int nInputStack = inputStack.length + outputStackStart;
        if (frame.inputStack == null) {
            frame.inputStack = new int[nInputStack + outputStackTop];
        }
        for (int i = 0; i < nInputStack; i++) {
            int abstractType = inputStack[i];
            if (initializations != null) {
                abstractType = resolveInitialized(symbolTable, abstractType);
            }
            setAbstractType(symbolTable, abstractType, frame.inputStack, i);
        }
        // Pushed values go right after the surviving input entries and are resolved the same way
        // as locals.
        for (int i = 0; i < outputStackTop; i++) {
            int abstractType = resolve(outputStack[i], inputStackLength);
            if (initializations != null) {
                abstractType = resolveInitialized(symbolTable, abstractType);
            }
            setAbstractType(symbolTable, abstractType, frame.inputStack, nInputStack + i);
        }
        inputLocals = frame.inputLocals;
        inputStack = frame.inputStack;
        // The new input stack already reflects the pops, so the start offset returns to 0 and the
        // remaining output fields take the blank frame's empty values, leaving no pending changes
        // for the next execute.
        outputStackStart = 0;
        outputLocals = frame.outputLocals;
        outputStack = frame.outputStack;
        outputStackTop = frame.outputStackTop;
        outputStackMax = frame.outputStackMax;
        initializations = frame.initializations;
    }

    protected CurrentFrame() {
        super(null);
    }
}
