/*
 * Contract for a unit of work: run does the work and toString describes it.
 */
package app.session.actions;

public interface Action {

    void run();

    @Override
    String toString();
}
