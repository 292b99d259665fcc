/*
 * Implementations receive printed values, input requests with a prompt and a variable name, and a
 * finish call.
 */
package app.runner;

/**
 * Where a running program writes its output and asks for input.
 */
public interface ProgramConsole {

    void print(String value);

    /** The program waits until the runner's resume gives the variable its value. */
    void requestInput(String message, String variable);

    void finish();
}
