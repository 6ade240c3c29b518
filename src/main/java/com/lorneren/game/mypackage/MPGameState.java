/*
 * Tracks the current game phase in one static field shared by all callers. changeState stores the
 * new state and prints its name.
 */
package com.lorneren.game.mypackage;

public class MPGameState {
    public static State currentState;

    public static void changeState(State state) {
        currentState = state;
        debugState();
    }

    public static void debugState() {
        // Calling this before any changeState throws NullPointerException, because switching on a
        // null enum does.
        switch (currentState) {
            case BOOT:
                System.out.println("--> GAME STATE: BOOT <--");
                break;
            case HOME:
                System.out.println("--> GAME STATE: HOME <--");
                break;
            case PLAY:
                System.out.println("--> GAME STATE: PLAY <--");
                break;
            case PAUSE:
                System.out.println("--> GAME STATE: PAUSE <--");
                break;
        }
    }

    public enum State {
        BOOT, HOME, PLAY, PAUSE
    }
}
