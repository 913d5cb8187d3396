/*
 * Holds demo helpers that have no fields. Some check the clock and print whether successive
 * System.currentTimeMillis readings went backward, stayed put or advanced. Some end by throwing an
 * unchecked exception. There is also a Date factory, a static printer, and several ten-step loops
 * with empty bodies. Nothing is shared between calls, so what each method does depends only on the
 * clock when it is called.
 */
package com.elmelix.writing.ui.demo;

import java.util.Date;

public class DummyErrorHelper {
    /**
     * Exactly one of the three messages prints per call. The backward branch depends on wall-clock
     * time, which can be stepped back because currentTimeMillis is not monotonic. Example: x =
     * 2000 and y = 1999 after such an adjustment print the time-travelling line.
     */
    void observeClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void trackClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a Date for the instant of the call.
     */
    Date createDate() {
        return new Date();
    }

    void pollClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The try block cannot complete normally, so the catch always runs. The method therefore
     * always throws a RuntimeException carrying the original "Failed" Exception as its cause.
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void readClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void sampleClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static and independent of args: any array, or null, gives the same single Hello line.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void triggerError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimestamp() {
        return new Date();
    }

    void monitorClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Turns the checked exception into an unchecked one so the signature needs no throws clause,
     * and the stack trace shows both exceptions.
     */
    void escalateError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Makes ten passes through an empty body, and because i is local nothing outlives the call.
     */
    void repeatTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void iterateTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void cycleTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void walkTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void looperTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
