/*
 * Groups small demo methods that share no state. Some compare successive System.currentTimeMillis
 * readings and print which way the clock moved. Some wrap a thrown checked exception in a
 * RuntimeException, some return a Date for the current moment, and some static ones print a fixed
 * line. The rest run empty ten-step loops. No method depends on another being called first.
 */
package com.elmelix.writing.ui.demo;

import java.util.Date;

public class DummyClockHelper {
    /**
     * Reads the wall clock twice and then a third time, and the x > y branch can only be reached
     * if the system clock is set back between the first two reads. Example: with x = 1000 and y =
     * 1000 the first branch is skipped. A third read of 1000 then prints the stood-still line,
     * while a third read of 1001 prints the moving-forward line.
     */
    void checkTime() {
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
     * Never returns normally: the checked Exception is caught at once and rethrown inside an
     * unchecked RuntimeException whose getCause() is the original, so callers need no throws
     * clause.
     */
    void raiseFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTicks() {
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

    Date createDateSeries() {
        return new Date();
    }

    void examineTicks() {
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

    Date createDateFrame() {
        return new Date();
    }

    /**
     * Prints Hello whatever args holds, even null.
     */
    public static void printNote(String[] args) {
        System.out.println("Hello");
    }

    void observeTicks() {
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

    public static void printCaution(String[] args) {
        System.out.println("Hello");
    }

    public static void printReminder(String[] args) {
        System.out.println("Hello");
    }

    void inspectTicks() {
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

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printDetail(String[] args) {
        System.out.println("Hello");
    }

    void raiseBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDateSpan() {
        return new Date();
    }

    /**
     * Runs ten empty iterations with i from 0 to 9 and has no visible effect.
     */
    void pulseTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void iterateSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void cycleSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void walkSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
