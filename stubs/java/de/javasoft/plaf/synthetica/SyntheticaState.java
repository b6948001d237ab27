/*
 * Stand-in for the commercial look and feel under de.javasoft, which no registry serves.
 * A set of state flags for the painters.
 */
package de.javasoft.plaf.synthetica;

public class SyntheticaState {

    public enum State {
        PRESSED, SELECTED, ACTIVE, DISABLED, HOVER;

        public int toInt() {
            return 1 << ordinal();
        }
    }

    private int state;

    public SyntheticaState() {
    }

    public SyntheticaState(int state) {
        this.state = state;
    }

    public void setState(State flag) {
        state |= flag.toInt();
    }

    public boolean isSet(State flag) {
        return (state & flag.toInt()) != 0;
    }
}
