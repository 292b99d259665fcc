/*
 * Turns source text into a Program or throws one of two checked errors.
 */
package compiler;

import app.program.Program;

public interface ProgramCompiler {

    Program compile(String source) throws CompileException, SourceException;
}
