/*
 * Runs a program against a console; after an input request, resume carries on with the entered
 * value.
 */
package app.runner;

import app.program.Program;

public interface ProgramRunner {

    void run(Program program, ProgramConsole console);

    /** Goes on after an input request, with the value the user gave the variable. */
    void resume(Program program, String variable, String value, ProgramConsole console);
}
