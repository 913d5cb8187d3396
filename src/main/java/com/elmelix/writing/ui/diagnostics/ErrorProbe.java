/*
 * Collects independent probe methods with no fields and no calls between them. The clock checks
 * print one of three messages depending on fresh System.currentTimeMillis readings. The
 * raiseWrapped methods always end by throwing a RuntimeException that wraps a checked Exception.
 * The remaining methods return new Date objects, print "Hello" while ignoring their arguments, or
 * count through empty ten-step loops.
 */
package com.elmelix.writing.ui.diagnostics;

import java.util.Date;

public class ErrorProbe {
    /**
     * args is not read, so the output is always the single line "Hello"; greetReaders and
     * greetListeners match this.
     */
    public static void greetAll(String[] args) { System.out.println("Hello"); }
    /**
     * The checked Exception is caught straight away and rethrown as the cause of a
     * RuntimeException, so callers need no throws clause and can still reach the message "Failed".
     */
    void raiseWrappedJam() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Every createDate method here returns a separate new Date set to the moment of the call.
     */
    Date createDateBox() { return new Date(); }
    void checkClockInterval() {
        // Only nowA is kept; each of the two comparisons below reads the clock again. A first
        // later reading equal to nowA followed by a larger second reading therefore falls through
        // to the last branch.
        long nowA = System.currentTimeMillis();
        // System time can be adjusted backwards, so this branch is reachable even though it is
        // rare.
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkClockDelta() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date createDateHandle() { return new Date(); }
    Date createDateCarrier() { return new Date(); }
    void raiseWrappedTrouble() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date createDateBadge() { return new Date(); }
    void checkClockSpan() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date createDateSeal() { return new Date(); }
    Date createDateTag() { return new Date(); }
    void raiseWrappedSetback() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void greetReaders(String[] args) { System.out.println("Hello"); }
    public static void greetListeners(String[] args) { System.out.println("Hello"); }
    /**
     * loopSpinOne through loopSpinFive each step i from 0 to 9 and do nothing else.
     */
    void loopSpinOne() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void loopSpinTwo() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void loopSpinThree() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void loopSpinFour() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void loopSpinFive() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
}
