/*
 * Groups small, stateless checks that share no fields and never call one another, so they can run
 * in any order. Some methods compare successive System.currentTimeMillis readings and print which
 * way the clock seemed to move. Others always throw a checked Exception and rethrow it wrapped in
 * a RuntimeException. The rest build Date objects, print a greeting, or run empty ten-step loops.
 */
package com.elmelix.writing.ui.diagnostics;

import java.util.Date;

public class ClockProbe {
    /**
     * nowA is the baseline, and each condition below takes its own fresh reading rather than
     * reusing one. For example, if nowA is 1000 and the next two readings are 1000 and then 1001,
     * the first test fails, the second test also fails, and the forward message prints.
     */
    void checkClockDirection() {
        long nowA = System.currentTimeMillis();
        // This branch can be true only if the system clock is set back between reads, because
        // currentTimeMillis follows wall-clock time and is not monotonic.
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            // This happens whenever both reads land in the same millisecond, which is common at
            // this resolution.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * The method never returns normally: the caller gets an unchecked RuntimeException whose
     * getCause() is the Exception with message "Failed". Every other raiseWrapped method in this
     * class behaves the same way.
     */
    void raiseWrappedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    void raiseWrappedError() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Each call makes a new Date holding the current time. currentDateCopy and nowDateValue do the
     * same, so two calls never share one object.
     */
    Date currentDate() { return new Date(); }
    void raiseWrappedException() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    void raiseWrappedThrowable() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    Date currentDateCopy() { return new Date(); }
    /**
     * This is the same three-way comparison as checkClockDirection, with a fresh clock reading for
     * each test.
     */
    void compareClockReadings() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void raiseWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * args is never read, so any array or null works; each call prints one line.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void showHello(String[] args) { System.out.println("Hello"); }
    void raiseWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void verifyClockOrder() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void verifyClockSequence() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void raiseWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void raiseWrappedSnag() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date nowDateValue() { return new Date(); }
    /**
     * i runs from 0 to 9 with an empty body, so the loop only iterates ten times; idleTenCycles is
     * identical.
     */
    void spinTenCycles() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void idleTenCycles() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
}
