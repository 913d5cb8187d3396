/*
 * Groups stateless demo methods: clock comparisons that print one of three messages, methods that
 * throw a RuntimeException wrapping a checked Exception, Date factories, static Hello printers and
 * five empty ten-step loops. Each method depends only on the system clock at call time.
 */
package com.elmelix.writing.ui.demo;

import java.util.Date;

public class DummyStatusHelper {
    /**
     * Uses System.currentTimeMillis, a wall clock that may step backward, which is the only way
     * the first branch fires. Otherwise the third read, compared against x, picks the message.
     * Example: x = y = 42 and a third read of 43 print the moving-forward line.
     */
    void probeClock() {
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
     * The try throws unconditionally, so the catch always runs and callers receive a
     * RuntimeException whose cause has the message "Failed".
     */
    void raiseTrouble() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The output is fixed, so args is never inspected and may be null.
     */
    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date holding the time of the call, to the millisecond.
     */
    Date createDateTrail() {
        return new Date();
    }

    void raiseProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimeValue() {
        return new Date();
    }

    void verifyTicks() {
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

    public static void showStatus(String[] args) {
        System.out.println("Hello");
    }

    void failWith() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTime() {
        return new Date();
    }

    void throwProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDateInfo() {
        return new Date();
    }

    public static void printInfo(String[] args) {
        System.out.println("Hello");
    }

    void throwTrouble() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void compareTicks() {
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
     * Runs ten empty iterations and returns without side effects.
     */
    void repeatCount() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void iterateCount() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void stepCount() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCount() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pulseCount() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
